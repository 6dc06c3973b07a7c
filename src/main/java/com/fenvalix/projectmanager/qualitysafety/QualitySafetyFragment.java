/*
 * Shows the quality and safety entry page and decides which entry cards appear. init sets the
 * title and asks the presenter for the function flags, and the presenter's answer arrives in
 * dataFuctionFlag. That method sets zhiliang and anquan, which then drive the visibility choice.
 * Tapping the quality or safety row opens a NewQualitySafetyCheckFragment whose type argument is 0
 * or 1. The back icon and the activity's back callback both leave through moveBack.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualitySafetyCheckFragment;
import com.fenvalix.projectmanager.qualitysafety.presenter.QualitySafetyPresenter;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.QualitySafetyContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.List;

/**
 * 质量安全主页面
 */

public class QualitySafetyFragment extends BaseFragment implements QualitySafetyContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_quality_check)
    LinearLayout llQualityCheck;
    @BindView(R.id.ll_safety_check)
    LinearLayout llSafetyCheck;
    @BindView(R.id.ll_acceptance)
    LinearLayout llAcceptance;
    @BindView(R.id.ll_machine)
    LinearLayout llMachine;
    @BindView(R.id.cv_card1)
    CardView cv_card1;
    @BindView(R.id.cv_card2)
    CardView cv_card2;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Created once in createPresenter and kept here so init can call the same instance that was
     * handed to the base class.
     */
    private QualitySafetyPresenter presenter;
    /**
     * Only dataFuctionFlag assigns these, and only ever to true, so within one fragment instance a
     * granted flag is never withdrawn.
     */
    private boolean zhiliang=false,anquan=false;//功能是否有权限。有为true，默认没有


    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualitySafetyPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // Row taps are routed to onClick, which chooses the target screen by view id.
        llQualityCheck.setOnClickListener(this);
        llSafetyCheck.setOnClickListener(this);
        llAcceptance.setOnClickListener(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_safety;
    }

    @Override
    protected void init() {
        tvTitle.setText("质量安全");

        // The reply comes back through dataFuctionFlag, which is the only place the entry cards
        // are made visible.
        presenter.getFuctionFlag();//判断是否有权限
    }

    @Override
    protected void setCodeBack() {
        // Registers a handler on the activity, so the activity's back press leaves this screen the
        // same way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_quality_check:
                // The check screen reads its mode from the "type" argument: 0 in this branch and 1
                // in the safety branch below.
                NewQualitySafetyCheckFragment newQualityCheckFragment = new NewQualitySafetyCheckFragment();
                Bundle bundle_quality=new Bundle();
                bundle_quality.putInt("type",0);//直接的质量巡查
                newQualityCheckFragment.setArguments(bundle_quality);
                FragmentFactory.addFragment(newQualityCheckFragment, this);
                break;
            case R.id.ll_safety_check:
                NewQualitySafetyCheckFragment newSafetyCheckFragment = new NewQualitySafetyCheckFragment();
                Bundle bundle_safety=new Bundle();
                bundle_safety.putInt("type",1);//直接是安全巡查
                newSafetyCheckFragment.setArguments(bundle_safety);
                FragmentFactory.addFragment(newSafetyCheckFragment, this);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // Shared by the back icon and the activity back callback, so both routes pop this fragment
        // identically through FragmentFactory.
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view returned by the base class; the Unbinder result
        // is discarded here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // A top-level function counts as permitted when any of its sub-entries is named 查看.
            // For example, 质量巡查 with sub-entries [A, 查看] and 安全巡查 with [A] sets zhiliang only. Any
            // exception while reading, such as a null list or name, ends the scan silently; flags
            // already set stay set, and the visibility code below still runs.
            List<PlatformAuthoBean.DataBean> data1 = data.getData();
            for (int x = 0; x < data1.size(); x++) {
                if (data1.get(x).getFunctionName().equals("质量巡查")) {//质量
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName()
                                .equals("查看")) {
                            zhiliang = true;
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("安全巡查")) {//安全
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName()
                                .equals("查看")) {
                            anquan = true;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Three outcomes. Both flags show both cards plus tv_text. Neither shows only ll_no_data.
        // Exactly one shows its own card plus ll_text. Views not touched keep the visibility set
        // in the layout.
        if (zhiliang&&anquan) {
            ll_no_data.setVisibility(View.GONE);
            cv_card1.setVisibility(View.VISIBLE);
            cv_card2.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.VISIBLE);
        } else if(!zhiliang&&!anquan){
            ll_no_data.setVisibility(View.VISIBLE);
        }
        else {
            ll_no_data.setVisibility(View.GONE);
            if (zhiliang){
                cv_card1.setVisibility(View.VISIBLE);
                ll_text.setVisibility(View.VISIBLE);
            }
            if (anquan){
                cv_card2.setVisibility(View.VISIBLE);
                ll_text.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
}
