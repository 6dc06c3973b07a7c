/*
 * Row holder for the project picker popup in pooled analysis: it finds its views once, then fills
 * them for each project item. Only the project name is shown; the two secondary text fields are
 * cleared. A tap on the row container sends the item's ids and name, along with the row position,
 * to the item-click listener held by BaseHolder.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseHolder;
import com.fenvalix.projectmanager.model.bean.PooledAnalysisProjectListBean;

public class PopupPooledAnalysisSelectProjectNameHolder extends BaseHolder<PooledAnalysisProjectListBean.ListBean> implements View.OnClickListener {

    private TextView projectNameTv;
    private TextView createNameTv;
    private TextView startDateTv;
    private TextView createTv;
    private TextView startTv;
    private RelativeLayout rl;

    public PopupPooledAnalysisSelectProjectNameHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        projectNameTv = v.findViewById(R.id.tv_project);
        createNameTv = v.findViewById(R.id.tv_start_time_show);
        startDateTv = v.findViewById(R.id.tv_end_time_show);
        createTv = v.findViewById(R.id.tv_creat);
        startTv = v.findViewById(R.id.tv_end_time);
        rl = v.findViewById(R.id.rl);
        // Only the container gets the click listener, which is why onClick handles just R.id.rl.
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(PooledAnalysisProjectListBean.ListBean mData) {
        // Calls the base version first so BaseHolder gets the item; onClick later reads mData from
        // there.
        super.setData(mData);
        projectNameTv.setText(mData.getProjectName());
        // Cleared on each bind so a recycled row shows no leftover text.
        createTv.setText("");
        startTv.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Sends the record id and project id as strings, then the project name and an
                // empty last argument; mSignItemClickedListener must be set before the user taps.
                mSignItemClickedListener.onItemClicked(position,
                        String.valueOf(mData.getId()),
                        String.valueOf(mData.getProjectId()),
                        mData.getProjectName(),"");
                break;
            default:
                break;
        }
    }
}
