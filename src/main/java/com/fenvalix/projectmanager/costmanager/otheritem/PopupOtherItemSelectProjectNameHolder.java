/*
 * Binds one project entry of a selectable project list to a row and reports taps on it. initView
 * finds the row's labels and makes this holder the click listener of the rl container. setData
 * shows the entry, and onClick passes the bound entry's identifiers to the listener held by the
 * base holder.
 */
package com.fenvalix.projectmanager.costmanager.otheritem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseHolder;
import com.fenvalix.projectmanager.model.bean.OtherItemProjectListBean;

public class PopupOtherItemSelectProjectNameHolder extends BaseHolder<OtherItemProjectListBean.ListBean> implements View.OnClickListener {

    private TextView projectNameTv;
    private TextView createNameTv;
    private TextView startDateTv;
    private TextView createTv;
    private TextView startTv;
    private RelativeLayout rl;

    public PopupOtherItemSelectProjectNameHolder(View v) {
        super(v);
    }

    @Override
    public void initView(View view) {
        projectNameTv = (TextView) view.findViewById(R.id.tv_project);
        createNameTv = (TextView) view.findViewById(R.id.tv_start_time_show);
        startDateTv = (TextView) view.findViewById(R.id.tv_end_time_show);
        createTv = (TextView) view.findViewById(R.id.tv_cur_week);
        startTv = (TextView) view.findViewById(R.id.tv_end_time);
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(OtherItemProjectListBean.ListBean data) {
        super.setData(data);
        projectNameTv.setText(data.getProjectName());
        createTv.setText("");
        startTv.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Uses the position and data kept by the base holder. Ids go through
                // String.valueOf, so an id of 12 is passed as "12". The last argument is always
                // empty.
                mSignItemClickedListener.onItemClicked(position, String.valueOf(mData.getId()), String.valueOf(mData.getProjectId()), mData.getProjectName(), "");
                break;
            default:
                break;
        }
    }
}
