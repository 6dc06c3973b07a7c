/*
 * Shows one locally cached oil sign record, loaded from the greenDAO Netdisconnected table by the
 * "id" argument, and lets the user delete it, submit it again or print it. init loads the row,
 * fillView picks a layout by the record's type code (ylrk, ylck, yldb, ylzrzk), and isExamNeeded
 * is asked whether approval is needed. onExamArrived changes the commit button label, and onClick
 * later reads that label to choose between picking examers or calling oilStore directly. The
 * contract getters feed the presenter from the cached row. onDBStoreArrived checks quantities
 * against stock before oilSign, and signSucceed deletes the cached row.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.SignDetailOilPresenter;
import com.fenvalix.projectmanager.presenter.contract.SignDetailOilContract;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.NetdisconnectedDao;

/**
 * 离线油料详情页
 */

public class SignDetailOilFragment extends BaseFragment implements SignDetailOilContract.View, SignSuccessOrFailedListener,ConnectPrinterListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Bound through the imkit library's R class rather than the app's own R.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_title)
    RelativeLayout llTitle;

    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.contract_code)
    TextView contractCode;
    @BindView(R.id.oil_name)
    TextView oilName;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.norm)
    TextView norm;
    @BindView(R.id.provider)
    TextView provider;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.pro_name)
    TextView proName;
    @BindView(R.id.qingdan_name)
    TextView qingdanName;
    @BindView(R.id.accept_num)
    TextView acceptNum;//收油料量
    @BindView(R.id.et_explain)
    TextView etExplain;
    @BindView(R.id.bt_del)
    Button btDel;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.bt_print)
    Button btPrint;
    @BindView(R.id.start_stack)
    TextView tvStartStack;
    @BindView(R.id.tv_oil_device_content)
    TextView tvOilMachineName;
    @BindView(R.id.outdb_num)
    TextView tvOutDB; //出库量
    @BindView(R.id.creater)
    TextView creater;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.ll_pro_related)
    LinearLayout ll_pro_related;
    @BindView(R.id.pro_name_in)
    TextView pro_name_in; //项目名称
    @BindView(R.id.qingdan_in)
    TextView qingdan_in; //清单名称
    @BindView(R.id.start_stack_in)
    TextView start_stack_in; //起始桩号
    @BindView(R.id.db_num_amount)
    TextView db_num; //调拨量
    @BindView(R.id.rl_db_num)
    RelativeLayout rl_db_num;
    @BindView(R.id.rl_accept_num)
    RelativeLayout rl_accept_num;
    @BindView(R.id.rl_start_stack)
    RelativeLayout rl_start_stack;
    @BindView(R.id.rl_oil_machine)
    RelativeLayout rl_oil_machine; //是否有油机
    @BindView(R.id.rl_out_db)
    RelativeLayout rl_out_db;
    @BindView(R.id.tv_pro_name)
    AlignTextView tvProName; //项目名称
    @BindView(R.id.tv_qingdan_name)
    AlignTextView qingDanConstant; //清单项
    @BindView(R.id.tv_start_stack_in)
    AlignTextView startStackIIn; //起始桩号
    @BindView(R.id.tv_qingdan_in)
    AlignTextView qingDanConstantIn; //清单项
    @BindView(R.id.tv_oil_name)
    AlignTextView tvOilName;
    @BindView(R.id.tv_code)
    AlignTextView tvCode;
    @BindView(R.id.tv_unit)
    AlignTextView tvUnit;//单位
    @BindView(R.id.tv_norm)
    AlignTextView tvNorm;
    @BindView(R.id.tv_address)
    AlignTextView tvAddress;
    @BindView(R.id.tv_provider)
    AlignTextView tvProvider;
    @BindView(R.id.tv_contract_code)
    AlignTextView tvContractCode;
    @BindView(R.id.tv_accept_num)
    AlignTextView tvAcceptNum; //收料量
    @BindView(R.id.tv_material_to_db_start_num)
    AlignTextView startStack;
    @BindView(R.id.tv_material_to_db_create_date)
    AlignTextView tvMaterialToDbCreateDate;
    @BindView(R.id.tv_material_to_db_create_man)
    AlignTextView tvMaterialToDbCreateMan;
    @BindView(R.id.tv_explain)
    AlignTextView tvExplain;

    @BindView(R.id.tv_line99)
    TextView tvLine99;
    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * Delete-confirmation dialog; it is built once in init and shown again on each bt_del press.
     */
    private Dialog mCheckedDialog;

    /**
     * Examer picker, built anew every time an examer list arrives.
     */
    private Dialog mExamersDialog;


    private ExamersChooseAdapter examersAdapter;


    private RecyclerView rv;
    /**
     * Examer list from onExamersArrived; it stays null until then and is handed to the adapter in
     * assignDialogView.
     */
    private List<ExamersRes.BodyBean> list = null;


    private SignSuccessOrFailed utils;
    /**
     * Selected examers as returned by the adapter; empty until the picker is confirmed, and
     * returned by getExamers.
     */
    private String arrayString = "";
    /**
     * Local row key; -1 when the argument key is absent, and 0 when there are no arguments at all.
     */
    private int id; //标识
    private SignDetailOilPresenter signDetailPresenter;
    /**
     * Set only when a transfer (yldb) record is filled in.
     */
    private String proIdIn;
    private String qingDanIdIn;
    private String startStackIn;
    private String endStackIn;
    /**
     * Cached record loaded once in init; the getters below read from it.
     */
    private Netdisconnected data;

    private HashMap<String, String> printerMap;
    /**
     * Time of the last print that was accepted, 0 before the first one; used for the 5 s guard in
     * onClick.
     */
    private long lastTime = 0;


    /**
     * 按照调入项目的计价编码和行业类型调整视图
     */
    private void adaptViewsByProIn(String pricingCodeIn,String industryTypeCodeIn) {
        // Pricing code "2" labels the incoming item row 定额项, any other code 清单项; a null code
        // leaves the label as it is.
        if (pricingCodeIn != null) {
            if ("2".equals(pricingCodeIn)) {
                qingDanConstantIn.setAlingText("定额项");
            } else {
                qingDanConstantIn.setAlingText("清单项");
            }
        }

        // Industry codes 1, 4, 5 and 6 label the incoming start row 施工部位, any other code 起始桩号; a
        // null code changes nothing.
        if (industryTypeCodeIn != null) {
            boolean isSpecialType =  "1".equals(industryTypeCodeIn) || "4".equals(industryTypeCodeIn) || "5".equals(industryTypeCodeIn)|| "6".equals(industryTypeCodeIn);
            if (isSpecialType) {
                startStackIIn.setAlingText("施工部位");
            } else {
                startStackIIn.setAlingText("起始桩号");
            }
        }

    }

    /**
     * 按照项目的计价编码和行业类型调整视图
     */
    private void adaptViewsByPro(String pricingCode,String industryTypeCode) {
        // Same rule as adaptViewsByProIn, applied to the record's own project labels.
        if (pricingCode != null) {
            if ("2".equals(pricingCode)) {
                qingDanConstant.setAlingText("定额项");
            } else {
                qingDanConstant.setAlingText("清单项");
            }
        }

        // Codes 1, 4, 5 and 6 give 施工部位, others 起始桩号; null leaves the label unchanged.
        if (industryTypeCode != null) {
            boolean isSpecialType =  "1".equals(industryTypeCode) || "4".equals(industryTypeCode) || "5".equals(industryTypeCode)|| "6".equals(industryTypeCode);
            if (isSpecialType) {
                startStack.setAlingText("施工部位");
            } else {
                startStack.setAlingText("起始桩号");
            }
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a field so the callbacks and click handlers can call the presenter's own
        // methods.
        signDetailPresenter = new SignDetailOilPresenter();
        return signDetailPresenter;
    }

    @Override
    protected void setListeners() {
        // All four buttons route to onClick below, which dispatches by view id.
        ivBack.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        btDel.setOnClickListener(this);
        btPrint.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.layout_cache_oil_detail;
    }

    @Override
    protected void init() {
        // Needed for onEventMainThread to get printer results; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Built before the record is loaded, so bt_del has a dialog even when no row matches.
        initDownLoadDialog();
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        if (arguments != null) {
            id = arguments.getInt("id", -1);
        }
        // Lookup by primary key, so at most one row is expected and only the first is used.
        List<Netdisconnected> list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder().
                where(NetdisconnectedDao.Properties.Id.eq(id)).list();
        if (list != null && list.size() > 0) {
            data = list.get(0);
        }

        if (data != null) {
            fillView(data);
            // Only a found record triggers the approval query; the answer comes back in
            // onExamArrived.
            signDetailPresenter.isExamNeeded();
        } else {
            ToastUtil.showToast(getActivity(), "暂无数据");
        }

    }

    @Override
    public int getType() {
        // ylrk maps to 0, ylck to 1, yldb to 2 and ylzrzk to 4; any other code also returns 0.
        int tag = 0;
        switch (data.getType()) {
            case "ylrk":
                tag = 0;
                break;
            case "ylck":
                tag = 1;
                break;
            case "yldb":
                tag = 2;
                break;
            case "ylzrzk":
                tag = 4;
                break;
        }
        return tag;
    }

    private String wrapType(String type) {
        // Header title for each type code; an unknown code yields an empty title.
        String title = "";
        switch (type) {
            case "ylrk":
                title = "油料入库";
                break;
            case "ylck":
                title = "油料出库";
                break;
            case "yldb":
                title = "油料调拨";
                break;
            case "ylzrzk":
                title = "油料直入直出";
                break;
        }
        return title;
    }

    private void fillOilInViews(Netdisconnected data) {
        adaptViewsByPro(data.getPricingCode(),data.getIndustryType());
        provider.setText(data.getProvider());
        // The inbound layout shows the accepted-quantity row and hides the start-stake and
        // oil-machine rows.
        rl_accept_num.setVisibility(View.VISIBLE);
        rl_start_stack.setVisibility(View.GONE);
        rl_oil_machine.setVisibility(View.GONE);
        tvTitle.setText(wrapType(data.getType()));
        code.setText(data.getCode());
        contractCode.setText(data.getContract());
        oilName.setText(data.getName());
        unit.setText(data.getUnit());
        norm.setText(data.getModel());
        address.setText(data.getAddress());
        proName.setText(data.getProName());
        qingdanName.setText(data.getQingDanName());
        acceptNum.setText(data.getAcceptNum());
        etExplain.setText(data.getExplain());
        createTime.setText(data.getTime());
        creater.setText(data.getUserName());
        tvOilMachineName.setText(data.getOilMachine());
    }

    private void fillExchangeViews(Netdisconnected data) {
        // A transfer has two projects, so both the source and the incoming label sets are
        // adjusted.
        adaptViewsByPro(data.getPricingCode(),data.getIndustryType());
        adaptViewsByProIn(data.getPricingCodeIn(),data.getIndustryTypeIn());
        // The quantity label is renamed, while the transfer amount itself goes into db_num below.
        tvAcceptNum.setAlingText("调拨量");
        provider.setText(data.getProvider());
        rl_db_num.setVisibility(View.VISIBLE);
        rl_oil_machine.setVisibility(View.GONE);
        tvTitle.setText(wrapType(data.getType()));
        // Reveals the incoming project, item and stake block that only transfers fill.
        ll_pro_related.setVisibility(View.VISIBLE);
        pro_name_in.setText(data.getProNameIn());
        qingdan_in.setText(data.getQingDanNameIn());
        start_stack_in.setText(data.getStartStackIn());
        proIdIn = data.getProIdIn();
        qingDanIdIn = data.getQingDanIdIn();
        startStackIn = data.getStartStackIn();
        code.setText(data.getCode());
        contractCode.setText(data.getContract());
        oilName.setText(data.getName());
        unit.setText(data.getUnit());
        norm.setText(data.getModel());
        address.setText(data.getAddress());
        proName.setText(data.getProName());
        qingdanName.setText(data.getQingDanName());
        acceptNum.setText(data.getAcceptNum());
        etExplain.setText(data.getExplain());
        tvOilMachineName.setText(data.getOilMachine());
        tvStartStack.setText(data.getStartStack());
        db_num.setText(data.getDbAmount());
        createTime.setText(data.getTime());
        creater.setText(data.getUserName());
    }

    private void fillJustOutViews(Netdisconnected data) {
        adaptViewsByPro(data.getPricingCode(),data.getIndustryType());
        provider.setText(data.getProvider());
        rl_accept_num.setVisibility(View.VISIBLE);
        rl_oil_machine.setVisibility(View.VISIBLE);
        tvTitle.setText(wrapType(data.getType()));
        code.setText(data.getCode());
        contractCode.setText(data.getContract());
        oilName.setText(data.getName());
        unit.setText(data.getUnit());
        norm.setText(data.getModel());
        address.setText(data.getAddress());
        proName.setText(data.getProName());
        qingdanName.setText(data.getQingDanName());

        etExplain.setText(data.getExplain());
        tvOilMachineName.setText(data.getOilMachine());
        tvStartStack.setText(data.getStartStack());

        // Direct in-out reuses the accepted-quantity row to show the outbound quantity.
        acceptNum.setText(data.getOutDBNum());
        createTime.setText(data.getTime());
        creater.setText(data.getUserName());
    }

    private void fillOilOutViews(Netdisconnected data) {
        adaptViewsByPro(data.getPricingCode(),data.getIndustryType());
        // Outbound renames the quantity label and also shows a separate outbound row, tvOutDB.
        tvAcceptNum.setAlingText("出库量");
        provider.setText(data.getProvider());
        rl_out_db.setVisibility(View.VISIBLE);
        rl_oil_machine.setVisibility(View.VISIBLE);
        tvTitle.setText(wrapType(data.getType()));
        code.setText(data.getCode());
        contractCode.setText(data.getContract());
        oilName.setText(data.getName());
        unit.setText(data.getUnit());
        norm.setText(data.getModel());
        address.setText(data.getAddress());
        proName.setText(data.getProName());
        qingdanName.setText(data.getQingDanName());
        acceptNum.setText(data.getAcceptNum());
        etExplain.setText(data.getExplain());
        tvOilMachineName.setText(data.getOilMachine());
        tvStartStack.setText(data.getStartStack());
        tvOutDB.setText(data.getOutDBNum());
        createTime.setText(data.getTime());
        creater.setText(data.getUserName());
    }

    private void fillView(Netdisconnected data) {
        // A null or empty type, or an unknown code, leaves the inflated layout unfilled.
        if (data.getType() != null && data.getType().length() > 0) {
            switch (data.getType()) {
                case "ylrk":
                    fillOilInViews(data);
                    break;
                case "ylck":
                    fillOilOutViews(data);
                    break;
                case "yldb":
                    fillExchangeViews(data);
                    break;
                case "ylzrzk":
                    fillJustOutViews(data);
                    break;
            }
        }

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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.bt_del:
                mCheckedDialog.show();
                break;
            case R.id.bt_commit: //重新签到
                if (isNetworkAvailable(getActivity())) {   //判断网络是否可用
                    // The label was switched to the approval text in onExamArrived only when
                    // approval is needed, so a pick-examers step comes first; otherwise the record
                    // is submitted at once.
                    if (getString(R.string.sign_again_and_exam).equals(btCommit.getText().toString())) {
                        signDetailPresenter.getExamers();
                    } else {
                        signDetailPresenter.oilStore();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请检查网络");
                }
                break;
            case R.id.bt_print:
                //5秒内不重复打印
                if (lastTime == 0) {
                    lastTime = System.currentTimeMillis();
                    doPrintTicket();
                } else {
                    // Example: a press 3000 ms after the last accepted print is ignored, while one
                    // at 6000 ms prints and restarts the window. Ignored presses do not move
                    // lastTime.
                    if (System.currentTimeMillis() - lastTime > 5000) {
                        lastTime = System.currentTimeMillis();
                        doPrintTicket();
                    }
                }
                break;
        }
    }

    /**
     * 打印功能
     */
    private void doPrintTicket() {
        // A fresh map is built for each print.
        printerMap = new HashMap<>();
        fillPrintData(printerMap);
        // The job is queued on SearchPrinterFragment's static executor es, using its static mPage.
        SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
    }

    private void fillPrintData(HashMap<String, String> printerMap) {
        // The code comes from getEncode, that is, the record's code.
        printerMap.put("oilCode", getEncode());
        printerMap.put("contractCode", data.getContract());
        printerMap.put("oilName", data.getName());
        printerMap.put("unit", data.getUnit());
        printerMap.put("model", data.getModel());
        printerMap.put("provider", data.getProvider());
        printerMap.put("place", data.getAddress());
        // Uses the header text, so it matches wrapType for the record's type.
        printerMap.put("signType", tvTitle.getText().toString());
        //项目信息
        printerMap.put("proTrueName", getProTrueName());
        printerMap.put("qingDan", getQingDanName());
        printerMap.put("start", getOnSetStake());
        //调入项目信息
        printerMap.put("proTrueNameIn", data.getProNameIn());
        printerMap.put("qingDanIn", data.getQingDanNameIn());
        printerMap.put("startIn", data.getStartStackIn());

        printerMap.put("instruction", data.getExplain());

        printerMap.put("pricingCode", data.getPricingCode());
        printerMap.put("pricingCodeIn", data.getPricingCodeIn());

        printerMap.put("industryType", data.getIndustryType());
        printerMap.put("industryTypeIn", data.getIndustryTypeIn());

        // The key depends on the type, but the value always comes from getOutDBNum. Example: a
        // yldb record with a null transfer amount stores "dbAmount" → "0"; other types fall back
        // to "0" as well.
        if (data.getType() != null && data.getType().length() > 0) {
            switch (data.getType()) {
                case "ylrk":
                    printerMap.put("acceptNum", getOutDBNum()); //收料量
                    break;
                case "ylck":
                    printerMap.put("outDBNum", getOutDBNum()); //出库量，
                    break;
                case "yldb":
                    printerMap.put("dbAmount", getOutDBNum()); //调拨量
                    break;
                case "ylzrzk":
                    printerMap.put("outDBNum", getOutDBNum());//出库量
                    break;
            }
        }

    }

    /**
     * 初始化删除确认dialog
     */
    private void initDownLoadDialog() {
        // Inflates the shared yes/no dialog layout; assignDownLoadDialogView fills in its texts
        // and handlers.
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo,
                null);
        assignDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getActivity()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // Shown once so the dialog window exists and the custom view can be set on it, then
        // dismissed until bt_del shows it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void confirmDel() {
        // Queries again so that a row already removed reports 无可删除项 rather than a false success.
        List<Netdisconnected> list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder().
                where(NetdisconnectedDao.Properties.Id.eq(id)).list();
        if (list != null && list.size() > 0) {
            // The int id is widened to the Long key the DAO uses.
            HongYouApplication.getDaoSession().getNetdisconnectedDao().deleteByKey(Long.valueOf(id));
            ToastUtil.showToast(getActivity(), "删除成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "无可删除项");
        }
    }


    private void assignDownLoadDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView text = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_total);
        String message = "确认删除?";
        text.setText(message);
        sure.setText("是");
        cancel.setText("否");
        cancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9));
        sure.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1ccd9b));
        // "No" only closes the dialog and keeps the record.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmDel may already have navigated back before the dialog closes.
                confirmDel();
                mCheckedDialog.dismiss();
            }
        });
    }

    private void moveBack() {
        // Every exit path goes back to the LocalCacheFragment cache list.
        FragmentFactory.startFragment(LocalCacheFragment.class);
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
    public void signSucceed() {
        // The cached row is removed only after the server reports success; utils then calls back
        // onItemClick, which returns to the list.
        HongYouApplication.getDaoSession().getNetdisconnectedDao().deleteByKey(Long.valueOf(id));
        utils.SignSuccess(getActivity());
    }

    @Override
    public String getEncode() {
        return data.getCode();
    }

    @Override
    public String getName() {
        return data.getName();
    }

    @Override
    public String getUnit() {
        return data.getUnit();
    }

    @Override
    public String getNormNum() {
        return data.getModel();
    }

    @Override
    public String getContractCode() {
        // Reads the shown text, which fillView set from the record's contract.
        return contractCode.getText().toString();
    }

    @Override
    public String getSignPlace() {
        return data.getAddress();
    }

    @Override
    public String getMaterialType() {
        return data.getMaterialTypeId();       //材料类型id
    }

    @Override
    public String getProName() {
        // Returns the project id; the display name comes from getProTrueName.
        return data.getProId();
    }

    @Override
    public String getQingDanId() {
        return data.getQingDanId();
    }

    @Override
    public String getEndStackNum() {
        return data.getEndStack();
    }

    @Override
    public String getOnSetStake() {
        return data.getStartStack();
    }

    @Override
    public String getProvider() {
        return data.getProvider();
    }   //供应商

    @Override
    public String getOilMachineId() {
        return data.getOilMachineId();
    }   //油机Id

    @Override
    public String getOutDBNum() {
        // Picks the quantity field that matches the type, with a null field treated as "0".
        // Example: ylck with outDBNum "8" gives "8", and yldb with a null dbAmount gives "0". An
        // empty or unknown type also gives "0".
        if (data.getType() != null && data.getType().length() > 0) {
            switch (data.getType()) {
                case "ylrk":
                    return data.getAcceptNum() == null ? "0" : data.getAcceptNum();//收料量
                case "ylck":
                    return data.getOutDBNum() == null ? "0" : data.getOutDBNum();//出库量
                case "yldb":
                    return data.getDbAmount() == null ? "0" : data.getDbAmount();//调拨量
                case "ylzrzk":
                    return data.getOutDBNum() == null ? "0" : data.getOutDBNum();//出库量
            }
        }
        return "0";
    }

    @Override
    public String getTenantID() {
        // Tenant id from preferences, turned into a string; a missing value gives "-1".
        return String.valueOf(SPTool.getInt("TENANTID", -1));
    }

    @Override
    public String getTime() {
        return data.getTime();
    }

    @Override
    public String getMaterialId() {
        return data.getMId();
    }

    @Override
    public String getPrice() {
        return data.getPrice();
    }

    @Override
    public int getCreater() {
        // User id from preferences, -1 if absent.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getExamers() {
        return arrayString;
    }

    @Override
    public String getCarNum() {
        return data.getCarnumber();
    }

    @Override
    public String getExplain() {
        // Read from the view rather than from the record.
        return etExplain.getText().toString();
    }

    @Override
    public double getLatitude() {
        // Double.valueOf throws NullPointerException on a null stored value and
        // NumberFormatException on non-numeric text.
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
    public String getQingDanTime() {
        return null;
    }

    @Override
    public String getProTrueName() {
        return data.getProName();
    }

    @Override
    public String getQingDanName() {
        return data.getQingDanName();
    }

    @Override
    public String getMaterialTypeName() {
        return data.getMaterialTypeName();
    }

    @Override
    public String getSupplier() {
        return data.getProvider();
    }

    @Override
    public String getProIdIn() {
        // The incoming-project getters turn null into "" so non-transfer records send empty
        // values.
        return data.getProIdIn() == null ? "" : data.getProIdIn();
    }

    @Override
    public String getQingDanIdIn() {
        return data.getQingDanIdIn() == null ? "" : data.getQingDanIdIn();
    }

    @Override
    public String getStartStackIn() {
        return data.getStartStackIn() == null ? "" : data.getStartStackIn();
    }

    @Override
    public String getEndStackIn() {
        return "";
    }

    @Override
    public String getSigningType() {
        // String form of the same tags as getType, except that an empty or unknown type gives ""
        // instead of 0.
        String tag = "";
        if (data.getType() != null && data.getType().length() > 0) {
            switch (data.getType()) {
                case "ylrk":
                    tag = "0";
                    break;
                case "ylck":
                    tag = "1";
                    break;
                case "yldb":
                    tag = "2";
                    break;
                case "ylzrzk":
                    tag = "4";
                    break;
            }
        }
        return tag;
    }


    @Override
    public String getBelongId() {
        // ylrk gives "14", ylck "15", yldb "16" and ylzrzk "17"; an empty or unknown type gives
        // "".
        String id = "";
        if (data.getType() != null && data.getType().length() > 0) {
            switch (data.getType()) {
                case "ylrk":
                    id = "14";
                    break;
                case "ylck":
                    id = "15";
                    break;
                case "yldb":
                    id = "16";
                    break;
                case "ylzrzk":
                    id = "17";
                    break;
            }
        }
        return id;
    }

    @Override
    public void onExamArrived(boolean isNeeded) {   //是否需要审批
        // When no approval is needed the default label stays, so commit calls oilStore directly.
        if (isNeeded) { //需要审批
            btCommit.setText(getString(R.string.sign_again_and_exam));
        }
    }

    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> list) {
        // The list must be stored before initDialog, because assignDialogView hands it to the
        // adapter.
        this.list = list;
        initDialog();
    }

    @Override
    public void onDBStoreArrived(double store) {
        // Only outbound and transfer records are checked against stock; ylrk and ylzrzk go
        // straight to oilSign. Example: ylck with outDBNum "12.5" and store 10.0 shows a toast and
        // returns without signing, while "8" passes. A null quantity counts as 0.
        if (data.getType() != null && data.getType().length() > 0) {
            double db_amount;
            switch (data.getType()) {
                case "ylck":
                    db_amount = Double.valueOf(data.getOutDBNum() == null ? "0" : data.getOutDBNum());//出库需要检查库存
                    if (db_amount > store) {
                        ToastUtil.showToast(getActivity(), "出库量(" + db_amount + ")不能大于库存量(" + store + ")");
                        return;
                    }
                    break;
                case "yldb":
                    db_amount = Double.valueOf(data.getDbAmount() == null ? "0" : data.getDbAmount());//调拨需要检查库存
                    if (db_amount > store) {
                        ToastUtil.showToast(getActivity(), "调拨量(" + db_amount + ")不能大于出存量(" + store + ")");
                        return;
                    }
                    break;
            }
        }

        // Submits with the record's stored day/night value.
        signDetailPresenter.oilSign(data.getDayornight());
    }

    private void initDialog() {
        // A new picker and adapter are made each time examers arrive, so earlier choices are not
        // kept.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people,
                null);
        assignDialogView(DialogView);
        mExamersDialog = new AlertDialog.Builder(getContext()).create();
        mExamersDialog.setCanceledOnTouchOutside(false);
        mExamersDialog.show();
        mExamersDialog.getWindow().setContentView(DialogView);
    }


    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_test);
        // Two-column grid, typed through its LinearLayoutManager superclass.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(linearLayoutManager);
        examersAdapter = new ExamersChooseAdapter(list, getContext());
        examersAdapter.setOnItemClickListener(new ExamersChooseAdapter.LoginAddressVH.ExamerClickListener() {
            @Override
            public void onExamerClicked(View view, int postion) {
                // The selection lives in the adapter; notifyDataSetChanged redraws every item to
                // show it.
                examersAdapter.setSeclection(postion);
                examersAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(examersAdapter);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker closes before the check, so an empty choice only shows a toast, and
                // tapping commit again goes back through getExamers.
                mExamersDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    signDetailPresenter.oilStore();
                }
            }
        });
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
    public void onEventMainThread(PrinterBlooenBean b) {
        // Only a failed print result starts a reconnect; ConnectPrinter reports back through
        // onItemClickPrinter.
        if (!b.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer page with tag 500 and hides this fragment rather than replacing it, so
        // the loaded record stays in place.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 500);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again installs the back-key handler for this fragment once more.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init.
        EventBus.getDefault().unregister(this);
    }

}
