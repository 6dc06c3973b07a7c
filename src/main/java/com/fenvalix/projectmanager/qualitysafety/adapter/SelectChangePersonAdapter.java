/*
 * Shows each candidate person's name in a row and forwards row taps, with the row position, to a
 * listener. SelectChangePersonFragment uses that listener to post the chosen person. The list is
 * the fragment's mDatas held by reference, so the rows change only through the fragment's clear
 * and addAll calls followed by notifyDataSetChanged.
 */
package com.fenvalix.projectmanager.qualitysafety.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectChangePersonAdapter extends RecyclerView.Adapter<SelectChangePersonAdapter.SelectChangePersonVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<SelectChangePersonBean.BodyBean> mDatas;
    /**
     * Handed to each holder as it is created. Holders built before a call to
     * setOnItemClickListener keep the earlier value, which may be null.
     */
    private SelectChangePersonVH.MyItemClickListener mItemClickListener;

    public SelectChangePersonAdapter(List<SelectChangePersonBean.BodyBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SelectChangePersonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_change_person, parent, false);
        SelectChangePersonVH holder = new SelectChangePersonVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectChangePersonVH holder, int position) {
        holder.nameTv.setText(mDatas.get(position).getName());
    }

    public void setOnItemClickListener(SelectChangePersonVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class SelectChangePersonVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameTv;
        private MyItemClickListener mListener;

        public SelectChangePersonVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Taps are ignored when no listener was set at creation.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
