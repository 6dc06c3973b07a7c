/*
 * Binds one project entry in a project-picker popup list. It shows the project name, blanks two
 * other text views, and on a tap of the row reports the entry to the click listener inherited from
 * BaseHolder. The callback gets the position, the entry id and project id converted to strings,
 * the project name and an empty string as the last argument.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseHolder;
import com.fenvalix.projectmanager.model.bean.MeasureProgramProjectListBean;

public class PopupMeasureProgramSelectProjectNameHolder extends BaseHolder<MeasureProgramProjectListBean.ListBean>
 implements View.OnClickListener{
    private TextView createNameTv;
    private TextView projectNameTv;
    private TextView startDateTv;
    private TextView createTv;
    private TextView startTv;
    private RelativeLayout rl;

    public PopupMeasureProgramSelectProjectNameHolder(View view) {
        super(view);
    }
    @Override
    public void initView(View v) {
        projectNameTv = v.findViewById(R.id.tv_project);
        createNameTv = v.findViewById(R.id.tv_start_time_show);
        startDateTv = v.findViewById(R.id.tv_end_time_show);
        createTv = v.findViewById(R.id.tv_start_time);
        startTv = v.findViewById(R.id.tv_end_time);
        rl = v.findViewById(R.id.rl);
        // Only the rl container listens for clicks, so a tap reaches onClick only if it lands
        // inside that view.
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(MeasureProgramProjectListBean.ListBean mData) {
        super.setData(mData);
        projectNameTv.setText(mData.getProjectName());
        // Clearing both labels on every bind keeps a recycled holder from showing text left over
        // from an earlier entry.
        createTv.setText("");
        startTv.setText("");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Reads the position and mData inherited from BaseHolder, so setData must have run
                // before the row can be tapped. The ids are converted with String.valueOf rather
                // than passed as numbers.
                mSignItemClickedListener.onItemClicked(
                        position, String.valueOf(mData.getId()), String.valueOf(mData.getProjectId()),
                        mData.getProjectName(),"");

                break;
        }
    }


}
