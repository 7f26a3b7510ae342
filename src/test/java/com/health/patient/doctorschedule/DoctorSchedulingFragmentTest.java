/*
 * Checks the schedule list on the doctor detail screen and where each row's appointment button
 * leads, with the sign-in token set through AppSharedPreferencesHelper. The start helper builds
 * the intent from a DoctorInfo bundle and can mark it as the no-doctor ordinary number with a
 * department. It then waits until rows or the empty view appear and forces layout. The row, text
 * and tap helpers read or click the laid-out ListView children. Every controller is kept so
 * tearDown can destroy them all and clear the token.
 */
package com.health.patient.doctorschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoctorSchedulingFragmentTest {

    /**
     * Holds every started screen, because one test starts two and each must be destroyed.
     */
    private final List<ActivityController<DoctorDetailActivity>> mControllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<DoctorDetailActivity> c : mControllers) {
            c.destroy();
        }
        // Resets the token so a signed-in state does not leak into the next test.
        AppSharedPreferencesHelper.setCurrentUserToken("");
    }

    /** Opens the doctor's page as the department detail does; deptId: the no-doctor ordinary number's department. */
    private DoctorDetailActivity start(String guid, String name, String deptId) throws Exception {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setUserGuid(guid);
        doctor.setName(name);
        // encodeDoctorBundle fills the doctor extras the screen reads. The two keys below are
        // added only for the no-doctor case.
        Bundle bd = IntentUtils.encodeDoctorBundle(doctor);
        if (deptId != null) {
            bd.putBoolean("is_no_doctor_ordinary_number", true);
            bd.putString("department_id", deptId);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtras(bd);
        ActivityController<DoctorDetailActivity> c = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup();
        mControllers.add(c);
        final DoctorDetailActivity a = c.get();
        final ListView list = a.findViewById(R.id.scheduling_list);
        // Either outcome ends the wait, so the same helper serves doctors with and without
        // schedules.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                || a.findViewById(R.id.none_view_include).getVisibility() == View.VISIBLE);
        TestSupport.layout(a);
        return a;
    }

    private static View row(DoctorDetailActivity a, int i) {
        return ((ListView) a.findViewById(R.id.scheduling_list)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the appointment button of a row; the screen it opened, or null. */
    private static Intent tap(DoctorDetailActivity a, int i) {
        row(a, i).findViewById(R.id.schedule_appointment).performClick();
        // Returns null when the click started nothing. The tests use this for rows that must not
        // open a screen.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsScheduleAndOpensAppointmentOfCurrentDay() throws Exception {
        // Any non-empty token acts as signed in here. Clearing it later makes even a valid row
        // open nothing.
        AppSharedPreferencesHelper.setCurrentUserToken("t");
        DoctorDetailActivity a = start("d-1001", "张明", null);
        assertEquals("张明", a.getTitle().toString());
        // Five rows in all. Row 1 has no schedule_date view, so it is a different kind of row from
        // 0, 2 and 3, whose dates are today and the next two days in ISO form.
        assertEquals(5, ((ListView) a.findViewById(R.id.scheduling_list)).getChildCount());
        assertEquals(LocalDate.now().toString(), text(row(a, 0), R.id.schedule_date));
        // The fee is shown with the 元 suffix after the amount.
        assertEquals("50.00元", text(row(a, 0), R.id.schedule_fee));
        assertNull(row(a, 1).findViewById(R.id.schedule_date));
        assertEquals(LocalDate.now().plusDays(1).toString(), text(row(a, 2), R.id.schedule_date));
        assertEquals(LocalDate.now().plusDays(2).toString(), text(row(a, 3), R.id.schedule_date));

        // Today's row opens the appointment info screen directly, while a later day's row, in the
        // next test, opens the time-slot screen.
        Intent next = tap(a, 0);
        assertEquals(NewDoctorScheduleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d-1001", ((DoctorInfo) next.getParcelableExtra("doctor_info")).getUserGuid());
        assertEquals("s-101", ((DoctorSchedule) next.getParcelableExtra("schedule_info")).getInfoId());
        // The default is true, so passing proves the extra was explicitly set to false.
        assertFalse(next.getBooleanExtra("is_no_doctor_ordinary_number", true));
    }

    @Test
    public void upcomingRowOpensTimeSlotsAndRowsWithoutInfoIdOrSignInOpenNothing() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("t");
        DoctorDetailActivity a = start("d-1001", "张明", null);
        Intent next = tap(a, 2);
        assertEquals(DoctorSchedulingTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s-102", ((DoctorSchedule) next.getParcelableExtra("schedule_info")).getInfoId());

        // Row 4 has no info id. Its tap starts nothing and shows the schedule error toast instead.
        assertNull(tap(a, 4));
        assertEquals(a.getString(R.string.tips_error_schedule_info), ShadowToast.getTextOfLatestToast());

        AppSharedPreferencesHelper.setCurrentUserToken("");
        // With the token cleared, even today's row, which opened a screen above, opens nothing.
        assertNull(tap(a, 0));
    }

    @Test
    public void noDoctorOrdinaryNumberShowsOnlyItsDepartment() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("t");
        DoctorDetailActivity a = start("d-1004", "赵敏", "1");
        // Only one row: in the no-doctor case the list holds just the given department's schedule.
        assertEquals(1, ((ListView) a.findViewById(R.id.scheduling_list)).getChildCount());
        Intent next = tap(a, 0);
        assertEquals(SpecialDoctorScheduleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s-401", ((DoctorSchedule) next.getParcelableExtra("schedule_info")).getInfoId());
        // The default here is false, so passing proves the flag was passed on as true.
        assertTrue(next.getBooleanExtra("is_no_doctor_ordinary_number", false));
        // a reply without data shows the empty view
        ((DoctorSchedulingFragment) a.getSupportFragmentManager().getFragments().get(0)).refreshSchedule("{\"code\":0}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.none_view_include).getVisibility());

        // Doctor d-1002 has nothing for department 1, so the empty view shows and the list is
        // gone.
        DoctorDetailActivity empty = start("d-1002", "李华", "1");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.none_view_include).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.scheduling_list).getVisibility());
    }
}
