/*
 * Fills car rows from a list the adapter holds by reference, so the owner changes the rows by
 * editing that list and notifying. Each row shows the name, with a model suffix when one exists,
 * plus the fleet and the summed price. The click listener is stored in the adapter and given to
 * each view holder when the holder is created.
 */
package com.fenvalix.projectmanager.workstate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarAllDatasBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CarMoreAdapter extends RecyclerView.Adapter<CarMoreAdapter.CarMoreVH> {
    private List<CarAllDatasBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMoreVH.MyItemClickListener mItemClickListener;

    public CarMoreAdapter(List<CarAllDatasBean.DataBeanX.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        CarMoreVH holder;

        view = mInflater.inflate(R.layout.item_work_state_other_car, parent, false);
        // The holder copies the listener once, at creation. Calling setOnItemClickListener later
        // affects only holders created after that call.
        holder = new CarMoreVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(CarMoreVH holder, int position) {
        // A null model shows only the name. Otherwise the model is joined with an underscore, so
        // the name "Truck" and the model "A1" show as "Truck_A1".
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.carTeam.setText(mDatas.get(position).getFleet());
        holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(CarMoreVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMoreVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;

        private TextView name;
        private TextView carTeam;
        private TextView moneyTotal;

        public CarMoreVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the inflated row's sizes through the autolayout library, then asks for a
            // new layout pass so the new sizes apply.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;

            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            carTeam = (TextView) itemView.findViewById(R.id.tv_car_team);
            moneyTotal = (TextView) itemView.findViewById(R.id.tv_money_total);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the row's position only when a listener was set when this holder was
                // created.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
