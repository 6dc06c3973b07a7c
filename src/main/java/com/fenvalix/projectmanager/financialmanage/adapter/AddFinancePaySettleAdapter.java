/*
 * Adapts settlement data to a RecyclerView, one item_finance_pay_settle row per DataBean. payType
 * picks the mode. In settlement mode ("结算") a row shows a name, the pending cost, the cost period
 * and a type-specific quantity or spec, and contractType "LX" or "HT" decides which bean fields
 * supply them. In payment mode ("付款") a row shows the settlement time, settlement number, paid
 * amount and money. Selection is tracked twice: a single index that drives the check icon, and a
 * per-item Boolean list that setData builds. Row taps go to a MyItemClickListener that the host
 * must register.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 结算---》付款
 */
public class AddFinancePaySettleAdapter extends RecyclerView.Adapter<AddFinancePaySettleAdapter.NewFinancePayVH> {

    private LayoutInflater mInflater; //得到一个LayoutInfalter对象用来导入布局
    private List<AddFinancePaySettleListBean.DataBean> mDatas;  //定义一个数据源
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    /**
     * Null until setData builds it, so setSelectedPosition and getSelectedPosition need setData
     * first.
     */
    private List<Boolean> selectedPosition;
    /**
     * "结算" or "付款"; any other value leaves the row text as laid out and only wires clicks.
     */
    private String payType;
    /**
     * -1 means no row is single-selected.
     */
    private int selectedSinglePosition = -1;
    /**
     * "LX" or "HT"; read only in settlement mode.
     */
    private String contractType;

    /**
     * Stores the list as given; payType and contractType must be non-null because onBindViewHolder
     * calls equals on them.
     */
    public AddFinancePaySettleAdapter(List<AddFinancePaySettleListBean.DataBean> datas, Context context, String payType, String contractType) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.payType = payType;
        this.contractType = contractType;
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_finance_pay_settle, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(NewFinancePayVH holder, final int position) {


        // Settlement mode hides the money label and shows the unpaid and total-use rows.
        if (payType.equals("结算")) {
            holder.tv_money1.setVisibility(View.GONE);
            holder.ll_no_pay.setVisibility(View.VISIBLE);
            holder.ll_all_use.setVisibility(View.VISIBLE);
            // LX rows show the bill item, pending cost and cost period; the type code then picks
            // the quantity label: total work days for R, total usage for M and O, total distance
            // for C, and total machine shifts for J.
            if (contractType.equals("LX")) {
                holder.tv_code1.setText("清单项：");
                holder.tv_code.setText(mDatas.get(position).getBillName());
                holder.tv_no_pay1.setText("待结算费用:");
                holder.tv_no_pay.setText(mDatas.get(position).getPrice());
                holder.tv_use1.setText("费用产生时间：");
                // Keeps only the text before the first space of each timestamp, so "a b" and "c d"
                // become "a~c".
                holder.tv_use.setText(mDatas.get(position).getStartCreateTime().split(" ")[0] + "~" + (mDatas.get(position).getEndCreateTime().split(" ")[0]));
                if (mDatas.get(position).getType().equals("R")) {
                    holder.tv_name.setText(mDatas.get(position).getName());
                    holder.tv_all_use1.setText("总工日:");
                    holder.tv_all_use.setText(mDatas.get(position).getTotal());
                } else if (mDatas.get(position).getType().equals("M")) {
                    // The model is appended after "_" only when non-empty, e.g. name "Pipe" with
                    // model "DN50" shows "Pipe_DN50".
                    if (mDatas.get(position).getModel().equals("")) {
                        holder.tv_name.setText(mDatas.get(position).getName());
                    } else {
                        holder.tv_name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getModel());
                    }
                    holder.tv_all_use1.setText("总用量:");
                    holder.tv_all_use.setText(mDatas.get(position).getTotal());
                } else if (mDatas.get(position).getType().equals("O")) {
                    if (mDatas.get(position).getModel().equals("")) {
                        holder.tv_name.setText(mDatas.get(position).getName());
                    } else {
                        holder.tv_name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getModel());
                    }
                    holder.tv_all_use1.setText("总用量:");
                    holder.tv_all_use.setText(mDatas.get(position).getTotal());
                } else if (mDatas.get(position).getType().equals("C")) {
                    holder.tv_name.setText(mDatas.get(position).getName());
                    // Transport rows show the distance where other types show the total.
                    holder.tv_all_use.setText(mDatas.get(position).getDistance());
                    holder.tv_all_use1.setText("总运距:");
                } else if (mDatas.get(position).getType().equals("J")) {
                    if (mDatas.get(position).getModel().equals("")) {
                        holder.tv_name.setText(mDatas.get(position).getName());
                    } else {
                        holder.tv_name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getModel());
                    }
                    holder.tv_all_use1.setText("总台班:");
                    holder.tv_all_use.setText(mDatas.get(position).getTotal());
                }
            } else if (contractType.equals("HT")) {
                holder.tv_code1.setText("待结算费用：");
                holder.tv_code.setText(mDatas.get(position).getPrice());
                holder.tv_use1.setText("费用产生时间：");
                holder.tv_use.setText(mDatas.get(position).getStartCreateTime().split(" ")[0] + "~" + (mDatas.get(position).getEndCreateTime().split(" ")[0]));
                holder.tv_all_use1.setText("合同编码:");
                holder.tv_all_use.setText(mDatas.get(position).getContractCode());
                if (mDatas.get(position).getType().equals("R")) {
                    holder.tv_name.setText(mDatas.get(position).getContractName());
                    holder.tv_no_pay1.setText("分包范围:");
                    holder.tv_no_pay.setText(mDatas.get(position).getScope());
                } else if (mDatas.get(position).getType().equals("Z")) {
                    holder.tv_name.setText(mDatas.get(position).getZyName());
                    holder.tv_no_pay1.setText("分包范围:");
                    // The specialist scope is joined to its type with "-", e.g. scope "x" and type
                    // "y" give "x-y".
                    holder.tv_no_pay.setText(mDatas.get(position).getZyContractScope() + "-" + mDatas.get(position).getZyType());
                } else if (mDatas.get(position).getType().equals("M") || mDatas.get(position).getType().equals("O")) {
                    holder.tv_name.setText(mDatas.get(position).getSubjectName());
                    holder.tv_no_pay1.setText("规格型号:");
                    holder.tv_no_pay.setText(mDatas.get(position).getHtModel());
                } else if (mDatas.get(position).getType().equals("J")) {
                    holder.tv_name.setText(mDatas.get(position).getEquipmentName());
                    holder.tv_no_pay1.setText("规格型号:");
                    holder.tv_no_pay.setText(mDatas.get(position).getHtModel());
                } else if (mDatas.get(position).getType().equals("C")) {
                    holder.tv_name.setText(mDatas.get(position).getScope());
                    holder.tv_no_pay1.setText("运输距离:");
                    holder.tv_no_pay.setText(mDatas.get(position).getDistance());
                }

            }

            // The icon follows selectedSinglePosition only; the Boolean flag list never affects
            // what is drawn.
            if (selectedSinglePosition == position) {
                holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
            } else {
                holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
            }
        } else if (payType.equals("付款")) {
            // Payment mode puts the settlement time, formatted by getTime from milliseconds, into
            // the name field.
            holder.tv_code1.setText("结算单编号：");
            holder.tv_use1.setText("已付款:");
            holder.tv_name.setText("结算时间：" + getTime(mDatas.get(position).getCreateAt()));
            holder.tv_code.setText(mDatas.get(position).getCode());
            holder.tv_use.setText(mDatas.get(position).getAllPrice());
            holder.tv_money.setText(mDatas.get(position).getMoney());
            if (selectedSinglePosition == position) {
                holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
            } else {
                holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
            }
        }

        // Uses the position captured when the row was bound; mItemClickListener must be set before
        // any tap.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onImageClick(position);
            }
        });

        holder.ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
    }


    /**
     * Rebuilds the multi-select flags as all false, one per item. selectedSinglePosition is reset
     * to -1, so no row of the new data starts single-selected.
     */
    public void setData(List<AddFinancePaySettleListBean.DataBean> datas) {
        mDatas = datas;
        selectedSinglePosition = -1;
        selectedPosition = new ArrayList<>();
        for (int x = 0; x < mDatas.size(); x++) {
            selectedPosition.add(false);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // mDatas must be non-null, whether it came from the constructor or from setData.
        return mDatas.size();
    }


    /**
     * Flips one flag; position must fall within the list setData built. All rows are rebound,
     * though the drawn icons depend only on the single selection.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition.get(position)) {
            selectedPosition.set(position, false);
        } else {
            selectedPosition.set(position, true);
        }
        notifyDataSetChanged();
    }


    /**
     * Tapping the selected row clears it: with row 2 selected, position 2 gives -1 and position 3
     * gives 3. notifyDataSetChanged rebinds every row, so the old and new icons both update.
     */
    public void setSelectedSinglePosition(int position) {
        if (selectedSinglePosition == position) {
            selectedSinglePosition = -1;
        } else {
            selectedSinglePosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see later toggles, and any edits they make change the
     * adapter's state.
     */
    public List<Boolean> getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedSinglePosition() {
        return selectedSinglePosition;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /*自己定义的一个ViewHolder，方便findViewById*/
    public static class NewFinancePayVH extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_code;
        private TextView tv_use;
        private TextView tv_money;
        private TextView tv_code1;
        private TextView tv_use1;
        private LinearLayout ll_data;
        private ImageView iv_chose;
        private LinearLayout ll_image;
        private LinearLayout ll_chose;
        private LinearLayout ll_parent;
        private TextView tv_money1;
        private LinearLayout ll_no_pay;
        private TextView tv_no_pay1;
        private TextView tv_no_pay;
        private LinearLayout ll_all_use;
        private TextView tv_all_use;
        private TextView tv_all_use1;


        /**
         * Looks up each child once per holder; onBindViewHolder then only sets text, images and
         * visibility on these references.
         */
        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            ll_chose = (LinearLayout) itemView.findViewById(R.id.ll_chose);
            iv_chose = (ImageView) itemView.findViewById(R.id.iv_chose);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_use = (TextView) itemView.findViewById(R.id.tv_use);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_code1 = (TextView) itemView.findViewById(R.id.tv_code1);
            tv_use1 = (TextView) itemView.findViewById(R.id.tv_use1);
            ll_data = (LinearLayout) itemView.findViewById(R.id.ll_data);
            ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
            tv_money1 = (TextView) itemView.findViewById(R.id.tv_money1);
            ll_no_pay = (LinearLayout) itemView.findViewById(R.id.ll_no_pay);
            tv_no_pay1 = (TextView) itemView.findViewById(R.id.tv_no_pay1);// 分包范围 规格型号  运输距离
            tv_no_pay = (TextView) itemView.findViewById(R.id.tv_no_pay);
            ll_all_use = (LinearLayout) itemView.findViewById(R.id.ll_all_use);
            tv_all_use = (TextView) itemView.findViewById(R.id.tv_all_use);
            tv_all_use1 = (TextView) itemView.findViewById(R.id.tv_all_use1); //总工日 总用量 总运距 总台班

        }
    }


    /**
     * 添加Item的点击监听，用于接口回掉(因为Adapter不能直接设置Item的点击监听)
     */
    public interface MyItemClickListener {
        //item的点击事件
        public void onItemClick(int position);

        /**
         * Called for taps on the whole row (ll_parent), while onItemClick is called for taps on
         * the image area (ll_image).
         */
        public void onImageClick(int position);
    }

    /**
     * Formats epoch milliseconds as year, month and day with Chinese unit characters, in the
     * device's default time zone, building a new formatter on every call.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sf.format(calendar.getTime());
        return date;
    }


}
