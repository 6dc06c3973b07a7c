/*
 * Holds the views of one customer row: a content area, a delete action and the layout under a side
 * swipe, labels for level, status and type, and text for company name, creator, address and
 * creation date. The constructor only looks each view up by id in the row and stores the given
 * list reference; filling the views is left to whoever binds the row.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;

import java.util.List;

public class ChoseCustomerViewHolder extends RecyclerView.ViewHolder {

    public TextView companyName;
    public TextView createName;
    public TextView addressName;
    public TextView createDate;
    public LinearLayout layout;
    public TextView delete;

    public TextView tv_level;
    public TextView tv_status;
    public TextView tv_type;

    public LinearLayout content;
    
    private List<CustomerInfoList.DataBeanX.DataBean> customerList;
    public ChoseCustomerViewHolder(View itemView,List<CustomerInfoList.DataBeanX.DataBean> data) {
        super(itemView);
        // findViewById returns null for an id the row layout lacks, so each public field is null
        // in that case.
        content = (LinearLayout) itemView.findViewById(R.id.item_content);
        delete = (TextView) itemView.findViewById(R.id.item_delete);

        tv_level = (TextView) itemView.findViewById(R.id.tv_level);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        tv_type = (TextView) itemView.findViewById(R.id.tv_type);

        layout = (LinearLayout)itemView.findViewById(R.id.item_layout);  //侧滑下的布局
        companyName = (TextView)itemView.findViewById(R.id.tv_company_name);//客户名称
        createName = (TextView)itemView.findViewById(R.id.tv_create_man);//创建人
        addressName = (TextView)itemView.findViewById(R.id.tv_address);//地址
        createDate = (TextView)itemView.findViewById(R.id.tv_create_date);//创建时间
        customerList = data;
    }
}
