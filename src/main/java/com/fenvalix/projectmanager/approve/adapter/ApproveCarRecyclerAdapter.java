/*
 * Binds vehicle approval rows from ApproveCarListBean.BodyBean into item_approve_recycler and
 * hides the status line. Each holder receives the adapter's click listener when it is created and
 * reports its position when tapped. Binding picks the bill label from the pricing code and the
 * load figure from the type field.
 */
package com.fenvalix.projectmanager.approve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;

import java.util.List;

public class ApproveCarRecyclerAdapter extends RecyclerView.Adapter<ApproveCarRecyclerAdapter.ApproveVH> {

    private List<ApproveCarListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Handed to each holder in onCreateViewHolder, so a listener set later reaches only the
     * holders created after that.
     */
    private ApproveVH.MyItemClickListener mItemClickListener;

    public ApproveCarRecyclerAdapter(Context context, List<ApproveCarListBean.BodyBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ApproveVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_approve_recycler, parent, false);
        ApproveVH holder = new ApproveVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApproveVH holder, int position) {

        ApproveCarListBean.BodyBean bodyBean = mDatas.get(position);
        holder.name.setText(bodyBean.getVehiclename());


            // Pricing code "1" labels the bill as a list item; any other value, null included,
            // labels it as a quota item.
            if ("1".equals(bodyBean.getPricingCode())){
                holder.list.setText("清单项 : "+bodyBean.getBillname());
            }else {
                holder.list.setText("定额项 : "+bodyBean.getBillname());

            }

        // In this adapter type shows the plate number and signDate shows the load.
        holder.type.setText("车牌号 : "+bodyBean.getVehiclenumber());

        // type must parse as an int: 0 shows the real capacity and any other number shows the
        // weight. A null or non-numeric type throws NumberFormatException during binding.
        if(Integer.parseInt(bodyBean.getType()) ==0){
            holder.signDate.setText("实际载容 : "+bodyBean.getRealitycapacity());
        }else {
            holder.signDate.setText("实际载重 : "+bodyBean.getWeight());
        }
        String stakeNumberStr;
        // A null start pile becomes an empty string. The stake-number label is used whatever the
        // industry code.
        if (bodyBean.getStartpilenum() == null){
            stakeNumberStr = "";
        }else {
            stakeNumberStr=bodyBean.getStartpilenum();
        }
        holder.stakeNumber.setText("所属桩号 : "+stakeNumberStr);
        // INVISIBLE hides the status view but keeps the space it takes up in the row layout.
        holder.status.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ApproveVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private MyItemClickListener mListener;

        private TextView status;        //状态
        private TextView signDate;
        private TextView list;
        private TextView stakeNumber;   //桩号
        private TextView type;
        private TextView name;

        public ApproveVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_item_approve_recycler_project);
            status = itemView.findViewById(R.id.tv_item_approve_recycler_status);
            type = itemView.findViewById(R.id.tv_item_approve_recycler_unit);
            signDate = itemView.findViewById(R.id.tv_item_approve_recycler_completequanty);
            list = itemView.findViewById(R.id.tv_item_approve_recycler_list);
            stakeNumber = itemView.findViewById(R.id.tv_item_approve_recycler_stake);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    /**
     * Must be called before the first holders are created if every row is to report taps.
     */
    public void setOnItemClickListener(ApproveVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
