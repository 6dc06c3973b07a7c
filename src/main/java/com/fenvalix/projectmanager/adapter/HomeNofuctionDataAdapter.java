/*
 * Shows one page of bill progress rows, each with a running number, bill name, name, completed
 * amount with unit and progress percentage. The list and the page index come in through the
 * constructor or setData, which replaces both and refreshes all rows. onBindViewHolder uses the
 * page index only to number the rows. Holders receive the click listener stored when they are
 * created and report the clicked row's position.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BillListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeNofuctionDataAdapter extends RecyclerView.Adapter<HomeNofuctionDataAdapter.ProgressFeedBackVH> {
    private List<BillListBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Zero-based page index, used to continue the row numbering from one page to the next.
     */
    private int selectPage;
    private ProgressFeedBackVH.MyItemClickListener mItemClickListener;

    public HomeNofuctionDataAdapter(List<BillListBean.ListBean> datas, Context context,int mPage) {
        mDatas = datas;
        mContext = context;
        selectPage=mPage;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in a new list and page together, then refreshes all rows instead of reporting
     * individual changes.
     */
    public void setData(List<BillListBean.ListBean> datas, int mPage){
        mDatas = datas;
        selectPage=mPage;
        notifyDataSetChanged();
    }

    @Override
    public ProgressFeedBackVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_no_fuction_data, parent, false);
        ProgressFeedBackVH holder = new ProgressFeedBackVH(view, mItemClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(ProgressFeedBackVH holder, final int position) {
        // The additions are all integers and run before the empty string turns the sum into text.
        // The page index is multiplied by 5, so page index 2 and position 0 give 0 + 10 + 1 = 11.
        holder.tv_text1.setText(position+5*selectPage+1+"");
        holder.tv_text2.setText(mDatas.get(position).getBillName());
        holder.tv_text3.setText(mDatas.get(position).getName());
        holder.tv_text4.setText(mDatas.get(position).getCompleteDayAmount()+"("+mDatas.get(position).getUnit()+")");
        holder.tv_text5.setText(mDatas.get(position).getProcessRate()+"%");
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list passed in must not be null.
        return mDatas.size();
    }

    public void setOnItemClickListener(ProgressFeedBackVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ProgressFeedBackVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;

        public ProgressFeedBackVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
            tv_text4 = itemView.findViewById(R.id.tv_text4);
            tv_text5 = itemView.findViewById(R.id.tv_text5);
        }

        @Override
        public void onClick(View v) {
            if (this.mListener != null) {
                // Reports the holder's current position, which indexes the adapter's list.
                this.mListener.onItemClick(v, this.getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

}
