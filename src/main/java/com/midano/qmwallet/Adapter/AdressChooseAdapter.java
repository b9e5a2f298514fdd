/*
 * Backs a list of delivery addresses: each row shows name, phone and the joined address parts, and
 * in the manage state it adds a checkbox for the default address. setStatus switches that state
 * and redraws. Tapping a row's checkbox rewrites the isDefault flag on every bean in the shared
 * list so that only the tapped one holds "1", then redraws. getData hands back the same list
 * object, so callers see those flag changes.
 */
package com.midano.qmwallet.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midano.qmwallet.model.AdressOutBean;
import com.midano.qmwallet.utils.MResource;

import java.util.List;

/**
 * 收货地址列表；管理状态下每行显示"默认"勾选框，勾选一条即设为唯一的默认地址
 */
public class AdressChooseAdapter extends BaseAdapter {
    private Context mContext;
    private List<AdressOutBean> mList;
    /**
     * True shows the default checkbox on every row; false hides it with GONE, so it takes no
     * space.
     */
    private boolean mStatus;

    public AdressChooseAdapter(Context context, List<AdressOutBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setStatus(boolean status) {
        this.mStatus = status;
        notifyDataSetChanged();
    }

    public List<AdressOutBean> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_adress"), parent, false);
            holder = new ViewHolder();
            holder.mName = convertView.findViewById(MResource.getIdByName(mContext, "id", "adress_name"));
            holder.mPhone = convertView.findViewById(MResource.getIdByName(mContext, "id", "adress_phone"));
            holder.mAdress = convertView.findViewById(MResource.getIdByName(mContext, "id", "adress_detail"));
            holder.mDefault = convertView.findViewById(MResource.getIdByName(mContext, "id", "adress_default"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdressOutBean bean = mList.get(position);
        holder.mName.setText(bean.getName());
        holder.mPhone.setText(bean.getPhoneNumber());
        StringBuilder adress = new StringBuilder();
        // Province, city, area and detail are joined in that order with no separator, and empty or
        // null parts are skipped. For example, parts "A", "", "B", null give "AB".
        for (String part : new String[]{bean.getProviceName(), bean.getCityName(), bean.getAreaName(), bean.getDetailAdress()}) {
            if (!TextUtils.isEmpty(part)) {
                adress.append(part);
            }
        }
        holder.mAdress.setText(adress.toString());
        holder.mDefault.setVisibility(mStatus ? View.VISIBLE : View.GONE);
        // The box is checked only when the flag is exactly "1"; null or any other value leaves it
        // unchecked.
        holder.mDefault.setChecked("1".equals(bean.getIsDefault()));
        holder.mDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. Rows are reused through
                // convertView, so a fresh listener is set on every bind to keep the position
                // current.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIsDefault(i == position ? "1" : "0");
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView mName;
        TextView mPhone;
        TextView mAdress;
        CheckBox mDefault;
    }
}
