/*
 * Holds app-wide settings as mutable static fields that callers read directly.
 */
package com.midano.qmwallet.config;

public class APPConfig {
    /**
     * 代理商ID
     */
    public static int AgentID = 1;
}
