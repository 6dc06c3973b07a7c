/*
 * Form screen for adding or editing one manual total-station measurement record, shown inside
 * MainActivity. In edit mode, init asks the presenter for the stored record and
 * getSurfaceMonitoringRecordDetailSuccess fills the form; in add mode the header comes from the
 * arguments and saved preferences. While the user types, changes to the initial or observed value
 * recompute the cumulative settlement field. Save checks the required fields in order, then calls
 * the presenter's add or edit call; the contract getters at the end hand the form's text out;
 * addSurfaceMonitoringRecordSuccess reports the status and, on code "1", posts refresh events and
 * leaves the screen.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.popwindow.SelectModelPopWindow;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.SurfaceMonitoringRecordAddPresenter;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract.SurfaceMonitoringRecordAddContract;
import com.fenvalix.projectmanager.utils.DateUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加人工全站仪测量记录
 */
    public class SurfaceMonitoringRecordAddFragment extends BaseFragment implements SurfaceMonitoringRecordAddContract.View, NewTimeDialog.sureClick {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_constructionunit)
    TextView tvConstructionunit;
    @BindView(R.id.tv_instrumentmodel)
    TextView tvInstrumentmodel;
    @BindView(R.id.et_measurepoint)
    EditText etMeasurepoint;
    @BindView(R.id.et_mileage)
    EditText etMileage;
    @BindView(R.id.tv_initialmeasurementtime)
    TextView tvInitialmeasurementtime;
    @BindView(R.id.et_initialvalue)
    EditText etInitialvalue;
    @BindView(R.id.et_lastobservedvalue)
    EditText etLastobservedvalue;
    @BindView(R.id.et_observedvalue)
    EditText etObservedvalue;
    @BindView(R.id.et_settlementamount)
    EditText etSettlementamount;
    @BindView(R.id.et_speed)
    EditText etSpeed;
    @BindView(R.id.et_allsettlementamount)
    EditText etAllsettlementamount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rl_instrumentmodel)
    RelativeLayout rlInstrumentmodel;
    @BindView(R.id.rl_initialmeasurementtime)
    RelativeLayout rlInitialmeasurementtime;
    @BindView(R.id.tv_createtimebefore)
    TextView tvCreatetimebefore;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_createbybefore)
    TextView tvCreatebybefore;
    @BindView(R.id.tv_createby)
    TextView tvCreateby;

    /**
     * Set once from the "isEdit" argument; it chooses edit or add both on save and when reading
     * the save result, so it must not change between them.
     */
    private boolean mIsEdit;
    private SelectModelPopWindow mSelectModelPopWindow;
    private AlertDialog alertDialogModel;
    /**
     * Record id from the "id" argument, -1 when absent; it is returned as is by getDetailId.
     */
    private int mId;
    private SurfaceMonitoringRecordAddPresenter presenter;
    /**
     * Starts from the "projectId" argument (0 when absent) and is replaced by the stored record's
     * project id once the edit detail arrives.
     */
    private int projectId;
    private String projectName;
    /**
     * Filled only from the loaded record in edit mode, so in add mode getRecordTime returns "".
     */
    private String mRecordTime;

    public SurfaceMonitoringRecordAddFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SurfaceMonitoringRecordAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlInstrumentmodel.setOnClickListener(this);
        rlInitialmeasurementtime.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Both watchers recompute the cumulative value on every keystroke, so that field always
        // reflects the latest initial and observed text until the user edits it by hand.
        etInitialvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setAllsettlementamount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etObservedvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setAllsettlementamount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty or unparsable text counts as 0, and if either value is 0 the result is "0". Otherwise
     * the difference goes through BigDecimal built from the float's string, then is scaled by 1000
     * and cast to int, which truncates toward zero: initial 1.2345 and observed 1.2300 give
     * -0.0045, then about -4.5, shown as "-4".
     */
    public void setAllsettlementamount() {
        float initialValue;
        try {
            //初始值
            initialValue = Float.parseFloat(TextUtils.isEmpty(etInitialvalue.getText().toString()) ? "0" : etInitialvalue.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            initialValue = 0;
        }

        float observedvalue;
        try {
            //观测值
            observedvalue = Float.parseFloat(TextUtils.isEmpty(etObservedvalue.getText().toString()) ? "0" : etObservedvalue.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
            observedvalue = 0;
        }

        if (initialValue != 0 && observedvalue != 0) {
            BigDecimal bd_initial = new BigDecimal(Float.toString(initialValue));
            BigDecimal bd_observed = new BigDecimal(Float.toString(observedvalue));

            //累计沉降量:(观测值-初始值)*1000
            float allsettlementamount = bd_observed.subtract(bd_initial).floatValue() * 1000;
            String all = String.valueOf((int) allsettlementamount);
            etAllsettlementamount.setText(all);
        } else {
            etAllsettlementamount.setText("0");
        }
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_surface_monitoring_record_add;
    }

    @Override
    protected void init() {
        // Built before anything else so the instrument-model row has a popup ready when it is
        // tapped.
        initSelectModelPopWindow();
        // Without arguments neither branch runs: the title and header stay as in the layout, and
        // mIsEdit stays false, so save adds.
        if (getArguments() != null) {
            mIsEdit = getArguments().getBoolean("isEdit", false);
            mId = getArguments().getInt("id", -1);//记录对应的id
            projectId = getArguments().getInt("projectId", 0);
            projectName = getArguments().getString("projectName");
            //如果是编辑操作
            if (mIsEdit) {
                tvTitle.setText("编辑人工全站仪测量记录");
                tvCreatetimebefore.setText("修改时间：");
                tvCreatebybefore.setText("修改人：");
                tvCreatetime.setText(DateUtil.getCurrentTimeYMD());
                tvCreateby.setText(SPTool.getString("USER_NAME", ""));
                presenter.getSurfaceMonitoringRecordDetail();
            } else {//如果是添加操作
                tvTitle.setText("新增人工全站仪测量记录");
                tvProjectname.setText(projectName);//项目名称
                tvConstructionunit.setText(SPTool.getString("TENANTNAME", ""));//施工单位
                tvCreatetime.setText(DateUtil.getCurrentTimeYMD());//创建时间/修改时间
                tvCreateby.setText(SPTool.getString("USER_NAME", ""));//创建人/修改人
            }
        }
    }

    private void initSelectModelPopWindow() {
        // The popup reports the chosen model name, which becomes the instrument-model text that
        // save requires.
        mSelectModelPopWindow = new SelectModelPopWindow(getActivity(), new SelectModelPopWindow.SelectListener() {
            @Override
            public void onSelected(String name) {
                tvInstrumentmodel.setText(name);
            }
        });
    }

    public void showTimeDialog() {
        // Passes this fragment as the sureClick listener, so the picked date comes back through
        // click(String, String).
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), SurfaceMonitoringRecordAddFragment.this, 1);
        newTimeDialog.showPop(tvTitle);
    }

    public void showAlertDialogModel() {
        // Fixed list of three models; the tapped item's text goes into the instrument-model field.
        final String[] items = {"TS02", "TS06", "TS09"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setTitle("仪器型号");
        alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvInstrumentmodel.setText(items[i]);
                // alertDialogModel is assigned at create time below, before show, so it is set by
                // the time an item can be tapped.
                alertDialogModel.dismiss();
            }
        });
        alertDialogModel = alertBuilder.create();
        alertDialogModel.show();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through moveBack, so it leaves the screen the same way as
        // the back icon.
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
            case R.id.iv_back://返回
                moveBack();
                break;
            case R.id.tv_save://保存
                // Checks run top to bottom and only the first empty field gets a toast; the
                // request is sent only when every listed field has text.
                if (TextUtils.isEmpty(tvInstrumentmodel.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择仪器型号");
                } else if (TextUtils.isEmpty(etMeasurepoint.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入测点");
                } else if (TextUtils.isEmpty(etMileage.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入里程");
                } else if (TextUtils.isEmpty(tvInitialmeasurementtime.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择初测时间");
                } else if (TextUtils.isEmpty(etInitialvalue.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入初始值");
                } else if (TextUtils.isEmpty(etLastobservedvalue.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入上次观测值");
                } else if (TextUtils.isEmpty(etObservedvalue.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入本次观测值");
                } else if (TextUtils.isEmpty(etSettlementamount.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入沉降量");
                } else if (TextUtils.isEmpty(etSpeed.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入速率");
                } else if (TextUtils.isEmpty(etAllsettlementamount.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入累计沉降量");
                } else {
                    // The same success callback handles both requests, and it reads mIsEdit again
                    // to choose the messages and events.
                    if (mIsEdit) {//修改模式
                        presenter.editSurfaceMonitoringRecord();
                    } else {//添加
                        presenter.addSurfaceMonitoringRecord();
                    }
                }
                break;
            case R.id.rl_initialmeasurementtime://初测时间
                showTimeDialog();
                break;
            case R.id.rl_instrumentmodel://仪器型号
                mSelectModelPopWindow.show();
                break;
        }
    }

    /**
     * 返回  fragment栈返回处理
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getActivity(), msg);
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
    public void addSurfaceMonitoringRecordSuccess(BackData backData) {
        if (mIsEdit) {
            // Status "1" counts as success; any other code keeps the user on the form with a
            // failure toast.
            if ("1".equals(backData.getStatusCode())) {
                //通知监测记录界面,以及详情界面刷新数据
                EventBus.getDefault().post("REFRESH_MONITORING_RECORD_LIST");
                EventBus.getDefault().post("REFRESH_MONITORING_RECORD_DETAIL");
                ToastUtil.showToast(getContext(), "编辑成功");
                moveBack();//返回
            } else {
                ToastUtil.showToast(getContext(), "编辑失败");
            }
        } else {
            if ("1".equals(backData.getStatusCode())) {
                //通知监测记录界面刷新数据
                EventBus.getDefault().post("REFRESH_MONITORING_RECORD_LIST");
                ToastUtil.showToast(getContext(), "添加成功");
                moveBack();//返回
            } else {
                ToastUtil.showToast(getContext(), "添加失败");
            }
        }

    }

    @Override
    public void getSurfaceMonitoringRecordDetailSuccess(SurfaceMonitoringRecordDetailBean response) {
        // A response with no body leaves the form as it was.
        if (response.getBody() != null) {
            projectId = response.getBody().getProjectId();
            tvProjectname.setText(response.getBody().getProjectName());//项目名称
            tvConstructionunit.setText(response.getBody().getCompanyName());//施工单位
            tvInstrumentmodel.setText(response.getBody().getSerialNo());//仪器型号
            etMeasurepoint.setText(response.getBody().getMeasurePoint());//测点
            etMileage.setText(String.valueOf(response.getBody().getMileage()));//里程
            tvInitialmeasurementtime.setText(response.getBody().getInitTime());//初测时间
            // Setting the initial and observed values fires the text watchers, which recompute the
            // cumulative field; the stored total set a few lines later then overwrites that
            // recomputed value, so this order keeps the server's figure.
            etInitialvalue.setText(String.valueOf(response.getBody().getInitValue()));//初始值
            etLastobservedvalue.setText(String.valueOf(response.getBody().getBeforeValue()));//上次观测值
            etObservedvalue.setText(String.valueOf(response.getBody().getThisValue()));//本次观测值
            etSettlementamount.setText(String.valueOf(response.getBody().getSettlementAmount()));//沉降量
            etSpeed.setText(String.valueOf(response.getBody().getSpeed()));//速率
            etAllsettlementamount.setText(String.valueOf(response.getBody().getSettlementAmountTotal()));//累计沉降量
            etRemark.setText(response.getBody().getRemark() == null ? "" : response.getBody().getRemark());//备注
            mRecordTime = response.getBody().getRecordTime();//记录时间
        }
    }

    @Override
    public void click(String time1, String time2) {
        //初测时间
        if (DateUtil.getDateYMD(DateUtil.getCurrentTimeYMD()).before(DateUtil.getDateYMD(time1))) {
            ToastUtil.showToast(getContext(), "初测时间不能大于当前时间");
        } else {
            // The picked text is parsed and reformatted to the same year-month-day form before it
            // is shown.
            tvInitialmeasurementtime.setText(DateUtil.getTimeYMD(DateUtil.getDateYMD(time1)));
        }
    }

    @Override
    public int getDetailId() {
        return mId;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getSerialNo() {
        return tvInstrumentmodel.getText().toString();
    }

    @Override
    public String getMeasurePoint() {
        return etMeasurepoint.getText().toString();
    }

    /**
     * For the numeric getters an empty field is sent as "0" rather than an empty string; text
     * fields such as the measuring point are passed as typed.
     */
    @Override
    public String getMileage() {
        return TextUtils.isEmpty(etMileage.getText().toString()) ? "0" : etMileage.getText().toString();
    }

    @Override
    public String getInitTime() {
        return tvInitialmeasurementtime.getText().toString();
    }

    @Override
    public String getInitValue() {
        return TextUtils.isEmpty(etInitialvalue.getText().toString()) ? "0" : etInitialvalue.getText().toString();
    }

    @Override
    public String getBeforeValue() {
        return TextUtils.isEmpty(etLastobservedvalue.getText().toString()) ? "0" : etLastobservedvalue.getText().toString();
    }

    @Override
    public String getThisValue() {
        return TextUtils.isEmpty(etObservedvalue.getText().toString()) ? "0" : etObservedvalue.getText().toString();
    }

    @Override
    public String getSettlementAmount() {
        return TextUtils.isEmpty(etSettlementamount.getText().toString()) ? "0" : etSettlementamount.getText().toString();
    }

    @Override
    public String getSpeed() {
        return TextUtils.isEmpty(etSpeed.getText().toString()) ? "0" : etSpeed.getText().toString();
    }

    @Override
    public String getsettlementAmountTotal() {
        return TextUtils.isEmpty(etAllsettlementamount.getText().toString()) ? "0" : etAllsettlementamount.getText().toString();
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString() == null ? "" : etRemark.getText().toString();
    }

    @Override
    public String getRecordTime() {
        return mRecordTime == null ? "" : mRecordTime;
    }
}
