/*
 * Shows the user's self-introduction, stored in SPTool under "introduce", or an empty-state image
 * when none is saved. It has no presenter and no listeners.
 */
package com.fenvalix.projectmanager.personalinformation.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.utils.SPTool;

public class IntroductionFragment extends BaseFragment {
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.introduction;
    }

    @Override
    protected void init() {
        // TextUtils.isEmpty treats both a missing key (null) and an empty string as no
        // introduction. Otherwise the text view keeps its layout visibility and receives the
        // stored text, which is read a second time from SPTool.
        if (TextUtils.isEmpty(SPTool.getString("introduce",null))){
            ivEmpty.setVisibility(View.VISIBLE);
            tvIntroduce.setVisibility(View.GONE);
        }else {
            tvIntroduce.setText(SPTool.getString("introduce",null));
        }

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }

}
