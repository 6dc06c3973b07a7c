/*
 * Holds the child views of one supplier row, found once when the holder is created. It includes
 * the swipe edit and delete buttons, whose visibility and click handlers NewSupplierMessageAdapter
 * sets on each bind.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.view.SwipeLayout;

import java.util.List;

public class NewSupplierMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView machineName;
    public TextView price;
    public TextView startTime;
    public LinearLayout llItem;
    public LinearLayout llContent;
    private SwipeLayout swipelayout;
    public TextView swipe_edit;
    public TextView swipe_delete;

    public NewSupplierMessageViewHolder(View itemView, List<SuppilerMessageListBean.BodyBean.ListBean> data) {
        super(itemView);
        // As in the other row layouts, the name view uses id tv_project_name, and price and
        // startTime hold the opening debt and the legal person.
        machineName = (TextView) itemView.findViewById(R.id.tv_project_name);
        startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        llItem = (LinearLayout) itemView.findViewById(R.id.item_layout);
        llContent = (LinearLayout) itemView.findViewById(R.id.item_content);
        // swipelayout stays private; the adapter closes open rows through SwipeLayoutManager
        // instead of through this field.
        swipelayout = (SwipeLayout) itemView.findViewById(R.id.swipelayout);
        // swipe_edit and swipe_delete are public so the adapter can toggle their visibility and
        // attach click handlers.
        swipe_edit = (TextView) itemView.findViewById(R.id.swipe_edit);
        swipe_delete = (TextView) itemView.findViewById(R.id.swipe_delete);
    }
}
