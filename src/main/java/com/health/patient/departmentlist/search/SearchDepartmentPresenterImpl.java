/*
 * Links the search view to the interactor and acts as the network listener for its own requests. A
 * successful response is parsed from its "data" object into a SecondaryDepartmentListMode, and its
 * info list goes to refreshUI. Every failure path shown ends in setHttpException, so the view's
 * in-flight flag is cleared. A department click is turned into an id and name for navigation.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SecondaryDepartmentListMode;
import com.seldafen.util.Logger;

public class SearchDepartmentPresenterImpl implements SearchDepartmentContract.SearchDepartmentPresenter, NetworkRequestListener {

    private final String TAG = this.getClass().getSimpleName();
    private final SearchDepartmentContract.SearchDepartmentView mView;
    private final SearchDepartmentContract.SearchDepartmentInteractor mInteractor;

    public SearchDepartmentPresenterImpl(SearchDepartmentContract.SearchDepartmentView view, Context context) {
        mView = view;
        mInteractor = new SearchDepartmentInteractorImpl(context);
    }

    @Override
    public void searchDepartment(String deptName) {
        mInteractor.searchDepartment(deptName, this);
    }

    @Override
    public void handleDepartmentClickedEvent(DepartmentInfo data) {
        // The department id is converted to text because the detail screen reads it as a String
        // extra.
        mView.gotoDepartmentDetailActivity(String.valueOf(data.getId()), data.getName());
    }

    @Override
    public void onSuccess(String result) {
        try {
            // While the view is finishing, the response is only logged, and neither refreshUI nor
            // setHttpException is called.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
            } else {
                // If "data" is absent, getJSONObject returns null and the toJSONString call below
                // throws a NullPointerException. That exception is caught and reported as an HTTP
                // exception, like a JSONException from bad text.
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                SecondaryDepartmentListMode model = JSonUtils.parseObjectWithoutException(data.toJSONString(), SecondaryDepartmentListMode.class);
                if (model == null) {
                    Logger.e(TAG, "model is null");
                    mView.setHttpException();
                } else {
                    mView.refreshUI(model.getInfo());
                }
            }
        } catch (NullPointerException | JSONException ex) {
            mView.setHttpException();
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // The error is shown to the user first, then the view's pending-request flag is cleared.
        mView.showErrorResponsePrompt(error);
        mView.setHttpException();
    }
}
