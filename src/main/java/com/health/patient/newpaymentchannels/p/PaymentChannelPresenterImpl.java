/*
 * Sits between the channel screen and the interactor. It shows progress, starts the request and
 * passes itself as the listener. On a reply it hides progress, parses the "data" object into a
 * ChannelList and reports either the model or a failure message to the view.
 */
package com.health.patient.newpaymentchannels.p;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PaymentChannelPresenterImpl implements PaymentChannelContract.PaymentChannelPresenter, PaymentChannelContract.HttpRequestListener {
    private static final String TAG = PaymentChannelPresenterImpl.class.getSimpleName();

    private ChannelList mModel;
    private PaymentChannelContract.PaymentChannelView mView;
    private PaymentChannelContract.PaymentChannelInteractor mInteractor;

    public PaymentChannelPresenterImpl(Context context, PaymentChannelContract.PaymentChannelView view) {
        mView = view;
        mInteractor = new PaymentChannelInteractorImpl(context);
    }

    @Override
    public void getPaymentChannel(String dealSrc, String cardId) {
        // Progress is shown before the request, and both callbacks hide it, whichever way the
        // request ends.
        mView.showProgress();
        mInteractor.getPaymentChannel(dealSrc, cardId, this);
    }

    @Override
    public void onRequestPaymentChannelSuccess(String response) {
        try {
            mView.hideProgress();

            JSONObject object = JSONObject.parseObject(response);
            // If "data" is absent this yields null, and data.toJSONString then throws a
            // NullPointerException, which the catch below turns into a failure.
            JSONObject data = object.getJSONObject("data");

            mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), ChannelList.class);

            // A response that does not parse is logged and reported as a failure.
            if (null == mModel) {
                Logger.d(TAG, "model is null result = " + response);
                // The failure text is taken from the top-level "message" field of the same
                // response.
                mView.getPaymentChannelFailure(object.getString("message"));
            } else {
                mView.getPaymentChannelSuccess(mModel);
            }
        } catch (NullPointerException | JSONException ex) {
            // ex.getMessage() may be null, and that null is passed on to the view as it is.
            Logger.e(TAG, "exception:" + ex.getMessage());
            mView.getPaymentChannelFailure(ex.getMessage());
        }
    }

    @Override
    public void onRequestPaymentChannelFailure(String message) {
        mView.hideProgress();
        mView.getPaymentChannelFailure(message);
    }

}
