/*
 * Shows up to five message entries from a list of MessageMaskBean.BodyBean.ListBean in a
 * RecyclerView, each row inflated from item_message_mask_rv. onCreateViewHolder hands each new row
 * the click listener currently stored on the adapter. onBindViewHolder fills the time, theme,
 * duration and importance dot from the bean at that position. A tap travels from the row view to
 * MessageVH.onClick and then to the registered MyItemClickListener, along with the row's position.
 */
package com.fenvalix.projectmanager.fastrun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.MessageVH> {
    private Context mContext;
    private List<MessageMaskBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Each holder copies this at creation, so setOnItemClickListener must run before the
     * RecyclerView first lays out rows; holders created earlier keep the older value.
     */
    private MessageVH.MyItemClickListener mItemClickListener;

    public HomeRecyclerAdapter(Context context, List<MessageMaskBean.BodyBean.ListBean> mData) {
        this.mDatas = mData;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message_mask_rv, parent, false);
        MessageVH holder = new MessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageVH holder, int position) {
        // Holders are recycled, so a view a branch does not set keeps the previous item's content;
        // an isSchedule value matching neither case leaves time and text2 unchanged. A null
        // isSchedule throws NullPointerException from the String switch.
        MessageMaskBean.BodyBean.ListBean bean = mDatas.get(position);
        //时间判断
        switch (bean.getIsSchedule()) {
            case "任务":
                holder.time.setText(bean.getEndTime());
                holder.text2.setVisibility(View.GONE);
                break;
            case "日程":
                // The range spans three lines, e.g. begin 09:00 and end 10:00 show as "09:00", "
                // -  " and "10:00".
                holder.time.setText(bean.getBeginTime() + "\n    -  \n" + bean.getEndTime());
                holder.text2.setText(bean.getUseTime());
                holder.text2.setVisibility(View.VISIBLE);
                break;
        }
        holder.text1.setText(bean.getTheme());
        // A null importance hides the dot with INVISIBLE, which keeps its space; any other
        // unmatched value shows the dot with the image the recycled holder last had.
        if (bean.getImportance() != null) {
            holder.point.setVisibility(View.VISIBLE);
            switch (bean.getImportance()) {
                case "重要":
                    holder.point.setImageResource(R.mipmap.home_message_red);
                    break;
                case "一般":
                    holder.point.setImageResource(R.mipmap.home_message_green);
                    break;
            }
        } else {
            holder.point.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // Caps the rows at five: a null list gives 0, three items give 3 and eight items give 5,
        // so only the first five entries are bound.
        int num = 5;
        if (mDatas == null) {
            num = 0;
        } else if (mDatas.size() <= 5) {
            num = mDatas.size();
        }
        return num;
    }

    public static class MessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView time, text1, text2, endtext, complete, delete, delay;
        private ImageView point;
        private LinearLayout ll;
        private MyItemClickListener mListener;

        public MessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.time);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            endtext = (TextView) itemView.findViewById(R.id.end_text);
            ll = (LinearLayout) itemView.findViewById(R.id.item_message_mask_ll);
            complete = (TextView) itemView.findViewById(R.id.item_message_mask_complete);
            delete = (TextView) itemView.findViewById(R.id.item_message_mask_delete);
            delay = (TextView) itemView.findViewById(R.id.item_message_mask_delay);
            point = (ImageView) itemView.findViewById(R.id.point);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap does nothing; otherwise the listener gets the row view
            // and its position.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        //点击事件
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }

    //设置点击事件
    public void setOnItemClickListener(MessageVH.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
