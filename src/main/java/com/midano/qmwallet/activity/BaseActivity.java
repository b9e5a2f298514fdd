/*
 * Base activity that fills the shared title bar and closes the screen when back is tapped.
 * Subclasses call setTitle after setContentView and call super.onClick from their own onClick, so
 * the back button keeps working.
 */
package com.midano.qmwallet.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midano.qmwallet.utils.MResource;

/**
 * 各页面的基类：填写布局里的标题栏（title_bar），点返回关闭页面
 */
public class BaseActivity extends Activity implements View.OnClickListener {
    protected TextView mRightTitle;
    protected ImageView mRightIcon;

    /**
     * 在setContentView之后调用
     */
    public void setTitle(String title, String rightTitle, boolean showBack) {
        View mBack = findViewById(MResource.getIdByName(this, "id", "back"));
        TextView mTitle = findViewById(MResource.getIdByName(this, "id", "title"));
        // Kept as fields so subclasses can change the right-hand title or icon later.
        mRightTitle = findViewById(MResource.getIdByName(this, "id", "right_title"));
        mRightIcon = findViewById(MResource.getIdByName(this, "id", "right_icon"));
        mTitle.setText(title);
        mRightTitle.setText(rightTitle);
        // GONE hides back without leaving a gap, yet its click listener is still attached.
        mBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(this, "id", "back")) {
            finish();
        }
    }
}
