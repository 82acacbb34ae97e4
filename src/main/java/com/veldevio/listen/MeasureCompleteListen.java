package com.veldevio.listen;

/**
 * 测量完成监听，由 UiUtils.setMeasureListen 保存
 */
public interface MeasureCompleteListen {
}
