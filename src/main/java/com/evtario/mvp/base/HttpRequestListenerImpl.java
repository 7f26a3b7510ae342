package com.evtario.mvp.base;

import com.seldafen.http.HttpRequestListener;

/**
 * Hands a request's answer to a presenter's NetworkRequestListener; the failure code is dropped.
 */
public class HttpRequestListenerImpl implements HttpRequestListener {

    private final NetworkRequestListener mListener;

    public HttpRequestListenerImpl(NetworkRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void onSuccess(String response) {
        mListener.onSuccess(response);
    }

    @Override
    public boolean onFailure(int code, String message) {
        mListener.onFailure(message);
        return true;
    }
}
