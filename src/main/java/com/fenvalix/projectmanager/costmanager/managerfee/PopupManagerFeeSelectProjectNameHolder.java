/*
 * Shows one project row in the project-picker popup and reports a tap on it. initView looks up the
 * row's views and makes this holder the click listener of the row layout. setData shows the
 * project name and blanks two labels. onClick forwards the row's position, record id, project id
 * and name to the item-click listener.
 */
package com.fenvalix.projectmanager.costmanager.managerfee;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseHolder;
import com.fenvalix.projectmanager.model.bean.ManagerFeeProjectListBean;

//选择项目holder
public class PopupManagerFeeSelectProjectNameHolder extends BaseHolder<ManagerFeeProjectListBean.ListBean> implements View.OnClickListener {
    private TextView projectNameTv;
    private TextView createNameTv, startDateTv, createTv, startTv;
    private RelativeLayout rl;

    public PopupManagerFeeSelectProjectNameHolder(View v) {
        super(v);
    }

    // 初始化布局
    @Override
    public void initView(View v) {
        projectNameTv = (TextView) v.findViewById(R.id.tv_project);
        createNameTv = (TextView) v.findViewById(R.id.tv_start_time_show);
        startDateTv = (TextView) v.findViewById(R.id.tv_end_time_show);
        createTv = (TextView) v.findViewById(R.id.tv_over_time);
        startTv = (TextView) v.findViewById(R.id.tv_end_time);
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        rl.setOnClickListener(this);



    }

    @Override
    public void setData(ManagerFeeProjectListBean.ListBean data) {
        super.setData(data);
        // Reads mData right after super.setData, so the base class must store the bound item
        // before this line.
        projectNameTv.setText(mData.getProjectName());
        // Both time labels are set to empty text on every bind; only the project name shows data.
        createTv
                .setText("");
        startTv.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                //选择项目
                mSignItemClickedListener.onItemClicked(position, String.valueOf(mData.getId()), String.valueOf(mData.getProjectId()), mData.getProjectName(), "");
                break;
        }
    }
}
