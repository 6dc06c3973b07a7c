/*
 * Lists the second-level items on a material's detail screen, numbering rows from 1 and showing
 * each item's name and quantity. When a parent unit has been set, the quantity is followed by "/"
 * and that unit. Row taps pass the bind-time index to MyItemClickListener, which must be set
 * through setOnItemClickListener before rows are tapped.
 */
package com.fenvalix.projectmanager.projectmessage.material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MaterialSecondDetailAdapter extends RecyclerView.Adapter<MaterialSecondDetailAdapter.NewMaterialVH> {
    private List<MaterialDetailBean.BodyBean.MaterialInfoBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Parent material's unit; null until setFirstUnit is called, and then the "/unit" suffix is
     * left off.
     */
    private String mFirstUnit;

    public MaterialSecondDetailAdapter(List<MaterialDetailBean.BodyBean.MaterialInfoBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MaterialDetailBean.BodyBean.MaterialInfoBean.ListBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Does not notify. Call it before rows bind, or follow it with setData, for the suffix to
     * appear.
     */
    public void setFirstUnit(String firstUnit) {
        mFirstUnit = firstUnit;
    }

    @Override
    public NewMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_material_second_detail, parent, false);
        NewMaterialVH holder = new NewMaterialVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewMaterialVH holder, final int position) {
        MaterialDetailBean.BodyBean.MaterialInfoBean.ListBean bean = mDatas.get(position);
        // The order column is 1-based: position 0 shows 1.
        holder.tv_order.setText(String.valueOf(position + 1));
        holder.tv_name.setText(mDatas.get(position).getName());
        // Unlike MaterialListSecondAdapter, this adds no space: total 2, unit kg and parent unit
        // box read "2kg/box", or "2kg" with no parent unit.
        if (TextUtils.isEmpty(mFirstUnit)) {
            holder.tv_unit.setText(mDatas.get(position).getTotal() + mDatas.get(position).getUnit());
        } else {
            holder.tv_unit.setText(mDatas.get(position).getTotal() + mDatas.get(position).getUnit() + "/" + mFirstUnit);
        }
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index captured when this row was bound.
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Looks up the row's views once per inflated item so each bind reuses them.
     */
    public static class NewMaterialVH extends RecyclerView.ViewHolder {
        private TextView tv_order, tv_name, tv_unit;
        private LinearLayout ll_item;

        public NewMaterialVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        }
    }

}
