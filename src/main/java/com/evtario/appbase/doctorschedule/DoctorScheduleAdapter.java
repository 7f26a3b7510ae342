/*
 * Shows a doctor's schedules as list rows, each either a schedule or a divider. alertData replaces
 * the adapter's own copy of the list, getItemViewType classifies each entry, and getView inflates
 * and fills the matching layout. setEnableAppointment switches the fee, remaining count and
 * appointment button on or off for all rows. A tap on a row's button posts a
 * DoctorScheduleAppointmentEvent with that row's schedule on the default EventBus.
 */
package com.evtario.appbase.doctorschedule;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtario.appbase.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Rows of a doctor's schedules. An empty schedule (no info id, no date) is the divider row
 * between the current-day and the upcoming ones.
 */
public class DoctorScheduleAdapter extends BaseAdapter {

    private static final int TYPE_SCHEDULE = 0;
    private static final int TYPE_DIVIDER = 1;

    private final Activity mActivity;
    /**
     * The list is filled by copying, so later changes to the caller's list do not reach the rows
     * until alertData is called again.
     */
    private final List<DoctorSchedule> mData = new ArrayList<>();
    private boolean mShowButton;
    private boolean mShowFee;
    private boolean mShowCount;

    private final View.OnClickListener mAppointmentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The schedule comes from the button's tag, which getView sets to the schedule the row
            // currently shows.
            EventBus.getDefault().post(new DoctorScheduleAppointmentEvent((DoctorSchedule) v.getTag()));
        }
    };

    public DoctorScheduleAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Whether the rows show the appointment button, the fee and the remaining count.
     */
    public void setEnableAppointment(boolean button, boolean fee, boolean count) {
        mShowButton = button;
        mShowFee = fee;
        mShowCount = count;
        notifyDataSetChanged();
    }

    public void alertData(List<DoctorSchedule> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DoctorSchedule getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so that a recycled
        // view is handed back only for its own layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        DoctorSchedule schedule = getItem(position);
        // Both must be empty for a divider: infoId null and date "" gives TYPE_DIVIDER, while a
        // set infoId with an empty date gives TYPE_SCHEDULE.
        return TextUtils.isEmpty(schedule.getInfoId()) && TextUtils.isEmpty(schedule.getDate()) ? TYPE_DIVIDER : TYPE_SCHEDULE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean divider = getItemViewType(position) == TYPE_DIVIDER;
        View view = convertView;
        // A non-null convertView is reused as it is; it already has this row's layout because the
        // list recycles views per type.
        if (view == null) {
            view = mActivity.getLayoutInflater().inflate(divider ? R.layout.item_doctor_schedule_divider
                    : R.layout.item_doctor_schedule, parent, false);
        }
        if (divider) {
            return view;
        }
        DoctorSchedule schedule = getItem(position);
        ((TextView) view.findViewById(R.id.schedule_date)).setText(schedule.getDate());
        ((TextView) view.findViewById(R.id.schedule_week)).setText(schedule.getWeek());
        ((TextView) view.findViewById(R.id.schedule_period)).setText(schedule.getPeriod());
        TextView fee = (TextView) view.findViewById(R.id.schedule_fee);
        fee.setVisibility(mShowFee ? View.VISIBLE : View.GONE);
        // Text is set even while hidden, so a later setEnableAppointment that shows it displays
        // the right value.
        fee.setText(mActivity.getString(R.string.schedule_fee, schedule.getFee()));
        TextView count = (TextView) view.findViewById(R.id.schedule_remain_count);
        count.setVisibility(mShowCount ? View.VISIBLE : View.GONE);
        count.setText(mActivity.getString(R.string.schedule_remain_count, schedule.getRemainCount()));
        View button = view.findViewById(R.id.schedule_appointment);
        button.setVisibility(mShowButton ? View.VISIBLE : View.GONE);
        // Tag and listener are reset on each bind because a recycled view may have shown another
        // schedule.
        button.setTag(schedule);
        button.setOnClickListener(mAppointmentClickListener);
        return view;
    }
}
