/*
 * Splits the sub-department screen into three roles: the presenter takes a parent department id or
 * a clicked DepartmentInfo and returns nothing, the interactor carries the request and answers on
 * a NetworkRequestListener, and the view exposes the page states plus refreshUI for the loaded
 * list.
 */
package com.health.patient.departmentlist.secondary;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.List;

/**
 * Groups the view, presenter and network interfaces of the sub-department screen.
 */
public class SecondaryDepartmentContract {

    public interface SecondaryDepartmentPresenter {

        void getSecondaryDepartmentList(String parentId);

        void handleDepartmentClickedEvent(DepartmentInfo data);
    }

    public interface SecondaryDepartmentInteractor {

        void getSecondaryDepartmentList(String parentId, NetworkRequestListener listener);
    }

    public interface SecondaryDepartmentView {

        boolean isFinishing();

        boolean isNetworkAvailable();

        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        /**
         * Unlike the show...View methods above, this one carries a message text.
         */
        void showErrorResponsePrompt(String error);

        void hidePageNullOrErrorView();

        void printNullOrEmptyDataLog(String variableName);

        void refreshUI(List<DepartmentInfo> data);

        void gotoDoctorListTabActivity(String deptId, String deptName);
    }
}
