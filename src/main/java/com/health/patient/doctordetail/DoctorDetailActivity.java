/*
 * Sets the title bar, name and title lines from the DoctorInfo extra, and passes the whole set of
 * intent extras to DoctorSchedulingFragment, so the fragment sees doctor_info and anything else
 * the caller put in. The progress methods map onto the base activity's loading view.
 */
package com.health.patient.doctordetail;

import android.os.Bundle;
import android.widget.TextView;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.doctorschedule.DoctorSchedulingFragment;

/**
 * A doctor's page: the doctor from the "doctor_info" extra and the doctor's schedules.
 */
public class DoctorDetailActivity extends PatientBaseActivity implements DoctorDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        // The extra is required: a missing "doctor_info" gives null and the next line fails.
        DoctorInfo doctor = getIntent().getParcelableExtra("doctor_info");
        decodeSystemTitle(doctor.getName(), backClickListener);
        ((TextView) findViewById(R.id.doctor_name)).setText(doctor.getName());
        ((TextView) findViewById(R.id.doctor_title)).setText(doctor.getTitle());
        // a recreated activity gets its fragment back from the fragment manager
        if (savedInstanceState == null) {
            // The fragment goes into doctor_schedule_container, which activity_doctor_detail must
            // provide.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.doctor_schedule_container, DoctorSchedulingFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }
}
