/*
 * Sends the department detail request with the current user's token, wrapping the presenter's
 * listener so the reply comes back as plain text.
 */
package com.health.patient.departmentlist.detail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class DepartmentDetailInteractorImpl implements DepartmentDetailContract.DepartmentDetailInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDetailInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDepartmentDetail(String deptId, NetworkRequestListener listener) {
        // The token is fetched per call, so one stored after construction is still sent.
        mRequest.getDepartmentDetail(deptId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
