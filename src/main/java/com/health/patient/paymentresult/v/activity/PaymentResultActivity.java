/*
 * Loads the payment result for one order and shows it as a single card. Setup runs in a fixed
 * order: read the activity configuration, read the order parameters from the intent extras, create
 * the card actions, then create the presenter and start the request. When a result arrives,
 * result_flag selects a success card ("0") or a failure card ("1"), and the list is cleared and
 * refilled. Card clicks come back through shared ViewAction listeners. These read the data stored
 * on the clicked card's provider and act on the chosen action.
 */
package com.health.patient.paymentresult.v.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.Action;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.patient.paymentresult.v.PaymentResultFailureProvider;
import com.health.patient.paymentresult.v.PaymentResultSuccessProvider;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PaymentResultActivity
        extends PatientBaseActivity
        implements PaymentResultContract.PaymentResultView {
    private static final String TAG = PaymentResultActivity.class.getSimpleName();
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private MaterialListView mListView;
    private String mOrderId;
    private String mDealSrc;
    private String mChannelType;
    private String mCost;
    /**
     * Cards for the current result; each success callback resets and refills this list, then hands
     * it to the adapter.
     */
    private List<Card> mCardList = new ArrayList<>();
    private List<String> mActivityConfigs;
    /**
     * The four click actions are created once in initView and attached to every new card; the
     * dialer action goes on the failure card, the other three on the success card's buttons.
     */
    private ViewAction mDialerAction;
    private ViewAction mLeftAction;
    private ViewAction mRightAction;
    private ViewAction mSingleAction;
    private PaymentResultContract.PaymentResultPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_payment_result);
    }

    /**
     * Runs when setContentView in onCreate installs the layout; the order matters because initData
     * sends the request with the fields that analysisBundleExtras fills in.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisActivityConfig();
        analysisBundleExtras();
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void getPaymentResultSuccess(PaymentSuccess paymentSuccess) {
        // The adapter and the card list are both cleared, so a repeated result replaces the card
        // instead of adding a second one.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        String result_flag = paymentSuccess.getResult_flag();
        // Example: result_flag "0" builds the success card and "1" the failure card; any other
        // value is logged and leaves the list empty.
        if (TextUtils.equals("0", result_flag)) {
            buildPaymentResultSuccessCards(paymentSuccess);
        } else if (TextUtils.equals("1", result_flag)) {
            buildPaymentResultFailureCards(paymentSuccess);
        } else {
            Logger.w("unknow type");
        }
        mListView.getAdapter().addAll(mCardList);
    }

    @Override
    public void getPaymentResultFailure(String msg) {

    }

    private void analysisActivityConfig() {
        mActivityConfigs = PatientUtil.getActivityConfigs(this, PaymentResultActivity.class.getSimpleName());
    }

    private void analysisBundleExtras() {
        Bundle data = getIntent().getExtras();
        // Without extras the four order fields stay null, and initData still sends the request
        // with them.
        if (data == null) {
            Logger.w(TAG, "bundle is null");
            return;
        }
        mOrderId = data.getString("order_id");
        mDealSrc = data.getString("deal_src");
        mChannelType = data.getString("channel_type");
        mCost = data.getString("cost");
    }

    private void initView() {
        mListView = mPullToRefreshMaterialListView.getRefreshableView();
        mDialerAction = new ViewAction(this);
        // Opens the dialer with the customer-service number stored on the clicked card's data.
        mDialerAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                PaymentSuccess paymentSuccess = getPaymentSuccess(card);
                if (paymentSuccess != null) {
                    IntentUtils.gotoDialerActivity(PaymentResultActivity.this, paymentSuccess.getKf_telephone());
                }
            }
        });
        mSingleAction = new ViewAction(this);
        mSingleAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                PaymentSuccess paymentSuccess = getPaymentSuccess(card);
                if (paymentSuccess != null) {
                    // The single button and the left button both map to action index 0, and the
                    // right button to index 1, matching how the success provider labels them.
                    handleActionEvent(paymentSuccess, 0);
                }
            }
        });
        mLeftAction = new ViewAction(this);
        mLeftAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                PaymentSuccess paymentSuccess = getPaymentSuccess(card);
                if (paymentSuccess != null) {
                    handleActionEvent(paymentSuccess, 0);
                }
            }
        });
        mRightAction = new ViewAction(this);
        mRightAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                PaymentSuccess paymentSuccess = getPaymentSuccess(card);
                if (paymentSuccess != null) {
                    handleActionEvent(paymentSuccess, 1);
                }
            }
        });
    }

    @NonNull
    private PaymentSuccess getPaymentSuccess(Card card) {
        Object cardProvider = card.getProvider();
        // the failure card carries its data in a different provider type
        if (cardProvider instanceof PaymentResultFailureProvider) {
            return ((PaymentResultFailureProvider) cardProvider).getPaymentFailure();
        }
        PaymentResultSuccessProvider provider = (PaymentResultSuccessProvider)cardProvider;
        return provider.getPaymentSuccess();
    }

    private void initData() {
        mPresenter = new PaymentResultPresenterImpl(this, this);
        syncData();
    }

    private void syncData() {
        // Passes the order id, deal source, channel type and cost from the extras, in the order
        // the presenter expects.
        mPresenter.getPaymentResult(mOrderId, mDealSrc, mChannelType, mCost);
    }

    private void buildPaymentResultSuccessCards(PaymentSuccess paymentSuccess) {
        if (paymentSuccess != null) {
            if (!TextUtils.isEmpty(paymentSuccess.getHead_text())) {
                // A non-empty head text is passed to decodeSystemTitle with the back click
                // listener; an empty one skips that call.
                decodeSystemTitle(paymentSuccess.getHead_text(), backClickListener);
            }

            // The actions bind to the same button ids the success provider labels, so this layout
            // must contain those ids for clicks to reach the listeners.
            Card card = new Card.Builder(this)
                    .setTag("PAYMENT_RESULT_SUCCESS")
                    .withProvider(new PaymentResultSuccessProvider())
                    .setLayout(com.galberex.center.R.layout.activity_payment_success_card)
                    .setPaymentSuccess(paymentSuccess)
                    .addAction(com.galberex.center.R.id.single_btn, mSingleAction)
                    .addAction(com.galberex.center.R.id.left_btn, mLeftAction)
                    .addAction(com.galberex.center.R.id.right_btn, mRightAction)
                    .endConfig()
                    .build();
            mCardList.add(card);
        }
    }

    private void buildPaymentResultFailureCards(PaymentSuccess paymentSuccess) {
        if (paymentSuccess != null) {
            if (!TextUtils.isEmpty(paymentSuccess.getHead_text())) {
                decodeSystemTitle(paymentSuccess.getHead_text(), backClickListener);
            }
            // The dialer action is bound to the telephone text view, so tapping the number opens
            // the dialer.
            Card card = new Card.Builder(this)
                    .setTag("PAYMENT_RESULT_FAILURE")
                    .withProvider(new PaymentResultFailureProvider())
                    .setLayout(com.galberex.center.R.layout.activity_payment_failure_card)
                    .setPaymentFailure(paymentSuccess)
                    .addAction(com.galberex.center.R.id.customer_service_tel, mDialerAction)
                    .endConfig()
                    .build();
            mCardList.add(card);
        }
    }

    private void handleActionEvent(PaymentSuccess paymentSuccess, int index) {
        // Takes the action at the clicked button's index; deal_src is parsed as an integer, and
        // only the value 3 is handled.
        Action action = paymentSuccess.getAction().get(index);
        if (action == null) {
            Logger.w("action is null");
            return;
        }
        int deal_src = Integer.parseInt(action.getDeal_src());
        String type = action.getType();
        switch (deal_src) {
            case 3:
                // For deal_src 3, type "0" opens the appointment detail when an appointment id
                // exists, type "1" opens a single chat using getDoctor_xbkp, and any other type is
                // logged.
                if (TextUtils.equals(type, "0")) {
                    if (TextUtils.isEmpty(paymentSuccess.getAppointment_id())) {
                        Logger.w("appointment is null");
                    } else {
                        IntentUtils.gotoScheduleAppointmentDetailActivity(PaymentResultActivity.this,
                                paymentSuccess.getAppointment_id(), null);
                    }
                } else if (TextUtils.equals(type, "1")) {
                    SingleChatActivity.launch(this, paymentSuccess.getDoctor_xbkp(), "");
                } else {
                    Logger.w(TAG, "Untreated type");
                }
                break;
            default:
                break;

        }
    }
}
