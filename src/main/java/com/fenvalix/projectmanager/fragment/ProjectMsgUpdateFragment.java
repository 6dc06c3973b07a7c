/*
 * Provides a form screen for editing a project record, with bound input views, two spinners of
 * fixed choices and a date picker for each of four date rows. Clicks registered in setListeners
 * arrive in click(). There a date icon opens a dialog whose callback writes the picked time into
 * one display TextView, while save only checks that the two name fields are filled. Every form
 * value is exposed through the getters of the ProjectMsgUpdateContract view interface. addRes
 * turns a result code into a toast and, on "1", leaves through moveBack with backToHome set.
 */
package com.fenvalix.projectmanager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgUpdateContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

/**
 * Implements the contract view, so a presenter can pull each form value through a getter and push
 * results back through addRes, showLoading and hideLoading.
 */
public class ProjectMsgUpdateFragment extends BaseFragment implements ProjectMsgUpdateContract.View {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_project_name)
    ClearEditText etProjectName;
    @BindView(R.id.et_owener_name)
    ClearEditText etOwenerName;
    @BindView(R.id.tv_project_state)
    AlignTextView tvProjectState;
    @BindView(R.id.sp_project_state)
    Spinner spProjectState;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;
    @BindView(R.id.tv_project_start_state)
    AlignTextView tvProjectStartState;
    @BindView(R.id.sp_project_use_state)
    Spinner spProjectUseState;
    @BindView(R.id.tv_department_name)
    AlignTextView tvDepartmentName;
    @BindView(R.id.tv_department_name_show)
    TextView tvDepartmentNameShow;
    @BindView(R.id.iv_select_department_name)
    ImageView ivSelectDepartmentName;
    @BindView(R.id.tv_yuji_start_time)
    AlignTextView tvYujiStartTime;
    @BindView(R.id.tv_yuji_start_time_show)
    TextView tvYujiStartTimeShow;
    @BindView(R.id.iv_delect_yuji_start_time)
    ImageView ivDelectYujiStartTime;
    @BindView(R.id.iv_select_yuji_start_time)
    ImageView ivSelectYujiStartTime;
    @BindView(R.id.tv_yuji_end_time)
    AlignTextView tvYujiEndTime;
    @BindView(R.id.tv_yuji_end_time_show)
    TextView tvYujiEndTimeShow;
    @BindView(R.id.iv_delect_yuji_end_time)
    ImageView ivDelectYujiEndTime;
    @BindView(R.id.iv_select_yuji_end_time)
    ImageView ivSelectYujiEndTime;
    @BindView(R.id.tv_shiji_start_time)
    AlignTextView tvShijiStartTime;
    @BindView(R.id.tv_shiji_start_time_show)
    TextView tvShijiStartTimeShow;
    @BindView(R.id.iv_delect_shiji_start_time)
    ImageView ivDelectShijiStartTime;
    @BindView(R.id.iv_select_shiji_start_time)
    ImageView ivSelectShijiStartTime;
    @BindView(R.id.tv_shiji_end_time)
    AlignTextView tvShijiEndTime;
    @BindView(R.id.tv_shiji_end_time_show)
    TextView tvShijiEndTimeShow;
    @BindView(R.id.iv_delect_shiji_end_time)
    ImageView ivDelectShijiEndTime;
    @BindView(R.id.iv_select_shiji_end_time)
    ImageView ivSelectShijiEndTime;
    @BindView(R.id.et_yuji_cost)
    ClearEditText etYujiCost;
    @BindView(R.id.et_toubiao_cost)
    ClearEditText etToubiaoCost;
    @BindView(R.id.et_shiji_cost)
    ClearEditText etShijiCost;
    @BindView(R.id.et_manager_fee)
    ClearEditText etManagerFee;
    @BindView(R.id.et_profit_fee)
    ClearEditText etProfitFee;
    @BindView(R.id.et_guifei_fee)
    ClearEditText etGuifeiFee;
    @BindView(R.id.et_shuijin_fee)
    ClearEditText etShuijinFee;
    @BindView(R.id.et_bargain_zhuanghao)
    ClearEditText etBargainZhuanghao;
    @BindView(R.id.et_shigong_team)
    ClearEditText etShigongTeam;
    @BindView(R.id.et_build_team)
    ClearEditText etBuildTeam;
    @BindView(R.id.et_desgin_team)
    ClearEditText etDesginTeam;
    @BindView(R.id.et_jianli_team)
    ClearEditText etJianliTeam;
    @BindView(R.id.et_kance_team)
    ClearEditText etKanceTeam;
    @BindView(R.id.et_owner_phone)
    ClearEditText etOwnerPhone;
    @BindView(R.id.et_project_manager)
    ClearEditText etProjectManager;
    @BindView(R.id.et_shengchan_manager)
    ClearEditText etShengchanManager;
    @BindView(R.id.et_total_manager)
    ClearEditText etTotalManager;
    private  ProjectMsgUpdateFragment presenter;
    /**
     * Set to false on cancel and to true after a successful result, each time before moveBack
     * runs, so it records which of those paths left the screen.
     */
    private boolean backToHome;
    /**
     * Each starts as the first label string of its spinner's item array, and becomes an index
     * string such as "0" or "1" once that spinner's selection listener runs.
     */
    private String projectState,projectUseState;

    /**
     * Registers this fragment as the click listener for cancel, save, the department selector and
     * the four date-select icons, which all end up in click().
     */
    @Override
    protected void setListeners() {
        tvCancle.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivSelectDepartmentName.setOnClickListener(this);
        ivSelectYujiStartTime.setOnClickListener(this);
        ivSelectYujiEndTime.setOnClickListener(this);
        ivSelectShijiStartTime.setOnClickListener(this);
        ivSelectShijiEndTime.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Passes false to the base class's isShowNavigation for as long as this screen is set up.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {

        // Every id bound in the field list must exist in this layout, because the binding lookups
        // are required and fail on a missing view.
        return R.layout.fragment_project_msg_add;
    }

    @Override
    protected void init() {
        // Runs after the views are bound, since it writes the title and attaches adapters to the
        // bound spinners.
        tvTitle.setText("编辑项目信息");
        initProjectStateSpinner();
        initProjectStateUseSpinner();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here fall through and do nothing.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            // Each date icon passes its own tag to day(): shiji end 3, shiji start 2, yuji end 1,
            // yuji start 0.
            case R.id.iv_select_shiji_end_time:
                day(3);
                break;
            case R.id.iv_select_shiji_start_time:
                day(2);
                break;
            case R.id.iv_select_yuji_end_time:
                day(1);
                break;
            case R.id.iv_select_yuji_start_time:
               day(0);
                break;

            case R.id.tv_cancle:
                // backToHome is cleared before moveBack, so a cancel is told apart from a
                // successful save.
                backToHome=false;
                moveBack();
                break;
            case R.id.tv_save:
                // Checks the project name first, then the owner name, and shows a toast only for
                // the first empty one; with both empty, only the project-name message appears.
                // With both filled, this branch does nothing more.
                if(TextUtils.isEmpty(etProjectName.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请填写项目名称");
                }else if(TextUtils.isEmpty(etOwenerName.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请填写业主名称");
                }

                break;
        }
    }
    // tag: 0 expected start, 1 expected end, 2 actual start, 3 actual end
    public void day(final int tag){
        // The callback receives two strings and uses only time1. The tag captured from the call
        // picks the target view: tag 2 writes into tvShijiStartTimeShow, and any tag outside 0 to
        // 3 leaves every field unchanged.
        NewTimeDialog newTimeDialog=new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                switch (tag){
                    case 0:
                        tvYujiStartTimeShow.setText(time1);
                        break;
                    case 1:
                        tvYujiEndTimeShow.setText(time1);
                        break;
                    case 2:
                        tvShijiStartTimeShow.setText(time1);
                        break;
                    case 3:
                        tvShijiEndTimeShow.setText(time1);
                        break;

                }

            }
        },1);
        // Shows the popup with tvTitle as the anchor view passed to showPop.
        newTimeDialog.showPop(tvTitle);

    }
    private void initProjectStateSpinner() {
        String[] mItems = {"进行中", "已完工", "已延期", "已归档"};
        // The label string is stored here, not "0", so getters of projectState see the label until
        // a selection event arrives.
        projectState = mItems[0];
        // Uses the platform's simple spinner item and dropdown layouts for a plain one-line list
        // of the four labels.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProjectState.setAdapter(adapter);

//为Spinner的每一项设置一个点击监听器
        spProjectState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 are stored as their index string, so "已完工" becomes "1".
                switch (position) {
                    case 0:
                        projectState = "0";

                        break;
                    case 1:
                        projectState = "1";

                        break;
                    case 2:
                        projectState = "2";

                        break;
                    case 3:
                        projectState = "3";

                        break;
                }
            }

            // With no selection, the last stored projectState is kept.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Uses the same pattern as initProjectStateSpinner with a two-item list: position 0 stores "0"
     * and position 1 stores "1".
     */
    private void initProjectStateUseSpinner() {
        String[] mItems = {"启用", "禁用"};
        projectUseState = mItems[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProjectUseState.setAdapter(adapter);

//为Spinner的每一项设置一个点击监听器
        spProjectUseState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position to its index string, so choosing the second item stores "1".
                switch (position) {
                    case 0:
                        projectUseState = "0";

                        break;
                    case 1:
                        projectUseState = "1";

                        break;
                    case 2:
                        projectUseState = "2";

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hands MainActivity an OnCodeBack whose onBackPressed calls moveBack. A back press therefore
     * takes the same exit call as cancel, but leaves backToHome at whatever value it already had.
     */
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
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the base class's dialog; hideLoading cancels that same dialog, so the two calls
        // are expected in pairs.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void addRes(String code) {
        // Calls equals on code, so a null code throws NullPointerException. "1" shows a success
        // toast, sets backToHome and leaves through moveBack; any other value shows a failure
        // toast and the form stays open.
        if(code.equals("1")){
            ToastUtil.showToast(getActivity(),"修改成功");
            backToHome=true;
            moveBack();
        }else {
            ToastUtil.showToast(getActivity(),"修改失败");
}

    }

    @Override
    public String getProjectName() {
        // Each text getter reads its view's current text at call time and converts it with
        // toString, so an empty field yields an empty string.
        return etProjectName.getText().toString();
    }

    @Override
    public String getOwnerName() {
        return etOwenerName.getText().toString();
    }

    @Override
    public String getProjectState() {
        return null;
    }

    @Override
    public String getProjectStartState() {
        return null;
    }

    @Override
    public String getDepartment() {
        return tvDepartmentNameShow.getText().toString();
    }

    @Override
    public String getParedictStartTime() {
        // The four time getters return what the day() callback last wrote; before any pick they
        // return the view's initial text.
        return tvYujiStartTimeShow.getText().toString();
    }

    @Override
    public String getParedictEndTime() {
        return tvYujiEndTimeShow.getText().toString();
    }

    @Override
    public String getActualStartTime() {
        return tvShijiStartTimeShow.getText().toString();
    }

    @Override
    public String getActualEndTime() {
        return tvShijiEndTimeShow.getText().toString();
    }

    @Override
    public String getParedictCost() {
        // Cost and fee getters return the raw typed text without parsing, so a caller that needs a
        // number must convert it and handle an empty string.
        return etYujiCost.getText().toString();
    }

    @Override
    public String getBidCost() {
        return etToubiaoCost.getText().toString();
    }

    @Override
    public String getActualCost() {
        return etShijiCost.getText().toString();
    }

    @Override
    public String getManagerFee() {
        return etManagerFee.getText().toString();
    }

    @Override
    public String getProfitFee() {
        return etProfitFee.getText().toString();
    }

    @Override
    public String getGuiFeiFee() {
        return etGuifeiFee.getText().toString();
    }

    @Override
    public String getShuiJinFee() {
        return etShuijinFee.getText().toString();
    }

    @Override
    public String getBargainZhuanghao() {
        return etBargainZhuanghao.getText().toString();
    }

    @Override
    public String getShigongTeam() {
        return etShigongTeam.getText().toString();
    }

    @Override
    public String getBuildTeam() {
        return etBuildTeam.getText().toString();
    }

    @Override
    public String getDesignTeam() {
        return etDesginTeam.getText().toString();
    }

    @Override
    public String getJianliTeam() {
        return etJianliTeam.getText().toString();
    }

    @Override
    public String getKanCeTeam() {
        return etKanceTeam.getText().toString();
    }

    @Override
    public String getOwnerPhone() {
        return etOwnerPhone.getText().toString();
    }

    @Override
    public String getProjectManager() {
        return etProjectManager.getText().toString();
    }

    @Override
    public String getShengChanManager() {
        return etShengchanManager.getText().toString();
    }

    @Override
    public String getTotalManager() {
        return etTotalManager.getText().toString();
    }

    /**
     * Cancel, back press and a successful addRes all call this, so it is the single exit call
     * those three paths share.
     */
    private void moveBack() {

    }

}
