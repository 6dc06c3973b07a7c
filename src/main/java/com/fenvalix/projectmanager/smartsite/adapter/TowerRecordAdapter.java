/*
 * Shows a list of records as rows of ten text fields: record time, angle, radius, height with "m",
 * load with "t", percent, fall, wind speed with "m/s", obliquity and direction angle. The adapter
 * keeps the list it is given and inflates item_tower_record for each new holder. On bind it copies
 * one record's getters into that holder's ten TextViews. A listener stored through
 * setOnItemClickListener is passed to each holder created after it is set.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TowerRuntimeRecordbean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TowerRecordAdapter extends RecyclerView.Adapter<TowerRecordAdapter.CarMessageVH>{

    /**
     * Holds the caller's list itself, not a copy; getItemCount reads its size on every call, so
     * the caller must notify the adapter after changing it.
     */
    private List<TowerRuntimeRecordbean.BodyBean> mDatas;

    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;

    public TowerRecordAdapter(List<?> datas, Context context) {
        // Unchecked cast: the elements are only checked as BodyBean when onBindViewHolder reads
        // them, so a list of another type fails there with ClassCastException, not here.
        mDatas = (List<TowerRuntimeRecordbean.BodyBean>) datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.item_tower_record, parent, false);
        // The holder receives whatever listener is set at creation time; setting one later reaches
        // only holders created afterwards.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {
        // position indexes mDatas directly, and some values get a unit suffix through string
        // concatenation: a height of "32.5" shows as "32.5m".
        holder.tv_text1.setText(mDatas.get(position).getRecordTime());
        holder.tv_text2.setText(mDatas.get(position).getAngle());
        holder.tv_text3.setText(mDatas.get(position).getRadius());
        holder.tv_text4.setText(mDatas.get(position).getHeight() + "m");
        holder.tv_text5.setText(mDatas.get(position).getLoad() + "t");
        holder.tv_text6.setText(mDatas.get(position).getPercent());
        holder.tv_text7.setText(mDatas.get(position).getFall());
        holder.tv_text8.setText(mDatas.get(position).getWindSpeed() + "m/s");
        holder.tv_text9.setText(mDatas.get(position).getObliquity());
        holder.tv_text10.setText(mDatas.get(position).getDirAngle());
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null, since size() is called on it.
        return mDatas.size();
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {

        private TextView tv_text1,tv_text2,tv_text3,tv_text4,tv_text5,tv_text6,tv_text7,tv_text8,tv_text9,tv_text10;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Lets AutoUtils adjust the item view's sizes before the child views are looked up;
            // requestLayout then asks for a new layout pass with those sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
            tv_text4 = itemView.findViewById(R.id.tv_text4);
            tv_text5 = itemView.findViewById(R.id.tv_text5);
            tv_text6 = itemView.findViewById(R.id.tv_text6);
            tv_text7 = itemView.findViewById(R.id.tv_text7);
            tv_text8 = itemView.findViewById(R.id.tv_text8);
            tv_text9 = itemView.findViewById(R.id.tv_text9);
            tv_text10 = itemView.findViewById(R.id.tv_text10);
        }
    }

    //define interface
    public interface MyItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
