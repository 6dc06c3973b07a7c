/*
 * Binds a list of expense rows into RecyclerView item cards, filling each card's captions and
 * values from one row and forwarding taps to an optional listener. The adapter keeps the caller's
 * list by reference, so the caller changes that list and then calls notifyDataSetChanged. The
 * click listener must be set before holders are created, because onCreateViewHolder passes the
 * current listener into each new holder.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;

import java.util.List;

public class OtherProjectListAdapter extends RecyclerView.Adapter<OtherProjectListAdapter.BranchWorkVH>{
    /**
     * Held by reference, not copied; the owning fragment appends to and clears this same list.
     */
    private List<OtherItemListBean.BodyBean.RowsBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public OtherProjectListAdapter(List<OtherItemListBean.BodyBean.RowsBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public OtherProjectListAdapter.BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_measure_project_next_list, parent, false);
        // The listener is read only at creation time, so holders built before
        // setOnItemClickListener keep a null listener and ignore taps.
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(OtherProjectListAdapter.BranchWorkVH holder, int position) {
        OtherItemListBean.BodyBean.RowsBean bean = mDatas.get(position);
        // Every caption view is overwritten with this screen's own label text, and the paired
        // value views receive the row data.
        holder.title.setText("费用名称: "+bean.getName());
        holder.tv_type.setText("费用金额：");
        holder.tv_unit.setText("付款人：");
        holder.tv_supplier.setText("时间：");
        // Appending an empty string turns the total into text whatever its type.
        holder.money.setText(bean.getTotal() + "");
        holder.person.setText(bean.getCreateName());
        holder.time.setText(bean.getUpdateat());
        holder.remark.setText("备注："+bean.getRemark());


    }

    @Override
    public int getItemCount() {
        // Returns zero when no list was supplied, so a null list shows an empty view instead of
        // failing on size().
        return mDatas==null?0:(mDatas ==null?0: mDatas.size());
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private TextView tv_supplier,tv_unit,tv_type,title,person,time,money,remark;
        private MyItemClickListener mListener;

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }

        /**
         * The whole card is the click target; the layout ids do not match the field roles, for
         * example tv_type_show holds the amount and tv_supplier_show holds the time.
         */
        public BranchWorkVH(View itemView, MyItemClickListener l) {
            super(itemView);
            itemView.requestLayout();
            mListener = l;
            itemView.setOnClickListener(this);
            tv_supplier = itemView.findViewById(R.id.tv_supplier);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_type = itemView.findViewById(R.id.tv_type);
            money = itemView.findViewById(R.id.tv_type_show);
            person = itemView.findViewById(R.id.tv_unit_show);
            title = itemView.findViewById(R.id.tv_approve_name);
            time = itemView.findViewById(R.id.tv_supplier_show);
            remark = itemView.findViewById(R.id.tv_reason);
        }

        //  注意这里使用getPosition()而不是getLayoutPosition()
        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener was supplied.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Stored here but only reaches holders through onCreateViewHolder.
     */
    private BranchWorkVH.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
