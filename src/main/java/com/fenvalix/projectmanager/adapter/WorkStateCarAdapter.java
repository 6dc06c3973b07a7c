/*
 * Lists vehicle records, showing the name, signed date, bill name and price text of each. Binding
 * the last position also sums the prices of all rows and passes the total to the CommonListener.
 * Row clicks reach the listener that was fixed when each holder was created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.CommonListener;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class WorkStateCarAdapter extends RecyclerView.Adapter<WorkStateCarAdapter.WorkStateCarVH>{
    private List<WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * The total is recomputed from all rows that have a price each time the last position is
     * bound.
     */
    private BigDecimal workerTotalMoney=new BigDecimal(0);
    /**
     * Receives the summed total as a BigDecimal; it can be set through setCommonListener or
     * directly, since the field is public. When null, the total is computed but not reported.
     */
    public CommonListener commonListener;

    public static class WorkStateCarVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private TextView time;
        private TextView   billName;
        private TextView money;

        private MyItemClickListener mListener;

        public WorkStateCarVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_car);
            money = (TextView) itemView.findViewById(R.id.tv_money);
        }
        @Override
        public void onClick(View v) {
            if (mListener!=null){
                mListener.onItemClick(v,getPosition());
            }
        }

        public static interface MyItemClickListener{
            public void onItemClick(View view, int position);
        }

    }



    private Context mContext;
    /**
     * Passed to holders only in onCreateViewHolder, so it must be set before the list builds its
     * rows.
     */
    private WorkStateCarVH.MyItemClickListener mItemClickListener;

    public WorkStateCarAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
    }

    @Override
    public WorkStateCarVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_work_state_car, parent, false);
        WorkStateCarVH holder = new WorkStateCarVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateCarVH holder, int position) {

        // With no material model only the name is shown; otherwise the model follows an
        // underscore, so name A with model B reads "A_B". An empty but non-null model still adds
        // the underscore.
        if(mDatas.get(position).getMaterialModel()==null){
            holder.name.setText(mDatas.get(position).getName());
        }else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.time.setText(mDatas.get(position).getSignedDate());
        holder.billName.setText(mDatas.get(position).getBillName());
        // The price text is shown as received, with no rounding; a null price leaves the field
        // empty.
        holder.money.setText(mDatas.get(position).getSumPrice());

        // A null or empty price is left out of the total. Non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        // The total is summed exactly over all rows and reported when the last position is bound.
        if (position == mDatas.size()-1) {
            // Reset first because the last row can be bound many times, for example after
            // scrolling away and back, and each bind reports the total again. For prices "12.50",
            // "" and "7.25" the listener receives 19.75. An empty list has no last row, so no
            // total is reported for it.
            workerTotalMoney = new BigDecimal(0);
            for (WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean bean : mDatas) {
                if(!TextUtils.isEmpty(bean.getSumPrice())) {
                    workerTotalMoney = workerTotalMoney.add(new BigDecimal(bean.getSumPrice()));
                }
            }
            if (commonListener != null) {
                commonListener.commonClick(workerTotalMoney);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas==null?0:mDatas.size();
    }



    public void setOnItemClickListener(WorkStateCarVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
