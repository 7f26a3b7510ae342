/*
 * Drives DepartmentDetailActivity under Robolectric against the stub hospital server. Each test
 * starts it from an intent, runs the main looper until the adapter holds its two cards, the
 * description and the doctor list, lays it out so rows exist, then clicks and checks the next
 * started activity's intent. The cases cover a second-level department, a first-level one, losing
 * and regaining the network, and missing or unknown ids.
 */
package com.health.patient.departmentlist.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.departmentlist.secondary.SecondaryDepartmentActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepartmentDetailActivityTest {

    /**
     * Set by start and destroyed in tearDown; a test that starts several activities destroys the
     * earlier ones itself.
     */
    private ActivityController<DepartmentDetailActivity> mController;

    @Before
    public void setUp() throws Exception {
        // The stub server is shared by all tests of the run.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        mController.destroy();
    }

    private DepartmentDetailActivity start(String deptId, String deptName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDetailActivity.class);
        // A null id leaves both extras out, which is how the missing-department case is tested.
        if (deptId != null) {
            intent.putExtra(DepartmentDetailActivity.INTENT_PARAMS_DEPT_ID, deptId);
            intent.putExtra(DepartmentDetailActivity.INTENT_PARAMS_DEPT_NAME, deptName);
        }
        // setup() takes the activity through create, start and resume.
        mController = Robolectric.buildActivity(DepartmentDetailActivity.class, intent).setup();
        return mController.get();
    }

    @Test
    public void showsTheDescriptionAndDoctorsAndOpensTheirScreens() throws Exception {
        final DepartmentDetailActivity activity = start("11", "心血管内科");
        assertEquals("心血管内科", activity.getTitle().toString());
        // The reply comes from a pool thread and is delivered through the main looper, so the test
        // waits instead of asserting right away.
        TestSupport.waitFor(() -> activity.mMaterialListView.getAdapter().getItemCount() == 2);
        // Without a layout pass the RecyclerView has no child views and getChildAt returns null.
        TestSupport.layout(activity);
        RecyclerView list = activity.mMaterialListView;
        View description = list.getChildAt(0);
        assertTrue(((TextView) description.findViewById(R.id.description)).getText().toString().startsWith("心血管内科"));

        description.findViewById(R.id.appointment).performClick();
        Intent doctors = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorListTabActivity.class.getName(), doctors.getComponent().getClassName());
        // from_type 4 and hospital id 38 are the fixed values this screen passes; the other extras
        // repeat the department.
        assertEquals(4, doctors.getIntExtra("from_type", 0));
        assertEquals("11", doctors.getStringExtra("department_id"));
        assertEquals("心血管内科", doctors.getStringExtra("department_name"));
        assertEquals("心血管内科", doctors.getStringExtra("intent_title"));
        assertEquals("38", doctors.getStringExtra("hospital_id"));

        ListView doctorList = (ListView) list.getChildAt(1).findViewById(R.id.list_view);
        // The stub data has one doctor for department 11.
        assertEquals(1, doctorList.getChildCount());
        doctorList.performItemClick(doctorList.getChildAt(0), 0, 0);
        Intent doctor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("d-1001", ((DoctorInfo) doctor.getParcelableExtra("doctor_info")).getUserGuid());
    }

    @Test
    public void opensTheSubDepartmentsOfAFirstLevelDepartment() throws Exception {
        // A first-level department: the same button opens its sub-departments, under the extra
        // keys deptId and deptName.
        final DepartmentDetailActivity activity = start("1", "内科");
        TestSupport.waitFor(() -> activity.mMaterialListView.getAdapter().getItemCount() == 2);
        TestSupport.layout(activity);
        activity.mMaterialListView.getChildAt(0).findViewById(R.id.appointment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondaryDepartmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("deptId"));
        assertEquals("内科", next.getStringExtra("deptName"));
    }

    @Test
    public void showsNoInternetAndReloadsOnATapWithoutDuplicatingCards() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore later; setting null makes the app see no connection.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        final DepartmentDetailActivity activity = start("21", "骨科");
        // With no network the screen shows the no-internet text and hides the list as soon as
        // setup returns.
        assertEquals(View.VISIBLE, activity.mPageNullOrErrorView.getVisibility());
        assertEquals(activity.getString(R.string.page_status_no_internet), activity.mPageNullOrErrorView.getText().toString());
        assertEquals(View.GONE, activity.mMaterialListView.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        // A tap on the error view reloads once the network is back.
        activity.mPageNullOrErrorView.performClick();
        TestSupport.waitFor(() -> activity.mMaterialListView.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.mPageNullOrErrorView.getVisibility());
        assertEquals(View.VISIBLE, activity.mMaterialListView.getVisibility());
        // A second tap while cards are showing reloads under a dialog; afterwards there are still
        // two cards, so a reload replaces the cards rather than adding to them.
        activity.mPageNullOrErrorView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, activity.mMaterialListView.getAdapter().getItemCount());
    }

    @Test
    public void finishesWithoutADepartmentAndToastsAFailure() throws Exception {
        // Null and empty ids each finish the activity at once; each is destroyed here because
        // start replaces mController and tearDown destroys only the last.
        assertTrue(start(null, null).isFinishing());
        mController.destroy();
        assertTrue(start("", "").isFinishing());
        mController.destroy();
        // An id the stub server answers with a failure: a toast appears and no cards are added.
        final DepartmentDetailActivity activity = start("999", "无");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, activity.mMaterialListView.getAdapter().getItemCount());
    }
}
