/*
 * Wraps a single Action so it can be passed as one object.
 */
package com.health.patient.paymentresult.event;

import com.health.patient.paymentresult.m.Action;

public class ActionEvent {
    public Action mAction;
    public ActionEvent(Action action) {
        mAction = action;
    }
}
