/*
 * Acts both as the presenter the view calls and as the listener the interactor answers, so each
 * request it starts comes back to one of its three callbacks. A reply whose data yields no bean
 * only hides progress and logs; the view then gets neither a success nor a failure call.
 */
package com.health.patient.newpayment.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Order;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.m.Payment;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.util.Logger;

/**
 * Turns the payment and order responses into beans for the view. Progress is shown before each
 * request and hidden on both the success and failure paths.
 */
public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter, PaymentContract.HttpRequestListener {
    private static final String TAG = PaymentPresenterImpl.class.getSimpleName();

    private final PaymentContract.PaymentView mView;
    private final PaymentContract.PaymentInteractor mInteractor;

    public PaymentPresenterImpl(Context context, PaymentContract.PaymentView view) {
        mView = view;
        // Each presenter builds its own interactor from the context, and with it its own HTTP
        // utility.
        mInteractor = new PaymentInteractorImpl(context);
    }

    @Override
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost, String confirmCode) {
        mView.showProgress();
        mInteractor.getPayment(orderId, channelId, channelType, dealSrc, cost, confirmCode, this);
    }

    @Override
    public void createAppointmentOrder(String infoId, String doctorGuid) {
        mView.showProgress();
        mInteractor.createAppointmentOrder(infoId, doctorGuid, this);
    }

    @Override
    public void onRequestPaymentSuccess(String response) {
        mView.hideProgress();
        Payment payment = parseData(response, Payment.class);
        if (payment != null) {
            mView.getPaymentSuccess(payment);
        }
    }

    @Override
    public void onRequestPaymentFailure(String message) {
        // Progress is hidden before the message is shown, so the failure does not sit under a
        // loading view.
        mView.hideProgress();
        mView.getPaymentFailure(message);
    }

    @Override
    public void onRequestOrderSuccess(String response) {
        mView.hideProgress();
        Order order = parseData(response, Order.class);
        if (order != null) {
            mView.createOrderSuccess(order);
        }
    }

    /**
     * The reply's "data" object as a bean; null (logged) when it is missing or does not parse.
     */
    private <T> T parseData(String response, Class<T> clazz) {
        // Only the reply's "data" member is used; any other top-level members are ignored here.
        JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
        // data is turned back into JSON text because JSonUtils is given text together with the
        // target class.
        T model = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), clazz);
        if (model == null) {
            Logger.d(TAG, "model is null result = " + response);
        }
        return model;
    }
}
