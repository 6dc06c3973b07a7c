/*
 * Binds a list of vehicles to rows that reuse a shared item layout, showing each vehicle's name,
 * plate number and load weight. Each holder listens for taps on its own root view. It calls the
 * listener it received when created, passing the position read at tap time.
 */
package com.fenvalix.projectmanager.bargain.transport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TransportCarBean;

import java.util.List;

public class TransportCarsAdapter extends RecyclerView.Adapter<TransportCarsAdapter.ProfessionBargainVH> {
    private List<TransportCarBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private ProfessionBargainVH.MyItemClickListener mItemClickListener;



    public TransportCarsAdapter(List<TransportCarBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProfessionBargainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up ids from item_quality_bargain, and the vehicle name goes into that
        // layout's project_name view.
        View view = mInflater.inflate(R.layout.item_quality_bargain, parent, false);
        ProfessionBargainVH holder = new ProfessionBargainVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProfessionBargainVH holder, final int position) {
        // Values are joined to their labels as they are, so a null plate number or weight prints
        // as "null" after the label.
        holder.projectName.setText(mDatas.get(position).getVehicleName());
        holder.unit.setText("车牌号： "+mDatas.get(position).getVehicleNumber());
        holder.completeQuanty.setText("载重量: "+mDatas.get(position).getWeight());

    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is null, so no list shows as an empty view.
        return mDatas != null ? mDatas.size() : ((mDatas != null) ? mDatas.size() : 0);
    }

    /**
     * Only reaches holders created after this call, because each holder keeps the listener it got
     * when created. Set it before rows are first laid out.
     */
    public void setOnItemClickListener(ProfessionBargainVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ProfessionBargainVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView projectName;
        private TextView unit;
        private TextView planQuanty;
        private TextView completeQuanty;
        private MyItemClickListener mListener;

        public ProfessionBargainVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // Makes the holder handle taps on the whole item, which its onClick passes on to
            // mListener.
            itemView.setOnClickListener(this);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            unit = (TextView) itemView.findViewById(R.id.tv_item_recycler_unit);
            planQuanty = (TextView) itemView.findViewById(R.id.tv_item_workamount_recycler_planquanty);
            completeQuanty = (TextView) itemView.findViewById(R.id.tv_item_workamount_recycler_completequanty);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read at tap time; with no listener captured, the tap is ignored.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }


}
