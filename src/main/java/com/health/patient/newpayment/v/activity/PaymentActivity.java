/*
 * Runs an order's payment in steps that hand off through activity results. A GetOrderEvent
 * supplies the cost and order ID and opens the channel picker (request 100). The chosen channel
 * type then decides the next step: type "0" first collects an SMS code (request 300), and type "1"
 * asks the presenter for a charge at once. The presenter's success callback either opens the
 * result screen or starts the Ping++ payment screen (request 200), whose outcome leads to the
 * result screen or to a dialog. The protected fields are shared state filled in across these
 * callbacks, and mDealSrc and mCardId are read but never assigned in this class.
 */
package com.health.patient.newpayment.v.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.IntentUtils;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.m.Payment;
import com.health.patient.newpayment.p.PaymentPresenterImpl;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

abstract public class PaymentActivity extends PatientBaseActivity implements PaymentContract.PaymentView {
    private static final String TAG = PaymentActivity.class.getSimpleName();

    /**
     * Holds the strings that PatientUtil returns for this class's simple name, looked up once when
     * the content is set.
     */
    private List<String> mActivityConfigs;

    /**
     * 支付交易源
     */
    protected String mDealSrc;

    /**
     * Built on first use and then kept, so repeated failures reuse one dialog.
     */
    private Dialog mPaymentPromptDialog;
    private Dialog mWXInvalidDialog;

    private PaymentContract.PaymentPresenter mPresenter;

    /**
     * 订单费用
     */
    protected String mCost;

    /**
     * 订单ID
     */
    protected String mOrderId;

    /**
     * 支付渠道ID
     */
    protected String mChannelId;

    /**
     * 支付渠道类型
     */
    protected String mChannelType;

    /**
     * 银行卡ID
     */
    protected String mCardId;

    /**
     * 短信验证码
     */
    protected String mConfirmCode;

    /**
     * Runs once setContentView has placed the layout, so the presenter exists before any event or
     * activity result can need it.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisActivityConfig();
        initData();
    }

    @Override
    public void onEventMainThread(Object o) {
        if (o instanceof GetOrderEvent) {
            GetOrderEvent event = (GetOrderEvent)o;
            Order order = event.mOrder;

            // Cost and order ID are stored before the picker opens, because every later payment
            // request reads them from these fields.
            mCost = order.getCost();
            mOrderId = order.getOrder_id();
            gotoPaymentChannelActivity();
        } else {
            super.onEventMainThread(o);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out, is only logged, so the
        // flow stops at that step.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Each code matches a startActivityForResult call below: 100 is the channel
                // picker, 200 the Ping++ screen and 300 the SMS code screen.
                case 100:
                    getPaymentChannel(data);
                    break;

                case 200:
                    handlePingPaymentResults(data);
                    break;

                case 300:
                    requestCardPayment(data);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            Logger.e("resultCode = " + resultCode);
        }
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
    public void getPaymentSuccess(Payment payment) {
        // mChannelType was set in getPaymentChannel; type "0" goes straight to the result screen,
        // while type "1" still has to pay through the charge the presenter returned.
        if (TextUtils.isEmpty(mChannelType)) {
            Logger.w("mChannelType is null");
        } else if (TextUtils.equals(mChannelType, "0")) {
            IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);
        } else if (TextUtils.equals(mChannelType, "1")) {
            // The library activity shares this class's simple name, so it is named in full.
            Intent intent = new Intent(this, com.pingplusplus.android.PaymentActivity.class);
            intent.putExtra(com.pingplusplus.android.PaymentActivity.EXTRA_CHARGE, payment.getCharge());
            startActivityForResult(intent, 200);
        } else {
            Logger.w("Unknown payment channel");
        }
    }

    @Override
    public void getPaymentFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    private void analysisActivityConfig() {
        mActivityConfigs = PatientUtil.getActivityConfigs(this, PaymentActivity.class.getSimpleName());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The activity serves as both the context and the view that the presenter calls back.
        mPresenter = new PaymentPresenterImpl(this, this);
    }

    private void gotoPaymentChannelActivity() {
        Intent intent = new Intent(this, PaymentChannelActivity.class);
        Bundle  bd = new Bundle();
        // These keys are the ones PaymentChannelActivity.analysisBundleExtras reads.
        bd.putString("deal_src", mDealSrc);
        bd.putString("card_id", mCardId);
        intent.putExtras(bd);
        startActivityForResult(intent, 100);
    }

    private void getPaymentChannel(Intent intent) {
        // "channel" is the key that PaymentChannelActivity's item click puts in its result.
        Channel channel = (Channel)intent.getExtras().getSerializable("channel");
        if (null == channel) {
            Logger.w(TAG, "channel is null");
        } else {
            // Stored because getPaymentSuccess and requestCardPayment read them in later
            // callbacks.
            mChannelId = channel.getChannelId();
            mChannelType = channel.getChannelType();

            if (TextUtils.equals(mChannelType, "0")) {
                //跳到输入完整银行卡的界面,获取短信验证码
                gotoVerifyPayMsgInfoActivity();
            } else if (TextUtils.equals(mChannelType, "1")) {
                //切换到ping通道支付
                mConfirmCode = intent.getExtras().getString("verify_msg");

                // For type "1" the presenter is called with no SMS step in between.
                mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);

            } else {
                Logger.w("unknow type");
            }
        }
    }

    private void handlePingPaymentResults(Intent data) {
        /** 支付页面返回处理 */

        //         支付结果成功，弹出支付结果
        //         支付结果失败或者取消，弹出对话框提示

        String result = data.getExtras().getString("pay_result");
        /**
         * 支付失败，接收返回的错误代码及说明
         */
        String errorMessage = data.getExtras().getString("error_msg"); // 错误信息
        // getInt gives 0 when the key is absent.
        int extraMessage = data.getExtras().getInt("extra_msg"); // 错误代码

        Logger.d(TAG, "PING++ payment message: result: " + result + ", errorMsg: " + errorMessage + ", extraMsg: " + extraMessage);
        // Only "success" leads to the result screen, and finish removes this screen from the back
        // stack; "invalid" and any other value, null included, end in a dialog instead.
        if (TextUtils.equals("success", result)) {
            IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);

            finish();
        } else if(TextUtils.equals("invalid", result)) {
            /**
             * 调用了微信支付，但是设备里并没安装微信。
             */
            showWXInvalidDialog();
        } else {
            showPaymentPrompt();
        }

    }

    private void requestCardPayment(Intent intent) {
        // "verify_msg" comes back from the SMS code screen; if it is empty, nothing is requested
        // and the flow stops with only a log line.
        mConfirmCode = intent.getExtras().getString("verify_msg");
        if (TextUtils.isEmpty(mConfirmCode)) {
            Logger.w("Card payment verification code is empty");
        } else {
            mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
        }
    }

    private void showWXInvalidDialog() {
        // The first call builds the dialog through showCommonDialog and stores it; later calls
        // only show the stored dialog again.
        if (null == mWXInvalidDialog) {
            String title = getString(R.string.common_dialog_title);
            String msg = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            String btnStr=getString(com.xbcx.library.R.string.dialog_i_know);
            mWXInvalidDialog=MyDialogFactory.getDialogFactory().showCommonDialog(this,title, msg, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWXInvalidDialog.dismiss();
                }
            }, null);
        } else {
            mWXInvalidDialog.show();
        }
    }

    private void gotoVerifyPayMsgInfoActivity() {
        Bundle bundle = new Bundle();
        // The screen's result comes back under request code 300 and is handled by
        // requestCardPayment.
        bundle.putString("cashier:card_id", mCardId);
        bundle.putString("from_type", "payment");
        bundle.putString("cashier:type", "3");
        Intent intent = new Intent(this, VerifyPayMsgInfoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 300);
    }

    public void showPaymentPrompt() {

        // Built once; unlike showWXInvalidDialog, show() runs on every call, the first one
        // included.
        if (null == mPaymentPromptDialog) {
            mPaymentPromptDialog=MyDialogFactory.getDialogFactory().showCommonDialog(this,getString(com.health.im.R.string.prompt),getString(com.galberex.center.R.string.dailog_payment_msg),getString(com.evtario.appbase.R.string.common_cancel),
                    getString(com.galberex.center.R.string.dailog_btn_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first listener dismisses the dialog and also closes this activity; the
                    // second only dismisses it, leaving the screen open for another try.
                    mPaymentPromptDialog.dismiss();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPaymentPromptDialog.dismiss();
                }
            }, 0, com.health.im.R.color.primary);
        }

        mPaymentPromptDialog.show();
    }
}
