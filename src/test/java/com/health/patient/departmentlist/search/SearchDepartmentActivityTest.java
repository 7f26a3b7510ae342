/*
 * Drives the department search screen under Robolectric, with TestSupport.startServer called
 * before each test. Each test types into mSearchInputView and waits for the list adapter or the
 * no-match tip to settle. It then checks the rows, their highlight spans, the visibility of
 * mNoneTv and mContentView, and the intent a tap starts. setUp creates the screen from the intent
 * the launcher would use, and tearDown destroys the controller so no activity outlives its test.
 */
package com.health.patient.departmentlist.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.departmentlist.detail.DepartmentDetailActivity;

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
public class SearchDepartmentActivityTest {

    private ActivityController<SearchDepartmentActivity> mController;
    private SearchDepartmentActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // started as the host starts the app: the manifest's launcher activity
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // The whole class assumes the launcher activity is the search screen, so each test fails
        // at once if the manifest resolves to another one.
        assertEquals(SearchDepartmentActivity.class.getName(), info.activityInfo.name);
        // setup() runs create, start and resume, so the views exist and a search can be typed
        // straight away.
        mController = Robolectric.buildActivity(SearchDepartmentActivity.class,
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
        mActivity = mController.get();
        mList = (RecyclerView) mActivity.findViewById(R.id.secondary_department_list_view);
    }

    @After
    public void tearDown() {
        mController.destroy();
    }

    @Test
    public void searchesByNameAndOpensTheTappedDepartment() throws Exception {
        assertTrue(mActivity.mSearchInputView.isShown());
        mActivity.mSearchInputView.setText("内科");
        // Setting the text starts the search by itself. The wait is needed because the three rows
        // for this name only appear once the reply has been handled.
        TestSupport.waitFor(() -> mList.getAdapter().getItemCount() == 3);
        // Forces a layout pass so the RecyclerView binds its rows before getChildAt reads them.
        TestSupport.layout(mActivity);
        TextView first = (TextView) mList.getChildAt(0);
        assertEquals("内科", first.getText().toString());
        // Exactly one ForegroundColorSpan over the first two characters means the matched term is
        // highlighted as a single span.
        assertEquals(1, ((Spanned) first.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        assertEquals(View.GONE, mActivity.mNoneTv.getVisibility());

        first.performClick();
        // Takes the intent the row tap started. The id and name extras come from the tapped
        // department.
        Intent detail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(DepartmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("deptId"));
        assertEquals("内科", detail.getStringExtra("deptName"));

        // The cancel button closes the whole screen, not just the typed text.
        mActivity.findViewById(R.id.search_cancel).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void searchesAgainForTextTypedWhileARequestWasPending() throws Exception {
        // The second text is set while the first search may still be pending. Expecting the three
        // rows of "内科" checks that the later text is the one searched.
        mActivity.mSearchInputView.setText("心");
        mActivity.mSearchInputView.setText("内科");
        TestSupport.waitFor(() -> mList.getAdapter().getItemCount() == 3);
        // a body that is not JSON counts as a failed request
        new SearchDepartmentPresenterImpl(mActivity, mActivity).onSuccess("<html>");
    }

    @Test
    public void showsTheTipForNoMatchClearsOnEmptyTextAndSearchesAfterAFailure() throws Exception {
        mActivity.mSearchInputView.setText("牙科");
        TestSupport.waitFor(() -> mActivity.mNoneTv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mActivity.mContentView.getVisibility());
        Spanned tip = (Spanned) mActivity.mNoneTv.getText();
        // The tip is the formatted string with the term wrapped in single quotes. The color span
        // checked below covers only the term, without the quotes.
        assertEquals(mActivity.getString(R.string.search_none_tips, "'牙科'"), tip.toString());
        ForegroundColorSpan span = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals("牙科", tip.subSequence(tip.getSpanStart(span), tip.getSpanEnd(span)).toString());
        assertEquals(mActivity.getResources().getColor(R.color.primary), span.getForegroundColor());

        // The tip hides and the content shows again with no wait, so empty text is handled at once
        // rather than through a request.
        mActivity.mSearchInputView.setText("");
        assertEquals(View.GONE, mActivity.mNoneTv.getVisibility());
        assertEquals(View.VISIBLE, mActivity.mContentView.getVisibility());

        // blank text is sent as an empty name, which the server refuses
        mActivity.mSearchInputView.setText(" ");
        // The toast is the only sign that the failure was reported. The search after it must still
        // fill the list.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        mActivity.mSearchInputView.setText("外科");
        TestSupport.waitFor(() -> mList.getAdapter().getItemCount() == 2);
    }
}
