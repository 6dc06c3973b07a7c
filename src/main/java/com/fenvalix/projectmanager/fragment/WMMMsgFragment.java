/*
 * A menu page titled "人材机信息" with entries for labour, material, oil and machine, plus a back icon.
 * Each entry builds its target fragment with a Bundle argument and opens it through
 * FragmentFactory. The material, oil and machine pages are added under their class-name tags and
 * this fragment is hidden, while labour goes through addFragment together with this fragment. The
 * back icon and the system back key both start a new PCMFragment with argument "tag" set to 1.
 * onHiddenChanged reinstalls that back handler whenever this fragment becomes visible again,
 * because another fragment may have replaced MainActivity's handler in the meantime.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class WMMMsgFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_labour)
    LinearLayout llLabour;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.ll_oil)
    LinearLayout llOil;
    @BindView(R.id.ll_machine)
    LinearLayout llMachine;

    /**
     * There is no presenter, so this page only navigates.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        llLabour.setOnClickListener(this);
        llMaterial.setOnClickListener(this);
        llMachine.setOnClickListener(this);
        llOil.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_msg;
    }

    @Override
    protected void init() {
        tvTitle.setText("人材机信息");

    }

    @Override
    protected void setCodeBack() {

        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Bundle serves all cases and is filled only in the branch that opens a fragment.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_labour:
                WorkerMsgFragment workerMsgFragment = new WorkerMsgFragment();

                bundle.putString("from","WMMMsgFragment");
                // The project id is the default project of the first User row in the DAO session,
                // passed as a String. With no user rows, get(0) throws IndexOutOfBoundsException.
                bundle.putString("project", String.valueOf(HongYouApplication
                        .getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId()));
                workerMsgFragment.setArguments(bundle);
                FragmentFactory.addFragment(workerMsgFragment, this);
                break;
            case R.id.ll_material:
                MaterialMsgFragment materialMsgFragment = new MaterialMsgFragment();
                // The "type" value tells the opened page which kind of item it lists.
                bundle.putString("type", "材料");
                materialMsgFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(materialMsgFragment, "MaterialMsgFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_oil:
                OilMsgFragment oilMsgFragment = new OilMsgFragment();
                bundle.putString("type", "油料");
                oilMsgFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(oilMsgFragment, "OilMsgFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_machine:
                MachineMsgFragment machineMsgFragment = new MachineMsgFragment();
                bundle.putString("type", "设备");
                machineMsgFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(machineMsgFragment, "MachineMsgFragment");
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new PCMFragment with "tag" = 1 each time instead of reusing an existing instance.
     */
    private void moveBack() {
        PCMFragment pcmFragment = new PCMFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 1);
        pcmFragment.setArguments(bundle);
        FragmentFactory.startFragment(pcmFragment);
    }

    /**
     * Only the transition to visible reinstalls the handler. Hiding this fragment leaves the
     * handler to whichever fragment takes over.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }
}
