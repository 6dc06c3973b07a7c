/*
 * Fills the rows of a RecyclerView with lift run records, one row per list element, showing the
 * time, the direction of movement, the speed and the load. onCreateViewHolder inflates
 * item_lift_record, and the holder caches its four text views once. onBindViewHolder then reads
 * the element at the row position and writes formatted text into those views. The adapter keeps
 * the caller's list by reference, so getItemCount and binding follow that list's current contents.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiftRecordAdapter extends RecyclerView.Adapter<LiftRecordAdapter.CarMessageVH> {
    private List<RuntimeRecordBean.BodyBean> mDatas;

    // 声明自定义的接口
    private MyItemClickListener mItemClickListener;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */

    public static class CarMessageVH extends RecyclerView.ViewHolder {

        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row to the screen before the text views are looked up, then
            // requests a fresh layout pass so the new sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);

        }
    }

    /**
     * 定义一个自己的接口
     */
    public interface MyItemClickListener {
        public void onItemClick(int position);

    }

    //构造方法
    public LiftRecordAdapter(List<?> data, Context ctx) {
        // This is an unchecked cast, so the caller must pass a list of RuntimeRecordBean.BodyBean;
        // a wrong element type only surfaces when a row is bound.
        this.mDatas = (List<RuntimeRecordBean.BodyBean>) data;
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
    }

    // 此方法用以创建每个View
    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lift_record, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    // 此方法是为每一个item赋值
    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        holder.tv_text1.setText(mDatas.get(position).getRecordTime());
        // Direction 0 shows stationary and 1 shows upward; any other value, negative ones
        // included, falls through to downward.
        if (mDatas.get(position).getDirection() == 0) {
            holder.tv_text2.setText("静止");
        } else if (mDatas.get(position).getDirection() == 1) {
            holder.tv_text2.setText("向上");
        } else {
            holder.tv_text2.setText("向下");
        }
        // The unit suffix is joined by string concatenation, so the number appears exactly in its
        // own string form, followed by m/s or kg.
        holder.tv_text3.setText(mDatas.get(position).getSpeed() + "m/s");
        holder.tv_text4.setText(mDatas.get(position).getLoad() + "kg");

    }


    /**
     * 定义注册监听函数的方法
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    //    此方法返回Item项的个数总和，必须要实现
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
