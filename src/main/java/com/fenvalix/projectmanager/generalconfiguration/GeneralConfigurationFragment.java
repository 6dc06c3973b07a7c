/*
 * Shows and edits a project's general configuration: area, industry type, pricing manner, tax way
 * and tax type, quota library and specialty, bill library and specialty, data library, and a
 * keep-watching switch. init reads the project fields from the arguments and fires three presenter
 * loads, whose callbacks fill the option lists and the current selections. Choices come back from
 * popups through onItemClicked, or from the industry type screen through an EventBus event, and
 * each one sets a pair of id and name fields. The label text "点击选择" marks any field that is still
 * unchosen. Save runs judge, optionally creates the project first, then hands initjsonDatas to the
 * presenter; dataSave updates the local user and navigates away.
 */
package com.fenvalix.projectmanager.generalconfiguration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.AreaHolder;
import com.fenvalix.projectmanager.adapter.BillLibraryHolder;
import com.fenvalix.projectmanager.adapter.BillProfessionalHolder;
import com.fenvalix.projectmanager.adapter.DataLibraryHolder;
import com.fenvalix.projectmanager.adapter.PricingMannerHolder;
import com.fenvalix.projectmanager.adapter.QuotaLirbraryHolder;
import com.fenvalix.projectmanager.adapter.QuotaProfessionalHolder;
import com.fenvalix.projectmanager.adapter.TaxTypeHolder;
import com.fenvalix.projectmanager.adapter.TaxWayHolder;
import com.fenvalix.projectmanager.bargainmanager.BargainManagerFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.bim.BimListFragment;
import com.fenvalix.projectmanager.buildersdiary.BuildersDiaryListFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.costmanager.pooledanalysis.PooledAnalysisFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.InventoryStatisticsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.CarRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.dataproject.DataStatisticsProjectFragment;
import com.fenvalix.projectmanager.financialmanage.FinanceFragment;
import com.fenvalix.projectmanager.fragment.HomeFragment;
import com.fenvalix.projectmanager.fragment.HomeNoFuctionFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.fragment.SmartFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BillProfessionalBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.IndustryTypeBean;
import com.fenvalix.projectmanager.model.bean.PricingMannerBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoByProjectIdBean;
import com.fenvalix.projectmanager.model.bean.QuotaProfessionalBean;
import com.fenvalix.projectmanager.model.bean.TaxTypeBean;
import com.fenvalix.projectmanager.model.bean.TaxWayBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.performance.PerformanceManageFragment;
import com.fenvalix.projectmanager.performance.PerformanceProFragment;
import com.fenvalix.projectmanager.pettycash.fragment.AddPettyCashFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.qualitysafety.QualityCheckFragment;
import com.fenvalix.projectmanager.qualitysafety.SafetyCheckFragment;
import com.fenvalix.projectmanager.smartsite.PeopleFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * Acts as the view of the general configuration contract and as the popup selection listener. Each
 * selectable setting is held three ways: the label text and colour on screen, an id field and a
 * name field. judge reads only the labels, while initjsonDatas reads only the id and name fields,
 * so any code that changes a selection must keep all three in step. The same placeholder string is
 * compared in many places, so changing it in one spot alone would break validation and the gating
 * of popups.
 */
public class GeneralConfigurationFragment extends BaseFragment implements GeneralConfigurationContract.View, PopUpItemClickedListener {
    @BindView(R.id.tv_industry_type)
    TextView tvIndustryType;
    @BindView(R.id.ll_select_industry_type)
    LinearLayout llSelectIndustryType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tv_bill_library)
    TextView tvBillLibrary;
    @BindView(R.id.ll_select_bill_library)
    LinearLayout llSelectBillLibrary;
    @BindView(R.id.rl_bill_library)
    RelativeLayout rlBillLibrary;
    @BindView(R.id.tv_bill_professional)
    TextView tvBillProfessional;
    @BindView(R.id.ll_select_bill_professional)
    LinearLayout llSelectBillProfessional;
    @BindView(R.id.rl_bill_professional)
    RelativeLayout rlBillProfessional;
    @BindView(R.id.tv_data_library)
    TextView tvDataLibrary;
    @BindView(R.id.tv_data_library_text)
    TextView tvDataLibraryText;
    @BindView(R.id.ll_select_data_library)
    LinearLayout llSelectDataLibrary;
    @BindView(R.id.tv_pricing_manner)
    TextView tvPricingManner;
    @BindView(R.id.ll_select_pricing_manner)
    LinearLayout llSelectPricingManner;
    @BindView(R.id.tv_tax_way)
    TextView tvTaxWay;
    @BindView(R.id.ll_select_tax_way)
    LinearLayout llSelectTaxWay;

    @BindView(R.id.tv_quota_library)
    TextView tvQuotaLibrary;
    @BindView(R.id.tv_quota_professional)
    TextView tvQuotaProfessional;
    @BindView(R.id.ll_select_quota_professional)
    LinearLayout llSelectQuotaProfessional;
    @BindView(R.id.ll_select_quota_library)
    LinearLayout llSelectQuotaLibrary;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Switch whose checked state is mirrored into keepWatching by the listener set in init, and
     * sent as 1 or 0 through getKeepWatching.
     */
    @BindView(R.id.tb_push_message_music)
    ToggleButton toggleButton;
    @BindView(R.id.tv_tax_types)
    TextView tvTaxTypes;
    @BindView(R.id.ll_select_tax_types)
    LinearLayout llSelectTaxTypes;
    @BindView(R.id.rl_tax_types)
    RelativeLayout rlTaxTypes;
    /**
     * Holds the popup most recently built by click; onItemClicked dismisses this same instance
     * after storing a choice, so only one selection popup is expected to be open at a time.
     */
    private HYPopupWindow hyPopupWindow;
    private GeneralConfigurationPresenter presenter;
    /**
     * Parsed from the contentInfo JSON string of the first industry type entry in dataArrived;
     * click passes its getType() list to the industry type screen, so it must be loaded before
     * that row is tapped.
     */
    private IndustryTypeBean industryTypeBeans;
    /**
     * Option beans for pricing manner, tax way and tax type, each parsed with Gson from a
     * contentInfo string in dataProjectCommonInfo. taxTypeBean stays null when the response has no
     * taxes config, and the tax type row then ignores taps.
     */
    private PricingMannerBean pricingMannerBean;
    private TaxWayBean taxWayBean;
    private TaxTypeBean taxTypeBean;
    /**
     * Raw option lists handed straight to the area, bill library, data library and quota library
     * popups. billConfigsBeans and quotaConfigsBeans are index-aligned with billList and list.
     */
    private List<GeneralConfigurationBean.AreaInfosBean> areaInfosBeans;
    private List<GeneralConfigurationBean.BillConfigsBean> billConfigsBeans;
    private List<ProjectCommonInfoBean.PapersConfigsBean> papersConfigsBeans;
    private List<ProjectCommonInfoBean.QuotaConfigsBean> quotaConfigsBeans;
    /**
     * Selected value codes, sent as the "value" of each JSON entry. They are set from the saved
     * configuration, from popup picks or from the industry event, and most are reset to empty
     * strings when the area changes.
     */
    private String areaCode, industryTypeId, billLibraryId, billProfessionalId, dataLibraryId, pricingMannerId, taxWayId, quotaLibraryId, quotaProfessionalId;
    /**
     * Project fields copied from the fragment arguments in init and returned unchanged by the
     * getters below, for the presenter's project-creation request. Each stays null when its
     * argument is absent.
     */
    private String projectName, projectJudgeCode, ownerName, projectState, projectUseState, area, yujiStartTime, yujiEndTime, bidMoney, shigongTeam, buildTeam,
            desginTeam, jianliTeam, kanceTeam, ownerPhone, projectManager, shengchanManager, totalManager, departId;
    /**
     * Current industry type choice. It is set from the presenter result in dataArrived1, passed to
     * the type screen as "ChoseDatas" and updated in place by onEventMainThread, so it must be
     * non-null before either of those runs.
     */
    private GeneralConfigurationChoseTypeBean.BodyBean generalConfigurationType;
    /**
     * Quota specialty options, one parsed bean per entry of quotaConfigsBeans and in the same
     * order; quotaPosition indexes into it when the quota specialty popup opens.
     */
    private List<QuotaProfessionalBean> list;
    /**
     * Display names paired with the id fields above, sent as the "remark" of each JSON entry.
     * pricingMannerName and taxWayName also select which branch of initjsonDatas runs.
     */
    private String areaName, industryTypeName, billLibraryName, billProfessionalName, dataLibraryName, pricingMannerName, taxWayName, taxTypeId, taxTypeName,
            quotaLibraryName, quotaProfessionalName;
    /**
     * Extra industry type data, sent only in the industryTypeCode entry of the save JSON. It is
     * set by dataArrived1 and by the type-change event.
     */
    private String ownValues, ownRemarks;
    /**
     * Bill specialty options, one parsed bean per bill config and in the same order. billPosition
     * indexes into it when the bill specialty popup opens.
     */
    private List<BillProfessionalBean> billList;
    /**
     * Indexes into billList and list for the currently selected library. They start at 0 and are
     * updated from the popup's post string, or by matching the label text when the option lists
     * load.
     */
    private int billPosition;
    private int quotaPosition;
    /**
     * Zero means no project yet. It is set from the "projectId" argument, and replaced by the id
     * returned when addRes creates a new project, so the config save that follows carries that id.
     */
    private int projectId;
    private boolean keepWatching=false;

    /**
     * Keeps a typed reference to the presenter, because this fragment calls methods that
     * BasePresenter does not declare.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new GeneralConfigurationPresenter();
        return presenter;
    }

    /**
     * Routes every interactive row, plus back and save, to this fragment. Each id registered here
     * has a matching case in click, so a new selector row needs both a listener here and a case
     * there.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectIndustryType.setOnClickListener(this);
        llSelectArea.setOnClickListener(this);
        llSelectBillLibrary.setOnClickListener(this);
        llSelectBillProfessional.setOnClickListener(this);
        llSelectDataLibrary.setOnClickListener(this);
        llSelectPricingManner.setOnClickListener(this);
        llSelectTaxWay.setOnClickListener(this);
        llSelectTaxTypes.setOnClickListener(this);
        llSelectQuotaLibrary.setOnClickListener(this);
        llSelectQuotaProfessional.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_general_configuration;
    }

    /**
     * Registers with EventBus so that industry type changes from GeneralConfigurationTypeFragment
     * reach onEventMainThread. onDestroy unregisters, and the two calls must stay paired.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("通用配置");
        tvRight.setText("保存");


        // Save is hidden and disabled when projectStatus is 3 or enableStatus is 1. Otherwise it
        // is shown only if canAdd is true; when neither branch applies, the button keeps whatever
        // state the layout gives it. The single | evaluates both preference reads, which gives the
        // same result as || here.
        if (SPTool.getInt("projectStatus", -1) == 3 | SPTool.getInt("enableStatus", -1) == 1) {
            tvRight.setVisibility(View.GONE);
            tvRight.setEnabled(false);
        } else if (SPTool.getBoolean("canAdd", false)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setEnabled(true);
            tvRight.setText("保存");
        }

        // Both lists are created before the presenter loads start, because the result callbacks
        // clear and refill them and would fail on a null list.
        list = new ArrayList<>();
        billList = new ArrayList<>();
        // Without arguments, every project field stays null and projectId stays 0. Save then does
        // nothing after validation, and moveback goes to the project details screen instead of
        // popping back.
        if (getArguments() != null) {
            projectName = getArguments().getString("projectName");//项目名称
            projectJudgeCode = getArguments().getString("projectJudgeCode");
            ownerName = getArguments().getString("ownerName");
            projectState = getArguments().getString("projectState");
            projectUseState = getArguments().getString("projectUseState");
            area = getArguments().getString("area");
            departId = getArguments().getString("departId");
            yujiStartTime = getArguments().getString("yujiStartTime");
            yujiEndTime = getArguments().getString("yujiEndTime");
            bidMoney = getArguments().getString("bidMoney");
            shigongTeam = getArguments().getString("shigongTeam");
            buildTeam = getArguments().getString("buildTeam");
            desginTeam = getArguments().getString("desginTeam");
            jianliTeam = getArguments().getString("jianliTeam");
            kanceTeam = getArguments().getString("kanceTeam");
            ownerPhone = getArguments().getString("ownerPhone");
            projectManager = getArguments().getString("projectManager");
            shengchanManager = getArguments().getString("shengchanManager");
            totalManager = getArguments().getString("totalManager");
            projectId = getArguments().getInt("projectId");
        }
        // Three loads are started at once: the saved configuration of this project, the current
        // industry type choice, and the general option lists. Their results arrive through the
        // view callbacks below. dataArrived1 and dataProjectCommonInfoDetails both write
        // industryTypeId and industryTypeName, so whichever arrives last sets those fields.
        presenter.getProjectCommonInfoByProjectId();
        presenter.getGeneralConfigurationType();
        presenter.getGeneralConfiguration();
        // The listener only copies the checked state. The toggle also fires when
        // dataProjectCommonInfoDetails calls setChecked, which writes the same value again.
        toggleButton.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    keepWatching = true;
                } else {
                    keepWatching = false;
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveback();
                break;
            // Save runs only after judge passes. A non-null projectName means a new project, so
            // the project is added first and addRes then saves the configuration with the returned
            // id. Otherwise a non-zero projectId saves directly. With neither, the tap has no
            // effect.
            case R.id.tv_right:
                if (judge()) {
                    if (projectName != null) {
                        presenter.addProjectMember();
                    } else if (projectId != 0) {
                        presenter.getProjectCommonInfoSave();
                    }
                }
                break;
            // Opens a separate screen instead of a popup, passing the parsed industry options and
            // the current choice. The result does not come back through onItemClicked; it comes
            // back as a DataUpdateBean of type "updateType". industryTypeBeans must already be
            // loaded by dataArrived.
            case R.id.ll_select_industry_type:
                GeneralConfigurationTypeFragment generalConfigurationTypeFragment = new GeneralConfigurationTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("datas", (Serializable) industryTypeBeans.getType());
                bundle.putSerializable("ChoseDatas", generalConfigurationType);
                generalConfigurationTypeFragment.setArguments(bundle);
                FragmentFactory.addFragment(generalConfigurationTypeFragment, this);
                break;
            // Area options come from the general configuration load, and a pick is handled by the
            // onItemClicked case that sets areaCode. Every other selector except industry type and
            // the two specialty rows requires an area, because their options load only after an
            // area is known.
            case R.id.ll_select_area:
                hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_area, R.layout.item_select_device_name, this, AreaHolder.class, areaInfosBeans);
                hyPopupWindow.showPopWindow();
                break;
            case R.id.ll_select_bill_library:
                hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_bill_library, R.layout.item_select_device_name, this, BillLibraryHolder.class, billConfigsBeans);
                hyPopupWindow.showPopWindow();
                break;
            // The specialty list depends on the library, so a library must be picked first. The
            // popup shows the type list of billList at billPosition, which requires dataArrived to
            // have filled billList at least up to that index.
            case R.id.ll_select_bill_professional:
                if ("点击选择".equals(tvBillLibrary.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择清单库");
                } else {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_bill_professional, R.layout.item_select_device_name, this, BillProfessionalHolder.class, billList.get(billPosition).getType());
                    hyPopupWindow.showPopWindow();
                }
                break;
            // Data library, pricing manner, tax way, tax type and quota library all show a toast
            // until an area label is set, since dataProjectCommonInfo fills their options only
            // after getProjectCommonInfo runs for an area.
            case R.id.ll_select_data_library:
                if ("点击选择".equals(tvArea.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择地区");
                } else {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_data_library, R.layout.item_select_device_name, this, DataLibraryHolder.class, papersConfigsBeans);
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_select_pricing_manner:
                if ("点击选择".equals(tvArea.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择地区");
                } else {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_pricing_manner, R.layout.item_select_device_name, this, PricingMannerHolder.class, pricingMannerBean.getType());
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_select_tax_way:
                if ("点击选择".equals(tvArea.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择地区");
                } else {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_tax_way, R.layout.item_select_device_name, this, TaxWayHolder.class, taxWayBean.getType());
                    hyPopupWindow.showPopWindow();
                }
                break;
            // Besides the area check, the tax type popup is skipped without any message when the
            // loaded common info had no taxes config and taxTypeBean is therefore null.
            case R.id.ll_select_tax_types:
                if ("点击选择".equals(tvArea.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择地区");
                } else if (taxTypeBean != null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_tax_type, R.layout.item_select_device_name, this, TaxTypeHolder.class, taxTypeBean.getType());
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_select_quota_library:
                if ("点击选择".equals(tvArea.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择地区");
                } else {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_quota_library, R.layout.item_select_device_name, this, QuotaLirbraryHolder.class, quotaConfigsBeans);
                    hyPopupWindow.showPopWindow();
                }
                break;
            // Quota specialty options are taken from list at quotaPosition, which is set either
            // when a quota library is picked or when the option load matches the current library
            // label.
            case R.id.ll_select_quota_professional:
                if ("点击选择".equals(tvQuotaLibrary.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择定额库");
                } else {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_quota_professional, R.layout.item_select_device_name, this, QuotaProfessionalHolder.class, list.get(quotaPosition).getType());
                    hyPopupWindow.showPopWindow();
                }
                break;
        }
    }

    /**
     * Validates by label text only: any label still showing the placeholder fails with the same
     * toast. The seven common fields are always required. Then, for "定额计价", a "营业税" tax way also
     * needs a tax type. For "清单计价", both bill rows are required, plus the tax type when the tax
     * way is "营业税". Any other pricing label adds no checks. The single | evaluates every
     * comparison, which gives the same result as ||.
     */
    private boolean judge() {
        if ("点击选择".equals(tvArea.getText().toString()) | "点击选择".equals(tvIndustryType.getText().toString()) | "点击选择".equals(tvPricingManner.getText().toString()) | "点击选择".equals(tvTaxWay.getText().toString()) | "点击选择".equals(tvQuotaLibrary.getText().toString()) | "点击选择".equals(tvQuotaProfessional.getText().toString()) | "点击选择".equals(tvDataLibrary.getText().toString())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息");
            return false;
        }
        switch (tvPricingManner.getText().toString()) {
            case "定额计价":
                if ("营业税".equals(tvTaxWay.getText().toString()) && "点击选择".equals(tvTaxTypes.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请完整填写信息");
                    return false;
                }
                break;
            case "清单计价":
                if ("营业税".equals(tvTaxWay.getText().toString())) {
                    if ("点击选择".equals(tvTaxTypes.getText().toString()) | "点击选择".equals(tvBillLibrary.getText().toString()) | "点击选择".equals(tvBillProfessional.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请完整填写信息");
                        return false;
                    }
                } else {
                    if ("点击选择".equals(tvBillLibrary.getText().toString()) | "点击选择".equals(tvBillProfessional.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请完整填写信息");
                        return false;
                    }
                }

                break;
        }
        return true;
    }


    /**
     * Shared by the on-screen back icon and the hardware back hook. With arguments it pops the
     * stack; without them, it shows the project details screen directly.
     */
    private void moveback() {
        if (getArguments() != null) {
            FragmentFactory.backFragment(this);
        } else {
            FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());
        }
    }

    /**
     * 运营首页切换
     */
    private void indexSwitch() {
        // Looks up two function records by exact name in the local greenDAO store; unique()
        // returns null when no row matches.
        Function cost = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        Function projectSummarize = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目汇总")).unique();
        if (cost != null) {
            String name = cost.getFunctionName();
            if ("项目成本曲线图分析".equals(name)) {
                HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
                Bundle bundle = new Bundle();
                // HomeReplaceFragment gets type 3 when the "项目汇总" function exists and type 2 when
                // it does not, and always flag 2. The nested check on the function name repeats
                // what the query already matched.
                bundle.putInt("type", projectSummarize == null ? 2 : "项目汇总".equals(projectSummarize.getFunctionName()) ? 3 : 2);
                bundle.putInt("flag", 2);
                homeReplaceFragment.setArguments(bundle);
                FragmentFactory.startFragment(homeReplaceFragment, "HomeReplaceFragment");
            }
        }
    }

    @Override
    protected void setCodeBack() {
        // Hooks the activity's back handling so that hardware back follows the same route as the
        // back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }

    @Override
    public void onFailed(String erroeMsg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * The loading dialog is shown and cancelled on presenter request; the same dialog instance
     * from getDialog is used both times.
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
     * Rebuilds billList from scratch, one parsed specialty bean per bill config, so indexes line
     * up with billConfigsBeans. billPosition becomes the last config whose name equals the current
     * bill library label, and keeps its previous value when none matches. Example: configs named
     * A, B, C with label "B" give billPosition 1 and three beans. The industry options come from
     * element 0, so getIndustryType must be non-empty.
     */
    @Override
    public void dataArrived(GeneralConfigurationBean generalConfigurationBean) {
        String data = generalConfigurationBean.getIndustryType().get(0).getContentInfo();
        industryTypeBeans = (new Gson()).fromJson(data, IndustryTypeBean.class);
        areaInfosBeans = generalConfigurationBean.getAreaInfos();
        billConfigsBeans = generalConfigurationBean.getBillConfigs();
        billList.clear();
        for (int i = 0; i < billConfigsBeans.size(); i++) {
            if (billConfigsBeans.get(i).getName().equals(tvBillLibrary.getText().toString())) {
                billPosition = i;
            }
            String quotaData = generalConfigurationBean.getBillConfigs().get(i).getBillSpecial();
            BillProfessionalBean pooledProfessionalBean = (new Gson()).fromJson(quotaData, BillProfessionalBean.class);
            billList.add(pooledProfessionalBean);
        }

    }

    /**
     * Stores the area-dependent options. Pricing and tax way beans are always replaced, but
     * taxTypeBean is replaced only when a taxes config exists, so a value from an earlier area can
     * remain. Then list is rebuilt in step with quotaConfigsBeans, and quotaPosition is matched
     * against the quota library label the same way billPosition is in dataArrived.
     */
    @Override
    public void dataProjectCommonInfo(ProjectCommonInfoBean projectCommonInfoBean) {
        papersConfigsBeans = projectCommonInfoBean.getPapersConfigs();
        String billData = projectCommonInfoBean.getCommonConfigPricing().getContentInfo();
        pricingMannerBean = new Gson().fromJson(billData, PricingMannerBean.class);
        String data = projectCommonInfoBean.getCommonConfigTaxpaying().getContentInfo();
        taxWayBean = new Gson().fromJson(data, TaxWayBean.class);
        if (projectCommonInfoBean.getCommonConfigTaxes() != null) {
            String taxTypeData = projectCommonInfoBean.getCommonConfigTaxes().getContentInfo();
            taxTypeBean = new Gson().fromJson(taxTypeData, TaxTypeBean.class);
        }
        quotaConfigsBeans = projectCommonInfoBean.getQuotaConfigs();
        list.clear();
        for (int i = 0; i < quotaConfigsBeans.size(); i++) {
            if (quotaConfigsBeans.get(i).getName().equals(tvQuotaLibrary.getText().toString())) {
                quotaPosition = i;
            }
            String quotaData = projectCommonInfoBean.getQuotaConfigs().get(i).getQuotaSpecial();
            QuotaProfessionalBean quotaProfessionalBean = (new Gson()).fromJson(quotaData, QuotaProfessionalBean.class);
            list.add(quotaProfessionalBean);
        }

    }

    /**
     * Read by the presenter when it loads area-dependent options; it is null until a saved
     * configuration or an area pick sets it.
     */
    @Override
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * A status code of "1" means success. The industry type is then written onto the first User
     * row in the local database, which must exist, and WorkUpdateBean("success") is posted. A
     * "type" argument picks the screen to return to and also posts a second update event. Without
     * a type, a projectName goes to the project message list and a non-zero projectId goes to the
     * project details. Without arguments, the screen stays where it is.
     */
    @Override
    public void dataSave(BackData backData) {

        if ("1".equals(backData.getStatusCode())) {
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            user.setIndustryTypeCode(industryTypeId);
            user.setIndustryTypeName(industryTypeName);
            HongYouApplication.getDaoSession().getUserDao().update(user);
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            if (getArguments() != null) {
                if (getArguments().getString("type") != null) {
                    EventBus.getDefault().post(new WorkUpdateBean("GeneralConfigurationFragment"));
                    // Each known caller name maps to a fresh instance of its screen; several names
                    // lead to HomeReplaceFragment. An unlisted type name still posts the events
                    // but does not navigate.
                    if (getArguments().getString("type").equals("ProjectKanBanFragment")) {
                        FragmentFactory.showSpecialFragment(this, new HomeReplaceFragment());
                    } else if (getArguments().getString("type").equals("NowProjectFragment")) {
                        FragmentFactory.showSpecialFragment(this, new NowProjectFragment());
                    } else if (getArguments().getString("type").equals("HomePageOneFragment")) {
                        FragmentFactory.showSpecialFragment(this, new HomeReplaceFragment());
                    } else if (getArguments().getString("type").equals("WorkStateFragment")) {
                        FragmentFactory.showSpecialFragment(this, new HomeReplaceFragment());
                    } else if (getArguments().getString("type").equals("PooledAnalysisFragment")) {
                        FragmentFactory.showSpecialFragment(this, new PooledAnalysisFragment());
                    } else if (getArguments().getString("type").equals("SafetyCheckFragment")) {
                        FragmentFactory.showSpecialFragment(this, new SafetyCheckFragment());
                    } else if (getArguments().getString("type").equals("QualityCheckFragment")) {
                        FragmentFactory.showSpecialFragment(this, new QualityCheckFragment());
                    } else if (getArguments().getString("type").equals("AddPettyCashFragment")) {
                        FragmentFactory.showSpecialFragment(this, new AddPettyCashFragment());
                    } else if (getArguments().getString("type").equals("FinanceFragment")) {
                        FragmentFactory.showSpecialFragment(this, new FinanceFragment());
                    } else if (getArguments().getString("type").equals("PerformanceProFragment")) {
                        FragmentFactory.showSpecialFragment(this, new PerformanceProFragment());
                    } else if (getArguments().getString("type").equals("PerformanceManageFragment")) {
                        FragmentFactory.showSpecialFragment(this, new PerformanceManageFragment());
                    } else if (getArguments().getString("type").equals("BargainManagerFragment")) {
                        FragmentFactory.showSpecialFragment(this, new BargainManagerFragment());
                    } else if (getArguments().getString("type").equals("DataStatisticsFragment")) {
                        FragmentFactory.showSpecialFragment(this, new DataStatisticsFragment());
                    } else if (getArguments().getString("type").equals("InventoryStatisticsFragment")) {
                        FragmentFactory.showSpecialFragment(this, new InventoryStatisticsFragment());
                    } else if (getArguments().getString("type").equals("DataStatisticsManMachineFragment")) {
                        FragmentFactory.showSpecialFragment(this, new DataStatisticsManMachineFragment());
                    } else if (getArguments().getString("type").equals("DataStatisticsBillFragment")) {
                        FragmentFactory.showSpecialFragment(this, new DataStatisticsBillFragment());
                    } else if (getArguments().getString("type").equals("DataStatisticsProjectFragment")) {
                        FragmentFactory.showSpecialFragment(this, new DataStatisticsProjectFragment());
                    } else if (getArguments().getString("type").equals("BuildersDiaryListFragment")) {
                        FragmentFactory.showSpecialFragment(this, new BuildersDiaryListFragment());
                    } else if (getArguments().getString("type").equals("FastManagerFragment")) {
                        FragmentFactory.showSpecialFragment(this, new FastManagerFragment());
                    } else if (getArguments().getString("type").equals("BimListFragment")) {
                        FragmentFactory.showSpecialFragment(this, new BimListFragment());
                    } else if (getArguments().getString("type").equals("PeopleFragment")) {
                        FragmentFactory.showSpecialFragment(this, new PeopleFragment());
                    } else if (getArguments().getString("type").equals("SmartFragment")) {
                        FragmentFactory.showSpecialFragment(this, new SmartFragment());
                    } else if (getArguments().getString("type").equals("HomeFragment")) {
                        FragmentFactory.showSpecialFragment(this, new HomeFragment());
                    } else if (getArguments().getString("type").equals("HomeNoFuctionFragment")) {
                        FragmentFactory.showSpecialFragment(this, new HomeNoFuctionFragment());
                    }else if (getArguments().getString("type").equals("CarRecordListFragment")) {
                        FragmentFactory.showSpecialFragment(this, new CarRecordListFragment());
                    }else if(getArguments().getString("type").equals("WarningFragment")){
                        FragmentFactory.showSpecialFragment(this,new CarRecordListFragment());
                    }
                } else if (getArguments().getString("projectName") != null) {
                    FragmentFactory.showSpecialFragment(this, new NewProjectMessageListFragment());
                } else if (projectId != 0) {
                    FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());
                }
            }
        } else {
            ToastUtil.showToast(getActivity(), "保存失败");
        }

    }

    /**
     * Called by the presenter when it builds the save request, so the JSON reflects the id and
     * name fields at the moment of saving, not the labels.
     */
    @Override
    public String getJsonData() {
        return initjsonDatas();
    }

    /**
     * Fills every label and id and name pair from the saved configuration, where each code object
     * carries "value" as the id and "remark" as the text. keepWatching 0 means off and any other
     * number means on. Tax type is read only for "营业税", and bill fields only when the pricing is
     * not "定额计价", so those code objects may be absent otherwise.
     */
    @Override
    public void dataProjectCommonInfoDetails(ProjectCommonInfoByProjectIdBean byProjectIdBean) {
        tvArea.setText(byProjectIdBean.getAreaConfigCode().getRemark());
        tvIndustryType.setText(byProjectIdBean.getIndustryTypeCode().getRemark());
        tvPricingManner.setText(byProjectIdBean.getPricingCode().getRemark());
        tvTaxWay.setText(byProjectIdBean.getTaxCode().getRemark());
        tvQuotaLibrary.setText(byProjectIdBean.getQuotaConfigCode().getRemark());
        tvQuotaProfessional.setText(byProjectIdBean.getQuotaSpecialCode().getRemark());
        tvDataLibrary.setText(byProjectIdBean.getPapersConfigCode().getRemark());
        if(byProjectIdBean.getKeepWatching()==0){
            keepWatching=false;
            toggleButton.setChecked(false);
        }else {
            keepWatching=true;
            toggleButton.setChecked(true);
        }
        //营业税显示
        if ("营业税".equals(byProjectIdBean.getTaxCode().getRemark())) {
            rlTaxTypes.setVisibility(View.VISIBLE);
            tvTaxTypes.setText(byProjectIdBean.getTaxTypeCode().getRemark());
            taxTypeId = byProjectIdBean.getTaxTypeCode().getValue();
            taxTypeName = byProjectIdBean.getTaxTypeCode().getRemark();
            tvTaxTypes.setTextColor(getResources().getColor(R.color.color_1777cb));
        } else {
            rlTaxTypes.setVisibility(View.GONE);
        }
        //清单计价显示
        if ("定额计价".equals(byProjectIdBean.getPricingCode().getRemark())) {
            rlBillLibrary.setVisibility(View.GONE);
            rlBillProfessional.setVisibility(View.GONE);
        } else {
            rlBillLibrary.setVisibility(View.VISIBLE);
            rlBillProfessional.setVisibility(View.VISIBLE);
            tvBillLibrary.setText(byProjectIdBean.getBillCode().getRemark());
            tvBillProfessional.setText(byProjectIdBean.getBillSpecialCode().getRemark());
            billLibraryId = byProjectIdBean.getBillCode().getValue();
            billProfessionalId = byProjectIdBean.getBillSpecialCode().getValue();
            billLibraryName = byProjectIdBean.getBillCode().getRemark();
            billProfessionalName = byProjectIdBean.getBillSpecialCode().getRemark();
            tvBillLibrary.setTextColor(getResources().getColor(R.color.color_1777cb));
            tvBillProfessional.setTextColor(getResources().getColor(R.color.color_1777cb));
        }
//        赋值
        areaCode = byProjectIdBean.getAreaConfigCode().getValue();
        industryTypeId = byProjectIdBean.getIndustryTypeCode().getValue();
        pricingMannerId = byProjectIdBean.getPricingCode().getValue();
        taxWayId = byProjectIdBean.getTaxCode().getValue();
        quotaLibraryId = byProjectIdBean.getQuotaConfigCode().getValue();
        quotaProfessionalId = byProjectIdBean.getQuotaSpecialCode().getValue();
        dataLibraryId = byProjectIdBean.getPapersConfigCode().getValue();
        areaName = byProjectIdBean.getAreaConfigCode().getRemark();
        industryTypeName = byProjectIdBean.getIndustryTypeCode().getRemark();
        pricingMannerName = byProjectIdBean.getPricingCode().getRemark();
        taxWayName = byProjectIdBean.getTaxCode().getRemark();
        quotaLibraryName = byProjectIdBean.getQuotaConfigCode().getRemark();
        quotaProfessionalName = byProjectIdBean.getQuotaSpecialCode().getRemark();
        dataLibraryName = byProjectIdBean.getPapersConfigCode().getRemark();
        tvArea.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvIndustryType.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvDataLibrary.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvPricingManner.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvTaxWay.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvQuotaLibrary.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvQuotaProfessional.setTextColor(getResources().getColor(R.color.color_1777cb));

        // Once an area is known, the area-dependent option lists are loaded at once, so the gated
        // popups work without the user picking the area again.
        if (!"点击选择".equals(tvArea.getText().toString())) {
            presenter.getProjectCommonInfo();
        }
    }

    /**
     * Both branches produce the same decimal text of projectId, for example 42 gives "42", and "0"
     * when no project id was supplied.
     */
    @Override
    public String getPorjectId() {
        return getArguments() != null ? projectId + "" : "" + projectId;
    }

    /**
     * Stores the server's current industry choice. The fields copied here are the ones
     * initjsonDatas sends in the industryTypeCode entry, and the same object is later edited in
     * place by the type-change event.
     */
    @Override
    public void dataArrived1(GeneralConfigurationChoseTypeBean generalConfigurationBean) {
        generalConfigurationType = generalConfigurationBean.getBody();
        industryTypeId = generalConfigurationType.getValue();
        industryTypeName = generalConfigurationType.getRemark();
        ownValues = generalConfigurationType.getOwnValues();
        ownRemarks = generalConfigurationType.getOwnRemarks();
    }

    /**
     * On status "1", the id of the new project replaces projectId before getProjectCommonInfoSave.
     * Because initjsonDatas reads projectId at that point, the configuration is saved against the
     * project just created.
     */
    @Override
    public void addRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            projectId = bean.getProjectId();
            presenter.getProjectCommonInfoSave();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    /**
     * The getters from here to getArea return the argument values captured in init unchanged, for
     * the presenter's new-project request, and each returns null when its argument was not
     * supplied.
     */
    @Override
    public String getProjectName() {
        return projectName;
    }

    @Override
    public String getProjectJudgeCode() {
        return projectJudgeCode;
    }

    @Override
    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Always null from this screen.
     */
    @Override
    public String getItemId() {
        return null;
    }

    @Override
    public String getProjectState() {
        return projectState;
    }

    @Override
    public String getProjectStartState() {
        return projectUseState;
    }

    @Override
    public String getDepartment() {
        return departId;
    }

    @Override
    public String getParedictStartTime() {
        return yujiStartTime;
    }

    @Override
    public String getParedictEndTime() {
        return yujiEndTime;
    }

    @Override
    public String getProjectBidMoney() {
        return bidMoney;
    }

    @Override
    public String getShigongTeam() {
        return shigongTeam;
    }

    @Override
    public String getBuildTeam() {
        return buildTeam;
    }

    @Override
    public String getDesignTeam() {
        return desginTeam;
    }

    @Override
    public String getJianliTeam() {
        return jianliTeam;
    }

    @Override
    public String getKanCeTeam() {
        return kanceTeam;
    }

    @Override
    public String getOwnerPhone() {
        return ownerPhone;
    }

    @Override
    public String getProjectManager() {
        return projectManager;
    }

    @Override
    public String getShengChanManager() {
        return shengchanManager;
    }

    @Override
    public String getTotalManager() {
        return totalManager;
    }

    @Override
    public String getArea() {
        return area;
    }

    /**
     * Converts the switch state to the numeric flag the save request uses: 1 when on, 0 when off.
     */
    @Override
    public int getKeepWatching() {
        return keepWatching?1:0;
    }

    /**
     * Builds a JSON array of setting entries. Each entry holds codeName, value, remark, projectId
     * and tenantId, and the industry entry also carries ownValues and ownRemarks. The branch is
     * picked from the stored pricing and tax names: quota pricing with "营业税" yields 8 entries,
     * quota pricing with another tax way yields 7, bill pricing with another tax way yields 9, and
     * every remaining case yields 10.
     */
    public String initjsonDatas() {
        JSONArray jsonArray = new JSONArray();
        // Quota pricing with "营业税": includes taxTypeCode but no bill entries. The single &
        // evaluates both comparisons.
        if ("定额计价".equals(pricingMannerName) & "营业税".equals(taxWayName)) {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("codeName", "areaConfigCode");
                jsonObject1.put("value", areaCode);
                jsonObject1.put("remark", areaName);
                jsonObject1.put("projectId", projectId);
                // tenantId is read from the first User row in the local database for every entry,
                // so that table must hold at least one row when saving.
                jsonObject1.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject1);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("codeName", "industryTypeCode");
                jsonObject2.put("value", industryTypeId);
                jsonObject2.put("remark", industryTypeName);
                jsonObject2.put("ownValues", ownValues);
                jsonObject2.put("ownRemarks", ownRemarks);
                jsonObject2.put("projectId", projectId);
                jsonObject2.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject2);
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("codeName", "pricingCode");
                jsonObject3.put("value", pricingMannerId);
                jsonObject3.put("remark", pricingMannerName);
                jsonObject3.put("projectId", projectId);
                jsonObject3.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject3);
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("codeName", "taxCode");
                jsonObject4.put("value", taxWayId);
                jsonObject4.put("remark", taxWayName);
                jsonObject4.put("projectId", projectId);
                jsonObject4.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject4);
                JSONObject jsonObject5 = new JSONObject();
                jsonObject5.put("codeName", "taxTypeCode");
                jsonObject5.put("value", taxTypeId);
                jsonObject5.put("remark", taxTypeName);
                jsonObject5.put("projectId", projectId);
                jsonObject5.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject5);
                JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put("codeName", "quotaConfigCode");
                jsonObject6.put("value", quotaLibraryId);
                jsonObject6.put("remark", quotaLibraryName);
                jsonObject6.put("projectId", projectId);
                jsonObject6.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject6);
                JSONObject jsonObject7 = new JSONObject();
                jsonObject7.put("codeName", "quotaSpecialCode");
                jsonObject7.put("value", quotaProfessionalId);
                jsonObject7.put("remark", quotaProfessionalName);
                jsonObject7.put("projectId", projectId);
                jsonObject7.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject7);
                JSONObject jsonObject8 = new JSONObject();
                jsonObject8.put("codeName", "papersConfigCode");
                jsonObject8.put("value", dataLibraryId);
                jsonObject8.put("remark", dataLibraryName);
                jsonObject8.put("projectId", projectId);
                jsonObject8.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("定额计价".equals(pricingMannerName) & !"营业税".equals(taxWayName)) {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("codeName", "areaConfigCode");
                jsonObject1.put("value", areaCode);
                jsonObject1.put("remark", areaName);
                jsonObject1.put("projectId", projectId);
                jsonObject1.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject1);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("codeName", "industryTypeCode");
                jsonObject2.put("value", industryTypeId);
                jsonObject2.put("remark", industryTypeName);
                jsonObject2.put("ownValues", ownValues);
                jsonObject2.put("ownRemarks", ownRemarks);
                jsonObject2.put("projectId", projectId);
                jsonObject2.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject2);
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("codeName", "pricingCode");
                jsonObject3.put("value", pricingMannerId);
                jsonObject3.put("remark", pricingMannerName);
                jsonObject3.put("projectId", projectId);
                jsonObject3.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject3);
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("codeName", "taxCode");
                jsonObject4.put("value", taxWayId);
                jsonObject4.put("remark", taxWayName);
                jsonObject4.put("projectId", projectId);
                jsonObject4.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject4);
                JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put("codeName", "quotaConfigCode");
                jsonObject6.put("value", quotaLibraryId);
                jsonObject6.put("remark", quotaLibraryName);
                jsonObject6.put("projectId", projectId);
                jsonObject6.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject6);
                JSONObject jsonObject7 = new JSONObject();
                jsonObject7.put("codeName", "quotaSpecialCode");
                jsonObject7.put("value", quotaProfessionalId);
                jsonObject7.put("remark", quotaProfessionalName);
                jsonObject7.put("projectId", projectId);
                jsonObject7.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject7);
                JSONObject jsonObject8 = new JSONObject();
                jsonObject8.put("codeName", "papersConfigCode");
                jsonObject8.put("value", dataLibraryId);
                jsonObject8.put("remark", dataLibraryName);
                jsonObject8.put("projectId", projectId);
                jsonObject8.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("清单计价".equals(pricingMannerName) & !"营业税".equals(taxWayName)) {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("codeName", "areaConfigCode");
                jsonObject1.put("value", areaCode);
                jsonObject1.put("remark", areaName);
                jsonObject1.put("projectId", projectId);
                jsonObject1.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject1);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("codeName", "industryTypeCode");
                jsonObject2.put("value", industryTypeId);
                jsonObject2.put("remark", industryTypeName);
                jsonObject2.put("ownValues", ownValues);
                jsonObject2.put("ownRemarks", ownRemarks);
                jsonObject2.put("projectId", projectId);
                jsonObject2.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject2);
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("codeName", "pricingCode");
                jsonObject3.put("value", pricingMannerId);
                jsonObject3.put("remark", pricingMannerName);
                jsonObject3.put("projectId", projectId);
                jsonObject3.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject3);
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("codeName", "taxCode");
                jsonObject4.put("value", taxWayId);
                jsonObject4.put("remark", taxWayName);
                jsonObject4.put("projectId", projectId);
                jsonObject4.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject4);
                JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put("codeName", "quotaConfigCode");
                jsonObject6.put("value", quotaLibraryId);
                jsonObject6.put("remark", quotaLibraryName);
                jsonObject6.put("projectId", projectId);
                jsonObject6.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject6);
                JSONObject jsonObject7 = new JSONObject();
                jsonObject7.put("codeName", "quotaSpecialCode");
                jsonObject7.put("value", quotaProfessionalId);
                jsonObject7.put("remark", quotaProfessionalName);
                jsonObject7.put("projectId", projectId);
                jsonObject7.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject7);
                JSONObject jsonObject8 = new JSONObject();
                jsonObject8.put("codeName", "papersConfigCode");
                jsonObject8.put("value", dataLibraryId);
                jsonObject8.put("remark", dataLibraryName);
                jsonObject8.put("projectId", projectId);
                jsonObject8.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject8);
                JSONObject jsonObject9 = new JSONObject();
                jsonObject9.put("codeName", "billCode");
                jsonObject9.put("value", billLibraryId);
                jsonObject9.put("remark", billLibraryName);
                jsonObject9.put("projectId", projectId);
                jsonObject9.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject9);
                JSONObject jsonObject10 = new JSONObject();
                jsonObject10.put("codeName", "billSpecialCode");
                jsonObject10.put("value", billProfessionalId);
                jsonObject10.put("remark", billProfessionalName);
                jsonObject10.put("projectId", projectId);
                jsonObject10.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("codeName", "areaConfigCode");
                jsonObject1.put("value", areaCode);
                jsonObject1.put("remark", areaName);
                jsonObject1.put("projectId", projectId);
                jsonObject1.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject1);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("codeName", "industryTypeCode");
                jsonObject2.put("value", industryTypeId);
                jsonObject2.put("remark", industryTypeName);
                jsonObject2.put("ownValues", ownValues);
                jsonObject2.put("ownRemarks", ownRemarks);
                jsonObject2.put("projectId", projectId);
                jsonObject2.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject2);
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("codeName", "pricingCode");
                jsonObject3.put("value", pricingMannerId);
                jsonObject3.put("remark", pricingMannerName);
                jsonObject3.put("projectId", projectId);
                jsonObject3.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject3);
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("codeName", "taxCode");
                jsonObject4.put("value", taxWayId);
                jsonObject4.put("remark", taxWayName);
                jsonObject4.put("projectId", projectId);
                jsonObject4.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject4);
                JSONObject jsonObject5 = new JSONObject();
                jsonObject5.put("codeName", "taxTypeCode");
                jsonObject5.put("value", taxTypeId);
                jsonObject5.put("remark", taxTypeName);
                jsonObject5.put("projectId", projectId);
                jsonObject5.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject5);
                JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put("codeName", "quotaConfigCode");
                jsonObject6.put("value", quotaLibraryId);
                jsonObject6.put("remark", quotaLibraryName);
                jsonObject6.put("projectId", projectId);
                jsonObject6.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject6);
                JSONObject jsonObject7 = new JSONObject();
                jsonObject7.put("codeName", "quotaSpecialCode");
                jsonObject7.put("value", quotaProfessionalId);
                jsonObject7.put("remark", quotaProfessionalName);
                jsonObject7.put("projectId", projectId);
                jsonObject7.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject7);
                JSONObject jsonObject8 = new JSONObject();
                jsonObject8.put("codeName", "papersConfigCode");
                jsonObject8.put("value", dataLibraryId);
                jsonObject8.put("remark", dataLibraryName);
                jsonObject8.put("projectId", projectId);
                jsonObject8.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject8);
                JSONObject jsonObject9 = new JSONObject();
                jsonObject9.put("codeName", "billCode");
                jsonObject9.put("value", billLibraryId);
                jsonObject9.put("remark", billLibraryName);
                jsonObject9.put("projectId", projectId);
                jsonObject9.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject9);
                JSONObject jsonObject10 = new JSONObject();
                jsonObject10.put("codeName", "billSpecialCode");
                jsonObject10.put("value", billProfessionalId);
                jsonObject10.put("remark", billProfessionalName);
                jsonObject10.put("projectId", projectId);
                jsonObject10.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
                jsonArray.put(jsonObject10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Serialized as a JSON array string; the entry order follows the put calls above.
        return jsonArray.toString();
    }

    /**
     * The type number tells which setting was picked: 11 area, 12 bill library, 13 bill specialty,
     * 14 data library, 15 pricing manner, 16 tax way, 17 tax type, 18 quota library, 19 quota
     * specialty. code and name fill the id and name pair, and post is parsed as the list index for
     * the two library types. The popup is dismissed after any type, including unknown ones.
     */
    @Override
    public void onItemClicked(int type, String code, String name, String position, String post) {
        switch (type) {
            case 11:
                // Picking a different area resets all eight area-dependent selections: labels back
                // to the placeholder in grey, ids and names to empty strings. Re-picking the same
                // area keeps them. Industry type and the watch switch are not area-dependent and
                // are left alone. Either way the new area's options are reloaded.
                if (!TextUtils.isEmpty(tvArea.getText().toString()) & !name.equals(tvArea.getText().toString())) {
                    tvBillLibrary.setText("点击选择");
                    tvBillProfessional.setText("点击选择");
                    tvDataLibrary.setText("点击选择");
                    tvPricingManner.setText("点击选择");
                    tvTaxWay.setText("点击选择");
                    tvTaxTypes.setText("点击选择");
                    tvQuotaLibrary.setText("点击选择");
                    tvQuotaProfessional.setText("点击选择");
                    tvBillLibrary.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    tvBillProfessional.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    tvDataLibrary.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    tvPricingManner.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    tvTaxWay.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    tvTaxTypes.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    tvQuotaLibrary.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    tvQuotaProfessional.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    billLibraryId = "";
                    billLibraryName = "";
                    billProfessionalId = "";
                    billProfessionalName = "";
                    dataLibraryId = "";
                    dataLibraryName = "";
                    pricingMannerId = "";
                    pricingMannerName = "";
                    taxWayId = "";
                    taxWayName = "";
                    taxTypeId = "";
                    taxTypeName = "";
                    quotaLibraryId = "";
                    quotaLibraryName = "";
                    quotaProfessionalId = "";
                    quotaProfessionalName = "";
                }
                areaCode = code;
                areaName = name;
                tvArea.setText(name);
                tvArea.setTextColor(getResources().getColor(R.color.color_1777cb));
                // The reload refills the pricing, tax, quota and data library options for the new
                // areaCode through dataProjectCommonInfo.
                presenter.getProjectCommonInfo();
                break;
            case 12:
                // A different bill library clears only the bill specialty, since specialties
                // belong to a library. post must be a numeric string, or Integer.parseInt throws
                // NumberFormatException; it becomes billPosition, the index of the next specialty
                // popup.
                if (!TextUtils.isEmpty(tvBillLibrary.getText().toString()) & !name.equals(tvBillLibrary.getText().toString())) {
                    tvBillProfessional.setText("点击选择");
                    tvBillProfessional.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    billProfessionalId = "";
                    billProfessionalName = "";
                }
                billLibraryId = code;
                billPosition = Integer.parseInt(post);
                billLibraryName = name;
                tvBillLibrary.setText(name);
                tvBillLibrary.setTextColor(getResources().getColor(R.color.color_1777cb));
                break;
            case 13:
                billProfessionalId = code;
                billProfessionalName = name;
                tvBillProfessional.setText(name);
                tvBillProfessional.setTextColor(getResources().getColor(R.color.color_1777cb));
                break;
            case 14:
                dataLibraryId = code;
                dataLibraryName = name;
                tvDataLibrary.setText(name);
                tvDataLibrary.setTextColor(getResources().getColor(R.color.color_1777cb));
                break;
            // Switching pricing only shows or hides the bill rows; bill ids already chosen are
            // kept and are sent only when initjsonDatas takes a bill branch.
            case 15:
                pricingMannerId = code;
                pricingMannerName = name;
                tvPricingManner.setText(name);
                tvPricingManner.setTextColor(getResources().getColor(R.color.color_1777cb));
                if ("定额计价".equals(name)) {
                    rlBillLibrary.setVisibility(View.GONE);
                    rlBillProfessional.setVisibility(View.GONE);
                } else {
                    rlBillLibrary.setVisibility(View.VISIBLE);
                    rlBillProfessional.setVisibility(View.VISIBLE);
                }
                break;
            // The tax type row appears only for "营业税". Choosing another tax way hides the row but
            // keeps taxTypeId, which judge and initjsonDatas then ignore for non-business-tax
            // combinations.
            case 16:
                taxWayId = code;
                taxWayName = name;
                tvTaxWay.setText(name);
                tvTaxWay.setTextColor(getResources().getColor(R.color.color_1777cb));
                if ("营业税".equals(name)) {
                    rlTaxTypes.setVisibility(View.VISIBLE);
                } else {
                    rlTaxTypes.setVisibility(View.GONE);
                }
                break;
            case 17:
                taxTypeId = code;
                taxTypeName = name;
                tvTaxTypes.setText(name);
                tvTaxTypes.setTextColor(getResources().getColor(R.color.color_1777cb));
                break;
            // Same pattern as the bill library: a different quota library clears the quota
            // specialty, and post is parsed into quotaPosition for the next specialty popup.
            case 18:
                if (!TextUtils.isEmpty(tvQuotaLibrary.getText().toString()) & !name.equals(tvQuotaLibrary.getText().toString())) {
                    tvQuotaProfessional.setText("点击选择");
                    tvQuotaProfessional.setTextColor(getResources().getColor(R.color.color_b2b2b2));
                    quotaProfessionalId = "";
                    quotaProfessionalName = "";
                }
                quotaLibraryId = code;
                quotaPosition = Integer.parseInt(post);
                quotaLibraryName = name;
                tvQuotaLibrary.setText(name);
                tvQuotaLibrary.setTextColor(getResources().getColor(R.color.color_1777cb));
                break;
            case 19:
                quotaProfessionalId = code;
                quotaProfessionalName = name;
                tvQuotaProfessional.setText(name);
                tvQuotaProfessional.setTextColor(getResources().getColor(R.color.color_1777cb));
                break;
        }
        // Dismisses the popup that click showed; hyPopupWindow is set before any popup can call
        // back here.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Unregisters from EventBus after the parent teardown, matching the register call in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the industry type chosen on the type screen. The event's name is the id, title the
     * label, projectName the ownValues and projectId the ownRemarks. The values are copied into
     * generalConfigurationType as well, so reopening the type screen shows this choice. Events of
     * other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("updateType")) {
            tvIndustryType.setText(event.getTitle());
            tvIndustryType.setTextColor(getResources().getColor(R.color.color_1777cb));
            industryTypeId = event.getName();
            industryTypeName = event.getTitle();
            ownValues = event.getProjectName();
            ownRemarks = event.getProjectId();
            generalConfigurationType.setValue(industryTypeId);
            generalConfigurationType.setRemark(industryTypeName);
            generalConfigurationType.setOwnValues(ownValues);
            generalConfigurationType.setOwnRemarks(ownRemarks);
        }
    }


}
