/*
 * Lists a doctor's upcoming clinic sessions inside a host screen and starts the booking flow for
 * the one tapped. Display options come from a per-screen config list. The doctor, department and a
 * special-number flag come from the fragment arguments. Once the activity exists, the presenter
 * fetches the schedule and calls refreshSchedule, which merges today's sessions and later sessions
 * into one list, separated by a blank divider. A tap arrives as a DoctorScheduleAppointmentEvent,
 * and, if the user is logged in, opens one of four booking screens chosen by config and flags.
 */
package com.health.patient.doctorschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.view.ExpandableHeightListView;
import com.health.patient.doctordetail.DoctorDetailView;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.doctorschedule.DoctorScheduleAdapter;
import com.evtario.appbase.doctorschedule.DoctorScheduleAppointmentEvent;
import com.evtario.appbase.doctorschedule.DoctorScheduleListModel;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenter;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenterImpl;
import com.evtario.appbase.doctorschedule.DoctorScheduleView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorSchedulingFragment extends BaseFragment implements DoctorScheduleView {

    private static final String TAG = DoctorSchedulingFragment.class.getSimpleName();

    private ExpandableHeightListView scheduling_list;
    private View none_view_include;
    private DoctorScheduleAdapter mAdapter;
    private DoctorInfo mDoctorInfo;
    private List<DoctorSchedule> schedule_array;
    private DoctorSchedulePresenter mPresenter;
    private DoctorDetailView mDoctorDetailView;
    private Activity mActivity;
    /**
     * The last tapped session, kept so startScheduleInfoActivity can put it in the booking bundle.
     */
    private DoctorSchedule mDoctorSchedule;
    private List<String> mActivityConfigs;
    private boolean isNoDoctorOrdinaryNumber;
    private String mDepartmentId;
    /**
     * Time of the previous appointment tap. It is 0 until the first tap and is passed to the
     * statistics report.
     */
    private long mLastTime;
    /**
     * Set from the "TimeSlot" config entry. For sessions not marked current, it routes to the
     * time-slot screen.
     */
    boolean mShowTimeSlot;

    public static DoctorSchedulingFragment newInstance(Bundle b) {
        DoctorSchedulingFragment f = new DoctorSchedulingFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
        try {
            // The host is optional as a DoctorDetailView. If the cast fails the field stays null,
            // and the progress calls below do nothing.
            mDoctorDetailView = (DoctorDetailView) mActivity;
        } catch (Exception e) {
            mDoctorDetailView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_scheduling, container, false);
        scheduling_list = (ExpandableHeightListView) view.findViewById(R.id.scheduling_list);
        scheduling_list.setExpanded(true);
        none_view_include = view.findViewById(R.id.none_view_include);
        TextView none_tv = (TextView) view.findViewById(com.health.im.R.id.none_tv);
        ImageView none_iv = (ImageView) view.findViewById(com.health.im.R.id.none_iv);
        none_iv.setImageResource(com.health.im.R.drawable.no_msg);
        none_tv.setText(com.health.im.R.string.without_outpatient_service_thisweek);
        mAdapter = new DoctorScheduleAdapter(mActivity);
        scheduling_list.setAdapter(mAdapter);
        mActivityConfigs = PatientUtil.getActivityConfigs(mActivity, "DoctorSchedulingFragment");
        boolean needAptBtn = false;
        boolean needFeeInfo = false;
        boolean needCountInfo = false;
        // With no config entries, all adapter features stay off. needGuaHao in refreshSchedule, by
        // contrast, defaults to true.
        if (!mActivityConfigs.isEmpty()) {
            needAptBtn = mActivityConfigs.contains("Button");
            needFeeInfo = mActivityConfigs.contains("Fee");
            needCountInfo = mActivityConfigs.contains("Count");
            mShowTimeSlot = mActivityConfigs.contains("TimeSlot");
        }
        mAdapter.setEnableAppointment(needAptBtn, needFeeInfo, needCountInfo);
        // getArguments() must be set, as newInstance does. These values replace anything given
        // earlier through setDoctorInfo.
        mDoctorInfo = getArguments().getParcelable("doctor_info");
        mDepartmentId = getArguments().getString("department_id");
        isNoDoctorOrdinaryNumber = getArguments().getBoolean("is_no_doctor_ordinary_number");
        mPresenter = new DoctorSchedulePresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No request is made without doctor info or a user guid. The isNoDoctorOrdinaryNumber flag
        // chooses the overload that also sends the department id.
        if (mDoctorInfo != null) {
            if (StringUtil.isEmpty(mDoctorInfo.getUserGuid())) {
                Logger.e("intent doctor is null");
            } else {
                if (isNoDoctorOrdinaryNumber) {
                    mPresenter.getDoctorSchedule(mDoctorInfo.getUserGuid(), "1", mDepartmentId);
                } else {
                    mPresenter.getDoctorSchedule(mDoctorInfo.getUserGuid(), "1");
                }
            }
        }
    }

    @Override
    public void showProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.hideProgress();
        }
    }

    @Override
    public void refreshSchedule(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // A response without "data", or one that cannot be mapped, shows the empty view instead of
        // a list.
        DoctorScheduleListModel doctorModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorScheduleListModel.class);
        if (doctorModel == null) {
            Logger.e(TAG, "invalid doctor model result = " + result);
            showEmptyView(true);
        } else {
            schedule_array = new ArrayList<>();
            List<DoctorSchedule> currentArray = doctorModel.getCurrday_schedule_array();
            List<DoctorSchedule> scheduleArray = doctorModel.getSchedule_array();
            boolean hasCurrent = false;
            boolean needGuaHao = true;
            // Today's sessions are kept only when the config is empty or contains "GuaHao".
            if (!mActivityConfigs.isEmpty()) {
                needGuaHao = mActivityConfigs.contains("GuaHao");
            }
            // Example: 2 sessions today and 3 later give 6 rows. The first 2 are marked current,
            // then a blank divider, then the 3 later ones. With no sessions today there is no
            // divider, and the list has only the 3 later rows.
            if (needGuaHao && currentArray != null && !currentArray.isEmpty()) {
                hasCurrent = true;
                for (int i = 0; i < currentArray.size(); i++) {
                    currentArray.get(i).setIsCurrent(true);
                }
                schedule_array.addAll(currentArray);
            }
            if (scheduleArray != null && !scheduleArray.isEmpty()) {
                if (hasCurrent){
                    DoctorSchedule divider = new DoctorSchedule();
                    schedule_array.add(divider);
                }
                schedule_array.addAll(scheduleArray);
            }

            if (schedule_array == null || schedule_array.isEmpty()) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
            }
            mAdapter.alertData(schedule_array);
        }
    }

    /**
     * Switches between the list and the "no outpatient service this week" placeholder. Exactly one
     * of them is visible at a time.
     */
    public void showEmptyView(boolean show) {
        if (show) {
            scheduling_list.setVisibility(View.GONE);
            none_view_include.setVisibility(View.VISIBLE);
        } else {
            scheduling_list.setVisibility(View.VISIBLE);
            none_view_include.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String result) {
        // Errors are only logged. The list and placeholder keep their previous state.
        Logger.e("get doctor schedule error : " + result);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof DoctorScheduleAppointmentEvent) {
            DoctorSchedule infoModel = ((DoctorScheduleAppointmentEvent) event).getSchedule();
            // False only when the event carries no schedule. The report gets the previous tap time
            // before mLastTime is updated.
            if (infoModel instanceof DoctorSchedule) {
                StatisticsUtils.reportNewAppointmentEvent(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                mDoctorSchedule = infoModel;
                // When the user is not logged in, the chosen session is still stored, but no
                // screen is opened here.
                if (PatientUtil.checkIsLogin(mActivity)) {
                    startScheduleInfoActivity();
                }
            }
        } else if (event instanceof OnLoginEvent) {
            // login events are not passed on to the base fragment
        } else {
            super.onEventMainThread(event);
        }
    }

    private void startScheduleInfoActivity() {
        // A session without an info id cannot be booked, so the user gets an error toast instead.
        if (TextUtils.isEmpty(mDoctorSchedule.getInfoId())) {
            ToastUtil.getInstance(mActivity).makeText(R.string.tips_error_schedule_info);
        } else {
            Bundle bd = new Bundle();
            bd.putParcelable("doctor_info", mDoctorInfo);
            bd.putParcelable("schedule_info", mDoctorSchedule);
            bd.putBoolean("is_no_doctor_ordinary_number", isNoDoctorOrdinaryNumber);
            Intent intent;
            // Later checks override earlier ones. Example: a current session with "new_payment"
            // configured and the special-number flag set opens SpecialDoctorScheduleInfoActivity.
            // The same session without the flag opens NewDoctorScheduleInfoActivity.
            if (!mDoctorSchedule.isCurrent() && mShowTimeSlot) {
                intent = new Intent(mActivity, DoctorSchedulingTimeActivity.class);
            } else {
                intent = new Intent(mActivity, DoctorScheduleInfoActivity.class);
                if (mActivityConfigs.contains("new_payment")) {
                    intent = new Intent(mActivity, NewDoctorScheduleInfoActivity.class);
                }
                if (isNoDoctorOrdinaryNumber) {
                    intent = new Intent(mActivity, SpecialDoctorScheduleInfoActivity.class);
                }
            }
            intent.putExtras(bd);
            startActivity(intent);
        }
    }

    /**
     * Used for the doctor sent to the booking screen. A value set before onCreateView is
     * overwritten by the argument.
     */
    public void setDoctorInfo(DoctorInfo info){
        mDoctorInfo = info;
    }
}
