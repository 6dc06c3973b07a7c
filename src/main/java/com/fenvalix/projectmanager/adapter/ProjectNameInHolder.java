/*
 * Binds one project record into a row of a project-name list and turns a tap on that row into a
 * selection callback. initView looks up the row's text views and makes the RelativeLayout the
 * click target. setData writes the project name, creator and creation date into the row. onClick
 * hands the project's id, name, pricing code and industry type code to the inherited
 * mSignItemClickedListener, with 4 as the leading argument.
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

public class ProjectNameInHolder extends BaseHolder<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> implements View.OnClickListener{
    private TextView projectNameTv;
    private TextView createNameTv;
    private TextView startDateTv;
    private TextView createTv;
    private TextView startTv;
    private RelativeLayout rl;

    public ProjectNameInHolder(View view) {
        super(view);
    }


    @Override
    public void initView(View v) {
        projectNameTv = (TextView) v.findViewById(R.id.tv_project);
        createNameTv = (TextView) v.findViewById(R.id.tv_start_time_show);
        startDateTv = (TextView) v.findViewById(R.id.tv_end_time_show);
        createTv = (TextView) v.findViewById(R.id.tv_end_date_show);
        startTv = (TextView) v.findViewById(R.id.tv_end_time);
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(SelectProjectNameData.BodyBean.ProjectInfoModelsBean mData) {
        super.setData(mData);
        //先显示条目中的
        projectNameTv.setText(mData.getProjectName());
        // A null creator or date leaves only the label: a null creator shows "创建人：", while a
        // creator "X" shows "创建人：X".
        createNameTv.setText(mData.getCreateName() == null ? "创建人：" : "创建人：" + mData.getCreateName());
        startDateTv.setText(mData.getCreateAt() == null ? "创建日期：" : "创建日期：" + mData.getCreateAt());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The id goes out as text through String.valueOf. onClick reads the inherited mData,
            // not a parameter of its own.
            case R.id.rl:
                //第一个参数为项目类型
                mSignItemClickedListener.onItemClicked(4,String.valueOf(mData.getId()),mData.getProjectName(),mData.getPricingCode(),mData.getIndustryTypeCode());
                break;
        }
    }
}
