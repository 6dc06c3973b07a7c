/*
 * Drives a form screen that creates a new project record or edits an existing one. init fills in
 * defaults: the department comes from the stored user, and both status spinners start at their
 * first entry. When the arguments carry a non-zero projectId, init switches to edit mode and asks
 * the presenter for the project's details; dataArrived then fills every field. The right-hand
 * button checks the required fields in a fixed order. When a project judge code is entered, the
 * presenter checks it first, and dataProjectJudgeCode carries on from there. The flow then either
 * saves through the presenter (edit mode) or passes all the field values to
 * GeneralConfigurationFragment (create mode). The presenter reads the form through the getter
 * methods at the bottom.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.presenter.NewAddProjectMessagePresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddProjectMessageContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.PickDepartPopupWindow;
import com.fenvalix.projectmanager.utils.ProjectAreaPopWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * Acts as the view for the presenter and as the listener for two pop-ups. PopUpItemClickedListener
 * delivers the department choice from PickDepartPopupWindow, and SupplierTypeListener delivers the
 * area choice from ProjectAreaPopWindow.
 */
public class NewAddProjectMessageFragment extends BaseFragment implements PopUpItemClickedListener, NewAddProjectMessageContract.View, SupplierTypeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_select_department_name)
    LinearLayout llSelectDepartmentName;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.ll_select_yuji_start_time)
    LinearLayout llSelectYujiStartTime;
    @BindView(R.id.ll_select_yuji_end_time)
    LinearLayout llSelectYujiEndTime;
    /**
     * Created in createPresenter and kept so that click, dataProjectJudgeCode and init can call it
     * directly without casting the base presenter.
     */
    private NewAddProjectMessagePresenter presenter;
    //是否展开的标识
    private boolean isShowMore = true;
    @BindView(R.id.tv_star_department)
    TextView tvStarDepartment;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_department_name_show)
    TextView tvDepartmentNameShow;
    @BindView(R.id.tv_star_start_time)
    TextView tvStarStartTime;
    @BindView(R.id.tv_yuji_start_time)
    TextView tvYujiStartTime;
    @BindView(R.id.tv_yuji_start_time_show)
    TextView tvYujiStartTimeShow;
    @BindView(R.id.tv_star_end_time)
    TextView tvStarEndTime;
    @BindView(R.id.tv_yuji_end_time)
    TextView tvYujiEndTime;
    @BindView(R.id.tv_yuji_end_time_show)
    TextView tvYujiEndTimeShow;
    @BindView(R.id.et_project_bid_money_show)
    SecondEditText etProjectBidMoneyShow;
    @BindView(R.id.tv_area_show)
    TextView tvAreaShow;
    @BindView(R.id.et_shigong_team)
    EditText etShigongTeam;
    @BindView(R.id.et_build_team)
    EditText etBuildTeam;
    @BindView(R.id.et_desgin_team)
    EditText etDesginTeam;
    @BindView(R.id.et_jianli_team)
    EditText etJianliTeam;
    @BindView(R.id.et_kance_team)
    EditText etKanceTeam;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.et_owener_name)
    EditText etOwenerName;
    @BindView(R.id.tv_star_state)
    TextView tvStarState;
    @BindView(R.id.tv_star_start_state)
    TextView tvStarStartState;
    @BindView(R.id.tv_star_project_bid_money)
    TextView tvStarProjectBidMoney;
    @BindView(R.id.tv_star_area)
    TextView tvStarArea;
    /**
     * Replaced by a new instance each time the area row is tapped, so no selection state carries
     * over between openings.
     */
    private ProjectAreaPopWindow projectAreaPopWindow;
    /**
     * Set in click before the pop-up is shown; onItemClicked dismisses it through this field, so
     * that callback expects a pop-up opened by this fragment.
     */
    private PickDepartPopupWindow departPopupWindow;
    /**
     * Holds the code string "0" to "3" from the project-state spinner. The spinner listener writes
     * it, and both the Bundle and getProjectState read it.
     */
    private String projectState;
    /**
     * Holds the enable-state code from the second spinner, "0" or "1", as written by its listener.
     * It is exposed to the presenter as getProjectStartState.
     */
    private String projectUseState;
    /**
     * Department id kept as a string. It starts as the stored user's department, and a pop-up
     * choice or the loaded project's getDimDepart value overwrites it.
     */
    private String departId;
    /**
     * A value of 0 means create mode. Any other value comes from the arguments and is the project
     * that the presenter loads and edits.
     */
    private int projectId;
    /**
     * Read as an int from the arguments. After a successful edit, a value of 1 shows the project
     * list fragment instead of going back.
     */
    private int type;
    /**
     * Stays null until dataArrived runs. Once set, the save path edits the existing project
     * instead of opening the configuration step, and the spinners preselect the stored statuses.
     */
    private ProjectItem projectItem;
    @BindView(R.id.rl_more_data)
    RelativeLayout rlMoreData;
    @BindView(R.id.tv_xm_zk)
    TextView tvXmZk;
    @BindView(R.id.iv_xm_zk)
    ImageView ivXmZk;
    @BindView(R.id.rl_more_data_show)
    LinearLayout rlMoreDataShow;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.et_owner_phone)
    EditText etOwnerPhone;
    @BindView(R.id.et_shengchan_manager)
    EditText etShengchanManager;
    @BindView(R.id.et_total_manager)
    EditText etTotalManager;
    @BindView(R.id.et_project_manager)
    EditText etProjectManager;
    @BindView(R.id.sp_project_state)
    Spinner spProjectState;
    @BindView(R.id.tv_project_state)
    TextView tvProjectState;
    @BindView(R.id.tv_project_start_state)
    TextView tvProjectStartState;
    @BindView(R.id.sp_project_use_state)
    Spinner spProjectUseState;
    @BindView(R.id.tv_project_bid_money)
    TextView tvProjectBidMoney;
    @BindView(R.id.tv_area)
    TextView tvArea;

    /**
     * Optional project judge code. When it is non-empty, the presenter must confirm it before
     * saving or moving on.
     */
    @BindView(R.id.et_project_judge_code)
    EditText et_project_judge_code;

    /**
     * Keeps a typed reference to the presenter it returns, so this fragment can call contract
     * methods such as getProjectMsgDetails and editProjectMember.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewAddProjectMessagePresenter();
        return presenter;
    }

    /**
     * Sends every tappable row and button to click, which branches on the view id.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectDepartmentName.setOnClickListener(this);
        llSelectYujiStartTime.setOnClickListener(this);
        llSelectYujiEndTime.setOnClickListener(this);
        rlMoreData.setOnClickListener(this);
        llSelectArea.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_add_project_message;
    }

    /**
     * Sets the create-mode title and button text and the spinner defaults first. Edit mode then
     * overwrites them, so this order lets the edit branch win.
     */
    @Override
    protected void init() {
        tvTitle.setText("添加项目信息");
        tvRight.setText("下一步");

        initProjectStateSpinner();
        initProjectStateUseSpinner();

        // Reads the single stored User row to preselect the user's own department, so a new
        // project needs no department pick.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // Appending an empty string turns the numeric department id into the string form that
        // departId and the Bundle use.
        departId = user.getDepartId() + "";
        tvDepartmentNameShow.setText(user.getDepartName());
        tvDepartmentNameShow.setTextColor(getResources().getColor(R.color.color_313131));
        // The arguments are optional. Without them the screen stays in create mode and projectId
        // keeps its default of 0.
        if (getArguments() != null) {
            projectId = getArguments().getInt("projectId");
            type = getArguments().getInt("type");
            // Edit mode shows the creator and updater rows and starts the details request. The
            // fields are filled later by dataArrived, not here.
            if (projectId != 0) {
                tvTitle.setText("编辑项目信息");
                tvRight.setText("保存");
                llCreate.setVisibility(View.VISIBLE);
                presenter.getProjectMsgDetails();
            }
        }
    }


    /**
     * Closes the soft keyboard before any action, so pop-ups and dialogs are not covered by it.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(etProjectName, getContext());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Checks run top to bottom and stop at the first failure, so only one toast shows
                // per tap. Rows that still show the placeholder text 选择 count as unchosen.
                if (TextUtils.isEmpty(etProjectName.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入项目名称");
                } else if (TextUtils.isEmpty(etOwenerName.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入业主名称");
                } else if ("选择".equals(tvAreaShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择区域");
                } else if ("选择".equals(tvDepartmentNameShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择部门");
                } else if ("选择".equals(tvYujiStartTimeShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择预计开始日期");
                } else if ("选择".equals(tvYujiEndTimeShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择预计结束时间");
                } else if (TextUtils.isEmpty(etProjectBidMoneyShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入项目投标金额");
                } else if (!et_project_judge_code.getText().toString().equals("")) {
                    presenter.justProjectJudgeCode();
                } else if (projectItem != null) {
                    presenter.editProjectMember();
                } else {
                    // Create mode does not save here. It bundles every field under string keys for
                    // the next step, GeneralConfigurationFragment, which does the rest.
                    GeneralConfigurationFragment fragment = new GeneralConfigurationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("projectName", etProjectName.getText().toString());
                    bundle.putString("projectJudgeCode", et_project_judge_code.getText().toString());
                    bundle.putString("ownerName", etOwenerName.getText().toString());
                    bundle.putString("projectState", projectState);
                    bundle.putString("projectUseState", projectUseState);
                    bundle.putString("area", tvAreaShow.getText().toString());
                    bundle.putString("departId", departId);
                    bundle.putString("yujiStartTime", tvYujiStartTimeShow.getText().toString());
                    bundle.putString("yujiEndTime", tvYujiEndTimeShow.getText().toString());
                    bundle.putString("bidMoney", etProjectBidMoneyShow.getText().toString());
                    bundle.putString("shigongTeam", etShigongTeam.getText().toString());
                    bundle.putString("buildTeam", etBuildTeam.getText().toString());
                    bundle.putString("desginTeam", etDesginTeam.getText().toString());
                    bundle.putString("jianliTeam", etJianliTeam.getText().toString());
                    bundle.putString("kanceTeam", etKanceTeam.getText().toString());
                    bundle.putString("ownerPhone", etOwnerPhone.getText().toString());
                    bundle.putString("projectManager", etProjectManager.getText().toString());
                    bundle.putString("shengchanManager", etShengchanManager.getText().toString());
                    bundle.putString("totalManager", etTotalManager.getText().toString());
                    // Forwards the caller's "type" string so the next step knows where the flow
                    // began. Each branch passes on the same value the arguments hold. Without
                    // arguments, no "type" key is set.
                    if (getArguments() != null) {
                        if ("ProjectKanBanFragment".equals(getArguments().getString("type"))) {
                            bundle.putString("type", "ProjectKanBanFragment");
                        } else if ("NowProjectFragment".equals(getArguments().getString("type"))) {
                            bundle.putString("type", "NowProjectFragment");
                        } else {
                            bundle.putString("type", getArguments().getString("type"));
                        }
                    }
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);

                }
                break;
            // The department pop-up reports back through onItemClicked.
            case R.id.ll_select_department_name:
                departPopupWindow = new PickDepartPopupWindow(getActivity(), this);
                departPopupWindow.showPopWindow();

                break;
            // The start and end rows open the same dialog, which returns both dates at once.
            case R.id.ll_select_yuji_start_time:
                time();
                break;
            case R.id.ll_select_yuji_end_time:
                time();
                break;

            // isShowMore true means the extra section is hidden. Each tap flips the visibility,
            // the label and the arrow icon together.
            case R.id.rl_more_data:
                if (isShowMore) {
                    rlMoreDataShow.setVisibility(View.VISIBLE);
                    tvXmZk.setText("收起");
                    ivXmZk.setImageResource(R.mipmap.xm_button_sq);
                    isShowMore = false;
                } else {
                    rlMoreDataShow.setVisibility(View.GONE);
                    tvXmZk.setText("展开");
                    ivXmZk.setImageResource(R.mipmap.xm_button_zk);
                    isShowMore = true;
                }

                break;


            // The area pop-up reports the chosen area through onSupplierTypeClick.
            case R.id.ll_select_area:
                projectAreaPopWindow = new ProjectAreaPopWindow();
                projectAreaPopWindow.setListener(this);
                projectAreaPopWindow.UpdateOrDelete(getActivity());
                break;
            default:
                break;
        }

    }

    /**
     * Called by the presenter after justProjectJudgeCode. Status "1" accepts the code and then
     * takes the same edit-or-continue path that click uses when no code is entered.
     */
    @Override
    public void dataProjectJudgeCode(BackData bean) {
        if (bean.getStatusCode().equals("1")) {
            // The Bundle below uses the same keys and forwarding rules as the one in click, so
            // GeneralConfigurationFragment gets the same data whichever path leads there.
            if (projectItem != null) {
                presenter.editProjectMember();
            } else {
                GeneralConfigurationFragment fragment = new GeneralConfigurationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectName", etProjectName.getText().toString());
                bundle.putString("projectJudgeCode", et_project_judge_code.getText().toString());
                bundle.putString("ownerName", etOwenerName.getText().toString());
                bundle.putString("projectState", projectState);
                bundle.putString("projectUseState", projectUseState);
                bundle.putString("area", tvAreaShow.getText().toString());
                bundle.putString("departId", departId);
                bundle.putString("yujiStartTime", tvYujiStartTimeShow.getText().toString());
                bundle.putString("yujiEndTime", tvYujiEndTimeShow.getText().toString());
                bundle.putString("bidMoney", etProjectBidMoneyShow.getText().toString());
                bundle.putString("shigongTeam", etShigongTeam.getText().toString());
                bundle.putString("buildTeam", etBuildTeam.getText().toString());
                bundle.putString("desginTeam", etDesginTeam.getText().toString());
                bundle.putString("jianliTeam", etJianliTeam.getText().toString());
                bundle.putString("kanceTeam", etKanceTeam.getText().toString());
                bundle.putString("ownerPhone", etOwnerPhone.getText().toString());
                bundle.putString("projectManager", etProjectManager.getText().toString());
                bundle.putString("shengchanManager", etShengchanManager.getText().toString());
                bundle.putString("totalManager", etTotalManager.getText().toString());
                if (getArguments() != null) {
                    if ("ProjectKanBanFragment".equals(getArguments().getString("type"))) {
                        bundle.putString("type", "ProjectKanBanFragment");
                    } else if ("NowProjectFragment".equals(getArguments().getString("type"))) {
                        bundle.putString("type", "NowProjectFragment");
                    } else {
                        bundle.putString("type", getArguments().getString("type"));
                    }
                }
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
            }
        } else {
            // For a rejected code, the field is cleared so the next tap of the button skips the
            // check and continues without a code.
            ToastUtil.showToast(getActivity(), "项目识别码不存在");
            et_project_judge_code.setText("");
        }


    }

    /**
     * Opens a date-range dialog anchored to the title bar. Both the start and end rows call this.
     */
    public void time() {
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                // The callback fills both date rows at once and switches them from the placeholder
                // colour to the normal text colour, which the placeholder check in click then
                // treats as chosen.
                tvYujiStartTimeShow.setText(time1);
                tvYujiEndTimeShow.setText(time2);
                tvYujiStartTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
                tvYujiEndTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
            }
        }, 0);
        newTimeDialog.showPop(tvTitle);
    }

    /**
     * Runs twice: once from init with no project loaded, and again from dataArrived after
     * projectItem is set, so the second run can preselect the stored status.
     */
    private void initProjectStateSpinner() {
        final String[] mItems = {"进行中", "已完工", "已延期", "已归档"};
        // Starts as the first label's text. The listener replaces it with a numeric code once a
        // selection is reported.
        projectState = mItems[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProjectState.setAdapter(adapter);
        // Stored project status 0 to 3 maps directly to spinner positions 0 to 3. For example,
        // status 2 selects the third label. Any other value keeps the position that setAdapter
        // chose.
        if (projectItem != null) {
            int projectStatus = projectItem.getBody().getProjectInfoModel().getProjectStatus();
            switch (projectStatus) {
                case 0:
                    spProjectState.setSelection(0);
                    break;
                case 1:
                    spProjectState.setSelection(1);
                    break;
                case 2:
                    spProjectState.setSelection(2);
                    break;
                case 3:
                    spProjectState.setSelection(3);
                    break;
                default:
                    break;
            }
        }
        // Changes the spinner position into the code string sent to the server. For example,
        // position 1 gives "1".
        spProjectState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Same two-pass setup as the state spinner, for the enable status with two entries.
     */
    private void initProjectStateUseSpinner() {
        final String[] mItems = {"启用", "禁用"};
        // Starts as the first label's text until the listener writes a numeric code.
        projectUseState = mItems[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProjectUseState.setAdapter(adapter);
        // Stored enable status 0 or 1 selects the matching position. Other values leave the
        // default.
        if (projectItem != null) {
            int enableStatus = projectItem.getBody().getProjectInfoModel().getEnableStatus();
            switch (enableStatus) {
                case 0:
                    spProjectUseState.setSelection(0);
                    break;
                case 1:
                    spProjectUseState.setSelection(1);
                    break;
                default:
                    break;
            }
        }
        // Maps position 0 to "0" and position 1 to "1" in projectUseState.
        spProjectUseState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Hooks the hardware back button through MainActivity, so it leaves this screen the same way
     * as the on-screen back icon.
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

    /**
     * Both the back icon and the back key come here, and so does editResponse after an edit that
     * was not opened as type 1.
     */
    private void moveBack() {
        if (getArguments() != null) {
            FragmentFactory.backFragment(NewAddProjectMessageFragment.this);
        } else {
            FragmentFactory.backFragment(NewAddProjectMessageFragment.this);
        }

    }

    private void indexSwitch() {
        //查询项目成本曲线图分析与项目汇总两项功能
        Function costStatistics = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        Function projectCount = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目汇总")).unique();
        if (costStatistics != null) {
            String costFunctionName = costStatistics.getFunctionName();
            if ("项目成本曲线图分析".equals(costFunctionName)) {
                HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
                Bundle bundleType = new Bundle();
                bundleType.putInt("type", projectCount != null && "项目汇总".equals(projectCount.getFunctionName()) ? 3 : 2);
                bundleType.putInt("flag", 2);
                homeReplaceFragment.setArguments(bundleType);
                FragmentFactory.startFragment(homeReplaceFragment, "HomeReplaceFragment");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Department pop-up callback. It stores the returned id as departId, shows the name, and
     * closes the pop-up through the saved field.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {

        tvDepartmentNameShow.setText(content);
        tvDepartmentNameShow.setTextColor(getResources().getColor(R.color.color_313131));
        departId = id;
        departPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Uses the base fragment's dialog. The presenter brackets its requests with showLoading and
     * hideLoading.
     */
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

    /**
     * Status "1" counts as success. On success, a WorkUpdateBean is posted on EventBus so any
     * screen subscribed to that event can update, then the screen either shows the project list
     * (type 1) or goes back. On failure, a toast shows and the form stays as it is.
     */
    @Override
    public void editResponse(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            if (type == 1) {
                FragmentFactory.showSpecialFragment(NewAddProjectMessageFragment.this, new NewProjectMessageListFragment());
            } else {
                moveBack();
            }

        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    /**
     * Fills the form from the loaded project. projectItem is set before the spinners are set up
     * again so they can preselect the stored statuses.
     */
    @Override
    public void dataArrived(ProjectItem bean) {
        ProjectItem.BodyBean.ProjectInfoModelBean projectInfoModelBean = bean.getBody().getProjectInfoModel();
        projectItem = bean;
        initProjectStateSpinner();
        initProjectStateUseSpinner();
        etProjectName.setText(projectInfoModelBean.getProjectName());
        et_project_judge_code.setText(projectInfoModelBean.getGovernmentCode());
        etOwenerName.setText(projectInfoModelBean.getOwner());
        tvYujiStartTimeShow.setText(projectInfoModelBean.getPredictBeginDate());
        tvYujiEndTimeShow.setText(projectInfoModelBean.getPredictEndDate());
        // toPlainString keeps the amount free of exponent notation. For example, a stored 1E+6
        // shows as 1000000. A null amount leaves the field empty, so the required check in click
        // still applies.
        BigDecimal tenderProjectCost = projectInfoModelBean.getTenderProjectCost();
        if (tenderProjectCost != null) {
            etProjectBidMoneyShow.setText(tenderProjectCost.toPlainString());
        }
        etOwnerPhone.setText(projectInfoModelBean.getOwnerMobile());
        etShigongTeam.setText(projectInfoModelBean.getBuildUnit());
        etBuildTeam.setText(projectInfoModelBean.getDevelopOrganization());
        etDesginTeam.setText(projectInfoModelBean.getDesignerUnit());
        etJianliTeam.setText(projectInfoModelBean.getConstructionControlUnit());
        etProjectManager.setText(projectInfoModelBean.getProjectManager());
        etShengchanManager.setText(projectInfoModelBean.getProductManager());
        etTotalManager.setText(projectInfoModelBean.getProjectEngineer());
        tvDepartmentNameShow.setText(projectInfoModelBean.getDepartName());
        tvCreateMan.setText("创建人：" + projectInfoModelBean.getCreateName());
        tvCreateTime.setText("创建时间：" + projectInfoModelBean.getCreateAt());
        tvUpdateMan.setText("修改人：" + projectInfoModelBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + projectInfoModelBean.getUpdateAt());
        // The loaded department id replaces the stored user's default, so saving keeps the
        // project's own department.
        departId = String.valueOf(projectInfoModelBean.getDimDepart());
        etKanceTeam.setText(projectInfoModelBean.getReconnaissanceUnit());
        tvAreaShow.setText(projectInfoModelBean.getArea());
        // Recolouring the loaded area, date and department values marks them as real values
        // instead of placeholders.
        tvAreaShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvYujiStartTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvYujiEndTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvDepartmentNameShow.setTextColor(getResources().getColor(R.color.color_313131));

    }

    /**
     * Returns the id from the arguments, which the presenter uses to load and edit the project. It
     * is 0 in create mode.
     */
    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getProjectName() {
        return etProjectName.getText().toString();
    }

    @Override
    public String getOwnerName() {
        return etOwenerName.getText().toString();
    }

    @Override
    public String getItemId() {
        return null;
    }

    /**
     * Returns the code written by the spinner listener, or the first label's text if the listener
     * has not run yet.
     */
    @Override
    public String getProjectState() {
        return projectState;
    }

    @Override
    public String getProjectStartState() {
        return projectUseState;
    }

    /**
     * Returns the department id from the stored user, the pop-up or the loaded project, whichever
     * set it last.
     */
    @Override
    public String getDepartment() {
        return departId;
    }

    /**
     * The date getters return the shown text, so before a pick they return the placeholder text.
     */
    @Override
    public String getParedictStartTime() {
        return tvYujiStartTimeShow.getText().toString();
    }

    @Override
    public String getParedictEndTime() {
        return tvYujiEndTimeShow.getText().toString();
    }

    /**
     * Returns the raw text of the amount field. Any parsing is left to whoever reads it.
     */
    @Override
    public String getProjectBidMoney() {
        return etProjectBidMoneyShow.getText().toString();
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
     * Returns the area name shown in the row, which is the text chosen in the area pop-up or
     * loaded from the project.
     */
    @Override
    public String getArea() {
        return tvAreaShow.getText().toString();
    }

    /**
     * The same text decides, in click, whether the presenter checks the code first.
     */
    @Override
    public String getProjectJudgeCode() {
        return et_project_judge_code.getText().toString();
    }

    /**
     * Area pop-up callback. Showing the chosen name in the normal colour replaces the placeholder,
     * so click no longer reports the area as missing.
     */
    @Override
    public void onSupplierTypeClick(String typeName) {
        tvAreaShow.setText(typeName);
        tvAreaShow.setTextColor(getResources().getColor(R.color.color_313131));
    }
}
