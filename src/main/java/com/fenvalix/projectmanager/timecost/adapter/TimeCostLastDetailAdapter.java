/*
 * Lists dated cost records for one cost category in rows of up to six text columns. The type
 * string given at construction decides, in onBindViewHolder, which bean fields fill columns two to
 * four or the separate money column six. Columns one and five always carry the update time and the
 * updater's name. Because type is fixed, every row of one adapter takes the same branch, and the
 * visibility changes some branches make are not reversed anywhere in this class. Stock-movement
 * codes become Chinese labels, with different code tables for materials and for fuel.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ShowSignedListByDateBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TimeCostLastDetailAdapter extends RecyclerView.Adapter<TimeCostLastDetailAdapter.CarMessageVH> {
    private List<ShowSignedListByDateBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    /**
     * Holds the category name in Chinese, such as labor, machinery, materials, fuel, vehicles,
     * taxes, fees, measures or subcontracting. A value that matches no branch leaves only columns
     * one and five filled.
     */
    private String type;

    public TimeCostLastDetailAdapter(List<?> datas, Context context, String type) {
        // The cast is unchecked, so a list with other element types only fails, with a
        // ClassCastException, when a row is bound. datas must also be non-null for getItemCount.
        mDatas = (List<ShowSignedListByDateBean.BodyBean>) datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_time_cost_last_detail, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        holder.tv_text1.setText(mDatas.get(position).getUpdateAt());
        holder.tv_text5.setText(mDatas.get(position).getUpdateName());
        if (type.equals("人工费")) {
            // Labor cost shows the member and name, the bill item name and the actual number.
            holder.tv_text2.setText(mDatas.get(position).getMemberName() + " " + mDatas.get(position).getName());
            holder.tv_text3.setText(mDatas.get(position).getItemBillName());
            holder.tv_text4.setText(mDatas.get(position).getActualNumber());
        } else if (type.equals("机械费")) {
            // Machinery cost shows the name with its model, the bill item name and the completed
            // amount.
            holder.tv_text2.setText(mDatas.get(position).getName() + " " + mDatas.get(position).getMaterialModel());
            holder.tv_text3.setText(mDatas.get(position).getItemBillName());
            holder.tv_text4.setText(mDatas.get(position).getComplete());
        } else if (type.equals("材料费")) {
            // Material cost shows the name with its model, the quantity and a storage movement
            // label.
            holder.tv_text2.setText(mDatas.get(position).getName() + " " + mDatas.get(position).getMaterialModel());
            holder.tv_text3.setText(mDatas.get(position).getQuantity());
            // Material codes 0 to 7 map to stock in, stock out, returned to stock, transfer out,
            // transfer in, on-site consumption, warehouse transfer out and warehouse transfer in.
            // Any other code leaves column four with whatever text the recycled holder or the
            // layout already had.
            if (mDatas.get(position).getStorageType() == 0) {
                holder.tv_text4.setText("入库");
            } else if (mDatas.get(position).getStorageType() == 1) {
                holder.tv_text4.setText("出库");
            } else if (mDatas.get(position).getStorageType() == 2) {
                holder.tv_text4.setText("退库");
            } else if (mDatas.get(position).getStorageType() == 3) {
                holder.tv_text4.setText("调出");
            } else if (mDatas.get(position).getStorageType() == 4) {
                holder.tv_text4.setText("调入");
            } else if (mDatas.get(position).getStorageType() == 5) {
                holder.tv_text4.setText("现场消耗");
            } else if (mDatas.get(position).getStorageType() == 6) {
                holder.tv_text4.setText("库调出");
            } else if (mDatas.get(position).getStorageType() == 7) {
                holder.tv_text4.setText("库调入");
            }
        } else if (type.equals("油料费")) {
            // Fuel uses a shorter table in which code 2 means transfer out instead of returned to
            // stock; only codes 0 to 4 get a label.
            holder.tv_text2.setText(mDatas.get(position).getName() + " " + mDatas.get(position).getMaterialModel());
            holder.tv_text3.setText(mDatas.get(position).getQuantity());
            if (mDatas.get(position).getStorageType() == 0) {
                holder.tv_text4.setText("入库");
            } else if (mDatas.get(position).getStorageType() == 1) {
                holder.tv_text4.setText("出库");
            } else if (mDatas.get(position).getStorageType() == 2) {
                holder.tv_text4.setText("调出");
            } else if (mDatas.get(position).getStorageType() == 3) {
                holder.tv_text4.setText("调入");
            } else if (mDatas.get(position).getStorageType() == 4) {
                holder.tv_text4.setText("现场消耗");
            }
        } else if (type.equals("车辆费")) {
            // Vehicle cost puts the haul distance in column four.
            holder.tv_text2.setText(mDatas.get(position).getName() + " " + mDatas.get(position).getMaterialModel());
            holder.tv_text3.setText(mDatas.get(position).getItemBillName());
            holder.tv_text4.setText(mDatas.get(position).getHaulDistance());
        } else if (type.equals("税金")) {
            // Taxes, statutory fees, management fees and other project fees hide columns three and
            // four and show the amount in column six. Management fees read the total money instead
            // of the money field.
            holder.tv_text6.setVisibility(View.VISIBLE);
            holder.tv_text3.setVisibility(View.GONE);
            holder.tv_text4.setVisibility(View.GONE);
            holder.tv_text6.setText(mDatas.get(position).getMoney());
            holder.tv_text2.setText(mDatas.get(position).getName());
        } else if (type.equals("规费")) {
            holder.tv_text6.setVisibility(View.VISIBLE);
            holder.tv_text3.setVisibility(View.GONE);
            holder.tv_text4.setVisibility(View.GONE);
            holder.tv_text6.setText(mDatas.get(position).getMoney());
            holder.tv_text2.setText(mDatas.get(position).getName());
        } else if (type.equals("管理费")) {
            holder.tv_text6.setVisibility(View.VISIBLE);
            holder.tv_text3.setVisibility(View.GONE);
            holder.tv_text4.setVisibility(View.GONE);
            holder.tv_text6.setText(mDatas.get(position).getTotalMoney());
            holder.tv_text2.setText(mDatas.get(position).getName());
        } else if (type.equals("其他项目费")) {
            holder.tv_text6.setVisibility(View.VISIBLE);
            holder.tv_text3.setVisibility(View.GONE);
            holder.tv_text4.setVisibility(View.GONE);
            holder.tv_text6.setText(mDatas.get(position).getMoney());
            holder.tv_text2.setText(mDatas.get(position).getName());
        } else if (type.equals("总价措施费")) {
            // Lump-sum measure fees put the money in column two and the industry type in column
            // three, with column four hidden.
            holder.tv_text4.setVisibility(View.GONE);
            holder.tv_text2.setText(mDatas.get(position).getMoney());
            holder.tv_text3.setText(mDatas.get(position).getIndustryType());
        } else if (type.equals("单价措施费")) {
            // Unit-price measure fees show the name and quantity, with column four hidden.
            holder.tv_text4.setVisibility(View.GONE);
            holder.tv_text2.setText(mDatas.get(position).getName());
            holder.tv_text3.setText(mDatas.get(position).getQuantity());
        } else if (type.equals("专业分包")) {
            // Specialist subcontracting shows the name, quantity and total money.
            holder.tv_text2.setText(mDatas.get(position).getName());
            holder.tv_text3.setText(mDatas.get(position).getQuantity());
            holder.tv_text4.setText(mDatas.get(position).getTotalMoney());
        } else if (type.equals("劳务分包")) {
            holder.tv_text2.setText(mDatas.get(position).getName());

            // Shows work days when they are present and not "0", and otherwise falls back to
            // quantity; for example, "12" shows 12, while "" or "0" shows the quantity.
            if (!TextUtils.isEmpty(mDatas.get(position).getWorkDays()) && !"0".equals(mDatas.get(position).getWorkDays())) {
                holder.tv_text3.setText(mDatas.get(position).getWorkDays());
            } else {
                holder.tv_text3.setText(mDatas.get(position).getQuantity());
            }

            holder.tv_text4.setText(mDatas.get(position).getTotalMoney());
        } else if (type.equals("清单措施费")) {
            // Bill measure fees fill the same three columns as specialist subcontracting.
            holder.tv_text2.setText(mDatas.get(position).getName());
            holder.tv_text3.setText(mDatas.get(position).getQuantity());
            holder.tv_text4.setText(mDatas.get(position).getTotalMoney());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static interface MyItemClickListener {
        public void onItemClick(int postion);
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;


        public CarMessageVH(View itemView, final MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row with AutoUtils and looks up all six columns once, so binding
            // only sets text and visibility.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
            tv_text4 = itemView.findViewById(R.id.tv_text4);
            tv_text5 = itemView.findViewById(R.id.tv_text5);
            tv_text6 = itemView.findViewById(R.id.tv_text6);
        }


    }
}
