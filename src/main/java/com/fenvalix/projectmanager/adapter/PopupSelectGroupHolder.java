/*
 * Binds one group bean into a popup list row showing its name, member count and creation date. A
 * tap on the row container reports the group's id and name to the inherited item listener with
 * code 5. initView must run before setData, because setData writes to the TextViews that initView
 * looks up.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;

import rx.Subscription;

public class PopupSelectGroupHolder extends BaseHolder<GroupMobileListBean.List0Bean> implements View.OnClickListener {
    private TextView projectNameTv;
    private String mProjectName;
    private int projectId;
    private String pricingCode;
    private TextView createNameTv;
    private String industryType;
    private RelativeLayout rl;
    private TextView startDateTv;
    private Subscription mSubscription;

    public PopupSelectGroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                // The id is turned into text with String.valueOf, and the last two arguments are
                // empty strings.
                mSignItemClickedListener.onItemClicked(5, String.valueOf(mData.getId()), mData.getName(), "", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(GroupMobileListBean.List0Bean mData) {
        // The parameter shadows the inherited mData, and onClick reads that field rather than this
        // argument.
        super.setData(mData);
        projectNameTv.setText(mData.getName());
        createNameTv.setText("人数：" + mData.getUserNumber());
        // When getCreateAt() is null the row shows the date label alone, rather than the text
        // "null" that string concatenation would add.
        startDateTv.setText(mData.getCreateAt() == null ? "创建日期：" : "创建日期：" + mData.getCreateAt());
    }

    @Override
    public void initView(View view) {
        projectNameTv = (TextView) view.findViewById(R.id.tv_project);
        createNameTv = (TextView) view.findViewById(R.id.tv_start_time_show);
        startDateTv = (TextView) view.findViewById(R.id.tv_end_time_show);

        rl = (RelativeLayout) view.findViewById(R.id.rl);
        rl.setOnClickListener(this);
    }
}
