/*
 * Binds one project record into a row of a project-name list and reports a tap on the row to the
 * inherited mSignItemClickedListener. initView finds the name, creator and date views and
 * registers the RelativeLayout as the click target. setData fills those views, with a null creator
 * or date leaving only its label. onClick sends the project's id as text with its name, pricing
 * code and industry type code.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

/**
 * 项目信息分页
 *
 */

public class ProjectNameInOilHolder extends BaseHolder<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> implements View.OnClickListener{
    private TextView projectNameTv;
    private TextView createNameTv;
    private TextView startDateTv;
    private RelativeLayout rl;

    public ProjectNameInOilHolder(View view) {
        super(view);
    }


    @Override
    public void initView(View v) {
        projectNameTv = (TextView) v.findViewById(R.id.tv_project);
        createNameTv = (TextView) v.findViewById(R.id.tv_start_time_show);
        startDateTv = (TextView) v.findViewById(R.id.tv_end_time_show);
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(SelectProjectNameData.BodyBean.ProjectInfoModelsBean mData) {
        super.setData(mData);
        //先显示条目中的
        projectNameTv.setText(mData.getProjectName());
        createNameTv.setText(mData.getCreateName() == null ? "创建人：" : "创建人：" + mData.getCreateName());
        startDateTv.setText(mData.getCreateAt() == null ? "创建日期：" : "创建日期：" + mData.getCreateAt());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 6 leads the call here, where the other project-name holder passes 4, so the listener
            // can tell the two row kinds apart.
            case R.id.rl:
                //第一个参数为项目类型
                mSignItemClickedListener.onItemClicked(6,String.valueOf(mData.getId()),mData.getProjectName(),mData.getPricingCode(),mData.getIndustryTypeCode());
                break;
        }
    }
}
