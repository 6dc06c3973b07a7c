/*
 * Shows a list of cameras in a RecyclerView, where each row holds a camera name and an EZUIPlayer
 * that streams from the camera's network address. onCreateViewHolder inflates item_monitor, and
 * the holder caches the player, the clickable container and the name view. Each time a row is
 * bound, onBindViewHolder resets the player and starts playback of that row's stream. A click on
 * the row container passes the bound position to the listener registered through
 * setOnItemClickListener, so that listener must be set before rows are tapped.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIPlayer;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MonitorAdapter extends RecyclerView.Adapter<MonitorAdapter.WorkStateGCLVH> {

    private List<AllVideosBean.ListBean> mSmartData;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {
        public EZUIPlayer mEZUIPlayer;
        private LinearLayout ll_parent;
        private TextView tv_name;
        private WorkStateGCLVH.MyItemClickListener mListener;

        public WorkStateGCLVH(View itemView, WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            //绑定接口
            mListener = listener;
            mEZUIPlayer = (EZUIPlayer) itemView.findViewById(R.id.player_ui);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * 定义一个自己的接口
         */
        public interface MyItemClickListener {
            public void onItemClick(int position);
        }

    }

    public MonitorAdapter(Context ctx, List<?> data) {

        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        // This is an unchecked cast, so the elements are assumed to be AllVideosBean.ListBean; any
        // other type fails only when a row reads from it.
        mSmartData = (List<AllVideosBean.ListBean>) data;
    }

    // 此方法用以创建每个View
    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_monitor, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    // 此方法是为每一个item赋值
    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, final int position) {
        holder.tv_name.setText(mSmartData.get(position).getCameraName());
        // Holders are reused for other positions, so the player may still be playing the stream of
        // the row it showed before; stopping and releasing it first lets setUrl and startPlay
        // begin cleanly on this row's address.
        holder.mEZUIPlayer.stopPlay();
        holder.mEZUIPlayer.releasePlayer();
        // A new loading overlay is built on every bind rather than reused.
        holder.mEZUIPlayer.setLoadingView(initProgressBar());
        holder.mEZUIPlayer.setUrl(mSmartData.get(position).getNetworkAddress());
        holder.mEZUIPlayer.startPlay();

        //跳转接口
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * 定义注册监听函数的方法
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    //    此方法返回Item项的个数总和，必须要实现
    @Override
    public int getItemCount() {
        return mSmartData.size();
    }

    /**
     * Builds the player's loading view: a black RelativeLayout that fills its parent, holding an
     * indeterminate ProgressBar that is sized to its content, centred, and drawn with the progress
     * drawable.
     */
    private View initProgressBar() {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(lp);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar mProgressBar = new ProgressBar(mContext);
        mProgressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.progress));
        relativeLayout.addView(mProgressBar, rlp);
        return relativeLayout;
    }
}
