/*
 * Shows labelled cost rows for one CommonItemsBean. listData supplies the row labels and their
 * order, and each bind matches the label text to choose which amount field of the bean to format
 * and which icon to show. Clicks are routed through the listener stored in each view holder.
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

public class PooledAnalysisOtherAdapter extends RecyclerView.Adapter<PooledAnalysisOtherAdapter.BranchWorkVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private PooledListBean.CommonItemsBean mDatas;
    private BranchWorkVH.MyItemClickListener mItemClickListener;
    private List<String> listData;
    /**
     * The pattern "#,##0.00" groups thousands and always keeps two decimals, using the default
     * locale's separators; for example, 1234.5 becomes 1,234.50 and 0 becomes 0.00.
     */
    private DecimalFormat decimalFormat;
    public PooledAnalysisOtherAdapter(Context context, PooledListBean.CommonItemsBean datas, List<String> listData) {
        this.mDatas = datas;
        this.listData=listData;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        decimalFormat = new DecimalFormat("#,##0.00");
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pooled_cost_manager, parent, false);
        // The listener is handed to the holder only when the holder is created, so a listener set
        // later through setOnItemClickListener reaches only holders created afterwards.
        PooledAnalysisOtherAdapter.BranchWorkVH holder = new PooledAnalysisOtherAdapter.BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, int position) {
        holder.name.setText(listData.get(position));
        // Labels are compared by exact text. The matching amount string must parse as a double:
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null. A label matching none of the seven branches sets only the
        // name, leaving money and icon as the recycled holder last had them.
        if(listData.get(position).equals("清单措施费")){
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getBillMeasureCost())));
            holder.icon.setImageResource(R.mipmap.fbfx_icon_qdcsf);
        }else if(listData.get(position).equals("专业分包")){
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getProfessionFee())));
            holder.icon.setImageResource(R.mipmap.fbfx_icon_zyfb);
        }else if(listData.get(position).equals("劳务分包")){
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getLaborFee())));
            holder.icon.setImageResource(R.mipmap.fbfx_icon_lwfb);
        }else if(listData.get(position).equals("规费")){
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getRuleFee())));
            holder.icon.setImageResource(R.mipmap.zjf_icon_gf);
        }else if(listData.get(position).equals("税金")){
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getTaxFee())));
            holder.icon.setImageResource(R.mipmap.zjf_icon_sj);
        }else if(listData.get(position).equals("其他项目费")){
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getOtherFee())));
            holder.icon.setImageResource(R.mipmap.zjf_icon_qtxm);
        }else if(listData.get(position).equals("管理费")){
            holder.money.setText(decimalFormat.format(Double.parseDouble(mDatas.getManageFee())));
            holder.icon.setImageResource(R.mipmap.fbfx_icon_glf);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from listData alone, so listData must be non-null; mDatas is read
        // only for labels that match a branch.
        return listData.size();
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private ImageView icon;
        private TextView money;
        //点击事件
        private MyItemClickListener mListener;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            icon = (ImageView) itemView.findViewById(R.id.iv_pic);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public interface MyItemClickListener {
            public void onItemClick(int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the holder's position at click time; the click is dropped when
                // no listener was supplied at creation.
                mListener.onItemClick(getPosition());
            }
        }
    }

    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }
}
