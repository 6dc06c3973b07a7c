/*
 * Lists chat contacts with their name, last message text and a relative time in minutes, hours or
 * days ago. onBindViewHolder takes one person per position and formats its timestamp through
 * handleTime against the current clock; a time of 0 leaves the time text empty. Each holder keeps
 * the click listener that was set when it was created and reports clicks on the whole row with the
 * row position.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ChatPeopleListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LocalMessageAdapter extends RecyclerView.Adapter<LocalMessageAdapter.CarMessageVH> {
    private List<ChatPeopleListBean.BodyBean.PersonalInfosBean> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public LocalMessageAdapter(Context context, List<ChatPeopleListBean.BodyBean.PersonalInfosBean> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_local_message, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        ChatPeopleListBean.BodyBean.PersonalInfosBean person = list.get(position);
        holder.name.setText(person.getName());
        holder.content.setText(person.getContent());
        // The empty string also clears any time left over on a recycled row.
        holder.time.setText(person.getTime() == 0 ? "" : handleTime(person.getTime()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView content, time, name;
        private MyItemClickListener mListener;
        private ImageView pic,point;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.item_local_message_name);
            content = itemView.findViewById(R.id.item_local_message_content);
            time = itemView.findViewById(R.id.item_local_message_time);
            pic=itemView.findViewById(R.id.item_local_message_pic);
            point=itemView.findViewById(R.id.item_local_message_point);
        }


        @Override
        public void onClick(View v) {
            if (this.mListener != null) {
                this.mListener.onItemClick(v, this.getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }




    /**
     * Turns a millisecond timestamp into a relative label based on the whole minutes elapsed until
     * now, using integer division throughout.
     */
    private String handleTime(long circle_dateTime) {
        long now_time = System.currentTimeMillis();
        long msg_time = circle_dateTime;
        // Divides by 60000 ms per minute and truncates; a timestamp in the future gives a negative
        // value.
        long diff_time = (now_time - msg_time) / 60000;   //单位：分钟
        String to_text;
        // More than 60 and fewer than 1440 minutes becomes hours: 150 minutes gives 150 / 60 = 2,
        // shown as 2小时前.
        if (diff_time > 60 && diff_time < 24 * 60) {
            to_text = diff_time / 60 + "小时前";
        } else if (diff_time > 24 * 60) {
            to_text = diff_time / (60 * 24) + "天前";
        } else {
            to_text = diff_time + "分钟前";
        }
        return to_text;
    }
}
