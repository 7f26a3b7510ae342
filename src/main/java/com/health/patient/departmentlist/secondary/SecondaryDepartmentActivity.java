/*
 * Shows the second-level departments under one parent department and opens a doctor list for
 * whichever one is tapped. After the layout is set, it places a list fragment into the content
 * frame, reads the parent department id and name from the launching intent, and asks the presenter
 * to load the sub-departments. The presenter answers through the view methods here: progress,
 * empty, error and offline pages, or a refreshed list. Taps on a department travel from the
 * fragment to the presenter and back to gotoDoctorListTabActivity.
 */
package com.health.patient.departmentlist.secondary;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 二级科室列表页面
 */
public class SecondaryDepartmentActivity extends PatientBaseActivity implements SecondaryDepartmentContract.SecondaryDepartmentView, SecondaryDepartmentListFragment.OnDepartmentClickedListener {

    private String mDeptName;
    private String mDeptId;
    private SecondaryDepartmentListFragment mFragment;
    private SecondaryDepartmentContract.SecondaryDepartmentPresenter mSecondaryDepartmentPresenter;

    public static final String INTENT_PARAMS_DEPT_NAME = "deptName";
    public static final String INTENT_PARAMS_DEPT_ID = "deptId";
    private final String TAG = getClass().getSimpleName();

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    @BindView(R.id.content)
    FrameLayout mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_department_list);
    }

    /**
     * Runs once setContentView has installed the layout. The fragment must exist before data is
     * requested, because refreshUI forwards results to it.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
        syncData();
    }

    private void initView() {
        mFragment = new SecondaryDepartmentListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into the same frame that the empty, error and offline pages hide.
        fragmentTransaction.replace(R.id.content, mFragment);
        fragmentTransaction.commit();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen closes. mDeptId then stays null, so syncData takes its
        // empty-id branch and never uses the presenter that was not created.
        if (bundle == null) {
            printNullOrEmptyDataLog("bundle");
            finish();
        } else {
            mDeptId = bundle.getString(INTENT_PARAMS_DEPT_ID, "");
            mDeptName = bundle.getString(INTENT_PARAMS_DEPT_NAME, "");
            mSecondaryDepartmentPresenter = new SecondaryDepartmentPresenterImpl(this, this);
            initTitle();
        }
    }

    private void initTitle() {
        decodeSystemTitle(mDeptName, backClickListener);
    }

    /**
     * Also called again on a PageStatusReloadEvent, so a retry from the error page repeats the
     * same request. An empty id logs and closes the screen instead of asking for a list.
     */
    private void syncData() {
        if (TextUtils.isEmpty(mDeptId)) {
            printNullOrEmptyDataLog("deptId");
            finish();
        } else {
            mSecondaryDepartmentPresenter.getSecondaryDepartmentList(mDeptId);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * The empty, error and offline pages each hide the content frame. hidePageNullOrErrorView is
     * what brings the frame back before the next request.
     */
    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mContentView);
    }

    @Override
    public void printNullOrEmptyDataLog(String variableName) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + variableName + " is null or empty!");
    }

    /**
     * Passes the list through to the fragment. The fragment drops it if its adapter has not been
     * built yet.
     */
    @Override
    public void refreshUI(List<DepartmentInfo> data) {
        mFragment.alertData(data);
    }

    @Override
    public void onDepartmentClicked(DepartmentInfo data) {
        mSecondaryDepartmentPresenter.handleDepartmentClickedEvent(data);
    }

    @Override
    public void gotoDoctorListTabActivity(String deptId, String deptName) {
        Bundle bd = new Bundle();
        bd.putInt("from_type", 4);
        bd.putString("department_name", deptName);
        bd.putString("department_id", String.valueOf(deptId));
        bd.putString("hospital_id", PatientUtil.getHospitalGuid());
        bd.putString("intent_title", deptName);
        startActivityBase(DoctorListTabActivity.class, bd);
    }

    @Override
    public void onEventMainThread(Object object) {
        // A reload event re-runs syncData. Every other event goes to the base activity.
        if (object instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(object);
        }
    }
}
