/*
 * Declares the department detail screen's three roles. The view renders and navigates, and the
 * interactor fetches the department and reports to a NetworkRequestListener. The presenter sits
 * between them and holds the loaded department.
 */
package com.health.patient.departmentlist.detail;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;

/**
 * Groups the view, presenter and network interfaces of the department detail screen.
 */
public class DepartmentDetailContract {

    public interface DepartmentDetailPresenter {

        void getDepartmentDetail(String deptId);

        void handleAppointmentClickedEvent();

        void handleDoctorClickedEvent(DoctorInfo data);
    }

    public interface DepartmentDetailInteractor {

        void getDepartmentDetail(String deptId, NetworkRequestListener listener);
    }

    public interface DepartmentDetailView {

        /**
         * Lets the presenter skip view work when a reply arrives after the screen has begun
         * closing.
         */
        boolean isFinishing();

        /**
         * Checked before a request; when it is false, no request is sent.
         */
        boolean isNetworkAvailable();

        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void showErrorResponsePrompt(String error);

        void hidePageNullOrErrorView();

        /**
         * Receives the name of the field that was found null.
         */
        void printNullOrEmptyDataLog(String variableName);

        void buildDepartmentDescriptionCard(DepartmentDetail data);

        void buildDoctorsCard(DepartmentDetail data);

        void clearAll();

        void gotoSecondaryDepartmentActivity(String deptId, String deptName);

        void gotoDoctorListTabActivity(String deptId, String deptName);

        void gotoDoctorDetailActivity(DoctorInfo data);
    }
}
