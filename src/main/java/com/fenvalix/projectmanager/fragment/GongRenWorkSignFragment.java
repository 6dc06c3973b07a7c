/*
 * Drives a worker sign-in screen: fields come from the fragment arguments and the first stored
 * user, the user picks sign type, list item and start stake or work site, and
 * GongRenWorkSignPresenter submits them. A sign tap runs judge(), and only if it passes is the
 * server time requested. dataserverTime() then measures clock drift and calls rengongSign(), whose
 * result dataSignSuccess() handles. The presenter reads its inputs through the getters, so the
 * fields they return are state shared with pickers, popups, EventBus handlers and location
 * callbacks. adaptViewsByPro() sets two row labels from pricing and industry codes, and later
 * steps branch on that label text.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.fenvalix.projectmanager.adapter.RenGongSignTypeAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.GongRenSignTypeData;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.GongRenWorkSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.GongRenWorkSignContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Signcache;
import www.hy.com.User;

/**
 * Implements the view contract plus picker and location listener interfaces, so this one object
 * receives results from the presenter, the popup list windows, the stake and site pickers, the
 * sign result dialog and LocationFragment.
 */
public class GongRenWorkSignFragment extends BaseFragment implements GongRenWorkSignContract.View, PopUpItemClickedListener, SelectZhuanghaoListener, SignSuccessOrFailedListener, OnLocationArrivedListener,SelectPlacePointListener {

    private View view;
    private Button sign;
    private TextView lineQingdanTv, lineStartZhuanghaoTv, title;
    private ImageView back, selectProjectNameIv, selectSignTypeIv, selectQingdanNameIv, selectStartZhuanghaoIv;
    private EditText explainEt;
    private AlignTextView startStackAlignView, qingDanConstant;
    /**
     * Rebuilt each time the sign-type popup opens; the position the adapter reports is used as an
     * index into it.
     */
    private List<GongRenSignTypeData> mDatas;
    private RenGongSignTypeAdapter adapter;
    private GongRenWorkSignPresenter presenter;

    private PopupWindow pWindow;
    private RelativeLayout qingdanRv, startZhuanghaoRv, rl_back;

    private TextView projectNameTv, qingdanNameTv, signTypeTv,
            signPersonTv, zhuanghaoTv, signTimeTv, tvPlace, contractCodeTv,
            gongRenNameTv;
    /**
     * mSignedTypeId is "0" for by-day and "1" for by-piece; mQingDanId and mStartZhuanghao stay
     * null until picked and are what judge() requires for those two types; mServerTime holds the
     * body of the last server-time reply and is set only in dataserverTime().
     */
    private String mSignedflag, mProjectId, mSignedTypeId, mQingDanId, mStartZhuanghao, mServerTime,
            pricingCode, industryType, mBanZuId, mExPlain, contractCode, mMoney, mWorkType;
    private SignSuccessOrFailed utils;
    /**
     * Starts as the by-day type to match init(); onItemClicked recomputes row labels only while it
     * names one of the two list-based types.
     */
    private String signTypeName = "按天计算";
    private String gongrenMessage;
    private ImageView ivLocation;
    private double longtitude, latitude;
    private String address;
    /**
     * time is the absolute gap in whole minutes between device and server clocks from the last
     * sign attempt; times is the 15-minute limit up to which the device time is shown as the sign
     * time.
     */
    private long time, times = 15;
    private String date;
    private RadioButton rbDay, rbNight;
    /**
     * Read from the SPTool key "time" in init(); getSeverTime() treats 1 as a request for
     * DateCalculator's value instead of the server time.
     */
    private int timeChoice;
    /**
     * Stays 0 unless the arguments carry a build department name, in which case init() sets it to
     * 1; the presenter reads it through getThinFat().
     */
    private int thinFat;
    private TextView explainTv;
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    @BindView(R.id.tv_line8)
    TextView tvLine8;
    Unbinder unbinder;
    @BindView(R.id.tv_gongzhong_show)
    TextView tvGongzhongShow;
    private SelectProjectPointUtils proPointUtils;

    @BindView(R.id.rl_pro_name)
    RelativeLayout rlProName;
    @BindView(R.id.tv_qingdan_name_show)
    TextView tvQingdanNameShow;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned so click handlers and callbacks can call the
        // concrete presenter's methods.
        presenter = new GongRenWorkSignPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each view registers this fragment, and click(View) tells them apart by id; these fields
        // are assigned in initViews, which therefore has to run first.
        selectProjectNameIv.setOnClickListener(this);
        selectSignTypeIv.setOnClickListener(this);
        selectQingdanNameIv.setOnClickListener(this);
        selectStartZhuanghaoIv.setOnClickListener(this);
        sign.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        this.isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        lineQingdanTv = (TextView) rootView.findViewById(R.id.tv_line_qingdan_name);
        lineStartZhuanghaoTv=(TextView) rootView.findViewById(R.id.tv_line10);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        explainTv = (TextView) rootView.findViewById(R.id.tv_explain);
        signTypeTv = (TextView) rootView.findViewById(R.id.tv_sign_type_show);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        gongRenNameTv = (TextView) rootView.findViewById(R.id.tv_gongren_name_show);
        signTimeTv = (TextView) rootView.findViewById(R.id.tv_sign_time_show);
        signPersonTv = (TextView) rootView.findViewById(R.id.tv_sign_leading_person_show);
        zhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        tvPlace = (TextView) rootView.findViewById(R.id.tv_sign_address_show);
        qingDanConstant = (AlignTextView) rootView.findViewById(R.id.tv_qingdan_name);
        startStackAlignView = (AlignTextView) rootView.findViewById(R.id.tv_start_zhuanghao);
        back = (ImageView) rootView.findViewById(R.id.btn_back);
        selectProjectNameIv = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        selectSignTypeIv = (ImageView) rootView.findViewById(R.id.iv_select_sign_type);
        selectQingdanNameIv = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        selectStartZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);
        qingdanRv = (RelativeLayout) rootView.findViewById(R.id.rl_qingdan_name);
        startZhuanghaoRv = (RelativeLayout) rootView.findViewById(R.id.rl_start_zhuanghao);
        explainEt = (EditText) rootView.findViewById(R.id.et_explain);
        sign = (Button) rootView.findViewById(R.id.btn_sure_sign);
        contractCodeTv = (TextView) rootView.findViewById(R.id.tv_contract_code_show);
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rbDay = (RadioButton) rootView.findViewById(R.id.rb_day);
        rbNight = (RadioButton) rootView.findViewById(R.id.rb_night);


    }



    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_gongren_work_sign;
    }

    @Override
    protected void init() {
        title.setText("上班签到");
        // When the "time" preference is absent, timeChoice is 0, which makes getSeverTime() use
        // the server time.
        timeChoice = SPTool.getInt("time", 0);
        mSignedflag = "0";
        // Paired with the unregistration in onDestroy; both @Subscribe handlers depend on it, one
        // for location updates and one for a chosen list item.
        EventBus.getDefault().register(this);
        // Location fields are set either by the LocationEvent handler or by onLocationArrived from
        // LocationFragment; whichever runs last decides the coordinates and address sent with the
        // sign.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        // The screen opens as by-day with id "0", so the start-stake row is shown from the start
        // and judge() asks for a list item and a stake.
        signTypeTv.setText("按天计算");
        mSignedTypeId = "0";
        startZhuanghaoRv.setVisibility(View.VISIBLE);
        lineStartZhuanghaoTv.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // Three argument shapes: name "QRCode" or no name at all both parse the comma-separated
        // "result" string; any other name reads id, name, dayMoney, workType and contractCode
        // directly.
        if (arguments != null) {
            if (arguments.getString("name") != null) {
                if (arguments.getString("name").equals("QRCode")) {
                    gongrenMessage = arguments.getString("result");
                    // A limit of -1 keeps trailing empty fields, so "a,7,w,200,null," gives six
                    // parts with an empty contract code; at least six parts are needed. Part 1 is
                    // the team id, 2 the worker name, 3 the money, 4 the work type and 5 the
                    // contract code; part 0 is not read.
                    String splite[] = gongrenMessage.split(",", -1);
                    gongRenNameTv.setText(splite[2]);
                    mBanZuId = splite[1];
                    mMoney = splite[3];
                    // A work type sent as the literal text "null" is stored and shown as empty.
                    if (splite[4].equals("null")) {
                        mWorkType = "";
                    } else {
                        mWorkType = splite[4];
                    }
                    tvGongzhongShow.setText(mWorkType);
                    contractCodeTv.setText(splite[5]);
                    contractCode = splite[5];
                } else {
                    // The team id comes from an int argument; getInt returns 0 when "id" is
                    // absent, which gives "0".
                    mBanZuId = String.valueOf(arguments.getInt("id"));
                    gongRenNameTv.setText(arguments.getString("name"));
                    mMoney = arguments.getString("dayMoney");
//                    保存工种
                    mWorkType = arguments.getString("workType");

                    if (mWorkType != null) {
                        tvGongzhongShow.setText(mWorkType);
                    } else {
                        mWorkType = "";
                        tvGongzhongShow.setText("");
                    }

                    // Without a contractCode argument, contractCode stays null and the row keeps
                    // whatever text the layout gives it.
                    if (arguments.getString("contractCode") != null) {
                        contractCodeTv.setText(arguments.getString("contractCode"));
                        contractCode = arguments.getString("contractCode");
                    }
                }
            } else {
                gongrenMessage = arguments.getString("result");
                String splite[] = gongrenMessage.split(",", -1);
                gongRenNameTv.setText(splite[2]);
                mBanZuId = splite[1];
                mMoney = splite[3];
                if (splite[4].equals("null")) {
                    mWorkType = "";
                } else {
                    mWorkType = splite[4];
                }
                tvGongzhongShow.setText(mWorkType);
                contractCodeTv.setText(splite[5]);
                contractCode = splite[5];
            }
        }
        // Both lines take the first row of the user table, so at least one stored user is
        // required; its pricing and industry codes decide the row labels before any project is
        // picked.
        signPersonTv.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        adaptViewsByPro(pricingCode, industryType);
        projectNameTv.setText(user.getDefaultProjectName());
        // The user's default project is the starting project, so mProjectId is set even though the
        // project picker icon is hidden below.
        mProjectId = String.valueOf(user.getDefaultProjectId());
        //带有施工部门时，使用传入的项目与清单
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("buildDepartName"))) {
            // In department mode the project and list-item rows are hidden and their values come
            // from arguments: mProId as project, buildDepartId as list item, plus the pricing and
            // industry codes, from which the labels are recomputed.
            thinFat = 1;
            rlProName.setVisibility(View.GONE);
            qingdanRv.setVisibility(View.GONE);
            tvLine8.setVisibility(View.GONE);
            lineQingdanTv.setVisibility(View.GONE);
            mProjectId = String.valueOf(getArguments().getInt("mProId"));
            pricingCode = getArguments().getString("pricingCode");
            industryType = getArguments().getString("industryType");
            mQingDanId = String.valueOf(getArguments().getInt("buildDepartId"));
            adaptViewsByPro(pricingCode, industryType);
        }
        // The project picker icon is hidden in every mode, so the project normally stays the
        // default or the argument value.
        selectProjectNameIv.setVisibility(View.GONE);

    }

    /**
     * Restores fields from a Signcache. Sign type id and name are always copied; for the two
     * list-based types the list item and start stake are restored and labels recomputed from the
     * cached codes, otherwise the explain field is shown and those rows hidden while mQingDanId
     * and mStartZhuanghao keep their current values.
     */
    private void fillViews(Signcache signcache) {
        //用缓存数据回填界面
        String proTureName = signcache.getProName();         //项目名称
        String proId = signcache.getProId();                     //项目id
        String qingDanId = signcache.getQingDanId();         //清单项Id
        String qingDanName = signcache.getQingDanName();     //清单项名称
        String startStack = signcache.getStartStack();       //起始桩号
        String workTypeName = signcache.getWorkTypeName();   //签到类型
        String workTypeId = signcache.getWorkTypeId();//签到类型id

        signTypeName = workTypeName;
        mSignedTypeId = workTypeId;
//回填项目名称
        projectNameTv.setText(proTureName);
        mProjectId = proId;
        signTypeTv.setText(workTypeName);
        if ("按天计算".equals(workTypeName) | "按件计算".equals(workTypeName)) {
            qingdanRv.setVisibility(View.VISIBLE);
            mQingDanId = qingDanId;
            qingdanNameTv.setText(qingDanName);
            startZhuanghaoRv.setVisibility(View.VISIBLE);
            zhuanghaoTv.setText(startStack);
            mStartZhuanghao = startStack;
            lineQingdanTv.setVisibility(View.VISIBLE);
            lineStartZhuanghaoTv.setVisibility(View.VISIBLE);
            explainTv.setVisibility(View.GONE);
            explainEt.setVisibility(View.GONE);
            adaptViewsByPro(signcache.getPricingCode(), signcache.getIndustryType());
        } else {
            explainTv.setVisibility(View.VISIBLE);
            explainEt.setVisibility(View.VISIBLE);
            qingdanRv.setVisibility(View.GONE);
            startZhuanghaoRv.setVisibility(View.GONE);
            lineQingdanTv.setVisibility(View.GONE);
            lineStartZhuanghaoTv.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        latitude = event.getLati();
        longtitude = event.getLongti();
        address = event.getAddress();
        tvPlace.setText(address);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack(); onHiddenChanged reinstalls this handler
        // whenever the fragment is shown again.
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
                // judge() shows a toast for the first missing value and returns false; only when
                // it passes does the sign flow start, with the server time fetched before
                // rengongSign() is called from dataserverTime().
                if (judge()) {
                    presenter.servertime();
                }
                break;
            case R.id.iv_location:
                // LocationFragment reports back through onLocationArrived because this fragment is
                // set as its listener.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            //项目名称
            case R.id.iv_select_project_name:
                presenter.selectProjectName();
                break;
            //清单项(定额项)
            case R.id.iv_select_qingdan_name:
                // The check looks at the shown project name, not at mProjectId; ChoseBillFragment
                // is given mProjectId under the key "projectId".
                if (projectNameTv.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    ChoseBillFragment fragment = new ChoseBillFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("projectId", mProjectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            //签到类型
            case R.id.iv_select_sign_type:
                selectSignType();
                break;
            //起始桩号或施工部位
            case R.id.iv_select_start_zhuanghao:
                // The picker depends on the label set by adaptViewsByPro: exactly "起始桩号:" opens
                // the stake picker, whose result arrives in setStartString; any other text opens
                // the site picker, whose result arrives in setPlacePoint. Both store into
                // mStartZhuanghao.
                String viewText = startStackAlignView.getText().toString();
                if ("起始桩号:".equals(viewText)) {
                    SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
                    utils.setListener(this);
                    utils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils = new SelectProjectPointUtils();
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;

            case R.id.rl_back:
                moveBack();
                break;

        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }


    /**
     * Builds a new full-screen popup on every call with the two sign types; a pick sets
     * signTypeName, mSignedTypeId and which rows are shown, then dismisses the window.
     */
    private void selectSignType() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rengong_sign_type, null);
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView signTypeRv = (RecyclerView) view.findViewById(R.id.rv_rengong_sign);
        ImageView cancelIv = (ImageView) view.findViewById(R.id.iv_cancel);
        mDatas = new ArrayList<>();
        mDatas.add(new GongRenSignTypeData("按天计算"));
        mDatas.add(new GongRenSignTypeData("按件计算"));
        signTypeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RenGongSignTypeAdapter(mDatas, getActivity(), signTypeRv);
        signTypeRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new RenGongSignTypeAdapter.RengGongSignTypeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                String signTypeShow = mDatas.get(postion).getName();
                signTypeTv.setText(signTypeShow);
                signTypeName = signTypeShow;
                switch (signTypeShow) {
                    case "按天计算":
                        mSignedTypeId = "0";
                        break;
                    case "按件计算":
                        mSignedTypeId = "1";
                        break;
                    default:
                        break;
                }
                boolean equals = mDatas.get(postion).getName().equals("按天计算");
                // For either list-based type the list-item row reappears only outside department
                // mode, where it must stay hidden; labels are recomputed from the current codes.
                // getArguments() must be non-null here.
                if (mDatas.get(postion).getName().toString().equals("按件计算") | equals) {
                    if (TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                        qingdanRv.setVisibility(View.VISIBLE);
                        lineQingdanTv.setVisibility(View.VISIBLE);
                    }
                    startZhuanghaoRv.setVisibility(View.VISIBLE);
                    lineStartZhuanghaoTv.setVisibility(View.VISIBLE);
                    explainTv.setVisibility(View.GONE);
                    explainEt.setVisibility(View.GONE);
                    adaptViewsByPro(pricingCode, industryType);
                } else {
                    // Any other type needs no list item or start stake, so both are cleared and
                    // judge() then checks only the project.
                    mQingDanId="";
                    mStartZhuanghao="";
                    explainTv.setVisibility(View.VISIBLE);
                    explainEt.setVisibility(View.VISIBLE);
                    qingdanRv.setVisibility(View.GONE);
                    startZhuanghaoRv.setVisibility(View.GONE);
                    lineQingdanTv.setVisibility(View.GONE);
                    lineStartZhuanghaoTv.setVisibility(View.GONE);

                }
                pWindow.dismiss();
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {
        // Both loading calls act on the dialog from getDialog(); hideLoading cancels it.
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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(),
                R.layout.dialog_select_project_name,
                R.layout.item_project_msg,
                this,
                PopupSelectProjectNameHolder.class,
                projectNameDatas);
        hyPopupWindow.showPopWindow();

    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The label decides wording: text containing "清单" gives the list-item message and anything
        // else the quota message; the popup title is changed only when the label contains "定额".
        String viewText = qingDanConstant.getText().toString();
        qingdanNameDatas = list;
        if (list.size() == 0) {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        } else {
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(),
                    R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name,
                    this,
                    QingDanHolder.class,
                    qingdanNameDatas);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            // Passes the project id, the time from getSeverTime() and 1 to the popup.
            hyPopupWindow.injectParams(mProjectId, getSeverTime(), 1);
            hyPopupWindow.showPopWindow();

        }
    }

    @Override
    public void dataserverTime(ServerTime serverTime) throws ParseException {
        mServerTime = serverTime.getBody();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sDateFormat.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(sDateFormat.parse(mServerTime));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sDateFormat.parse(date));
        long time2 = cal.getTimeInMillis();
        time = Math.abs((time2 - time1) / (1000 * 60));
        mExPlain = explainEt.getText().toString();
        presenter.rengongSign();
    }

    @Override
    public void dataSignSuccess(RengGongSign rengGongSign) {
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        // Only a successful sign disables the button. Status codes other than 1 and 10004 show
        // nothing, and the user can try again.
        if (rengGongSign.getStatusCode() == 1) {
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            sign.setBackgroundResource(R.color.grgray);
            sign.setEnabled(false);
            // A drift of at most 15 minutes shows the device time formatted in dataserverTime();
            // at 20 minutes the server time is shown instead.
            if (time <= times) {
                signTimeTv.setText(date);
            } else {
                signTimeTv.setText(mServerTime);
            }
            utils.SignSuccess(getActivity());
        } else if (rengGongSign.getStatusCode() == 10004) {
            utils.SignWorkerFailed(getActivity());
        }
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getQingDanId() {
        return mQingDanId;
    }

    @Override
    public String getBanZuId() {
        return mBanZuId;
    }

    @Override
    public String getSignedType() {
        return mSignedTypeId;
    }

    @Override
    public String getSignedflag() {
        // Any state other than the day button checked, including neither button checked, sends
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
        // In department mode this is always the server time; otherwise timeChoice 1 takes
        // DateCalculator's value and any other value the server time. getArguments() must be
        // non-null.
        return (!TextUtils.isEmpty(getArguments().getString("buildDepartName")) ? mServerTime : (timeChoice == 1  ? DateCalculator.getSpecificCurrentTime() : mServerTime));
    }

    @Override
    public int getTimeChoice() {
        return timeChoice;
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
    }

    @Override
    public String getExPlain() {
        return mExPlain;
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
        return address;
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
    public String getWorkerName() {
        return gongRenNameTv.getText().toString();
    }

    @Override
    public String getPricingCode() {
        return pricingCode;
    }

    @Override
    public String getIndustryTypeCode() {
        return industryType;
    }

    @Override
    public String contractCode() {
        return contractCode;
    }

    @Override
    public String getWorkType() {
        return mWorkType;
    }

    @Override
    public String getMoney() {
        return mMoney;
    }

    @Override
    public int getThinFat() {
        return thinFat;
    }

    @Override
    public String getZhang() {
        // Returns "" when the argument is missing or empty, so this getter and getIndustry never
        // return null; both need non-null arguments.
        return (!TextUtils.isEmpty(getArguments().getString("zhang")) ? getArguments().getString("zhang") : "");
    }

    @Override
    public String getIndustry() {
        return (!TextUtils.isEmpty(getArguments().getString("industry")) ? getArguments().getString("industry") : "");
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * 判断清单还是定额
     */
    private void adaptViewsByPro(String pricingCodeStr, String industryTypeCodeStr) {
        // Pricing code "2" selects the quota label "定额项:", and any other value, null included, the
        // list-item label "清单项:"; judge() and dataBack() split their messages the same way.
        if (pricingCodeStr != null && "2".equals(pricingCodeStr)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
        // Industry codes 1, 4, 5 and 6 select the work-site label, and anything else the
        // start-stake label, which click() compares against to choose the picker.
        boolean isSpecialType = false;
        if (industryTypeCodeStr != null && ("1".equals(industryTypeCodeStr) || "4".equals(industryTypeCodeStr) || "5".equals(industryTypeCodeStr)
                || "6".equals(industryTypeCodeStr))) {
            isSpecialType = true;
        }
        if (isSpecialType) {
            startStackAlignView.setAlingText("施工部位:");
        } else {
            startStackAlignView.setAlingText("起始桩号:");
        }
    }

    /**
     * Handles popup picks: type 2 is a project, type 3 a list item. The codes are taken over for
     * any project pick. The same project id only refreshes the name and keeps the list item; a
     * different project recomputes labels while a list-based type is active and clears the list
     * item, so judge() asks for a new one. The popup that sent the pick is closed last.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCodeStr, String industryTypeCodeStr) {
        switch (type) {
            case 2:
                pricingCode = pricingCodeStr;
                industryType = industryTypeCodeStr;
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                } else {
                    if (signTypeName != null && ("按天计算".equals(signTypeName) || "按件计算".equals(signTypeName))) {
                        adaptViewsByPro(pricingCodeStr, industryTypeCodeStr);
                    }
                    mProjectId = id;
                    projectNameTv.setText(content);
                    //一旦更改签到项目，应清空清单项或定额项
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                }
                break;
            case 3:
                mQingDanId = id;
                qingdanNameTv.setText(content);
                break;
            default:
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("ok".equals(event.getType())) {
            mQingDanId = event.getTitle();
            qingdanNameTv.setText(event.getName());
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void setStartString(String str) {
        zhuanghaoTv.setText(str);
        mStartZhuanghao = str;
    }

    @Override
    public void setEndString(String str) {

    }

    /**
     * Checks in order and stops at the first gap: type, then project, and for types "0" and "1"
     * also list item and start stake. Example: by-day with a project set but mQingDanId cleared by
     * a project change shows the list-item or quota toast and returns false.
     */
    private boolean judge() {
        boolean judge = false;
        if (TextUtils.isEmpty(mSignedTypeId)) {
            ToastUtil.showToast(getActivity(), "请选择签到类型");
        } else {
            if ("0".equals(mSignedTypeId) | "1".equals(mSignedTypeId)) {
                if (TextUtils.isEmpty(mProjectId)) {
                    ToastUtil.showToast(getActivity(), "请选择项目名称");
                } else if (TextUtils.isEmpty(mQingDanId)) {
                    // The wording follows pricingCode "2" here and industry codes 1/4/5/6 below.
                    // Only the text of the toast changes; the check is the same.
                    if (!"2".equals(pricingCode)) {
                        ToastUtil.showToast(getActivity(), "请选择清单项");
                    } else {
                        ToastUtil.showToast(getActivity(), "请选择定额项");
                    }
                } else if (TextUtils.isEmpty(mStartZhuanghao)) {
                    if ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)) {
                        ToastUtil.showToast(getActivity(), "请选择施工部位");
                    } else {
                        ToastUtil.showToast(getActivity(), "请选择起始桩号");
                    }
                } else {
                    judge = true;
                }
            } else {
                if (TextUtils.isEmpty(mProjectId)) {
                    ToastUtil.showToast(getActivity(), "请选择项目名称");
                } else {
                    judge = true;
                }
            }
        }
        return judge;
    }

    /**
     * Callback from the sign result dialog, which was given this fragment as listener; it returns
     * to the previous fragment.
     */
    @Override
    public void onItemClick() {
        moveBack();
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvPlace.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init().
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPlacePoint(String placePoint) {
        zhuanghaoTv.setText(placePoint);
        mStartZhuanghao = placePoint;
    }

    @Override
    public void setPlacePointIn(String placePoint) {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields against the root view returned by the base class;
        // the Unbinder it returns is released in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

            unbinder= ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
