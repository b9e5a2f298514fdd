/*
 * Holds merchant info in a static field shared process-wide; it is null until assigned.
 */
package com.midano.qmwallet;

import android.app.Fragment;

import com.midano.qmwallet.Other.model.LoginInfoBean;

public class BaseFragment extends Fragment {
    /**
     * 当前商户的信息，由首页从1017取得
     */
    public static LoginInfoBean bean;
}
