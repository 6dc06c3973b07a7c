/*
 * Shows the user's past feedback entries in a RecyclerView, one row per item with the suggestion
 * text, creation time and a coloured processing-status label. Holders take the click listener when
 * they are constructed and pass the tapped view and its adapter position back to it.
 * setOnItemClickListener therefore has to run before rows are created for it to apply to them.
 */
package com.fenvalix.projectmanager.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FeedBackHistoryBean;

import java.util.List;

public class FeedBackHistoryAdapter extends RecyclerView.Adapter<FeedBackHistoryAdapter.FeedBackHistoryVH> {
    private List<FeedBackHistoryBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private FeedBackHistoryVH.MyItemClickListener mItemClickListener;

    /**
     * The list is stored by reference, and the RecyclerView parameter is not used.
     */
    public FeedBackHistoryAdapter(List<FeedBackHistoryBean.BodyBean.ListBean> datas, Context context, RecyclerView rv) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public FeedBackHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_feedback_hostory, parent, false);
        FeedBackHistoryVH holder = new FeedBackHistoryVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FeedBackHistoryVH holder, int position) {


        holder.feedbackMsg.setText(mDatas.get(position).getSuggestion());
        holder.time.setText(mDatas.get(position).getCreateAt());
        // Status maps to a label: "N" gives "in progress" and "Y" gives "handled", each with its
        // own colour, and any other value gives "pending" in the in-progress colour. Because
        // equals is called on the status, a null status throws.
        if (mDatas.get(position).getStatus().equals("N")) {
            holder.handle.setText("(处理中)");
            holder.handle.setTextColor(mContext.getResources().getColor(R.color.handle_now));
        } else if (mDatas.get(position).getStatus().equals("Y")){
            holder.handle.setText("(已处理)");
            holder.handle.setTextColor(mContext.getResources().getColor(R.color.handle_yes));
        } else{
            holder.handle.setText("(待处理)");
            holder.handle.setTextColor(mContext.getResources().getColor(R.color.handle_now));
        }

    }


    @Override
    public int getItemCount() {
        // Returns zero while the list is null.
        return null != mDatas && mDatas!=null?mDatas.size():0;
    }

    public void setOnItemClickListener(FeedBackHistoryVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class FeedBackHistoryVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView feedbackMsg, time, handle;

        /**
         * The three text views are looked up once here and reused on every bind.
         */
        public FeedBackHistoryVH(View itemView, FeedBackHistoryVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            feedbackMsg = (TextView) itemView.findViewById(R.id.tv_feedback_message);
            time = (TextView) itemView.findViewById(R.id.tv_feedback_time);
            handle = (TextView) itemView.findViewById(R.id.tv_handle);
        }


        @Override
        public void onClick(View v) {

            // Taps are ignored when no listener was set at the time the holder was created.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

}
