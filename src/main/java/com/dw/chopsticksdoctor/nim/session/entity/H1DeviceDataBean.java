package com.dw.chopsticksdoctor.nim.session.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The readings of an H1 device message (the data of H1DeviceAttachment), read with Gson:
 * {"h1data":[{"type":1,"value":"5.6"}, ...]}.
 */
public class H1DeviceDataBean implements Serializable {

    private List<H1Item> h1data;

    /** May be null when the message carries no readings. */
    public List<H1Item> getH1data() {
        return h1data;
    }

    public static class H1Item implements Serializable {

        /**
         * 1 fasting glucose, 2 height, 3 systolic, 4 diastolic, 5 temperature, 6 weight, 7 ECG,
         * 8 blood oxygen, 9 waist, 10 heart rate.
         */
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
