/*
 * Binds notice summaries into list rows that show the title, time, read progress and an unread
 * marker, plus a delete icon per row. Row taps go to the item-click listener each holder captured
 * at creation. Delete taps go to the NoticeDeleteListener with the notice id. Both listeners are
 * optional and are ignored when null.
 */
package com.fenvalix.projectmanager.notice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.NoticeDeleteListener;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.NoticeListVH> {
    private List<NoticeListBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private NoticeListVH.MyItemClickListener mItemClickListener;
    private NoticeDeleteListener mListener;
    public void setNoticeDeleteListener(NoticeDeleteListener listener){
        this.mListener = listener;
    }

    public NoticeListAdapter(List<NoticeListBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NoticeListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notice_list, parent, false);
        // Holders take the item-click listener now, so it must be set before the RecyclerView
        // creates rows.
        NoticeListVH holder = new NoticeListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeListVH holder, final int position) {
        holder.noticeCircle.setVisibility(View.GONE);
        holder.noticeTitle.setText(mDatas.get(position).getTitle());
        holder.time.setText(mDatas.get(position).getCreateAt());
        // Shows the read count over the total; for example, isReadCount 3 and readCount 10 give
        // "3/10".
        holder.hasRead.setText(mDatas.get(position).getIsReadCount()+"/"+mDatas.get(position).getReadCount());
        // An isRead of 0 shows the unread marker and any other value hides it. Both branches set
        // visibility because a recycled row otherwise keeps the previous item's state.
        if(mDatas.get(position).getIsRead()==0){
            holder.noticeCircle.setVisibility(View.VISIBLE);
        }else {
            holder.noticeCircle.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so a recycled delete icon reports the item now
        // bound. It reads mDatas at click time at the position captured during binding.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.deleteClicked(mDatas.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(NoticeListVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class NoticeListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView noticeCircle;
        private TextView noticeTitle;
        private TextView time;
        private TextView hasRead;
        private MyItemClickListener mListener;
        private ImageView delete;

        public NoticeListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            noticeCircle = (TextView) itemView.findViewById(R.id.tv_notice_circle);
            noticeTitle = (TextView) itemView.findViewById(R.id.tv_notice_title);
            time = (TextView) itemView.findViewById(R.id.tv_notice_time);
            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            hasRead = (TextView) itemView.findViewById(R.id.tv_read);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Uses getPosition at click time, unlike the delete icon, which uses the position
                // from binding.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
