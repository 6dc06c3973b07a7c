/*
 * Shows measure projects as RecyclerView rows, each with a name and a total, and passes item taps
 * to a listener the caller sets. The adapter binds from the list the caller passes in, keeping it
 * by reference, and each holder keeps the listener that was set when it was created.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;

import java.util.List;

public class MeasureProjectListAdapter extends RecyclerView.Adapter<MeasureProjectListAdapter.MeasureProgramVH> {
    private LayoutInflater mInflater;
    /**
     * Used by reference; it must not be null, because getItemCount calls size() on it without a
     * check.
     */
    private List<MeasurePeojectListBean.BodyBean.RowsBean> mDatas;
    private Context mContext;
    private MeasureProgramVH.MyItemClickListener mItemClickListener;

    public MeasureProjectListAdapter(List<MeasurePeojectListBean.BodyBean.RowsBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public static class MeasureProgramVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_price;
        private TextView tv_name;
        private MyItemClickListener mListener;

        public MeasureProgramVH(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            itemView.requestLayout();
            // A null listener is allowed; onClick then does nothing.
            mListener = myItemClickListener;
            itemView.setOnClickListener(this);
            tv_price= (TextView) itemView.findViewById(R.id.tv_price);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

    @Override
    public MeasureProgramVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_measure_project_list, viewGroup,false);
        // The listener is copied into the holder here, so a later setOnItemClickListener call
        // reaches only holders created after it.
        MeasureProgramVH viewHolder = new MeasureProgramVH(view, mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MeasureProgramVH holder, final int i) {
        holder.tv_name.setText(mDatas.get(i).getName());
        // The total is concatenated with "" to make text, so a total of 300 is shown as "300".
        holder.tv_price.setText(""+mDatas.get(i).getTotal());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Set this before the list is first laid out, or the first holders keep a null listener and
     * ignore taps.
     */
    public void setOnItemClickListener(MeasureProgramVH.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
