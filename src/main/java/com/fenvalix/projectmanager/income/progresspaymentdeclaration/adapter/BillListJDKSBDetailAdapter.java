/*
 * Shows the bill lines of a progress payment declaration detail as read-only rows in a
 * RecyclerView. A caller hands in the list through setDates, which stores it and triggers a full
 * rebind; until then getItemCount reports zero rows. Each row is inflated from one layout, and its
 * holder looks up six text views once. onBindViewHolder then copies code, name, unit, declared
 * quantity, unit price and total from the bean at that position into those views, exactly as the
 * bean returns them.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class BillListJDKSBDetailAdapter extends RecyclerView.Adapter<BillListJDKSBDetailAdapter.BillListVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProgressPaymentDeclarationDetailBean.DataBean.DeclareBillBean> mDatas;
    /**
     * Callback registered through setOnEditListener; it stays null until a caller sets one.
     */
    public onEditListener mOnEditListener;

    public void setOnEditListener(onEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    public BillListJDKSBDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list appear only after another
     * notify call.
     */
    public void setDates(List<ProgressPaymentDeclarationDetailBean.DataBean.DeclareBillBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BillListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bill_list_jdksb_detail, parent, false);
        BillListVH holder = new BillListVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BillListVH holder, final int position) {
        // Indexes straight into mDatas. RecyclerView only binds positions below getItemCount, so
        // this runs only after setDates has supplied a non-null list.
        final ProgressPaymentDeclarationDetailBean.DataBean.DeclareBillBean item = mDatas.get(position);
        holder.tv_bill_code.setText(item.getCode());
        holder.tv_bill_name.setText(item.getBillName());
        holder.tv_bill_unit.setText(item.getUnit());
        // Quantity, price and total are shown as the raw strings from the bean, with no rounding
        // applied here.
        holder.tv_bill_declaration_quantities.setText(item.getDeclareQuantity());
        holder.tv_bill_unit_price.setText(item.getUnitPrice());
        holder.tv_bill_total.setText(item.getTotal());

    }

    @Override
    public int getItemCount() {
        // A null list, as before setDates is called, counts as empty, so no rows are drawn and
        // nothing is indexed.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 处理数字, 保留两位小数
     */
    private String getBigDecimalNumber(String number) {
        // Null or empty input is turned into "", which the BigDecimal constructor rejects. That
        // input therefore lands in the catch block and comes back as "".
        if (TextUtils.isEmpty(number)) {
            number = "";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(number);
            // HALF_UP at scale 2 turns "12.345" into "12.35" and "12.344" into "12.34".
            // Concatenating with "" uses BigDecimal's toString, which keeps trailing zeros, so "5"
            // becomes "5.00".
            number = "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any text that is not a number, such as "abc", also yields "" instead of propagating
            // the exception.
            number = "";
        }
        return number;
    }

    public static class BillListVH extends RecyclerView.ViewHolder {
        private TextView tv_bill_code;          //编码
        private TextView tv_bill_name;          //名称
        private TextView tv_bill_unit;          //单位
        private TextView tv_bill_declaration_quantities;    //申报数量
        private TextView tv_bill_unit_price;    //单价
        private TextView tv_bill_total;         //合价


        public BillListVH(View itemView) {
            super(itemView);
            // Rescales the inflated row's dimensions with the autolayout library before anything
            // else. requestLayout then asks for a layout pass that uses the adjusted sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_bill_code = (TextView) itemView.findViewById(R.id.tv_bill_code);
            tv_bill_name = (TextView) itemView.findViewById(R.id.tv_bill_name);
            tv_bill_unit = (TextView) itemView.findViewById(R.id.tv_bill_unit);
            tv_bill_declaration_quantities = (TextView) itemView.findViewById(R.id.tv_bill_declaration_quantities);
            tv_bill_unit_price = (TextView) itemView.findViewById(R.id.tv_bill_unit_price);
            tv_bill_total = (TextView) itemView.findViewById(R.id.tv_bill_total);
        }
    }

    /**
     * Single no-argument callback type held by mOnEditListener.
     */
    public interface onEditListener {
        void onEdited();
    }
}
