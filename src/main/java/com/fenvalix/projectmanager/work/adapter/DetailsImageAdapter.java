/*
 * Shows the image files of an approval's details as rows of ImageViews, loading each one with
 * Glide from a base address joined to the file's relative URL. Clicks on a row reach the listener
 * the adapter held when that row's holder was created, so setOnItemClickListener should be called
 * before the list is first laid out.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 审批详情，图片列表
 */

public class DetailsImageAdapter extends RecyclerView.Adapter<DetailsImageAdapter.DetailsImageVH> {

    // 上下文
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> mDatas;

    public DetailsImageAdapter(List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    // 事件回调监听
    private DetailsImageVH.MyItemClickListener mItemClickListener;

    @Override
    public DetailsImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recycler_image, parent, false);
        DetailsImageVH holder = new DetailsImageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailsImageVH holder, int position) {

        // The base is read from SPTool under "MANAGE_URL", with HYConstant.DEFAULT_WEB as the
        // second argument. getUrl() is appended with no separator, so base "B/" and url "f/1.jpg"
        // give "B/f/1.jpg". Glide ties the load to mContext and replaces an earlier request on the
        // same ImageView when the holder is reused.
        Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl()).into(holder.img);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    // 设置单击事件监听
    public void setOnItemClickListener(DetailsImageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class DetailsImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 创建事件监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        private ImageView img;

        public DetailsImageVH(View itemView, DetailsImageVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);

            img = (ImageView) itemView.findViewById(R.id.iv_icon);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Sends the holder's current position. With a null listener a click does nothing.
                mListener.onItemClick(v, getPosition());
            }
        }

        private DetailsImageVH.MyItemClickListener mListener;

    }
}
