package com.midano.qmwallet.mvp.base;

/**
 * The smallest view contract: every MVP view can show a message string.
 */
public interface IBaseView {
    void showToast(String msg);
}
