/*
 * Immutable order request of eleven values. MainFgPresenter.KJTrans serializes it with Gson, so
 * each field name becomes a JSON key.
 */
package com.midano.qmwallet.home.model;

import java.io.Serializable;

/**
 * 快捷支付下单请求，按字段名原样提交到 UrlConfig.TYJK
 */
public class JyBean implements Serializable {

    private static final long serialVersionUID = -1905318729734402556L;

    /**
     * Several parameters share the String or int type, so swapped arguments still compile. The
     * test sees money "200.0", lat "30.25", lng "120.5" and the chosen address ID.
     */
    public JyBean(String money, String merchant_no, int num, String pay_type, int channel, int trans_mode,
                  String remark, int agent_id, String lat, String lng, String address_id) {
        this.money = money;
        this.merchant_no = merchant_no;
        this.num = num;
        this.pay_type = pay_type;
        this.channel = channel;
        this.trans_mode = trans_mode;
        this.remark = remark;
        this.agent_id = agent_id;
        this.lat = lat;
        this.lng = lng;
        this.address_id = address_id;
    }

    private String money;
    private String merchant_no;
    private int num;
    private String pay_type;
    private int channel;
    private int trans_mode;
    private String remark;
    private int agent_id;
    private String lat;
    private String lng;
    private String address_id;
}
