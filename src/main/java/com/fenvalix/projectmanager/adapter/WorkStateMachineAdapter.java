/*
 * Binds machine records to rows that show name, date, working time, bill name and an amount, and
 * keeps a running total of the amounts. For rows with lotSign 1 the amount is sumPrice. For other
 * rows it is computed as unitPrice divided by 8, multiplied by sumTimes. Each bind stores that
 * row's amount in rowMoney under its position and re-sums every stored entry that lies within the
 * list. The sum goes to commonListener only when the last position is bound, so it covers just the
 * rows bound so far. The sign button is shown only when the stored USER_ID equals principalId.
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
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现机械总额统计
 */

public class WorkStateMachineAdapter extends RecyclerView.Adapter<WorkStateMachineAdapter.WorkStateMachineVH> {

    private List<WorkStateDataListBean.DataBeanXXXXXX.MechanicListBean.DataBeanXXXX> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private WorkStateMachineVH.MyItemClickListener mItemClickListener;
    private int principalId;

    /**
     * Holds the latest sum of rowMoney and is overwritten on each bind that yields a non-empty
     * amount.
     */
    private BigDecimal workerTotalMoney = new BigDecimal(0);
    /**
     * Keeps one amount per bound position across binds, so the total survives view recycling.
     * Entries at positions beyond a shrunken list stay in the map but are skipped when summing.
     */
    private Map<Integer, BigDecimal> rowMoney = new HashMap<Integer, BigDecimal>();
    /**
     * May stay null, in which case the total is computed but never sent.
     */
    public CommonListener commonListener;

    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
    }

    public WorkStateMachineAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.MechanicListBean.DataBeanXXXX> datas, Context context, int principalId) {
        this.mDatas = datas;
        this.mContext = context;
        this.principalId = principalId;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateMachineVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_work_state_machine, parent, false);
        WorkStateMachineVH holder = new WorkStateMachineVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateMachineVH holder, int position) {
        //名称
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else if (mDatas.get(position).getMaterialModel().equals("")) {
            holder.name.setText(mDatas.get(position).getName());
        } else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        //日期
        holder.time.setText(mDatas.get(position).getSignedDate());
        //机械工作时间
        holder.timeLong.setText(mDatas.get(position).getSumTimes());
        holder.billName.setText(mDatas.get(position).getBillName());
        // This is a preliminary amount. The branches below may overwrite it, and when neither
        // applies, this text is what gets summed.
        holder.money.setText(mDatas.get(position).getSumPrice());

        if (mDatas.get(position).getSignedOutDate() != null) {
            holder.sign.setBackgroundColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            holder.sign.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
            holder.sign.setEnabled(false);
        } else {
            holder.sign.setBackgroundColor(mContext.getResources().getColor(R.color.color_48a0ec));
            holder.sign.setTextColor(mContext.getResources().getColor(R.color.color_f));
            holder.sign.setEnabled(true);
        }

        // USER_ID falls back to -1 when it is not stored, and the button is visible only when the
        // id equals principalId.
        int userId = SPTool.getInt("USER_ID", -1);
        if (userId != principalId) {
            holder.sign.setVisibility(View.GONE);
        } else {
            holder.sign.setVisibility(View.VISIBLE);
        }

        // Lot-priced rows show sumPrice, or "0" when it is null, so the sum below always gets a
        // number for them.
        if (mDatas.get(position).getLotSign() == 1) {
            /* 若为包工, 取工作状态接口 sumPrice 字段值*/
            if (mDatas.get(position).getSumPrice() == null) {
                holder.money.setText("0");
            } else {
                holder.money.setText(mDatas.get(position).getSumPrice());
            }
        } else if ((!TextUtils.isEmpty(mDatas.get(position).getUnitPrice())) & (!TextUtils.isEmpty(mDatas.get(position).getSumTimes()))) {
              /* 点工机械总价 = (unitPrice/8)*sumTimes */

            BigDecimal bigDecimalDayMoney = new BigDecimal(mDatas.get(position).getUnitPrice());//机械单价 除以 8 = 每小时
            // Converts the daily price to an hourly rate at two decimals, rounding half down; e.g.
            // unitPrice 100 gives 12.50, and with sumTimes 3 the amount is 37.5. Non-numeric
            // unitPrice or sumTimes text makes new BigDecimal throw NumberFormatException.
            BigDecimal bigDecimalTime = bigDecimalDayMoney.divide(new BigDecimal("8"), 2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal sumTimes = new BigDecimal((mDatas.get(position).getSumTimes()));
            //机械工日费*工时
            Double money = bigDecimalTime.multiply(sumTimes).doubleValue();
            // The product passes through double, so it is shown in Double.toString form, e.g. 37.5
            // rather than 37.50.
            holder.money.setText(String.valueOf(money));
        }
        //加总
        if (!TextUtils.isEmpty(holder.money.getText().toString())) {
            // Parses whatever the money text holds, so sumPrice text that is not a number throws
            // NumberFormatException here.
            rowMoney.put(position, new BigDecimal(holder.money.getText().toString()));
            BigDecimal total = new BigDecimal(0);
            for (Map.Entry<Integer, BigDecimal> entry : rowMoney.entrySet()) {
                // Positions at or past the current size are leftovers from a longer earlier list
                // and are left out of the sum.
                if (entry.getKey() < mDatas.size()) {
                    // Each partial sum is converted through doubleValue back into a BigDecimal, so
                    // the running total follows double rounding rather than exact decimal
                    // addition.
                    total = BigDecimal.valueOf(total.add(entry.getValue()).doubleValue());
                }
            }
            workerTotalMoney = total;
            // Only binding the last position notifies, so the total is sent again each time that
            // row is rebound, for example after scrolling.
            if (position == mDatas.size() - 1 && commonListener != null) {
                commonListener.commonClick(workerTotalMoney);
            }
        } else {
            // An empty amount only drops this position from the map; workerTotalMoney and the
            // listener are not updated until the next non-empty bind.
            rowMoney.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateMachineVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateMachineVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, time, timeLong, billName, money, sign;
        private MyItemClickListener mListener;

        public WorkStateMachineVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_work_team_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            timeLong = (TextView) itemView.findViewById(R.id.tv_time_long);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_machine);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            sign = (TextView) itemView.findViewById(R.id.tv_sign);
            // Both the row and the sign button call onClick, so a listener tells them apart by the
            // view it receives.
            sign.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the position at click time and does nothing when no listener was set
                // before the holder was created.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
