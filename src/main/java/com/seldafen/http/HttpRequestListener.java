package com.seldafen.http;

/**
 * Answer of one server request, called on the main thread.
 */
public interface HttpRequestListener {

    void onSuccess(String response);

    /**
     * @return true when the failure was handled
     */
    boolean onFailure(int code, String message);
}
