/*
 * Binds a list of unit entries to rows of item_project_msg, each showing the unit's name. Each
 * DanweiVH receives the listener when it is created and reports the tapped row's position to it.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Lists units (计量单位) by name in item_project_msg; a tap reports the row's position.
 */
public class DanweiAdapter extends RecyclerView.Adapter<DanweiAdapter.DanweiVH> {
    /**
     * Held, not copied; the caller edits this list and then notifies the adapter.
     */
    private List<DanweiData.BodyBean.UnitSetVosBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only in onCreateViewHolder, so it has to be set before the list creates its rows; rows
     * that already exist keep the listener they were built with.
     */
    private DanweiVH.MyItemClickListener mItemClickListener;

    public DanweiAdapter(List<DanweiData.BodyBean.UnitSetVosBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        // The listener is captured at this point, which is why setOnItemClickListener must come
        // before the first layout.
        return new DanweiVH(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(DanweiVH holder, int position) {
        holder.name.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(DanweiVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class DanweiVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private MyItemClickListener mListener;

        public DanweiVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_project);
        }

        @Override
        public void onClick(View v) {
            // A row built before any listener was set ignores taps.
            if (mListener != null) {
                // Reports the holder's current position in the list, which the caller uses to
                // index into its own data.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * The callback gets the tapped row view and its position.
         */
        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }
}
