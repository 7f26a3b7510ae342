/*
 * Holds a doctor's id, name and title as strings and passes them through a Parcel, for example
 * inside the Bundle that IntentUtils.encodeDoctorBundle builds. Values are written and read in the
 * same fixed order.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A doctor as the server lists it.
 */
public class DoctorInfo implements Parcelable {

    private String userGuid;

    private String name;

    private String title;

    public DoctorInfo() {
    }

    /**
     * The order must mirror writeToParcel: userGuid, name, title, since a Parcel is read back by
     * position.
     */
    protected DoctorInfo(Parcel in) {
        userGuid = in.readString();
        name = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userGuid);
        dest.writeString(name);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, or arrays of them, from a Parcel.
     */
    public static final Creator<DoctorInfo> CREATOR = new Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel in) {
            return new DoctorInfo(in);
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            return new DoctorInfo[size];
        }
    };

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
