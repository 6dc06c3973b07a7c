/*
 * Shows contract totals by category. Each BodyBean row puts its value into the money text and maps
 * its name key to a Chinese label and a category icon. Seven keys are recognised; any other key
 * leaves the label and icon views as they were. The click listener is captured when a holder is
 * created, so setOnItemClickListener has to run before the list is first shown.
 */
package com.fenvalix.projectmanager.bargainmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;

import java.util.List;

public class BargainManagerTotalAdapter extends RecyclerView.Adapter<BargainManagerTotalAdapter.BranchWorkVH> {
    private LayoutInflater mInflater;
    private List<ContractManagementBean.BodyBean> mDatas;
    private Context mContext;
    private BranchWorkVH.MyItemClickListener mItemClickListener;

    public BargainManagerTotalAdapter(List<ContractManagementBean.BodyBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_cost_manager, parent, false);
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, int position) {
        ContractManagementBean.BodyBean bodyBean=mDatas.get(position);
        // The value is shown as-is, with no formatting. The switch below needs a non-null name,
        // since a switch on a null String throws NullPointerException.
        holder.money.setText(bodyBean.getValue());
        // For example, a row named "labor" with value "1200" shows 1200, the 劳务分包 label and the
        // ht_icon_lw icon.
        switch (bodyBean.getName()){
            case "construction":
                holder.name.setText("施工合同");
                holder.icon.setImageResource(R.mipmap.ht_icon_sg);
                break;
            case "labor":
                holder.name.setText("劳务分包");
                holder.icon.setImageResource(R.mipmap.ht_icon_lw);
                break;
            case "material":
                holder.name.setText("材料采购");
                holder.icon.setImageResource(R.mipmap.ht_icon_cl);
                break;
            case "professional":
                holder.name.setText("专业分包");
                holder.icon.setImageResource(R.mipmap.ht_icon_zy);
                break;
            case "equipment":
                holder.name.setText("设备租赁");
                holder.icon.setImageResource(R.mipmap.ht_icon_sb);
                break;
            case "transfer":
                holder.name.setText("运输");
                holder.icon.setImageResource(R.mipmap.ht_icon_ys);
                break;
            case "other":
                holder.name.setText("其他合同");
                holder.icon.setImageResource(R.mipmap.ht_icon_qt);
                break;
            default:
                break;
                }


    }

    /**
     * Only holders built after this call get the new listener; holders already created keep the
     * one passed to their constructor.
     */
    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas != null ? mDatas.size() : 0;
        }
        return 0;
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView money;

        public interface MyItemClickListener {
            void onItemClick(View v, int pos);
        }

        private ImageView icon;
        private TextView name;


        //取得控件
        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            this.money = (TextView) itemView.findViewById(R.id.tv_money);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_pic);
            this.name = (TextView) itemView.findViewById(R.id.tv_work_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's current position, the same index onBindViewHolder used to
                // pick the row, so the receiver can look the BodyBean up in the same list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
