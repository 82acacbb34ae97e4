package com.veldevio.listen;

/**
 * 测量项目，UiUtils.startMeasure 按它开始/停止测量
 */
public enum Measure {
    SPO2,
    NIBP
}
