/*
 * Shows the bill line items of a completion settlement, each row with code, name, unit, quantity,
 * unit price, an editable settlement quantity and a total. In edit mode, typing a settlement
 * quantity recomputes the row total as quantity times unit price. The new quantity and total are
 * written back into the WGJSBillAddBean, and then the optional onEditListener is notified.
 * setDates keeps the caller's list rather than a copy, so these edits land in the caller's own
 * objects. Numbers are shown rounded to two decimals by getBigDecimalNumber.
 */
package com.fenvalix.projectmanager.income.completionsettlement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.completionsettlement.bean.WGJSBillAddBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class BillListWGJSAdapter extends RecyclerView.Adapter<BillListWGJSAdapter.BillListVH> {
     private List<WGJSBillAddBean> mDatas;
     private Context mContext;
     private LayoutInflater mInflater;
     /**
      * Called after every change to a row's settlement quantity, including clearing it. By then
      * the bean's quantity and total are already updated.
      */
     public interface onEditListener {
          void onEdited();
     }
     public onEditListener mOnEditListener;

     public void setOnEditListener(onEditListener onEditListener) {
          mOnEditListener = onEditListener;
     }

     /**
      * Fixed at construction; it decides whether rows bind an editable field with a watcher or a
      * read-only field.
      */
     private boolean canEdit;

     public BillListWGJSAdapter(Context context, boolean canEdit) {
          mContext =context;
          mInflater = LayoutInflater.from(mContext);
          this.canEdit = canEdit;
     }

     public void setDates(List<WGJSBillAddBean> datas) {
          mDatas = datas;
          notifyDataSetChanged();
     }

     @Override
     public BillListVH onCreateViewHolder(ViewGroup parent, int viewType) {
          View view = mInflater.inflate(R.layout.item_bill_list_wgjs, parent, false);
          BillListVH holder = new BillListVH(view);
          return holder;
     }

     @Override
     public void onBindViewHolder(final BillListVH holder, final int position) {
          final WGJSBillAddBean item = mDatas.get(position);
          // The order number is rewritten on every bind from the adapter position, one-based, so
          // the first row gets "1". It follows the current list order.
          item.setOrderNum(String.valueOf(position+1));
          holder.tv_bill_code.setText(item.getCode());
          holder.tv_bill_name.setText(item.getBillName());
          holder.tv_bill_unit.setText(item.getUnit());
          holder.tv_bill_quantities.setText(getBigDecimalNumber(item.getQuantities()));
          holder.tv_bill_unit_price.setText(getBigDecimalNumber(item.getUnitPrice()));
          // An empty total is handled here because it would otherwise raise an exception inside
          // getBigDecimalNumber and print a stack trace before returning blank.
          if (!TextUtils.isEmpty(item.getTotal())) {
               holder.tv_bill_total.setText(getBigDecimalNumber(item.getTotal()));
          } else {
               holder.tv_bill_total.setText("");
          }

          if (canEdit) {
               holder.et_bill_settlement_quantities.setHint("请输入");
               holder.et_bill_settlement_quantities.setEnabled(true);
               // A recycled holder still carries the watcher from its previous row in its tag.
               // Removing it before setText stops that old watcher from firing and writing this
               // row's text into the previous row's bean.
               if (holder.et_bill_settlement_quantities.getTag() instanceof TextWatcher) {
                    holder.et_bill_settlement_quantities.removeTextChangedListener((TextWatcher) holder.et_bill_settlement_quantities.getTag());
               }
               // setText runs before the new watcher is attached, so filling the field during bind
               // triggers no recompute and no onEdited.
               holder.et_bill_settlement_quantities.setText(item.getDeclareQuantity());
               TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                         // Clearing the field clears both the declared quantity and the total on
                         // the bean.
                         if (TextUtils.isEmpty(s)) {
                              item.setDeclareQuantity("");
                              item.setTotal("");
                              holder.tv_bill_total.setText("");
                         } else {
                              item.setDeclareQuantity(s.toString());
                              // Example: quantity "3" and unit price "12.5" give 37.5, which is
                              // shown and stored as "37.50". If either value is null or not a
                              // number, the exception is printed. In that case the new quantity is
                              // already stored but the old total stays.
                              try {
                                   double decalar_num = Double.valueOf(item.getDeclareQuantity());
                                   double unit_price = Double.valueOf(item.getUnitPrice());
                                   holder.tv_bill_total.setText(getBigDecimalNumber(String.valueOf(decalar_num*unit_price)));
                                   item.setTotal(getBigDecimalNumber(String.valueOf(decalar_num*unit_price)));
                              } catch (Exception e) {
                                   e.printStackTrace();
                              }
                         }
                         if (mOnEditListener != null) {
                              mOnEditListener.onEdited();
                         }
                    }
               };
               holder.et_bill_settlement_quantities.addTextChangedListener(textWatcher);
               // The watcher is kept in the tag so the next bind of this holder can find and
               // remove it.
               holder.et_bill_settlement_quantities.setTag(textWatcher);
          } else {
               holder.et_bill_settlement_quantities.setHint("");
               holder.et_bill_settlement_quantities.setEnabled(false);
               holder.et_bill_settlement_quantities.setText(item.getDeclareQuantity());
               // In read-only mode a null or empty total ends up as blank, by way of
               // getBigDecimalNumber's fallback.
               holder.tv_bill_total.setText(getBigDecimalNumber(item.getTotal()));
          }
     }

     @Override
     public int getItemCount() {
          return mDatas == null ? 0 : mDatas.size();
     }    private String getBigDecimalNumber(String str) {
          // Rounds to two decimals half-up: "2.345" becomes "2.35" and "7" becomes "7.00". Null,
          // empty or non-numeric input makes the BigDecimal constructor throw, and the result is
          // an empty string.
          try {
               if (TextUtils.isEmpty(str)) {
                    str = "";
               }
               BigDecimal b = new BigDecimal(str);
               str = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP);
          } catch (Exception e) {
               e.printStackTrace();
               str = "";
          }
          return str;
     }
     public static class BillListVH extends RecyclerView.ViewHolder {

          private TextView tv_bill_code, tv_bill_name, tv_bill_unit, tv_bill_quantities, tv_bill_unit_price, tv_bill_total;
          private EditText et_bill_settlement_quantities;

          public BillListVH(View itemView) {
               super(itemView);
               // The row's sizes are adjusted through AutoUtils before the child views are looked
               // up.
               AutoUtils.autoSize(itemView);
               itemView.requestLayout();
               tv_bill_code = (TextView) itemView.findViewById(R.id.tv_bill_code);
               tv_bill_name = (TextView) itemView.findViewById(R.id.tv_bill_name);
               tv_bill_unit = (TextView) itemView.findViewById(R.id.tv_bill_unit);
               tv_bill_quantities = (TextView) itemView.findViewById(R.id.tv_bill_quantities);
               et_bill_settlement_quantities = (EditText) itemView.findViewById(R.id.et_bill_settlement_quantities);
               tv_bill_unit_price = (TextView) itemView.findViewById(R.id.tv_bill_unit_price);
               tv_bill_total = (TextView) itemView.findViewById(R.id.tv_bill_total);
          }
     }
}
