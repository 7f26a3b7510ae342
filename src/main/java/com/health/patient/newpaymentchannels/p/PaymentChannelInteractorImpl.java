/*
 * Fetches the list of payment channels for a deal source and card ID over HTTP, sending the
 * current user's token with the request. The raw response string or the failure message is passed
 * unchanged to the contract listener, which does the parsing.
 */
package com.health.patient.newpaymentchannels.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentChannelInteractorImpl implements PaymentChannelContract.PaymentChannelInteractor {
    private static final String TAG = PaymentChannelInteractorImpl.class.getSimpleName();

    private final EvtarioHttpRequestUtil mRequest;

    public PaymentChannelInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentChannel(
            String dealSrc,
            String cardId,
            final PaymentChannelContract.HttpRequestListener listener) {
        // The token is read when each request is made, so a change of user between requests takes
        // effect.
        mRequest.getChannelInfoList(dealSrc, cardId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                listener.onRequestPaymentChannelSuccess(response);
            }

            @Override
            public boolean onFailure(int code, String message) {
                // Only the message is forwarded to the listener; the numeric code is dropped.
                listener.onRequestPaymentChannelFailure(message);

                return true;
            }
        });
    }


}
