package com.health.patient.doctorscheduleinfo;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * Appointment of a no-doctor ordinary number, outside this slice: shows the title it is given, or its own.
 */
public class SpecialDoctorScheduleInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodeIntentTitle();
    }
}
