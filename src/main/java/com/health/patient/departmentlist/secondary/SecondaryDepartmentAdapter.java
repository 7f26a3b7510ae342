/*
 * Binds a private copy of the department list to rows, passing each SecondaryDepartmentItemView
 * its department together with the current filter so the row can colour the match. alertData,
 * clearAll and setFilterStr each redraw every row, and the filter only changes highlighting, never
 * the row count. A tap reaches the listener as the row view itself, not as a position.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Department rows of a RecyclerView; a tapped row is handed to the OnItemClickListener.
 */
public class SecondaryDepartmentAdapter extends RecyclerView.Adapter<SecondaryDepartmentAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Filled by copying the caller's items, so later changes to the caller's list do not show
     * until alertData runs again.
     */
    private final List<DepartmentInfo> mList = new ArrayList<>();
    /**
     * Null or empty means no highlight; the filter never removes rows.
     */
    private String mFilterStr;
    private OnItemClickListener mOnItemClickListener;

    public SecondaryDepartmentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void alertData(List<DepartmentInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setFilterStr(String filterStr) {
        mFilterStr = filterStr;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a SecondaryDepartmentItemView, since onBindViewHolder
        // casts itemView to it.
        return new ViewHolder(mInflater.inflate(R.layout.item_secondary_department, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((SecondaryDepartmentItemView) holder.itemView).setDepartment(mList.get(position), mFilterStr);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are dropped.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v);
            }
        }
    }
}
