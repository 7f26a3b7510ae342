/*
 * Searches departments while the user types. Each text change either starts a search or clears the
 * results, which are shown in a SecondaryDepartmentListFragment in the content frame, with a
 * highlighted "none" tip when nothing matches. At most one request is in flight, tracked by
 * inRequesting; when its response or failure arrives, the current text is compared with
 * mOldKeyWord and a new search starts if they differ. Tapping a department goes through the
 * presenter to DepartmentDetailActivity.
 */
package com.health.patient.departmentlist.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.departmentlist.detail.DepartmentDetailActivity;
import com.health.patient.departmentlist.secondary.SecondaryDepartmentListFragment;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExEditText;

import java.lang.reflect.Method;
import java.util.List;

public class SearchDepartmentActivity extends PatientBaseActivity implements SearchDepartmentContract.SearchDepartmentView, SecondaryDepartmentListFragment.OnDepartmentClickedListener {

    /**
     * Kept as an int because it is passed to String.indexOf(int) and lastIndexOf(int).
     */
    private static final int SINGLE_QUOTE = '\'';
    protected Method failCallMethod;

    @BindView(com.seldafen.R.id.search_ex_edit_text)
    ExEditText mSearchInputView;
    @BindView(R.id.content)
    FrameLayout mContentView;
    @BindView(com.health.im.R.id.none_tv)
    TextView mNoneTv;

    private SecondaryDepartmentListFragment mFragment;
    private SearchDepartmentContract.SearchDepartmentPresenter mPresenter;
    private String mOldKeyWord;
    /**
     * Set in searchDepartment and cleared only by refreshUI or setHttpException.
     */
    private boolean inRequesting = false;
    private final Object SearchLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_department);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView() {
        mFragment = new SecondaryDepartmentListFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment lives in the content frame, which is the same view hidden and shown around
        // the none tip.
        transaction.replace(R.id.content, mFragment);
        transaction.commit();
        mSearchInputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    searchDepartment(s.toString().trim());
                } else {
                    // Clearing happens at once even if a request is pending. When that response
                    // arrives, refreshUI sees the empty text and clears the list again.
                    mNoneTv.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                    if (mFragment != null) {
                        mFragment.clearAll();
                    }
                }
            }
        });
    }

    private void initData() {
        mPresenter = new SearchDepartmentPresenterImpl(this, this);
    }

    @Override
    public void gotoDepartmentDetailActivity(String deptId, String deptName) {
        Bundle bundle = new Bundle();
        bundle.putString(DepartmentDetailActivity.INTENT_PARAMS_DEPT_ID, deptId);
        bundle.putString(DepartmentDetailActivity.INTENT_PARAMS_DEPT_NAME, deptName);
        startActivityBase(DepartmentDetailActivity.class, bundle);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshUI(List<DepartmentInfo> data) {
        synchronized (SearchLock) {
            inRequesting = false;
        }
        // The text is read again because the user may have typed while the request was pending.
        String newInputText = mSearchInputView.getText().toString().trim();
        // For example, a search for "ca" is pending when the user types "car". The "ca" response
        // arrives, "car" differs from "ca", so a new search starts and the "ca" results are never
        // shown.
        if (newInputText.length() > 0 && !newInputText.equals(mOldKeyWord)) {
            searchDepartment(newInputText);
        } else if (StringUtil.isEmpty(newInputText)) {
            mFragment.clearAll();
            mNoneTv.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        } else {
            // The text equals mOldKeyWord here, so the data matches what is on screen. The filter
            // string is handed to the fragment along with the results.
            mFragment.setFilterStr(newInputText);
            mFragment.alertData(data);
            if (data.isEmpty()) {
                mNoneTv.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
                // The keyword is wrapped in single quotes so that highlightNoneTips can find its
                // bounds.
                String orgStr = getString(R.string.search_none_tips, "'" + newInputText + "'");
                mNoneTv.setText(highlightNoneTips(newInputText, orgStr));
            } else {
                mNoneTv.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setHttpException() {
        synchronized (SearchLock) {
            inRequesting = false;
        }
        // Text typed while the failed request was pending is searched now.
        String newInputText = mSearchInputView.getText().toString().trim();
        if (newInputText.length() > 0 && !newInputText.equals(mOldKeyWord)) {
            searchDepartment(newInputText);
        }
    }

    /**
     * Only one request runs at a time. A keyword typed meanwhile is not queued; refreshUI or
     * setHttpException picks it up by comparing with mOldKeyWord.
     */
    private void searchDepartment(String keyWord) {
        synchronized (SearchLock) {
            if (inRequesting) {
                return;
            }
        }
        synchronized (SearchLock) {
            inRequesting = true;
        }
        // This is the keyword of the request now in flight, which refreshUI and setHttpException
        // compare against.
        mOldKeyWord = keyWord;
        mPresenter.searchDepartment(keyWord);
    }

    private SpannableString highlightNoneTips(String filterStr, String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (!StringUtil.isEmpty(filterStr)) {
            // The span runs from just after the first quote up to the last quote. For "x'abc'y",
            // start is 1 and end is 5, so characters 2 to 4 ("abc") are colored.
            int start = orgStr.indexOf(SINGLE_QUOTE);
            int end = orgStr.lastIndexOf(SINGLE_QUOTE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @OnClick(R.id.search_cancel)
    public void onCancelBtnClick() {
        finish();
    }

    @Override
    public void onDepartmentClicked(DepartmentInfo data) {
        // The fragment reports clicks through OnDepartmentClickedListener, and navigation is left
        // to the presenter.
        mPresenter.handleDepartmentClickedEvent(data);
    }
}
