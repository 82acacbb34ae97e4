/*
 * Shows each task image by taking its url from ImgdataBean.getImg.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;

import com.dw.chopsticksdoctor.bean.ReportDetailsBean;

/**
 * Images of a report-analysis task.
 */
public class ReportImageAdapter extends ImageGridAdapter<ReportDetailsBean.ImgdataBean> {

    public ReportImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getImageUrl(ReportDetailsBean.ImgdataBean item) {
        return item.getImg();
    }
}
