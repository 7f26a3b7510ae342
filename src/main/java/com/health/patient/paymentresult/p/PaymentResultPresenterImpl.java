/*
 * Drives the payment-result request between the view and the interactor. getPaymentResult shows
 * progress and passes this presenter as the listener, so the interactor's callbacks come back
 * here, and both callbacks hide progress before they report. A success body is parsed as JSON and
 * its "data" object is mapped to PaymentSuccess. The view then gets either that object or a
 * failure message.
 */
package com.health.patient.paymentresult.p;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PaymentResultPresenterImpl implements PaymentResultContract.PaymentResultPresenter,
        PaymentResultContract.HttpRequestListener {
    private static final String TAG = PaymentResultPresenterImpl.class.getSimpleName();
    private PaymentResultContract.PaymentResultInteractor mInteractor;
    private PaymentResultContract.PaymentResultView mView;
    /**
     * Holds the last mapped result; each success callback overwrites it.
     */
    private PaymentSuccess mPaymentSuccess;

    public PaymentResultPresenterImpl(Context context, PaymentResultContract.PaymentResultView view) {
        mView = view;
        mInteractor = new PaymentResultInteractorImpl(context);
    }

    @Override
    public void getPaymentResult(String order_id, String type, String channel_type, String cost) {
        mView.showProgress();
        mInteractor.getPaymentResult(order_id, type, channel_type, cost, this);
    }

    @Override
    public void onRequestPaymentResultSuccess(String response) {
        try {
            // Progress is hidden before parsing, so it is dismissed on every path, including the
            // catch branch.
            mView.hideProgress();
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // Only the "data" object is mapped. A null mapping is logged and reported as a failure.
            mPaymentSuccess = JSonUtils.parseObjectWithoutException(
                    dataObject.toJSONString(), PaymentSuccess.class);
            if (mPaymentSuccess == null) {
                Logger.d(TAG, "mPaymentSuccess is null result = " + response);
                // The failure text is the top-level "message" field, which is null when the body
                // has no such field.
                mView.getPaymentResultFailure(jsonObject.getString("message"));

            } else {
                mView.getPaymentResultSuccess(mPaymentSuccess);


            }
        } catch (NullPointerException | JSONException e) {
            // A missing "data" object or a body that is not JSON lands here, reported as a failure.
            Logger.e(TAG, "exception:" + e.getMessage());
            mView.getPaymentResultFailure(e.getMessage());
        }
    }

    @Override
    public void onRequestPaymentResultFailure(String msg) {
        mView.hideProgress();
        mView.getPaymentResultFailure(msg);
    }
}
