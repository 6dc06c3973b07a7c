/*
 * Shows the bill lines of an existing contract-income record, read-only, in a RecyclerView fed
 * through setDates. Each row lists code, name and unit as given, and passes quantity, unit price,
 * total price and the declared and undeclared amounts through the same two-decimal formatter, so
 * blank or non-numeric values appear as empty text. Until setDates runs, or if it gets null, the
 * list shows no rows.
 */
package com.fenvalix.projectmanager.income.revenuecontract.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收入管理合同收入详情清单条列适配
 */
public class BillListHTSRDetailAdapter extends RecyclerView.Adapter<BillListHTSRDetailAdapter.BillListVH> {
    private List<RecenueContractDetailBean.DataBean.ContractBillBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public interface onDeleteListener {
        void onDelete(int position);
    }

    public onDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(onDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public BillListHTSRDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole list and redraws all rows; null makes getItemCount return zero so no row
     * is bound.
     */
    public void setDates(List<RecenueContractDetailBean.DataBean.ContractBillBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BillListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bill_list_htsr_detail, parent, false);
        BillListVH holder = new BillListVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BillListVH holder, int position) {
        // Unlike the editable list, binding only reads the bean and writes nothing back to it.
        RecenueContractDetailBean.DataBean.ContractBillBean item = mDatas.get(position);
        holder.tv_bill_code.setText(item.getCode());
        holder.tv_bill_name.setText(item.getBillName());
        holder.tv_bill_unit.setText(item.getUnit());
        //工程量
        holder.tv_bill_quantities.setText(getBigDecimalNumber(item.getQuantities()));
        //单价
        holder.tv_bill_unit_price.setText(getBigDecimalNumber(item.getUnitPrice()));
        //总价
        holder.tv_bill_total_price.setText(getBigDecimalNumber(item.getTotalPrice()));

        // Declared and undeclared amounts use the same formatter as the prices, so "12.5" shows as
        // "12.50" and a blank value shows as empty text.
        holder.tv_bill_declare_num.setText(getBigDecimalNumber(item.getDeclareNum()));
        holder.tv_bill_undeclare_num.setText(getBigDecimalNumber(item.getUnDeclareNum()));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 数字保留两位小数，防止科学计数法
     */
    private String getBigDecimalNumber(String number) {
        // Null or empty input becomes an empty string, which the BigDecimal constructor rejects,
        // so it ends in the catch and is returned empty.
        if (TextUtils.isEmpty(number)) {
            number = "";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(number);
            // Half up rounds away from zero on a tie: "0.005" gives "0.01" and "-2.675" gives
            // "-2.68"; the fixed scale keeps large values out of exponent form.
            number = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric text is shown blank instead of failing the bind.
            number = "";
        }
        return number;
    }

    public static class BillListVH extends RecyclerView.ViewHolder {
        private TextView tv_bill_code;
        private TextView tv_bill_name;
        private TextView tv_bill_unit;
        private TextView tv_bill_quantities;
        private TextView tv_bill_unit_price;
        private TextView tv_bill_total_price;
        private TextView tv_bill_declare_num;
        private TextView tv_bill_undeclare_num;

        public BillListVH(View itemView) {
            super(itemView);
            // Resizes the inflated row with AutoUtils before the child views are looked up, then
            // asks for a new layout pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_bill_code = itemView.findViewById(R.id.tv_bill_code);
            tv_bill_name = itemView.findViewById(R.id.tv_bill_name);
            tv_bill_unit = itemView.findViewById(R.id.tv_bill_unit);
            tv_bill_quantities = itemView.findViewById(R.id.tv_bill_quantities);
            tv_bill_unit_price = itemView.findViewById(R.id.tv_bill_unit_price);
            tv_bill_total_price = itemView.findViewById(R.id.tv_bill_total_price);
            tv_bill_declare_num = itemView.findViewById(R.id.tv_bill_declare_num);
            tv_bill_undeclare_num = itemView.findViewById(R.id.tv_bill_undeclare_num);

        }
    }
}
