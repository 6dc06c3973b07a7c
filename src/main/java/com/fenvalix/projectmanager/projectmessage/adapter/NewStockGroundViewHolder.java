/*
 * Holds the child views of one dump site row, looked up once when the holder is created.
 * NewStockGroundAdapter writes the name, pile number and distance into machineName, price and
 * startTime.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;

import java.util.List;

public class NewStockGroundViewHolder extends RecyclerView.ViewHolder {
    public TextView machineName;
    public TextView price;
    public TextView startTime;
    public TextView edit;
    public TextView delete;
    public LinearLayout llItem;
    public LinearLayout llContent;
    public LinearLayout llEditOrDelete;

    public NewStockGroundViewHolder(View itemView, List<StockGroundListBean.BodyBean.DumpInfoListBean> data) {
        super(itemView);
        // machineName is read from the view with id tv_project_name, so item_new_stock_ground must
        // contain that id for the name to appear.
        machineName = (TextView) itemView.findViewById(R.id.tv_project_name);
        startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        // The adapter fills this view with the pile number, not a price.
        price = (TextView) itemView.findViewById(R.id.tv_price);
        delete = (TextView) itemView.findViewById(R.id.item_delete);
        edit = (TextView) itemView.findViewById(R.id.item_edit);
        llItem = (LinearLayout) itemView.findViewById(R.id.item_layout);
        llContent = (LinearLayout) itemView.findViewById(R.id.item_content);
        llEditOrDelete = (LinearLayout) itemView.findViewById(R.id.ll_edit_or_delete);
    }
}
