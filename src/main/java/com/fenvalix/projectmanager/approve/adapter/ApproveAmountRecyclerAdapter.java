/*
 * Binds quantity approval rows from ApproveAmountListBean.BodyBean into the shared
 * item_approve_recycler layout. Each holder receives the adapter's click listener when it is
 * created and reports its position when tapped. Binding shows one of two sets of text, depending
 * on whether a sign-out date is present. Without a sign-out date the row shows the sign-in time
 * and the start pile; with one it shows the sign-out time and the end pile.
 */
package com.fenvalix.projectmanager.approve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;

import java.util.List;

public class ApproveAmountRecyclerAdapter extends RecyclerView.Adapter<ApproveAmountRecyclerAdapter.ApproveVH>  {

    /**
     * Kept as passed in, so the owner changes this list directly and then notifies the adapter.
     */
    private List<ApproveAmountListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Handed to each holder in onCreateViewHolder, so a listener set later reaches only the
     * holders created after that.
     */
    private ApproveVH.MyItemClickListener mItemClickListener;

    public ApproveAmountRecyclerAdapter(Context context, List<ApproveAmountListBean.BodyBean> datas) {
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

        // The view names don't match what they show here: list shows the planned quantity,
        // signDate the unit, and type the sign-in or sign-out time.
        ApproveAmountListBean.BodyBean bodyBean = mDatas.get(position);

        holder.name.setText(bodyBean.getItemBillName());
        holder.list.setText("计划量 : "+bodyBean.getPlanquanty());
        holder.signDate.setText("单位 : "+bodyBean.getUnit());

        // TextUtils.isEmpty treats null and "" alike, so a missing sign-out date and a blank one
        // both take this branch.
        if (TextUtils.isEmpty(bodyBean.getSignedoutdate())){

            holder.status.setText("状态 : 下班未采集");
            holder.type.setText("签到时间 : "+bodyBean.getSigneddate());


            String stakeNumber;

            // A null pile number becomes an empty string, so the label never ends in "null".
            if (bodyBean.getStartpilenum() == null){
                stakeNumber = "";
            }else {
                stakeNumber=bodyBean.getStartpilenum();
            }

            // Industry type codes 1, 4, 5 and 6 label the pile as a construction part; any other
            // code, null included, labels it as a stake number. Calling equals on the constant
            // keeps a null code from throwing.
            if ("1".equals(bodyBean.getIndustryTypeCode()) |
                    "4".equals(bodyBean.getIndustryTypeCode()) |
                    "5".equals(bodyBean.getIndustryTypeCode())|
                    "6".equals(bodyBean.getIndustryTypeCode())){

                holder.stakeNumber.setText("所属施工部位 : "+stakeNumber);

            }else {
                holder.stakeNumber.setText("所属桩号 : "+stakeNumber);
            }

        }else {
            // With a sign-out date the row shows the sign-out time and the end pile instead, with
            // the same null and industry-code handling as the branch above.
            holder.status.setText("状态 : 上班未采集");
            holder.type.setText("签退时间 : "+bodyBean.getSignedoutdate());

            String stakeNumber;

            if (bodyBean.getEndpilenum() == null){
                stakeNumber = "";
            }else {
                stakeNumber=bodyBean.getEndpilenum();
            }
            if ("1".equals(bodyBean.getIndustryTypeCode()) |
                    "4".equals(bodyBean.getIndustryTypeCode()) |
                    "5".equals(bodyBean.getIndustryTypeCode())|
                    "6".equals(bodyBean.getIndustryTypeCode())){

                holder.stakeNumber.setText("所属施工部位 : "+stakeNumber);

            }else {
                holder.stakeNumber.setText("所属桩号 : "+stakeNumber);
            }

       }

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
                // Reports the holder's position at the moment of the tap, which the owner uses as
                // an index into its own list.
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
