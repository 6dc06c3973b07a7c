/*
 * Lists vehicles through the shared NewCarMessageViewHolder, showing the plate number, carrier and
 * rated load for each row. Row taps are reported with their index to a listener. The holder is
 * also given the adapter's list when it is created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.projectmessage.adapter.NewCarMessageViewHolder;

import java.util.List;

/**
 * <pre>
 *     @desc : ChoseCarMessageAdapter
 * </pre>
 */

public class ChoseCarMessageAdapter extends RecyclerView.Adapter<NewCarMessageViewHolder> {
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ChoseCarMessageAdapter(List<CarData.BodyBean.VehicleinformationsBean> datas, Context context) {

        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewCarMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_car_message, parent, false);
        // The holder gets the same list reference, so it sees the data this adapter binds from.
        NewCarMessageViewHolder holder = new NewCarMessageViewHolder(view, mDatas);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewCarMessageViewHolder holder, final int position) {
        // Each line is a fixed label followed by the value, and a null value leaves just the
        // label; a missing plate number shows only "车牌号：". Here the holder's machineName, price
        // and startTime views hold the plate, carrier and load.
        holder.machineName.setText(mDatas.get(position).getVehiclenumber() == null ? "车牌号：" : "车牌号：" + mDatas.get(position).getVehiclenumber());
        holder.price.setText(mDatas.get(position).getCarrierName() == null ? "承运方：" : "承运方：" + mDatas.get(position).getCarrierName());
        holder.startTime.setText(mDatas.get(position).getRatedload() == null ? "额定载容：" : "额定载容：" + mDatas.get(position).getRatedload());

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bind-time position; the listener is called with no null check, so it
                // must be set before the first tap.
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        //将点击事件传递给外部的方法
        void onItemClick(View view, int position);
    }

    //添加点击接口方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
