/*
 * Each instance gets a random UUID in the constructor, and there is no setter for it, so the name
 * stays fixed. The duration is filled in later, and haveData can be written but never read here.
 */
package com.dw.chopsticksdoctor.ksutils;

import java.util.UUID;

/**
 * 一次听诊测量的数据；uuid 用作录音文件名
 */
public class MeasureDataBean {
    private String uuid;
    /**
     * 录音时长（毫秒）
     */
    private int echometerRecordTime;
    private boolean haveData;

    public MeasureDataBean() {
        uuid = UUID.randomUUID().toString();
    }

    public String getUuid() {
        return uuid;
    }

    public int getEchometerRecordTime() {
        return echometerRecordTime;
    }

    public void setEchometerRecordTime(int echometerRecordTime) {
        this.echometerRecordTime = echometerRecordTime;
    }

    public void setHaveData(boolean haveData) {
        this.haveData = haveData;
    }
}
