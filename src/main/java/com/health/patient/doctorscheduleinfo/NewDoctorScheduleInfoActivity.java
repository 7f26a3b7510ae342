/*
 * Builds the doctor, time and fee lines from the "doctor_info" and "schedule_info" extras, and
 * keeps its own PaymentPresenterImpl with this activity as the view, so the order reply returns to
 * createOrderSuccess here and is handed on to the payment flow as a GetOrderEvent.
 */
package com.health.patient.doctorscheduleinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.Order;
import com.galberex.center.R;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.p.PaymentPresenterImpl;
import com.health.patient.newpayment.v.activity.PaymentActivity;

import de.greenrobot.event.EventBus;

/**
 * Appointment of a schedule with payment: shows the chosen schedule, and its confirm button asks
 * the server for the appointment order, which PaymentActivity then pays (deal source "3").
 */
public class NewDoctorScheduleInfoActivity extends PaymentActivity {

    private DoctorInfo mDoctorInfo;
    private DoctorSchedule mSchedule;
    private PaymentContract.PaymentPresenter mOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate has run, so this value replaces whatever the parent put in
        // mDealSrc.
        mDealSrc = "3";
        setContentView(R.layout.activity_new_doctor_schedule_info);
        // Passing this as the view sends progress, failures and createOrderSuccess to this
        // activity, whose other PaymentView methods come from PaymentActivity.
        mOrderPresenter = new PaymentPresenterImpl(this, this);
        mDoctorInfo = getIntent().getParcelableExtra("doctor_info");
        // Both extras are required; a missing one gives null and the text setup below fails.
        mSchedule = getIntent().getParcelableExtra("schedule_info");
        ((TextView) findViewById(R.id.schedule_info_doctor)).setText(getString(R.string.schedule_info_doctor, mDoctorInfo.getName()));
        ((TextView) findViewById(R.id.schedule_info_time)).setText(
                getString(R.string.schedule_info_time, mSchedule.getDate(), mSchedule.getWeek(), mSchedule.getPeriod()));
        ((TextView) findViewById(R.id.schedule_info_fee)).setText(getString(R.string.schedule_info_fee, mSchedule.getFee()));
        findViewById(R.id.schedule_info_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure of this request reaches getPaymentFailure, the same as a failed
                // payment.
                mOrderPresenter.createAppointmentOrder(mSchedule.getInfoId(), mDoctorInfo.getUserGuid());
            }
        });
    }

    @Override
    public void createOrderSuccess(Order order) {
        // Only reached when the reply's data parses into an Order; otherwise progress is hidden,
        // nothing is posted and the screen stays as it is.
        EventBus.getDefault().post(new GetOrderEvent(order));
    }
}
