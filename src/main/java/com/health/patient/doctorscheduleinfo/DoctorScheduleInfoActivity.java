package com.health.patient.doctorscheduleinfo;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * Appointment of a schedule, outside this slice: shows the title it is given, or its own.
 */
public class DoctorScheduleInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodeIntentTitle();
    }
}
