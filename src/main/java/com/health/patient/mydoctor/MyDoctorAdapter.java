/*
 * Holds a private copy of the doctor list and fills each row by handing its DoctorInfo to a
 * MyDoctorItemView, reusing the recycled view when the list offers one; item ids are simply
 * positions.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctor rows of a list.
 */
public class MyDoctorAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<DoctorInfo> mList = new ArrayList<>();

    public MyDoctorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void alertData(List<DoctorInfo> list) {
        mList.clear();
        // A null list empties the adapter instead of failing.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DoctorInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_my_doctor's root must be a MyDoctorItemView, and so must any recycled convertView,
        // or the cast fails.
        MyDoctorItemView view = (MyDoctorItemView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.item_my_doctor, parent, false));
        view.setDoctor(getItem(position));
        return view;
    }
}
