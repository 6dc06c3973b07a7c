/*
 * Binds account ledger entries to RecyclerView rows showing a name, a pay amount, a settlement
 * amount, a balance and a colored date line. The entry's pay type decides which of the two amount
 * columns gets the money figure and which shows "0". Row taps go through each BranchWorkVH, which
 * passes the tapped view and the holder's position to the listener the adapter handed it when the
 * holder was created.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FinanceAccountListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.UIUtils;

import java.util.List;

public class FinancePayAccountAdapter extends RecyclerView.Adapter<FinancePayAccountAdapter.BranchWorkVH> {
    private List<FinanceAccountListBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Handed to each holder in onCreateViewHolder, so it must be registered before the
     * RecyclerView creates rows; holders made earlier keep the listener they were given.
     */
    private BranchWorkVH.MyItemClickListener mItemClickListener;

    public FinancePayAccountAdapter(List<FinanceAccountListBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_finance_account_rv, parent, false);
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, final int position) {

        holder.projectName.setText(mDatas.get(position).getContent());
        // A "付款" entry puts its money in the pay column and "0" in the clear column, and a "结算"
        // entry does the reverse, so only one column carries the amount.
        switch (mDatas.get(position).getPayType()){
            case "付款":
                holder.pay.setText(CheckNullUtil.checkStringNull(mDatas.get(position).getMoney()));
                holder.clear.setText("0");
                break;
            case "结算":
                holder.clear.setText(CheckNullUtil.checkStringNull(mDatas.get(position).getMoney()));
                holder.pay.setText("0");
                break;
            default:
                break;
        }
        // Balance and the two money figures pass through CheckNullUtil.checkStringNull, while
        // content is set as is.
        holder.total.setText(CheckNullUtil.checkStringNull(mDatas.get(position).getBalance()));
        // The date view shows createAt when non-null and is cleared otherwise.
        if (mDatas.get(position).getCreateAt() != null){
            // The prefix "日期 : " is five characters, so index 3 is the colon: for a createAt of
            // "X" the text is "日期 : X" and the span colors ": X", leaving the first three
            // characters in the default color.
            SpannableString spannableString = new SpannableString("日期 : "+mDatas.get(position).getCreateAt());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(UIUtils.getContext(), R.color.color_89));
            spannableString.setSpan(colorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.date.setText(spannableString);
        } else {
            holder.date.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        if (mDatas != null) {
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Only reaches holders created after this call.
     */
    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Caches the row's five text views and serves as the row's own click handler.
     */
    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView projectName;
        private TextView clear;
        private TextView pay;
        private TextView total;
        private TextView date;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            projectName = itemView.findViewById(R.id.tv_item_name);
            clear = itemView.findViewById(R.id.tv_item_clear);
            pay = itemView.findViewById(R.id.tv_item_pay);
            total = itemView.findViewById(R.id.tv_item_total);
            date = itemView.findViewById(R.id.tv_date);
        }

        private MyItemClickListener mListener;

        /**
         * Does nothing when the holder got no listener; otherwise reports the tapped view and the
         * position getPosition gives at tap time.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }

}
