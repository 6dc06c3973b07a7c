/*
 * Lists materials in the shared item_project_msg row layout, showing name, specification, supplier
 * and, unless tag is 1, price. The tag is fixed at construction, so all rows of one adapter either
 * show the price or leave it out. Holders get the click listener stored when they are created and
 * pass on clicks on the whole row with its position.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MaterialMessageAdapter extends RecyclerView.Adapter<MaterialMessageAdapter.MaterialVH> {
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MaterialVH.MyItemClickListener mItemClickListener;
    /**
     * Selects the display mode; only the value 1 is checked, and it stops the price from being
     * written.
     */
    private int tag;

    public MaterialMessageAdapter(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> datas, Context context, RecyclerView rv,int tag) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }


    @Override
    public MaterialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        MaterialVH holder = new MaterialVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MaterialVH holder, int position) {
        holder.memberName.setText(mDatas.get(position).getName());
        // A null specification or supplier shows the label alone rather than the text null.
        holder.gongzhong.setText(mDatas.get(position).getMaterialmodel() == null ? "规格型号：" : "规格型号：" + mDatas.get(position).getMaterialmodel());
        holder.shigongTeam.setText(mDatas.get(position).getSupplierName() == null ? "供货商：" : "供货商：" + mDatas.get(position).getSupplierName());
        // With tag 1 this adapter never writes the price view, so that view keeps whatever the
        // layout gives it.
        if(tag!=1){
            // A null price likewise shows only its label.
            holder.priceTv.setText(mDatas.get(position).getPrice() == null ? "市场价：" : "市场价：" +mDatas.get(position).getPrice());
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MaterialVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class MaterialVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;
        private TextView priceTv;
        private MyItemClickListener mListener;

        public MaterialVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            memberName = itemView.findViewById(R.id.tv_project);
            gongzhong = itemView.findViewById(R.id.tv_start_time_show);
            shigongTeam = itemView.findViewById(R.id.tv_end_time_show);
            priceTv=itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void onClick(View v) {
            if (this.mListener != null) {
                // Without a listener supplied at creation, clicks are ignored.
                this.mListener.onItemClick(v, this.getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
