/*
 * Lists work types with a picked or unpicked icon per row and reports row taps by index to a
 * listener set on the adapter. The adapter only draws each bean's chosen flag. Changing that flag
 * and then calling setData or a notify method is left to the listener's owner. setData swaps the
 * whole list and redraws every row.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * <pre>
 *     @desc : ChoseBanzu Adapter
 * </pre>
 */

public class ChoseBanzuAdapter extends RecyclerView.Adapter<ChoseBanzuAdapter.WorkerVH> {
    private List<WorkTypesBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean canChoseAll;

    public ChoseBanzuAdapter(List<WorkTypesBean.DataBean> datas, Context context, RecyclerView rv, boolean canChoseAll) {
        this.mDatas = datas;
        this.mContext = context;
        this.canChoseAll = canChoseAll;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list by reference; passing null leaves the adapter with zero rows, since
     * getItemCount treats null as empty.
     */
    public void setData(List<WorkTypesBean.DataBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public WorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_banzu, parent, false);
        WorkerVH holder = new WorkerVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkerVH holder, final int position) {

        // The icon is set in both branches so a recycled holder never keeps the icon of the row it
        // showed before.
        if (mDatas.get(position).isChose()) {
            holder.iv_image.setImageResource(R.mipmap.hy_icon_dxxz);
        } else {
            holder.iv_image.setImageResource(R.mipmap.hy_icon_dxwx);
        }

        holder.tv_name.setText(mDatas.get(position).getName());

        // The listener captures the bind-time position, and the full refresh in setData rebinds
        // every row with fresh indexes. onItemClick is called with no null check, so
        // setOnItemClickListener must be called before the first tap.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface MyItemClickListener {
        void onItemClick(int pos);
    }

    private ChoseBanzuAdapter.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(ChoseBanzuAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkerVH extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_line;
        private ImageView iv_image;
        private LinearLayout ll_parent;

        public WorkerVH(View itemView) {
            super(itemView);
            // Scales the inflated row's sizes with AutoUtils before its child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.tv_line = (TextView) itemView.findViewById(io.rong.imkit.R.id.tv_line);
            this.iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            this.ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);

        }

    }
}
