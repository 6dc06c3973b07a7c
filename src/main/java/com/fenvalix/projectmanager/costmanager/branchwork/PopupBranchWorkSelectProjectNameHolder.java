/*
 * Binds one project row in a project-selection popup. initView looks up the name view and two
 * label/value text pairs and makes the row container clickable. setData shows the project name and
 * blanks the two value fields. A tap on the container sends the row's position and identifiers to
 * the inherited item listener, reading the item from the inherited mData field.
 */
package com.fenvalix.projectmanager.costmanager.branchwork;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseHolder;
import com.fenvalix.projectmanager.model.bean.BranchWorkProjectListBean;

public class PopupBranchWorkSelectProjectNameHolder extends BaseHolder<BranchWorkProjectListBean.ListBean> implements View.OnClickListener{


    //项目名称
    private TextView projectNameTv;

    private TextView createNameTv;
    private TextView startDateTv;

    private TextView createTv;
    private TextView startTv;
    private RelativeLayout rl;



    public PopupBranchWorkSelectProjectNameHolder(View view) {

        super(view);
    }

    @Override
    public void initView(View v) {
        //项目名称
        projectNameTv = (TextView) v.findViewById(R.id.tv_project);

        createNameTv = (TextView) v.findViewById(R.id.tv_start_time_show);

        startDateTv = (TextView) v.findViewById(R.id.tv_end_time_show);

        createTv = (TextView) v.findViewById(R.id.tv_start_time);
        startTv = (TextView) v.findViewById(R.id.tv_end_time);
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        // Only the container gets this holder as listener, so the switch in onClick sees only
        // R.id.rl; taps on the inner text views reach it only if those views do not consume the
        // click.
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(BranchWorkProjectListBean.ListBean mData) {
        super.setData(mData);
        projectNameTv.setText(mData.getProjectName());
        // Both value fields are cleared on every bind, so a recycled row never keeps text from an
        // earlier item.
        createTv.setText("");
        startTv.setText("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl:
                // Arguments go in the order position, item id, project id, project name, then an
                // empty string; the numeric ids become text through String.valueOf, so an id of 7
                // is sent as "7".
                mSignItemClickedListener.onItemClicked(position,
                        String.valueOf(mData.getId()),
                        String.valueOf(mData.getProjectId()),
                        mData.getProjectName(),
                        "");
                break;
            default:
                break;
        }
    }
}
