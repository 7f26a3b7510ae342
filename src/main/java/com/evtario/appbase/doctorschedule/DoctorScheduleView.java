package com.evtario.appbase.doctorschedule;

public interface DoctorScheduleView {

    void showProgress();

    void hideProgress();

    /**
     * @param result the server's whole reply
     */
    void refreshSchedule(String result);

    void setHttpException(String result);
}
