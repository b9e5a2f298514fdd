/*
 * Lists car installment applications, one row per record, with name, model, submission time and
 * review state. The numeric state becomes a label through the public static getStateText, which
 * other screens also call, so the label is the same everywhere. Codes outside 0 to 3 give an empty
 * label instead of throwing.
 */
package com.midano.qmwallet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midano.qmwallet.model.CarHnadRecordBean;
import com.midano.qmwallet.utils.MResource;

import java.util.List;

/**
 * 汽车分期的申请记录：姓名、车型、时间和审核状态
 */
public class CarHandRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarHnadRecordBean> mList;

    public CarHandRecordAdapter(Context context, List<CarHnadRecordBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<CarHnadRecordBean> list) {
        // Only swaps the reference; the caller has to call notifyDataSetChanged to redraw.
        this.mList = list;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_carhand_record"), parent, false);
            holder = new ViewHolder();
            holder.mName = convertView.findViewById(MResource.getIdByName(mContext, "id", "record_name"));
            holder.mType = convertView.findViewById(MResource.getIdByName(mContext, "id", "record_type"));
            holder.mTime = convertView.findViewById(MResource.getIdByName(mContext, "id", "record_time"));
            holder.mState = convertView.findViewById(MResource.getIdByName(mContext, "id", "record_state"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem and this line both index the list directly, so position must be below getCount.
        CarHnadRecordBean bean = mList.get(position);
        holder.mName.setText(bean.getName());
        holder.mType.setText(bean.getTypeName());
        holder.mTime.setText(bean.getAddTime());
        holder.mState.setText(getStateText(bean.getCheckState()));
        return convertView;
    }

    /**
     * 审核状态  0=审核中  1=审核失败 2=审核通过 3=未提交
     */
    private static final String[] STATES = {"审核中", "审核失败", "审核通过", "未提交"};

    /**
     * The bounds check keeps negative or too-large codes from throwing. For example, 2 gives the
     * third label, while 4 or -1 gives an empty string. The array order has to match the code list
     * above it.
     */
    public static String getStateText(int state) {
        return state >= 0 && state < STATES.length ? STATES[state] : "";
    }

    private static class ViewHolder {
        TextView mName;
        TextView mType;
        TextView mTime;
        TextView mState;
    }
}
