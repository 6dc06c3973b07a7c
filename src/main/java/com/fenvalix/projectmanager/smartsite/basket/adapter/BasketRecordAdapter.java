/*
 * Shows the runtime records of one hanging basket as item_basket_record rows, one per BodyBean.
 * Each bind writes the time of day taken from the record's time string, then weight, speed, height
 * and angle with their units, into five text views. The list is taken as given in the constructor
 * and is not replaced by this class, so a null list makes getItemCount throw.
 */
package com.fenvalix.projectmanager.smartsite.basket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectHangingBasketBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BasketRecordAdapter extends RecyclerView.Adapter<BasketRecordAdapter.CarMessageVH> {

    private Context mContext;
    private List<SelectHangingBasketBean.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public BasketRecordAdapter(List<?> devices, Context mContext) {
        this.mDatas = (List<SelectHangingBasketBean.BodyBean>) devices;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_basket_record, parent, false);
        CarMessageVH carMessageVH = new CarMessageVH(view, mItemClickListener);
        return carMessageVH;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {
        // When the time string contains a space, only the token after the first space is shown,
        // e.g. a date and time separated by one space shows just the time. Without a space the
        // whole string is shown, and a null time throws here.
        if (mDatas.get(position).getLocaletime().contains(" ")) {
            holder.tv_text1.setText(mDatas.get(position).getLocaletime().split(" ")[1]);
        } else {
            holder.tv_text1.setText(mDatas.get(position).getLocaletime());
        }
        // Values are appended exactly as the bean returns them, with no rounding or formatting.
        holder.tv_text2.setText(mDatas.get(position).getWeight() + "t");
        holder.tv_text3.setText(mDatas.get(position).getSpeed() + "m/s");
        holder.tv_text4.setText(mDatas.get(position).getHeight() + "m");
        holder.tv_text5.setText(mDatas.get(position).getAngle() + "°");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {

        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;

        private TextView tv_text6;

        public CarMessageVH(View view, MyItemClickListener myItemClickListener) {
            super(view);
            // Rescales the inflated row's sizes for the screen through the AutoLayout library
            // before the child views are looked up.
            AutoUtils.autoSize(view);
            view.requestLayout();

            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) view.findViewById(R.id.tv_text4);
            tv_text5 = (TextView) view.findViewById(R.id.tv_text5);
        }
    }

    public static interface MyItemClickListener {
        public void onItemClick(int position);
    }
}
