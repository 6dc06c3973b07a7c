/*
 * Fills a RecyclerView with one tile per FinancialManagementBean, each showing the item's name and
 * an icon that Glide loads from a stored base address followed by the item's url. FinanceManagerVH
 * caches the tile's text and image views when item_new_work is inflated and holds the click
 * listener handed over at that moment. Binding reads the list by position, and the tag given at
 * construction controls the delete image.
 */
package com.fenvalix.projectmanager.work.newworkadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FinanceManagerAdapter extends RecyclerView.Adapter<FinanceManagerAdapter.FinanceManagerVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewWorkBean.BodyBean.FinancialManagementBean> mDatas;
    /**
     * Checked per bind: 0 means the delete image is hidden, anything else means it shows
     * bgbj_icon_tj.
     */
    private int tag;
    private FinanceManagerVH.MyItemClickListener mItemClickListener;

    public FinanceManagerAdapter(List<NewWorkBean.BodyBean.FinancialManagementBean> datas,Context context,int tag) {
        // Kept by reference; later changes to this same list show up when RecyclerView recounts
        // and rebinds.
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    @Override
    public FinanceManagerAdapter.FinanceManagerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work, parent, false);
        // Because the listener is copied into the holder here, holders created before
        // setOnItemClickListener runs never report taps.
        FinanceManagerAdapter.FinanceManagerVH holder = new FinanceManagerAdapter.FinanceManagerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FinanceManagerAdapter.FinanceManagerVH holder, int position) {
        if (tag == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setImageResource(R.mipmap.bgbj_icon_tj);
        }
        holder.name.setText(mDatas.get(position).getName());
        // The icon address joins the MANAGE_URL value (HYConstant.DEFAULT_WEB as fallback)
        // directly with the item url, with no separator added; DiskCacheStrategy.NONE skips
        // Glide's disk cache.
        Glide.with(mContext)
                .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) +mDatas.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so nothing is bound until a list is supplied.
        return (mDatas != null && mDatas != null) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(FinanceManagerAdapter.FinanceManagerVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class FinanceManagerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private ImageView icon;
        private ImageView delete;

        public FinanceManagerVH(View itemView, FinanceManagerVH.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils adjusts the inflated tile's sizes, and requestLayout then has them
            // measured again.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_name);
            icon = itemView.findViewById(R.id.iv_name);
            delete = itemView.findViewById(R.id.channel_delete);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position when tapped, so a recycled holder points at the
                // item it now shows.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
