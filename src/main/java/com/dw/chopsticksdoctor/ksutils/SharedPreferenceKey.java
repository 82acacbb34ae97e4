/*
 * Groups three string constants, the board name and version keys among them.
 */
package com.dw.chopsticksdoctor.ksutils;

public interface SharedPreferenceKey {


    /**
     * 主板名称
     */
    String PARAM_BOARD_NAME = "paraBoardName";
    /**
     * 主板版本
     */
    String PARAM_BOARD_VERSION = "paraBoardVersion";
    String PARAM_CSB = "PARAM_CSB";
}
