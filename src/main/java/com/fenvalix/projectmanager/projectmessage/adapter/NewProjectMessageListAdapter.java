/*
 * Binds project summaries to rows: each row shows the project name, the owner followed by
 * "created", and labelled expected start and end dates. The adapter only reads its list, which it
 * also passes to each NewProjectMessageListViewHolder it creates.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;

import java.util.List;

public class NewProjectMessageListAdapter extends RecyclerView.Adapter<NewProjectMessageListViewHolder> {

    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    public NewProjectMessageListAdapter(List<ProjectInfo.BodyBean.ProjectInfoModelsBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public NewProjectMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_project_message_list, parent, false);
        NewProjectMessageListViewHolder holder = new NewProjectMessageListViewHolder(view,mDatas);
        return holder;
    }
    @Override
    public void onBindViewHolder(final NewProjectMessageListViewHolder holder, final int position) {
        // Only called for positions below getItemCount, so mDatas is non-null here.
        ProjectInfo.BodyBean.ProjectInfoModelsBean dataBean = mDatas.get(position);
        holder.projectName.setText(dataBean.getProjectName());
        holder.createMan.setText(dataBean.getOwner() + " 创建");

        // A null date leaves just the "expected start time:" label, so the row never shows the
        // text "null"; otherwise the date string follows the label directly.
        holder.startTime.setText(dataBean.getPredictBeginDate() == null ? "预计开始时间：" : "预计开始时间：" + dataBean.getPredictBeginDate());
        holder.endTime.setText(dataBean.getPredictEndDate() == null ? "预计结束时间：" : "预计结束时间：" + dataBean.getPredictEndDate());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, which keeps onBindViewHolder from reading it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
