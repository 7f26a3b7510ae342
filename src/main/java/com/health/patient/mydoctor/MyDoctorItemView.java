/*
 * Fills its name and title children and keeps the doctor, so a holder of the row view can read it
 * back with getDoctor.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

/**
 * One doctor row: the name and the title.
 */
public class MyDoctorItemView extends LinearLayout {

    private DoctorInfo mDoctor;

    public MyDoctorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The two TextViews are looked up on every bind, so the row's layout must contain both ids.
     */
    public void setDoctor(DoctorInfo doctor) {
        mDoctor = doctor;
        ((TextView) findViewById(R.id.doctor_name)).setText(doctor.getName());
        ((TextView) findViewById(R.id.doctor_title)).setText(doctor.getTitle());
    }

    public DoctorInfo getDoctor() {
        return mDoctor;
    }
}
