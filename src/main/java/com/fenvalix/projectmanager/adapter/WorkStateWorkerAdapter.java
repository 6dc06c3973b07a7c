/*
 * Binds labor records to worker rows of a RecyclerView and keeps a running money total across the
 * bound rows. Each bind fills in the name, sign time, duration, bill name and money, and styles a
 * sign-out button. The money text is then parsed into rowMoney under the row's position, and
 * workerTotalMoney is recomputed from it. When the last position binds with a money text, the
 * total goes to commonListener, so the total covers only rows bound so far. Row and button clicks
 * reach MyItemClickListener through the view holder.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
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
import java.util.List;

public class WorkStateWorkerAdapter extends RecyclerView.Adapter<WorkStateWorkerAdapter.WorkStateWorkerVH> {
    private List<WorkStateDataListBean.DataBeanXXXXXX.LaborListBean.DataBeanXX> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private WorkStateWorkerVH.MyItemClickListener mItemClickListener;
    /**
     * Sum of the latest money text bound for each row position.
     */
    private BigDecimal workerTotalMoney = new BigDecimal(0);
    /**
     * Maps a row position to the money parsed from that row's money text. Entries are kept across
     * binds, and sumRowMoney skips keys at or past the current item count.
     */
    private SparseArray<BigDecimal> rowMoney = new SparseArray<>();
    private int principalId;
    public CommonListener commonListener;

    public WorkStateWorkerAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.LaborListBean.DataBeanXX> mDatas, Context context, int principalId) {
        this.mDatas = mDatas;
        mContext = context;
        this.principalId = principalId;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
    }

    @Override
    public WorkStateWorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_work_state_worker, parent, false);
        // The click listener is captured here, so setOnItemClickListener only affects holders
        // created after the call.
        WorkStateWorkerVH holder = new WorkStateWorkerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkStateWorkerVH holder, final int position) {
        // The name is chosen from three cases: no material model shows the name; lot sign 1 shows
        // the model alone; otherwise name "A" and model "B" show as "A_B".
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else {
            if (mDatas.get(position).getLotSign() == 1) {
                holder.name.setText(mDatas.get(position).getMaterialModel());
            } else {
                holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
            }
        }

        holder.time.setText(mDatas.get(position).getSignedDate());
        // 已签退的条目禁用签退按钮
        if (mDatas.get(position).getSignedOutDate() == null) {
            holder.sign.setBackgroundColor(mContext.getResources().getColor(R.color.color_48a0ec));
            holder.sign.setTextColor(mContext.getResources().getColor(R.color.color_f));
            holder.sign.setEnabled(true);
        } else {
            holder.sign.setBackgroundColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            holder.sign.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
            holder.sign.setEnabled(false);
        }

        // With no stored USER_ID the default -1 is compared, so the button is shown only when
        // principalId is -1 too.
        final int userId = SPTool.getInt("USER_ID", -1);
        if (userId != principalId) {
            holder.sign.setVisibility(View.GONE);
        } else {
            holder.sign.setVisibility(View.VISIBLE);
        }

        String signType = mDatas.get(position).getSignedType();
        // Switching on a null String throws NullPointerException. Types other than "0" and "1"
        // leave the duration, bill name and money views as this recycled holder last set them, and
        // that money text still feeds the total below.
        switch (signType) {
            case "0":
                /**
                 * 按天工资折算为每小时金额（每天8小时），再乘以总时长
                 */
                holder.timeLong.setText(mDatas.get(position).getSumTimes());
                holder.billName.setText(mDatas.get(position).getBillName());
                if (mDatas.get(position).getDayMoney() != null) {
                    // LOT_SIGN==1 表示按一定值计算金额
                    if (mDatas.get(position).getLotSign() == 1) {
                        holder.money.setText(String.valueOf(mDatas.get(position).getSumPrice()));   //直接取SumPrice的值
                    } else {
                        BigDecimal dayMoney = new BigDecimal(mDatas.get(position).getDayMoney());
                        // The hourly rate is rounded to 2 places with half-down, so a day money of
                        // 1 gives 0.125, which rounds to 0.12. A day money of 200 with 3.5 hours
                        // gives 25.00 × 3.5 = 87.5.
                        BigDecimal averageMoney = dayMoney.divide(new BigDecimal("8"), 2, BigDecimal.ROUND_HALF_DOWN);
                        BigDecimal timeTotal = new BigDecimal(mDatas.get(position).getSumTimes());
                        Double totalMoney = averageMoney.multiply(timeTotal).doubleValue();
                        // Going through double, the text is Java's double form, such as "87.5" or
                        // "0.0". That form parses back into BigDecimal below.
                        holder.money.setText(String.valueOf(totalMoney));
                    }
                } else {
                    // An empty money text takes this row out of rowMoney below, so it stops
                    // counting toward the total.
                    holder.money.setText("");
                }
                break;
            case "1":
                holder.billName.setText(mDatas.get(position).getBillName());
                holder.timeLong.setText("计件");
                // Piecework rows count as 0, but they still keep an entry and can trigger the
                // listener when they are last.
                holder.money.setText("0");
                break;
        }

        /**
         * 累计金额
         */
        if (!TextUtils.isEmpty(holder.money.getText().toString())) {
            // The total is rebuilt from the displayed text rather than from the record. For
            // example, rows of 87.5 and 0 give 87.5.
            rowMoney.put(position, new BigDecimal(holder.money.getText().toString()));
            workerTotalMoney = BigDecimal.valueOf(sumRowMoney().doubleValue());
            // This fires on every bind of the last position, such as when scrolling back to it.
            // Earlier rows that never bound are missing from the sum.
            if (position == mDatas.size() - 1 && commonListener != null) {
                commonListener.commonClick(workerTotalMoney);
            }
        } else {
            // Removing the entry drops any amount this position had from an earlier bind.
            rowMoney.remove(position);
        }
    }

    private BigDecimal sumRowMoney() {
        BigDecimal sum = new BigDecimal(0);
        for (int i = 0; i < rowMoney.size(); i++) {
            // After the list shrinks from 5 to 3 rows, the entries for 3 and 4 stay in the map but
            // are skipped here.
            if (rowMoney.keyAt(i) < getItemCount()) {
                sum = sum.add(rowMoney.valueAt(i));
            }
        }
        return sum;
    }

    /**
     * Returns zero until a row binds with a money text, and afterwards the total from the most
     * recent such bind.
     */
    public BigDecimal getTotalMoney() {
        return workerTotalMoney;
    }

    @Override
    public int getItemCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(WorkStateWorkerVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class WorkStateWorkerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WorkStateWorkerVH.MyItemClickListener mListener;
        private TextView name;
        private TextView time;
        private TextView timeLong;
        private TextView money;
        private TextView billName;
        private TextView sign;


        public WorkStateWorkerVH(View itemView, WorkStateWorkerVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            timeLong = (TextView) itemView.findViewById(R.id.tv_time_long);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_worker);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            sign = (TextView) itemView.findViewById(R.id.tv_sign);
            // The row and the sign button share one handler, so the listener tells them apart by
            // the view it receives.
            sign.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * 自定义接口
         */
        public interface MyItemClickListener {
            public void onItemClick(View v, int position);
        }
    }
}
