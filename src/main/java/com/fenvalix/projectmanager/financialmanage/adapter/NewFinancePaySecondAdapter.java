/*
 * Shows one card per finance record. The payType given to the constructor stays fixed for the
 * adapter's life and picks one of three caption-and-value layouts: "结算" for settlement, "付款" for
 * payment, or "预支款" for advance. Each holder reuses the same eight text views in every mode, and
 * each bind sets both the caption and the value. Settlement cards build a type description from
 * contractType and type, and compute an unpaid amount from two numeric strings. Payment cards turn
 * a millisecond timestamp into a day string through getTime.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class NewFinancePaySecondAdapter extends RecyclerView.Adapter<NewFinancePaySecondAdapter.NewFinancePayVH> {
    private List<NewFinanceSecondListBean.DataBeanX.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private NewFinancePayVH.MyItemClickListener mItemClickListener;
    /**
     * There is no setter, so every row uses the same branch. A value matching none of the three
     * branches binds nothing, and rows keep the layout's own text.
     */
    private String payType;

    public NewFinancePaySecondAdapter(List<NewFinanceSecondListBean.DataBeanX.DataBean> mDatas
            , Context mContext, String payType) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.payType = payType;
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_finance_rv, parent, false);
        // The listener current at creation is captured, so setOnItemClickListener must come before
        // rows are created to reach them.
        NewFinancePayVH holder = new NewFinancePayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, int position) {
        // Captions are set on every bind because the three modes share the same views.
        if (payType.equals("结算")) {
            holder.legalPerson.setText("结算金额：");
            holder.telephone.setText("结算类型：");
            holder.money.setText("结算单编码：");

            holder.companyName.setText(mDatas.get(position).getContent());
            holder.unlegalPersonShow.setText(mDatas.get(position).getMoney());
            // Without a contract type, the description is built from keywords found in the content
            // text. Content containing "人工" and "材料" builds "零星人工费，材料费，" at this stage.
            if (mDatas.get(position).getContractType() == null) {
                StringBuffer sb = new StringBuffer();
                sb.append("零星");
                if (mDatas.get(position).getContent().contains("人工")) {
                    sb.append("人工费，");
                }
                if (mDatas.get(position).getContent().contains("材料")) {
                    sb.append("材料费，");
                }
                if (mDatas.get(position).getContent().contains("油料")) {
                    sb.append("油料费，");
                }
                if (mDatas.get(position).getContent().contains("车辆")) {
                    sb.append("车辆费，");
                }
                if (mDatas.get(position).getContent().contains("机械")) {
                    sb.append("机械费，");
                }
                // drop only the trailing separator
                if (sb.charAt(sb.length() - 1) == '，') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // With the trailing separator removed, the example above becomes "零星人工费，材料费结算".
                // Content matching no keyword ends in "零星" with nothing to remove, giving "零星结算".
                sb.append("结算");
                holder.telephoneShow.setText(sb.toString());
            } else if (mDatas.get(position).getContractType().equals("LX")) {
                if (mDatas.get(position).getType().equals("R")) {
                    holder.telephoneShow.setText("零星人工费结算");
                } else if (mDatas.get(position).getType().equals("M")) {
                    holder.telephoneShow.setText("零星材料费结算");
                } else if (mDatas.get(position).getType().equals("O")) {
                    holder.telephoneShow.setText("零星油料费结算");
                } else if (mDatas.get(position).getType().equals("C")) {
                    holder.telephoneShow.setText("零星车辆费结算");
                } else if (mDatas.get(position).getType().equals("J")) {
                    holder.telephoneShow.setText("零星机械费结算");
                }
            } else {
                // Any other contract type is described by its contract kind. Types "M" and "O"
                // share the same material-purchase text.
                if (mDatas.get(position).getType().equals("R")) {
                    holder.telephoneShow.setText("劳务分包合同结算");
                } else if (mDatas.get(position).getType().equals("Z")) {
                    holder.telephoneShow.setText("专业分包合同结算");
                } else if (mDatas.get(position).getType().equals("M")) {
                    holder.telephoneShow.setText("材料采购合同结算");
                } else if (mDatas.get(position).getType().equals("O")) {
                    holder.telephoneShow.setText("材料采购合同结算");
                } else if (mDatas.get(position).getType().equals("J")) {
                    holder.telephoneShow.setText("机械租赁合同结算");
                } else if (mDatas.get(position).getType().equals("C")) {
                    holder.telephoneShow.setText("运输合同结算");
                }
            }
            holder.moneyShow.setText(mDatas.get(position).getCode());
            // Unpaid amount is money minus payPrice, rounded half-up to two places. For example,
            // money "100" and payPrice "40" give "未付款金额:60.00". Both must be numeric strings, or
            // the BigDecimal parse throws.
            holder.companyCode.setText("未付款金额:" + new BigDecimal(mDatas.get(position).getMoney().trim()).subtract(new BigDecimal(mDatas.get(position).getPayPrice().trim())).setScale(2, BigDecimal.ROUND_HALF_UP));

        } else if (payType.equals("付款")) {
            holder.legalPerson.setText("付款金额：");
            holder.telephone.setText("付款时间：");
            holder.money.setText("付款单编码：");

            holder.companyName.setText(mDatas.get(position).getContent());
            holder.unlegalPersonShow.setText(mDatas.get(position).getMoney());//付款金额
            // getCreateAt is a millisecond timestamp, shown as a year-month-day string.
            holder.telephoneShow.setText(getTime(mDatas.get(position).getCreateAt()));
            holder.moneyShow.setText(mDatas.get(position).getCode());
            holder.companyCode.setText("备注:"+mDatas.get(position).getComment());
        } else if (payType.equals("预支款")) {
            holder.legalPerson.setText("供应商：");
            holder.telephone.setText("款项负责人：");
            holder.money.setText("预支金额：");
            holder.companyName.setText("审批类型：" + payType);
            holder.unlegalPersonShow.setText(mDatas.get(position).getSupplierName());
            holder.telephoneShow.setText(mDatas.get(position).getLegalPerson());
            holder.moneyShow.setText(mDatas.get(position).getMoney());
            holder.companyCode.setText("预支款类型:" + mDatas.get(position).getContent());
            // TextUtils.isEmpty treats null and "" alike. Visibility is set in both cases, so a
            // recycled card does not keep the mark from an earlier record.
            if (!TextUtils.isEmpty(mDatas.get(position).getFinancialId())) {
                holder.iv_advance_yjs.setVisibility(View.VISIBLE);
            } else {
                holder.iv_advance_yjs.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Field names differ from the view ids they are bound to. The ids decide which on-screen
         * view each field writes, and each mode's captions give the fields their meaning.
         */
        private TextView companyName, legalPerson, unlegalPersonShow, telephone, telephoneShow, money, moneyShow, companyCode;
        private ImageView iv_advance_yjs;
        private MyItemClickListener mListener;

        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            companyName = (TextView) itemView.findViewById(R.id.tv_approve_name);
            legalPerson = (TextView) itemView.findViewById(R.id.tv_type);
            unlegalPersonShow = (TextView) itemView.findViewById(R.id.tv_type_show);
            telephone = (TextView) itemView.findViewById(R.id.tv_unit);
            telephoneShow = (TextView) itemView.findViewById(R.id.tv_unit_show);
            money = (TextView) itemView.findViewById(R.id.tv_supplier);
            moneyShow = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            companyCode = (TextView) itemView.findViewById(R.id.tv_reason);
            iv_advance_yjs = itemView.findViewById(R.id.iv_advance_yjs);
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

    public String getTime(long time) {
        // The Calendar uses the device's default time zone, so the same timestamp can fall on a
        // different day on devices set to other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());
        return date;
    }

    public String getTime1(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Same conversion as getTime, but keeps only the year and month, each followed by its
        // Chinese unit character.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
        String date = sf.format(calendar.getTime());
        return date;
    }
}
