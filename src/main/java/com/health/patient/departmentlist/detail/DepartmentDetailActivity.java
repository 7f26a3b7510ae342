/*
 * Shows one department's details from the department id and name that the activity was launched
 * with. The presenter is asked for the detail and then drives this view back through the contract
 * methods: showing progress, showing empty, error or no-network pages, building a description card
 * and a doctor list card, and opening other screens. setContentView triggers onContentChanged,
 * which runs initData and then syncData, so the presenter and mDeptId exist before the request is
 * made. A PageStatusReloadEvent repeats the request.
 */
package com.health.patient.departmentlist.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.departmentlist.secondary.SecondaryDepartmentActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class DepartmentDetailActivity extends PatientBaseActivity implements DepartmentDetailContract.DepartmentDetailView {

    @BindView(R.id.material_list_view)
    MaterialListView mMaterialListView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    public static final String INTENT_PARAMS_DEPT_ID = "deptId";
    public static final String INTENT_PARAMS_DEPT_NAME = "deptName";
    private final String TAG = this.getClass().getSimpleName();
    private String mDeptId;
    private String mDeptName;
    private DepartmentDetailContract.DepartmentDetailPresenter mDepartmentDetailPresenter;

    /**
     * Click action for the appointment button on the description card. The presenter it calls is
     * only created in initData, so the card must not be clickable before that.
     */
    private final ViewAction mViewAction = new ViewAction(this).setListener(new OnActionClickListener() {

        @Override
        public void onActionClicked(View view, Card card) {
            mDepartmentDetailPresenter.handleAppointmentClickedEvent();
        }
    });

    private final AdapterView.OnItemClickListener mOnDoctorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows that are MyDoctorItemView carry a DoctorInfo, so clicks on any other view
            // are ignored.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                mDepartmentDetailPresenter.handleDoctorClickedEvent(item);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_detail);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Order matters here: initData creates the presenter and reads mDeptId, and syncData
        // relies on both.
        initData();
        syncData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the activity finishes. syncData still runs afterwards, but mDeptId is
        // still null, so TextUtils.isEmpty returns true there and the null presenter is never
        // used.
        if (bundle == null) {
            printNullOrEmptyDataLog("bundle");
            finish();
        } else {
            // Missing keys default to "", and syncData then treats an empty id as invalid.
            mDeptId = bundle.getString(INTENT_PARAMS_DEPT_ID, "");
            mDeptName = bundle.getString(INTENT_PARAMS_DEPT_NAME, "");
            mDepartmentDetailPresenter = new DepartmentDetailPresenterImpl(this, this);
            initTitle();
        }
    }

    private void initTitle() {
        decodeSystemTitle(mDeptName, backClickListener);
    }

    /**
     * Also runs again on a reload event. An empty id ends the screen instead of sending a request.
     */
    private void syncData() {
        if (TextUtils.isEmpty(mDeptId)) {
            printNullOrEmptyDataLog("deptId");
            finish();
        } else {
            mDepartmentDetailPresenter.getDepartmentDetail(mDeptId);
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

    @Override
    public void showEmptyDataView() {
        // Each full-page state hides the list so that only the status view is visible.
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void hidePageNullOrErrorView() {
        // This is the counterpart of the three show methods above. The list view is passed along
        // with the status view.
        PageNullOrErrorView.hide(mPageNullOrErrorView, mMaterialListView);
    }

    @Override
    public void printNullOrEmptyDataLog(String variableName) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + variableName + " is null or empty!");
    }

    @Override
    public void buildDepartmentDescriptionCard(DepartmentDetail data) {
        Card card = initDepartmentDescriptionCard();
        setDepartmentDescriptionData(card.getProvider(), data);
        // Cards are appended in the order the presenter builds them, so the presenter decides
        // whether the description appears above the doctors.
        mMaterialListView.getAdapter().add(card, false);
    }

    private Card initDepartmentDescriptionCard() {
        return new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.card_department_description)
                .addAction(R.id.appointment, mViewAction)
                .endConfig()
                .build();
    }

    /**
     * Only the department introduction text is put on the card.
     */
    public void setDepartmentDescriptionData(@NonNull CardProvider cardProvider, @NonNull DepartmentDetail data) {
        cardProvider.setDescription(data.getDept_introduction());
    }

    @Override
    public void buildDoctorsCard(DepartmentDetail data) {
        Card card = initDoctorsCard();
        // This cast holds because initDoctorsCard always builds the card with a ListCardProvider.
        setDoctorsCardData(((ListCardProvider) card.getProvider()), data);
        mMaterialListView.getAdapter().add(card, false);
    }

    public Card initDoctorsCard() {
        // setLayout returns the provider rather than the builder, so endConfig is called on the
        // provider separately.
        CardProvider provider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_department_docotors);
        return provider.endConfig().build();
    }

    public void setDoctorsCardData(@NonNull ListCardProvider listCardProvider, @NonNull DepartmentDetail data) {
        MyDoctorAdapter adapter = new MyDoctorAdapter(this);
        // Rows come from the detail's doctor list, and row clicks go to
        // mOnDoctorItemClickListener, which in turn calls the presenter.
        adapter.alertData(data.getDoctor_list());
        listCardProvider.setAdapter(adapter).setOnItemClickListener(mOnDoctorItemClickListener);
    }

    @Override
    public void clearAll() {
        // Removes every card, so a new build does not stack on top of the old cards.
        mMaterialListView.getAdapter().clearAll();
    }

    @Override
    public void gotoSecondaryDepartmentActivity(String deptId, String deptName) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAMS_DEPT_ID, deptId);
        bundle.putString(INTENT_PARAMS_DEPT_NAME, deptName);
        startActivityBase(SecondaryDepartmentActivity.class, bundle);
    }

    @Override
    public void gotoDoctorListTabActivity(String deptId, String deptName) {
        Bundle bd = new Bundle();
        bd.putInt("from_type", 4);
        bd.putString("department_name", deptName);
        // String.valueOf on a String resolves to valueOf(Object), so a null deptId becomes the
        // text "null".
        bd.putString("department_id", String.valueOf(deptId));
        bd.putString("hospital_id", PatientUtil.getHospitalGuid());
        bd.putString("intent_title", deptName);
        startActivityBase(DoctorListTabActivity.class, bd);
    }

    @Override
    public void gotoDoctorDetailActivity(DoctorInfo data) {
        // The doctor is packed into extras by IntentUtils, which DoctorDetailActivity reads.
        Bundle bd = IntentUtils.encodeDoctorBundle(data);

        startActivityBase(DoctorDetailActivity.class, bd);
    }

    @Override
    public void onEventMainThread(Object event) {
        // The reload event asks for the detail again with the same mDeptId. All other events go to
        // the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }
}
