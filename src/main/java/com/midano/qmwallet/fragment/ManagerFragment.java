/*
 * Lets an account manager sign in by phone. The button passes the typed number to
 * ManagerFragmentPresenter, which calls ManagerFragmentModel and reports back through
 * loginMangerSuccess or showToast. On success the fragment opens CustomActivity. Views are found
 * by resource name through MResource, so the layout must define fragment_manager, manager_phone
 * and login_btn.
 */
package com.midano.qmwallet.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.activity.CustomActivity;
import com.midano.qmwallet.mvp.contract.ManagerFragmentContract;
import com.midano.qmwallet.mvp.model.ManagerFragmentModel;
import com.midano.qmwallet.mvp.presenter.ManagerFragmentPresenter;
import com.midano.qmwallet.utils.MResource;

/**
 * 公司管理：客户经理用手机号登录后查看客户
 */
public class ManagerFragment extends BaseFragment implements ManagerFragmentContract.View {
    private Context mContext;
    private ManagerFragmentPresenter mPresenter;
    private EditText mPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_manager"), container, false);
        mPhone = view.findViewById(MResource.getIdByName(mContext, "id", "manager_phone"));
        mPresenter = new ManagerFragmentPresenter();
        // setVM must run before any click can happen, because loginManger uses the presenter's
        // model and view.
        mPresenter.setVM(mContext, this, new ManagerFragmentModel());
        view.findViewById(MResource.getIdByName(mContext, "id", "login_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and the presenter passes it on unchecked, so an
                // empty field is still sent.
                mPresenter.loginManger(mPhone.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void loginMangerSuccess() {
        startActivity(new Intent(mContext, CustomActivity.class));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
