/*
 * Lists finance entries by name in a RecyclerView and reports which row was tapped. Each holder
 * receives the adapter's listener when it is created and registers itself as the click handler of
 * its whole item view. setOnItemClickListener therefore has to be called before rows are first
 * created; holders made earlier keep a null listener and ignore taps.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;

import java.util.List;

public class ChoseFinanceNameAdapter extends RecyclerView.Adapter<ChoseFinanceNameAdapter.NewFinancePayVH> {
    private List<NewFinanceListBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private NewFinancePayVH.MyItemClickListener mItemClickListener;

    public ChoseFinanceNameAdapter(List<NewFinanceListBean.DataBeanX.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_finance_name, parent, false);
        // The holder stores the listener current at creation time. Later calls to
        // setOnItemClickListener do not reach holders that already exist.
        NewFinancePayVH holder = new NewFinancePayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewFinancePayVH holder, final int position) {
        // Only the name is bound. The line view found in the holder is left as the layout defines
        // it.
        holder.tv_name.setText(mDatas.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name,tv_line;
        private MyItemClickListener mListener;

        public interface MyItemClickListener {
            void onItemClick(View itemView, int position);
        }

        /**
         * Registers the holder as the click handler of the whole row, so a tap anywhere on the
         * item reaches onClick below.
         */
        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_line = itemView.findViewById(R.id.tv_line);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is dropped; otherwise the tapped view and the holder's
            // position go to the caller.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }


    }


}
