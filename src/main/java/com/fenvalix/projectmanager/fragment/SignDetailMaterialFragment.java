/*
 * Shows one material sign record that was cached locally while offline, and lets the user resubmit
 * it, delete it or print it. init loads the row for the "id" argument into data, and fillView
 * copies its fields into the views; the contract getters below read the same record. Commit needs
 * a network connection. When the button shows the re-exam text, the examer list is fetched and the
 * user picks examers in a dialog before materialSign. Otherwise dbStore answers through
 * onDBStoreArrived, which checks the quantity before materialSign, and signSucceed deletes the
 * local row. The EventBus registration made in init is released in onDestroy.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.fenvalix.projectmanager.presenter.SignDetailPresenter;
import com.fenvalix.projectmanager.presenter.contract.SignDetailContract;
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
 * Acts as the sign-detail View, as the listener for sign results (onItemClick) and as the listener
 * for printer connection (onItemClickPrinter).
 */
public class SignDetailMaterialFragment extends BaseFragment implements SignDetailContract.View, SignSuccessOrFailedListener, ConnectPrinterListener {

    private ImageView ivBack;
    /**
     * Kept as a typed reference so the click handlers and callbacks can call presenter methods
     * that BasePresenter does not declare.
     */
    private SignDetailPresenter signDetailPresenter;
    private SignSuccessOrFailed utils;
    private AlignTextView startStack;
    private Button btDel;
    private Button btPrint;
    /**
     * These four transfer-in values are filled only for "cldb" records and stay null for every
     * other type, so their getters return null then.
     */
    private String proIdIn;
    private String qingDanIdIn;
    private String startStackIn;
    private String endStackIn;
    /**
     * Examer selection string taken from the adapter when the examer dialog is confirmed.
     */
    private String arrayString;
    private RecyclerView rv;
    private ExamersChooseAdapter examersAdapter;
    private LinearLayout llIntoDb;
    private RelativeLayout rlEndStack;
    private RelativeLayout rlEndStackIn;
    private TextView tvTitle;
    private TextView tvContractCode;
    private TextView tvCodeShow;
    private TextView tvNameContent;
    private TextView tvUnitContent;
    private TextView tvNormsContent;
    private TextView tvPlaceContent;
    private TextView tvTypeContent;
    private TextView tvProjectNameContent;
    private TextView tvDetailItemContent;
    private TextView tvStartNumContent;
    private TextView tvEndStack;
    private TextView tvCarNumShow;
    private TextView tvAmountContent;
    private Button btCommit;
    private TextView tvProvider;
    private AlignTextView qingDanConstant;
    private AlignTextView qingDanConstantIn;
    private TextView pro_in_name;
    private TextView qingdan_in;
    private TextView start_stack_in;
    private TextView end_stack_in;
    private AlignTextView startStackIIn;
    /**
     * Delete confirmation dialog, built once in init and shown again on each delete press.
     */
    private Dialog mCheckedDialog;
    private Dialog mExamersDialog;
    /**
     * Local primary key of the cached row: -1 when the bundle lacks "id", and 0 when there is no
     * bundle at all.
     */
    private int id;
    /**
     * Stays null when no row matches id; the getters read it directly, so they assume a row was
     * found.
     */
    private Netdisconnected data;
    private List<ExamersRes.BodyBean> list;
    /**
     * Time of the last print in milliseconds; 0 means nothing has been printed yet on this screen.
     */
    private long lastTime = 0;
    /**
     * Rebuilt on every print, so each print task gets its own map.
     */
    private HashMap<String, String> printerMap;

    @Override
    protected BasePresenter createPresenter() {
        signDetailPresenter = new SignDetailPresenter();
        return signDetailPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        btDel.setOnClickListener(this);
        btPrint.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContractCode = rootView.findViewById(R.id.tv_contract_code_show);
        tvCodeShow = rootView.findViewById(R.id.tv_code_show);
        tvNameContent = rootView.findViewById(R.id.tv_name_content);
        tvUnitContent = rootView.findViewById(R.id.tv_unit_content);
        tvNormsContent = rootView.findViewById(R.id.tv_norms_content);
        tvPlaceContent = rootView.findViewById(R.id.tv_place_content);
        tvTypeContent = rootView.findViewById(R.id.tv_type_content);
        tvProjectNameContent = rootView.findViewById(R.id.tv_project_name_content);
        tvDetailItemContent = rootView.findViewById(R.id.tv_detail_item_content);
        qingDanConstant = rootView.findViewById(R.id.tv_detail_item);
        qingDanConstantIn = rootView.findViewById(R.id.tv_material_in_exchange_list_name);
        tvStartNumContent = rootView.findViewById(R.id.tv_start_num_content);
        startStack = rootView.findViewById(R.id.tv_start_num);
        startStackIIn = rootView.findViewById(R.id.tv_material_exchange_start_num);
        tvEndStack = rootView.findViewById(R.id.tv_end_stack);
        rlEndStack = rootView.findViewById(R.id.rl_end_stack);
        rlEndStackIn = rootView.findViewById(R.id.rl_end_stack_in);
        tvCarNumShow = rootView.findViewById(R.id.tv_car_num_show);
        tvAmountContent = rootView.findViewById(R.id.tv_amount_content);
        btCommit = rootView.findViewById(R.id.bt_commit);
        btDel = rootView.findViewById(R.id.bt_del);
        btPrint = rootView.findViewById(R.id.bt_print);
        tvProvider = rootView.findViewById(R.id.tv_provider_show);
        llIntoDb = rootView.findViewById(R.id.ll_into_db);
        pro_in_name = rootView.findViewById(R.id.pro_in_name);
        qingdan_in = rootView.findViewById(R.id.qingdan_in);
        start_stack_in = rootView.findViewById(R.id.start_stack_in);
        end_stack_in = rootView.findViewById(R.id.end_stack_in);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.layout_cache_material_detail;
    }

    @Override
    protected void init() {
        // Needed for onEventMainThread to receive PrinterBlooenBean events; paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The delete dialog is built before the record is loaded; it does not depend on data.
        initDownLoadDialog();
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        if (bundle != null) {
            // The default -1 is used only when the bundle lacks the key.
            id = bundle.getInt("id", -1);
        }

        // Looks the row up by its primary key and takes the first match.
        List<Netdisconnected> list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder().where(NetdisconnectedDao.Properties.Id.eq(id)).list();
        if (list != null && list.size() > 0) {
            data = list.get(0);
        }

        if (data != null) {
            fillView(data);
        } else {
            // With no row, the views keep their layout defaults and data stays null.
            ToastUtil.showToast(getActivity(), "暂无数据");
        }
    }


    @Override
    public int getType() {
        // Maps the record type code to a numeric tag, for example "cldk" gives 2. "clrk" and
        // unknown codes fall through to 0.
        String type = data.getType();
        int tagType = 0;
        switch (type) {
            case "clck":
                tagType = 1;
                break;
            case "cldk":
                tagType = 2;
                break;
            case "cldb":
                tagType = 3;
                break;
            case "clzrzk":
                tagType = 4;
                break;
        }

        return tagType;
    }

    /**
     * Turns the type code into the screen title: "clzrzk" is direct in/out, "clrk" stock in,
     * "clck" stock out, "cldb" transfer and "cldk" return. Unknown codes give an empty title.
     */
    private String wrapType(String type) {
        String typeStr = "";
        switch (type) {
            case "clzrzk":
                typeStr = "材料直入直出";
                break;
            case "clrk":
                typeStr = "材料入库";
                break;
            case "clck":
                typeStr = "材料出库";
                break;
            case "cldb":
                typeStr = "材料调拨";
                break;
            case "cldk":
                typeStr = "材料退库";
                break;
        }
        return typeStr;
    }

    /**
     * Adjusts the labels of the transfer-in block. Pricing code "2" labels the item as a quota
     * item; any other non-null code labels it as a bill item. Industry types 1, 4, 5 and 6 hide
     * the end-stake row and relabel the start field as construction part; other types show it as
     * start stake number. A null argument leaves its labels untouched.
     */
    private void adaptViewsByProIn(String pricingCode, String industryType) {
        if (pricingCode != null) {
            if ("2".equals(pricingCode)) {
                qingDanConstantIn.setAlingText("定额项");
            } else {
                qingDanConstantIn.setAlingText("清单项");
            }
        }

        if (industryType != null) {
            boolean status = "1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType);
            if (status) {
                rlEndStackIn.setVisibility(View.GONE);
                startStackIIn.setAlingText("施工部位");
            } else {
                rlEndStackIn.setVisibility(View.VISIBLE);
                startStackIIn.setAlingText("起始桩号");
            }
        }
    }

    /**
     * Same rules as adaptViewsByProIn, applied to the outgoing project's labels and end-stake row.
     */
    private void adaptViewsByPro(String pricingCode, String industryType) {
        if (pricingCode != null) {
            if ("2".equals(pricingCode)) {
                qingDanConstant.setAlingText("定额项");
            } else {
                qingDanConstant.setAlingText("清单项");
            }
        }

        if (industryType != null) {
            boolean status = "1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType);
            if (status) {
                rlEndStack.setVisibility(View.GONE);
                startStack.setAlingText("施工部位");
            } else {
                rlEndStack.setVisibility(View.VISIBLE);
                startStack.setAlingText("起始桩号");
            }
        }
    }

    /**
     * Fills the transfer-in block only for "cldb". For other types llIntoDb keeps the visibility
     * set by the layout, and the in-side fields stay null.
     */
    private void fillView(Netdisconnected data) {
        this.data = data;
        tvTitle.setText(wrapType(data.getType()));
        if("cldb".equals(data.getType())){
            adaptViewsByProIn(data.getPricingCodeIn(), data.getIndustryTypeIn());
            llIntoDb.setVisibility(View.VISIBLE);
            proIdIn = data.getProIdIn();
            qingDanIdIn = data.getQingDanIdIn();
            startStackIn = data.getStartStackIn();
            endStackIn = data.getEndStackIn();

            pro_in_name.setText(data.getProNameIn());
            qingdan_in.setText(data.getQingDanNameIn());
            start_stack_in.setText(data.getStartStackIn());
            end_stack_in.setText(data.getEndStackIn());
        }
        // Runs for every type, after the transfer-in block, so both label sets are adjusted on a
        // transfer record.
        adaptViewsByPro(data.getPricingCode(), data.getIndustryType());

        tvCodeShow.setText(data.getCode());
        tvNameContent.setText(data.getName());
        tvUnitContent.setText(data.getUnit());
        tvNormsContent.setText(data.getModel());
        tvPlaceContent.setText(data.getAddress());
        tvTypeContent.setText(data.getMaterialTypeName());
        tvProjectNameContent.setText(data.getProName());
        tvDetailItemContent.setText(data.getQingDanName());
        tvStartNumContent.setText(data.getStartStack());
        tvEndStack.setText(data.getEndStack());
        tvCarNumShow.setText(data.getCarnumber());
        tvAmountContent.setText(data.getAcceptNum());
        tvContractCode.setText(data.getContract());
        tvProvider.setText(data.getProvider());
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
            case R.id.bt_commit:
                // The inner if/else is the whole body of this braceless if, so the trailing else
                // pairs with the network check and shows the "check network" toast.
                if (isNetworkAvailable(getActivity()))
                    if (getString(R.string.sign_again_and_exam).equals(btCommit.getText().toString())) {
                        signDetailPresenter.getExamers();
                    } else {
                        signDetailPresenter.dbStore();
                    }
                else {
                    ToastUtil.showToast(getActivity(), "请检查网络");
                }
                break;
            case R.id.bt_del:
                // Reuses the dialog prepared in initDownLoadDialog instead of building a new one.
                mCheckedDialog.show();
                break;
            case R.id.bt_print:
                // 5秒内不重复打印
                if (lastTime == 0) {
                    lastTime = System.currentTimeMillis();
                    doPrintTicket();
                } else {
                    if ((System.currentTimeMillis() - lastTime) > 5000) {
                        lastTime = System.currentTimeMillis();
                        //打印
                        doPrintTicket();
                    }
                }
                break;
        }
    }

    private void doPrintTicket() {
        printerMap = new HashMap<>();
        fillPrintData(printerMap);
        // Queues the print on SearchPrinterFragment's static executor with its shared mPage, so
        // the ticket prints off the UI thread.
        SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
    }

    private void fillPrintData(HashMap<String, String> printerMap) {
        // Most values come from the contract getters, so "place" holds the address and
        // "start"/"end" hold the stake fields; "signType" is the title that fillView set.
        printerMap.put("code", getEncode());
        printerMap.put("name", getName());
        printerMap.put("unit", getUnit());
        printerMap.put("model", getNormNum());
        printerMap.put("place", getAddress());
        printerMap.put("materialTypeName", getMaterialTypeName());
        printerMap.put("proTrueName", getProTrueName());
        printerMap.put("qingDan", getQingDanName());
        printerMap.put("start", getOnSetStake());
        printerMap.put("end", getEndStackNum());
        printerMap.put("carNum", getCarNum());
        printerMap.put("acceptNum", getOutDBNum());
        printerMap.put("signType", tvTitle.getText().toString());
    }

    private void initDownLoadDialog() {
        // Inflated with a null parent because the view is placed into the dialog window instead of
        // a layout.
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getActivity()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown first so AlertDialog builds its own content before setContentView
        // replaces it with the custom view; dismiss then hides it until the delete button is
        // pressed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void confirmDel() {
        // Checks the row still exists before deleting it; deleteByKey needs the key as a long.
        List<Netdisconnected> list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder().where(NetdisconnectedDao.Properties.Id.eq(id)).list();
        if (list != null && list.size() > 0) {
            HongYouApplication.getDaoSession().getNetdisconnectedDao().deleteByKey((long) id);
            ToastUtil.showToast(getActivity(), "删除成功");
            // After a successful delete the screen returns to the cache list, because this page
            // has no record left to show.
            moveBack();
        } else {
            // When the row is already gone the user stays on this page.
            ToastUtil.showToast(getActivity(), "无可删除项");
        }
    }

    private void assignDownLoadDialogView(View DialogView) {
        TextView sure = DialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        TextView cancel = DialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView text = DialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        LinearLayout total = DialogView.findViewById(R.id.layout_dialog_help_publish_photo_total);
        text.setText("确认删除?");
        sure.setText("是");
        cancel.setText("否");

        cancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9));
        sure.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1ccd9b));

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Choosing "no" closes the dialog and also returns to the cache list.
                mCheckedDialog.dismiss();
                moveBack();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDel();
                mCheckedDialog.dismiss();
            }
        });
    }

    private void moveBack() {
        // Every exit from this page, including back, cancel, delete and sign success, goes to
        // LocalCacheFragment.
        FragmentFactory.startFragment(LocalCacheFragment.class);
    }

    @Override
    public void showLoading() {
        // Uses the loading dialog that BaseFragment provides; hideLoading cancels the same dialog.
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
    public void showSuccessMsg() {

    }

    @Override
    public void signSucceed() {
        // Removes the cached row once the server accepts the sign, so the record is not submitted
        // twice. SignSuccess then reports to this fragment as set in init, and onItemClick returns
        // to the list.
        HongYouApplication.getDaoSession().getNetdisconnectedDao().deleteByKey((long) id);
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
    public String getSignPlace() {
        return data.getAddress();
    }

    @Override
    public String getMaterialType() {
        return data.getMaterialTypeId();
    }

    @Override
    public String getProName() {
        // Returns the project id, not its display name; getProTrueName gives the name.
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
    }

    @Override
    public String getOutDBNum() {
        return data.getAcceptNum();
    }

    @Override
    public String getTenantID() {
        // Tenant id from shared preferences as a string; it is "-1" when the key was never saved.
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
        // User id from shared preferences, or -1 when it is missing.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getExamers() {
        return null;
    }

    @Override
    public String getCarNum() {
        return data.getCarnumber();
    }

    @Override
    public double getLatitude() {
        // Parses the stored latitude string; a non-numeric value throws NumberFormatException, and
        // so does null.
        return Double.valueOf(data.getLat());
    }

    @Override
    public double getLongtitude() {
        // Same parsing as getLatitude, applied to the stored longitude string.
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
    public String getBelongId() {
        // Maps the record type to a belong id string, for example "cldb" gives "11". A null, empty
        // or unknown type gives "".
        String type = data.getType();
        String belongId = "";
        if (type != null && type.length() > 0) {
            switch (type) {
                case "clrk":
                    belongId = "9";
                    break;
                case "clck":
                    belongId = "10";
                    break;
                case "cldk":
                    belongId = "13";
                    break;
                case "cldb":
                    belongId = "11";
                    break;
                case "clzrzk":
                    belongId = "12";
                    break;
            }
        }

        return belongId;
    }

    @Override
    public String getProIdIn() {
        // These four getters expose the values that fillView cached for transfer records.
        return proIdIn;
    }

    @Override
    public String getQingDanIdIn() {
        return qingDanIdIn;
    }

    @Override
    public String getStartStackIn() {
        return startStackIn;
    }

    @Override
    public String getEndStackIn() {
        return endStackIn;
    }

    @Override
    public void onExamArrived(boolean isExaming) {
        // Only switches the button into re-exam mode; false leaves the current text as it is.
        if (isExaming) {
            btCommit.setText(getString(R.string.sign_again_and_exam));
        }
    }

    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> list) {
        // Keeps the list for the adapter that assignDialogView creates, then opens the selection
        // dialog.
        this.list = list;
        initDialog();
    }

    @Override
    public void onDBStoreArrived(double storeAmount) {
        // Compares the cached quantity with the available amount. For example, 12 against 10 on a
        // "clck" record shows the stock-out warning and submits nothing. An equal amount passes
        // because the test is strictly greater. An excess on "clrk" or "clzrzk" matches no case,
        // so it is neither warned nor submitted.
        double dbNum = Double.valueOf(getOutDBNum());
        if (dbNum > storeAmount && data != null) {
            switch (data.getType()) {
                case "clck":
                    ToastUtil.showToast(getActivity(), "出库量(" + dbNum + ")不能大于库存量(" + storeAmount + ")");
                    break;
                case "cldk":
                    ToastUtil.showToast(getActivity(), "退库量(" + dbNum + ")不能大于出存量(" + storeAmount + ")");
                    break;
                case "cldb":
                    ToastUtil.showToast(getActivity(), "调拨量(" + dbNum + ")不能大于出库量(" + storeAmount + ")");
                    break;
            }
        } else {
            signDetailPresenter.materialSign(data.getDayornight());
        }
    }

    private void initDialog() {
        // Each examers response builds a new dialog and stores it in mExamersDialog.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mExamersDialog = new AlertDialog.Builder(getContext()).create();
        mExamersDialog.setCanceledOnTouchOutside(false);
        // Same show-before-setContentView order as the delete dialog, but this dialog stays open
        // for the user.
        mExamersDialog.show();
        mExamersDialog.getWindow().setContentView(DialogView);
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.btn_choose_people_over);
        // Lays the examer names out in a two-column grid.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        examersAdapter = new ExamersChooseAdapter(list, getContext());
        examersAdapter.setOnItemClickListener(new ExamersChooseAdapter.LoginAddressVH.ExamerClickListener() {
            @Override
            public void onExamerClicked(View view, int postion) {
                // Passes the tapped position to the adapter, then refreshes the whole list so
                // every row redraws its selection state.
                examersAdapter.setSeclection(postion);
                examersAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(examersAdapter);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the check, so after an empty selection the user must
                // press commit again to reopen it.
                mExamersDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                // isEmpty covers both a null result and an empty string from getArrays.
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    signDetailPresenter.materialSign(data.getDayornight());
                }
            }
        });
    }

    @Override
    public void onFailed(String reason) {
        // Shows the failure reason through BaseFragment's exception toast.
        toastException(reason);
    }

    @Override
    public void onItemClick() {
        moveBack();
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean events) {
        // A false printer result starts a reconnect; ConnectPrinter reports back through
        // onItemClickPrinter.
        if (!events.isPrinterResult()) {
            // This local variable shadows the utils field, so the sign-result helper is left
            // unchanged.
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // The tag tells PrinterFragment which screen opened it.
        bundle.putInt("tag", 17);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        // Hides this fragment instead of replacing it, so its state survives and onHiddenChanged
        // runs when it is shown again.
        FragmentFactory.hideFragment(SignDetailMaterialFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reinstalls the back handler each time the fragment becomes visible again, so back
            // presses reach moveBack after returning from PrinterFragment.
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in init, so events no longer reach this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
