/*
 * Lists the work types for a team and project given in the fragment arguments, and sends the
 * chosen one back to the previous screen. init reads teamId and mProId, builds the adapter over
 * mDatas and asks the presenter for data. getTeamId and getProId expose those arguments.
 * provideArrived appends the returned work types, toggles the no-data view and installs a click
 * handler. The handler posts the selected WorkTypesBean on EventBus and pops this fragment.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.adapter.ChoseDirectFeesWorkAdapter;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.ChoseWorkContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter.ChoseWorkPresenter;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工种选择界面
 */
public class ChoseDirectFeesWorkFragment extends BaseFragment implements ChoseWorkContract.View, TextWatcher {
    // 和Presenter关联
    private ChoseWorkPresenter presenter;
    @BindView(R.id.rv_contracts)
    RecyclerView rvContracts;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private List<DirectFeesWorkBean.WorkTypesBean> mDatas;
    private ChoseDirectFeesWorkAdapter adapter;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    private int limitStart;
    /**
     * Kept as the string passed in the arguments and parsed only in getTeamId.
     */
    private String teamId;
    /**
     * Stays 0 when there are no arguments or the key is absent, since Bundle.getInt defaults to 0.
     */
    private int mProId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseWorkPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveBack();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_people_work;
    }

    @Override
    protected void init() {
        tv_title.setText("请选择");
        Bundle bundle = getArguments();
        // Without arguments, teamId stays null.
        if (bundle != null) {
            teamId = bundle.getString("teamId");
            mProId = bundle.getInt("mProId");
        }

        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new ChoseDirectFeesWorkAdapter(getContext(), mDatas);
        rvContracts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContracts.setAdapter(adapter);
        presenter.getProvides();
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
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void provideArrived(DirectFeesWorkBean financeSupplierBean) {
        // Items are appended to whatever mDatas already holds; only onTextChanged clears it.
        mDatas.addAll(financeSupplierBean.getWorkTypes());
        // The empty check runs on the combined list, so an empty response after earlier items
        // still hides the no-data view.
        if (mDatas.size() < 1) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.GONE);
        }

        adapter.setOnItemClickListener(new ChoseDirectFeesWorkAdapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The event is the selected WorkTypesBean object itself, so receivers subscribe by
                // that type.
                EventBus.getDefault().post(mDatas.get(postion));
                moveBack();
            }
        });
    }

    @Override
    public int getTeamId() {
        // Integer.valueOf throws NumberFormatException if teamId is null or not a decimal integer,
        // so the caller must pass a numeric teamId string.
        return Integer.valueOf(teamId);
    }

    @Override
    public int getProId() {
        return mProId;
    }

    /**
     * 查询姓名
     */
    public String getSearchName() {
        return "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Resets the offset and the list before asking for data again.
        limitStart = 0;
        mDatas.clear();
        presenter.getProvides();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
}
