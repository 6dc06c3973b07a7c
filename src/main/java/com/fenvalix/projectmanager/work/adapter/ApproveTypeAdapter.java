/*
 * Lists approval types as buttons, highlights one chosen position and shows or hides a dot view
 * per type according to its status. The chosen index lives in clickTemp and is read only while
 * binding. Clicks go through the listener handed to each holder when it was created, so the
 * listener has to be set before rows are first created.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewApprovealTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ApproveTypeAdapter extends RecyclerView.Adapter<ApproveTypeAdapter.ApproveTypeVH> {

    // 上下文
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewApprovealTypeBean.BodyBean> mDatas;

    public ApproveTypeAdapter(List<NewApprovealTypeBean.BodyBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Starts at 0, so the first type is highlighted. An index outside the list matches no row and
     * highlights nothing.
     */
    private int clickTemp = 0;

    /**
     * Stores the index only and makes no notify call. Rows already on screen keep their old look
     * until the caller has them rebound.
     */
    public void setSeclection(int position) {
        this.clickTemp = position;
    }



    // 事件回调监听
    private ApproveTypeAdapter.ApproveTypeVH.MyItemClickListener mItemClickListener;

    @Override
    public ApproveTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_work_type, parent, false);
        // A listener set after this point does not reach this holder.
        ApproveTypeAdapter.ApproveTypeVH holder = new ApproveTypeAdapter.ApproveTypeVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApproveTypeVH holder, int position) {

        holder.typeTv.setText(mDatas.get(position).getName());
        // Both branches set colour and background, so a recycled button never keeps another row's
        // highlight. Resource 0 removes the background.
        if (clickTemp == position) {
            holder.typeTv.setTextColor(mContext.getResources().getColor(R.color.color_48a0ec));
            holder.typeTv.setBackgroundResource(R.drawable.bg_work_state);

        } else {
            holder.typeTv.setTextColor(mContext.getResources().getColor(R.color.color_898989));
            holder.typeTv.setBackgroundResource(0);

        }
        String status = mDatas.get(position).getStatus();
        // Status "0" hides the dot and "1" shows it. Any other value, null included, leaves the
        // visibility the recycled row already had.
        if("0".equals(status)){
            holder.tvDot.setVisibility(View.GONE);
        }else if ("1".equals(status)){
            holder.tvDot.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    // 设置单击事件监听
    public void setOnItemClickListener(ApproveTypeAdapter.ApproveTypeVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class ApproveTypeVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 创建事件监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        private Button typeTv;

        private TextView tvDot;

        public ApproveTypeVH(View itemView,ApproveTypeAdapter.ApproveTypeVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);

            typeTv = itemView.findViewById(R.id.tv_work_type);
            tvDot = itemView.findViewById(R.id.red_dot);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Sends the holder's current position. With a null listener a click does nothing.
                mListener.onItemClick(v, getPosition());
            }
        }

        private ApproveTypeAdapter.ApproveTypeVH.MyItemClickListener mListener;

    }
}
