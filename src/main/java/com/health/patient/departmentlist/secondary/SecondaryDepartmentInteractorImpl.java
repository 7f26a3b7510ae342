/*
 * Forwards the sub-department request for a parent id to the HTTP utility, wrapping the caller's
 * NetworkRequestListener in an HttpRequestListenerImpl.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SecondaryDepartmentInteractorImpl implements SecondaryDepartmentContract.SecondaryDepartmentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public SecondaryDepartmentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSecondaryDepartmentList(String parentId, NetworkRequestListener listener) {
        // The token is read at each call, not cached, so the next request uses whichever user is
        // then current.
        mRequest.getSecondaryDepartmentList(parentId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
