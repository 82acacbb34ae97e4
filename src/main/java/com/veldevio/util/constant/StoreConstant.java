package com.veldevio.util.constant;

public class StoreConstant {
    /**
     * 血氧探头状态：0 手指已放入，1 探头脱落，2 未放入手指；AIDLServer 收到血氧连接状态时更新
     */
    public static int leffoff = 1;
}
