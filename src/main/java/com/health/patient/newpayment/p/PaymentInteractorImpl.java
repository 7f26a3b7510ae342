/*
 * Adapts the HTTP utility's HttpRequestListener to PaymentContract's listener: each request
 * carries the current user's token, read at call time, each success maps to its own success
 * method, and both failures map to onRequestPaymentFailure with the message only, dropping the
 * code.
 */
package com.health.patient.newpayment.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpayment.PaymentContract;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the payment and order requests and passes the raw responses on as strings.
 */
public class PaymentInteractorImpl implements PaymentContract.PaymentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public PaymentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                           String confirmCode, final PaymentContract.HttpRequestListener listener) {
        // All six payment arguments pass through unchanged; the token is added last.
        mRequest.requestPayment(orderId, channelId, channelType, dealSrc, cost, confirmCode,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                // The raw response goes on unparsed; PaymentPresenterImpl turns it into a Payment.
                listener.onRequestPaymentSuccess(response);
            }

            @Override
            public boolean onFailure(int code, String message) {
                listener.onRequestPaymentFailure(message);
                return true;
            }
        });
    }

    @Override
    public void createAppointmentOrder(String infoId, String doctorGuid, final PaymentContract.HttpRequestListener listener) {
        mRequest.createAppointmentOrder(infoId, doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                // Order success has its own callback, so the presenter parses this reply as an
                // Order, not a Payment.
                listener.onRequestOrderSuccess(response);
            }

            @Override
            public boolean onFailure(int code, String message) {
                // An order failure reaches the view the same way as a payment failure.
                listener.onRequestPaymentFailure(message);
                // Returns true on every failure, as the payment request does.
                return true;
            }
        });
    }
}
