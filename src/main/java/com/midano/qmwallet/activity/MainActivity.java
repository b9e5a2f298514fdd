/*
 * Hosts two tabs that swap fragments into one container. Tapping a tab replaces the current
 * fragment with a new instance, so tab state is not kept between switches.
 */
package com.midano.qmwallet.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.midano.qmwallet.fragment.ManagerFragment;
import com.midano.qmwallet.fragment.Tab1Fragment;
import com.midano.qmwallet.utils.MResource;

/**
 * 启动页：底部两个标签，首页与公司管理
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_main"));
        findViewById(MResource.getIdByName(this, "id", "tab_home")).setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "tab_manager")).setOnClickListener(this);
        if (savedInstanceState == null) { // 重建时系统已恢复当前标签页
            showFragment(new Tab1Fragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container. The transaction is not added to
        // the back stack, so back leaves the activity rather than returning to the previous tab.
        getFragmentManager().beginTransaction().replace(MResource.getIdByName(this, "id", "fragment_container"), fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(this, "id", "tab_home")) {
            // Tapping the current tab again still creates a fresh fragment.
            showFragment(new Tab1Fragment());
        } else if (v.getId() == MResource.getIdByName(this, "id", "tab_manager")) {
            showFragment(new ManagerFragment());
        }
    }
}
