/*
 * Drives the schedule screen: it shows progress, asks the interactor with itself as the listener,
 * then hides progress on either outcome and hands the raw reply or the error text to the view.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;

public class DoctorSchedulePresenterImpl implements DoctorSchedulePresenter, NetworkRequestListener {

    private final DoctorScheduleView mView;
    private final DoctorScheduleInteractor mInteractor;

    public DoctorSchedulePresenterImpl(DoctorScheduleView view, Context context) {
        mView = view;
        mInteractor = new DoctorScheduleInteractorImpl(context);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type) {
        getDoctorSchedule(doctorGuid, type, null);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, String type, String deptId) {
        mView.showProgress();
        mInteractor.getDoctorSchedule(doctorGuid, type, deptId, this);
    }

    @Override
    public void onSuccess(String result) {
        mView.hideProgress();
        // The reply is passed on unparsed, so turning it into schedules is the view's job.
        mView.refreshSchedule(result);
    }

    @Override
    public void onFailure(String error) {
        mView.hideProgress();
        mView.setHttpException(error);
    }
}
