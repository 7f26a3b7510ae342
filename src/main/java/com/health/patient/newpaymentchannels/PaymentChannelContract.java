package com.health.patient.newpaymentchannels;

import com.health.patient.newpaymentchannels.m.ChannelList;

/**
 * Groups the view, presenter and interactor roles of the channel picker, plus the listener the
 * interactor uses to hand the raw response back.
 */
public class PaymentChannelContract {
    public interface PaymentChannelView {
        void showProgress();

        void hideProgress();

        void getPaymentChannelSuccess(ChannelList model);

        void getPaymentChannelFailure(String message);
    }

    public interface PaymentChannelPresenter {
        void getPaymentChannel(String dealSrc, String cardId);
    }

    public interface HttpRequestListener {
        void onRequestPaymentChannelSuccess(String response);

        void onRequestPaymentChannelFailure(String message);
    }

    public interface PaymentChannelInteractor {
        void getPaymentChannel(String dealSrc, String cardId, HttpRequestListener listener);
    }
}
