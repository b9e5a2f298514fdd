package com.midano.qmwallet.utils;

/**
 * Result callback for a request: the body text on success, or a message on failure.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onFailure(String errmsg);
}
