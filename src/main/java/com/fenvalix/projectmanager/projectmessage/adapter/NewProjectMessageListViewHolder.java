/*
 * Holds the child views of one project list row, found once when the holder is created. The fields
 * are public so that NewProjectMessageListAdapter can write text to them directly on each bind.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;

import java.util.List;

public class NewProjectMessageListViewHolder extends RecyclerView.ViewHolder {
    public TextView createMan;
    public TextView endTime;
    public TextView projectName;
    public TextView startTime;
    public TextView edit;
    public TextView delete;
    public LinearLayout llItem;
    public LinearLayout llContent;
    public LinearLayout llEditOrDelete;

    /**
     * Each child is looked up once, so recycled rows are rebound without repeated searches. An id
     * missing from the layout leaves its field null, and setting text on it would then throw.
     */
    public NewProjectMessageListViewHolder(View itemView, List<ProjectInfo.BodyBean.ProjectInfoModelsBean> data) {
        super(itemView);
        projectName = (TextView) itemView.findViewById(R.id.tv_project_name);
        startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        endTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        createMan = (TextView) itemView.findViewById(R.id.tv_create_man);
        delete = (TextView) itemView.findViewById(R.id.item_delete);
        edit = (TextView) itemView.findViewById(R.id.item_edit);
        llItem = (LinearLayout) itemView.findViewById(R.id.item_layout);
        llContent = (LinearLayout) itemView.findViewById(R.id.item_content);
        llEditOrDelete = (LinearLayout) itemView.findViewById(R.id.ll_edit_or_delete);
    }
}
