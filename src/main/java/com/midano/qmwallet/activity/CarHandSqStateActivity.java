/*
 * Shows one application record passed as the serializable "CAR_FLAG" extra, along with its review
 * state, and opens CarHandShenQingActivity to change it. The record is passed onward under
 * "sqstate", together with "IN_KEY" set to 1.
 */
package com.midano.qmwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.midano.qmwallet.Adapter.CarHandRecordAdapter;
import com.midano.qmwallet.model.CarHnadRecordBean;
import com.midano.qmwallet.utils.MResource;

/**
 * 一条申请记录及其审核状态，可去修改资料
 */
public class CarHandSqStateActivity extends BaseActivity {
    private CarHnadRecordBean mRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_carhand_sqstate"));
        setTitle("申请状态", "", true);
        // The extra is required; without it, the getName call below throws.
        mRecord = (CarHnadRecordBean) getIntent().getSerializableExtra("CAR_FLAG");
        TextView mInfo = findViewById(MResource.getIdByName(this, "id", "sq_info"));
        TextView mState = findViewById(MResource.getIdByName(this, "id", "sq_state"));
        mInfo.setText("姓名：" + mRecord.getName()
                + "\n电话：" + mRecord.getPhoneNumber()
                + "\n车型：" + mRecord.getTypeName()
                + "\n时间：" + mRecord.getAddTime());
        // Uses the adapter's shared lookup, so an unknown state code shows as "状态：" with nothing
        // after it.
        mState.setText("状态：" + CarHandRecordAdapter.getStateText(mRecord.getCheckState()));
        findViewById(MResource.getIdByName(this, "id", "change_btn")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Keeps the back-button handling from the base class.
        super.onClick(v);
        if (v.getId() == MResource.getIdByName(this, "id", "change_btn")) {
            startActivity(new Intent(this, CarHandShenQingActivity.class).putExtra("IN_KEY", 1).putExtra("sqstate", mRecord));
        }
    }
}
