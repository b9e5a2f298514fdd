/*
 * One banner entry. Tab1Fragment reads only getTitle and joins the titles, one per line, into its
 * banner text.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 1057 应答中的一张轮播图
 */
public class Tab1BannerOutBean implements Serializable {

    private static final long serialVersionUID = -3412492717103043077L;

    private String Title;
    private String ImgUrl;
    private String LinkUrl;

    public String getTitle() {
        return Title;
    }
}
