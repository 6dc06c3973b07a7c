/*
 * Binds a list of vehicle records into RecyclerView rows inflated from item_new_car_message. Each
 * row shows the plate number, carrier and rated load after fixed Chinese labels. Row views are
 * looked up by NewCarMessageViewHolder, and the adapter only fills in their text, with no click
 * handling.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarData;

import java.util.List;

/**
 * 车辆
 */

public class NewCarMessageAdapter extends RecyclerView.Adapter<NewCarMessageViewHolder> {


    /**
     * The adapter keeps this list reference as given, and all binding reads entries from it by
     * position.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public NewCarMessageAdapter(List<CarData.BodyBean.VehicleinformationsBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewCarMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_car_message, parent, false);
        NewCarMessageViewHolder holder = new NewCarMessageViewHolder(view,mDatas);
        return holder;
    }




    @Override
    public void onBindViewHolder(NewCarMessageViewHolder holder, final int position) {

        // The field names do not match what they show: machineName gets the plate, price gets the
        // carrier and startTime gets the rated load. Each getter is checked for null, so a missing
        // value leaves the bare label. For example, a null plate shows just "车牌号：" rather than
        // "车牌号：null".
        holder.machineName.setText(mDatas.get(position).getVehiclenumber() == null ? "车牌号：" : "车牌号：" + mDatas.get(position).getVehiclenumber());
        holder.price.setText(mDatas.get(position).getCarrierName() == null ? "承运方：" : "承运方：" + mDatas.get(position).getCarrierName());
        holder.startTime.setText(mDatas.get(position).getRatedload() == null ? "额定载容：" : "额定载容：" + mDatas.get(position).getRatedload());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return mDatas == null ? 0 : mDatas.size();
    }


}
