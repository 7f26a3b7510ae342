/*
 * Groups the three interfaces of the department search. The view calls the presenter's
 * searchDepartment, the presenter calls the interactor with a NetworkRequestListener, and the
 * presenter reports back through the view methods.
 */
package com.health.patient.departmentlist.search;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.List;

public class SearchDepartmentContract {

    public interface SearchDepartmentPresenter {

        void searchDepartment(String deptName);

        void handleDepartmentClickedEvent(DepartmentInfo data);
    }

    public interface SearchDepartmentInteractor {

        void searchDepartment(String deptName, NetworkRequestListener listener);
    }

    public interface SearchDepartmentView {

        /**
         * Matches Activity.isFinishing, so an activity satisfies this method without writing it.
         * The presenter uses it to drop late responses.
         */
        boolean isFinishing();

        /**
         * Called on every failed or unusable response so the view can clear its pending-request
         * state.
         */
        void setHttpException();

        void refreshUI(List<DepartmentInfo> data);

        void showErrorResponsePrompt(String error);

        void gotoDepartmentDetailActivity(String deptId, String deptName);

    }
}
