package com.dw.chopsticksdoctor.bean;

/**
 * Reply of DoctorApp/GetReIndexPush for the message home. No screen in the app shows its content,
 * so no field is read from it.
 */
public class MessageHomeBean {
}
