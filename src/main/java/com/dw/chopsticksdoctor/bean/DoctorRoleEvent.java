/*
 * Bundles a doctor's role string with a team id and name and a doctor id and name, so the five
 * values can travel between Android components either as a Parcelable or through Java
 * serialization.
 */
package com.dw.chopsticksdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DoctorRoleEvent implements Parcelable, Serializable {
    public String role_doctor;
    public String teamId;
    public String teamName;
    public String doctorId;
    public String doctorName;

    public DoctorRoleEvent(String role_doctor, String teamId, String teamName, String doctorId, String doctorName) {
        this.role_doctor = role_doctor;
        this.teamId = teamId;
        this.teamName = teamName;
        this.doctorId = doctorId;
        this.doctorName = doctorName;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * shifts each value into the wrong field.
     */
    protected DoctorRoleEvent(Parcel in) {
        role_doctor = in.readString();
        teamId = in.readString();
        teamName = in.readString();
        doctorId = in.readString();
        doctorName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(role_doctor);
        dest.writeString(teamId);
        dest.writeString(teamName);
        dest.writeString(doctorId);
        dest.writeString(doctorName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this public static CREATOR field, so it must keep this
     * name.
     */
    public static final Creator<DoctorRoleEvent> CREATOR = new Creator<DoctorRoleEvent>() {
        @Override
        public DoctorRoleEvent createFromParcel(Parcel in) {
            return new DoctorRoleEvent(in);
        }

        @Override
        public DoctorRoleEvent[] newArray(int size) {
            return new DoctorRoleEvent[size];
        }
    };
}
