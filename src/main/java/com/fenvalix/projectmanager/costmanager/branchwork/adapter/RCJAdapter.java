/*
 * Adapter for the list of labour, material and machine resources. It shows each RowsBean's name,
 * type and unit in the item_project_msg layout, with the type and unit prefixed by short Chinese
 * labels. Row taps are passed, with the holder's position, to a MyItemClickListener that each
 * holder receives when it is created.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 人材机
 */

public class RCJAdapter extends RecyclerView.Adapter<RCJAdapter.RCJVH> {

    private LayoutInflater mInflater;
    private List<FirstRCJBean.BodyBean.RowsBean> mDatas;
    private RCJVH.MyItemClickListener mItemClickListener;
    private Context mContext;

    public RCJAdapter(List<FirstRCJBean.BodyBean.RowsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        //获取全局的LayoutInflater对象
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RCJVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        RCJVH holder = new RCJVH(view, mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(final RCJVH holder, int position) {
        holder.memberName.setText(mDatas.get(position).getName());
        // The type is prefixed with 类别: and the unit below with 单位:; a null value is joined as the
        // text null.
        holder.gongzhong.setText("类别:" + mDatas.get(position).getType());
        holder.shigongTeam.setText("单位:" + mDatas.get(position).getUnit());

    }


    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return mDatas == null && mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(RCJVH.MyItemClickListener listener) {
        // Call this before the list creates holders, because each holder stores the listener it
        // was constructed with.
        this.mItemClickListener = listener;
    }

    public static class RCJVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;
        private TextView gongzhongTv;
        private TextView shitongTeamTv;


        public RCJVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Runs on the inflated row before the view lookups, so each item is sized by the
            // AutoLayout library.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            memberName = (TextView) itemView.findViewById(R.id.tv_project);
            gongzhong = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            // The layout's start-time and end-time value views carry the type and unit.
            shigongTeam = (TextView) itemView.findViewById(R.id.tv_end_time_show);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the position at tap time; no call is made without a listener.
                mListener.onItemClick(v, getPosition());
            }
        }

        //自定义监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }


}
