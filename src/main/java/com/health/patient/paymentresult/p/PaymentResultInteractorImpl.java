/*
 * Sends the payment-result query over HTTP and passes the outcome to the contract's listener. Each
 * call sends the four order parameters plus the current user's token, which is read at call time.
 * It turns the HTTP library's callback into the contract's success and failure methods.
 */
package com.health.patient.paymentresult.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.paymentresult.PaymentResultContract;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentResultInteractorImpl implements PaymentResultContract.PaymentResultInteractor {
    private static final String TAG = PaymentResultInteractorImpl.class.getSimpleName();
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentResultInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentResult(String order_id, String type, String channel_type, String cost, final PaymentResultContract.HttpRequestListener listener) {
        mRequest.getPaymentResultInfo(order_id, type, channel_type, cost, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                listener.onRequestPaymentResultSuccess(response);
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                listener.onRequestPaymentResultFailure(msg);
                // The error code is dropped here; only the message reaches the contract listener.
                return true;
            }
        });
    }
}
