package com.evtario.appbase.doctorschedule;

import java.util.List;

/**
 * A doctor's schedules as the server lists them: the current day's and the upcoming ones.
 */
public class DoctorScheduleListModel {

    private List<DoctorSchedule> currday_schedule_array;

    private List<DoctorSchedule> schedule_array;

    public List<DoctorSchedule> getCurrday_schedule_array() {
        return currday_schedule_array;
    }

    public void setCurrday_schedule_array(List<DoctorSchedule> currday_schedule_array) {
        this.currday_schedule_array = currday_schedule_array;
    }

    public List<DoctorSchedule> getSchedule_array() {
        return schedule_array;
    }

    public void setSchedule_array(List<DoctorSchedule> schedule_array) {
        this.schedule_array = schedule_array;
    }
}
