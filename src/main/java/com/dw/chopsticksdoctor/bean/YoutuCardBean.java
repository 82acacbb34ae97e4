package com.dw.chopsticksdoctor.bean;

/**
 * Reply of the Youtu ID card recognition. The screen does not read any field of it.
 */
public class YoutuCardBean {
}
