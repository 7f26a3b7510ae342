package com.health.patient.newpayment.event;

import com.evtario.patientbase.bean.Order;

/**
 * Posted once the order to pay exists; PaymentActivity then opens the channel picker.
 */
public class GetOrderEvent {
    public Order mOrder;

    public GetOrderEvent(Order order) {
        mOrder = order;
    }
}
