/*
 * RecyclerView adapter that lists road cost chapters, one row per element of the supplied list.
 * Each row shows a formatted total and a label and icon picked from a chapter marker inside the
 * item's name. Holders are inflated from the shared pooled cost layout and report clicks by
 * position to an optional listener.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PooledListBean;

import java.text.DecimalFormat;
import java.util.List;

public class PooledAnalysisRoadAdapter extends RecyclerView.Adapter<PooledAnalysisRoadAdapter.BranchWorkVH> {

    private LayoutInflater mInflater;
    private List<PooledListBean.RoadBillsBean.RoadDataBean> mDatas;
    private Context mContext;
    private BranchWorkVH.MyItemClickListener mItemClickListener;
    /**
     * Grouping with exactly two decimals, so a total of "1234567.5" is shown as "1,234,567.50" and
     * "0" as "0.00".
     */
    private DecimalFormat decimalFormat;


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * once the adapter is notified.
     */
    public PooledAnalysisRoadAdapter(Context context, List<PooledListBean.RoadBillsBean.RoadDataBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        decimalFormat = new DecimalFormat("#,##0.00");
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = mInflater.inflate(R.layout.item_pooled_cost_manager, parent, false);
        // The listener is captured when the holder is built, so it must be set with
        // setOnItemClickListener before rows are created; holders made earlier keep the old value,
        // possibly null.
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, int position) {
        // A null total is shown as "0.00"; otherwise the string is parsed, and a non-numeric total
        // makes parseDouble throw NumberFormatException.
        if(mDatas.get(position).getTotal() == null){
            holder.money.setText("0.00");
        }else {
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.get(position).getTotal())));
        }
        // Markers are checked in order from 100 to 700 and the first one contained in the name
        // wins; getName() must not be null here.
        if(mDatas.get(position).getName().contains("100章")) {
            holder.icon.setImageResource(R.mipmap.zjf_icon_1);
            holder.name.setText("总则");
        }else if(mDatas.get(position).getName().contains("200章")){
            holder.icon.setImageResource(R.mipmap.zjf_icon_2);
            holder.name.setText("路基");
        }else if(mDatas.get(position).getName().contains("300章")){
            holder.icon.setImageResource(R.mipmap.zjf_icon_3);
            holder.name.setText("路面");
        }else if(mDatas.get(position).getName().contains("400章")){
            holder.icon.setImageResource(R.mipmap.zjf_icon_4);
            holder.name.setText("桥梁、涵洞");
        }else if(mDatas.get(position).getName().contains("500章")){
            holder.icon.setImageResource(R.mipmap.zjf_icon_5);
            holder.name.setText("隧道");
        }else if(mDatas.get(position).getName().contains("600章")){
            holder.icon.setImageResource(R.mipmap.zjf_icon_6);
            holder.name.setText("安全设施及预埋管线");
        }else if(mDatas.get(position).getName().contains("700章")){
            holder.icon.setImageResource(R.mipmap.zjf_icon_7);
            holder.name.setText("绿化及环境保护设施");
        }else {
            // Unmatched names clear both icon and label so a recycled holder does not keep the
            // previous row's values.
            holder.icon.setImageDrawable(null);
            holder.name.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    public  static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        private  TextView money;
        private  ImageView icon;
        private  TextView name;

        private  MyItemClickListener mListener;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            icon = (ImageView) itemView.findViewById(R.id.iv_pic);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position at click time, which the listener uses to index
                // its own copy of the data.
                mListener.onItemClick(getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(int position);
        }
    }
}
