/*
 * Runs the worker sign-out screen, from loading the open sign-in record to submitting the sign-out
 * and printing a receipt. init fills the worker's identity from the arguments, either as a
 * comma-separated scan string or as separate bundle values. It reads the signer and default
 * project from the first stored User, then asks the presenter for server time. dataserverTime
 * measures the phone-to-server clock gap and requests the sign-in record, which dataArrivedMessage
 * shows. The sign button runs judge and then one of two presenter calls, and the presenter pulls
 * its inputs back through the getters. Pickers, location events and Bluetooth print callbacks all
 * write into the same shared fields.
 */
package com.fenvalix.projectmanager.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.NewSignSuccessOrFailedListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.GongRenOffWorkSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.GongRenOffWorkSignContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintWorkDayRecordTicket;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Signcache;
import www.hy.com.User;

/**
 * 工人下班签到界面
 */

public class GongRenOffWorkSignFragment extends BaseFragment implements GongRenOffWorkSignContract.View, PopUpItemClickedListener,
        SelectZhuanghaoListener, NewSignSuccessOrFailedListener, OnLocationArrivedListener
        , SelectPlacePointListener, ConnectPrinterListener {
    /**
     * Several getters read these views' current text instead of a stored field, for example
     * getStartStack, getName, contractCode and getTypeName, so whatever is on screen is what gets
     * sent.
     */
    private TextView signTimeTv, gongRenNameTv, signOutTimeTv, signPersonTv, signAddressTv, signOutAddressTv, signTypeTv, projectNameTv,
            qingdanNameTv, startZhuanghaoTv, endZhuanghaoTv;
    /**
     * alreadyWorkEt is copied into mAlreadyNumber only when the sign button is pressed, while
     * moneyEt is read live by getTotalMoney and by judge for type 1.
     */
    private EditText alreadyWorkEt, moneyEt, explainEt;
    private Button sign;
    private ImageView selectSignTypeIv, selectQingdanNameIv, selectProjectNameIv, endZhuanghaoIv, ivLocation;
    private RelativeLayout qingdanRl, moneyRl, rlEndStack, startZhuanghaoll, rl_back;
    private LinearLayout alreadyNumberll;
    private GongRenOffWorkSignPresenter presenter;
    private SignSuccessOrFailed utils;
    private ImageView back;
    /**
     * Values the presenter pulls through the getters. mServerTime holds the raw server body text,
     * which dataserverTime parses with the yyyy-MM-dd HH:mm:ss pattern.
     */
    private String mProjectId, mQingDanId, mBanZuId, mBackId, mAlreadyNumber, mEndZhuanghao, mServerTime, mMoney, mSignTypeName,
            mWorkType, mExPlain;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    /**
     * Phone clock text taken when the server time arrived, in yyyy-MM-dd HH:mm:ss. It is used as
     * the sign-out time when the clock gap is within the limit.
     */
    private String date;
    /**
     * Stays null until dataArrivedMessage stores the sign-in record. While it is null, the sign
     * button calls rengongSign instead of rengongOffWorkSign.
     */
    private RenGongOffWorkMessage.BodyBean.ProjectMemberSignedBean project;
    private TextView lineQingdan, lineEndZhuanghao,
            lineMoney, lineAlreadtNumber, explainTv, title;
    @BindView(R.id.tv_gongzhong_show)
    TextView tvGongzhongShow;
    /**
     * time is the absolute phone-to-server gap in whole minutes, set by dataserverTime. times is
     * the 15-minute limit up to which the phone clock is trusted, so a gap of exactly 15 still
     * counts as within it.
     */
    private long time, times = 15;
    /**
     * Entry point passed in the arguments for the scan cases. moveBack compares it with
     * "WorkBenchFragment".
     */
    private String from;
    /**
     * One popup field is shared by the project picker and the bill picker. onItemClicked dismisses
     * whichever popup is current.
     */
    private HYPopupWindow hyPopupWindow;
    private TextView contractCodeTv;
    private TextView lineStartZhuanghao;
    /**
     * 扫完用户二维码后，二维码中的工人信息
     */
    private String gongrenMessage;
    Unbinder unbinder;
    private AlignTextView qingDanConstant;
    private AlignTextView startStack;
    private TextView startStackStar;
    private double latitude, longtitude;
    private String address;
    /**
     * Filled by dataArrived with the receipt's text fields and handed to the ticket print job in
     * uploadTicketData.
     */
    private HashMap<String, String> printerMap;
    /**
     * 二维码和小票所需服务器编号
     */
    private String workSignNumber;
    private String startZhuanghao;
    private String mSignedflag;
    /**
     * Stays 0 unless the arguments carry a non-empty buildDepartName, in which case init sets it
     * to 1. getThinFat returns it.
     */
    private int thinFat = 0;
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.tv_line9)
    TextView tvLine9;
    private RadioButton rbDay;
    private RadioButton rbNight;
    private RelativeLayout rl_night_day;
    private TextView mustSignType;
    private TextView mustProjectName;
    private TextView mustQingdanName;
    /**
     * The labels in dataArrivedMessage tie "0" to 按天计算 and "1" to 按件计算. For "2", getQingDanId and
     * getEndZhuanghao return "", and onItemClicked ignores bill picks.
     */
    private String mSignedTypeId;
    /**
     * Both start from the stored User. The buildDepartName arguments, dataArrivedMessage and every
     * popup pick can overwrite them.
     */
    private String industryType;
    private String pricingCode;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so this fragment can call the sign-out-specific presenter
        // methods. The base class receives the same instance.
        presenter = new GongRenOffWorkSignPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each view reports to this fragment, and click(View) dispatches on the view id.
        sign.setOnClickListener(this);
        selectSignTypeIv.setOnClickListener(this);
        selectQingdanNameIv.setOnClickListener(this);
        selectProjectNameIv.setOnClickListener(this);
        endZhuanghaoIv.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // setListeners and init dereference these fields without null checks, so they rely on this
        // lookup having run first.
        isShowNavigation(false);
        // The title view id comes from the io.rong.imkit resource class, not from the app's own R.
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        qingDanConstant = (AlignTextView) rootView.findViewById(R.id.tv_qingdan_name);
        startStack = (AlignTextView) rootView.findViewById(R.id.tv_start_zhuanghao);
        lineQingdan = (TextView) rootView.findViewById(R.id.tv_line10);
        lineStartZhuanghao = (TextView) rootView.findViewById(R.id.tv_line11);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        lineEndZhuanghao = (TextView) rootView.findViewById(R.id.tv_line12);
        lineAlreadtNumber = (TextView) rootView.findViewById(R.id.tv_line13);
        lineMoney = (TextView) rootView.findViewById(R.id.tv_line14);
        explainTv = (TextView) rootView.findViewById(R.id.tv_explain);
        back = (ImageView) rootView.findViewById(R.id.iv_back);
        endZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);
        selectProjectNameIv = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        selectSignTypeIv = (ImageView) rootView.findViewById(R.id.iv_select_sign_type);
        selectQingdanNameIv = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        signTimeTv = (TextView) rootView.findViewById(R.id.tv_sign_time_show);
        gongRenNameTv = (TextView) rootView.findViewById(R.id.tv_gongren_name_show);
        signOutTimeTv = (TextView) rootView.findViewById(R.id.tv_sign_offwork_time_show);
        signPersonTv = (TextView) rootView.findViewById(R.id.tv_sign_leading_person_show);
        signAddressTv = (TextView) rootView.findViewById(R.id.tv_sign_work_address_show);
        signOutAddressTv = (TextView) rootView.findViewById(R.id.tv_sign_address_show);
        signTypeTv = (TextView) rootView.findViewById(R.id.tv_sign_type_show);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_end_zhuanghao_show);
        alreadyWorkEt = (EditText) rootView.findViewById(R.id.et_already_number);
        moneyEt = (EditText) rootView.findViewById(R.id.et_money);
        explainEt = (EditText) rootView.findViewById(R.id.et_explain);
        sign = (Button) rootView.findViewById(R.id.btn_sure_sign);
        rlEndStack = (RelativeLayout) rootView.findViewById(R.id.rl_end_zhuanghao);
        moneyRl = (RelativeLayout) rootView.findViewById(R.id.rl_money);
        qingdanRl = (RelativeLayout) rootView.findViewById(R.id.rl_qingdan_name);
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        alreadyNumberll = (LinearLayout) rootView.findViewById(R.id.ll_aready_number);
        startZhuanghaoll = (RelativeLayout) rootView.findViewById(R.id.ll_start_zhuanghao);
        mustSignType = (TextView) rootView.findViewById(R.id.tv_sign_typ_must);
        mustProjectName = (TextView) rootView.findViewById(R.id.tv_project_name_must);
        mustQingdanName = (TextView) rootView.findViewById(R.id.tv_qingdan_name_must);
        contractCodeTv = (TextView) rootView.findViewById(R.id.tv_contract_code_show);
        startStackStar = (TextView) rootView.findViewById(R.id.start_stack_star);
        rbDay = (RadioButton) rootView.findViewById(R.id.rb_day);
        rbNight = (RadioButton) rootView.findViewById(R.id.rb_night);
        rl_night_day = (RelativeLayout) rootView.findViewById(R.id.rl_night_day);


    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_gongren_off_work_sign;
    }

    @Override
    protected void init() {
        // utils shows the success and failure dialogs, and its listener callbacks (onBillClick,
        // onConfirmClick) come back to this fragment.
        title.setText("下班签到");
        utils = new SignSuccessOrFailed();
        utils.setNewListener(this);
        // Registered here and unregistered in onDestroy. The three @Subscribe handlers receive
        // location, work-update and printer events.
        EventBus.getDefault().register(this);
        // Starts the location service, whose results arrive as LocationEvent in onEventMainThread.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        printerMap = new HashMap<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // There are three identity sources. A name of QRCode or QRCode_ws means a scan string,
            // any other name means separate bundle values, and no name also means a scan string.
            if (arguments.getString("name") != null) {//判断是点击班组列表 还是 扫描签到二维码（或扫机）
                if (arguments.getString("name").equals("QRCode") | arguments.getString("name").equals("QRCode_ws")) {
                    from = getArguments().getString("from");//点击扫描二维码进入该界面，判断入口，是从工作台，还是主页，因为返回时，结束扫界面，需要返回至入口
                    gongrenMessage = arguments.getString("result");//获取到二维码中工人的信息，依次为，班组人员表Id,姓名，工日费单价，工种名称，合同编码
                    // split with limit -1 keeps trailing empty fields, and indexes 1 to 5 are
                    // read, so the string needs at least six fields. For example,
                    // "a,12,N,300,null,C1" gives id 12, name N, unit price 300, an empty work type
                    // and contract C1.
                    String[] splite1 = gongrenMessage.split(",", -1);
                    gongRenNameTv.setText(splite1[2]);//工人名称
                    mBanZuId = splite1[1];//班组人员表ID
                    mMoney = splite1[3];//工日费单价
                    moneyEt.setText(mMoney);
                    // The literal text "null" in the work-type slot is treated as no work type.
                    if (splite1[4].equals("null")) {
                        mWorkType = "";
                    } else {
                        mWorkType = splite1[4];//工种
                    }
                    tvGongzhongShow.setText(mWorkType);
                    contractCodeTv.setText(splite1[5]);//合同编号
                } else {
                    // Bundle.getInt returns 0 when the key is absent, so a missing id becomes "0".
                    mBanZuId = String.valueOf(arguments.getInt("id"));//班组人员ID
                    gongRenNameTv.setText(arguments.getString("name"));//工人名字
                    mMoney = arguments.getString("dayMoney");//工日费单价
                    mWorkType = arguments.getString("workType");
                    // A missing work type is stored as an empty string, so getWorkType never
                    // returns null from this branch.
                    if (mWorkType != null) {
                        tvGongzhongShow.setText(mWorkType);
                    } else {
                        mWorkType = "";
                        tvGongzhongShow.setText("");
                    }
                    moneyEt.setText(mMoney);
                    if (arguments.getString("contractCode") != null) {
                        contractCodeTv.setText(arguments.getString("contractCode"));
                    }
                }
            } else {
                // Same parsing as the scan branch above. Index 0 is not read.
                gongrenMessage = arguments.getString("result");//获取到二维码中工人的信息，依次为，班组人员表Id,姓名，工日费单价，工种名称，合同编码
                String[] splite1 = gongrenMessage.split(",", -1);
                gongRenNameTv.setText(splite1[2]);//工人名称
                mBanZuId = splite1[1];//班组人员表ID
                mMoney = splite1[3];//工日费单价
                moneyEt.setText(mMoney);
                if (splite1[4].equals("null")) {
                    mWorkType = "";
                } else {
                    mWorkType = splite1[4];//工种
                }
                tvGongzhongShow.setText(mWorkType);
                contractCodeTv.setText(splite1[5]);//合同编号
            }
        }
        // Takes the first row of the local User table, so at least one stored user is required
        // here and on the next query.
        signPersonTv.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());//签到人名字

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        // The user's default project fills the screen first. The buildDepartName arguments,
        // dataArrivedMessage or a project pick can replace it.
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();

        // With a buildDepartName, the project and bill rows are hidden. Project id, bill id,
        // pricing and industry codes then come from the arguments, and getSeverTime always uses
        // server time.
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {

            thinFat = 1;
            rlPro.setVisibility(View.GONE);
            tvLine9.setVisibility(View.GONE);
            qingdanRl.setVisibility(View.GONE);
            lineQingdan.setVisibility(View.GONE);
            mProjectId = String.valueOf(getArguments().getInt("mProId"));
            pricingCode = getArguments().getString("pricingCode");
            industryType = getArguments().getString("industryType");
            mQingDanId = String.valueOf(getArguments().getInt("buildDepartId"));

        }
        //获取到当前系统时间
        presenter.servertime();
    }

    /**
     * 接收传来的签到地址、经纬度
     */
    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // Writes the same fields as onLocationArrived, so whichever source reports last supplies
        // the coordinates and address that are sent.
        latitude = event.getLati();
        longtitude = event.getLongti();
        address = event.getAddress();
        signOutAddressTv.setText(address);
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same navigation as the on-screen back row.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_sure_sign:
                // Read at press time, because judge and getActualNumber use the field and not the
                // edit text.
                mAlreadyNumber = alreadyWorkEt.getText().toString();
                if (judge()) {
                    // A stored sign-in record means a sign-out; without one, a fresh sign is sent
                    // instead.
                    if (project == null) {
                        presenter.rengongSign();
                    } else {
                        presenter.rengongOffWorkSign();
                    }
                }
                break;
            case R.id.iv_location:
                // Opens the manual location picker, which reports back through onLocationArrived.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            //选择项目
            case R.id.iv_select_project_name:
                presenter.selectProjectName();
                break;
            //选择清单名称
            case R.id.iv_select_qingdan_name:
                // The sign type must be set before the project name is checked, and only emptiness
                // of each is tested.
                if (TextUtils.isEmpty(mSignedTypeId)) {
                    ToastUtil.showToast(getActivity(), "请先选择签到类型");
                } else {
                    if (projectNameTv.getText().toString().equals("")) {
                        ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    } else {
                        presenter.selectQingdanName();
                    }
                }
                break;
            //结束桩号
            case R.id.iv_select_start_zhuanghao:
                // 施工部位 (the special industries' row): its place picker, whose pick setPlacePoint takes
                if ("施工部位:".equals(startStack.getText().toString())) {
                    SelectProjectPointUtils pointUtils = new SelectProjectPointUtils();
                    pointUtils.setListener(this);
                    pointUtils.showPlacePoint(getActivity());
                    break;
                }
                // This local utils shadows the SignSuccessOrFailed field inside this case. The
                // picked stack number comes back through setEndString.
                SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
                utils.setListener(this);
                utils.showEndZhuanghao(getActivity());
                break;
            case R.id.rl_back:
                moveBack();
                break;
            default:

                break;
        }
    }

    private void moveBack() {
        // Navigation depends on the arguments. No name or QRCode pops this fragment. A
        // WorkBenchFragment entry opens WorkStateFragment, QRCode_ws goes home, and anything else
        // pops.
        if (getArguments().getString("name") != null) {
            if (getArguments().getString("name").equals("QRCode")) {
                FragmentFactory.backFragment(this);
            } else {
                if ("WorkBenchFragment".equals(from)) {
                    // Rebuilds the work-state screen, forwarding from, flag and principalId from
                    // this fragment's own arguments.
                    WorkStateFragment workStateFragment = new WorkStateFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    bundle.putInt("flag", getArguments().getInt("flag"));
                    bundle.putInt("principalId", getArguments().getInt("principalId"));
                    workStateFragment.setArguments(bundle);
                    FragmentFactory.startFragment(workStateFragment, "WorkStateFragment");
                } else {
                    if (getArguments().getString("name").equals("QRCode_ws")) {
                        indexSwitch();
                    } else {
                        FragmentFactory.backFragment(this);
                    }
                }
            }
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    private void indexSwitch() {
        // Opens the home screen, forwarding flag, isPretermission and principalId from this
        // fragment's arguments.
        HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
        Bundle bundleType = new Bundle();
        bundleType.putInt("flag", getArguments().getInt("flag"));
        bundleType.putBoolean("isPretermission", getArguments().getBoolean("isPretermission"));
        bundleType.putInt("principalId", getArguments().getInt("principalId"));
        homeReplaceFragment.setArguments(bundleType);
        FragmentFactory.startFragment(homeReplaceFragment, "HomeReplaceFragment");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs the back-key handler each time this fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {
        // Loading dialog shown while a presenter request runs, and cancelled by hideLoading.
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
    public boolean isConstructionSite() {
        // Pricing code "2" is the same test adaptViewsByPro uses to label the bill row 定额项 instead
        // of 清单项.
        if (pricingCode != null && "2".equals(pricingCode)) return true;
        return false;
    }

    /**
     * 自动填入视图
     */
    private void fillViews(Signcache signcache) {
        // Copies a cached sign into the form. The bill and end stack are applied only for the 按天计算
        // and 按件计算 type names, and other names keep the previous values.
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        String qingDanId = signcache.getQingDanId();
        String qingDanName = signcache.getQingDanName();
        String endStack = signcache.getEndStack();
        String workTypeName = signcache.getWorkTypeName();
        String workTypeId = signcache.getWorkTypeId();
        signTypeTv.setText(workTypeName);
        mSignTypeName = workTypeName;
        mSignedTypeId = workTypeId;
        projectNameTv.setText(proTureName);
        mProjectId = proId;

        if ("按天计算".equals(workTypeName) || "按件计算".equals(workTypeName)) {
            qingdanNameTv.setText(qingDanName);
            mQingDanId = qingDanId;
            endZhuanghaoTv.setText(endStack);
            mEndZhuanghao = endStack;
        }
    }

    @Override
    public void dataArrivedMessage(RenGongOffWorkMessage data) {
        // The record supplies sign-in time, address, type, project, bill, start stack and remark
        // for display.
        RenGongOffWorkMessage.BodyBean.ProjectMemberSignedBean memberSigned = data.getBody().getProjectMemberSigned();
        project = memberSigned;
        // Hides the day/night row and the required-field markers. getSignedflag still reads rbDay,
        // so its checked state is still sent.
        rl_night_day.setVisibility(View.GONE);
        mustSignType.setVisibility(View.GONE);
        mustProjectName.setVisibility(View.GONE);
        mustQingdanName.setVisibility(View.GONE);
        signTimeTv.setText(memberSigned.getSigneddate());//签到时间
        signAddressTv.setText(memberSigned.getSignedaddress());//签到地点
        mSignedTypeId = String.valueOf(memberSigned.getSignedtype());
        // Types other than "0" and "1" leave the type label and mSignTypeName unchanged, so
        // showOrGone then changes nothing.
        switch (mSignedTypeId) {
            case "0":
                signTypeTv.setText("按天计算");
                mSignTypeName = "按天计算";
                // Per-day signs preset one workday. showOrGone repeats this at the end of the
                // method.
                alreadyWorkEt.setText("1");
                mAlreadyNumber = "1";
                break;
            case "1":
                signTypeTv.setText("按件计算");
                mSignTypeName = "按件计算";
                break;
        }

        projectNameTv.setText(memberSigned.getProjectName());//项目名称
        qingdanNameTv.setText(memberSigned.getBillname());//清单名称
        startZhuanghaoTv.setText(memberSigned.getStartpilenum());
        explainEt.setText(memberSigned.getRemark());
        // The record id is later used by the sign-out request, getMainId and the QR payload.
        mBackId = String.valueOf(memberSigned.getId());

        startZhuanghao = memberSigned.getStartpilenum();

        // The record's codes replace those from the User or the arguments before the labels are
        // adapted.
        pricingCode = data.getPricingCode();
        industryType = data.getIndustryTypeCode();
        adaptViewsByPro(pricingCode, industryType);

        showOrGone();
    }

    @Override
    public void onProPointArrived(RenGongOffWorkMessage proPoint) {
    }

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // The chosen project comes back through onItemClicked with type 2.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The current bill-row label, set by adaptViewsByPro, decides whether messages speak of 清单
        // or 定额.
        String viewText = qingDanConstant.getText().toString();
        qingdanNameDatas = list;
        if (list.size() == 0) {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        } else {
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, qingdanNameDatas);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            // The bill popup receives the project id, the sign time from getSeverTime and a fixed
            // 1.
            hyPopupWindow.injectParams(mProjectId, getSeverTime(), 1);
            hyPopupWindow.showPopWindow();

        }
    }

    /**
     * 1.获取系统当前时间
     * 2.计算系统时间和服务器时间的时差
     */
    @Override
    public void dataserverTime(ServerTime serverTime) throws ParseException {
        // Integer division truncates toward zero before abs. Phone 10:20:30 against server
        // 10:05:00 gives 930000 ms, or 15 minutes, which is within the limit. Phone 10:00:00
        // against server 10:16:00 gives -16, or 16, which is over it.
        mServerTime = serverTime.getBody();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Phone time is taken after the response arrives, so request latency is counted into the
        // gap.
        date = sDateFormat.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(sDateFormat.parse(mServerTime));
        long time1 = cal.getTimeInMillis();   // 服务器的时间
        cal.setTime(sDateFormat.parse(date));
        long time2 = cal.getTimeInMillis();   // 手机的时间
        time = Math.abs((time2 - time1) / (1000 * 60)); //时间差的绝对值（以分钟统计）

        // A snapshot only. getExPlain reads the edit text live, so this field is not what gets
        // sent.
        mExPlain = explainEt.getText().toString();
        // The record is requested only after the clock gap is known, because getSeverTime depends
        // on time and date.
        presenter.rengongOffWorkMessage();
    }

    @Override
    public void dataWorkSignSuccess(RengGongSign rengGongSign) {
        // Only status 1 updates the screen. Any other status leaves the button enabled.
        if (rengGongSign.getStatusCode() == 1) {
            // Shows the phone time when the gap is within the limit and no buildDepartName was
            // given, otherwise the server time. Unlike getSeverTime, the SPTool time flag is not
            // consulted here.
            if (time <= times && TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                signOutTimeTv.setText(date);
            } else {
                signOutTimeTv.setText(mServerTime);
            }
            utils.NewSignSuccess(getActivity());
            // Greys out and disables the button so the same sign cannot be sent twice from this
            // screen.
            sign.setBackgroundResource(R.color.grgray);
            sign.setEnabled(false);
        }

    }

    @Override
    public void dataOffWorkSignSuccess(RenGongOffWorkSign offWorkSign) {
        // Status 10004 shows the failure dialog. Other codes other than 1 show nothing, and the
        // button stays enabled for another try.
        if (offWorkSign.getStatusCode() == 1) {
            // Other subscribers receive the "update" event. This fragment's own WorkUpdateBean
            // handler reacts only to "show_SignSuccessOrFailed", so it ignores this post.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            sign.setBackgroundResource(R.color.grgray);
            sign.setEnabled(false);
            if (time <= times && TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                signOutTimeTv.setText(date);
            } else {
                signOutTimeTv.setText(mServerTime);
            }
            utils.NewSignSuccess(getActivity());
        } else if (offWorkSign.getStatusCode() == 10004) {
            utils.SignOffWorkerFailed(getActivity());
        }


    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getQingDanId() {
        // Type "2" always sends an empty bill id, whatever was picked.
        if ("2".equals(mSignedTypeId)) {
            return "";
        }
        return mQingDanId;
    }

    @Override
    public String getBanZuId() {
        return mBanZuId;
    }

    @Override
    public String getBackId() {
        return mBackId;
    }

    @Override
    public String getSignedType() {
        return mSignedTypeId;
    }

    @Override
    public String getActualNumber() {
        // Only per-day signs send a workday count; every other type sends "".
        if ("0".equals(mSignedTypeId)) {
            return mAlreadyNumber;
        }
        return "";
    }

    @Override
    public String getSignedflag() {
        // A checked day button gives "0". Anything else, including neither button checked, gives
        // "1".
        if (rbDay.isChecked()) {
            mSignedflag = "0";
        } else {
            mSignedflag = "1";
        }
        return mSignedflag;
    }


    @Override
    public String getSeverTime() {

        // Priority order: a buildDepartName entry always uses server time. Otherwise an SPTool
        // "time" value of 1 uses DateCalculator's current time, and otherwise the phone time is
        // used if the gap is 15 minutes or less.
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            return mServerTime;
        } else {
            if (SPTool.getInt("time", -1) == 1) {
                return DateCalculator.getSpecificCurrentTime();
            } else {
                return time <= times ? date : mServerTime;
            }
        }
    }

    @Override
    public String getEndZhuanghao() {
        // Type "2" sends an empty end stack, even when setPlacePoint stored a place in
        // mEndZhuanghao.
        if ("2".equals(mSignedTypeId)) {
            return "";
        }
        return mEndZhuanghao;
    }

    @Override
    public String getExPlain() {
        return explainEt.getText().toString();
    }

    @Override
    public String getMoney() {
        // The unit price taken from the scan string or the bundle. getTotalMoney instead reads the
        // edit text, which starts with this same value.
        return mMoney;
    }

    @Override
    public String getTotalMoney() {
        return moneyEt.getText().toString();
    }


    @Override
    public boolean isSpecialIndustryTypeCode() {
        // The same four industry codes are tested in judge and adaptViewsByPro, so any change has
        // to be made in all three places.
        if (industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)))
            return true;
        return false;
    }

    @Override
    public String getTypeName() {
        return signTypeTv.getText().toString();
    }

    @Override
    public String getProTrueName() {
        return projectNameTv.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return qingdanNameTv.getText().toString();
    }

    @Override
    public double getLatitude() {
        // 0.0 until a location event or a manual pick arrives, and getAddress stays null until
        // then.
        return latitude;
    }

    @Override
    public double getLongtitude() {
        return longtitude;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * 得到工种
     */
    @Override
    public String getWorkType() {
        return mWorkType;
    }

    /**
     * 开始桩号
     */
    @Override
    public String getStartStack() {
        return startZhuanghaoTv.getText().toString();
    }

    @Override
    public String contractCode() {
        return contractCodeTv.getText().toString();
    }

    @Override
    public String getName() {
        return gongRenNameTv.getText().toString();
    }

    @Override
    public int getThinFat() {
        return thinFat;
    }

    @Override
    public String getZhang() {
        // Returns "" when the argument is missing or empty, never null. getIndustry behaves the
        // same way.
        return !TextUtils.isEmpty(getArguments().getString("zhang")) ? getArguments().getString("zhang") : "";
    }

    @Override
    public String getIndustry() {
        return !TextUtils.isEmpty(getArguments().getString("industry")) ? getArguments().getString("industry") : "";
    }

    @Override
    public void onFailed(String msg) {
        // Presenter failures surface only as a toast through toastException.
        toastException(msg);
    }

    /**
     * Only types 0 and 1 are validated. Any other type passes. A null mSignedTypeId is switched
     * on as an empty string, because switching on a null String throws. In the shown flow it is
     * set by dataArrivedMessage.
     */
    private boolean judge() {
        // Special industry codes waive the end-stack requirement. For example, type "0" with
        // industry "4", no end stack and a workday of "1" passes.
        boolean isSpecialType = false;
        if (industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)))
            isSpecialType = true;

        switch (mSignedTypeId == null ? "" : mSignedTypeId) {
            case "0":
                // For type "0" with industry "2" and no end stack, the check stops at the 请选择结束桩号
                // toast and nothing is sent.
                if (TextUtils.isEmpty(mEndZhuanghao) && !isSpecialType) {
                    ToastUtil.showToast(getActivity(), "请选择结束桩号");
                    return false;
                } else {
                    if (TextUtils.isEmpty(mAlreadyNumber)) {
                        ToastUtil.showToast(getActivity(), "请输入工日");
                        return false;
                    }

                }
                break;
            case "1":
                if (TextUtils.isEmpty(mEndZhuanghao) && !isSpecialType) {
                    ToastUtil.showToast(getActivity(), "请选择结束桩号");
                    return false;
                } else {
                    // The amount check reads the edit text, so clearing the prefilled unit price
                    // blocks the submit.
                    if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入金额");
                        return false;
                    }
                }
                break;
        }

        return true;
    }

    /**
     * 根据是否为建筑工地或者养护项目切换 清单和定额
     */
    private void adaptViewsByPro(String pricingCode, String industryType) {
        // These label strings also act as state. The click handler compares the start-row text
        // with "施工部位:", and dataBack looks for 清单 or 定额 in the bill label.
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }

        boolean isSpecialIndustryTypeCode = false;
        if (industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)))
            isSpecialIndustryTypeCode = true;

        // Special industries turn the start row into a construction-part picker and hide the
        // end-stack row. The start row stays visible in both branches.
        if (isSpecialIndustryTypeCode) {
            startStack.setAlingText("施工部位:");
            startStackStar.setVisibility(View.VISIBLE);
            lineStartZhuanghao.setVisibility(View.VISIBLE);
            rlEndStack.setVisibility(View.GONE);
            lineEndZhuanghao.setVisibility(View.GONE);
        } else {
            startStack.setAlingText("起始桩号:");
            lineStartZhuanghao.setVisibility(View.VISIBLE);
            rlEndStack.setVisibility(View.VISIBLE);
            lineEndZhuanghao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // The codes are overwritten for every pick type, including bill picks.
        this.pricingCode = pricingCode;
        this.industryType = industryType;
        switch (type) {
            case 2:
                //工人下班，相同项目ID时，不重置视图
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                } else {
                    // For a different project, the layout is re-adapted unless the type label
                    // reads 零星工作. The bill is cleared, so a new one must be chosen for that
                    // project.
                    if (!"零星工作".equals(signTypeTv.getText().toString())) {
                        adaptViewsByPro(pricingCode, industryType);
                    }
                    mProjectId = id;
                    projectNameTv.setText(content);
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                }
                break;
            case 3:
                // Bill picks are ignored for type "2", which keeps mQingDanId unchanged.
                if (!"2".equals(mSignedTypeId)) {
                    mQingDanId = id;
                    qingdanNameTv.setText(content);
                }
                break;
            default:
                break;
        }
        // Runs for every pick type, closing whichever popup opened this callback.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    public void showOrGone() {
        // A null type name leaves every row as laid out. Names other than the two handled ones are
        // also ignored.
        if (mSignTypeName == null) {
            return;
        }

        switch (mSignTypeName) {
            case "按天计算":
                alreadyNumberll.setVisibility(View.VISIBLE);
                lineAlreadtNumber.setVisibility(View.VISIBLE);
                moneyRl.setVisibility(View.GONE);
                lineMoney.setVisibility(View.GONE);
                explainTv.setVisibility(View.VISIBLE);
                explainEt.setVisibility(View.VISIBLE);
                // Showing the per-day rows resets the workday to 1, overwriting anything typed
                // before.
                alreadyWorkEt.setText("1");
                mAlreadyNumber = "1";
                break;
            case "按件计算":
                moneyRl.setVisibility(View.VISIBLE);
                lineMoney.setVisibility(View.VISIBLE);
                alreadyNumberll.setVisibility(View.GONE);
                lineAlreadtNumber.setVisibility(View.GONE);
                explainTv.setVisibility(View.VISIBLE);
                explainEt.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // Manual picks overwrite the same fields that LocationEvent fills, and the later source
        // wins.
        signOutAddressTv.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    @Override
    public void setStartString(String str) {

    }

    @Override
    public void setEndString(String str) {
        // End stack from the stack picker, checked by judge and returned by getEndZhuanghao.
        endZhuanghaoTv.setText(str);
        mEndZhuanghao = str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择的位置显示在开始桩号处
     */
    @Override
    public void setPlacePoint(String placePoint) {
        // The place is shown in the start row but stored as the end stack. judge and
        // getEndZhuanghao see it there, while getStartStack reads it from this text view.
        startZhuanghaoTv.setText(placePoint);
        mEndZhuanghao = placePoint;
    }

    @Override
    public void setPlacePointIn(String inPut) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields on the root view. The binding is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        //显示成功的view
        if ("show_SignSuccessOrFailed".equals(event.getType())) {
            utils.NewSignSuccess(getActivity());
        }
    }

    /**
     * 蓝牙连接状态的接收
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        // A true result leaves the screen. A false result opens the printer connection dialog,
        // whose device choice reaches onItemClickPrinter.
        if (b.isPrinterResult()) {
            moveBack();
        } else {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    /**
     * 当用户点击选择打印设备时，跳转到扫描界面
     */
    @Override
    public void onItemClickPrinter() {
        // Opens the printer scan screen on top of this fragment. Its tag argument is the only
        // value passed in.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 23);//签到打印内容
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    /**
     * 以下接口为蓝牙打印需要的接口
     */
    @Override
    public String getReceiptCode() {
        return workSignNumber;
    }

    @Override
    public int getMainId() {
        // Needs mBackId to hold a number, which is true only after dataArrivedMessage has stored
        // the record id.
        return Integer.parseInt(mBackId);
    }

    @Override
    public void uploadTicketData(TicketRecordRes cooks) {
        // The ticket job is queued first. A Handler queues the QR job one second after it,
        // without pausing the calling thread.
        SearchPrinterFragment.es.submit(new PrintWorkDayRecordTicket(SearchPrinterFragment.mPage, printerMap, getActivity()));
        // The QR payload is "rg," followed by the record id, Base64-encoded twice. For example, id
        // 12 encodes "rg,12" and then encodes that result again. Both jobs share
        // SearchPrinterFragment's static executor and page.
        final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("rg," + mBackId)), getActivity());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPrinterFragment.es.submit(printQR);
            }
        }, 1000);

    }

    @Override
    public void dataArrived(WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean data) {
        //二维码和小票所需数据
        workSignNumber = data.getNumber();
        presenter.uploadTicket();
        printerMap.put("mReceiptNumber", data.getNumber());
        printerMap.put("mName", data.getName());
        String mSex;
        // Sex "0" prints 男, any other non-null value prints 女, and null prints an empty field.
        if (data.getSex() == null) {
            mSex = "";
        } else {
            if ("0".equals(data.getSex())) {
                mSex = "男";
            } else {
                mSex = "女";
            }
        }
        printerMap.put("mSex", mSex);
        printerMap.put("mIdCard", data.getCardId());
        printerMap.put("mWorkType", data.getWorktype());
        String mType;
        // Signed type 0 prints 按天计算 and 1 prints 按件计算. Any other value prints 零星工作.
        if (data.getSignedtype() == 0) {
            mType = "按天计算";
        } else if (data.getSignedtype() == 1) {
            mType = "按件计算";
        } else {
            mType = "零星工作";
        }
        printerMap.put("mType", mType);
        printerMap.put("mDayMoney", data.getDayMoney() + "");
        // A null workday or total prints "0.00" instead of failing.
        if (data.getActualnumber() == null) {
            printerMap.put("mWorkDay", "0.00");
        } else {
            printerMap.put("mWorkDay", data.getActualnumber() + "");
        }
        if (data.getActualtotal() == null) {
            printerMap.put("mTotalMoney", "0.00");
        } else {
            printerMap.put("mTotalMoney", data.getActualtotal() + "");
        }
        printerMap.put("mSignTime", data.getSigneddate());
        printerMap.put("mSignOutTime", data.getSignedoutdate());
        printerMap.put("mProjectName", data.getProjectName());
        printerMap.put("mBillName", data.getBillname());
        printerMap.put("mStartZhuanghao", data.getStartpilenum());
        printerMap.put("mEndZhuanghao", data.getEndpilenum());
        printerMap.put("mSignPerson", data.getCreatename());
        printerMap.put("mSignAddress", data.getSignedaddress());
        printerMap.put("mSignOutAddress", data.getSignedoutaddress());
        printerMap.put("mRemark", data.getAddInfo());

    }

    @Override
    public void onBillClick() {
        BluetoothAdapter bAdapt = BluetoothAdapter.getDefaultAdapter();
        // The condition short-circuits, so enable() is attempted only when an adapter exists and
        // is off. If enable() returns false, the detail is not fetched and nothing is printed.
        if (bAdapt == null || bAdapt.isEnabled() || bAdapt.enable()) {
            utils.setSucceed();
            presenter.getDetail();
        }
    }

    @Override
    public void onConfirmClick() {
        // Confirming the success dialog leaves the screen by the same route as the back key.
        moveBack();
    }

}
