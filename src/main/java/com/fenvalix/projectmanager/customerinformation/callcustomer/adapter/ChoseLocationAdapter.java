/*
 * Shows locations as a single-choice list: each row has a title, an address and an icon that is
 * selected only for the row at selectedSinglePosition. The index lives here, with -1 for no
 * selection, and setSelectedSinglePosition toggles it and rebinds every row so at most one icon
 * shows as selected. Taps travel from the nested view holder to the listener set by the owner. The
 * list is held by reference, so the owner changes it in place and notifies.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.LacationMapBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoseLocationAdapter extends RecyclerView.Adapter<ChoseLocationAdapter.ChoseCustomerViewHolder> {

    /**
     * Declared as ArrayList, so callers must pass that concrete type.
     */
    private ArrayList<LacationMapBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private ChoseCustomerViewHolder.MyItemClickListener mItemClickListener;
    /**
     * Index into mDatas, or -1 for none; it must be reset when the list is replaced or cleared, or
     * it would point at another location.
     */
    private int selectedSinglePosition = -1;

    public ChoseLocationAdapter(ArrayList<LacationMapBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChoseCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_location, parent, false);
        ChoseCustomerViewHolder holder = new ChoseCustomerViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChoseCustomerViewHolder holder, int position) {
        // Both branches are needed because holders are recycled; a reused row must drop a selected
        // icon it showed for another position.
        if (selectedSinglePosition == position) {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
        } else {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
        }
        holder.tv_address_name.setText(mDatas.get(position).getTitle());
        holder.tv_address.setText(mDatas.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ChoseCustomerViewHolder.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setSelectedSinglePosition(int position) {
        // Toggle: with row 0 selected, passing 0 clears it to -1, while passing 3 moves it to 3;
        // passing -1 always leaves it at -1.
        if (selectedSinglePosition == position) {
            selectedSinglePosition = -1;
        } else {
            selectedSinglePosition = position;
        }
        // Rebinding every row updates the icon of the previously selected row as well as the new
        // one.
        notifyDataSetChanged();
    }

    public int getSelectedSinglePosition() {
        return selectedSinglePosition;
    }

    /**
     * 内部持有类
     */
    public static class ChoseCustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_address;
        public TextView tv_address_name;
        public ImageView iv_chose;
        private MyItemClickListener mListener;
        private List<CustomerInfoList.DataBeanX.DataBean> customerList;

        /**
         * The listener is captured when the holder is created, so the adapter's listener must be
         * set before rows are created.
         */
        public ChoseCustomerViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            //获取控件
            tv_address_name = (TextView) itemView.findViewById(R.id.tv_address_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            iv_chose = (ImageView) itemView.findViewById(R.id.iv_chose);
        }

        @Override
        public void onClick(View v) {
            // Rows created while no listener was set ignore clicks.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
