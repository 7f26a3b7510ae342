/*
 * Displays a vertical, divided list of departments inside a host that must handle department
 * clicks. When the view is created, it sets up a layout manager, an adapter and a divider. It
 * registers itself for item clicks and forwards each tapped department to the host. The host
 * pushes data in through alertData, clearAll and setFilterStr, which do nothing until the adapter
 * exists.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evtario.appbase.view.DividerItemDecoration;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import java.util.List;

/**
 * 二级科室列表Fragment
 */
public class SecondaryDepartmentListFragment extends BaseFragment implements SecondaryDepartmentAdapter.OnItemClickListener {

    @BindView(R.id.secondary_department_list_view)
    RecyclerView mRecyclerListView;

    private OnDepartmentClickedListener mListener;
    private SecondaryDepartmentAdapter mAdapter;

    public static SecondaryDepartmentListFragment newInstance() {
        return new SecondaryDepartmentListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the callback, so onItemClick can rely on
        // mListener while the fragment is attached.
        if (context instanceof OnDepartmentClickedListener) {
            mListener = (OnDepartmentClickedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDepartmentClickedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_secondary_department_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set before the adapter is attached and data is loaded. Both steps
        // need mRecyclerListView to be bound by this point.
        initView();
        initData();
    }

    private void initView() {
        mRecyclerListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initData() {
        if (mRecyclerListView != null) {
            mAdapter = new SecondaryDepartmentAdapter(getContext());
            mRecyclerListView.setAdapter(mAdapter);
            mRecyclerListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so clicks that arrive afterwards are ignored rather than sent to a
        // departed host.
        mListener = null;
    }

    @Override
    public void onItemClick(View itemView) {
        // Only rows that are SecondaryDepartmentItemView instances carry a department. Any other
        // view that is clicked is ignored.
        if (itemView instanceof SecondaryDepartmentItemView && mListener != null) {
            DepartmentInfo data = ((SecondaryDepartmentItemView) itemView).getDepartment();
            mListener.onDepartmentClicked(data);
        }
    }

    /**
     * Called by the host after the presenter delivers a non-empty list. If this happens before
     * onViewCreated, the data is discarded.
     */
    public void alertData(List<DepartmentInfo> list) {
        if (mAdapter != null) {
            mAdapter.alertData(list);
        }
    }

    public void clearAll() {
        if (mAdapter != null) {
            mAdapter.clearAll();
        }
    }

    public void setFilterStr(String filterStr) {
        if (mAdapter != null) {
            mAdapter.setFilterStr(filterStr);
        }
    }

    public interface OnDepartmentClickedListener {
        void onDepartmentClicked(DepartmentInfo data);
    }
}
