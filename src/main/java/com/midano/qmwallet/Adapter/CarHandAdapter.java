/*
 * Shows car models in a list, one row per entry, with the model name, price, down payment and
 * monthly payment taken from the entry's car type. setData only swaps the list, so the caller must
 * call notifyDataSetChanged afterwards before the list view shows the new rows.
 */
package com.midano.qmwallet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midano.qmwallet.model.HandCarInfoBean;
import com.midano.qmwallet.utils.MResource;

import java.util.List;

/**
 * 汽车分期的车型列表：车型名称和价格
 */
public class CarHandAdapter extends BaseAdapter {
    private Context mContext;
    private List<HandCarInfoBean.InfoBean1.InfoBean2> mList;

    public CarHandAdapter(Context context, List<HandCarInfoBean.InfoBean1.InfoBean2> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<HandCarInfoBean.InfoBean1.InfoBean2> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so position must be below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_carhand"), parent, false);
            holder = new ViewHolder();
            holder.mName = convertView.findViewById(MResource.getIdByName(mContext, "id", "carhand_name"));
            holder.mPrice = convertView.findViewById(MResource.getIdByName(mContext, "id", "carhand_price"));
            holder.mFirstPay = convertView.findViewById(MResource.getIdByName(mContext, "id", "carhand_firstpay"));
            holder.mMonthPay = convertView.findViewById(MResource.getIdByName(mContext, "id", "carhand_monthpay"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When an entry has no car type, nothing is written to the row's text views.
        HandCarInfoBean.InfoBean1.InfoBean2.InfoBean3 carType = mList.get(position).getCarType();
        if (carType != null) {
            holder.mName.setText(carType.getTypeName());
            // %.2f prints two decimals using the default locale. For example, 125000.5 shows as
            // "价格：125000.50", and the same format is used for the down payment and the monthly
            // payment.
            holder.mPrice.setText("价格：" + String.format("%.2f", carType.getPrice()));
            holder.mFirstPay.setText("首付：" + String.format("%.2f", carType.getFirstPay()));
            holder.mMonthPay.setText("月供：" + String.format("%.2f", carType.getMonthPay()));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView mName;
        TextView mPrice;
        TextView mFirstPay;
        TextView mMonthPay;
    }
}
