/*
 * Loads the account manager list once through ManagerPresenter when the screen opens and shows
 * each manager as name and phone. The presenter reports back through getManagerInfoSuccess or
 * showToast, both declared by ManagerContract.View.
 */
package com.midano.qmwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.midano.qmwallet.bean.ManagerOutBean;
import com.midano.qmwallet.mvp.contract.ManagerContract;
import com.midano.qmwallet.mvp.model.ManagerModel;
import com.midano.qmwallet.mvp.presenter.ManagerPresenter;
import com.midano.qmwallet.utils.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户经理列表（1106）
 */
public class ManagerActivity extends BaseActivity implements ManagerContract.View {
    private ListView mListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_manager"));
        setTitle("客户经理", "", true);
        mListView = findViewById(MResource.getIdByName(this, "id", "listview"));
        // The presenter is only a local; the view and the model are handed to it through setVM
        // before the request.
        ManagerPresenter mPresenter = new ManagerPresenter();
        mPresenter.setVM(this, this, new ManagerModel());
        mPresenter.getManagerInfo();
    }

    @Override
    public void getManagerInfoSuccess(List<ManagerOutBean> list) {
        List<String> rows = new ArrayList<String>();
        for (ManagerOutBean bean : list) {
            rows.add(bean.getName() + "  " + bean.getPhone());
        }
        // A new adapter is built for each reply, replacing any earlier rows instead of adding to
        // them.
        mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
