/*
 * Binds a list of visit records to rows of item_call_customer, showing the visitor's name followed
 * by a fixed suffix, the contact's name, the signing date, the signing address and the remark
 * after a fixed label. The data list is held by reference and rows are read from it by position,
 * so the caller changes the list and notifies the adapter. Row taps go from each view holder to an
 * optional listener, which receives the clicked view and its position.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionAllBean;

import java.util.List;

public class CallCustomerListAdapter extends RecyclerView.Adapter<CallCustomerListAdapter.NewFinancePayVH> {
    private List<CustomerVisitActionAllBean.BodyBean> mDatas;
    private Context mContext;
    /**
     * Passed into each holder as it is created, so it must be set before rows are created; holders
     * made earlier keep whatever listener was set then, possibly null.
     */
    private CallCustomerListAdapter.NewFinancePayVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public CallCustomerListAdapter(List<CustomerVisitActionAllBean.BodyBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the layout parameters come from the parent
        // while the RecyclerView does the attaching.
        View view = mInflater.inflate(R.layout.item_call_customer, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, int position) {
        holder.tv_company.setText(mDatas.get(position).getVisitorName() +"的拜访记录");
        holder.tv_people.setText(mDatas.get(position).getCustomerContactName());
        holder.tv_time.setText(mDatas.get(position).getSignedDate());
        holder.tv_address.setText(mDatas.get(position).getSignedAddress());
        holder.tv_content.setText("沟通内容："+mDatas.get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        // Assumes the list is not null; a null list throws here.
        return mDatas.size();
    }

    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_company;
        private TextView tv_content;
        private TextView tv_people;
        private TextView tv_time;
        private TextView tv_address;
        private MyItemClickListener mListener;

        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Asks for a new layout pass on the fresh row view before its children are looked up.
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_company = (TextView) itemView.findViewById(R.id.tv_company);
            tv_people = (TextView) itemView.findViewById(R.id.tv_people);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        }

        @Override
        public void onClick(View v) {
            // Rows created while no listener was set ignore clicks.
            if (mListener != null) {
                // The holder's current position is reported, so the listener can index the same
                // list the adapter is bound to.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
