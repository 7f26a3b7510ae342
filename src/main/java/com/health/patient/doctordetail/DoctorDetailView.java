/*
 * The progress pair that DoctorDetailActivity implements over its loading view.
 */
package com.health.patient.doctordetail;

public interface DoctorDetailView {

    void showProgress();

    void hideProgress();
}
