/*
 * A read-only photo grid: each path in the list is loaded through Glide from the stored base URL
 * plus the path, and tapping a photo reports its position to the listener. It inflates the same
 * item layout as the editable picker, so the delete icon is hidden with GONE and takes no space.
 * The count equals the list size, with no add slot and no cap.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ManagerPicAdapter extends RecyclerView.Adapter<ManagerPicAdapter.DanweiVH> {
    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ManagerPicAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<String> pathList) {
        mDatas = pathList;
        notifyDataSetChanged();
    }

    @Override
    public DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_manage_pic, parent, false);
        DanweiVH holder = new DanweiVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DanweiVH holder, final int position) {
        holder.delete.setVisibility(View.GONE);
        // The base URL is read from preferences under MANAGE_URL, with HYConstant.DEFAULT_WEB as
        // the fallback. The path is appended unchanged, so stored paths must be relative to that
        // base.
        Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position)).into(holder.iv_image);
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it must be set before any photo is
                // tapped. The position captured at bind stays current because setData refreshes
                // every row.
                mItemClickListener.onItemClick(v, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since it is not checked before size() is called.
        return mDatas.size();
    }

    private MyItemClickListener mItemClickListener;


    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class DanweiVH extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private ImageView delete;

        public DanweiVH(View itemView, final MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            iv_image = (ImageView) itemView.findViewById(R.id.ivPic);
            delete = (ImageView) itemView.findViewById(R.id.ivDelete);

        }

    }
}
