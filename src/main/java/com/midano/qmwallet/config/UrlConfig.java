/*
 * Holds the app's web addresses as static fields, split between fixed link constants and values
 * read from string resources. The resource-backed fields stay null until a UrlConfig is
 * constructed with a Context, and each construction overwrites them for the whole process. Callers
 * read every value statically.
 */
package com.midano.qmwallet.config;

import android.content.Context;

import com.midano.qmwallet.utils.MResource;

public class UrlConfig {

    /**
     * These non-final statics are written by the constructor below, so code that reads them before
     * any UrlConfig exists gets null.
     */
    public static String URI;
    public static String PHOTO_URI;

    public static String help;

    public static String TYJK;
    public static String TYyljy;

    public static String ylms;

    public static String about;

    public static final String nu2 = "j";
    public static final String c = "ji";

    /**
     * The g query value is percent-encoded, and each of these links ends at an s= parameter with
     * no value after it.
     */
    public static final String FEIDAI_DK = "http://loan-partner.example/agree.html?g=%2Floan%2Fapply.html%3Fl%3D5%26s%3D";
    public static final String PINGAN_DK = "http://loan-partner.example/agree.html?g=%2Fpgan%2Fidai.html%3Fl%3D8%26s%3D";
    public static final String PUFA_DK = "http://loan-partner.example/agree.html?g=%2Floan%2Fapply.html%3Fl%3D11%26s%3D";

    /**
     * These links differ only in the id query value, which is a small number for some entries and
     * a long hex string for others.
     */
    public static final String MINGSHENG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=3&uid=YOUR_UID";
    public static final String JIAOTONG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=4&uid=YOUR_UID";
    public static final String ZHONGXIN_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=7&uid=YOUR_UID";
    public static final String PINGAN_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=8&uid=YOUR_UID";
    public static final String PUFA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=6&uid=YOUR_UID";
    public static final String GUANGDA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=10&uid=YOUR_UID";
    public static final String HUAXIA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=11&uid=YOUR_UID";
    public static final String ZHAOSHANG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1&uid=YOUR_UID";
    public static final String SHANGHAI_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=e3c9270094f64be79f5dd4e32e5f01c8&uid=YOUR_UID";
    public static final String XINGYE_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1ffe764adcd24aa0b250e41f20ff9787&uid=YOUR_UID";

    public static final String GUANGZHOU_XYK = "https://credit.haodai.com/Mobile/creditlist/bank_id/26/showhead/1/showfilter/0/ref/YOUR_REF_ID";
    public static final String  ZHESHANG_XYK = "https://credit.haodai.com/Mobile/creditlist/bank_id/56/showhead/1/showfilter/0/ref/YOUR_REF_ID";

    public static final String XINDAICHAOSHI = "http://juhexinyong.com/custom/qmqb/index/?st=p1&sc=YOUR_CHANNEL_CODE";

    /**
     * Looks up each key through MResource.getIdByName with type "string" and then reads the text
     * from the Context's resources. The ylms field reads the key "ylmsurl", not "ylms".
     */
    public UrlConfig(Context mContext){

        URI = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "URI"));
        PHOTO_URI = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "PHOTO_URI"));
        TYJK = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "TYJK"));
        TYyljy = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "TYyljy"));
        about = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "about"));
        ylms = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "ylmsurl"));
        help = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "help"));
    }

    public static final String YUDIAN_GUIZE = "http://wallet-app.example/wallet/yudian/yudianRule.html";

    /**
     * Format template with four %s slots filled in order as name, money, payurl and type; for
     * example, String.format(Z_OR_W, "a", "1", "u", "t") gives ...?name=a&money=1&payurl=u&type=t.
     * String.format does not URL-encode these values, and this field is not final, so it can be
     * reassigned.
     */
    public static String Z_OR_W = "http://pay.example/onlinepay/wxZfbPay.jsp?name=%s&money=%s&payurl=%s&type=%s";
}
