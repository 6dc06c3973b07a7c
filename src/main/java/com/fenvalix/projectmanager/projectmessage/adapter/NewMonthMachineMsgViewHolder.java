/*
 * Caches the view references for one monthly-equipment row by looking up eight views by id in the
 * inflated item. NewMonthMachineMsgAdapter writes to three of them. The list argument does not
 * affect which views are found.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;

import java.util.List;

public class NewMonthMachineMsgViewHolder extends RecyclerView.ViewHolder {

    public TextView machineName;
    public TextView startTime;
    public TextView price;

    public TextView delete;
    public TextView edit;
    public LinearLayout llItem;
    public LinearLayout llContent;
    public LinearLayout llEditOrDelete;

    public NewMonthMachineMsgViewHolder(View itemView, List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> ldatas) {
        super(itemView);
        // In NewMonthMachineMsgAdapter, machineName receives the material name, startTime the
        // formatted start date and price the monthly rent.
        machineName =  itemView.findViewById(R.id.project_name);
        startTime =  itemView.findViewById(R.id.tv_receive);
        price =  itemView.findViewById(R.id.tv_price);
        delete =  itemView.findViewById(R.id.item_delete);
        edit =  itemView.findViewById(R.id.item_edit);
        llItem =  itemView.findViewById(R.id.item_layout);
        llContent =  itemView.findViewById(R.id.item_content);
        llEditOrDelete =  itemView.findViewById(R.id.ll_edit_or_delete);
    }
}
