/*
 * Edits a monthly-rented device record: a form for device, daily rent, bill or quota item, start
 * and end time, pile numbers or construction site, and a remark, saved through
 * NewAddMonthMachinePresenter. init reads shared preferences to choose labels and which location
 * fields appear, then reads the arguments; a non-zero id asks the presenter for details, which
 * come back through dataArrived. Picker fragments send their results back as EventBus events, and
 * the time dialog calls onClick, with tag choosing the start or end field. On save, click
 * validates the form and calls update once details are loaded, add otherwise; the presenter then
 * reads every value through the getter methods.
 */
package com.fenvalix.projectmanager.projectmessage.monthmachine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.DeviceNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.NewAddMonthMachinePresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddMonthMachineContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:添加包月设备----设备编辑或者添加
 */

public class NewAddMonthMachineFragment extends BaseFragment implements NewAddMonthMachineContract.View,
        PopUpItemClickedListener, SelectSecondTimeDialog.OnBirthListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_star_machine_name)
    TextView tvStarMachineName;
    @BindView(R.id.ll_select_machine_name)
    LinearLayout llSelectMachineName;
    @BindView(R.id.iv_machine_name)
    ImageView ivMachineName;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_start_time_show)
    TextView tvStartTimeShow;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.iv_delect_end_time)
    ImageView ivDelectEndTime;
    @BindView(R.id.tv_end_time_show)
    TextView tvEndTimeShow;
    @BindView(R.id.tv_machine_name_show)
    TextView tvMachineNameShow;
    @BindView(R.id.tv_qingdan_name)
    TextView tvQingdanName;
    @BindView(R.id.ll_select_qingdan_name)
    LinearLayout llSelectQingdanName;
    @BindView(R.id.ll_start_and_end_zhuanghao)
    LinearLayout llStartAndEndZhuanghao;
    @BindView(R.id.et_meter_start)
    EditText etMeterStart;
    @BindView(R.id.et_gongli_start)
    EditText etGongliStart;
    @BindView(R.id.et_meter_end)
    EditText etMeterEnd;
    @BindView(R.id.et_gongli_end)
    EditText etGongliEnd;
    @BindView(R.id.tv_qingdan_name_show)
    TextView tvQingdanNameShow;
    @BindView(R.id.iv_qingdan_name)
    ImageView ivQingdanName;
    @BindView(R.id.et_construction_site)
    ClearEditText etConstructionSite;
    @BindView(R.id.ll_construction_site)
    LinearLayout llConstructionSite;
    @BindView(R.id.tv_line_construction_site)
    TextView tvLineConstructionSite;
    @BindView(R.id.et_machine_day_price)
    SecondEditText etMachineDayPrice;
    @BindView(R.id.tv_star_qingdan_name)
    TextView tvStarQingdanName;
    @BindView(R.id.tv_star_start_time)
    TextView tvStarStartTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    /**
     * Typed reference kept by createPresenter so init and click can call presenter-specific
     * methods.
     */
    private NewAddMonthMachinePresenter presenter;
    /**
     * Null until dataArrived stores the loaded record; a non-null value makes save call update
     * instead of addMachine.
     */
    private MonthMachineDetailsBean monthMachineDetailsBean;
    /**
     * Created only in dataMachineName; onItemClicked dismisses it, so an item click assumes that
     * method ran first.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Holds the "pricingCode" preference; the value "2" switches the label and the missing-item
     * toast to the quota wording.
     */
    private String pricingCodeState;
    /**
     * Device id sent by getMachineId; set only by the device event or a popup pick, never by
     * dataArrived.
     */
    private String mMachineId;
    /**
     * Argument read in init; after a successful edit, 1 opens NewMonthMachineMsgFragment instead
     * of going back.
     */
    private int type;
    private String industryTypeCodeState;
    /**
     * Record id from the arguments; 0, which is also Bundle.getInt's default for a missing key,
     * means add mode.
     */
    private int itemId;
    /**
     * Item id returned by getBuildDepartId, filled from the bill event's title or from the loaded
     * record.
     */
    private String qingdanId;
    /**
     * A new dialog is built on every custom() call; onClick dismisses only the current one.
     */
    private SelectSecondTimeDialog mTimeDialog;
    /**
     * 0 routes the next dialog result to the start time and 1 to the end time; it is set after
     * show(), which does not block, so the value is in place before the user confirms.
     */
    private int tag;
    /**
     * Last accepted start and end strings, used only for the ordering check in onClick; the
     * getters read the displayed text instead.
     */
    private String mStartTime;
    private String mEndTime;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewAddMonthMachinePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectMachineName.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        llSelectEndTime.setOnClickListener(this);
        llSelectQingdanName.setOnClickListener(this);
        ivDelectEndTime.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_add_month_machine;
    }

    @Override
    protected void init() {
        // Registering first lets the picker results and bill events reach the @Subscribe handlers.
        EventBus.getDefault().register(this);
        tvTitle.setText("添加包月设备");
        tvRight.setText("保存");
        pricingCodeState = SPTool.getString("pricingCode", null);
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setText("定额项：");
        } else {
            tvQingdanName.setText("清单项：");
        }
        industryTypeCodeState = SPTool.getString("industryTypeCode", null);
        // Industry codes 1, 4, 5 and 6 show the construction-site row and hide the pile-number
        // row; any other value, null included, does the reverse. The pile-number getters still
        // read the hidden fields.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState)
                | "6".equals(industryTypeCodeState)) {
            llStartAndEndZhuanghao.setVisibility(View.GONE);
            llConstructionSite.setVisibility(View.VISIBLE);
            tvLineConstructionSite.setVisibility(View.VISIBLE);
        } else {
            llStartAndEndZhuanghao.setVisibility(View.VISIBLE);
            llConstructionSite.setVisibility(View.GONE);
            tvLineConstructionSite.setVisibility(View.GONE);
        }
        // Without arguments, itemId stays 0 and the screen stays in add mode with the add title.
        if (getArguments() != null) {
            itemId = getArguments().getInt("id");
            type = getArguments().getInt("type");
            // Edit mode renames the title, reveals the creator and updater block, and requests the
            // record; the reply arrives in dataArrived.
            if (itemId != 0){
                tvTitle.setText("编辑包月设备");
                llCreate.setVisibility(View.VISIBLE);
                presenter.getBanZuMumberDetails();
            }
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the system back key to the same moveBack used by the back icon.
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
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Checks run in order: device, then daily price, then item, then start time. The
                // first one that fails shows a toast and stops the save. The text "选择" marks a
                // field that has not been picked; end time, pile numbers and remark are optional.
                if ("选择".equals(tvMachineNameShow.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择设备");
                } else if (TextUtils.isEmpty(etMachineDayPrice.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入日租单价");
                } else if ("选择".equals(tvQingdanNameShow.getText().toString())) {
                    if ("2".equals(pricingCodeState)) {
                        ToastUtil.showToast(getContext(), "请选择定额项");
                    } else {
                        ToastUtil.showToast(getContext(), "请选择清单项");
                    }
                } else if ("选择".equals(tvStartTimeShow.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择开始时间");
                } else if (monthMachineDetailsBean != null) {//修改
                    presenter.update();
                } else {//添加
                    presenter.addMachine();
                }
                break;
            case R.id.ll_select_machine_name:
                // Opens the material list as a device picker for the current project (preference
                // "id"); the chosen item comes back as a
                // MaterialMachineOilData...MaterialInfoListBean event.
                NewMaterialMsgFragment newMaterialMsgFragment = new NewMaterialMsgFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("signTag", 7);
                bundle.putString("type", "设备");
                bundle.putString("project", SPTool.getInt("id", 0)+"");
                bundle.putBoolean("choseNoProject",true);
                newMaterialMsgFragment.setArguments(bundle);
                FragmentFactory.addFragment(newMaterialMsgFragment, this);
                break;
            case R.id.ll_select_start_time:
                custom();
                tag = 0;
                break;
            case R.id.ll_select_end_time:
                custom();
                tag = 1;
                break;
            case R.id.iv_delect_end_time:
                // Restoring the placeholder makes getEndTime send an empty end time. mEndTime
                // itself is cleared too.
                mEndTime = null;
                tvEndTimeShow.setText("选择");
                tvEndTimeShow.setTextColor(getResources().getColor(R.color.color_898989));
                ivDelectEndTime.setVisibility(View.GONE);
                break;
            case R.id.ll_select_qingdan_name:
                // Opens the bill picker for the current project; its choice comes back as a
                // WorkUpdateBean handled below.
                ChoseBillFragment choseBillFragment = new ChoseBillFragment();
                Bundle b = new Bundle();
                b.putString("projectId", SPTool.getInt("id", 0) + "");
                choseBillFragment.setArguments(b);
                FragmentFactory.addFragment(choseBillFragment, this);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) { //清单的回调
        // Only beans of type "ok" fill the item: the name becomes the shown text and the title is
        // kept as the item id.
        if ("ok".equals(bean.getType())) {
            tvQingdanNameShow.setText(bean.getName());
            tvQingdanNameShow.setTextColor(getResources().getColor(R.color.color_313131));
            qingdanId = bean.getTitle();
        }
    }

    @Subscribe
    public void onEventMainThread(MaterialMachineOilData.BodyBean.MaterialInfoListBean mDatas) { //设备的回调
        // The numeric id is turned into a string so it matches the string that onItemClicked
        // stores.
        mMachineId = mDatas.getId() + "";
        tvMachineNameShow.setText(mDatas.getName());
        tvMachineNameShow.setTextColor(getResources().getColor(R.color.color_313131));
    }

    /**
     * Opens the time picker preset to the current moment; the five dash-separated fields of
     * getSystemTime become year, month, day, hour and minute for setDate.
     */
    public void custom() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String systemTime = getSystemTime();
        String[] split = systemTime.split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // Dashes also separate hour and minute, so a single split("-") in custom yields all five
        // numbers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        Long timeLong = time;
        String times = sdf.format(timeLong);
        return times;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFailed(String error) {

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
    public void dataMachineName(List<DeviceListRes.BodyBean.MaterialInfoListBean> list) { //设备名称列表
        // Shows the device names in a popup whose row clicks come back through onItemClicked on
        // this fragment.
        hyPopupWindow = new HYPopupWindow<DeviceListRes.BodyBean.MaterialInfoListBean>(getActivity(), R.layout.dialog_select_device_name,
                R.layout.item_select_device_name, this, DeviceNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataArrived(MonthMachineDetailsBean bean) {//请求到的数据
        // Storing the bean is what switches a later save from add to update.
        monthMachineDetailsBean = bean;
        MonthMachineDetailsBean.BodyBean.MonthlyEquipmentBean body = bean.getBody().getMonthlyEquipment();
        tvMachineNameShow.setText(body.getMaterialname());
        etMachineDayPrice.setText(body.getRent()+"");
        tvStartTimeShow.setText(body.getStarttime());
        mStartTime = body.getStarttime();
        // A null end time keeps the placeholder, so getEndTime sends an empty string and mEndTime
        // stays unset.
        if (body.getEndtime() == null) {
            tvEndTimeShow.setText("选择");
            tvEndTimeShow.setTextColor(getResources().getColor(R.color.color_898989));
        } else {
            tvEndTimeShow.setText(body.getEndtime());
            mEndTime = body.getEndtime();
            tvEndTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
        }
        etRemark.setText(body.getRemark());
        tvQingdanNameShow.setText(body.getBillName());
        qingdanId = body.getBuildDepartId();
        // Pile numbers are parsed as "K<km>+<m>": "K12+345" splits on "+" into "K12" and "345",
        // and "K12" then splits on "K" into "" and "12", giving km 12 and meter 345. The text must
        // contain both "+" and "K" for the indexes to exist; getStartZhuanghao builds the same
        // format.
        if (!body.getStartpilenum().equals("")) {//起标桩号
            String[] strs = body.getStartpilenum().split("\\+", -1);
            etMeterStart.setText(strs[1]);
            String[] split = strs[0].split("K", -1);
            etGongliStart.setText(split[1]);
        }
        if (!body.getEndpilenum().equals("")) {//终点桩号
            String[] strs = body.getEndpilenum().split("\\+", -1);
            etMeterEnd.setText(strs[1]);
            String[] split = strs[0].split("K", -1);
            etGongliEnd.setText(split[1]);
        }
        tvCreateMan.setText("创建人："+body.getCreateName());
        tvCreateTime.setText("创建时间："+body.getCreateAt());
        tvUpdateMan.setText("修改人："+body.getUpdateName());
        tvUpdateTime.setText("修改时间："+body.getUpdateat());
        // Loaded values replace the placeholders, so the text colors switch to the filled color.
        tvMachineNameShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvQingdanNameShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvStartTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
    }

    @Override
    public void addRes(BackData bean) {
        // Status code "1" counts as success: a WorkUpdateBean is posted for subscribers and the
        // screen closes. Any other code leaves the form open for another attempt.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void updataRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            // Type 1 replaces the screen with the message list fragment; other callers simply get
            // the previous fragment back.
            if (type == 1) {
                FragmentFactory.showSpecialFragment(this, new NewMonthMachineMsgFragment());
            } else {
                moveBack();
            }
        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public String getMachineId() {
        return mMachineId;
    }

    @Override
    public String getPrice() {
        return etMachineDayPrice.getText().toString();
    }

    @Override
    public String getStartTime() {
        // The placeholder becomes an empty string, so the presenter never receives "选择" as a time.
        return "选择".equals(tvStartTimeShow.getText().toString()) ? "" : tvStartTimeShow.getText().toString();
    }

    @Override
    public String getEndTime() {
        return "选择".equals(tvEndTimeShow.getText().toString()) ? "" : tvEndTimeShow.getText().toString();
    }

    @Override
    public String getInfo() {
        return etRemark.getText().toString();
    }

    @Override
    public int getProjectId() {
        // Current project id from preferences, 0 when not stored.
        return SPTool.getInt("id", 0);
    }

    @Override
    public String getProjectState() {
        // Missing preferences give -1, so the presenter receives "-1" for project state and enable
        // status.
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        return SPTool.getInt("enableStatus", -1) + "";
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public String getStartZhuanghao() {
        // Returns empty only when both km and meter are blank; otherwise both parts are joined as
        // is, so km "3" and meter "" give "K3+", and "12" with "345" give "K12+345". The
        // non-short-circuit & evaluates both sides, which gives the same result here.
        return TextUtils.isEmpty(etGongliStart.getText().toString()) & TextUtils.isEmpty(etMeterStart.getText().toString()) ? "" :
                "K" + etGongliStart.getText().toString() + "+" + etMeterStart.getText().toString();
    }

    @Override
    public String getEndZhuanghao() {
        return TextUtils.isEmpty(etGongliEnd.getText().toString()) & TextUtils.isEmpty(etMeterEnd.getText().toString()) ? "" :
                "K" + etGongliEnd.getText().toString() + "+" + etMeterEnd.getText().toString();
    }

    @Override
    public String getBuildDepartId() {
        return qingdanId;
    }

    @Override
    public void onUnitComing(String unit) {
        // The price is normalised through Double, so "12" is shown as "12.0"; text that is not a
        // number makes Double.valueOf throw NumberFormatException.
        Double aDouble = Double.valueOf(unit);
        etMachineDayPrice.setText(aDouble.toString());
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only popup type 8 carries a device choice; the popup is dismissed for every type.
        switch (type) {
            case 8:
                mMachineId = id;
                tvMachineNameShow.setText(content);
                tvMachineNameShow.setTextColor(getResources().getColor(R.color.color_313131));
                break;
        }
        hyPopupWindow.dimiss();
    }

    //选择时间监听
    @Override
    public void onClick(String year, String month, String day, String thisHour, String minute) {
        // Both branches build the time as "year-month-day hour:minute", the same text that the
        // getters send to the presenter.
        if (tag == 0) {
            // A result of 1 from compare_date_lee is treated as start later than end. On rejection
            // the dialog stays open and the shown text is left unchanged.
            String startTime = year + "-" + month + "-" + day + " " + thisHour + ":" + minute ;
            if(TimeUtil.compare_date_lee(startTime, mEndTime)==1){
                ToastUtil.showToast(getContext(),"起始时间不能大于结束时间");
            } else {
                mStartTime = startTime;
                tvStartTimeShow.setText(year + "-" + month + "-" + day + " " + thisHour + ":" + minute);
                tvStartTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
                mTimeDialog.dismiss();
            }
        } else {
            // Mirrors the start branch: only an accepted value is kept, shown and enables the clear
            // icon.
            String endTime = year + "-" + month + "-" + day + " " + thisHour + ":" + minute ;
            if(TimeUtil.compare_date_lee(mStartTime, endTime)==1){
                ToastUtil.showToast(getContext(),"起始时间不能大于结束时间");
            } else {
                mEndTime = endTime;
                tvEndTimeShow.setText(year + "-" + month + "-" + day + " " + thisHour + ":" + minute);
                tvEndTimeShow.setTextColor(getResources().getColor(R.color.color_313131));
                ivDelectEndTime.setVisibility(View.VISIBLE);
                mTimeDialog.dismiss();
            }
        }
    }

    /**
     * Compares only the yyyy-MM-dd prefix, because DateFormat.parse ignores any trailing text such
     * as a time. It returns 1 only when DATE1 falls on a later day than DATE2, and 0 for the same
     * day, an earlier day, or when parsing fails, since the caught exception leaves a at 0.
     */
    public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int a = 0;
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                a = 1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return a;
    }

    /**
     * 得到 day天后的日期
     * @param day
     */
    public static String getCurrentMonth(int day) {
        // Adds day to the day of month and relies on the default lenient Calendar to roll over, so
        // day 30 plus 5 lands in the next month; a negative day moves back. The result is
        // formatted as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) + day);
        Date nextMonth = curr.getTime();
        String mOtherDate = sdf.format(nextMonth.getTime());
        return mOtherDate;
    }
}
