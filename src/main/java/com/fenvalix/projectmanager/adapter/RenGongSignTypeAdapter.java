/*
 * Lists worker sign types as one name per row, using the item_name_text layout, and reports a
 * tapped row by position. The adapter reads the caller's list on every bind. Each holder copies
 * the listener when it is created, so the listener has to be set before rows are first created;
 * changing it later does not reach holders that already exist.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GongRenSignTypeData;

import java.util.List;

/**
 * Lists the worker sign types (按天计算, 按件计算); a tap reports the row's position.
 */
public class RenGongSignTypeAdapter extends RecyclerView.Adapter<RenGongSignTypeAdapter.RengGongSignTypeVH> {
    private List<GongRenSignTypeData> mDatas;
    private LayoutInflater mInflater;
    private RengGongSignTypeVH.MyItemClickListener mItemClickListener;

    /**
     * Keeps the list and an inflater from the context; the RecyclerView argument is not kept. A
     * null list shows no rows.
     */
    public RenGongSignTypeAdapter(List<GongRenSignTypeData> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RengGongSignTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_name_text, parent, false);
        return new RengGongSignTypeVH(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RengGongSignTypeVH holder, int position) {
        // Each row shows only the entry's name.
        holder.name.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(RengGongSignTypeVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class RengGongSignTypeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private MyItemClickListener mListener;

        public RengGongSignTypeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing; otherwise the position at tap time goes out,
            // not the one from binding.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
