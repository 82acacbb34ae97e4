package com.dw.chopsticksdoctor.bean;

/**
 * EventBus event telling open lists to reload. Type 4 is posted when a signing has finished.
 */
public class MessageEvent {

    private int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
