package com.evtario.patientbase;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.galberex.center.R;

import de.greenrobot.event.EventBus;

/**
 * Base of every screen: binds the ButterKnife views once the content is set, receives the default
 * EventBus's events on the main thread, and offers the title, loading view and navigation helpers.
 */
public class PatientBaseActivity extends FragmentActivity {

    protected Context mContext;
    private ProgressDialog mLoadingDialog;
    private View.OnClickListener mTitleBackListener;

    protected final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissLoadingView();
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
    }

    public void onEventMainThread(Object event) {
        // events that a screen does not handle are ignored
    }

    /**
     * Shows the title in the action bar, whose home button then calls the given listener.
     */
    protected void decodeSystemTitle(String title, View.OnClickListener backListener) {
        setTitle(title);
        mTitleBackListener = backListener;
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(backListener != null);
        }
    }

    /**
     * Titles a screen with its "intent_title" extra, or with its own title when there is none.
     */
    protected void decodeIntentTitle() {
        String title = getIntent().getStringExtra("intent_title");
        decodeSystemTitle(title == null ? String.valueOf(getTitle()) : title, backClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && mTitleBackListener != null) {
            mTitleBackListener.onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLoadingView() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.loading));
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void startActivityBase(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
