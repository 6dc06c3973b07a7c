/*
 * Shows contract rows with each row's code and partyb text. Tap handling lives in the holder,
 * which takes the listener when it is created and reports the view and its position.
 * setOnItemClickListener therefore has to be called before rows are created; holders made earlier
 * keep the listener they were given, which may be null.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ContractsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 类描述：合同管理adapter
 */
public class ContractsAdapter extends RecyclerView.Adapter<ContractsAdapter.ContractHolder> {
    private LayoutInflater mInflater;
    private List<ContractsBean.BodyBean.RowsBean> mDatas;
    private ContractHolder.MyItemClickListener mItemClickListener;
    private Context mContext;

    public ContractsAdapter(List<ContractsBean.BodyBean.RowsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ContractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_contract, parent, false);
        // The listener is passed by value at creation, so a later setOnItemClickListener call does
        // not reach holders that already exist.
        ContractHolder holder = new ContractHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContractHolder holder, int position) {
        ContractsBean.BodyBean.RowsBean officeTasksBean = mDatas.get(position);
        // A null entry skips both setText calls, so a recycled holder keeps the text of the row it
        // last showed.
        if (officeTasksBean != null) {
            holder.contractCode.setText(officeTasksBean.getCode());
            holder.contractPerson.setText(officeTasksBean.getPartyb());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (mDatas == null) && (mDatas == null) ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(final ContractHolder.MyItemClickListener listener) {
        this.mItemClickListener = listener;

    }

    public static class ContractHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView contractCode;
        private TextView contractPerson;
        private MyItemClickListener mListener;//点击事件监听

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        public ContractHolder(View itemView, final MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            // The whole row is the click target, handled by this holder's onClick.
            itemView.setOnClickListener(this);
            contractCode = (TextView) itemView.findViewById(R.id.contract_code);
            contractPerson = (TextView) itemView.findViewById(R.id.contract_person);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // With no listener the tap is ignored; otherwise the view and the holder's current
                // position are reported.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
