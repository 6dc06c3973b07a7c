/*
 * Shows a selectable list of advance-payment records in a RecyclerView: for each row, its code,
 * total amount, content and a formatted creation date. setData installs the list and builds a
 * parallel list of Boolean flags, one per row, all false, and onBindViewHolder draws the selected
 * or unselected icon from that flag. Taps go back through MyItemClickListener, and the caller
 * toggles a row with setSelectedPosition, which flips the flag and redraws. A separate
 * single-choice index, -1 when none, is kept by setSelectedSinglePosition.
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
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseAdvanceAdapter extends RecyclerView.Adapter<ChooseAdvanceAdapter.NewFinancePayVH> {
    /**
     * Rows given to the constructor or to setData. getItemCount reads the size directly, so this
     * must hold a list before RecyclerView asks for a count.
     */
    private List<NewFinanceSecondListBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    /**
     * One flag per row, in the same order as mDatas. Only setData creates it, so setData has to
     * run before any row is bound or toggled.
     */
    private List<Boolean> selectedPosition;
    /**
     * -1 means no single row is chosen.
     */
    private int selectedSinglePosition = -1;

    public ChooseAdvanceAdapter(List<NewFinanceSecondListBean.DataBeanX.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_finance_pay_settle, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewFinancePayVH holder, final int position) {
        // The row layout is shared with other lists. This hides the settle-money text and shows
        // the advance block, then fills the labels and values in pairs.
        holder.tv_money1.setVisibility(View.GONE);
        holder.ll_no_pay.setVisibility(View.VISIBLE);
        holder.tv_name.setText(mDatas.get(position).getCode());
        holder.tv_no_pay1.setText("预支付总金额:");
        holder.tv_no_pay.setText(mDatas.get(position).getMoney());
        holder.tv_code1.setText("预支款类型:");
        holder.tv_code.setText(mDatas.get(position).getContent());
        holder.tv_use1.setText("费用产生时间：");
        // The creation time goes through getTime, so it always appears as a zero-padded year,
        // month and day.
        holder.tv_use.setText(getTime(mDatas.get(position).getCreateTime()));
        // The icon follows the flag list, so a toggle becomes visible only after the redraw that
        // setSelectedPosition triggers.
        if (selectedPosition.get(position)) {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
        } else {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
        }
        // The whole row reports onImageClick and the selection box reports onItemClick, each with
        // the bound position. The listener must be set before the first tap.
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
     * Rebuilds the flags from scratch, so every earlier selection is dropped whenever new data
     * arrives; an empty list gives an empty flag list.
     */
    public void setData(List<NewFinanceSecondListBean.DataBeanX.DataBean> datas) {
        this.mDatas = datas;
        selectedPosition = new ArrayList<>();
        for (int x = 0; x < mDatas.size(); x++) {
            selectedPosition.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Flips one flag: true becomes false and false becomes true. For example, tapping row 2 twice
     * returns it to unselected. The position must be below the flag list's size.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition.get(position)) {
            selectedPosition.set(position, false);
        } else {
            selectedPosition.set(position, true);
        }
        notifyDataSetChanged();
    }

    public void setSelectedSinglePosition(int position) {
        // Choosing the current row again clears the choice to -1; choosing another row moves the
        // choice there. For example, 3 then 3 gives -1, and 3 then 5 gives 5.
        if (selectedSinglePosition == position) {
            selectedSinglePosition = -1;
        } else {
            selectedSinglePosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live flag list itself, not a copy, so any change the caller makes shows on the
     * next bind.
     */
    public List<Boolean> getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedSinglePosition() {
        return selectedSinglePosition;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder {
        private LinearLayout ll_chose;
        private ImageView iv_chose;
        private LinearLayout ll_parent;
        private TextView tv_name, tv_code, tv_use, tv_money,tv_code1,tv_use1,tv_all_use,tv_all_use1;
        private LinearLayout ll_data,ll_image,ll_no_pay;
        private TextView tv_money1,tv_no_pay1,tv_no_pay;
        private LinearLayout ll_all_use;
        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            ll_chose = itemView.findViewById(R.id.ll_chose);
            iv_chose = itemView.findViewById(R.id.iv_chose);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_code = itemView.findViewById(R.id.tv_code);//合同编号或预支费用类型
            tv_use = itemView.findViewById(R.id.tv_use);
            tv_money = itemView.findViewById(R.id.tv_money);//可结费用
            tv_code1 = itemView.findViewById(R.id.tv_code1);//合同编号或预支费用类型：
            tv_use1 = itemView.findViewById(R.id.tv_use1);
            ll_data = itemView.findViewById(R.id.ll_data);//中间的合同信息隐藏域
            ll_image = itemView.findViewById(R.id.ll_image);//选择框
            tv_money1 = itemView.findViewById(R.id.tv_money1);//可结费用
            ll_no_pay = itemView.findViewById(R.id.ll_no_pay);//预支款隐藏域
            tv_no_pay1 = itemView.findViewById(R.id.tv_no_pay1);//预支总金额
            tv_no_pay = itemView.findViewById(R.id.tv_no_pay);
            ll_all_use = itemView.findViewById(R.id.ll_all_use);//预支累计使用
            tv_all_use = itemView.findViewById(R.id.tv_all_use);
            tv_all_use1 = itemView.findViewById(R.id.tv_all_use1);
        }
    }

    //自定义Item点击监听接口
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onImageClick(int position);
    }


    //时间戳转日期字符串
    public String getTime(long time){
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Formats a millisecond timestamp in the default time zone as a four-digit year and
        // two-digit month and day, each followed by its Chinese unit character.
        SimpleDateFormat sf=new SimpleDateFormat("yyyy年MM月dd日");
        String date = sf.format(calendar.getTime());
        return date;
    }
}
