/*
 * Binds company records to RecyclerView rows, labeled for one of three pay types fixed when the
 * adapter is built. Each row shows a company name, legal person, telephone, a money figure and a
 * prefixed company code, and only the money label differs between types. Taps go through each
 * NewFinancePayVH, which reports the tapped view and its current position to the listener handed
 * to it at creation.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;

import java.util.List;

public class NewFinancePayAdapter extends RecyclerView.Adapter<NewFinancePayAdapter.NewFinancePayVH> {
    private List<NewFinanceListBean.DataBeanX.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Set once in the constructor and compared with equals on every bind, so it must be non-null,
     * and it applies to all rows alike.
     */
    private String payType;

    /**
     * Passed into each holder in onCreateViewHolder, so register it before rows are created;
     * earlier holders keep what they were given.
     */
    private NewFinancePayVH.MyItemClickListener mItemClickListener;

    public NewFinancePayAdapter(List<NewFinanceListBean.DataBeanX.DataBean> datas, Context context, String payType) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.payType = payType;
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_finance_rv, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, final int position) {
        // The branches differ only in the money label: "结算" and "预支款" both use "累计结算：" while "付款"
        // uses "已付款金额：". A payType matching none of the three binds nothing.
        if (payType.equals("结算")){
            holder.legalPerson.setText("法人：");
            holder.telephone.setText("联系方式：");
            holder.money.setText("累计结算：");
            holder.companyName.setText(mDatas.get(position).getName());
            holder.unlegalPersonShow.setText(mDatas.get(position).getLegalPerson());
            holder.telephoneShow.setText(mDatas.get(position).getTelephone());
            holder.moneyShow.setText(mDatas.get(position).getMoney());
            // The code is shown after a fixed "公司编号：" label in the same TextView rather than in a
            // separate label view.
            holder.companyCode.setText("公司编号：" + mDatas.get(position).getCode());
        }else if (payType.equals("付款")){
            holder.legalPerson.setText("法人：");
            holder.telephone.setText("联系方式：");
            holder.money.setText("已付款金额：");
            holder.companyName.setText(mDatas.get(position).getName());
            holder.unlegalPersonShow.setText(mDatas.get(position).getLegalPerson());
            holder.telephoneShow.setText(mDatas.get(position).getTelephone());
            holder.moneyShow.setText(mDatas.get(position).getMoney());
            holder.companyCode.setText("公司编号：" + mDatas.get(position).getCode());
        }else if (payType.equals("预支款")){
            holder.legalPerson.setText("法人：");
            holder.telephone.setText("联系方式：");
            holder.money.setText("累计结算：");
            holder.companyName.setText(mDatas.get(position).getName());
            holder.unlegalPersonShow.setText(mDatas.get(position).getLegalPerson());
            holder.telephoneShow.setText(mDatas.get(position).getTelephone());
            holder.moneyShow.setText(mDatas.get(position).getMoney());
            holder.companyCode.setText("公司编号：" + mDatas.get(position).getCode());
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The first five views hold data and the last three hold labels, each label set in
         * onBindViewHolder beside its data view.
         */
        private TextView companyName, unlegalPersonShow, telephoneShow, moneyShow, companyCode;
        private TextView legalPerson, telephone, money;

        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            // View ids come from the row layout and differ from the field names, e.g. legalPerson
            // fills tv_type and money fills tv_supplier.
            companyName = itemView.findViewById(R.id.tv_approve_name);
            legalPerson = itemView.findViewById(R.id.tv_type);
            unlegalPersonShow = itemView.findViewById(R.id.tv_type_show);
            telephone = itemView.findViewById(R.id.tv_unit);
            telephoneShow = itemView.findViewById(R.id.tv_unit_show);
            money = itemView.findViewById(R.id.tv_supplier);
            moneyShow = itemView.findViewById(R.id.tv_supplier_show);
            companyCode = itemView.findViewById(R.id.tv_reason);
        }

        private MyItemClickListener mListener;

        /**
         * No-op without a listener; otherwise passes the tapped view and the holder's position at
         * tap time.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }

}
