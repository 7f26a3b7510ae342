/*
 * Holds one schedule row's fields as strings plus a current-day flag, and carries them between
 * components through a Parcel. writeToParcel and the Parcel constructor must handle the seven
 * fields in the same order, because a Parcel is read back by position; CREATOR is the entry point
 * Android uses to rebuild an instance.
 */
package com.evtario.appbase.doctorschedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One schedule of a doctor: a day's period that patients can book. An empty one is the divider
 * between the current-day and the upcoming schedules.
 */
public class DoctorSchedule implements Parcelable {

    private String infoId;

    private String date;

    private String week;

    private String period;

    private String fee;

    private String remainCount;

    private boolean isCurrent;

    public DoctorSchedule() {
    }

    /**
     * Reads in exactly the write order of writeToParcel; adding a field to only one of the two
     * shifts every later value.
     */
    protected DoctorSchedule(Parcel in) {
        infoId = in.readString();
        date = in.readString();
        week = in.readString();
        period = in.readString();
        fee = in.readString();
        remainCount = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        isCurrent = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoId);
        dest.writeString(date);
        dest.writeString(week);
        dest.writeString(period);
        dest.writeString(fee);
        dest.writeString(remainCount);
        dest.writeByte((byte) (isCurrent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR; newArray only allocates, leaving
     * each slot null.
     */
    public static final Creator<DoctorSchedule> CREATOR = new Creator<DoctorSchedule>() {
        @Override
        public DoctorSchedule createFromParcel(Parcel in) {
            return new DoctorSchedule(in);
        }

        @Override
        public DoctorSchedule[] newArray(int size) {
            return new DoctorSchedule[size];
        }
    };

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}
