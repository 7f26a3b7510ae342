package com.evtario.appbase.doctorschedule;

import com.evtario.mvp.base.NetworkRequestListener;

public interface DoctorScheduleInteractor {

    /**
     * @param deptId null for all the doctor's schedules
     */
    void getDoctorSchedule(String doctorGuid, String type, String deptId, NetworkRequestListener listener);
}
