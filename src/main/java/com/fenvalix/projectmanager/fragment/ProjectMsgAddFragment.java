/*
 * Runs a form that both creates and edits a project record, switching mode on whether a serialized
 * ProjectItem arrives under the "bean" argument. init sets the title, prefills the fields through
 * initBean in edit mode, and sets up both status spinners. Save validates three required fields,
 * then calls the presenter's add or edit method; the getters expose the current form text and the
 * spinner codes under the contract. Results come back through addRes or editResponse, and every
 * exit runs through moveBack, which uses the shared backToHome flag to decide whether to post a
 * BackToHomeEvent.
 */
package com.fenvalix.projectmanager.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ProjectMsgAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgAddContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.PickDepartPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增项目信息
 *
 * @ClassName ProjectMsgAddFragment
 */
public class ProjectMsgAddFragment extends BaseFragment implements ProjectMsgAddContract.View, PopUpItemClickedListener {
    /**
     * Views bound by ButterKnife from fragment_project_msg_add; each text field is read back
     * verbatim by the matching getter near the end of the class.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_project_name)
    ClearEditText etProjectName;
    @BindView(R.id.iv_select_yuji_start_time)
    ImageView ivSelectYujiStartTime;
    @BindView(R.id.tv_yuji_start_time_show)
    TextView tvYujiStartTimeShow;
    @BindView(R.id.iv_select_yuji_end_time)
    ImageView ivSelectYujiEndTime;
    @BindView(R.id.tv_yuji_end_time_show)
    TextView tvYujiEndTimeShow;
    @BindView(R.id.iv_select_shiji_start_time)
    ImageView ivSelectShijiStartTime;
    @BindView(R.id.tv_shiji_start_time_show)
    TextView tvShijiStartTimeShow;
    @BindView(R.id.iv_select_shiji_end_time)
    ImageView ivSelectShijiEndTime;
    @BindView(R.id.tv_shiji_end_time_show)
    TextView tvShijiEndTimeShow;
    @BindView(R.id.et_yuji_cost)
    ClearEditText etYujiCost;
    @BindView(R.id.et_toubiao_cost)
    ClearEditText etToubiaoCost;
    @BindView(R.id.et_shiji_cost)
    ClearEditText etShijiCost;
    @BindView(R.id.et_owener_name)
    ClearEditText etOwenerName;
    @BindView(R.id.et_shigong_team)
    ClearEditText etShigongTeam;
    @BindView(R.id.et_desgin_team)
    ClearEditText etDesginTeam;
    @BindView(R.id.et_jianli_team)
    ClearEditText etJianliTeam;
    @BindView(R.id.et_project_manager)
    ClearEditText etProjectManager;
    @BindView(R.id.et_shengchan_manager)
    ClearEditText etShengchanManager;
    @BindView(R.id.iv_select_department_name)
    ImageView ivSelectDepartmentName;
    @BindView(R.id.tv_department_name_show)
    TextView tvDepartmentNameShow;
    @BindView(R.id.et_bargain_zhuanghao)
    ClearEditText etBargainZhuanghao;
    @BindView(R.id.et_manager_fee)
    ClearEditText etManagerFee;
    @BindView(R.id.et_profit_fee)
    ClearEditText etProfitFee;
    @BindView(R.id.et_guifei_fee)
    ClearEditText etGuifeiFee;
    @BindView(R.id.et_shuijin_fee)
    ClearEditText etShuijinFee;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_kance_team)
    ClearEditText etKanceTeam;
    @BindView(R.id.et_owner_phone)
    ClearEditText etOwnerPhone;
    @BindView(R.id.et_total_manager)
    ClearEditText etTotalManager;
    @BindView(R.id.et_build_team)
    ClearEditText etBuildTeam;
    /**
     * Clear icons for the four date labels; the text watchers in setListeners show each one only
     * while its paired label holds text.
     */
    @BindView(R.id.iv_delect_yuji_start_time)
    ImageView ivDelectYujiStartTime;
    @BindView(R.id.iv_delect_yuji_end_time)
    ImageView ivDelectYujiEndTime;
    @BindView(R.id.iv_delect_shiji_start_time)
    ImageView ivDelectShijiStartTime;
    @BindView(R.id.iv_delect_shiji_end_time)
    ImageView ivDelectShijiEndTime;
    /**
     * Status pickers whose selections are turned into code strings by the listeners in
     * initProjectStateSpinner and initProjectStateUseSpinner.
     */
    @BindView(R.id.sp_project_state)
    Spinner spProjectState;
    @BindView(R.id.sp_project_use_state)
    Spinner spProjectUseState;


    /**
     * A new popup is built on every department-icon click, and onItemClicked dismisses it, so that
     * callback relies on this having been assigned first.
     */
    private PickDepartPopupWindow departPopupWindow;
    /**
     * Kept with its concrete type so click can call addProjectMember or editProjectMember; it is
     * the same object handed to the base class.
     */
    private ProjectMsgAddPresenter presenter;
    /**
     * Set from the bean's dimDepart in edit mode or from the popup choice; initBean and
     * onItemClicked set it in the same call that fills tvDepartmentNameShow, so the non-empty
     * department name checked by save goes with an id.
     */
    private String departId;
    /**
     * Null means add mode; non-null switches the title, prefills fields and spinners, routes save
     * to the edit call and makes getItemId return the real id.
     */
    private ProjectItem projectItem;
    /**
     * Starts as the first label text, not a code, and holds a code string "0" to "3" only once the
     * spinner listener has reported a position.
     */
    private String projectState;
    private String projectUseState;
    /**
     * True only after a successful add or edit, false after cancel; moveBack reads it, and the
     * hardware back path uses whatever value it holds at that moment.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProjectMsgAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        tvCancle.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivSelectDepartmentName.setOnClickListener(this);
        ivSelectYujiStartTime.setOnClickListener(this);
        ivSelectYujiEndTime.setOnClickListener(this);
        ivSelectShijiStartTime.setOnClickListener(this);
        ivSelectShijiEndTime.setOnClickListener(this);

        ivDelectYujiStartTime.setOnClickListener(this);
        ivDelectYujiEndTime.setOnClickListener(this);
        ivDelectShijiStartTime.setOnClickListener(this);
        ivDelectShijiEndTime.setOnClickListener(this);
        // Each of the four watchers checks its own label's text on every change, so setText from
        // initBean or the date dialog reveals the clear icon and setText("") hides it again.
        tvYujiStartTimeShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(tvYujiStartTimeShow.getText())) {
                    ivDelectYujiStartTime.setVisibility(View.VISIBLE);
                } else {
                    ivDelectYujiStartTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvYujiEndTimeShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(tvYujiEndTimeShow.getText())) {
                    ivDelectYujiEndTime.setVisibility(View.VISIBLE);
                } else {
                    ivDelectYujiEndTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvShijiStartTimeShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(tvShijiStartTimeShow.getText())) {
                    ivDelectShijiStartTime.setVisibility(View.VISIBLE);
                } else {
                    ivDelectShijiStartTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvShijiEndTimeShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(tvShijiEndTimeShow.getText())) {
                    ivDelectShijiEndTime.setVisibility(View.VISIBLE);
                } else {
                    ivDelectShijiEndTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_msg_add;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            projectItem = (ProjectItem) getArguments().getSerializable("bean");
            if (projectItem != null) {
                tvTitle.setText("编辑项目信息");
                initBean();
                initProjectStateSpinner();
                initProjectStateUseSpinner();
            } else {
                tvTitle.setText("新增项目信息");
                initProjectStateSpinner();
                initProjectStateUseSpinner();
            }
        } else {
            tvTitle.setText("新增项目信息");
            initProjectStateSpinner();
            initProjectStateUseSpinner();
        }

    }

    /**
     * Copies the stored project model into the form. Costs go through toPlainString so a value
     * such as 1E+3 shows as 1000 rather than in exponent form, and a null cost leaves that field
     * empty. The four rates and the department id are turned into text with String.valueOf.
     */
    private void initBean() {
        ProjectItem.BodyBean.ProjectInfoModelBean bean = projectItem.getBody().getProjectInfoModel();
        etProjectName.setText(bean.getProjectName());
        tvShijiStartTimeShow.setText(bean.getBeginDate());
        tvShijiEndTimeShow.setText(bean.getEndDate());
        tvYujiStartTimeShow.setText(bean.getPredictBeginDate());
        tvYujiEndTimeShow.setText(bean.getPredictEndDate());
        BigDecimal predictProjectCost = bean.getPredictProjectCost();
        BigDecimal tenderProjectCost = bean.getTenderProjectCost();
        BigDecimal actualProjectCost = bean.getActualProjectCost();
        if (predictProjectCost != null) {
            etYujiCost.setText(predictProjectCost.toPlainString());
        }
        if (tenderProjectCost != null) {
            etToubiaoCost.setText(tenderProjectCost.toPlainString());
        }
        if (actualProjectCost != null) {
            etShijiCost.setText(actualProjectCost.toPlainString());
        }
        etOwenerName.setText(bean.getOwner());
        etOwnerPhone.setText(bean.getOwnerMobile());
        etBuildTeam.setText(bean.getBuildUnit());
        etShigongTeam.setText(bean.getDevelopOrganization());
        etDesginTeam.setText(bean.getDesignerUnit());
        etJianliTeam.setText(bean.getConstructionControlUnit());
        etProjectManager.setText(bean.getProjectManager());
        etShengchanManager.setText(bean.getProductManager());
        etTotalManager.setText(bean.getProjectEngineer());
        tvDepartmentNameShow.setText(bean.getDepartName());
        // Keeps the stored department so an edit can be saved without reopening the department
        // popup.
        departId = String.valueOf(bean.getDimDepart());
        etBargainZhuanghao.setText(bean.getContractPile());
        etKanceTeam.setText(bean.getReconnaissanceUnit());
        etManagerFee.setText(String.valueOf(bean.getManageRate()));
        etProfitFee.setText(String.valueOf(bean.getProfitRate()));
        etGuifeiFee.setText(String.valueOf(bean.getFeeRate()));
        etShuijinFee.setText(String.valueOf(bean.getTaxRate()));
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Clearing the flag makes moveBack just show the list fragment without posting a
                // BackToHomeEvent.
                backToHome = false;
                moveBack();

                break;

            case R.id.tv_save:
                // Checks project name, owner name and department name in that order and toasts
                // only the first empty one; dates, costs, rates and the other fields may be left
                // empty.
                if (TextUtils.isEmpty(etProjectName.getText().toString())) {
                    //                            项目名称不能为空
                    ToastUtil.showToast(getActivity(), "请填写项目名称");
                } else if (TextUtils.isEmpty(etOwenerName.getText().toString())) {
                    //                            业主名称
                    ToastUtil.showToast(getActivity(), "请填写业主名称");
                } else if (TextUtils.isEmpty(tvDepartmentNameShow.getText().toString())) {
                    //                            所属部门
                    ToastUtil.showToast(getActivity(), "请选择部门");
                } else {
                    // The mode chosen in init decides the call, so the same form saves either as
                    // an update or as a new record.
                    if (projectItem != null) {
                        presenter.editProjectMember();
                    } else {
                        presenter.addProjectMember();
                    }
                }

                break;
            case R.id.iv_select_department_name:
                // The fragment passes itself as PopUpItemClickedListener, so the chosen department
                // comes back through onItemClicked.
                departPopupWindow = new PickDepartPopupWindow(getActivity(), this);
                departPopupWindow.showPopWindow();


                break;
            // Both icons of a pair open the same range dialog: tag 0 fills the first pair of date
            // labels and tag 1 the second, start and end together.
            case R.id.iv_select_yuji_start_time:
                day(0);

                break;
            case R.id.iv_select_yuji_end_time:
                day(0);

                break;
            case R.id.iv_select_shiji_start_time:
                day(1);

                break;
            case R.id.iv_select_shiji_end_time:
                day(1);

                break;
            // Emptying the label also fires its watcher, which hides this clear icon.
            case R.id.iv_delect_yuji_start_time:
                tvYujiStartTimeShow.setText("");
                break;
            case R.id.iv_delect_yuji_end_time:
                tvYujiEndTimeShow.setText("");
                break;
            case R.id.iv_delect_shiji_start_time:
                tvShijiStartTimeShow.setText("");
                break;
            case R.id.iv_delect_shiji_end_time:
                tvShijiEndTimeShow.setText("");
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

    private void moveBack() {
        // After a successful save the event is posted before the list fragment is shown; a cancel
        // or back press only shows it.
        if (backToHome) {
            ProjectMsgFragment fragment = (ProjectMsgFragment) FragmentFactory.findFragmentByTag("ProjectMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProjectMsgFragment"));
        }
        // The form removes itself after switching, so reopening it starts from a fresh instance
        // and init runs again.
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the base class's dialog while a request runs; hideLoading cancels the same dialog.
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
    public void addRes(String code) {
        // The code string "1" marks success, which returns to the list with backToHome set; any
        // other code toasts a failure and leaves the form open for another try.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void editResponse(BackData code) {
        // Success for edits is judged by the message text equalling "成功", not by a code; any other
        // message keeps the form open.
        if ("成功".equals(code.getMsg())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Opens a range picker anchored at the title view; its callback receives start and end strings
     * and writes them to the pair picked by tag, and a tag other than 0 or 1 writes nothing.
     */
    public void day(final int tag) {
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                switch (tag) {
                    case 0:
                        tvYujiStartTimeShow.setText(time1);
                        tvYujiEndTimeShow.setText(time2);
                        break;
                    case 1:
                        tvShijiStartTimeShow.setText(time1);
                        tvShijiEndTimeShow.setText(time2);
                        break;
                }

            }
        }, 0);

        newTimeDialog.showPop(tvTitle);
    }

    private void initProjectStateSpinner() {
        // 建立数据源
        String[] mItems = {"进行中", "已完工", "已延期", "已归档"};
        projectState = mItems[0];
        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProjectState.setAdapter(adapter);
        if (null != projectItem) {
            if (projectItem.getBody().getProjectInfoModel().getProjectStatus() == 0) {
                spProjectState.setSelection(0);
            } else if (projectItem.getBody().getProjectInfoModel().getProjectStatus() == 1) {
                spProjectState.setSelection(1);
            } else if (projectItem.getBody().getProjectInfoModel().getProjectStatus() == 2) {
                spProjectState.setSelection(2);
            } else if (projectItem.getBody().getProjectInfoModel().getProjectStatus() == 3) {
                spProjectState.setSelection(3);
            }
        }

        spProjectState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to the code string, e.g. picking the third label gives "2", which
                // getProjectState returns.
                switch (position) {
                    case 0://进行中
                        projectState = "0";
                        break;
                    case 1://已完工
                        projectState = "1";
                        break;
                    case 2://已延期
                        projectState = "2";
                        break;
                    case 3://已归档
                        projectState = "3";
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initProjectStateUseSpinner() {

        // 建立数据源
        String[] mItems = {"启用", "禁用"};
        // Like projectState, this holds the label text until the listener writes a code.
        projectUseState = mItems[0];
        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProjectUseState.setAdapter(adapter);
        if (null != projectItem) {
            if (projectItem.getBody().getProjectInfoModel().getEnableStatus() == 0) {
                spProjectUseState.setSelection(0);
            } else if (projectItem.getBody().getProjectInfoModel().getEnableStatus() == 1) {
                spProjectUseState.setSelection(1);
            }
        }

        spProjectUseState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://启用
                        projectUseState = "0";
                        break;
                    case 1://禁用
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
     * 项目名称
     *
     * @return
     */
    @Override
    public String getProjectName() {
        return etProjectName.getText().toString();
    }


    /**
     * 业主名称
     *
     * @return
     */
    @Override
    public String getOwnerName() {
        return etOwenerName.getText().toString();
    }

    /**
     * 编辑时id
     *
     * @return
     */
    @Override
    public String getItemId() {
        // Gives "-1" in add mode; in edit mode it is the stored model id as text.
        return projectItem != null ? String.valueOf(projectItem.getBody().getProjectInfoModel().getId()) : "-1";
    }

    /**
     * 项目状态	int
     *
     * @return
     */
    @Override
    public String getProjectState() {
        // Returns the code written by the spinner listener, or the first label text if no
        // selection has been reported yet.
        return projectState;
    }

    /**
     * 项目启用状态	int
     *
     * @return
     */
    @Override
    public String getProjectStartState() {
        return projectUseState;
    }

    /**
     * 所属部门id
     *
     * @return
     */
    @Override
    public String getDepartment() {
        // Returns null in add mode until a department is picked in the popup.
        return departId;
    }

    /**
     * 预计开始时间
     *
     * @return
     */
    @Override
    public String getParedictStartTime() {
        // These getters return raw view text with no trimming or number parsing, so an unset date
        // or cost comes back as an empty string.
        return tvYujiStartTimeShow.getText().toString();
    }

    /**
     * 预计结束时间
     *
     * @return
     */
    @Override
    public String getParedictEndTime() {
        return tvYujiEndTimeShow.getText().toString();
    }

    /**
     * 实际开始时间
     *
     * @return
     */
    @Override
    public String getActualStartTime() {
        return tvShijiStartTimeShow.getText().toString();
    }

    /**
     * 实际结束时间
     *
     * @return
     */
    @Override
    public String getActualEndTime() {
        return tvShijiEndTimeShow.getText().toString();
    }

    /**
     * 预计造价
     *
     * @return
     */
    @Override
    public String getParedictCost() {
        // Cost text is passed on as typed; initBean filled it with toPlainString, so an untouched
        // edit returns the stored value without an exponent.
        return etYujiCost.getText().toString();
    }

    /**
     * 投标造价
     *
     * @return
     */
    @Override
    public String getBidCost() {
        return etToubiaoCost.getText().toString();
    }

    /**
     * 实际造价
     *
     * @return
     */
    @Override
    public String getActualCost() {
        return etShijiCost.getText().toString();
    }

    /**
     * 管理费率
     *
     * @return
     */
    @Override
    public String getManagerFee() {
        return etManagerFee.getText().toString();
    }

    /**
     * 利润费率
     *
     * @return
     */
    @Override
    public String getProfitFee() {
        return etProfitFee.getText().toString();
    }

    /**
     * 规费费率
     *
     * @return
     */
    @Override
    public String getGuiFeiFee() {
        return etGuifeiFee.getText().toString();
    }

    /**
     * 税金费率
     *
     * @return
     */
    @Override
    public String getShuiJinFee() {
        return etShuijinFee.getText().toString();
    }

    /**
     * 合同桩号
     *
     * @return
     */
    @Override
    public String getBargainZhuanghao() {
        return etBargainZhuanghao.getText().toString();
    }

    /**
     * 施工单位
     *
     * @return
     */
    @Override
    public String getShigongTeam() {
        return etShigongTeam.getText().toString();
    }

    /**
     * 建设单位
     *
     * @return
     */
    @Override
    public String getBuildTeam() {
        return etBuildTeam.getText().toString();
    }

    /**
     * 设计单位
     *
     * @return
     */
    @Override
    public String getDesignTeam() {
        return etDesginTeam.getText().toString();
    }

    /**
     * 监理单位
     *
     * @return
     */
    @Override
    public String getJianliTeam() {
        return etJianliTeam.getText().toString();
    }

    /**
     * 勘察单位
     *
     * @return
     */
    @Override
    public String getKanCeTeam() {
        return etKanceTeam.getText().toString();
    }

    /**
     * 业主电话
     *
     * @return
     */
    @Override
    public String getOwnerPhone() {
        return etOwnerPhone.getText().toString();
    }


    /**
     * 项目经理（管理层）
     *
     * @return
     */
    @Override
    public String getProjectManager() {
        return etProjectManager.getText().toString();
    }

    /**
     * 生产经理（管理层）
     *
     * @return
     */
    @Override
    public String getShengChanManager() {
        return etShengchanManager.getText().toString();
    }

    /**
     * 总工程师（管理层）
     *
     * @return
     */
    @Override
    public String getTotalManager() {
        return etTotalManager.getText().toString();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        tvDepartmentNameShow.setText(content);
        departId = id;
        departPopupWindow.dimiss();
    }
}
