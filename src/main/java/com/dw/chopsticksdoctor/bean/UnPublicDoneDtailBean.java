/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

public class UnPublicDoneDtailBean implements Serializable  {
}
