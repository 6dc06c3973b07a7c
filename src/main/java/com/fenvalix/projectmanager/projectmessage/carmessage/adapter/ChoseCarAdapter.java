/*
 * RecyclerView adapter that shows one row per fleet entry with its vehicle name, starting price
 * and starting distance, and reports taps by position. It holds the list passed to its
 * constructor, not a copy. The owning fragment can therefore clear or append that list and then
 * call notifyDataSetChanged or setData to refresh the rows. Tap handling goes to the single
 * MyItemClickListener set through setOnItemClickListener.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;

import java.util.List;

public class ChoseCarAdapter extends RecyclerView.Adapter<ChoseCarAdapter.NewWorkerChoseVH> {

    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private ChoseCarAdapter.MyItemClickListener mItemClickListener;

    public ChoseCarAdapter(List<CarTeamListBean.BodyBean.FleetInfosBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewWorkerChoseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout params, and RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.item_chose_car, parent, false);
        ChoseCarAdapter.NewWorkerChoseVH holder = new ChoseCarAdapter.NewWorkerChoseVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChoseCarAdapter.NewWorkerChoseVH holder, final int position) {
        // The price and distance values are joined as they come from the bean, after the labels
        // 起始价： and 起始计价距离：.
        holder.tv_name.setText(mDatas.get(position).getVehicleName());
        holder.tv_text1.setText("起始价：" + mDatas.get(position).getUnitprice());
        holder.tv_text2.setText("起始计价距离：" + mDatas.get(position).getValuation());

        // A new click listener is set on each bind and replaces the one from the holder's earlier
        // position; it forwards the position this bind received.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before rows are tapped, because the
                // listener is used without a null check.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    //适配器赋数据的方法
    public void setData(List<CarTeamListBean.BodyBean.FleetInfosBean> datas) {
        // Points the adapter at the given list and redraws every row; passing the list it already
        // holds just triggers the redraw.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /********
     * 设置条目的点击事件的回调接口
     **********/
    public static interface MyItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ChoseCarAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /*************
     * 继承RecycleView.ViewHolder,相当于BaseAdapter的View视图
     ************/
    public static class NewWorkerChoseVH extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_text1;
        public TextView tv_text2;

        /**
         * Row container that receives taps, wired in onBindViewHolder.
         */
        private LinearLayout ll_parent;

        public NewWorkerChoseVH(View itemView) {
            super(itemView);
            itemView.requestLayout();


            tv_name = itemView.findViewById(R.id.tv_name);
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);

            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
