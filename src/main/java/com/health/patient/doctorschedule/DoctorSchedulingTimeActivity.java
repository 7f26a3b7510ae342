package com.health.patient.doctorschedule;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * Time slots of an upcoming schedule, outside this slice: shows the title it is given, or its own.
 */
public class DoctorSchedulingTimeActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodeIntentTitle();
    }
}
