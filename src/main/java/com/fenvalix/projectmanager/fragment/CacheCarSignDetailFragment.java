/*
 * Shows one cached vehicle sign-in record, a Netdisconnected row looked up by the "id" argument,
 * and lets the user edit, resubmit, print or delete it. init loads the row through the greenDAO
 * session and fillView copies its fields into the views and member state; the presenter later
 * reads the values back through the View getters. Submitting runs judge, then either the approver
 * lookup (onExamersArrived and the approver dialog) or servertime directly; dataserverTime then
 * calls CarSign and dataSignSuccess shows the result. Popup selections come back through
 * onItemClicked, and printer events arrive over EventBus.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectStockHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CacheCarSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.CacheCarSignContract;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.NetdisconnectedDao;
import www.hy.com.ProNames;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;

public class CacheCarSignDetailFragment extends BaseFragment implements CacheCarSignContract.View, SignSuccessOrFailedListener
        , ConnectPrinterListener, SelectZhuanghaoListener, OnLocationArrivedListener, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_select_stock)
    ImageView ivSelectStock;
    @BindView(R.id.tv_stock)
    AlignTextView tvStock;
    @BindView(R.id.tv_stock_show)
    TextView tvStockShow;
    @BindView(R.id.cb_roll_back)
    CheckBox cbRollBack;
    @BindView(R.id.rl_roll_back)
    RelativeLayout rlRollBack;
    @BindView(R.id.tv_roll_back)
    AlignTextView tvRollBack;
    @BindView(R.id.tv_line98)
    TextView tvLine98;
    @BindView(R.id.tv_line99)
    TextView tvLine99;
    @BindView(R.id.rl_stock)
    RelativeLayout rlStock;
    @BindView(R.id.tv_car_the_rated_load_capacity)
    AlignTextView tvCarTheRatedLoadCapacity;
    @BindView(R.id.tv_car_the_rated_load_capacity_show)
    TextView tvCarTheRatedLoadCapacityShow;
    @BindView(R.id.rv_zairong)
    RelativeLayout rvZairong;
    @BindView(R.id.tv_line14)
    TextView tvLine14;
    @BindView(R.id.tv_must_load)
    TextView tvMustLoad;
    @BindView(R.id.tv_actual_load)
    AlignTextView tvActualLoad;
    @BindView(R.id.et_actual_load)
    SecondEditText etActualLoad;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.rv_load)
    RelativeLayout rvLoad;
    @BindView(R.id.tv_line15)
    TextView tvLine15;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_roll_end_show)
    TextView tvRollEndShow;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.tv_qingdan_name_show)
    TextView tvQingdanNameShow;
    @BindView(R.id.tv_start_zhuanghao_show)
    TextView tvStartZhuanghaoShow;
    @BindView(R.id.tv_contract_code_show)
    TextView tvContractCodeShow;
    @BindView(R.id.iv_select_qingdan_name)
    ImageView ivSelectQingdanName;
    @BindView(R.id.btn_sure_sign)
    Button btnSureSign;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.iv_select_start_zhuanghao)
    ImageView ivSelectStartZhuanghao;
    @BindView(R.id.iv_select_roll_end)
    ImageView ivSelectRollEnd;
    @BindView(R.id.bt_del)
    Button btDel;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Threshold in minutes for dataSignSuccess: when the gap between local and server clock stored
     * in time is at or below this value, the local time is shown, otherwise the server time.
     */
    private long times = 15;
    private HYPopupWindow hyPopupWindow;
    /**
     * Kept as the concrete type so CacheCarSignPresenter calls can be made without casting the
     * BasePresenter returned by createPresenter.
     */
    private CacheCarSignPresenter signDetailPresenter;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    @BindView(R.id.tv_roll_end)
    AlignTextView tvRollEnd;

    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView startStack;

    @BindView(R.id.rl_start_zhuanghao)
    RelativeLayout rlStartZhuanghao;

    @BindView(R.id.rl_roll_end)
    RelativeLayout rlEndStack;
    @BindView(R.id.tv_line_end)
    TextView tvLineEnd;
    @BindView(R.id.bt_print)
    Button btPrint;

    @Override
    protected BasePresenter createPresenter() {
        // The assignment also stores the presenter in signDetailPresenter, which every network
        // action in this fragment uses.
        return signDetailPresenter = new CacheCarSignPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        ivSelectQingdanName.setOnClickListener(this);
        ivSelectStartZhuanghao.setOnClickListener(this);
        ivSelectRollEnd.setOnClickListener(this);
        ivSelectStock.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        btDel.setOnClickListener(this);
        btPrint.setOnClickListener(this);

        // Toggling the checkbox switches the form between roll-back mode (end stack visible, stock
        // hidden) and stock mode; see initRoll.
        cbRollBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initRoll(isChecked);
            }
        });

        // The radio group picks which amount field is active: "0" uses etActualNumber (rated
        // capacity row), anything else "1" uses etActualLoad (load row). The field of the inactive
        // mode is cleared so getLoad and judge only ever see the value of the active one.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_rateload) {
                    mTransportType = "0";
                    rvZairong.setVisibility(View.VISIBLE);
                    tvLine14.setVisibility(View.VISIBLE);
                    rvLoad.setVisibility(View.GONE);
                    tvLine15.setVisibility(View.GONE);
                    etActualNumber.setHint("请输入实际载容");
                    etActualLoad.setHint("");
                    etActualLoad.setText("");
                } else {
                    mTransportType = "1";
                    rvLoad.setVisibility(View.VISIBLE);
                    tvLine15.setVisibility(View.VISIBLE);
                    rvZairong.setVisibility(View.GONE);
                    tvLine14.setVisibility(View.GONE);
                    etActualLoad.setHint("请输入实际载重");
                    etActualNumber.setHint("");
                    etActualNumber.setText("");
                }
            }
        });
    }

    /**
     * Relabels the form from project settings: pricingCode "2" makes the list label 定额项, any other
     * non-null code 清单项. Industry types "1", "4", "5" and "6" hide the end-stack row and rename
     * the start label to 施工部位; a null argument leaves that part untouched. fillView calls initRoll
     * afterwards, which sets the start label and end-row visibility again.
     */
    private void adaptViewsByPro(String pricingCode, String industryTypeCode) {

        if (pricingCode != null) {
            if ("2".equals(pricingCode)) {
                qingDanConstant.setAlingText("定额项");
            } else {
                qingDanConstant.setAlingText("清单项");
            }
        }
        if (industryTypeCode!=null) {
            boolean isOfSpecialType = false;
            if ("1".equals(industryTypeCode)
                || "4".equals(industryTypeCode)
                || "5".equals(industryTypeCode)
                || "6".equals(industryTypeCode)
            ) {
                isOfSpecialType = true;
            }
            if (isOfSpecialType) {
                rlEndStack.setVisibility(View.GONE);
                startStack.setAlingText("施工部位");
            } else {
                startStack.setAlingText("起始桩号");
            }
        }
    }

    /**
     * true shows the end-stack row and hides the stock row with their divider lines; false does
     * the reverse. The start label follows the mode (起始桩号 in roll-back mode, 签到桩号 otherwise).
     * getStockId, getRollTag and judge read the same checkbox state.
     */
    private void initRoll(boolean b) {
        if (b) {
            rlEndStack.setVisibility(View.VISIBLE);
            tvLineEnd.setVisibility(View.VISIBLE);

            rlStock.setVisibility(View.GONE);
            tvLine98.setVisibility(View.GONE);

            startStack.setAlingText("起始桩号");
        } else {
            rlEndStack.setVisibility(View.GONE);
            tvLineEnd.setVisibility(View.GONE);

            rlStock.setVisibility(View.VISIBLE);
            tvLine98.setVisibility(View.VISIBLE);

            startStack.setAlingText("签到桩号");
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_cache_car_sign;
    }

    /**
     * The cached row this screen shows; stays null when no row matches id, and every getter that
     * reads from it then depends on init having found one.
     */
    private Netdisconnected data;

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy so onEventMainThread receives printer
        // results for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        initDownLoadDialog();
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        if (arguments != null) {
            // With arguments present but no "id" key the value is -1; with no arguments at all the
            // field keeps its int default of 0. Either way the query below then normally finds
            // nothing.
            id = arguments.getInt("id", -1);
        }
        List<Netdisconnected> list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder()
                .where(NetdisconnectedDao.Properties.Id.eq(id)).list();
        if (list != null && list.size() > 0) {
            data = list.get(0);
        }
        // No matching row leaves the form empty, shows a toast and disables printing, since
        // fillPrintData reads from data.
        if (data != null) {
            fillView(data);
        } else {
            ToastUtil.showToast(getActivity(), "暂无数据");
            btPrint.setEnabled(false);
        }
    }

    /**
     * Copies the cached row into views and into the member fields (fleetId, stockId,
     * mTransportType, mProjectId, mQingDanId, mStartZhuanghao) that judge and the getters use. It
     * finishes by asking the presenter whether approval is needed, which sets the submit button
     * text through onExamArrived.
     */
    private void fillView(Netdisconnected data) {
        tvTitle.setText("车辆签到采集缓存记录");
        adaptViewsByPro(data.getPricingCode(), data.getIndustryType());
        tvCarNameShow.setText(data.getName());
        tvCarCodeShow.setText(data.getCode());

        tvSignTimeShow.setText(data.getTime());
        fleetId = data.getFleetId();
        stockId = data.getStockId();

        mTransportType = data.getWorkTypeId();
        tvSignAddressShow.setText(data.getAddress());

        tvProjectNameShow.setText(data.getProName());
        tvQingdanNameShow.setText(data.getQingDanName());
        tvStartZhuanghaoShow.setText(data.getStartStack());
        tvContractCodeShow.setText(data.getContract());

        mProjectId = data.getProId();
        mQingDanId = data.getQingDanId();

        mStartZhuanghao = data.getStartStack();
        // The cached amount goes into the field of the stored work type: "0" fills etActualNumber,
        // anything else etActualLoad.
        if ("0".equals(data.getWorkTypeId())) {
            etActualNumber.setText(data.getActualAmount());
        } else {
            etActualLoad.setText(data.getActualAmount());
        }
        tvCarNumberShow.setText(data.getCarnumber());

        // TransDistance "1" restores roll-back mode with the end stack; any other value restores
        // stock mode with the stock name. initRoll is called explicitly because setChecked only
        // fires the checkbox listener when the state actually changes, for example an already
        // unchecked box set to false fires nothing.
        if (!"1".equals(data.getTransDistance())) {
            cbRollBack.setChecked(false);
            initRoll(false);
            tvStockShow.setText(data.getStockName());
        } else {
            tvRollEndShow.setText(data.getEndStack());
            initRoll(true);
            cbRollBack.setChecked(true);
        }
        tvCarTheRatedLoadCapacityShow.setText(data.getRatedLoad());
        // Checking the radio button fires the group listener, which clears the other mode's field.
        // The field filled just above is kept, because it belongs to the mode being checked. A
        // value other than "0" or "1" leaves both buttons as they are.
        switch (data.getWorkTypeId()) {
            case "0":
                rbRateload.setChecked(true);
                break;
            case "1":
                rbLoad.setChecked(true);
                break;
            default:
                break;
        }
        etInfo.setText(data.getMaterialRemark());
        signDetailPresenter.isExamNeeded();
    }

    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private HashMap<String, String> printerMap;

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_print:
                // The print button is blocked for 5000 ms so repeated taps cannot queue several
                // print jobs on the shared executor.
                btPrint.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btPrint.setClickable(true);
                    }
                }, 5000);

                printerMap = new HashMap<>();
                fillPrintData(printerMap);
                // Printing runs as a task on SearchPrinterFragment's executor, using its page
                // field and the map filled just above.
                SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage,
                        printerMap, getActivity()));
                break;
            case R.id.bt_del:
                mCheckedDialog.show();
                break;
            case R.id.bt_commit:
                // Submitting needs network and a passing judge. When the button still reads
                // confirm_sign, no approver is needed and the flow goes straight to servertime.
                // Otherwise getExamers runs first and the approver choice continues in
                // onExamersArrived.
                if (isNetworkAvailable(getActivity())) {
                    if (judge()) {
                        String btnText = btnSureSign.getText().toString();
                        if (getString(R.string.confirm_sign).equals(btnText)) {
                            signDetailPresenter.servertime();
                        } else {
                            signDetailPresenter.getExamers();
                        }
                    }
                } else {
                    ToastUtil.showToast(getContext(), "请检查网络");
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_location:
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE",
                        17);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_select_project_name:
                // Online the presenter loads projects and answers in dataArrived. Offline the
                // popup is built from the ProNames table, and an empty table only shows a toast.
                if (isNetworkAvailable(getActivity())) {
                    signDetailPresenter.selectProjectName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder()
                            .list();
                    if (proNames == null || proNames.size() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                        return;
                    }
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(proNames));
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_select_qingdan_name:
                // A list item can only be chosen after a project, because both the online request
                // and the offline QingDans query are filtered by mProjectId.
                if (mProjectId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }
                if (isNetworkAvailable(getActivity())) {
                    signDetailPresenter.selectQingdanName();
                } else {
                    List<QingDans> qingDans = HongYouApplication.getDaoSession().getQingDansDao()
                            .queryBuilder().where(QingDansDao.Properties.ProID.eq(mProjectId)).list();
                    if (qingDans == null || qingDans.size() == 0) {
                        ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                        return;
                    }
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                            R.layout.item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(qingDans));
                    // Offline the popup gets mServerTime, which is still null until dataserverTime
                    // has run once; the online path in dataBack passes the current local time
                    // instead.
                    hyPopupWindow.injectParams(mProjectId, mServerTime,1);
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                // Both stack pickers report back through setStartString and setEndString, which
                // only change the displayed text.
                SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
                utils.setListener(this);
                utils.showStartZhuanghao(getActivity());
                break;
            case R.id.iv_select_roll_end:
                SelectZhuangHaoUtils util = new SelectZhuangHaoUtils();
                util.setListener(this);
                util.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_select_stock:
                signDetailPresenter.materialStocks();
                break;
            default:
                break;
        }
    }

    /**
     * Car fields come from the cached row; project, list item and start stack come from the
     * screen, so edits made on this screen are printed.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
        printerMap.put("carCode", data.getCode());
        printerMap.put("carName", data.getName());
        printerMap.put("model", data.getModel());
        printerMap.put("place", data.getAddress());
        printerMap.put("signType", "车辆签到");

        printerMap.put("proTrueName", tvProjectNameShow.getText().toString());
        printerMap.put("qingDan", tvQingdanNameShow.getText().toString());
        printerMap.put("start", tvStartZhuanghaoShow.getText().toString());
    }

    private String fleetId;

    /**
     * Builds the delete confirmation once. The dialog is shown so its window exists and is set up
     * before the custom view replaces its content, then dismissed right away; bt_del later only
     * calls show.
     */
    private void initDownLoadDialog() {
        View DialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getActivity()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Checks that the row still exists before deleting by key, so a second delete or an unknown id
     * shows 无可删除项 instead of a success toast. A successful delete also leaves the screen, since
     * data now points at a removed row.
     */
    private void confirmDel() {
        List<Netdisconnected> list = HongYouApplication.getDaoSession()
                .getNetdisconnectedDao()
                .queryBuilder()
                .where(NetdisconnectedDao.Properties.Id.eq(id))
                .list();
        if(list!=null&&list.size()>0){
            HongYouApplication.getDaoSession()
                    .getNetdisconnectedDao().deleteByKey((long)id);
            ToastUtil.showToast(getActivity(), "删除成功");
            moveBack();
        }else{
            ToastUtil.showToast(getActivity(), "无可删除项");
        }

    }

    private void assignDownLoadDialogView(View DialogView) {
        TextView btn_up = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        TextView btn_down = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView textView = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        LinearLayout layout = (LinearLayout) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_total);
        textView.setText("确认删除?");
        btn_up.setText("是");
        btn_down.setText("否");
        btn_down.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9));
        btn_up.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1ccd9b));
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
            }
        });
        // "是" closes the dialog before deleting, so the dialog is already gone when moveBack
        // replaces this fragment.
        btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                confirmDel();
            }
        });
    }

    /**
     * Every exit (back arrow, hardware back, delete, sign-success callback) returns to
     * LocalCacheFragment.
     */
    private void moveBack() {
        FragmentFactory.startFragment(LocalCacheFragment.class);
    }

    @Override
    public String getQingDanId() {
        return mQingDanId;
    }

    @Override
    public String getSignedflag() {
        return data.getDayornight().toString();
    }

    /**
     * Returns the local device time from DateCalculator, not the server time that dataserverTime
     * stores.
     */
    @Override
    public String getSeverTime() {
        return DateCalculator.getSpecificCurrentTime();
    }

    @Override
    public String getStartZhuanghao() {
        return tvStartZhuanghaoShow.getText().toString();
    }

    @Override
    public String getEndStack() {
        return tvRollEndShow.getText().toString();
    }

    @Override
    public String getDistance() {
        return mDistance;
    }

    @Override
    public String getActualNumber() {
        return etActualNumber.getText().toString();
    }

    @Override
    public String getCarId() {
        return data.getMaterialTypeId();
    }

    @Override
    public String getCarCoden() {
        return data.getCode();
    }

    @Override
    public String getCarName() {
        return data.getName();
    }

    @Override
    public String getCarNumber() {
        return data.getCarnumber();
    }

    @Override
    public String getRatedLoad() {
        return data.getRatedLoad();
    }

    /**
     * Returns the amount of the active transport mode, "0" from etActualNumber and any other value
     * from etActualLoad, matching what the radio listener keeps filled.
     */
    @Override
    public String getLoad() {
        return "0".equals(mTransportType) ? etActualNumber.getText().toString()
                : etActualLoad.getText().toString();
    }

    @Override
    public String getTransportType() {
        return mTransportType;
    }

    @Override
    public String getUnitPrice() {
        return etUnitPrice.getText().toString();
    }

    @Override
    public String getInfo() {
        return etInfo.getText().toString();
    }

    @Override
    public String getExamers() {
        return arrayString;
    }

    @Override
    public String getStockId() {
        // In roll-back mode no stock is sent and the empty string is returned; otherwise it is the
        // id from the cached row or from the last stock chosen in onItemClicked.
        return cbRollBack.isChecked() ? "" : stockId;
    }

    @Override
    public String getStockName() {
        return tvStockShow.getText().toString();
    }

    @Override
    public String getRollTag() {
        // "1" marks roll-back mode and "2" stock mode; fillView reads the same "1" from the cached
        // TransDistance.
        return cbRollBack.isChecked() ? "1" : "2";
    }

    @Override
    public String getProTrueName() {
        return tvProjectNameShow.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvQingdanNameShow.getText().toString();
    }

    @Override
    public String contractCode() {
        return tvContractCodeShow.getText().toString();
    }

    /**
     * Parsed from the cached row's text, so latitude and longitude are the ones saved with the
     * record; the values set in onLocationArrived are not read here.
     */
    @Override
    public double getLatitude() {
        return Double.valueOf(data.getLat());
    }

    @Override
    public double getLongtitude() {
        return Double.valueOf(data.getLgt());
    }

    @Override
    public String getAddress() {
        return data.getAddress();
    }

    @Override
    public String getFleetId() {
        return fleetId;
    }

    @Override
    public void onStockArrived(MaterialStock.BodyBean stocks) {
        // A null dump list shows nothing. Otherwise the stock popup opens, and a pick comes back
        // to onItemClicked as type 11.
        if (stocks.getDumpInfoList() != null) {
            List<MaterialStock.BodyBean.DumpInfoListBean> dumpInfoList =
                    stocks.getDumpInfoList();
            hyPopupWindow = new HYPopupWindow<MaterialStock.BodyBean.DumpInfoListBean>(getActivity(),
                    R.layout.dialog_select_stock_name,
                    R.layout.item_stock_msg, this, PopupSelectStockHolder.class, dumpInfoList);
            hyPopupWindow.injectParams(mProjectId, "");
            hyPopupWindow.showPopWindow();
        }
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

    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Results are handed to cachePro before the popup opens. The online and offline branches
        // of onClick build the same popup type from different sources.
        cachePro(list);
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (projectNameDatas != null && projectNameDatas.size() > 0) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        qingdanNameDatas = list;
        // An empty list only shows a toast; a non-empty one is cached under the current project
        // before the popup opens.
        if (list.size() == 0)
            ToastUtil.showToast(getActivity(), "该项目下没有清单项");
        else {
            cacheQingDan(list, mProjectId);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, qingdanNameDatas);
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime(),1);
            hyPopupWindow.showPopWindow();
        }
    }

    private Dialog mCheckedDialog;
    private Dialog mExamDialog;
    private ExamersChooseAdapter examersAdapter;
    private RecyclerView rv;
    private List<ExamersRes.BodyBean> list;
    private String arrayString;

    /**
     * Called after isExamNeeded; the button text it sets is what onClick compares with
     * confirm_sign to choose the submit path.
     */
    @Override
    public void onExamArrived(boolean isNeeded) {
        if (isNeeded) {
            btnSureSign.setText(getString(R.string.confirm_sign_and_exam));
        } else {
            btnSureSign.setText(getString(R.string.confirm_sign));
        }
    }

    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> list) {
        this.list = list;
        // Only a non-null empty list skips approval and signs at once; a null list still opens the
        // approver dialog.
        if (list != null && list.size() == 0) {
            ToastUtil.showToast(getActivity(), "无审批人，直接签到");
            signDetailPresenter.servertime();
        } else {
            initDialog();
        }
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mExamDialog = new AlertDialog.Builder(getContext()).create();
        mExamDialog.setCanceledOnTouchOutside(false);
        mExamDialog.show();
        mExamDialog.getWindow().setContentView(DialogView);
    }

    private void assignDialogView(View DialogView) {
        TextView btn_confirm = (TextView) DialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) DialogView.findViewById(R.id.rv_exam_persons);
        // Approvers are laid out two per row; tapping one moves the adapter's selection and
        // redraws the grid.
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
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the choice is checked. With no approver chosen the user
                // only gets a toast and must tap submit again, which builds a fresh dialog. A
                // valid choice is kept in arrayString for getExamers.
                mExamDialog.dismiss();
                //签到
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else
                    signDetailPresenter.servertime();
            }
        });
    }
    private long time;
    private String mServerTime;
    private String date;

    /**
     * Stores the server time and measures its distance from the local clock with the same
     * "yyyy-MM-dd HH:mm:ss" format, then starts the actual sign request. Example: server 10:00:00
     * and local 10:07:30 differ by 450000 ms; dividing by 60000 truncates to 7 before Math.abs, so
     * time is 7. A server body that does not match the format throws ParseException before CarSign
     * is called.
     */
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
        // difference between server and local time in minutes
        time = Math.abs((time2 - time1) / (1000 * 60));
        signDetailPresenter.CarSign();
    }

    private SignSuccessOrFailed utils;

    @Override
    public void dataSignSuccess(RengGongSign rengGongSign) {
        SignSuccessOrFailed utils = new SignSuccessOrFailed();
        utils.setListener(this);
        // Status 1 is success: the sign time shows the local date when the clock gap is within
        // times (7 ≤ 15 keeps local 10:07:30), otherwise the server value. The button is greyed
        // and disabled so the same record cannot be submitted twice from this screen.
        if (rengGongSign.getStatusCode() == 1) {
            if (time <= times) {
                tvSignTimeShow.setText(date);
            } else {
                tvSignTimeShow.setText(mServerTime);
            }
            utils.SignSuccess(getActivity());
            btnSureSign.setBackgroundResource(R.color.grgray);
            btnSureSign.setEnabled(false);
        } else if (rengGongSign.getStatusCode() == 10004) {
        }
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClick() {
        moveBack();
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printerBean) {
        // A false printer result starts a printer connection; its outcome comes back through
        // onItemClickPrinter.
        if (!printerBean.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(CacheCarSignDetailFragment.this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onItemClickPrinter() {
        // Opens PrinterFragment under a fixed tag and hides this fragment instead of removing it,
        // so onHiddenChanged restores the back handler when it returns.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 21);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    private String mStartZhuanghao;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStartString(String str) {
        tvStartZhuanghaoShow.setText(str);
    }

    @Override
    public void setEndString(String str) {
        tvRollEndShow.setText(str);
    }

    private double latitude;
    private double longtitude;
    private String address;

    /**
     * Keeps the picked location in fields and shows its address; the getters used for submission
     * still read coordinates and address from the cached row.
     */
    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvSignAddressShow.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 2 is a project: picking the same id only updates the name, while a different id
        // also clears the chosen list item and asks again whether approval is needed. Type 3 is a
        // list item and 11 a stock. The popup is dismissed after every type.
        switch (type) {
            case 2:
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    tvProjectNameShow.setText(content);
                    break;
                }
                mProjectId = id;
                tvProjectNameShow.setText(content);
                tvQingdanNameShow.setText("");
                mQingDanId = null;
                signDetailPresenter.isExamNeeded();
                break;
            case 3:
                mQingDanId = id;
                tvQingdanNameShow.setText(content);
                break;
            case 11:
                tvStockShow.setText(content);
                stockId = id;
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Primary key of the cached row, read from arguments in init and used by both the lookup and
     * confirmDel.
     */
    private int id;
    private String stockId;

    private String mCarNumber;
    private String mDistance;
    private String mActualNumber;
    private String mCarCode;
    private String mCarId;
    private String mLoad;
    private String mCarName;
    private String mProjectId;
    private String mQingDanId;
    private String mRatedLoadCapacity;
    private String mSignedflag;
    /**
     * "0" for the rated-capacity mode, "1" for the load mode. It is set from the cached work type
     * and changed by the radio group listener, and judge and getLoad branch on it.
     */
    private String mTransportType;
    private String mUnitPrice;
    private String mInfo;

    @BindView(R.id.tv_project_name)
    AlignTextView tvProjectName;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView qingDanConstant;
    @BindView(R.id.contract_code)
    AlignTextView contractCode;


    @BindView(R.id.tv_line10)
    TextView tvLine10;

    @BindView(R.id.tv_line11)
    TextView tvLine11;

    @BindView(R.id.tv_line12)
    TextView tvLine12;

    @BindView(R.id.tv_line13)
    TextView tvLine13;

    @BindView(R.id.tv_line16)
    TextView tvLine16;

    @BindView(R.id.tv_line17)
    TextView tvLine17;

    @BindView(R.id.tv_line19)
    TextView tvLine19;

    @BindView(R.id.tv_car_name)
    AlignTextView tvCarName;

    @BindView(R.id.tv_car_name_show)
    TextView tvCarNameShow;

    @BindView(R.id.tv_car_code)
    AlignTextView tvCarCode;

    @BindView(R.id.tv_car_code_show)
    TextView tvCarCodeShow;

    @BindView(R.id.tv_line2)
    TextView tvLine2;

    @BindView(R.id.tv_line3)
    TextView tvLine3;

    @BindView(R.id.tv_car_number)
    AlignTextView tvCarNumber;

    @BindView(R.id.tv_car_number_show)
    TextView tvCarNumberShow;

    @BindView(R.id.tv_distance)
    AlignTextView tvDistance;

    @BindView(R.id.et_distance)
    SecondEditText etDistance;

    @BindView(R.id.tv_line4)
    TextView tvLine4;

    @BindView(R.id.tv_actual_number)
    AlignTextView tvActualNumber;

    @BindView(R.id.et_actual_number)
    SecondEditText etActualNumber;

    @BindView(R.id.tv_line5)
    TextView tvLine5;

    @BindView(R.id.tv_must_number)
    TextView tvMustNumber;

    @BindView(R.id.tv_sign_time)
    AlignTextView tvSignTime;

    @BindView(R.id.tv_sign_time_show)
    TextView tvSignTimeShow;

    @BindView(R.id.tv_sign_address)
    AlignTextView tvSignAddress;

    @BindView(R.id.tv_sign_address_show)
    TextView tvSignAddressShow;

    @BindView(R.id.tv_sign_leading_person)
    AlignTextView tvSignLeadingPerson;

    @BindView(R.id.tv_sign_leading_person_show)
    TextView tvSignLeadingPersonShow;

    @BindView(R.id.tv_line6)
    TextView tvLine6;

    @BindView(R.id.tv_line7)
    TextView tvLine7;

    @BindView(R.id.tv_distance_type)
    AlignTextView tvDistanceType;

    @BindView(R.id.tv_line8)
    TextView tvLine8;

    @BindView(R.id.tv_unit_price)
    AlignTextView tvUnitPrice;
    @BindView(R.id.rb_rateload)
    RadioButton rbRateload;
    @BindView(R.id.rb_load)
    RadioButton rbLoad;

    @BindView(R.id.rg)
    RadioGroup rg;

    @BindView(R.id.tv_info)
    AlignTextView tvInfo;

    @BindView(R.id.et_info)
    EditText etInfo;

    @BindView(R.id.tv_line9)
    TextView tvLine9;

    @BindView(R.id.tv_must1)
    TextView tvMust1;

    @BindView(R.id.tv_line1)
    TextView tvLine1;

    @BindView(R.id.et_unit_price)
    SecondEditText etUnitPrice;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;

    /**
     * Reads the editable fields into members (mDistance is what getDistance returns) and checks
     * what a sign needs. The non-short-circuit | evaluates every TextUtils.isEmpty call before the
     * single toast. The amount field required depends on mTransportType; mStartZhuanghao comes
     * from fillView, not from the displayed text. Distance and unit price are read but not
     * required.
     */
    public boolean judge() {
        boolean valid = false;
        mDistance = etDistance.getText().toString();
        mActualNumber = etActualNumber.getText().toString();
        mLoad = etActualLoad.getText().toString();
        mUnitPrice = etUnitPrice.getText().toString();
        mInfo = etInfo.getText().toString();
        if (mTransportType.equals("0")) {
            if (TextUtils.isEmpty(mProjectId) | TextUtils.isEmpty(mQingDanId) |
                    TextUtils.isEmpty(mStartZhuanghao) |
                    TextUtils.isEmpty(mActualNumber) | TextUtils.isEmpty(mInfo) | TextUtils
                    .isEmpty(fleetId)) {
                ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
                return valid;
            }
        } else {
            if (TextUtils.isEmpty(mProjectId) | TextUtils.isEmpty(mQingDanId) |
                    TextUtils.isEmpty(mStartZhuanghao) |
                    TextUtils.isEmpty(mLoad) | TextUtils.isEmpty(mInfo) | TextUtils.isEmpty(fleetId)) {
                ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
                return valid;
            }
        }
        // The final check follows the checkbox: roll-back mode needs an end stack, stock mode a
        // stock name. Each failure shows the same toast and returns false.
        if (cbRollBack.isChecked()) {
            if (TextUtils.isEmpty(tvRollEndShow.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
                return valid;
            }
        } else {
            if (TextUtils.isEmpty(tvStockShow.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
                return valid;
            }
        }
        return true;
    }

}
