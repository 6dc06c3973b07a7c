/*
 * Drives the labour cost entry form. The user picks a team and then a work type in child
 * fragments, enters a headcount and work days, and submits. Picks come back over EventBus: a
 * DataUpdateBean of type "updateTeam" sets the team, and a WorkTypesBean fills the work type,
 * daily rate, headcount and contract code. Submit checks four fields and asks the presenter for
 * server time; onServerTimeArrived stores it and calls addPeopleCost, which reads the form through
 * the getters. A reply with statusCode "1" posts a WorkUpdateBean and returns to the previous
 * fragment.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.AddPeopleCostContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter.AddPeopleCostPresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人工费新增页面
 */
public class AddPeopleDirectFeesFragment extends BaseFragment implements AddPeopleCostContract.View {


    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.ll_chose_team)
    LinearLayout ll_chose_team;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.ll_chose_work)
    LinearLayout ll_chose_work;
    @BindView(R.id.et_people)
    EditText et_people;
    @BindView(R.id.et_work_day)
    EditText et_work_day;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.tv_creat)
    TextView tv_creat;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_contractCode)
    TextView tv_contractCode;

    /**
     * Stays empty until a team event arrives; the work-type picker won't open while it is empty,
     * and getBuildtype parses it as an int.
     */
    private String teamId = "";
    private String workId = "";
    /**
     * Holds the picked work type's daily rate as text, which getDayMoney parses later.
     */
    private String dayMoney = "";
    private int mProId;
    private String industry;
    /**
     * Set only in onServerTimeArrived, just before addPeopleCost runs, so getTime returns null
     * until the first successful time fetch.
     */
    private String serverTime;
    private String zhang;
    private int buildDepartId;
    /**
     * Typed reference created in createPresenter, so doGetServerTimer and addPeopleCost can be
     * called without a cast.
     */
    private AddPeopleCostPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddPeopleCostPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_chose_team.setOnClickListener(this);
        ll_chose_work.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_people_cost;

    }

    @Override
    public void click(View view) {
        // Closes the soft keyboard before any click is handled, whichever view was tapped.
        KeyBoardUtils.closeKeybord(et_people, getContext());
        switch (view.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_submit://添加
                // The four checks run in form order and stop at the first empty field; team and
                // work type are checked through their labels, which the event handlers set
                // together with teamId, workId and dayMoney.
                if (TextUtils.isEmpty(tv_team.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择施工队");
                    return;
                }
                if (TextUtils.isEmpty(tv_work.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择工种");
                    return;
                }
                if (TextUtils.isEmpty(et_people.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入总人数");
                    return;
                }

                if (TextUtils.isEmpty(et_work_day.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入工日");
                    return;
                }

                // Saving is deferred: the add request is sent from onServerTimeArrived once the
                // server time arrives.
                presenter.doGetServerTimer();

                break;
            case R.id.ll_chose_team://选择施工队
                ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                Bundle bundle = new Bundle();
                // The project id travels as a string, so mProId 12 becomes "12"; "from" names this
                // fragment as the caller.
                bundle.putString("project", "" + mProId);
                bundle.putString("from", "AddPeopleDirectFeesFragment");
                choseSupplierFragment.setArguments(bundle);
                FragmentFactory.addFragment(choseSupplierFragment, this);
                break;
            case R.id.ll_chose_work://选择工种
                // The work-type picker is given teamId, so it can only open after a team has been
                // picked.
                if (teamId.equals("")){
                    ToastUtil.showToast(getContext(), "请先选择施工队");
                    break;
                }
                ChoseDirectFeesWorkFragment fragment = new ChoseDirectFeesWorkFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("teamId", teamId);
                bundle1.putInt("mProId", mProId);
                fragment.setArguments(bundle1);
                FragmentFactory.addFragment(fragment, AddPeopleDirectFeesFragment.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("人工费添加");
        //注册EventBus总线
        EventBus.getDefault().register(this);
        Bundle bundle = this.getArguments();
        // Without arguments, industry stays null and mProId and buildDepartId stay 0.
        if (bundle != null) {
            industry = bundle.getString("industry");
            mProId = bundle.getInt("mProId");
            buildDepartId = bundle.getInt("buildDepartId");

        }

        // Shows the stored user name as the creator, or an empty label if none is stored.
        String userName = SPTool.getString("USER_NAME", "");
        tv_creat.setText(userName);
    }

    @Override
    protected void setCodeBack() {

    // Routes the hardware back key to the same moveBack used by the on-screen back button.
    MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
        @Override
        public void onBackPressed() {
            moveBack();
        }
    });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Matches the register in init, so the bus holds no reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void onEventMainThread(DataUpdateBean bean) {
        // Other event types are ignored. teamId comes from the bean's name, and the label from its
        // title. Because the work label is cleared, submit demands a new work pick even though
        // workId and dayMoney keep their old values.
        if (bean.getType().equals("updateTeam")){
            //当修改了施工队以后，就要重置工种
            tv_team.setText(bean.getTitle());
            teamId =bean.getName();
            tv_work.setText("");
            tv_contractCode.setText("");
        }

    }
    @Subscribe
    public void onEventMainThread(DirectFeesWorkBean.WorkTypesBean bean) {
            tv_work.setText(bean.getWorkType());
            workId = bean.getId()+"";
            dayMoney  = bean.getDayMoney()+"";
            et_people.setText(bean.getNum()+"");
            tv_contractCode.setText(bean.getContractCode());


    }


    /**
     * Failure messages are shown to the user as a toast.
     */
    @Override
    public void onFailed(String  str) {
        ToastUtil.showToast(getContext(), str);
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
    public void dataAddNoticeArrived(AddBuilderDiaryActionBean bean) {
        // Any other code is ignored with no message, and the form stays open.
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            // Posted before leaving, so subscribers learn that a record was added.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }


    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    @Override
    public String getWorkType() {
        return tv_work.getText().toString();
    }

    @Override
    public String getWorkTypeId() {
        return workId;
    }

    /**
     * Pads a bare dot: ".5" becomes "0.5", giving 0.5, and "3." becomes "3.00", giving 3.0. Other
     * non-numeric text still throws NumberFormatException, since submit only rules out empty
     * input.
     */
    @Override
    public Double getWorkDays() {
        String workDays = et_work_day.getText().toString();
        if (workDays.startsWith(".")) {
            String  day = "0" + workDays;
            return Double.valueOf(day);
        } else if (workDays.endsWith(".")) {
            String  day = workDays + "00";
            return Double.valueOf(day);
        } else {
            return Double.valueOf(workDays);
        }
    }

    @Override
    public String getTime() {
        return serverTime;
    }

    @Override
    public String getRemark() {
        return et_remark.getText().toString();
    }

    @Override
    public Double getDayMoney() {
        // Throws NumberFormatException while dayMoney is still empty, that is, before any work
        // type was picked.
        return Double.valueOf(dayMoney);
    }

    @Override
    public int getBuildtype() {
        // teamId must hold digits; for example, "7" gives 7, and an empty value throws.
        return Integer.parseInt(teamId);
    }

    @Override
    public String getMemberNums() {
        return et_people.getText().toString();
    }

    @Override
    public String getTeamName() {
        return tv_team.getText().toString();
    }

    @Override
    public String getZhang() {
        // Maps a missing "zhang" argument to "", so callers never get null; it still needs the
        // arguments bundle to exist.
        return getArguments().getString("zhang")==null ? "" :getArguments().getString("zhang");
    }

    @Override
    public String getIndustry() {
        return industry;
    }

    @Override
    public String getContractCode() {
        return tv_contractCode.getText().toString();
    }

    @Override
    public void onServerTimeArrived(String  serverTime) {
        // The time is stored first because addPeopleCost reads it back through getTime.
        this.serverTime =serverTime;
        presenter.addPeopleCost();
    }
}
