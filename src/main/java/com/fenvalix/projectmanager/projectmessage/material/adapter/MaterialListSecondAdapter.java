/*
 * Shows the second-level items of one material record as name-and-quantity rows, used as the
 * nested list inside each MaterialListFirstAdapter row. The constructor takes the parent record's
 * unit name. Each row prints its total and unit, followed by "/" and that parent unit when one is
 * given. Taps go to the MyItemClickListener set through setOnItemClickListener, which receives the
 * row's bind-time index.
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
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MaterialListSecondAdapter extends RecyclerView.Adapter<MaterialListSecondAdapter.NewMaterialVH> {
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Parent record's unit; when empty or null, the "/unit" suffix is left off.
     */
    private String mFirstUnit;

    public MaterialListSecondAdapter(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean.ListBean> datas, Context context, String firstUnit) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mFirstUnit = firstUnit;
    }

    /**
     * Replaces the list by reference and rebinds all rows; the parent unit given to the
     * constructor stays as it was.
     */
    public void setData(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean.ListBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public NewMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_material_list_second, parent, false);
        NewMaterialVH holder = new NewMaterialVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewMaterialVH holder, final int position) {
        MaterialMachineOilData.BodyBean.MaterialInfoListBean.ListBean bean = mDatas.get(position);
        holder.tv_name.setText(mDatas.get(position).getName());
        // Example: total 2, unit kg and parent unit box give "2 kg/box"; with no parent unit the
        // row reads "2 kg".
        if (TextUtils.isEmpty(mFirstUnit)) {
            holder.tv_unit.setText(mDatas.get(position).getTotal() + " " + mDatas.get(position).getUnit());
        } else {
            holder.tv_unit.setText(mDatas.get(position).getTotal() + " " + mDatas.get(position).getUnit() + "/" + mFirstUnit);
        }
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at this bind, so the tap reports the
                // index the row had when it was last bound.
                mItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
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
        private TextView tv_name,tv_unit;
        private LinearLayout ll_item;

        public NewMaterialVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        }
    }

}
