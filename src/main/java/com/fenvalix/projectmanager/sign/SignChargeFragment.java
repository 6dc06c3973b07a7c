/*
 * Lists the people returned by the presenter and lets the user pick one as the person in charge,
 * handing the choice back to the fragment tagged AddCheckingTeamFragment. init reads the
 * arguments, including an already chosen chargeId and name, and requests the list.
 * dataAttendanceList fills the rows, highlights the current chargeId and installs a row click
 * handler that updates chargeId and chargeName. Confirming posts a SignChargeEventBean on EventBus
 * and closes the fragment through moveBack.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;
import com.fenvalix.projectmanager.model.bean.SignChargeEventBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.adapter.SignChargeAdapter;
import com.fenvalix.projectmanager.sign.presenter.SignChargeContract;
import com.fenvalix.projectmanager.sign.presenter.SignChargePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class SignChargeFragment extends BaseFragment implements SignChargeContract.View {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    private SignChargePresenter presenter;
    private SignChargeAdapter adapter;
    private List<AllSignPeopleBean.ListBean> mDatas;
    private String departmentIds;
    /**
     * Id of the chosen person. click treats 0 as nothing chosen.
     */
    private int chargeId;
    private String type;
    private int ruleId;
    /**
     * Name posted with chargeId. It starts from the charger argument and follows each row click.
     */
    private String chargeName;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SignChargePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_sign_charge;
    }

    @Override
    protected void init() {
        tvTitle.setText("请选择负责人");
        tvRight.setText("确定");
        if (getArguments() != null) {
            departmentIds = getArguments().getString("departmentIds");
            ruleId = getArguments().getInt("ruleId");
            type = getArguments().getString("type");
            // Bundle.getInt yields 0 when the key is absent, and click then reads that as no
            // selection.
            chargeId = getArguments().getInt("chargeId");
            chargeName = getArguments().getString("charger");
        }
        mDatas = new ArrayList<>();
        adapter = new SignChargeAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        presenter.getAllPerson();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                // A pick is required: with chargeId 0, a toast is shown and the fragment stays
                // open.
                if (chargeId == 0) {
                    ToastUtil.showToast(getActivity(), "请选择一个负责人");
                } else {
                    EventBus.getDefault().post(new SignChargeEventBean(chargeName, chargeId));
                    moveBack();
                }
                break;
            default:
                break;
        }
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

    /**
     * The back row, the hardware back callback and confirmation all use this same exit.
     */
    private void moveBack() {
        BaseFragment baseFragment = FragmentFactory.findFragmentByTag("AddCheckingTeamFragment");
        FragmentFactory.showFragment(baseFragment);
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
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
    public void dataAttendanceList(AllSignPeopleBean bean) {
        mDatas.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        // Preselects the row whose id equals the incoming chargeId. If no row matches,
        // setSelection is not called.
        for (int i = 0; i < mDatas.size(); i++) {
            if (chargeId == mDatas.get(i).getId()) {
                adapter.setSelection(i);
            }
        }
        adapter.setOnItemClickListener(new SignChargeAdapter.SignChargeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A row click changes only the adapter's highlight and the two fields. Nothing is
                // posted until the confirm button is pressed.
                adapter.setSelection(postion);
                chargeName = mDatas.get(postion).getName();
                chargeId = mDatas.get(postion).getId();
            }
        });
    }

    @Override
    public String getDetails() {
        // Returns the departmentIds argument unchanged.
        return departmentIds;
    }

    @Override
    public int getGroupId() {
        // Written as "add".equals(type), so a missing type argument (null) falls through to
        // ruleId.
        return "add".equals(type) ? 0 : ruleId;
    }
}
