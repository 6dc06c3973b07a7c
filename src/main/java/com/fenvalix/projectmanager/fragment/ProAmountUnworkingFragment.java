/*
 * Collects and submits a sign-out record of completed work quantity for one project and one bill
 * item, using a form that the presenter partly fills from an existing sign-in record. On startup,
 * init takes the project and bill either from the fragment arguments or from the first stored
 * User, and it starts location tracking. The presenter answers through the View callbacks (project
 * list, bill list, detail record, server time), and each answer writes into the shared fields
 * proName, qingDanId, mDayOrNight and the coordinates. Pressing commit runs isValide, then asks
 * the presenter for server time, and only when that arrives does onServerTimeArrived call sign.
 * The presenter reads the form back through the getter methods.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QinDanGongChengLiangUnworkingHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DayOrNightListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.FindDetailedSignedQingDanRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SignedQingDanRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ProAmountUnWorkingSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProAmountUnworkingSignConstruct;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DayOrNightPopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * 量(未施工)
 */

public class ProAmountUnworkingFragment extends BaseFragment
        implements ProAmountUnworkingSignConstruct.View, SignSuccessOrFailedListener,
        PopUpItemClickedListener, DayOrNightListener, OnLocationArrivedListener, SelectZhuanghaoListener {
    private static final String TAG = "TAG";

    //返回按钮
    private ImageView ivBack;
    private TextView tvTitle;

    //更多按钮
    private ImageView ivIconSet;
    //位置信息
    private ImageView ivLocation;

    //签退信息
    private ImageView ivEndStack;
    //施工日期
    private TextView tvWorkingTime;
    private TextView tvWorkingStartTimeContent;

    //施工工班
    private TextView tvEndWorkingTime;
    private TextView tvEndWorkingTimeContent;

    //签退桩号布局
    private RelativeLayout rlEndStack;

    private EditText tvUnitPrice;
    //负责人
    private TextView tvFunctionary;
    private TextView tvFunctionaryContent;
    //地点
    private TextView tvPlace;
    private TextView tvPlaceContent;
    private ImageView ivPlace;

    //项目名称
    private TextView tvProName;
    private TextView tvProNameContent;
    private ImageView ivProName;

    //清单项目名称
    private AlignTextView qingDanConstant;
    private TextView tvItemContent;
    private ImageView ivItem;

    //单位
    private TextView tvUnit;
    private TextView tvUnitContent;

    //施工起始位置
    private AlignTextView startStack;
    private TextView etOnset;

    //施工完成位置
    private TextView tvFinishStake;
    private TextView tvFinishStakeContent;

    //虚拟量
    private TextView tvVirtual;
    private TextView etVirtual;
    //完成量
    private TextView tvAmountDone;
    private EditText etAmountDone;

    //提交按钮
    private Button btCommit;
    //箭头回退
    private RelativeLayout rl_back;

    //工作描述内容
    private EditText explainEt;
    //自上而下结构的弹出菜单
    private HYPopupWindow hyPopupWindow;

    //选择桩号的接口
    private SelectZhuangHaoUtils stackUtils;
    private SignSuccessOrFailed utils;

    private DayOrNightPopupWindow popupWindow;
    //白天和晚上的标识
    private int mDayOrNight = -1;
    //项目名称Id
    private String proName;
    //清单项目名称Id
    private String qingDanId;
    // 经纬度以及地址
    private double latitude, longtitude;
    private RelativeLayout llTitle;
    private String address;
    /**
     * Set only when an existing signed record arrives, otherwise it stays 0.
     */
    private int signOutId;

    @Override
    protected BasePresenter createPresenter() {
        return new ProAmountUnWorkingSignPresenter();
    }

    @Override
    protected void setListeners() {
        // Every registered view routes to click(View) through this fragment, so a new clickable
        // view needs both a listener here and a case there.
        ivProName.setOnClickListener(this);
        ivItem.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        llTitle = rootView.findViewById(R.id.ll_pro_amount_un_worked_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        ivIconSet = rootView.findViewById(R.id.iv_icon_set);
        ivLocation = rootView.findViewById(R.id.iv_location);
        ivEndStack = rootView.findViewById(R.id.iv_end_stack);
        tvUnitPrice = rootView.findViewById(R.id.et_unit_prix_show);
        //施工日期
        tvWorkingTime = rootView.findViewById(R.id.tv_working_time);
        tvWorkingStartTimeContent = rootView.findViewById(R.id.tv_working_start_time_content);
        //施工班组
        tvEndWorkingTime = rootView.findViewById(R.id.tv_end_working_time);
        tvEndWorkingTimeContent = rootView.findViewById(R.id.tv_end_working_time_content);

        //签退信息布局
        rlEndStack = rootView.findViewById(R.id.rl_end_stack);
        //负责人
        tvFunctionary = rootView.findViewById(R.id.tv_functionary);
        tvFunctionaryContent = rootView.findViewById(R.id.tv_functionary_content);
        //地点
        tvPlace = rootView.findViewById(R.id.tv_place);
        tvPlaceContent = rootView.findViewById(R.id.tv_place_content);
        ivPlace = rootView.findViewById(R.id.iv_location);

        //项目名称
        tvProName = rootView.findViewById(R.id.tv_pro_name);
        tvProNameContent = rootView.findViewById(R.id.tv_pro_name_content);
        ivProName = rootView.findViewById(R.id.iv_pro_name);

        //清单项目名称
        qingDanConstant = rootView.findViewById(R.id.tv_item);
        tvItemContent = rootView.findViewById(R.id.tv_item_content);
        ivItem = rootView.findViewById(R.id.iv_item);

        //单位
        tvUnit = rootView.findViewById(R.id.tv_unit);
        tvUnitContent = rootView.findViewById(R.id.tv_unit_content);

        //施工起始位置
        startStack = rootView.findViewById(R.id.tv_onset);
        etOnset = rootView.findViewById(R.id.et_onset);

        //施工截止位置
        tvFinishStake = rootView.findViewById(R.id.tv_finish_stake);
        tvFinishStakeContent = rootView.findViewById(R.id.tv_finish_stake_content);

        //虚拟量
        tvVirtual = rootView.findViewById(R.id.tv_virtual);
        etVirtual = rootView.findViewById(R.id.et_virtual);

        //完成量
        tvAmountDone = rootView.findViewById(R.id.tv_amount_done);
        etAmountDone = rootView.findViewById(R.id.et_amount_done);

        //提交按钮
        btCommit = rootView.findViewById(R.id.bt_commit);
        explainEt = rootView.findViewById(R.id.et_explain);
        rl_back = rootView.findViewById(R.id.rl_back);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pro_amount_un_working;
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.pro_amount_unwoking));
        //注册事件通知
        EventBus.getDefault().register(this);
        // The location service is started on every init; the coordinates then reach this fragment
        // through onEventMainThread.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        //签退桩号选择初始化
        stackUtils = new SelectZhuangHaoUtils();
        stackUtils.setListener(this);
        //签到或签退是否成功初始化
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        popupWindow = new DayOrNightPopupWindow();
        popupWindow.setListener(this);
        tvFunctionaryContent.setText(SPTool.getString("USER_NAME", ""));
        //项目名称的Id
        if (getArguments() != null) {
            tvProNameContent.setText(getArguments().getString("projectName"));
            proName = getArguments().getString("projectNameId");
            //清单Id
            qingDanId = getArguments().getString("billId");
            tvItemContent.setText(getArguments().getString("billName"));
            ((ProAmountUnWorkingSignPresenter) mPresenter).getWhetherSigned(qingDanId);
        } else {
            //查询数据库拿到项目名称
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
            proName = String.valueOf(user.getDefaultProjectId());
            tvProNameContent.setText(user.getDefaultProjectName());
        }
    }

    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // Overwrites the coordinates and address, and mirrors the address into the place field
        // that getSignExitPlace reads.
        latitude = event.getLati();
        longtitude = event.getLongti();
        address = event.getAddress();
        tvPlaceContent.setText(address);
    }

    @Override
    protected void setCodeBack() {
        // Makes MainActivity send hardware back presses to moveBack; onHiddenChanged repeats this
        // so the handler is reclaimed when the fragment becomes visible again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                moveBack();
                break;
            case R.id.iv_location:
                //跳转到地址信息获取界面
                LocationFragment locationFragment = new LocationFragment();
                // Setting this fragment as listener makes the picked location return through
                // onLocationArrived.
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 6);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_pro_name:
                ((ProAmountUnWorkingSignPresenter) mPresenter).getProName();
                break;
            case R.id.iv_end_stack:
                //获取桩号
                stackUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_item:
                //清单项目名称的获取
                //先判断项目名称是否为空，为空不能进行清单名称查询
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }
                ((ProAmountUnWorkingSignPresenter) mPresenter).getQingDanName(proName);
                break;
            case R.id.bt_commit:
                //签到功能
                if (isValide()) {
                    //获取服务器时间
                    ((ProAmountUnWorkingSignPresenter) mPresenter).getServerTime();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Checks run in order and only the first failure is reported, e.g. with a project chosen but
     * the amount empty and the start label reading "起始桩号" with no end stake, only "请填写结束桩号" is
     * shown.
     */
    private boolean isValide() {
        boolean result = false;
        if (!StringUtil.isValid(getProName())) {
            onFailed("请选择项目名称");
        } else if (!StringUtil.isValid(getEndStakeNum()) && !startStack.getText().toString().contains("施工")) {
            onFailed("请填写结束桩号");
        } else if (!StringUtil.isValid(getFinishedAmount())) {
            onFailed("请填写完成量");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * When arguments exist, only flag 1 navigates and any other flag leaves the screen as is;
     * without arguments it goes to MessageFragment.
     */
    private void moveBack() {
        //该fragment 是从哪个fragment过来的 就回到哪个之前
        if (getArguments() != null) {
            if (getArguments().getInt("flag") == 1) {
                indexSwitch();
            }

        } else {
            FragmentFactory.startFragment(MessageFragment.class);
        }
    }

    /**
     * Chooses the return screen from stored Function rows looked up by name: without the
     * cost-curve row it opens WorkStateFragment with tag 1; with it, HomeReplaceFragment gets type
     * 3 if the summary row also exists, otherwise 2.
     */
    private void indexSwitch() {
        Function projectCost = HongYouApplication.getDaoSession()
                .getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        Function wholeProject = HongYouApplication.getDaoSession()
                .getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("项目汇总")).unique();
        if (projectCost == null) {
            WorkStateFragment workStateFragment = new WorkStateFragment();
            Bundle bundles = new Bundle();
            bundles.putInt("tag", 1);
            // getArguments is non-null here because moveBack calls this only inside its non-null
            // branch.
            bundles.putInt("flag", getArguments().getInt("flag"));
            workStateFragment.setArguments(bundles);
            FragmentFactory.startFragment(workStateFragment, "WorkStateFragment");
        } else {
            String name = projectCost.getFunctionName();
            if ("项目成本曲线图分析".equals(name)) {
                HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", wholeProject == null || !"项目汇总".equals(wholeProject.getFunctionName()) ? 2 : 3);
                bundle.putInt("flag", getArguments().getInt("flag"));
                homeReplaceFragment.setArguments(bundle);
                FragmentFactory.startFragment(homeReplaceFragment, "HomeReplaceFragment");
            }
        }
    }


    @Override
    public void signSucceed() {
        utils.SignSuccess(getActivity());
    }

    @Override
    //拿到服务器的所有项目条目
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proLists) {
        // The selected project comes back through onItemClicked with the project holder's dialog
        // type.
        hyPopupWindow = new HYPopupWindow(getActivity(),
                R.layout.dialog_select_project_name, R.layout.item_project_msg,
                this, PopupSelectProjectNameHolder.class, proLists);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onQingDanListArrived(List<SignedQingDanRes.BodyBean.ListsBean> qingDanLists) {
        // The label text set by adaptViewsByPro decides both the popup title and the empty-list
        // message, so the label and these checks must stay in step.
        String type = qingDanConstant.getText().toString();
        if (qingDanLists != null && qingDanLists.size() > 0) {
            hyPopupWindow = new HYPopupWindow(getActivity(),
                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                    this, QinDanGongChengLiangUnworkingHolder.class, qingDanLists);
            // In quota mode the title is replaced and init() is called again before the params are
            // injected and the popup is shown.
            if (type.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            // Passes the project id to the popup; the bill chosen returns through onItemClicked.
            hyPopupWindow.injectParams(proName, "", 0);
            hyPopupWindow.showPopWindow();
        } else {
            // Null and empty lists both land here; a label containing "清单" gives the bill message,
            // and any other label gives the quota message.
            if (type.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }

        }
    }

    @Override
    public String getStartWorkTime() {
        //工班开始时间
        return tvWorkingStartTimeContent.getText().toString();
    }

    @Override
    public String getOffWorkTime() {
        // When the stored "time" value is 1, the current device time replaces the server time that
        // onServerTimeArrived put into the end-time field.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : tvEndWorkingTimeContent.getText().toString();
    }

    @Override
    public int getExitFunctionary() {
        // Returns -1 when no user id is stored.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getSignExitPlace() {
        // Reads the text view, so an address picked in LocationFragment or pushed by an event both
        // show up here.
        return tvPlaceContent.getText().toString();
    }


    @Override
    //项目名称Id
    public String getProName() {
        return proName;
    }

    @Override
    public String getDetailListName() {
        return qingDanId;
    }

    @Override
    public String getUnitName() {
        return tvUnitContent.getText().toString();
    }

    @Override
    public String getOnsetStakeNum() {
        return etOnset.getText().toString();
    }

    @Override
    public String getEndStakeNum() {
        return tvFinishStakeContent.getText().toString();
    }

    @Override
    public String getEstimationAmount() {
        return etVirtual.getText().toString();
    }

    @Override
    public String getFinishedAmount() {
        return etAmountDone.getText().toString();
    }


    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongtitude() {
        return longtitude;
    }

    @Override
    public String getAddress() {
        // Returns the stored address field, which stays null until a location arrives, whereas
        // getSignExitPlace reads the displayed text.
        return address;
    }

    @Override
    public String getUnitPrice() {
        return tvUnitPrice.getText().toString();
    }

    @Override
    public String getExPlain() {
        return explainEt.getText().toString();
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
    public void onServerTimeArrived(String time) {
        // The field must be written before sign runs, because getOffWorkTime reads it back during
        // signing unless the "time" setting is 1.
        tvEndWorkingTimeContent.setText(time);
        ((ProAmountUnWorkingSignPresenter) mPresenter).sign(mDayOrNight);
    }

    public int getSignOutId() {
        return signOutId;
    }

    @Override
    public void onDetailInfoArrived(FindDetailedSignedQingDanRes.BodyBean.EngineerSignedBean info) {
        // A null record means the bill is not yet signed, so the day/night popup opens and its
        // choice arrives in onDayOrNightSelected; otherwise the form is filled from the record.
        if (info == null) {
            popupWindow.showDayOrNight(getActivity(), 6);
        } else {
            // 清单Id赋值
            qingDanId = String.valueOf(info.getId());
            signOutId = info.getId();
            //签到日期
            String signeddate = info.getSigneddate();
            tvWorkingStartTimeContent.setText(signeddate);
            //虚拟量
            String planquanty = info.getPlanquanty();
            etVirtual.setText(planquanty);
            // Taking the shift flag from the record means no popup is shown, and this value goes
            // straight to sign.
            mDayOrNight = info.getSignedflag();
            //单位
            String unit = info.getUnit();
            tvUnitContent.setText(unit);
            //开始桩号
            String startpilenum = info.getStartpilenum();
            etOnset.setText(startpilenum);
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Sets the two labels and the end-stake row from the project's codes, e.g. pricing "2" with
     * type "4" gives "定额项", a hidden end-stake row and "施工部位"; pricing null with type "3" gives
     * "清单项", a visible row and "起始桩号".
     */
    private void adaptViewsByPro(String pricingType, String proType) {

        if (pricingType != null && "2".equals(pricingType)) {
            //有定额模式获取定额
            qingDanConstant.setAlingText("定额项");
        } else {
            qingDanConstant.setAlingText("清单项");
        }
        boolean isSelectStartNum;
        // Only type codes 1, 4, 5 and 6 switch to the construction-part mode; a null or any other
        // code keeps stake mode.
        if (proType != null && ("1".equals(proType) || "4".equals(proType) || "5".equals(proType) || "6".equals(proType))) {
            isSelectStartNum = true;
        } else {
            isSelectStartNum = false;
        }
        if (isSelectStartNum) {
            rlEndStack.setVisibility(View.GONE);
            startStack.setAlingText("施工部位");
        } else {
            rlEndStack.setVisibility(View.VISIBLE);
            startStack.setAlingText("起始桩号");
        }
    }

    @Override
    public void onItemClicked(int dialogType, String id, String name, String pricingType, String proType) {
        // Dialog type 2 comes from the project popup and 4 from the bill popup; other types only
        // close the popup.
        switch (dialogType) {
            case 2:
                //更换项目名称时清除数据
                if (!id.equals(proName)) {
                    adaptViewsByPro(pricingType, proType);
                    qingDanId = "";
                    tvItemContent.setText("");
                    //项目名称为id
                    proName = id;
                    tvProNameContent.setText(name);
                    //清空其他
                    tvUnitContent.setText("");
                    etOnset.setText("");
                    etVirtual.setText("");
                    tvWorkingStartTimeContent.setText("");

                }
                break;
            case 4:
                qingDanId = id;
                tvItemContent.setText(name);
                ((ProAmountUnWorkingSignPresenter) mPresenter).getWhetherSigned(id);
                break;
            default:
                break;

        }
        // Runs for every dialog type; hyPopupWindow is the popup last built by proNamesArrived or
        // onQingDanListArrived.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String name) {
        tvUnitContent.setText(name);
    }

    @Override
    public void onDayOrNightSelected(int dayOrNight) {
        // Stored only; it takes effect when onServerTimeArrived calls sign.
        mDayOrNight = dayOrNight;
    }

    @Override
    public void onLocationArrived(int flag, double latitude1, double longitude, String countryName) {
        // The flag argument is ignored; address, coordinates and displayed place are all
        // overwritten together.
        tvPlaceContent.setText(countryName);
        latitude = latitude1;
        longtitude = longitude;
        address = countryName;
    }

    @Override
    public void onItemClick() {
        // This listener callback leaves the screen by the same route as the back button.
        moveBack();
    }

    @Override
    public void setStartString(String stake) {

    }

    @Override
    public void setEndString(String stake) {
        // Receives the end stake chosen in stackUtils.showEndZhuanghao; isValide and
        // getEndStakeNum read this text view.
        tvFinishStakeContent.setText(stake);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
