/*
 * Shows one car model passed in as the serializable extra "CAR_FLAG" and opens the application
 * screen for it. The same extra key carries the whole entry coming in, but only the car type's ID
 * going out to CarHandShenQingActivity.
 */
package com.midano.qmwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.midano.qmwallet.model.HandCarInfoBean;
import com.midano.qmwallet.utils.MResource;

/**
 * 车型详情，可从这里去申请
 */
public class CarHandDetailActivity extends BaseActivity {
    private HandCarInfoBean.InfoBean1.InfoBean2.InfoBean3 mCarType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_carhand_detail"));
        setTitle("车型详情", "", true);
        // The extra is required: with none, mCar is null and getCarType throws during onCreate.
        HandCarInfoBean.InfoBean1.InfoBean2 mCar = (HandCarInfoBean.InfoBean1.InfoBean2) getIntent().getSerializableExtra("CAR_FLAG");
        mCarType = mCar.getCarType();
        TextView mInfo = findViewById(MResource.getIdByName(this, "id", "car_info"));
        // Values are joined by plain string concatenation, so they appear unformatted, unlike the
        // two-decimal list rows.
        mInfo.setText("车型：" + mCarType.getTypeName()
                + "\n价格：" + mCarType.getPrice()
                + "\n首付：" + mCarType.getFirstPay()
                + "\n月供：" + mCarType.getMonthPay()
                + "\n期数：" + mCarType.getPeriodNumber());
        findViewById(MResource.getIdByName(this, "id", "apply_btn")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the back button first.
        super.onClick(v);
        if (v.getId() == MResource.getIdByName(this, "id", "apply_btn")) {
            // mCarType is set in onCreate, so it is always available by the time a click arrives.
            startActivity(new Intent(this, CarHandShenQingActivity.class).putExtra("CAR_FLAG", mCarType.getID()));
        }
    }
}
