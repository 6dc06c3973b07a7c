/*
 * Shows a list of uploaded videos. For each row it loads a cover image with Glide and fills in the
 * video name, the uploader and the upload time. Tapping the play icon calls the registered
 * listener with the row's position. The listener set through setOnItemClickListener is read by the
 * click handler when the tap happens, and it is also stored in each holder when that holder is
 * created.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.UAVListBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class UAVListAdapter extends RecyclerView.Adapter<UAVListAdapter.UAVListVH> {

    private List<UAVListBean.BodyBean> mDatas;

    private UAVListVH.MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list by reference; the caller must notify the adapter after changing it.
     */
    public UAVListAdapter(Context context, List<UAVListBean.BodyBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    @Override
    public UAVListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_uav_list, parent, false);
        UAVListVH holder = new UAVListVH(view, mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(UAVListVH holder, final int position) {
        // The image URL is a plain concatenation: if getCoverUrl returns "a.jpg", the request goes
        // to NEW_IMAGE_URL followed directly by "a.jpg", with no separator added. The same
        // drawable serves as both the loading placeholder and the error image.
        Glide.with(mContext)
                .load(HYConstant.NEW_IMAGE_URL + mDatas.get(position).getCoverUrl())
                .placeholder(R.mipmap.zhgd_wrj_jz)
                .error(R.mipmap.zhgd_wrj_jz)
                .crossFade()
                .into(holder.iv_cover);
        holder.tv_name.setText(mDatas.get(position).getVideoName());
        // Fixed captions meaning "uploader:" and "upload time:" are placed before the values.
        holder.tv_user.setText("上传人：" + mDatas.get(position).getCreateName());
        holder.tv_time.setText("上传时间：" + mDatas.get(position).getCreateAt());
        // A new click handler replaces the previous one on each bind of a recycled holder. It
        // captures the position at bind time and reads mItemClickListener only when tapped, so a
        // listener must be set before the first tap.
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class UAVListVH extends RecyclerView.ViewHolder {

        private TextView tv_name,tv_user,tv_time;
        private ImageView iv_cover,iv_play;
        private MyItemClickListener mListener;

        public UAVListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            // Kept on the holder, while clicks in onBindViewHolder go through the adapter's field.
            mListener = listener;

            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_play = itemView.findViewById(R.id.iv_play);
        }

        //define interface
        public interface MyItemClickListener {
            /**
             * Receives the bind-time position of the row whose play icon was tapped.
             */
            void onItemClick(int position);
        }
    }

    public void setOnItemClickListener(UAVListVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
