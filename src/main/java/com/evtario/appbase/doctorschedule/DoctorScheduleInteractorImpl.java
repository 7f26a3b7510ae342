/*
 * Sends the doctor-schedule request with the current user's token and wraps the presenter's
 * listener in HttpRequestListenerImpl, so the reply reaches the presenter as plain text.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class DoctorScheduleInteractorImpl implements DoctorScheduleInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DoctorScheduleInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type, String deptId, NetworkRequestListener listener) {
        // The token is read on each call, so a token stored after construction is still used.
        mRequest.getDoctorSchedule(doctorGuid, type, deptId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
