/*
 * Shows a list of measure rows as RecyclerView items and reports taps back to the caller.
 * onCreateViewHolder inflates one row layout and hands it the listener stored at that moment.
 * onBindViewHolder fills the row from the list entry at the given position, turning null numbers,
 * units and codes into empty text. The caller supplies the list and the listener, and this class
 * keeps both by reference.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MeasureProgramListBean;

import java.util.List;

public class MeasureProgramListAdapter extends RecyclerView.Adapter<MeasureProgramListAdapter.BranchWorkVH> {
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy, so changes the caller makes show after a notify call;
     * it must not be null, because getItemCount calls size() on it directly.
     */
    private List<MeasureProgramListBean.BodyBean.RowsBean> mDatas;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so each holder keeps the listener that was set when it was
     * created.
     */
    private BranchWorkVH.MyItemClickListener mItemClickListener;

    public MeasureProgramListAdapter(List<MeasureProgramListBean.BodyBean.RowsBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_supplier;
        private TextView tv_unit;
        private TextView tv_type;
        private TextView time;
        private TextView remark;
        private TextView money;
        private TextView person;
        private TextView title;
        private ImageView iv_image;
        private MyItemClickListener mListener;

        public BranchWorkVH(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            // requestLayout() asks the recycled item view to measure and lay out again before it
            // is shown.
            itemView.requestLayout();
            mListener = myItemClickListener;
            itemView.setOnClickListener(this);
            tv_supplier= (TextView) itemView.findViewById(R.id.tv_supplier);
            tv_unit= (TextView) itemView.findViewById(R.id.tv_unit);
            tv_type= (TextView) itemView.findViewById(R.id.tv_type);
            money= (TextView) itemView.findViewById(R.id.tv_type_show);//投标量
            person= (TextView) itemView.findViewById(R.id.tv_unit_show);//实际量
            title= (TextView) itemView.findViewById(R.id.tv_approve_name);
            time = (TextView) itemView.findViewById(R.id.tv_supplier_show);//单位
            remark = (TextView) itemView.findViewById(R.id.tv_reason);//编码
            iv_image= (ImageView) itemView.findViewById(R.id.iv_image);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition() gives the holder's position at the moment of the tap, and the
                // listener uses it to index the same list the adapter binds from.
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_profession_labor_list, viewGroup,false);
        // If setOnItemClickListener has not been called yet, this holder gets null, and its taps
        // are ignored for as long as the holder lives.
        BranchWorkVH viewHolder = new BranchWorkVH(view, mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, final int i) {
        // getType() must not be null here. A type equal to "清单" with name "A1" gives the title
        // "清单项: A1", and any other type gives "部: A1".
        if (mDatas.get(i).getType().equals("清单")){
            holder.title.setText("清单项: "+mDatas.get(i).getName());
        }else {
            holder.title.setText("部: "+mDatas.get(i).getName());
        }

        // The three label views show fixed captions; only the value views next to them change from
        // row to row.
        holder.tv_type.setText("投标量：");
        holder.tv_unit.setText("实际量：");
        holder.tv_supplier.setText("单位：");

        holder.iv_image.setImageResource(R.mipmap.icon_bm);
        // A null quantity shows as empty text; any other value is turned into a string by
        // concatenating it with "", so 12.5 is shown as "12.5".
        if(mDatas.get(i).getPredictquantities() == null){
            holder.money.setText("");
        }else {
            holder.money.setText(""+mDatas.get(i).getPredictquantities());//投标量
        }

        if(mDatas.get(i).getQuantities() == null){
            holder.person.setText("");
        }else {
            holder.person.setText(""+mDatas.get(i).getQuantities());//实际量
        }
        if (mDatas.get(i).getUnit() == null){
            holder.time.setText("");
        }else {
            holder.time.setText(mDatas.get(i).getUnit());//单位
        }

        if (mDatas.get(i).getCode() == null){
            // A missing code still shows the caption "编码：" with nothing after it, so the row
            // layout stays the same.
            holder.remark.setText("编码：");
        }else {
            holder.remark.setText("编码："+mDatas.get(i).getCode());//编码
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Call this before the list is first shown, since holders only take the listener when they are
     * created.
     */
    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
