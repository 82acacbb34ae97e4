package com.dw.chopsticksdoctor.bean;

/**
 * Reply of DoctorApp/SearchResidents. No screen reads it, so it has no fields.
 */
public class PersonInfoByKeyBean {
}
