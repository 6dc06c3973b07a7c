/*
 * Shows one machine off-duty sign-in record that was cached locally while offline and lets the
 * user resubmit, delete or print it. init reads the "id" argument, loads the matching
 * Netdisconnected row through the greenDAO session and copies it into the views. The oil-use,
 * completed-shift and explanation fields stay editable. The presenter pulls its request values
 * back through the View getters, which mix stored record values with the current text of those
 * fields. After a successful submit the cached row is deleted. Printing builds a key/value map
 * that is submitted to SearchPrinterFragment's shared executor, and a failed-print event triggers
 * a printer reconnect.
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
import android.widget.EditText;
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
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CacheMachineWorkSignOffPresenter;
import com.fenvalix.projectmanager.presenter.contract.CacheMachineWorkSignOffContract;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.NetdisconnectedDao;

//设备下班签到缓存记录
public class CacheMachineSignOffDetailFragment extends BaseFragment implements CacheMachineWorkSignOffContract.View, SignSuccessOrFailedListener, ConnectPrinterListener {

    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.contract_code)
    AlignTextView contractCode;
    @BindView(R.id.tv_contract_code_show)
    TextView tvContractCodeShow;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.tv_machine_name)
    AlignTextView tvMachineName;
    @BindView(R.id.tv_machine_name_show)
    TextView tvMachineNameShow;
    @BindView(R.id.tv_line4)
    TextView tvLine4;
    @BindView(R.id.tv_machine_xinghao)
    AlignTextView tvMachineXinghao;
    @BindView(R.id.tv_machine_xinghao_show)
    TextView tvMachineXinghaoShow;
    @BindView(R.id.tv_line8)
    TextView tvLine8;
    @BindView(R.id.tv_machine_oil_wear)
    AlignTextView tvMachineOilWear;
    @BindView(R.id.et_machine_oil_wear)
    SecondEditText etMachineOilWear;
    @BindView(R.id.tv_line7)
    TextView tvLine7;
    @BindView(R.id.tv_machine_sign_complete)
    AlignTextView tvMachineSignComplete;
    @BindView(R.id.et_machine_sign_complete)
    SecondEditText etMachineSignComplete;
    @BindView(R.id.tv_line6)
    TextView tvLine6;
    @BindView(R.id.tv_sign_offwork_time)
    AlignTextView tvSignOffworkTime;
    @BindView(R.id.tv_sign_offwork_time_show)
    TextView tvSignOffworkTimeShow;
    @BindView(R.id.tv_line5)
    TextView tvLine5;
    @BindView(R.id.tv_sign_leading_person)
    AlignTextView tvSignLeadingPerson;
    @BindView(R.id.tv_sign_leading_person_show)
    TextView tvSignLeadingPersonShow;
    @BindView(R.id.tv_line9)
    TextView tvLine9;
    @BindView(R.id.tv_sign_address)
    AlignTextView tvSignAddress;
    @BindView(R.id.tv_sign_address_show)
    TextView tvSignAddressShow;
    @BindView(R.id.tv_machine_code)
    AlignTextView tvMachineCode;
    @BindView(R.id.tv_machine_code_show)
    TextView tvMachineCodeShow;
    @BindView(R.id.tv_line10)
    TextView tvLine10;
    @BindView(R.id.tv_sign_time)
    AlignTextView tvSignTime;
    @BindView(R.id.tv_sign_time_show)
    TextView tvSignTimeShow;
    @BindView(R.id.tv_line11)
    TextView tvLine11;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_line12)
    TextView tvLine12;
    @BindView(R.id.tv_sign_work_address)
    AlignTextView tvSignWorkAddress;
    @BindView(R.id.tv_sign_work_address_show)
    TextView tvSignWorkAddressShow;
    @BindView(R.id.tv_must)
    TextView tvMust;
    @BindView(R.id.tv_line99)
    TextView tvLine99;
    @BindView(R.id.tv_project_name_must)
    TextView tvProjectNameMust;
    @BindView(R.id.tv_line13)
    TextView tvLine13;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;
    @BindView(R.id.tv_line14)
    TextView tvLine14;
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_start_zhuanghao)
    LinearLayout llStartZhuanghao;
    @BindView(R.id.bt_del)
    Button btDel;
    @BindView(R.id.bt_print)
    Button btPrint;
    Unbinder unbinder;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_qingdan_name_must)
    TextView tvQingdanNameMust;
    @BindView(R.id.tv_qingdan_name_show)
    TextView tvQingdanNameShow;
    @BindView(R.id.iv_select_qingdan_name)
    ImageView ivSelectQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    @BindView(R.id.tv_start_zhuanghao_show)
    TextView tvStartZhuanghaoShow;
    @BindView(R.id.iv_select_start_zhuanghao)
    ImageView ivSelectStartZhuanghao;
    @BindView(R.id.tv_end_zhuanghao)
    AlignTextView tvEndZhuanghao;
    @BindView(R.id.tv_end_zhuanghao_show)
    TextView tvEndZhuanghaoShow;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.tv_project_name)
    AlignTextView tvProjectName;
    @BindView(R.id.tv_explain)
    AlignTextView tvExplain;


    /**
     * createPresenter assigns this, so the commit click can call the concrete presenter type.
     */
    private CacheMachineWorkSignOffPresenter signDetailPresenter;
    /**
     * The cached row being shown; it stays null when no row matches id. In that case init disables
     * commit and print, because the getters and fillPrintData dereference it.
     */
    private Netdisconnected data;
    /**
     * Primary key of the cached row. It is -1 when the arguments lack "id" and 0 when there are no
     * arguments at all; it is widened to long for deleteByKey.
     */
    private int id;
    /**
     * Shows the sign-success result; this fragment is its listener, so onItemClick runs
     * afterwards.
     */
    private SignSuccessOrFailed utils;
    /**
     * Chooses the submit call: true only after dataArrivedMessage receives a non-null signed bean,
     * otherwise false.
     */
    private boolean signType;
    /**
     * Delete confirmation dialog, built once in init and reused on every delete click.
     */
    private Dialog mCheckedDialog;
    /**
     * Replaced with a new map on each print click.
     */
    private HashMap<String, String> printerMap;

    @Override
    protected BasePresenter createPresenter() {
        // The assignment inside the return keeps a typed reference for later presenter calls.
        return signDetailPresenter = new CacheMachineWorkSignOffPresenter();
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
        return R.layout.fragment_cache_machine_sign_off;
    }

    @Override
    protected void init() {
        // Needed for onEventMainThread to receive printer events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //接收参数
        Bundle arguments = getArguments();
        // The dialog is built before the lookup, so delete still works when no record is found.
        initDownLoadDialog();
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        if (arguments != null) {
            id = arguments.getInt("id", -1);
        }
        //查询
        List<Netdisconnected> list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder().where(NetdisconnectedDao.Properties.Id.eq(id)).list();
        if (list != null && list.size() > 0) {
            data = list.get(0);
        }
        if (data != null) {
            fillView(data);
        } else {
            ToastUtil.showToast(getActivity(), "暂无数据");
            // Only commit and print are disabled; delete stays enabled and confirmDel reports that
            // there is nothing to delete.
            btCommit.setEnabled(false);
            btPrint.setEnabled(false);
        }

    }

    /**
     * Editable fields are seeded from the record, so whatever the user changes afterwards is what
     * the getters and the print map read.
     */
    private void fillView(Netdisconnected data) {
        tvTitle.setText("设备下班签到缓存记录");
        tvContractCodeShow.setText(data.getCode());
        tvMachineNameShow.setText(data.getName());
        tvMachineXinghaoShow.setText(data.getModel());
        etMachineOilWear.setText(data.getOilMachine());
        etMachineSignComplete.setText(data.getTaiBanLiang());
        tvSignTimeShow.setText(data.getTime());
        tvSignAddressShow.setText(data.getAddress());

        tvProjectNameShow.setText(data.getProName());
        tvQingdanNameShow.setText(data.getQingDanName());
        tvStartZhuanghaoShow.setText(data.getStartStack());
        tvEndZhuanghaoShow.setText(data.getEndStack());
        etExplain.setText(data.getExplain());
    }

    /**
     * Hooks MainActivity's back handling so the back key returns to the cache list instead of the
     * default behaviour.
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.bt_commit:
                // With no network nothing is sent and the cached row is kept, so the user can
                // retry later.
                if (isNetworkAvailable(getActivity())) {
                    // An existing signed record reported earlier leads to machineOffWorkSign;
                    // otherwise the plain sign call is used.
                    if (signType) {
                        signDetailPresenter.machineOffWorkSign();
                    } else {
                        signDetailPresenter.sign();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请检查网络");

                }
                break;
            case R.id.bt_del:
                // Only shows the dialog; init already inflated and configured it.
                mCheckedDialog.show();
                break;
            case R.id.bt_print:
                // block repeated print clicks for 5 seconds
                btPrint.setClickable(false);
                // The Handler is created on the UI thread during a click, so the re-enable runs on
                // that thread after 5000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        btPrint.setClickable(true);
                    }
                }, 5000);

                // A fresh map per click means a job already submitted keeps its own map instead of
                // one mutated by a later click.
                printerMap = new HashMap<>();
                fillPrintData(printerMap);
                // Queued on SearchPrinterFragment's static executor together with its mPage.
                SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
                break;
            default:
                break;

        }

    }

    /**
     * Fixed identity fields (code, name, model, place) come from the record. Oil use, shift count,
     * project, list, start/end stack and explanation come from the current view text, so edits
     * appear on the printout.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
        printerMap.put("code", data.getCode());
        printerMap.put("name", data.getName());
        printerMap.put("model", data.getModel());
        printerMap.put("place", data.getAddress());
        printerMap.put("oilUse", etMachineOilWear.getText().toString());
        printerMap.put("taiban", etMachineSignComplete.getText().toString());
        printerMap.put("proTrueName", tvProjectNameShow.getText().toString());
        printerMap.put("qingDan", tvQingdanNameShow.getText().toString());
        printerMap.put("start", tvStartZhuanghaoShow.getText().toString());
        printerMap.put("end", tvEndZhuanghaoShow.getText().toString());

        printerMap.put("instruction", etExplain.getText().toString());


    }

    /**
     * The dialog is shown once, its window content is replaced with the custom layout, and it is
     * dismissed again. setContentView on an AlertDialog window only sticks after show() has built
     * the default content, and later show() calls reuse the custom view.
     */
    private void initDownLoadDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getActivity()).create();
        // Only the yes/no buttons close it; taps outside do nothing.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Re-queries before deleting so a row already removed, for example after a successful submit,
     * shows the nothing-to-delete toast instead.
     */
    private void confirmDel() {
        List<Netdisconnected> list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder().where(NetdisconnectedDao.Properties.Id.eq(id)).list();
        if (list != null && list.size() > 0) {
            // The int id is widened to the long key the DAO expects.
            HongYouApplication.getDaoSession().getNetdisconnectedDao().deleteByKey((long) id);
            ToastUtil.showToast(getActivity(), "删除成功");
            moveBack();
        } else
            ToastUtil.showToast(getActivity(), "无可删除项");
    }

    private void assignDownLoadDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        TextView cancel = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView text = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        LinearLayout layout = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_total);

        String a="确认删除?";
        text.setText(a);
        sure.setText("是");
        cancel.setText("否");
        cancel.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_9));
        sure.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_1ccd9b));
        // Choosing "no" closes the dialog and also leaves the screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                moveBack();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmDel may already navigate back before the dialog is dismissed.
                confirmDel();
                mCheckedDialog.dismiss();
            }
        });
    }

    /**
     * All exits (back key, back icon, cancel, delete, after success) go to LocalCacheFragment.
     */
    private void moveBack() {
        FragmentFactory.startFragment(LocalCacheFragment.class);
    }


    @Override
    public String getQingDanId() {
        return data.getQingDanId();
    }

    @Override
    public String getSignedflag() {
        // The stored shift flag is sent as its string form.
        return data.getDayornight().toString();
    }

    /**
     * Uses the current device time at submit, not the time stored with the cached record.
     */
    @Override
    public String getSeverTime() {
        return DateCalculator.getSpecificCurrentTime();
    }

    @Override
    public String getEndZhuanghao() {
        return data.getEndStack();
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
    public String getMachineOil() {
        // Read from the editable field at submit time, so edits on this screen are what the
        // presenter sends.
        return etMachineOilWear.getText().toString();
    }

    @Override
    public String getbackId() {
        return null;
    }

    @Override
    public String getSignComplete() {
        // Completed work, oil use and explanation are read from the editable fields, so changes
        // made on this screen are submitted.
        return etMachineSignComplete.getText().toString();
    }

    @Override
    public String getExPlain() {
        return etExplain.getText().toString();
    }

    @Override
    public double getLatitude() {
        // Coordinates are stored as strings and parsed here, e.g. "30.5" becomes 30.5; a
        // non-numeric value makes Double.valueOf throw NumberFormatException.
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
    public String contractCode() {
        return "";
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // getDialog comes from BaseFragment; hideLoading cancels the same dialog.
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
    public void dataWorkSignSuccess(RengGongSign rengGongSign) {
        // The request counts as successful only when the message equals that exact string. Success
        // deletes the cached row so it cannot be resubmitted, then shows the success helper; any
        // other message is toasted and the row is kept.
        if (rengGongSign.getMsg().equals("成功")) {
            HongYouApplication.getDaoSession().getNetdisconnectedDao().deleteByKey((long) id);
            utils.SignSuccess(getActivity());
        } else
            ToastUtil.showToast(getContext(), rengGongSign.getMsg());
    }

    @Override
    public void dataOffWorkSignSuccess(RenGongOffWorkSign rengGongSign) {
        // Same handling as dataWorkSignSuccess for the off-work sign response: delete on the exact
        // success message, otherwise toast and keep the row.
        if (rengGongSign.getMsg().equals("成功")) {
            HongYouApplication.getDaoSession().getNetdisconnectedDao().deleteByKey((long) id);
            utils.SignSuccess(getActivity());
        } else
            ToastUtil.showToast(getContext(), rengGongSign.getMsg());
    }

    @Override
    public void dataArrivedMessage(MachineOffWorkMessage.BodyBean.MechanicSignedBean mechanicSignedBean) {

        // A null bean selects presenter.sign on the next commit and a non-null bean selects
        // machineOffWorkSign; the value stays false until this callback runs.
        if (mechanicSignedBean == null) {
            signType = false;
        } else
            signType = true;
    }

    @Override
    public String getProjectId() {
        return data.getProId();
    }

    @Override
    public void onFailed(String msg) {
        // toastException is provided by BaseFragment.
        this.toastException(msg);
    }

    @Override
    public void onItemClick() {
        // Runs after the success helper's item click and returns to the cache list; the cached row
        // was already deleted.
        moveBack();
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread whatever the method
     * name says.
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        // Only a failed print result starts a reconnect; this fragment receives ConnectPrinter's
        // callback in onItemClickPrinter.
        if (!b.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onItemClickPrinter() {
        // Opens PrinterFragment with tag 20 in its arguments and only hides this fragment, so its
        // state and the loaded record survive.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 20);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment,
                "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again each time this fragment becomes visible, for example on
        // return from PrinterFragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init so EventBus no longer holds this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
