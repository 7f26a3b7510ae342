package com.health.patient.appointment;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * Appointment detail, outside this slice: shows the title it is given, or its own.
 */
public class ScheduleAppointmentDetailActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodeIntentTitle();
    }
}
