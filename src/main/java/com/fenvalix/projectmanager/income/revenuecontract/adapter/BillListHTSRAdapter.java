/*
 * Shows the editable list of bill lines for a new contract-income record in a RecyclerView, one
 * row per BillAddHTSRBean. The caller hands over the list through setDates, which redraws every
 * row; until then the list counts as empty. Binding writes each bean's order number from its row
 * position and shows quantity, unit price and total price as two-decimal strings. A delete button
 * appears on each row only when the constructor flag asks for it, and a tap passes the row
 * position to the listener set through setOnDeleteListener.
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
import com.fenvalix.projectmanager.income.revenuecontract.bean.BillAddHTSRBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收入管理新建合同收入清单条列进行填写数据用
 */

public class BillListHTSRAdapter extends RecyclerView.Adapter<BillListHTSRAdapter.BillListVH> {
    private List<BillAddHTSRBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction; decides for every bound row whether its delete button is shown.
     */
    private boolean isShowDelete;

    public interface onDeleteListener {
        void onDelete(int position);
    }

    /**
     * May stay null, in which case taps on delete do nothing.
     */
    public onDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(onDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public BillListHTSRAdapter(Context context, boolean isShowDelete) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.isShowDelete = isShowDelete;
    }

    /**
     * Replaces the whole list and redraws all rows; passing null makes getItemCount return zero.
     */
    public void setDates(List<BillAddHTSRBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BillListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bill_list_htsr, parent, false);
        BillListVH holder = new BillListVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BillListVH holder, final int position) {
        // Binding also writes back into the bean: its order number becomes position plus one, so
        // the third row gets "3" and the numbers follow the current order each time a row is
        // shown.
        BillAddHTSRBean item = mDatas.get(position);
        //序号
        item.setOrderNum(String.valueOf(position + 1));
        holder.tv_bill_code.setText(item.getCode());
        holder.tv_bill_name.setText(item.getBillName());
        holder.tv_bill_unit.setText(item.getUnit());
        //工程量
        holder.tv_bill_quantities.setText(getBigDecimalNumber(item.getQuantities()));
        //单价
        holder.tv_bill_unit_price.setText(getBigDecimalNumber(item.getUnitPrice()));
        //总价
        holder.tv_bill_total_price.setText(getBigDecimalNumber(item.getTotalPrice()));
        holder.tv_bill_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null) {
                    // Passes the position captured when this row was bound.
                    mOnDeleteListener.onDelete(position);
                }
            }
        });
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row; both branches
        // set it because holders are reused.
        if (isShowDelete) {
            holder.tv_bill_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bill_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 数字保留两位小数，防止科学计数法
     */
    private String getBigDecimalNumber(String number) {
        // Null or empty input becomes an empty string, which the BigDecimal constructor below
        // rejects, so such values end in the catch and come back empty.
        if (TextUtils.isEmpty(number)) {
            number = "";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(number);
            // Rounds half up to two places and prints without an exponent at that scale: "3.145"
            // gives "3.15", "1E+3" gives "1000.00".
            number = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        } catch (Exception e) {
            e.printStackTrace();
            // Any text that is not a number is shown blank instead of failing the bind.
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
        private TextView tv_bill_delete;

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
            tv_bill_delete = itemView.findViewById(R.id.tv_bill_delete);

        }
    }
}
