/*
 * Shows equipment runtime records in a RecyclerView, one row per record with its time, valve
 * state, total volume, flow rate and status message. The constructor keeps the caller's list by
 * reference, so the owner changes that list and calls notifyDataSetChanged, while getItemCount and
 * onBindViewHolder read it directly. onCreateViewHolder inflates a row and CarMessageVH looks up
 * its five text views once, and onBindViewHolder refills them for each position.
 */
package com.fenvalix.projectmanager.smartsite.water;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WaterRecordAdapter extends RecyclerView.Adapter<WaterRecordAdapter.CarMessageVH> {
    private Context mContext;
    private List<EquipmentRuntimeRecordBean.BodyBean.DataBean> mDatas;
    private LayoutInflater mInflater;//加载布局为view
    private MyItemClickListener mItemClickListener;// 声明监听器

    // 构造函数,把数据源传进来，初始化了Context和mDatas
    public WaterRecordAdapter(List<?> itemList, Context context) {
        // The list is stored, not copied, so the fragment's later clear and addAll on its own list
        // are what this adapter shows.
        this.mDatas = (List<EquipmentRuntimeRecordBean.BodyBean.DataBean>) itemList;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局文件
        View view = mInflater.inflate(R.layout.item_water_record, parent, false);
        // 实例化viewholder
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        EquipmentRuntimeRecordBean.BodyBean.DataBean bodyBean = mDatas.get(position);
        holder.tv_time.setText(bodyBean.getLocaletime());
        // A valve code of 0 shows 关闭 (closed), and any other code, such as 1 or 2, shows 开启
        // (open).
        if (bodyBean.getValve() == 0){
            holder.tv_value.setText("关闭");
        }else {
            holder.tv_value.setText("开启");
        }
        // Units are appended to the raw values: a total of 12.5 shows as "12.5立方米" (cubic metres),
        // and the speed gets "立方米/时" (per hour).
        holder.tv_total.setText(bodyBean.getTotal() + "立方米");
        holder.tv_speed.setText(bodyBean.getSpeed() + "立方米/时");
        holder.tv_state.setText(bodyBean.getMessage());
        // Only the exact message 正常 (normal) gets color_31, and every other message, including an
        // empty one, gets color_ff0.
        if (bodyBean.getMessage().equals("正常")){
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_31));
        }else {
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_ff0));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 设置条目点击事件的监听
     */
    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 初始化控件
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_value;
        private TextView tv_total;
        private TextView tv_speed;
        private TextView tv_state;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //自适应布局
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_value = itemView.findViewById(R.id.tv_value);
            tv_total = itemView.findViewById(R.id.tv_total);
            tv_speed = itemView.findViewById(R.id.tv_speed);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }
}
