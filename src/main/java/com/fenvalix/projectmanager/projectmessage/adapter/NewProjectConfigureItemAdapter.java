/*
 * Shows project module entries, each a text label with an icon picked by matching the label
 * against a fixed set of names. Clicks go through the view holder rather than through binding.
 * onCreateViewHolder passes the adapter's current listener into each new holder, which registers
 * itself as the item's click handler and forwards the tap. The listener is copied when a holder is
 * created, so setOnItemClickListener has to run before rows are created. Holders built earlier
 * keep whatever listener they were given.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewProjectConfigureItemAdapter extends RecyclerView.Adapter<NewProjectConfigureItemAdapter.ProjectMsgItemVH> {

    /**
     * This field is read only inside onCreateViewHolder, so changing it later reaches only holders
     * created after the change.
     */
    private ProjectMsgItemVH.MyItemClickListener mItemClickListener;

    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public NewProjectConfigureItemAdapter(List<String> data, Context context, RecyclerView recyclerView) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewProjectConfigureItemAdapter.ProjectMsgItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_message_six, parent, false);
        // The holder takes its own copy of the listener here. That copy is why the order of
        // setOnItemClickListener matters.
        NewProjectConfigureItemAdapter.ProjectMsgItemVH holder = new NewProjectConfigureItemAdapter.ProjectMsgItemVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewProjectConfigureItemAdapter.ProjectMsgItemVH holder, int position) {

        holder.name.setText(mDatas.get(position));

        // The label is matched against exact strings. For example, "材料" gets xm_button_clsg. A
        // label outside the list leaves the icon unchanged, so a recycled holder keeps its
        // previous icon or the layout default.
        if (mDatas.get(position).equals("人工")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_rg);
        } else if (mDatas.get(position).equals("材料")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_clsg);
        } else if (mDatas.get(position).equals("油料")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_yl);
        } else if (mDatas.get(position).equals("机械")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_sb);
        } else if (mDatas.get(position).equals("车辆")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_cl);
        } else if (mDatas.get(position).equals("供应商")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_gys);
        } else if (mDatas.get(position).equals("分包方")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_fbf);
        } else if (mDatas.get(position).equals("征信库")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_zxk);
        } else if (mDatas.get(position).equals("考勤记录")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_kqjl);
        } else if (mDatas.get(position).equals("数据分析")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_sjfx);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Call this before the RecyclerView creates its rows. Holders that already exist keep the
     * listener they were built with.
     */
    public void setOnItemClickListener(NewProjectConfigureItemAdapter.ProjectMsgItemVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ProjectMsgItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;

        private TextView name;
        private ImageView nameIcon;

        public ProjectMsgItemVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The holder is itself the item's click handler, so no listener is attached during
            // binding.
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_general_configuration);
            nameIcon = itemView.findViewById(R.id.iv_general_configuration);
        }

        @Override
        public void onClick(View v) {
            // If no listener existed when this holder was created, taps on it do nothing.
            if (mListener != null) {
                // The position is read at tap time, so it follows where the holder currently sits
                // rather than a value captured at bind.
                mListener.onItemClick(v, getPosition());
            }
        }


        /**
         * The nested callback passes the tapped item view and its position.
         */
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }

}
