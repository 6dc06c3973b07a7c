/*
 * Adapter for the price-composition list. Each RowsBean supplies a fee name, row id, rate, radix,
 * radix explanation and remark. These fill six text views, tv_1_show to tv_6_show, in the
 * item_price_constitute_rv layout. Row taps reach a MyItemClickListener that each holder receives
 * when it is created.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PriceConstituteBean;

import java.util.List;

public class PriceConstituteAdapter extends RecyclerView.Adapter<PriceConstituteAdapter.PriceConstituteVH> {


    private List<PriceConstituteBean.BodyBean.RowsBean> mDatas;
    private LayoutInflater mInflater;
    private PriceConstituteVH.MyItemClickListener mItemClickListener;
    private Context mContext;

    public PriceConstituteAdapter(List<PriceConstituteBean.BodyBean.RowsBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        //获取全局的LayoutInflater对象
        mInflater = LayoutInflater.from(mContext);

    }


    @Override
    public PriceConstituteVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_price_constitute_rv, parent, false);
        PriceConstituteVH holder = new PriceConstituteVH(view, mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(final PriceConstituteVH holder, int position) {
        // The row bean is read once and used for all six fields.
        final PriceConstituteBean.BodyBean.RowsBean rowsBean = mDatas.get(position);

        holder.feeName.setText(rowsBean.getName());
        // Appending an empty string turns the row id into text, so an id of 3 is shown as "3".
        holder.code.setText(rowsBean.getRowId() + "");
        // A percent sign is appended to the rate, so a rate of 5 shows as "5%".
        holder.rate.setText(rowsBean.getRate() + "%");
        // Radix, radix explanation and remark are set exactly as returned.
        holder.radix.setText(rowsBean.getRadix());
        holder.radixExplain.setText(rowsBean.getRadixExplain());
        holder.remark.setText(rowsBean.getRemark());
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null && mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(PriceConstituteVH.MyItemClickListener listener) {
        // Holders keep the listener they were created with, so it must be set before the rows
        // exist.
        this.mItemClickListener = listener;
    }


    public static class PriceConstituteVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView feeName;
        private TextView code;
        private TextView rate;
        private TextView radix;
        private TextView radixExplain;
        private TextView remark;

        public PriceConstituteVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            // The six views are filled in id order: tv_1_show is the fee name and tv_6_show is the
            // remark.
            feeName = (TextView) itemView.findViewById(R.id.tv_1_show);
            code = (TextView) itemView.findViewById(R.id.tv_2_show);
            rate = (TextView) itemView.findViewById(R.id.tv_3_show);
            radix = (TextView) itemView.findViewById(R.id.tv_4_show);
            radixExplain = (TextView) itemView.findViewById(R.id.tv_5_show);
            remark = (TextView) itemView.findViewById(R.id.tv_6_show);


        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Skipped when the holder was built without a listener.
                mListener.onItemClick(v, getPosition());
            }
        }

        //自定义监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }


}
