/*
 * Shows a chat message's H1 device attachment as a vertical list inside the message bubble.
 * inflateContentView creates the adapter that bindContentView later clears and refills from the
 * attachment's item list, so inflation must run before any bind.
 */
package com.dw.chopsticksdoctor.nim.session.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dw.chopsticksdoctor.adapter.NimMessageItemH1DeviceAdapter;
import com.dw.chopsticksdoctor.nim.session.entity.H1DeviceDataBean;
import com.dw.chopsticksdoctor.nim.session.extension.H1DeviceAttachment;
import com.loper7.base.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderH1Device extends MsgViewHolderBase {
   /**
    * Created only in inflateContentView and null before then; bindContentView reuses this instance
    * for each message it binds.
    */
   private NimMessageItemH1DeviceAdapter adapter;

    public MsgViewHolderH1Device(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        RecyclerView easyRecyclerView = findViewById(R.id.easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new NimMessageItemH1DeviceAdapter(context));
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        // Assumes the attachment is an H1DeviceAttachment; any other attachment type throws
        // ClassCastException here.
        H1DeviceAttachment attachment = (H1DeviceAttachment) message.getAttachment();
        // Clearing first keeps rows from a previously bound message from showing in this one.
        adapter.clear();
        // A null data object, a null item list and an empty item list all take this branch.
        if (attachment.getData() == null || attachment.getData().getH1data() == null || attachment.getData().getH1data().size() <= 0) {
            adapter.addAll((H1DeviceDataBean.H1Item[]) null);
        } else {
            adapter.addAll(attachment.getData().getH1data());
        }

    }

    @Override
    protected int getContentResId() {
        return com.dw.chopsticksdoctor.R.layout.nim_message_item_h1device;
    }
}
