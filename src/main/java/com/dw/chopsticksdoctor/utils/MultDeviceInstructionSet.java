/*
 * Sends blood-pressure control commands through EchoServerEncoder: startNIBP sends config 5 and
 * stopNIBP config 6, each written twice in a row.
 */
package com.dw.chopsticksdoctor.utils;

import com.veldevio.net.EchoServerEncoder;

public class MultDeviceInstructionSet {

    /**
     * NIBP
     */
    public static void startNIBP(){
        EchoServerEncoder.setNibpConfig((short) 5, 0);//设置量血压指令
        EchoServerEncoder.setNibpConfig((short) 5, 0);//设置量血压指令
    }

    public static void stopNIBP(){
        EchoServerEncoder.setNibpConfig((short) 6, 0);
        EchoServerEncoder.setNibpConfig((short) 6, 0);

    }
}
