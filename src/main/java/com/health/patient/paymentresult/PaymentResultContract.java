/*
 * Declares the four roles of the payment-result screen: a view that shows progress and results, a
 * presenter the view calls with the order parameters, an interactor that runs the request, and a
 * listener that carries raw responses back.
 */
package com.health.patient.paymentresult;

import com.health.patient.paymentresult.m.PaymentSuccess;

public class PaymentResultContract {
    public interface PaymentResultView {
        void showProgress();

        void hideProgress();

        void getPaymentResultSuccess(PaymentSuccess paymentSuccess);

        void getPaymentResultFailure(String msg);
    }

    public interface PaymentResultPresenter {
        void getPaymentResult(String order_id, String type, String channel_type, String cost);
    }

    public interface HttpRequestListener {
        void onRequestPaymentResultSuccess(String response);

        void onRequestPaymentResultFailure(String msg);
    }

    public interface PaymentResultInteractor {
        void getPaymentResult(String order_id, String type, String channel_type, String cost, HttpRequestListener listener);
    }
}
