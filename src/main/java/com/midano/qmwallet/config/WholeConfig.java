/*
 * Process-wide static holders for the screen size and the login response, read and written
 * directly.
 */
package com.midano.qmwallet.config;

import com.midano.qmwallet.Other.model.LoginInfoBean;

/**
 * 存放全局配置
 */
public class WholeConfig {

    //存储屏幕宽高
    public static int mScreenWidth;
    public static int mScreenHigth;

    /**
     * 登录的回传消息
     */
    public static LoginInfoBean mLoginBean;
}
