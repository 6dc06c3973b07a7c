/*
 * Shows contacts as a single-choice list: each row has the contact's name, the job after a fixed
 * label, and an icon that is selected only for the row at selectedSinglePosition. The index lives
 * here, with -1 for no selection, and setSelectedSinglePosition toggles it and rebinds every row
 * so at most one icon shows as selected. Row taps travel from the view holder to the listener set
 * by the owner, which usually calls setSelectedSinglePosition. The data list is held by reference,
 * so the owner edits it in place and notifies.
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
import com.fenvalix.projectmanager.model.bean.ContactBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoseCustomerInformationAdapter extends RecyclerView.Adapter<ChoseCustomerInformationAdapter.ChoseCustomerViewHolder> {

    private List<ContactBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private ChoseCustomerViewHolder.MyItemClickListener mItemClickListener;
    /**
     * Index into mDatas, or -1 for none; because it is a position, the owner must reset it
     * whenever the list is cleared or reordered, or it would point at another contact.
     */
    private int selectedSinglePosition = -1;

    public ChoseCustomerInformationAdapter(List<ContactBean.DataBeanX.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChoseCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chose_customer_information, parent, false);
        ChoseCustomerViewHolder holder = new ChoseCustomerViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChoseCustomerViewHolder holder, int position) {
        // Both branches are needed because holders are recycled; without the else a reused row
        // would keep a selected icon from an earlier position.
        if (selectedSinglePosition == position) {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
        } else {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
        }
        ContactBean.DataBeanX.DataBean dataBean = mDatas.get(position);
        holder.tv_name.setText(dataBean.getName());
        holder.tv_text.setText("职务：" + dataBean.getJob());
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
        // Toggle: with row 2 selected, passing 2 clears it to -1, while passing 5 moves the
        // selection to 5; passing -1 always leaves it at -1.
        if (selectedSinglePosition == position) {
            selectedSinglePosition = -1;
        } else {
            selectedSinglePosition = position;
        }
        // Every row is rebound so the old row's icon switches back as well as the new one's.
        notifyDataSetChanged();
    }

    public int getSelectedSinglePosition() {
        return selectedSinglePosition;
    }

    /**
     * 内部持有类
     */
    public static class ChoseCustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public TextView tv_text;
        public ImageView iv_chose;
        private MyItemClickListener mListener;

        public ChoseCustomerViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Sizes the row through the AutoLayout library's autoSize before its child views are
            // looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            //获取控件
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            iv_chose = (ImageView) itemView.findViewById(R.id.iv_chose);
        }

        @Override
        public void onClick(View v) {
            // Rows created while no listener was set ignore clicks.
            if (mListener != null) {
                // Reports the holder's current position, which is the index the owner passes to
                // setSelectedSinglePosition.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
