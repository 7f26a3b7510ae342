/*
 * Sends a department-name search through the HTTP helper along with the current user's token,
 * wrapping the caller's listener in HttpRequestListenerImpl so results come back to it.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SearchDepartmentInteractorImpl implements SearchDepartmentContract.SearchDepartmentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public SearchDepartmentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void searchDepartment(String deptName, NetworkRequestListener listener) {
        // The token is read on every call, so a change of login is picked up on the next search.
        mRequest.searchDepartmentListByName(deptName, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
