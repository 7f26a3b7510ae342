/*
 * Loads the sub-departments of a parent department and turns the outcome into view states. A
 * request first checks connectivity, clears any error page, shows progress and hands itself to the
 * interactor as the callback. onSuccess and onFailure then map the response to an error page, an
 * empty page or a refreshed list, or to a toast. Department clicks are turned into navigation with
 * the department's id as a string.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SecondaryDepartmentListMode;
import com.seldafen.util.Logger;

import java.util.List;

/**
 * SecondaryDepartmentPresenter接口实现类
 */
public class SecondaryDepartmentPresenterImpl implements SecondaryDepartmentContract.SecondaryDepartmentPresenter, NetworkRequestListener {

    private final SecondaryDepartmentContract.SecondaryDepartmentView mView;
    private final SecondaryDepartmentContract.SecondaryDepartmentInteractor mInteractor;
    private final String TAG = this.getClass().getSimpleName();

    public SecondaryDepartmentPresenterImpl(SecondaryDepartmentContract.SecondaryDepartmentView view, Context context) {
        mView = view;
        mInteractor = new SecondaryDepartmentInteractorImpl(context);
    }

    @Override
    public void getSecondaryDepartmentList(String parentId) {
        // When offline, no request is made and the offline page is shown. The progress indicator
        // is never shown in that case, so nothing needs hiding.
        if (mView.isNetworkAvailable()) {
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.getSecondaryDepartmentList(parentId, this);
        } else {
            mView.showNoInternetView();
        }

    }

    @Override
    public void onSuccess(String result) {
        try {
            // If the screen is closing, the response is dropped before any view is touched.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
                return;
            }
            mView.hideProgress();
            // A response without a "data" object fails at toJSONString with a
            // NullPointerException. The catch logs it and shows the error page.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            SecondaryDepartmentListMode model = JSonUtils.parseObjectWithoutException(
                    data.toJSONString(), SecondaryDepartmentListMode.class);
            // A "data" object that cannot be mapped to the model gives null here and shows the
            // error page. A missing or empty info list shows the empty page instead.
            if (model == null) {
                mView.showErrorResponseView();
            } else {
                List<DepartmentInfo> tempList = model.getInfo();
                if (tempList == null || tempList.isEmpty()) {
                    mView.showEmptyDataView();
                } else {
                    mView.refreshUI(tempList);
                }
            }
        } catch (NullPointerException | JSONException ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
            mView.showErrorResponseView();
        }

    }

    @Override
    public void onFailure(String error) {
        // A network failure only shows a toast and hides progress. Whatever page was visible stays
        // as it was.
        mView.showErrorResponsePrompt(error);
        mView.hideProgress();
    }

    @Override
    public void handleDepartmentClickedEvent(DepartmentInfo data) {
        mView.gotoDoctorListTabActivity(String.valueOf(data.getId()), data.getName());
    }
}
