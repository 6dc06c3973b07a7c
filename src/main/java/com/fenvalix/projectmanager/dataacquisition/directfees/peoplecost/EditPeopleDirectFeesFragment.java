/*
 * Lets the user edit one existing labour-cost record. init() fills the form from the arguments
 * bundle, and the team and work-type pickers send their choices back as EventBus events. The
 * submit button checks four required fields, then asks the presenter for the server time. Only
 * when onServerTimeArrived delivers that time is presenter.EditPeopleCost() called. The getters
 * below return the form values together with teamId, workId, dayMoney and serverTime. A status
 * code of "1" posts WorkUpdateBean("update") and moves to the report-details or direct-fees home
 * screen.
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
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.EditPeopleCostContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter.EditPeopleCostPresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑工日
 */

public class EditPeopleDirectFeesFragment extends BaseFragment implements EditPeopleCostContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_chose_team)
    LinearLayout ll_chose_team;
    @BindView(R.id.ll_chose_work)
    LinearLayout ll_chose_work;
    /**
     * Record id taken from the "id" argument and returned unchanged by getPeopleId.
     */
    private int id;
    /**
     * Project id from the arguments; it is handed to both the team picker (as text) and the
     * work-type picker (as an int).
     */
    private int mProId;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.et_people)
    EditText et_people;
    @BindView(R.id.et_work_day)
    EditText et_work_day;
    @BindView(R.id.tv_creat)
    TextView tv_creat;
    /**
     * Held with its concrete type so click and onServerTimeArrived can call doGetServerTimer and
     * EditPeopleCost directly.
     */
    private EditPeopleCostPresenter presenter;
    /**
     * This value and the other bundle-sourced strings below are only used by init() to pre-fill
     * the form; later edits live in the views and event fields.
     */
    private String memberNums;
    private String buildTypeName;
    private String industryName;

    private String remark;
    private String actualnumber;
    private String workType;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_contractCode)
    TextView tv_contractCode;
    private String contractCode;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditPeopleCostPresenter();
        return presenter;
    }

    /**
     * All four clickable views share the fragment as listener, so every tap is routed through
     * click(View) by id.
     */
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
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_submit:
                // Checks run in order and only the first empty field gets a toast; remark and
                // contract code are optional. When all four are filled, the server-time request
                // starts the save chain.
                if (TextUtils.isEmpty(tv_team.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择施工队");
                } else if (TextUtils.isEmpty(tv_work.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择工种");
                } else if (TextUtils.isEmpty(et_people.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入总人数");
                } else if (TextUtils.isEmpty(et_work_day.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入工日");
                } else {
                    //获取服务器时间
                    presenter.doGetServerTimer();

                }

                break;
            case R.id.ll_chose_team:
                // The "from" tag tells the supplier picker which screen opened it; the chosen team
                // comes back as a DataUpdateBean of type "updateTeam".
                ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                Bundle bundle1 = new Bundle();
                //项目id
                bundle1.putString("project", mProId + "");
                bundle1.putString("from", "EditPeopleDirectFeesFragment");
                choseSupplierFragment.setArguments(bundle1);
                FragmentFactory.addFragment(choseSupplierFragment, this);
                break;
            case R.id.ll_chose_work:
                // The work-type list depends on the team, so it can only open once teamId is
                // non-empty, either from the "buildtype" argument or from a team-picker event.
                if (teamId.equals("")) {
                    ToastUtil.showToast(getContext(), "请先选择施工队");
                } else {
                    ChoseDirectFeesWorkFragment fragment = new ChoseDirectFeesWorkFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("teamId", teamId);
                    bundle.putInt("mProId", mProId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
        }
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so both subscriber methods receive picker
        // results for as long as the fragment exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("人工费编辑");
        Bundle bundle = getArguments();
        if (bundle != null) {
            industryName = bundle.getString("industryName");
            id = bundle.getInt("id");
            mProId = bundle.getInt("mProId");
            memberNums = bundle.getString("memberNums");
            // The record's team id arrives under the key "buildtype" and is later parsed as an int
            // by getBuildtype.
            teamId = bundle.getString("buildtype");
            buildTypeName = bundle.getString("buildTypeName");
            dayMoney = bundle.getString("dayMoney");
            remark = bundle.getString("remark");
            actualnumber = bundle.getString("actualnumber");
            workType = bundle.getString("workType");
            contractCode = bundle.getString("contractCode");
            workId = bundle.getString("workId");
        }
        // The creator label shows the logged-in user name saved in SPTool, not the record's
        // original creator.
        String userName = SPTool.getString("USER_NAME", "");
        tv_creat.setText(userName);
        tv_team.setText(buildTypeName);
        tv_work.setText(workType);
        et_people.setText("" + memberNums);
        et_work_day.setText(actualnumber);
        et_remark.setText(remark);
        tv_contractCode.setText(contractCode);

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

    private void moveBack() {
        FragmentFactory.backFragment(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; binding must follow so the @BindView fields are set
        // before setListeners and init use them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //选择施工队施工队
    private String teamId = "";
    /**
     * Day rate as text. It is set from the bundle and replaced by either picker event, then parsed
     * by getDayMoney at save time.
     */
    private String dayMoney = "";

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {

        // A team change shows the team name from getTitle and stores the team id from getName. It
        // also blanks the work type and contract code that were chosen for the previous team.
        if (event.getType().equals("updateTeam")) {
            tv_team.setText(event.getTitle());
            teamId = event.getName();
            //清除掉选择的工种、合同号
            tv_work.setText("");
            tv_contractCode.setText("");
        } else if (event.getType().equals("updateWork")) {
            tv_work.setText(event.getTitle());
            dayMoney = event.getProjectId();
            et_people.setText(event.getProjectName());
        }

    }

    /**
     * Work-type id from the "workId" argument, replaced when a WorkTypesBean event arrives;
     * returned by getWorkTypeId.
     */
    private String workId = "";

    /**
     * Result of ChoseDirectFeesWorkFragment: fills the work type, work id, day rate, member count
     * and contract code in one step.
     */
    @Subscribe
    public void onEventMainThread(DirectFeesWorkBean.WorkTypesBean data) {
        //回调
        tv_work.setText(data.getWorkType());
        workId = data.getId() + "";
        dayMoney = data.getDayMoney() + "";
        et_people.setText(data.getNum() + "");
        tv_contractCode.setText(data.getContractCode());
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

    @Override
    public void dataAddNoticeArrived(AddBuilderDiaryActionBean bean) {
        // Only status "1" counts as success; any other code leaves the screen as it is with no
        // message.
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            //查看是否为报表入口
            int reportFormId = this.getArguments().getInt("reportFormId");
            if (reportFormId != 0) {
                FragmentFactory.showSpecialFragment(this, new ReportFormDetailsFragment());
            } else {
                FragmentFactory.showSpecialFragment(this, new HomeDataDirectFeesFragment());
            }
        }

    }

    @Override
    public String getWorkType() {
        return tv_work.getText().toString();
    }

    @Override
    public String getWorkTypeId() {
        return workId;
    }

    @Override
    public Double getActualnumber() {
        // Pads a bare leading or trailing dot before parsing, for example ".5" becomes "0.5" (0.5)
        // and "3." becomes "3.00" (3.0). Submit already rejects empty text; text that is not a
        // number makes Double.valueOf throw NumberFormatException.
        String actualnumber = et_work_day.getText().toString();
        if (actualnumber.startsWith(".")) {
            actualnumber = "0" + actualnumber;
            return Double.valueOf(actualnumber);
        } else if (actualnumber.endsWith(".")) {
            actualnumber += "00";
            return Double.valueOf(actualnumber);
        } else {
            return Double.valueOf(actualnumber);
        }
    }

    @Override
    public String getUpdateat() {
        // Stays null until onServerTimeArrived stores the time fetched during submit.
        return serverTime;
    }

    private String serverTime;

    @Override
    public String getRemark() {
        return et_remark.getText().toString();
    }

    //日当、实际工日、合同编号
    @Override
    public Double getDayMoney() {
        // dayMoney must hold numeric text by save time; Double.valueOf throws
        // NumberFormatException on anything else, including the initial empty string.
        return Double.valueOf(dayMoney);
    }


    @Override
    public int getBuildtype() {
        // teamId must be integer text at save time, or Integer.parseInt throws
        // NumberFormatException.
        return Integer.parseInt(teamId);
    }

    @Override
    public String getMemberNums() {
        return et_people.getText().toString();
    }

    @Override
    public int getPeopleId() {
        return id;
    }

    @Override
    public String getTeamName() {
        return tv_team.getText().toString();
    }

    /**
     * Gives 0 when the fragment was not opened from a report.
     */
    @Override
    public int getReportFormId() {
        //查看是否为报表入口
        return getArguments().getInt("reportFormId");
    }

    @Override
    public String getContractCode() {
        return tv_contractCode.getText().toString();
    }

    @Override
    public void onServerTimeArrived(String time) {
        // The time is stored before the edit call so getUpdateat returns it during that request.
        serverTime = time;
        presenter.EditPeopleCost();
    }

}
