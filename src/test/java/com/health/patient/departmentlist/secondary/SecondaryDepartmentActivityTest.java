/*
 * Exercises the screen that lists a department's child departments, started through the start
 * helper with the department id and name as extras. The tests cover the child list and the doctor
 * list a tapped child opens. They also cover the empty, failure and offline states, and the finish
 * when no department is given. mController holds only the last started activity, and tearDown
 * destroys only that one. Tests that start several screens therefore destroy each earlier one
 * themselves.
 */
package com.health.patient.departmentlist.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.mydoctor.DoctorListTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondaryDepartmentActivityTest {

    private ActivityController<SecondaryDepartmentActivity> mController;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        mController.destroy();
    }

    /**
     * When deptId is null, no extras are put at all. The name is only sent together with an id.
     */
    private SecondaryDepartmentActivity start(String deptId, String deptName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryDepartmentActivity.class);
        if (deptId != null) {
            intent.putExtra(SecondaryDepartmentActivity.INTENT_PARAMS_DEPT_ID, deptId);
            intent.putExtra(SecondaryDepartmentActivity.INTENT_PARAMS_DEPT_NAME, deptName);
        }
        mController = Robolectric.buildActivity(SecondaryDepartmentActivity.class, intent).setup();
        return mController.get();
    }

    @Test
    public void listsTheChildrenAndOpensTheDoctorsOfTheTappedOne() throws Exception {
        SecondaryDepartmentActivity activity = start("1", "内科");
        // The title comes from the name extra, not from a reply.
        assertEquals("内科", activity.getTitle().toString());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.secondary_department_list_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.layout(activity);
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("消化内科", second.getText().toString());

        second.performClick();
        Intent doctors = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorListTabActivity.class.getName(), doctors.getComponent().getClassName());
        // These values come from the tapped child row. The hospital id is not among the extras
        // start puts, so it comes from the screen or the reply.
        assertEquals(4, doctors.getIntExtra("from_type", 0));
        assertEquals("12", doctors.getStringExtra("department_id"));
        assertEquals("消化内科", doctors.getStringExtra("department_name"));
        assertEquals("消化内科", doctors.getStringExtra("intent_title"));
        assertEquals("38", doctors.getStringExtra("hospital_id"));
    }

    @Test
    public void showsTheEmptyViewTheNoInternetViewAndFailures() throws Exception {
        final SecondaryDepartmentActivity empty = start("31", "小儿呼吸科");
        // With id 31 the page shows the empty-status text instead of the list, and the content
        // view is hidden.
        TestSupport.waitFor(() -> empty.mPageNullOrErrorView.getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.page_status_empty), empty.mPageNullOrErrorView.getText().toString());
        assertEquals(View.GONE, empty.mContentView.getVisibility());
        // Destroyed here because the next start overwrites mController, and tearDown would reach
        // only the last one.
        mController.destroy();

        // Id 999 is expected to fail, reported only by a toast.
        start("999", "无");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        mController.destroy();

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored later in this test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the screen treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        final SecondaryDepartmentActivity offline = start("2", "外科");
        // Checked right after setup with no wait, so the offline text is shown during start-up
        // itself.
        assertEquals(offline.getString(R.string.page_status_no_internet), offline.mPageNullOrErrorView.getText().toString());
        assertEquals(View.GONE, offline.mContentView.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(online);
        // Once the network is back, tapping the error view reloads. The two children of "外科" then
        // fill the list and the content shows again.
        offline.mPageNullOrErrorView.performClick();
        final RecyclerView list = (RecyclerView) offline.findViewById(R.id.secondary_department_list_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, offline.mContentView.getVisibility());
    }

    @Test
    public void finishesWithoutADepartment() {
        // A missing id and an empty id both make the screen finish at once.
        assertTrue(start(null, null).isFinishing());
        mController.destroy();
        assertTrue(start("", "").isFinishing());
    }
}
