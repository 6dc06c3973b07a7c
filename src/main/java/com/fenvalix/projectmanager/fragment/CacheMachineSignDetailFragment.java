/*
 * Shows one cached machine sign-in record saved locally while offline, and lets the user resubmit,
 * delete or print it. init reads the record's key from the "id" argument, loads the matching
 * Netdisconnected row through greenDAO into the shared field data and fills the views from it. On
 * commit the presenter pulls every field back through this fragment's View getters, and
 * dataSignSuccess removes the cached row once the server answers with success. Delete goes through
 * a confirm dialog built once in init, and print turns the record into a string map handed to
 * SearchPrinterFragment's shared executor. The getters and printing all read data, so commit and
 * print are disabled when no row is found.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CacheMachineWorkSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.CacheMachineWorkSignContract;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.NetdisconnectedDao;

public class CacheMachineSignDetailFragment extends BaseFragment implements CacheMachineWorkSignContract.View, SignSuccessOrFailedListener, ConnectPrinterListener {

    @BindView(R.id.iv_icon_set)
    ImageView            ivIconSet;
    @BindView(R.id.tv_title)
    TextView             tvTitle;
    @BindView(R.id.tv_right)
    TextView             tvRight;
    @BindView(R.id.sv)
    ScrollView           sv;
    @BindView(R.id.iv_back)
    ImageView            ivBack;
    @BindView(R.id.tv_line1)
    TextView             tvLine1;
    @BindView(R.id.contract_code)
    AlignTextView        contractCode;
    @BindView(R.id.tv_contract_code_show)
    TextView             tvContractCodeShow;
    @BindView(R.id.tv_line2)
    TextView             tvLine2;
    @BindView(R.id.tv_machine_name)
    AlignTextView        tvMachineName;
    @BindView(R.id.tv_machine_name_show)
    TextView             tvMachineNameShow;
    @BindView(R.id.tv_line3)
    TextView             tvLine3;
    @BindView(R.id.tv_machine_xinghao)
    AlignTextView        tvMachineXinghao;
    @BindView(R.id.tv_machine_xinghao_show)
    TextView             tvMachineXinghaoShow;
    @BindView(R.id.tv_line4)
    TextView             tvLine4;
    @BindView(R.id.tv_line5)
    TextView             tvLine5;
    @BindView(R.id.tv_project_name)
    AlignTextView        tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView             tvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView            ivSelectProjectName;
    @BindView(R.id.tv_line6)
    TextView             tvLine6;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView        tvQingdanName;
    @BindView(R.id.tv_qingdan_name_show)
    TextView             tvQingdanNameShow;
    @BindView(R.id.iv_select_qingdan_name)
    ImageView            ivSelectQingdanName;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout       rlQingdanName;
    @BindView(R.id.tv_line7)
    TextView             tvLine7;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView        tvStartZhuanghao;
    @BindView(R.id.tv_start_zhuanghao_show)
    TextView             tvStartZhuanghaoShow;
    @BindView(R.id.iv_select_start_zhuanghao)
    ImageView            ivSelectStartZhuanghao;
    @BindView(R.id.rl_start_zhuanghao)
    RelativeLayout       rlStartZhuanghao;
    @BindView(R.id.tv_line8)
    TextView             tvLine8;
    @BindView(R.id.tv_machine_code)
    AlignTextView        tvMachineCode;
    @BindView(R.id.tv_machine_code_show)
    TextView             tvMachineCodeShow;
    @BindView(R.id.tv_line9)
    TextView             tvLine9;
    @BindView(R.id.tv_sign_leading_person)
    AlignTextView        tvSignLeadingPerson;
    @BindView(R.id.tv_sign_leading_person_show)
    TextView             tvSignLeadingPersonShow;
    @BindView(R.id.tv_line10)
    TextView             tvLine10;
    @BindView(R.id.tv_sign_time)
    AlignTextView        tvSignTime;
    @BindView(R.id.tv_sign_time_show)
    TextView             tvSignTimeShow;
    @BindView(R.id.tv_line99)
    TextView             tvLine99;
    @BindView(R.id.tv_sign_address)
    AlignTextView        tvSignAddress;
    @BindView(R.id.iv_location)
    ImageView            ivLocation;
    @BindView(R.id.tv_sign_address_show)
    TextView             tvSignAddressShow;
    @BindView(R.id.bt_commit)
    Button               btCommit;
    @BindView(R.id.bt_del)
    Button               btDel;
    @BindView(R.id.bt_print)
    Button               btPrint;
    Unbinder    unbinder;
    /**
     * Primary key of the cached row: -1 when the bundle lacks "id", and 0 (the int default) when
     * there are no arguments at all.
     */
    private int id;
    private SignSuccessOrFailed                   utils;
    /**
     * Null when no row matched the key; every View getter and fillPrintData dereferences it.
     */
    private Netdisconnected                       data;
    /**
     * Built once in initDownLoadDialog and only shown or dismissed afterwards.
     */
    private Dialog                                mCheckedDialog;
    /**
     * Rebuilt from scratch on each print tap, so no values carry over from an earlier print.
     */
    private HashMap<String, String>  printerMap;
    /**
     * Kept with its concrete type so onClick can call sign(), which createPresenter's
     * BasePresenter return type does not expose.
     */
    private CacheMachineWorkSignPresenter signDetailPresenter;

    @Override
    protected BasePresenter createPresenter() {
        signDetailPresenter = new CacheMachineWorkSignPresenter();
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

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_cache_machine_sign;
    }

    @Override
    protected void init() {
        // Registered before anything else so printer-state events reach onEventMainThread;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The delete dialog must exist before the delete button can be tapped, because onClick
        // calls show() on it without a null check.
        initDownLoadDialog();
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        if (bundle != null) {
            id = bundle.getInt("id", -1);
        }
        // Filters on the Id property, the same value confirmDel and dataSignSuccess pass to
        // deleteByKey, so at most the first row is used.
        List<Netdisconnected> list = HongYouApplication.getDaoSession()
                .getNetdisconnectedDao().queryBuilder()
                .where(NetdisconnectedDao.Properties.Id.eq(id))
                .list();
        if (list != null && list.size() > 0) {
            data = list.get(0);
        }
        if (data != null) {
            fillView(data);
        }else {
            ToastUtil.showToast(getActivity(),"暂无数据");
            btCommit.setEnabled(false);
            btPrint.setEnabled(false);
        }
    }

    private void fillView(Netdisconnected data) {
        tvTitle.setText("设备上班签到缓存记录");
        tvContractCodeShow.setText(data.getCode());
        tvMachineNameShow.setText(data.getName());
        tvMachineXinghaoShow.setText(data.getModel());
        tvSignTimeShow.setText(data.getTime());
        tvSignAddressShow.setText(data.getAddress());
        tvProjectNameShow.setText(data.getProName());
        tvQingdanNameShow.setText(data.getQingDanName());
        tvStartZhuanghaoShow.setText(data.getStartStack());
    }

    /**
     * Routes MainActivity's back handling to moveBack; the cast requires the host activity to be
     * MainActivity.
     */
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
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_commit:
                // The presenter reports its outcome through dataSignSuccess, or through the
                // SignSuccessOrFailed callbacks.
                if (isNetworkAvailable(getActivity())) {
                    signDetailPresenter.sign();
                } else {
                    ToastUtil.showToast(getActivity(), "请检查网络");
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.bt_del:
                mCheckedDialog.show();
                break;
            case R.id.bt_print:
                // Blocks repeat taps for 5000 ms so one tap cannot queue several print jobs; the
                // Handler posts back on the thread that created it, the UI thread here.
                btPrint.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btPrint.setClickable(true);
                    }
                }, 5000);
                printerMap = new HashMap<>();
                fillPrintData(printerMap);
                // The job runs on SearchPrinterFragment's static es together with its static
                // mPage, so this fragment does not hold the printer connection itself.
                SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
                break;
        }
    }

    /**
     * The first four entries come straight from data, while the last three are read back from the
     * TextViews that fillView set from the same record, so both sources normally agree.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
        printerMap.put("code", data.getCode());
        printerMap.put("name", data.getName());
        printerMap.put("model", data.getModel());
        printerMap.put("place", data.getAddress());
        printerMap.put("proTrueName",tvProjectNameShow.getText().toString());
        printerMap.put("qingDan",tvQingdanNameShow.getText().toString());
        printerMap.put("start",tvStartZhuanghaoShow.getText().toString());
    }


    /**
     * Builds the delete-confirmation dialog once; cancelling by touching outside it is turned off,
     * so only the two buttons close it.
     */
    private void initDownLoadDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDownLoadDialogView(DialogView);

        mCheckedDialog = new AlertDialog.Builder(getActivity()).create();

        mCheckedDialog.setCanceledOnTouchOutside(false);

        // The content view is set only after show() because an AlertDialog installs its own layout
        // when first shown, which would replace a view set earlier; the dialog is then dismissed
        // at once so it is ready for later show() calls.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Queries the row again instead of trusting data, so a record that is already gone only gives
     * a toast, and moveBack runs only after a real delete.
     */
    private void confirmDel() {
        List<Netdisconnected> list = HongYouApplication.getDaoSession()
                .getNetdisconnectedDao().queryBuilder()
                .where(NetdisconnectedDao.Properties.Id.eq(id))
                .list();
        if (list != null && list.size() > 0) {
            // deleteByKey takes a long key, so the int id is widened; for example, id 7 becomes
            // 7L.
            HongYouApplication.getDaoSession()
                    .getNetdisconnectedDao().deleteByKey(((long) id));
            ToastUtil.showToast(getActivity(), "删除成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "无可删除项");
        }
    }

    private void assignDownLoadDialogView(View DialogView) {
        TextView text_sure = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        TextView text_cancel = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView text_content = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        LinearLayout linearLayout_total = (LinearLayout) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_total);

        String message = "确认删除?";

        /*设置内容*/
        text_content.setText(message);
        text_sure.setText("是");
        text_cancel.setText("否");

        text_cancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9));
        text_sure.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1ccd9b));


        // Choosing "no" both closes the dialog and leaves the screen for LocalCacheFragment, not
        // only the dialog.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                moveBack();
            }
        });
        // confirmDel may already have moved to LocalCacheFragment before the dialog is dismissed
        // here.
        text_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDel();
                mCheckedDialog.dismiss();
            }
        });
    }

    /**
     * Every exit from this screen (back key, back icon, cancel, delete, sign success) goes to the
     * local cache list through this method.
     */
    private void moveBack() {
        FragmentFactory.startFragment(LocalCacheFragment.class);
    }

    /**
     * These getters feed the presenter's sign request straight from the cached row, so a
     * resubmission sends the values captured when the record was saved.
     */
    @Override
    public String getProjectId() {
        return data.getProId();
    }

    @Override
    public String getQingDanId() {
        return data.getQingDanId();
    }

    @Override
    public String getSignedflag() {
        // The stored dayornight value is sent as its string form; toString throws if the field is
        // null.
        return data.getDayornight().toString();
    }

    @Override
    public String getSeverTime() {
        // Despite the name, this returns the device's current time from DateCalculator, not a time
        // fetched from the server.
        return DateCalculator.getSpecificCurrentTime();
    }

    @Override
    public String getStartZhuanghao() {
        return data.getStartStack();
    }

    @Override
    public String getMachineCode() {
        return data.getCode();
    }

    @Override
    public String getMachineName() {
        return data.getName();
    }

    @Override
    public String getMachineXinghao() {
        return data.getModel();
    }

    @Override
    public String getMachinePrice() {
        return data.getPrice();
    }

    @Override
    public String getMachineId() {
        return data.getMId();
    }

    @Override
    public double getLatitude() {
        // The stored coordinate is a string; Double.valueOf throws NumberFormatException for
        // non-numeric text and NullPointerException for null.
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

    /**
     * Left empty: the server's reply is handled in dataSignSuccess instead.
     */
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

    /**
     * The project, bill-item and server-time callbacks are empty because the record already holds
     * those values.
     */
    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> datas) {

    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> datas) {

    }

    @Override
    public void dataserverTime(ServerTime time) throws ParseException {

    }

    @Override
    public void dataSignSuccess(RengGongSign sign) {
        // Only the exact message "成功" counts as success; any other message is shown to the user as
        // it is, and the cached row is kept for another try.
        if (sign.getMsg().equals("成功")) {
            // The row is deleted before the success flow runs, so the record cannot be submitted a
            // second time from the cache list.
            HongYouApplication.getDaoSession()
                    .getNetdisconnectedDao().deleteByKey(((long) id));
            // This helper got this fragment as its listener in init, so its callbacks come back to
            // onFailed and onItemClick.
            utils.SignSuccess(getActivity());
        } else {
            ToastUtil.showToast(getContext(), sign.getMsg());
        }
    }

    @Override
    public String contractCode() {
        // Always empty; this screen sends the machine code through getMachineCode instead.
        return "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Called back by SignSuccessOrFailed after a successful sign, returning to the cache list.
     */
    @Override
    public void onItemClick() {
        moveBack();
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printBlueToothBean) {
        // Reacts only when the event reports a failed printer result, asking through
        // ConnectPrinter to set up a connection; its callback is onItemClickPrinter.
        if (!printBlueToothBean.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onItemClickPrinter() {
        // Opens PrinterFragment with tag 20 in its arguments, and hides this fragment instead of
        // removing it, so the loaded record and views survive the round trip.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 20);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Puts back this fragment's back handling whenever it is shown again, for example after
        // returning from PrinterFragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the destroyed fragment stops receiving printer
        // events.
        EventBus.getDefault().unregister(this);
    }
}
