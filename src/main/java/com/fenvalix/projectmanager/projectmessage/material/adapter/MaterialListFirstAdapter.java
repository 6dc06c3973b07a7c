/*
 * Binds a list of first-level material records to rows showing the name, model, unit or supplier,
 * and market price. Each row also nests a RecyclerView of the record's sub-items, driven by
 * MaterialListSecondAdapter. Level 1 records get an open/close icon that toggles the nested list
 * and hides the price; other levels show supplier and price with no toggle. Row taps and
 * nested-item taps both go to one MyItemClickListener, which must be set through
 * setOnItemClickListener before rows are tapped, because the click handlers call it directly.
 */
package com.fenvalix.projectmanager.projectmessage.material.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.view.SwipeLayout;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MaterialListFirstAdapter extends RecyclerView.Adapter<MaterialListFirstAdapter.NewMaterialVH> {
    /**
     * Held by reference, so the rows read the caller's own list; a null list gives zero rows
     * through getItemCount.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    // 第一个是编辑权限，第二个是删除权限
    private boolean canEdit, canDelete;

    private String type;

    public MaterialListFirstAdapter(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> datas, Context context, boolean canEdit, boolean canDelete, String type) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.type = type;

    }

    /**
     * Swaps in a new list and permission flags and rebinds every row. The rebind also rebuilds
     * each nested adapter and collapses every expanded row, because binding resets the nested list
     * to GONE.
     */
    public void setData(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> datas, boolean canEdit, boolean canDelete) {
        mDatas = datas;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public NewMaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_material_list_first, parent, false);
        NewMaterialVH holder = new NewMaterialVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewMaterialVH holder, final int position) {
        // A null model, unit, supplier or price still shows its bare label, e.g. 规格型号： alone,
        // instead of the text "null" that concatenation would add.
        holder.memberName.setText(mDatas.get(position).getName());
        holder.gongzhong.setText(mDatas.get(position).getMaterialmodel() == null ? "规格型号：" : "规格型号：" + mDatas.get(position).getMaterialmodel());
        // Level 1 records show their unit name; any other level shows its supplier in the same
        // view.
        if (mDatas.get(position).getLevel() == 1) {
            holder.shigongTeam.setText(mDatas.get(position).getUnitName() == null ? "单位：" : "单位：" + mDatas.get(position).getUnitName());
        } else {
            holder.shigongTeam.setText(mDatas.get(position).getSupplierName() == null ? "供货商：" : "供货商：" + mDatas.get(position).getSupplierName());
        }

        holder.price.setText(mDatas.get(position).getPrice() == null ? "市场价：" : "市场价：" + mDatas.get(position).getPrice());

        // The listener captures position as it was at this bind and reports that index when
        // tapped.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });

        // A fresh nested adapter is built on every bind from this record's sub-list and its unit
        // name, which the nested rows print after a slash.
        MaterialListSecondAdapter materialListSecondAdapter = new MaterialListSecondAdapter(mDatas.get(position).getList(), mContext, mDatas.get(position).getUnitName());
        holder.rv_second.setLayoutManager(new LinearLayoutManager(mContext) {
            // 禁止RecyclerView滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        holder.rv_second.setAdapter(materialListSecondAdapter);
        // Nested taps first close any open swipe row through the SwipeLayoutManager singleton,
        // then report both the outer bind-time position and the nested index.
        materialListSecondAdapter.setOnItemClickListener(new MaterialListSecondAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onSecondItemClick(view, position, pos);
            }
        });

        // 一级材料可展开二级列表，不显示市场价
        holder.rv_second.setVisibility(View.GONE);
        // Holders are reused, so the nested list is hidden and the icon reset to the open image on
        // every bind; a recycled row never keeps another record's expanded state.
        if (mDatas.get(position).getLevel() == 1) {
            holder.iv_open_close.setVisibility(View.VISIBLE);
            holder.iv_open_close.setImageResource(R.mipmap.button_open_new);
            holder.price.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            holder.iv_open_close.setVisibility(View.INVISIBLE);
            holder.price.setVisibility(View.VISIBLE);
        }

        holder.iv_open_close.setOnClickListener(new View.OnClickListener() {
            // The counter lives in this listener, which is created anew on each bind, so it starts
            // at 0 to match the GONE list set above. A tap at 0 shows the list, switches to the
            // close image and sets 1; the next tap reverses this.
            int i = 0;//初始值，表示关闭

            @Override
            public void onClick(View v) {
                SwipeLayoutManager.getInstance().closeOpenInstance();
                if (i == 0) {
                    holder.iv_open_close.setImageResource(R.mipmap.button_close_new);
                    holder.rv_second.setVisibility(View.VISIBLE);
                    i = 1;
                } else if (i == 1) {
                    holder.iv_open_close.setImageResource(R.mipmap.button_open_new);
                    holder.rv_second.setVisibility(View.GONE);
                    i = 0;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    private MyItemClickListener mItemClickListener;

    /**
     * This adapter calls only onItemClick and onSecondItemClick; implementers must still provide
     * onEditClick and onDeleteClick.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int pos);

        void onSecondItemClick(View view, int firstPos, int pos);

        void onEditClick(int pos);

        void onDeleteClick(int pos);
    }

    /**
     * Field names do not match the layout ids they read (memberName reads tv_project, shigongTeam
     * reads tv_end_time_show), so go by the ids when editing the layout.
     */
    public static class NewMaterialVH extends RecyclerView.ViewHolder {
        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;
        private TextView price;
        private RelativeLayout rl;
        private ImageView iv_open_close;
        private RecyclerView rv_second;
        private TextView swipe_edit;
        private TextView swipe_delete;
        private SwipeLayout swipelayout;

        public NewMaterialVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            memberName = (TextView) itemView.findViewById(R.id.tv_project);
            gongzhong = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            shigongTeam = (TextView) itemView.findViewById(R.id.tv_end_time_show);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            iv_open_close = (ImageView) itemView.findViewById(R.id.iv_open_close);
            rv_second = (RecyclerView) itemView.findViewById(R.id.rv_second);
        }
    }

}
