/*
 * Loads a department and turns the reply into the view's cards. getDepartmentDetail checks the
 * network and starts the request. onSuccess parses the reply's "data" object into a
 * DepartmentDetail, keeps it and rebuilds the cards. handleAppointmentClickedEvent later reads
 * that kept model to choose where to navigate.
 */
package com.health.patient.departmentlist.detail;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.util.Logger;

/**
 * Loads a department and builds its cards; the appointment action goes to the sub-departments of
 * a first-level department and to the doctors of any other.
 */
public class DepartmentDetailPresenterImpl implements DepartmentDetailContract.DepartmentDetailPresenter, NetworkRequestListener {

    private final String TAG = this.getClass().getSimpleName();
    private final DepartmentDetailContract.DepartmentDetailView mView;
    private final DepartmentDetailContract.DepartmentDetailInteractor mInteractor;
    /**
     * Null until a reply parses; a failed later reload leaves the previous model in place.
     */
    private DepartmentDetail mDepartmentDetail;

    public DepartmentDetailPresenterImpl(DepartmentDetailContract.DepartmentDetailView view, Context context) {
        mView = view;
        mInteractor = new DepartmentDetailInteractorImpl(context);
    }

    @Override
    public void getDepartmentDetail(String deptId) {
        // Without a network, no request is made and no progress is shown; only the no-internet
        // status appears.
        if (mView.isNetworkAvailable()) {
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.getDepartmentDetail(deptId, this);
        } else {
            mView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Returns before hideProgress, so no view method runs once the screen is finishing.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
                return;
            }
            mView.hideProgress();
            // A reply without a "data" object makes data null, so the next line throws
            // NullPointerException; text that is not JSON throws JSONException. Both are caught
            // below and show the error view. Example: {"data":null} leaves data null, and
            // data.toJSONString() throws.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            DepartmentDetail model = JSonUtils.parseObjectWithoutException(data.toJSONString(), DepartmentDetail.class);
            if (model == null) {
                mView.showErrorResponseView();
            } else {
                mDepartmentDetail = model;
                // a reload replaces the cards instead of adding a second set
                mView.clearAll();
                mView.buildDepartmentDescriptionCard(model);
                mView.buildDoctorsCard(model);
            }
        } catch (NullPointerException | JSONException ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
            mView.showErrorResponseView();
        }
    }

    @Override
    public void onFailure(String error) {
        // No status view is shown here, only a prompt with the error text.
        mView.showErrorResponsePrompt(error);
        mView.hideProgress();
    }

    @Override
    public void handleAppointmentClickedEvent() {
        // Before the first successful load there is nothing to navigate with, so only a log is
        // written.
        if (mDepartmentDetail == null) {
            mView.printNullOrEmptyDataLog("mDepartmentDetail");
        } else if (mDepartmentDetail.isFirstLevelDepartment()) {
            mView.gotoSecondaryDepartmentActivity(mDepartmentDetail.getDept_id(), mDepartmentDetail.getDept_name());
        } else {
            mView.gotoDoctorListTabActivity(mDepartmentDetail.getDept_id(), mDepartmentDetail.getDept_name());
        }
    }

    @Override
    public void handleDoctorClickedEvent(DoctorInfo data) {
        mView.gotoDoctorDetailActivity(data);
    }
}
