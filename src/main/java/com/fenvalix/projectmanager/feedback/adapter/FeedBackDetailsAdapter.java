/*
 * Binds a list of feedback photos into a RecyclerView, loading each image with Glide from a server
 * base address plus the photo's relative url. Each holder captures the click listener when it is
 * created and forwards taps, with its adapter position, to that listener. A listener set through
 * setOnItemClickListener therefore reaches only holders created after the call.
 */
package com.fenvalix.projectmanager.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FeedBackDetailsBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.List;

public class FeedBackDetailsAdapter extends RecyclerView.Adapter<FeedBackDetailsAdapter.FeedBackDetailsVH> {
    private List<FeedBackDetailsBean.BodyBean.PhotoBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private FeedBackDetailsVH.MyItemClickListener mItemClickListener;

    /**
     * The RecyclerView argument is not used, and the list is stored by reference, so later changes
     * to it show only after the caller notifies the adapter.
     */
    public FeedBackDetailsAdapter(List<FeedBackDetailsBean.BodyBean.PhotoBean> datas, Context context, RecyclerView rv) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public FeedBackDetailsVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_recycler_image, parent, false);
        FeedBackDetailsVH holder = new FeedBackDetailsVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FeedBackDetailsVH holder, int position) {
        // The base comes from the MANAGE_URL preference, falling back to HYConstant.DEFAULT_WEB,
        // and is joined to getUrl() with no separator added, so one of the two must supply the
        // slash.
        Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl()).into(holder.mIvIcon);

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound until data is supplied.
        return null != mDatas && mDatas!=null?mDatas.size():0;
    }

    public void setOnItemClickListener(FeedBackDetailsVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class FeedBackDetailsVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private ImageView mIvIcon;
        private FeedBackDetailsVH.MyItemClickListener mListener;

        public FeedBackDetailsVH(View itemView, FeedBackDetailsVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }


        @Override
        public void onClick(View v) {

            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

}
