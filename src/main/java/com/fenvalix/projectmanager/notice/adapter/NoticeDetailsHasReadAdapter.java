/*
 * Binds a list of per-department notice entries into single-text rows for a RecyclerView, each row
 * showing who read the notice and when. One layout is inflated per holder. Each holder forwards
 * row taps to the item-click listener it received when it was created, so setOnItemClickListener
 * must run before rows are created to take effect.
 */
package com.fenvalix.projectmanager.notice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.NoticeDeleteListener;
import com.fenvalix.projectmanager.model.bean.NoticeDetailsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NoticeDetailsHasReadAdapter extends RecyclerView.Adapter<NoticeDetailsHasReadAdapter.NoticeListVH> {
    /**
     * Held by reference and not copied, so changes the caller makes show up only after the adapter
     * is notified.
     */
    private List<NoticeDetailsBean.BodyBean.NoticeDepartListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private NoticeListVH.MyItemClickListener mItemClickListener;
    private NoticeDeleteListener mListener;
    public void setNoticeDeleteListener(NoticeDeleteListener listener){
        this.mListener = listener;
    }

    public NoticeDetailsHasReadAdapter(List<NoticeDetailsBean.BodyBean.NoticeDepartListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NoticeListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_only_text, parent, false);
        // The listener is handed to the holder here, so a listener set later reaches only holders
        // created afterwards.
        NoticeListVH holder = new NoticeListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeListVH holder, int position) {
        // Joins the creator name, the fixed read marker and the creation time; for example, name A
        // and time T give "A 已阅 T".
        holder.textView.setText(mDatas.get(position).getCreateName()+" 已阅 "+mDatas.get(position).getCreateAt());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(NoticeListVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class NoticeListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView textView;

        public NoticeListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            textView=(TextView) itemView.findViewById(R.id.tv_item_only_text);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Sends the holder's position at click time; nothing is sent when no listener was
                // given at creation.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
