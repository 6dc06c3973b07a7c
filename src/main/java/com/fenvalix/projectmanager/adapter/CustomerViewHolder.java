/*
 * Holds references to the views of one customer row, looked up once when the row is created, so an
 * adapter can fill in company, creator, address, type, level, status and date without searching
 * the view tree on every bind. It also keeps the customer list it was constructed with.
 */
package com.fenvalix.projectmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;

import java.util.List;

public class CustomerViewHolder extends RecyclerView.ViewHolder {

    public TextView companyName;
    public TextView createName;
    public TextView addressName;
    public TextView tv_type;//客户类型
    public TextView tv_level;//客户级别
    public TextView tv_status;//客户状态
    public TextView createDate;
    public TextView delete;
    /**
     * content and layout are the row's two container layouts; delete is a separate TextView in the
     * same row.
     */
    public LinearLayout content,layout;
    private List<CustomerInfoList.DataBeanX.DataBean> customerList;
    /**
     * Every findViewById runs once here. The public fields are then written directly by whichever
     * adapter binds this holder.
     */
    public CustomerViewHolder(View itemView, List<CustomerInfoList.DataBeanX.DataBean> data) {
        super(itemView);
        content = (LinearLayout) itemView.findViewById(R.id.item_content);
        delete = (TextView) itemView.findViewById(R.id.item_delete);
        tv_level = (TextView) itemView.findViewById(R.id.tv_level);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        companyName = (TextView) itemView.findViewById(R.id.tv_company_name);
        createName = (TextView) itemView.findViewById(R.id.tv_create_man);
        addressName = (TextView) itemView.findViewById(R.id.tv_address);
        createDate = (TextView) itemView.findViewById(R.id.tv_create_date);
        // The list is kept by reference, so it reflects the caller's later changes.
        customerList = data;
    }
}
