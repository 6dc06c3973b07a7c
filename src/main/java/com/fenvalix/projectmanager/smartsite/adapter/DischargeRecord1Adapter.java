/*
 * Fills the horizontal sub-list inside each discharge record row, with one cell per steel wire
 * showing its label, its weight in kg and its remaining battery in percent. DischargeRecordAdapter
 * builds a new instance for each record it binds and passes it that record's wire list.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformRecordBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DischargeRecord1Adapter extends RecyclerView.Adapter<DischargeRecord1Adapter.CarMessageVH> {
    private List<UnloadPlatformRecordBean.DataBeanX.DataBean.SteelWiresBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The list arrives as List<?> and is cast without a runtime check. It must hold SteelWiresBean
     * items from UnloadPlatformRecordBean; a list of any other type fails with ClassCastException,
     * but only when onBindViewHolder reads an element.
     */
    public DischargeRecord1Adapter(List<?> datas, Context context) {
        this.mDatas = (List<UnloadPlatformRecordBean.DataBeanX.DataBean.SteelWiresBean>) datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public DischargeRecord1Adapter.CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_discharge_record1, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        // Type "0" gets the "副钢缆" label and every other value, including "1", gets "主钢缆", so a
        // label is always written.
        if (mDatas.get(position).getType().equals("0"))
            holder.tv_text1.setText("副钢缆");
        else
            holder.tv_text1.setText("主钢缆");
        // For a weight of 80 and a battery of 60, the cells read "80kg" and "60%".
        holder.tv_text2.setText(mDatas.get(position).getWeight()+"kg");
        holder.tv_text3.setText(mDatas.get(position).getRemainBattery()+"%");

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1,tv_text2,tv_text3;
        private TextView tv_line1,tv_line2,tv_line3;
        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the row's dimensions through AutoUtils and requests a new layout pass
            // before the child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = (TextView)itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView)itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView)itemView.findViewById(R.id.tv_text3);
            tv_line1 = (TextView)itemView.findViewById(R.id.tv_line1);
            tv_line2 = (TextView)itemView.findViewById(R.id.tv_line2);
            tv_line3 = (TextView)itemView.findViewById(R.id.tv_line3);
        }
    }
    public static interface MyItemClickListener {
        public void onItemClick(int postion);
    }
}
