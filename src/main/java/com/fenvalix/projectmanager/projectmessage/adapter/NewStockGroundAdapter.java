/*
 * Binds dump site entries to rows: each row shows the site name, a labelled pile number and a
 * labelled distance. The adapter creates a NewStockGroundViewHolder per row, passing it the list,
 * and only reads that list itself.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;

import java.util.List;

public class NewStockGroundAdapter extends RecyclerView.Adapter<NewStockGroundViewHolder> {

    private List<StockGroundListBean.BodyBean.DumpInfoListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    public NewStockGroundAdapter(List<StockGroundListBean.BodyBean.DumpInfoListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public NewStockGroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_stock_ground, parent, false);
        NewStockGroundViewHolder holder = new NewStockGroundViewHolder(view,mDatas);
        return holder;
    }
    @Override
    public void onBindViewHolder(final NewStockGroundViewHolder holder, final int position) {
        // The price view shows the pile number and the startTime view shows the distance. Each
        // value follows its label directly, so a null value prints as "null".
        holder.machineName.setText(mDatas.get(position).getName());
        holder.price.setText("上路桩号：" + mDatas.get(position).getPilenum());
        holder.startTime.setText("上路距离：" + mDatas.get(position).getDistance());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never reads it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
