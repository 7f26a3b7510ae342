/*
 * Receives a request's outcome: the reply text on success, an error message on failure.
 */
package com.evtario.mvp.base;

public interface NetworkRequestListener {

    void onSuccess(String result);

    void onFailure(String error);
}
