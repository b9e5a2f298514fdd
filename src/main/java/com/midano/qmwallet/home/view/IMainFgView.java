package com.midano.qmwallet.home.view;

/**
 * Callbacks through which a presenter hands reply strings back to its view.
 */
public interface IMainFgView {
    void getWXInfo(String info);

    void getZFBInfo(String info);

    void getKJInfo(String json);
}
