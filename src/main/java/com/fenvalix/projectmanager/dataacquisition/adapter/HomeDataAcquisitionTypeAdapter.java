/*
 * Lists plain strings, one item_home_data_acquisition_type row per entry, and reports the tapped
 * row's view and position to a listener. It keeps the list it was given rather than a copy, so the
 * owner's changes to that list show on the next bind.
 */
package com.fenvalix.projectmanager.dataacquisition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeDataAcquisitionTypeAdapter extends RecyclerView.Adapter<HomeDataAcquisitionTypeAdapter.DanweiVH> {
    /**
     * Shared with the caller. It may be null, in which case the adapter reports zero rows.
     */
    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public HomeDataAcquisitionTypeAdapter(List<String> typeDatas, Context context) {
        mDatas = typeDatas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public HomeDataAcquisitionTypeAdapter.DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_home_data_acquisition_type, parent, false);
        DanweiVH holder = new DanweiVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DanweiVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position));

        // The listener is read when the click happens, so it can be set after setAdapter, as
        // HomeDataAcquisitionTypeFragment does.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public static class DanweiVH extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private LinearLayout ll_parent;

        public DanweiVH(View view) {
            super(view);
            AutoUtils.autoSize(view);
            view.requestLayout();
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        }
    }
}
