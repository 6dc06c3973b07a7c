/*
 * Binds a list of message items, each a schedule or a task, into RecyclerView rows and routes row
 * taps to listeners supplied by the caller. The adapter holds the list and four optional
 * listeners. onCreateViewHolder hands those listeners to each new MessageVH, which finds its own
 * views and dispatches clicks by view id with the holder's position. onBindViewHolder fills a row
 * from one item, and the more icon opens or closes a hidden action strip locally, without
 * notifying the adapter.
 */
package com.fenvalix.projectmanager.mask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.List;

public class MessageMaskRecyclerAdapter extends RecyclerView.Adapter<MessageMaskRecyclerAdapter.MessageVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so the caller's later changes show once the caller notifies
     * the adapter.
     */
    private List<MessageMaskBean.BodyBean.ListBean> mDatas;
    /**
     * 点击事件
     */
    private MessageVH.MyItemClickListener mItemClickListener;
    private MessageVH.MyItemCompleteClickListener myItemCompleteClickListener;
    private MessageVH.MyItemDelayClickListener myItemDelayClickListener;
    private MessageVH.MyItemDeleteClickListener myItemDeleteClickListener;
    int userId;
    public MessageMaskRecyclerAdapter(Context context, List<MessageMaskBean.BodyBean.ListBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Takes the first row of the user table, so at least one stored user is required or get(0)
        // throws IndexOutOfBoundsException and the adapter cannot be built.
        userId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message_mask_rv, parent, false);
        // Listeners are captured per holder at creation, so a setter called after a holder exists
        // does not reach that holder; set them before the list is shown.
        MessageVH holder = new MessageVH(view, mItemClickListener,myItemCompleteClickListener,myItemDelayClickListener,myItemDeleteClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MessageVH holder, final int position) {
        MessageMaskBean.BodyBean.ListBean bean = mDatas.get(position);
        // Holders are recycled, so every bind collapses the action strip and restores the down
        // icon; otherwise a strip opened on one item would stay open for another.
        holder.ll.setVisibility(View.GONE);
        holder.more.setImageResource(R.mipmap.mask_more);
        // Only the item's manager sees the more icon; INVISIBLE rather than GONE keeps its space,
        // so the row layout is the same for managers and others.
        if (bean.getManagerId()!=SPTool.getInt("USER_ID",-1)) {
            holder.more.setVisibility(View.INVISIBLE);
        } else {
            holder.more.setVisibility(View.VISIBLE);
        }
        holder.endtext.setVisibility(View.GONE);
        // These isSchedule values are the ones AddSchedulePresenter and AddMaskPresenter send. A
        // schedule shows begin and end stacked over three lines plus its used time in text2; a
        // task shows only its end time and hides text2. Any other value leaves time and text2 as
        // the last bind set them.
        switch (bean.getIsSchedule()){
            case "日程":
                holder.time.setText(bean.getBeginTime() + "\n    -  \n" + bean.getEndTime());
                holder.text2.setVisibility(View.VISIBLE);
                holder.text2.setText(bean.getUseTime());
                break;
            case "任务":
                holder.time.setText(bean.getEndTime());
                holder.text2.setVisibility(View.GONE);
                break;
        }
        holder.text1.setText(bean.getTheme());
        // Importance picks the dot colour, red for 重要 and green for 一般; any other value keeps the
        // previous image.
        switch (bean.getImportance()){
            case "重要":
                holder.point.setImageResource(R.mipmap.home_message_red);
                break;
            case "一般":
                holder.point.setImageResource(R.mipmap.home_message_green);
                break;
        }
        // Each bind sets a new listener, replacing the old one, so it acts on this holder's views.
        // The open state is view-only and is undone by the next bind.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ll.getVisibility()==View.VISIBLE){
                    holder.ll.setVisibility(View.GONE);
                    holder.more.setImageResource(R.mipmap.mask_more);
                }else{
                    holder.ll.setVisibility(View.VISIBLE);
                    holder.more.setImageResource(R.mipmap.mask_more_up);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setMyItemCompleteClickListener(MessageVH.MyItemCompleteClickListener myItemCompleteClickListener) {
        this.myItemCompleteClickListener = myItemCompleteClickListener;
    }

    public void setMyItemDelayClickListener(MessageVH.MyItemDelayClickListener myItemDelayClickListener) {
        this.myItemDelayClickListener = myItemDelayClickListener;
    }

    public void setMyItemDeleteClickListener(MessageVH.MyItemDeleteClickListener myItemDeleteClickListener) {
        this.myItemDeleteClickListener = myItemDeleteClickListener;
    }

    /**
     * Caches the row's views and forwards taps on the row area and the three action buttons to the
     * listeners it was built with.
     */
    public static class MessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView point;
        private TextView time;
        private TextView text1;
        private TextView text2;
        private TextView endtext;
        private LinearLayout quare;
        private LinearLayout ll;
        private ImageView more;
        private TextView complete;
        private TextView delete;
        private TextView delay;

        private MyItemClickListener mListener;
        private MyItemCompleteClickListener completeClickListener;
        private MyItemDelayClickListener delayClickListener;
        private MyItemDeleteClickListener deleteClickListener;

        /**
         * 点击view
         */
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * 已完成点击
         */
        public interface MyItemCompleteClickListener {
            void onItemCompleteClick(View view, int position);
        }
        /**
         * 删除点击
         */
        public interface MyItemDeleteClickListener {
            void onItemDeleteClick(View view, int position);
        }
        /**
         * 延期点击
         */
        public interface MyItemDelayClickListener {
            void onItemDelayClick(View view, int position);
        }
        public MessageVH(View itemView, MyItemClickListener listener, MyItemCompleteClickListener completeClickListener,
                         MyItemDelayClickListener delayClickListener, MyItemDeleteClickListener deleteClickListener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            this.completeClickListener = completeClickListener;
            this.delayClickListener = delayClickListener;
            this.deleteClickListener = deleteClickListener;

            time = (TextView) itemView.findViewById(R.id.time);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            endtext = (TextView) itemView.findViewById(R.id.end_text);
            quare = (LinearLayout) itemView.findViewById(R.id.ll);
            ll = (LinearLayout) itemView.findViewById(R.id.item_message_mask_ll);
            complete = (TextView) itemView.findViewById(R.id.item_message_mask_complete);
            delete = (TextView) itemView.findViewById(R.id.item_message_mask_delete);
            delay = (TextView) itemView.findViewById(R.id.item_message_mask_delay);

            point = (ImageView) itemView.findViewById(R.id.point);
            more = (ImageView) itemView.findViewById(R.id.mask_more);

            // The holder handles clicks for these four views; more is left out because the adapter
            // sets its own listener on it at each bind.
            quare.setOnClickListener(this);
            delay.setOnClickListener(this);
            complete.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The three action buttons call their listener directly, so each of those listeners
            // must be non-null by the time its button is tapped; any other registered view, here
            // only quare, goes to the optional item listener. getPosition gives the holder's
            // position at click time, not at bind time.
            switch (v.getId()){
                case R.id.item_message_mask_complete:
                    completeClickListener.onItemCompleteClick(v,getPosition());
                    break;
                case R.id.item_message_mask_delete:
                    deleteClickListener.onItemDeleteClick(v,getPosition());
                    break;
                case R.id.item_message_mask_delay:
                    delayClickListener.onItemDelayClick(v,getPosition());
                    break;
                default:
                    if (mListener != null) {
                        mListener.onItemClick(v, getPosition());
                    }
                    break;
            }

        }
    }
}
