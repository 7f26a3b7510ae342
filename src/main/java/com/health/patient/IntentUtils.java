/*
 * Static helpers that pack values under fixed string keys into a Bundle or an Intent and start the
 * target screen; the receiving screens must read the same keys.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtario.patientbase.bean.DoctorInfo;
import com.health.patient.appointment.ScheduleAppointmentDetailActivity;
import com.health.patient.paymentresult.v.activity.PaymentResultActivity;

public class IntentUtils {

    public static Bundle encodeDoctorBundle(DoctorInfo doctor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("doctor_info", doctor);
        return bundle;
    }

    public static void gotoPaymentResultActivity(Activity activity, String orderId, String dealSrc,
                                                 String channelType, String cost) {
        Intent intent = new Intent(activity, PaymentResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("deal_src", dealSrc);
        intent.putExtra("channel_type", channelType);
        intent.putExtra("cost", cost);
        activity.startActivity(intent);
    }

    public static void gotoDialerActivity(Activity activity, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * @param title the screen's title; null for its own
     */
    public static void gotoScheduleAppointmentDetailActivity(Activity activity, String appointmentId, String title) {
        Intent intent = new Intent(activity, ScheduleAppointmentDetailActivity.class);
        intent.putExtra("appointment_id", appointmentId);
        // A null title makes getStringExtra return null, so decodeIntentTitle falls back to the
        // screen's own title.
        intent.putExtra("intent_title", title);
        activity.startActivity(intent);
    }
}
