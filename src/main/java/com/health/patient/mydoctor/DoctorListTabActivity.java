package com.health.patient.mydoctor;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * Doctors of a department, outside this slice: shows the title it is given, or its own.
 */
public class DoctorListTabActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodeIntentTitle();
    }
}
