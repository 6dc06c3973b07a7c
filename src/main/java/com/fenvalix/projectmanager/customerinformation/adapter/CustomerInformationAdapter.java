/*
 * Binds customer summary records to rows of a RecyclerView through the shared CustomerViewHolder.
 * The level, status and type labels appear only when they have text. Name, creator, address and a
 * formatted creation date are always written. The creation value goes through one SimpleDateFormat
 * instance held by the adapter for every row.
 */
package com.fenvalix.projectmanager.customerinformation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.CustomerViewHolder;
import com.fenvalix.projectmanager.listener.CommonListener;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomerInformationAdapter extends RecyclerView.Adapter<CustomerViewHolder> {
    private List<CustomerInfoList.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Minute precision, year-month-day then hour:minute, in the device's default time zone; one
     * instance is reused for every bind.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    private CommonListener commonListener;

    public CustomerInformationAdapter(List<CustomerInfoList.DataBeanX.DataBean> mDatas, Context mContext){
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer_information, parent, false);
        CustomerViewHolder holder = new CustomerViewHolder(view,mDatas);
        return holder;
    }

    /**
     * Null or empty text hides the label with GONE so it takes no space. Otherwise the label is
     * set back to VISIBLE, because a recycled holder may have been hidden by an earlier bind.
     */
    private void updateLabel(String text, TextView view) {
        if ( text == null || text.length() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }
    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        CustomerInfoList.DataBeanX.DataBean dataBean = mDatas.get(position);
        String level = dataBean.getLevel();
        String status = dataBean.getStatus();
        String type = dataBean.getType();
        updateLabel(level,holder.tv_level);
        updateLabel(status,holder.tv_status);
        updateLabel(type,holder.tv_type);
        //绑定控件状态
        holder.companyName.setText(dataBean.getName());
        // The owner id is shown with a fixed suffix appended.
        holder.createName.setText(dataBean.getOwnerId()+" 创建");
        holder.addressName.setText("详细地址："+dataBean.getAddr());
        // The record's created value is turned into a Date and formatted with sdf before it is
        // shown.
        Date dt = new Date(dataBean.getCreated());
        String sDateTime = sdf.format(dt);  // 把date类型的时间转换为string
        holder.createDate.setText("创建日期："+sDateTime);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
