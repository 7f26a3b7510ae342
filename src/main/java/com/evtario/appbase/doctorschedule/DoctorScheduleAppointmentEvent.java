package com.evtario.appbase.doctorschedule;

/**
 * Posted when the appointment button of a schedule row is tapped.
 */
public class DoctorScheduleAppointmentEvent {

    private final DoctorSchedule mSchedule;

    public DoctorScheduleAppointmentEvent(DoctorSchedule schedule) {
        mSchedule = schedule;
    }

    public DoctorSchedule getSchedule() {
        return mSchedule;
    }
}
