/*
 * Holds stethoscope settings: the directory that recorded wave files go in, plus two enums that
 * each carry an integer code. These are the listening mode and the start or stop request for wave
 * data.
 */
package com.veldevio.util.constant;

import android.os.Environment;

import java.io.File;

/**
 * 听诊器（心音/肺音）配置
 */
public class StethoscopeConfig {
    /**
     * 录音波形文件目录（以 "/" 结尾），文件名为测量数据的 uuid
     */
    public static String RECORD_WAVE_DATA_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "veldevio" + File.separator + "stethoscope" + File.separator;

    /**
     * 听诊模式：钟型（心音）/膜型（肺音）
     */
    public enum EchoMode {
        MODE_BELL_ECHO(0),
        MODE_DIAPHRAGM_ECHO(1);

        private final int mode;

        EchoMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    /**
     * 开始/停止接收波形数据
     */
    public enum ReceiveData {
        /**
         * START carries 1 and STOP carries 0, the reverse of their declaration order, so ordinal()
         * does not equal getReceive().
         */
        START(1),
        STOP(0);

        private final int receive;

        ReceiveData(int receive) {
            this.receive = receive;
        }

        public int getReceive() {
            return receive;
        }
    }
}
