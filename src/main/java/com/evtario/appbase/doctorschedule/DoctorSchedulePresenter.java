package com.evtario.appbase.doctorschedule;

public interface DoctorSchedulePresenter {

    void getDoctorSchedule(String doctorGuid, String type);

    /**
     * @param deptId only that department's schedules
     */
    void getDoctorSchedule(String doctorGuid, String type, String deptId);
}
