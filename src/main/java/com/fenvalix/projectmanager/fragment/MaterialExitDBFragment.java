/*
 * Collects one material return record: the material, project, list or quota item, stake range or
 * construction part, returned amount, place and car number, then submits it online through
 * MaterialExitPresenter or saves it offline for later printing. init fills the material fields
 * from the fragment arguments, restores the last selections from the cached "cldk" Signcache, and
 * asks the presenter which submit mode applies; the button text then picks the path in click. The
 * presenter reads every value back through the getters, and its answers arrive through the View
 * callbacks. EventBus delivers location, network and printer events between the register in init
 * and the unregister in onDestroy.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupMaterialTypeHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MaterialType;
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MaterialExitPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialExitDbContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.ProNames;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;
import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

public class MaterialExitDBFragment extends BaseFragment implements MaterialExitDbContract.View, SelectZhuanghaoListener, PopUpItemClickedListener, SignSuccessOrFailedListener, OnLocationArrivedListener, ConnectPrinterListener, SelectPlacePointListener {

    /**
     * Set to 0 or 1 by the radio listeners in setListeners and written by saveTicket for offline
     * records; the online sign path reads the radio state through getDayOrNight instead.
     */
    private int dayOrNight = 0;

    /**
     * Label switched by adaptViewsByPro between "定额项:" and "清单项:"; click and onQingDanListArrived
     * read its text to choose the popup title and the empty-list toast.
     */
    @BindView(R.id.tv_material_to_db_detail_item)
    AlignTextView qingDanConstant;

    /**
     * Label switched by adaptViewsByPro between "起始桩号:" and "施工部位:"; click uses its text to pick
     * the stake picker or the place-point picker, and isValide skips the end stake when it
     * contains "施工".
     */
    @BindView(R.id.tv_material_to_db_start_num)
    AlignTextView startStack;

    @BindView(R.id.rl_end_stack)
    RelativeLayout rlEndStack;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;

    @BindView(R.id.tv_supplier)
    TextView tvSupplier;

    /**
     * Filled once in init, either from separate bundle entries or from the QR string; all stay
     * empty strings when the QR string does not split into exactly 9 fields.
     */
    private String encode, name, unit, normnum, provider, price, id;
    private ImageView ivMaterialExitSignType, ivMaterialExitSignProName, ivMaterialSignExitTypeDetailItem, ivLocation, ivStartStack, ivEndStack;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTime;
    /**
     * Id of the chosen material type, set by onItemClicked type 1 or restored by fillViews;
     * isValide rejects the form while it is null or invalid.
     */
    private String materialType;
    /**
     * Holds the project id, not its display name: it starts from the user's default project id and
     * is replaced by the id picked in the project popup.
     */
    private String proName;
    /**
     * Set to "" whenever a different project is picked, so isValide forces a new list item choice
     * for the new project.
     */
    private String qingDanId;
    private Button btMaterialOutDb;
    /**
     * Stays 0 until onOutStoreArrived runs; isValide compares the returned amount against it only
     * outside offline print mode.
     */
    private double outStore;
    /**
     * Set in onServerTimeArrived just before sign is requested; shown in tvTime on success and
     * returned by getTime unless the "time" preference is 1.
     */
    private String serverTime;
    /**
     * Replaced by each popup that opens; onItemClicked dismisses whichever one was created last.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Read from the arguments with -1 as default; 4 means the material fields come as separate
     * bundle entries, and moveBack also branches on 4 and 5.
     */
    private int tag;
    private HashMap<String, String> printerMap;

    /**
     * Updated both by LocationEvent broadcasts and by onLocationArrived, so the last of them wins;
     * both stay 0.0 until one arrives and saveTicket stores them as strings.
     */
    private double latitude, longtitude;
    private String address;
    /**
     * Start as the user's values in init and are replaced only when a different project is picked
     * in onItemClicked.
     */
    private String industryType;
    private String pricingCode;//计价方式

    //选择装号
    private SelectZhuangHaoUtils stackUtils;

    //签字成功打印样式展示
    private SignSuccessOrFailed utils;

    private TextView tvMaterialExitSignEncodingContent,
            tvMaterialExitSignNameContent,
            tvMaterialExitSignUnitContent,
            tvMaterialExitSignNormsContent,
            tvMaterialExitSignStoredContent,
            tvMaterialExitSignPlaceContent,
            tvMaterialExitMaterialTypeContent,//材料类型
            tvMaterialExitProjectNameContent,//项目名称
            tvMaterialExitDetailItemContent,//清单项
            endStakeNum,
            createMan,
            contractCodeTv,//合同编码
            tvMaterialExitStartNumContent;
    private EditText etCarNumber;//车号
    private EditText tvMaterialExitRealPartShow;//实际使用部位
    private EditText tvMaterialExitSuggestPartContent;//建议实际使用部位
    private EditText tvMaterialExitAcceptAmountContent;//退库量
    /**
     * Set from the examer dialog's selection and handed to the presenter through getExamers.
     */
    private String arrayString;//人员选择字符串
    private RecyclerView rv;
    private ExamersChooseAdapter examersAdapter;
    private List<ExamersRes.BodyBean> list;
    private Dialog mCheckedDialog;

    //选择位置信息
    private SelectProjectPointUtils proPointUtils;
    /**
     * Set by onQingDanTimeArrived; getQingDanTime falls back to the current device time while it
     * is still null.
     */
    private String mQingDanTime;
    private RadioButton rbDay;
    private RadioButton rbNight;

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts mPresenter to MaterialExitPresenter, so this
        // type must match.
        return new MaterialExitPresenter();
    }

    /**
     * The image views, the button and rl_back all route to click(View). Each radio listener acts
     * only when its button becomes checked, so the unchecked-side callback does not overwrite
     * dayOrNight.
     */
    @Override
    protected void setListeners() {
        ivMaterialExitSignType.setOnClickListener(this);
        ivMaterialExitSignProName.setOnClickListener(this);
        ivMaterialSignExitTypeDetailItem.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    dayOrNight = 0;
                }
            }
        });
        rbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    dayOrNight = 1;
                }
            }
        });
    }

    //初始化views
    @Override
    protected void initViews() {
        // Looks up the views that setListeners and init dereference.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);

        createMan = rootView.findViewById(R.id.tv_material_to_db_sign_create_man_content);

        ivLocation = rootView.findViewById(R.id.iv_location);
        //展示
        tvMaterialExitSignEncodingContent = rootView.findViewById(R.id.tv_material_exit_sign_encoding_content);
        tvMaterialExitSignNameContent = rootView.findViewById(R.id.tv_material_exit_sign_name_content);
        tvMaterialExitSignUnitContent = rootView.findViewById(R.id.tv_material_exit_sign_unit_content);
        tvMaterialExitSignNormsContent = rootView.findViewById(R.id.tv_material_exit_sign_norms_content);
        tvMaterialExitSignStoredContent = rootView.findViewById(R.id.tv_material_exit_sign_stored_content);
        tvMaterialExitSignPlaceContent = rootView.findViewById(R.id.tv_material_exit_sign_place_content);
        tvMaterialExitMaterialTypeContent = rootView.findViewById(R.id.tv_material_exit_material_type_content);
        ivMaterialExitSignType = rootView.findViewById(R.id.iv_material_exit_sign_type);
        ivStartStack = rootView.findViewById(R.id.iv_start_stack);
        ivEndStack = rootView.findViewById(R.id.iv_end_stack);
        tvMaterialExitProjectNameContent = rootView.findViewById(R.id.tv_material_exit_project_name_content);
        ivMaterialExitSignProName = rootView.findViewById(R.id.iv_material_exit_sign_pro_name);
        tvMaterialExitDetailItemContent = rootView.findViewById(R.id.tv_material_exit_detail_item_content);
        ivMaterialSignExitTypeDetailItem = rootView.findViewById(R.id.iv_material_sign_exit_type_detail_item);
        tvMaterialExitStartNumContent = rootView.findViewById(R.id.tv_material_exit_start_num_content);
        tvMaterialExitRealPartShow = rootView.findViewById(R.id.tv_material_exit_real_part_show);
        tvMaterialExitAcceptAmountContent = rootView.findViewById(R.id.tv_material_exit_accept_amount_content);
        btMaterialOutDb = rootView.findViewById(R.id.bt_material_out_db);
        endStakeNum = rootView.findViewById(R.id.tv_material_exit_end_num_content);
        tvTime = rootView.findViewById(R.id.tv_material_to_db_sign_create_date);
        contractCodeTv = rootView.findViewById(R.id.tv_contract_code_show);
        etCarNumber = rootView.findViewById(R.id.tv_car_num_show);
        rbDay = rootView.findViewById(R.id.rb_day);
        rbNight = rootView.findViewById(R.id.rb_night);
    }

    /**
     * Cleared by the first successful printer event and never set back in this class, so one
     * fragment instance prints at most one ticket.
     */
    private boolean first = true;


    /**
     * Returns false only when the button shows the offline "sign and print" text; isValide uses it
     * to skip the out-store comparison, which has no fetched value offline.
     */
    private boolean wifi() {
        String string = getString(R.string.confirm_sign_and_print);
        if (string.equals(btMaterialOutDb.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false: project,
     * material type, start stake, end stake unless the start label contains "施工", list item, then
     * amount. With outStore 5.0, an entry of "6" fails with "退库量应小于出库量(5.0)", while "5" passes
     * because only a strictly greater value is rejected.
     */
    private boolean isValide() {
        if (!StringUtil.isValid(getProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }

        if (!StringUtil.isValid(getMaterialType())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }


        if (!StringUtil.isValid(getOnSetStake())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }

        //施工部位则不一定需要截止桩号
        if (!StringUtil.isValid(getEndStake()) && !startStack.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }


        if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }

        // parseAmount turns non-numeric text such as "abc" into 0, so it is rejected here; that
        // also guarantees the Double.valueOf below parses.
        if (!StringUtil.isValid(getExitDBNum()) || parseAmount(getExitDBNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "退库量不能为零!");
            return false;
        }

        if (wifi()) {
            if (Double.valueOf(getExitDBNum()) > getOutStored()) {
                ToastUtil.showToast(getActivity(), "退库量应小于出库量(" + getOutStored() + ")"
                );
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 0 on NumberFormatException so callers can treat unparsable text like a zero amount.
     */
    private double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_exit_db;
    }

    /**
     * Runs the start-up sequence. It registers for events, starts LocationService, applies the
     * default project's labels, builds the pickers, loads the material fields, restores cached
     * selections, and then chooses online or offline button mode.
     */
    @Override
    protected void init() {
        tvTitle.setText(getResources().getString(R.string.material_exit_db_sign));

        //注册EVENTBUS
        EventBus.getDefault().register(this);
        //开启定位服务
        getActivity().startService(new Intent(getActivity(), LocationService.class));

        //获取用户默认项目信息
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one User row; with none, get(0) throws IndexOutOfBoundsException.
        User user = userList.get(0);
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        proName = String.valueOf(user.getDefaultProjectId());
        tvMaterialExitProjectNameContent.setText(user.getDefaultProjectName());
        //选择装号
        stackUtils = new SelectZhuangHaoUtils();
        stackUtils.setListener(this);
        //成功弹框
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        //选择位置
        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);
        createMan.setText(SPTool.getString("USER_NAME", ""));

        // Requires arguments to be set; getInt falls back to -1 when "tag" is missing.
        Bundle bundle = getArguments();
        tag = bundle.getInt("tag", -1);
        if (tag == 4) {
            id = bundle.getString("materialId");
            encode = bundle.getString("materilaCode");
            name = bundle.getString("materialName");
            unit = bundle.getString("materialUnit");
            normnum = bundle.getString("materialModle");
            provider = bundle.getString("materilaSupplier"); //供货商
            price = bundle.getString("materialPrice"); //单价
            String contractCode = bundle.getString("contractCode"); //合同编码
            contractCodeTv.setText(contractCode);
        } else {
            String QR_RES = bundle.getString("QR_RES");
            // The limit -1 keeps trailing empty fields, so "p0,7,E1,N1,kg,M1,S1,2.5,K1" gives 9
            // parts: index 0 is skipped, id becomes "7", price "2.5" and contract "K1". A string
            // with a missing comma leaves every field empty.
            String[] splite = QR_RES.split(",", -1);

            id = "";
            encode = "";
            name = "";
            unit = "";
            normnum = "";
            price = "";
            provider = "";
            if ((null != splite) && splite.length == 9) {
                id = splite[1];
                encode = splite[2];
                name = splite[3];
                unit = splite[4];
                normnum = splite[5];
                provider = splite[6];
                price = splite[7];
                contractCodeTv.setText(splite[8]);
            }


        }

        tvMaterialExitSignEncodingContent.setText(encode);
        tvMaterialExitSignNameContent.setText(name);
        tvMaterialExitSignUnitContent.setText(unit);
        tvMaterialExitSignNormsContent.setText(normnum);
        tvSupplier.setText(provider);
        // Only the first "cldk" cache row is used. When one exists, its selections fill the form
        // and the stock for the restored list item is fetched.
        List<Signcache> signcaches = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder()
                .where(SigncacheDao.Properties.Type.eq("cldk")).list();
        if ((null != signcaches) && (signcaches.size() > 0)) {
            Signcache signcache = signcaches.get(0);
            fillViews(signcache);
            ((MaterialExitPresenter) mPresenter).getDBStore();
        }

        // When online, the submit button stays hidden until onExamArrived reveals it with the
        // right text. When offline, it is shown at once in print mode.
        if (isNetworkAvailable(getActivity())) {
            ((MaterialExitPresenter) mPresenter).getQingDanTime();
            ((MaterialExitPresenter) mPresenter).isExamNeeded();
        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }
    }

    /**
     * EventBus event user to handle all kinds of events
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) event;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvMaterialExitSignPlaceContent.setText(address);
            }

            if (event instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) event;
                String net = netChangeBean.getNet();
                // "NO" switches to offline print mode. Any other value asks the presenter again,
                // and onExamArrived then resets the button text.
                if ("NO".equals(net)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((MaterialExitPresenter) mPresenter).isExamNeeded();
                }
            }

            if (event instanceof PrinterBlooenBean) {
                PrinterBlooenBean b = (PrinterBlooenBean) event;
                // Only the first successful printer result prints the ticket (the offline record was
                // saved on the tap); later successes are ignored, and a failure starts a new printer
                // connection.
                if (b.isPrinterResult()) {
                    if (first) {
                        first = false;
                        printTicket();
                    }
                } else {
                    // The new connection reports back through this fragment's
                    // ConnectPrinterListener methods.
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }

    }

    /**
     * greenDAO's unique() returns null when no User row exists, giving "", and throws when more
     * than one exists.
     */
    private String getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return null != user ? String.valueOf(user.getUserId()) : "";
    }

    /**
     * Writes the offline record as a "cldk" row in the Netdisconnected table. The time comes from
     * the device clock because no server time is fetched offline. The day or night value comes
     * from the dayOrNight field rather than from getDayOrNight.
     */
    private void saveTicket() {
        Netdisconnected data = new Netdisconnected();
        data.setType("cldk");
        data.setDayornight(dayOrNight);
        data.setMId(id);
        data.setPrice(price);
        data.setCode(getEncode());
        data.setName(getName());
        data.setUnit(getUnit());
        data.setUserId(getUserId());
        data.setModel(getNormNum());
        data.setTime(DateCalculator.getSpecificCurrentTime());
        data.setProvider(getProvider());
        data.setAddress(getAddress());
        data.setLat(String.valueOf(getLatitude()));
        data.setLgt(String.valueOf(getLongtitude()));
        data.setMaterialTypeName(getMaterialTypeName());
        data.setMaterialTypeId(getMaterialType());
        data.setProName(getProTrueName());
        data.setProId(getProName());
        data.setQingDanId(getQingDanId());
        data.setQingDanName(getQingDanName());
        data.setStartStack(getOnSetStake());
        data.setEndStack(getEndStake());
        data.setCarnumber(getCarNum());
        data.setAcceptNum(getExitDBNum());
        data.setContract(contractCodeTv.getText().toString());
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    /**
     * Restores the selections and labels from the cache row. The pricingCode and industryType
     * fields keep the user's values; only the labels follow the cached ones.
     */
    private void fillViews(Signcache signcache) {

        String materialTypeId = signcache.getMaterialTypeId();
        String materialTypeName = signcache.getMaterialTypeName();
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        String qingDanId = signcache.getQingDanId();
        String qingDanName = signcache.getQingDanName();
        String startStack = signcache.getStartStack();
        String endStack = signcache.getEndStack();
        adaptViewsByPro(signcache.getPricingCode(), signcache.getIndustryType());
        endStakeNum.setText(endStack);
        materialType = materialTypeId;
        tvMaterialExitMaterialTypeContent.setText(materialTypeName);
        proName = proId;
        tvMaterialExitProjectNameContent.setText(proTureName);
        this.qingDanId = qingDanId;
        tvMaterialExitDetailItemContent.setText(qingDanName);
        tvMaterialExitStartNumContent.setText(startStack);
    }


    /**
     * Maps the literal "无" to an empty string and passes any other value through unchanged.
     */
    private String replaceWU(String str) {
        return "无".equals(str) ? "" : str;
    }

    //设置返回键事件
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
     * 当切换回前台时调用
     *
     * @param hidden true 不显示
     *               false 显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back handler each time this fragment is shown again, so back presses
        // reach it after a hidden period.
        if (!hidden) {
            setCodeBack();
        }
    }


    /**
     * Time of the last accepted submit tap; starting at 0 lets the first tap through.
     */
    private long lastClick;

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_start_stack:
                String trim = startStack.getText().toString();
                // The exact text "起始桩号:" opens the stake picker. Any other label, such as "施工部位:",
                // opens the place-point picker, whose result also lands in the start field.
                if ("起始桩号:".equals(trim)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;

            case R.id.iv_end_stack:
                stackUtils.showEndZhuanghao(getActivity());
                break;

            case R.id.rl_back:
                moveBack();
                break;

            case R.id.bt_material_out_db:

                // Taps less than 1000 ms apart are dropped: taps at 0 ms and 600 ms give one
                // submit, and a third tap at 1200 ms goes through. The time is recorded before
                // validation, so a tap that fails validation still starts the window.
                if ((System.currentTimeMillis() - lastClick) > 1000) {
                    //间隔设置为1秒
                    lastClick = System.currentTimeMillis();
                    if (isValide()) {
                        // The button text set by onExamArrived or by offline mode picks the path.
                        // "confirm sign" goes to server time and then sign. "Sign and print" saves
                        // offline and shows the success dialog. Any other text, the exam variant,
                        // fetches examers and then opens the chooser dialog.
                        String btnText = btMaterialOutDb.getText().toString();
                        if (getString(R.string.confirm_sign).equals(btnText)) {
                            ((MaterialExitPresenter) mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_print).equals(btnText)) {
                            saveTicket();
                            utils.SignSuccess(getActivity());
                        } else {
                            ((MaterialExitPresenter) mPresenter).getExamers();
                        }
                    }
                }
                break;

            case R.id.iv_location:
                // The location screen is added while this fragment is only hidden, so the form
                // keeps its state; the chosen place returns through onLocationArrived.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 11);
                locationFragment.setArguments(bundle);
                FragmentFactory.hideFragment(this);
                FragmentFactory.addFragment(locationFragment);
                break;

            case R.id.iv_material_exit_sign_pro_name:
                //选择项目名称
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialExitPresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNamesList = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if ((null != proNamesList) && (proNamesList.size() != 0)) {
                        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(proNamesList));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;

            case R.id.iv_material_exit_sign_type:
                //选择材料类型
                List<MaterialType> list = new ArrayList<>();
                list.add(new MaterialType(0, getResources().getString(R.string.costing_type_material)));
                hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_material_sign_type,
                        R.layout.item_pop_material_type, MaterialExitDBFragment.this, PopupMaterialTypeHolder.class, list);
                hyPopupWindow.showPopWindow();
                break;

            case R.id.iv_material_sign_exit_type_detail_item:
                //选择清单项或定额项
                if (null == proName) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    break;
                }
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialExitPresenter) mPresenter).getQingDanName(proName);
                } else {
                    List<QingDans> qingDans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder()
                            .where(QingDansDao.Properties.ProID.eq(proName)).list();
                    if ((null != qingDans) && (qingDans.size() != 0)) {
                        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name,
                                R.layout.item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(qingDans));
                        String viewText = qingDanConstant.getText().toString();
                        if (viewText.contains("定额")) {
                            hyPopupWindow.setTitle("请选择定额");
                            hyPopupWindow.init();
                        }
                        hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                    }
                }
                break;
        }
    }


    private void printTicket() {
        // Blocks repeat taps for 5000 ms while the print job runs, then makes the button clickable
        // again.
        btMaterialOutDb.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btMaterialOutDb.setClickable(true);
            }
        }, 5000);

        printerMap = new HashMap<>();
        fillPrintData(printerMap);

        // The print job runs on SearchPrinterFragment's shared executor and uses its static mPage,
        // so it depends on the printer set up there.
        SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
    }

    /**
     * Carries the same display values as saveTicket, without the ids, coordinates, contract and
     * pricing fields.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
        printerMap.put("code", getEncode());
        printerMap.put("name", getName());
        printerMap.put("unit", getUnit());
        printerMap.put("model", getNormNum());
        printerMap.put("place", getAddress());
        printerMap.put("materialTypeName", getMaterialTypeName());
        printerMap.put("proTrueName", getProTrueName());
        printerMap.put("qingDan", getQingDanName());
        printerMap.put("start", getOnSetStake());
        printerMap.put("end", getEndStake());
        printerMap.put("carNum", getCarNum());
        printerMap.put("acceptNum", getExitDBNum());

    }


    @Override
    public void signSucceed() {
        tvTime.setText(serverTime);
        utils.SignSuccess(getActivity());
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // An empty or null list shows nothing and no toast; a non-empty one is cached first so the
        // offline branch of click can reuse it.
        if ((null != list) && (list.size() > 0)) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                    R.layout.item_project_msg, MaterialExitDBFragment.this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    private int getDayOrNight() {
        // Reads the radio state directly: 0 when rbDay is checked, otherwise 1.
        return rbDay.isChecked() ? 0 : 1;
    }


    @Override
    public void onServerTimeArrived(String dddMMyyyyddmmss) {
        // Stored before sign is requested because getTime can return it during the sign call.
        serverTime = dddMMyyyyddmmss;
        ((MaterialExitPresenter) mPresenter).sign(getDayOrNight());
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModels) {
        String viewText = qingDanConstant.getText().toString();
        // A non-empty list is cached under the current project id for offline use. An empty one
        // shows a toast whose wording follows the label, with "清单" text meaning the list variant
        // and any other text the quota variant.
        if ((null != itemBillModels) && (itemBillModels.size() > 0)) {
            cacheQingDan(itemBillModels, proName);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, itemBillModels);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onQingDanTimeArrived(String dateTime) {
        mQingDanTime = dateTime;
    }

    @Override
    public void onDBStoreArrived(double dbStore) {
        // String concatenation shows the double as-is, for example 12.0 for a stock of 12.
        tvMaterialExitSignStoredContent.setText("" + dbStore);
    }

    @Override
    public void onOutStoreArrived(double outStore) {
        this.outStore = outStore;
    }

    //获取是否需要审批的返回
    @Override
    public void onExamArrived(boolean isNeeded) {
        // Reveals the submit controls. The text chosen here decides which branch click takes on
        // the next tap.
        rl_confirm.setVisibility(View.VISIBLE);
        btMaterialOutDb.setVisibility(View.VISIBLE);
        if (isNeeded) {
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_exam));
        } else {
            btMaterialOutDb.setText(getString(R.string.confirm_sign));
        }
    }

    //获取到审批人的返回
    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> lists) {
        // Keeps the list so assignDialogView can hand it to the adapter.
        list = lists;
        initDialog();
    }


    /**
     * The dialog is shown first and then its window content is replaced with the inflated layout;
     * touching outside does not close it.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
    }

    /**
     * Lays the examers out in a 2-column grid, and a tap marks the tapped position as selected.
     * The confirm button always closes the dialog; with no selection it only shows a toast, so the
     * user must tap submit again to reopen it.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_people);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        examersAdapter = new ExamersChooseAdapter(list, getContext());
        examersAdapter.setOnItemClickListener(new ExamersChooseAdapter.LoginAddressVH.ExamerClickListener() {
            @Override
            public void onExamerClicked(View view, int postion) {
                examersAdapter.setSeclection(postion);
                examersAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(examersAdapter);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((MaterialExitPresenter) mPresenter).getServerTime();
                }

            }
        });
    }


    @Override
    public String getEncode() {
        return encode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getNormNum() {
        return normnum;
    }

    @Override
    public String getSignPlace() {
        return "";
    }

    @Override
    public String getMaterialType() {
        return materialType;
    }

    @Override
    public String getProName() {
        return proName;
    }

    @Override
    public String getQingDanId() {
        return qingDanId;
    }

    @Override
    public String getOnSetStake() {
        return tvMaterialExitStartNumContent.getText().toString();
    }

    @Override
    public String getEndStake() {
        return endStakeNum.getText().toString();
    }

    @Override
    public String getTime() {
        // When the "time" preference is 1, the device clock is used. Otherwise the last server
        // time is returned, which is null before onServerTimeArrived has run.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }


    @Override
    public double getOutStored() {
        return outStore;
    }

    @Override
    public String getCarNum() {
        return etCarNumber.getText().toString();
    }

    @Override
    public String getExitDBNum() {
        return tvMaterialExitAcceptAmountContent.getText().toString();
    }

    @Override
    public String getTenantID() {
        // Returns "-1" when no tenant id is stored.
        return String.valueOf(SPTool.getInt("TENANTID", -1));
    }

    @Override
    public String getMaterialId() {
        return id;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public int getCreater() {
        // Returns -1 when no user id is stored.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getQingDanTime() {
        return mQingDanTime == null ? DateCalculator.getSpecificCurrentTime() : mQingDanTime;
    }

    @Override
    public String getExamers() {
        return arrayString;
    }

    @Override
    public String getProTrueName() {
        return tvMaterialExitProjectNameContent.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvMaterialExitDetailItemContent.getText().toString();
    }

    @Override
    public String getMaterialTypeName() {
        return tvMaterialExitMaterialTypeContent.getText().toString();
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
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the loading dialog supplied by the base fragment; hideLoading cancels the same
        // dialog.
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
    public String contractCode() {
        return contractCodeTv.getText().toString();
    }

    /**
     * The "2" pricing code switches the item label to "定额项:", and any other value, including null,
     * gives "清单项:". Industry types "1", "4", "5" and "6" hide the end-stake row and relabel the
     * start field "施工部位:". For example, "4" hides the row, while null or "3" keeps it with
     * "起始桩号:".
     */
    private void adaptViewsByPro(String pricingCode, String industryType) {
        if ((pricingCode != null) && ("2".equals(pricingCode))) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
        boolean isSpecialType = !(industryType == null || (!"1".equals(industryType) && !"4".equals(industryType) && !"5".equals(industryType) && !"6".equals(industryType)));
        if (isSpecialType) {
            rlEndStack.setVisibility(View.GONE);
            startStack.setAlingText("施工部位:");
        } else {
            rlEndStack.setVisibility(View.VISIBLE);
            startStack.setAlingText("起始桩号:");
        }

    }


    @Override
    public void onItemClicked(int type, String id, String name, String pricingCode, String industryType) {
        switch (type) {
            case 1:
                materialType = id;
                tvMaterialExitMaterialTypeContent.setText(name);
                break;

            case 2:
                // Picking the same project again leaves the current list item and labels
                // unchanged.
                if (!id.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryType = industryType;
                    adaptViewsByPro(pricingCode, industryType);
                    qingDanId = "";
                    tvMaterialExitDetailItemContent.setText("");
                    tvMaterialExitSignStoredContent.setText("");
                    proName = id;
                    tvMaterialExitProjectNameContent.setText(name);
                    ((MaterialExitPresenter) mPresenter).isExamNeeded();
                }
                break;

            case 3:
                qingDanId = id;
                tvMaterialExitDetailItemContent.setText(name);
                ((MaterialExitPresenter) mPresenter).getDBStore();
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * 地点选择时的回掉
     * 直接填进签字页
     *
     * @param fragmentType
     * @param lat
     * @param longt
     * @param address
     */
    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvMaterialExitSignPlaceContent.setText(address);
        this.latitude = lat;
        this.longtitude = longt;
        this.address = address;
    }

    /**
     * When tag is 4, the "type" argument "materialExit" returns to the other hand-input list and
     * any other value to the main one; both remove this fragment. When tag is 5, FragmentFactory's
     * back navigation is used. Any other tag goes through backStoreOrLive.
     */
    private void moveBack() {
        if (tag == 4) {
            if ("materialExit".equals(getArguments().getString("type"))) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialOtherListFragment"));
                FragmentFactory.delFragment(this);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialListFragment"));
                FragmentFactory.delFragment(this);
            }


        } else if (tag == 5) {
            FragmentFactory.backFragment(this);
        } else {
            backStoreOrLive();
        }
    }

    @Override
    public void onItemClick() {
        backStoreOrLive();
    }

    @Override
    public void setStartString(String str) {
        tvMaterialExitStartNumContent.setText(str);
    }

    @Override
    public void setEndString(String str) {
        endStakeNum.setText(str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 54);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setPlacePoint(String str) {
        tvMaterialExitStartNumContent.setText(str);

    }

    @Override
    public void setPlacePointIn(String placePoint) {

    }


}
