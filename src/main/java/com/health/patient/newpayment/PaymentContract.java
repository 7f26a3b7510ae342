package com.health.patient.newpayment;

import com.evtario.patientbase.bean.Order;
import com.health.patient.newpayment.m.Payment;

/**
 * Groups the view, presenter and interactor roles of paying an order, plus the listener the
 * interactor uses to hand the raw responses back. Creating the appointment order goes through the
 * same roles.
 */
public class PaymentContract {
    public interface PaymentView {
        void showProgress();

        void hideProgress();

        void getPaymentSuccess(Payment payment);

        /**
         * A failed payment or order request; the message is shown to the user.
         */
        void getPaymentFailure(String message);

        void createOrderSuccess(Order order);
    }

    public interface PaymentPresenter {
        void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost, String confirmCode);

        void createAppointmentOrder(String infoId, String doctorGuid);
    }

    public interface HttpRequestListener {
        void onRequestPaymentSuccess(String response);

        void onRequestPaymentFailure(String message);

        void onRequestOrderSuccess(String response);
    }

    public interface PaymentInteractor {
        void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                        String confirmCode, HttpRequestListener listener);

        void createAppointmentOrder(String infoId, String doctorGuid, HttpRequestListener listener);
    }
}
