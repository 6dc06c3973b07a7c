/*
 * Binds a list of item-bill beans to RecyclerView rows and reports row taps to one optional
 * listener. The constructor keeps the given list and context, and onCreateViewHolder inflates a
 * row and hands it the listener held at that moment. onBindViewHolder copies one bean's name,
 * quantities, unit, plan quantity and code into that holder's text views, and the holder forwards
 * clicks with its position. Because holders capture the listener when they are created,
 * setOnItemClickListener has to be called before the RecyclerView first creates rows.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.branchlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;

import java.util.List;

public class BranchWorkListAdapter extends RecyclerView.Adapter<BranchWorkListAdapter.BranchWorkVH> {
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so getItemCount and binding read the caller's list directly;
     * changes to it reach the screen only after the usual RecyclerView notify calls.
     */
    private List<ItemBillActionListBean.BodyBean.ItemBillsBean> mDatas;
    private BranchWorkListAdapter.BranchWorkVH.MyItemClickListener mItemClickListener;
    private Context mContext;

    public BranchWorkListAdapter(List<ItemBillActionListBean.BodyBean.ItemBillsBean> dataList, Context context) {
        mDatas = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BranchWorkListAdapter.BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_branch_work_list, parent, false);
        BranchWorkListAdapter.BranchWorkVH holder = new BranchWorkListAdapter.BranchWorkVH(itemView, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH branchWorkVH, int position) {
        // Only an exact match of the type string picks the first title prefix; every other type
        // gets the second one.
        if (mDatas.get(position).getType().equals("清单")) {
            branchWorkVH.title.setText("清单项: " + mDatas.get(position).getName());
        } else {
            branchWorkVH.title.setText("部: " + mDatas.get(position).getName());
        }
        branchWorkVH.iv_image.setImageResource(R.mipmap.icon_bm);
        // A null quantity becomes an empty string instead of the text null; a non-null value is
        // turned into text by string concatenation in its default string form.
        if (mDatas.get(position).getPredictquantities() == null) {
            branchWorkVH.money.setText("");
        } else {
            branchWorkVH.money.setText("" + mDatas.get(position).getPredictquantities());
        }
        if (mDatas.get(position).getUnit() == null) {
            branchWorkVH.time.setText("");
        } else {
            branchWorkVH.time.setText(mDatas.get(position).getUnit());
        }
        branchWorkVH.tv_plan_sum.setText(mDatas.get(position).getPlanQuantity());
        // An over-quantity flag of exactly 1 switches the quantity text to the alternate color,
        // and any other value, 0 or 2 alike, resets the normal color, which matters because
        // recycled holders keep the color of the row they last showed.
        if (mDatas.get(position).getOverQuantity() == 1) {
            branchWorkVH.person.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
        } else {
            branchWorkVH.person.setTextColor(mContext.getResources().getColor(R.color.color_313131));
        }
        if (mDatas.get(position).getQuantities() == null){
            branchWorkVH.person.setText("");
        }else {
            branchWorkVH.person.setText(""+mDatas.get(position).getQuantities());
        }

        // The code label is always written, so a recycled row never keeps a previous item's code.
        if (mDatas.get(position).getCode() == null) {
            branchWorkVH.remark.setText("编码：");
        } else {
            branchWorkVH.remark.setText("编码：" + mDatas.get(position).getCode());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private TextView money;
        private TextView remark;
        private TextView time;
        private TextView person;
        private ImageView iv_image;
        private TextView tv_plan_sum;
        private BranchWorkListAdapter.BranchWorkVH.MyItemClickListener mListener;

        public BranchWorkVH(View itemView, BranchWorkListAdapter.BranchWorkVH.MyItemClickListener mListener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = mListener;
            itemView.setOnClickListener(this);
            // Field names don't follow the content: money holds predicted quantities, person holds
            // quantities, time holds the unit and remark holds the code.
            money = (TextView) itemView.findViewById(R.id.tv_type_show);
            person = (TextView) itemView.findViewById(R.id.tv_unit_show);
            title = (TextView) itemView.findViewById(R.id.tv_approve_name);
            time = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            remark = (TextView) itemView.findViewById(R.id.tv_reason);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_plan_sum = (TextView) itemView.findViewById(R.id.tv_plan_sum);
        }

        @Override
        public void onClick(View v) {
            // With a null listener taps do nothing; the position is read from the holder at tap
            // time, not stored at bind time.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

    public void setOnItemClickListener(BranchWorkListAdapter.BranchWorkVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
