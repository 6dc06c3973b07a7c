/*
 * Drives a form for adding a monthly-rented machine record: it finds the view fields, opens
 * pickers for the machine, list item, start and end time, and zhuanghao or construction part, then
 * stores each choice in a text view and, for ids and zhuanghao, in a field. The presenter is asked
 * to fetch options or to submit. It answers through dataMachineName, dataBack and addRes, and
 * reads the form back through the contract getters. Labels and the visible end-zhuanghao row
 * depend on pricingCode and industryTypeCode, which init reads from SPTool. Cancel, back press and
 * a successful save all leave through moveBack, which shows the tagged list fragment and deletes
 * this one.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.DeviceNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MonthMachineAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineAddContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.wheel.MachineDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonthMachineAddFragment extends BaseFragment implements MachineDialog.OnBirthListener,
        MonthMachineAddContract.View, PopUpItemClickedListener, SelectZhuanghaoListener,
        SelectPlacePointListener {

    /**
     * Bound by ButterKnife in onCreateView rather than by findViewById in initViews; the three
     * delete icons are shown once a value is picked and hidden again when it is cleared.
     */
    @BindView(R.id.iv_delect_end_time)
    ImageView ivDelectEndTime;
    @BindView(R.id.iv_delect_start_zhuanghao)
    ImageView ivDelectStartZhuanghao;
    @BindView(R.id.iv_delect_end_zhuanghao)
    ImageView ivDelectEndZhuanghao;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    /**
     * Plain view references filled by initViews; setListeners and init dereference them, so
     * initViews must have run before either.
     */
    private TextView title, save, cancle, machineNameTv,
            startTimeTv, endTimeTv, qingdanNameTv,
            startZhuanghaoTv, endZhuanghaoTv;
    private EditText priceEt, infoEt;
    private ImageView selectMachine, selectQingdan, selectStartZhuanghao,
            selectEndZhuanghao, selectStartTime, selectEndTime;
    private MachineDialog mTimeDialog;
    /**
     * Raw picker strings without the ":00:00" suffix shown in the text views; they serve only the
     * start/end comparison in onClick, while getStartTime and getEndTime read the text views
     * instead.
     */
    private String mStartTime;//起始时间
    private String mEndTime;//结束时间
    private int tag;//时间选择dialog的标志：0起始时间，1结束时间
    private String mMachineId;//机械Id
    private String mQingDanId;// 清单名称Id
    /**
     * Null before any pick and an empty string after a clear; setStartString or setPlacePoint
     * fills it, so it holds a zhuanghao or a construction part depending on industry type.
     */
    private String mStartZhuanghao;// 起始桩号
    private String mEndZhuanghao;// 结束桩号
    private HYPopupWindow hyPopupWindow;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    /**
     * Decides in moveBack whether a BackToHomeEvent is posted; only addRes with "1" sets it true,
     * and cancel resets it to false.
     */
    private boolean backToHome;// 是否跳回首页
    /**
     * Loaded once in init; "2" switches the list-item label to the 定额 wording, which dataBack
     * later detects through the label text.
     */
    private String pricingCodeState;
    /**
     * Codes "1", "4", "5" and "6" turn the start field into a construction-part picker and hide
     * the end row; init and click test the same set and must be changed together.
     */
    private String industryTypeCodeState;
    private SelectProjectPointUtils proPointUtils;

    @Override
    protected BasePresenter createPresenter() {
        return new MonthMachineAddPresenter();
    }

    @Override
    protected void setListeners() {
        // Every control routes to click(View) on this fragment, so the views must already be
        // assigned by initViews and ButterKnife.
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        selectMachine.setOnClickListener(this);
        selectStartTime.setOnClickListener(this);
        selectEndTime.setOnClickListener(this);
        selectQingdan.setOnClickListener(this);
        selectStartZhuanghao.setOnClickListener(this);
        selectEndZhuanghao.setOnClickListener(this);
        ivDelectEndTime.setOnClickListener(this);
        ivDelectStartZhuanghao.setOnClickListener(this);
        ivDelectEndZhuanghao.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);//标题
        save = (TextView) rootView.findViewById(R.id.img_save);//保存按钮
        cancle = (TextView) rootView.findViewById(R.id.tv_cancle);//取消按钮

        machineNameTv = (TextView) rootView.findViewById(R.id.tv_machine_name_show);//机械名称
        startTimeTv = (TextView) rootView.findViewById(R.id.tv_start_time_show);//起始时间
        endTimeTv = (TextView) rootView.findViewById(R.id.tv_end_time_show);//结束时间
        priceEt = (EditText) rootView.findViewById(R.id.et_machine_day_price);//包月单价
        infoEt = (EditText) rootView.findViewById(R.id.et_info);//备注信息
        selectMachine = (ImageView) rootView.findViewById(R.id.iv_select_machine_name);//选择机械
        selectStartTime = (ImageView) rootView.findViewById(R.id.iv_select_start_time);//选择起始时间
        selectEndTime = (ImageView) rootView.findViewById(R.id.iv_select_end_time);//选择结束时间
        selectQingdan = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);//选择清单名称
        selectStartZhuanghao = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);//选择起始桩号
        selectEndZhuanghao = (ImageView) rootView.findViewById(R.id.iv_select_end_zhuanghao);//选择结束桩号

        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);// 清单名称TV
        startZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);// 起始桩号
        endZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_end_zhuanghao_show);// 结束桩号


    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_month_machine;
    }

    @Override
    protected void init() {
        title.setText("新增包月设备");
        pricingCodeState = SPTool.getString("pricingCode", null);
        // Any other value, including null when the key is absent, gives the 清单 wording.
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }

        industryTypeCodeState = SPTool.getString("industryTypeCode", null);
        // The same four codes are checked again in click for the start zhuanghao button.
        if ("1".equals(industryTypeCodeState)
                | "4".equals(industryTypeCodeState)
                | "5".equals(industryTypeCodeState)
                | "6".equals(industryTypeCodeState)) {
            tvStartZhuanghao.setAlingText("施工部位");
            rlEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvStartZhuanghao.setAlingText("起始桩号");
            rlEndZhuanghao.setVisibility(View.VISIBLE);
        }
        qingdanNameDatas = new ArrayList<>();
    }

    @Override
    protected void setCodeBack() {
        // A back press runs moveBack with the current backToHome, which stays false unless a save
        // has succeeded.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Created on every click but used only by the two zhuanghao cases.
        SelectZhuangHaoUtils randomUtils = new SelectZhuangHaoUtils();
        switch (v.getId()) {
            case R.id.tv_cancle: // 取消
                backToHome = false;
                moveBack();
                break;
            case R.id.img_save: // 保存
                // Only machine name, price and start time are required; end time, list item,
                // zhuanghao and notes may stay empty.
                if (machineNameTv.getText().toString().equals("")
                        | priceEt.getText().toString().equals("")
                        | startTimeTv.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                } else {
                    ((MonthMachineAddPresenter) mPresenter).addMachine();
                }
                break;
            case R.id.iv_select_machine_name: // 选择机械名
                ((MonthMachineAddPresenter) mPresenter).selectMachine();
                break;
            case R.id.iv_select_start_time: // 选择起始时间
                // custom() only shows the dialog; the choice arrives later in onClick on another
                // UI event, by which time tag already says which field to fill.
                custom();
                tag = 0;
                break;
            case R.id.iv_select_end_time: // 选择结束时间
                custom();
                tag = 1;
                break;
            case R.id.iv_select_qingdan_name: // 选择清单名称
                ((MonthMachineAddPresenter) mPresenter).selectQingdanName();
                break;
            case R.id.iv_select_start_zhuanghao: // 起始桩号
                //这些行业类型选择施工部位，其他行业类型选择桩号
                if ("1".equals(industryTypeCodeState)
                        | "4".equals(industryTypeCodeState)
                        | "5".equals(industryTypeCodeState)
                        | "6".equals(industryTypeCodeState)) {
                    proPointUtils = new SelectProjectPointUtils();//施工部位
                    proPointUtils.setListener(this);//监听
                    proPointUtils.showPlacePoint(getActivity());
                } else {
                    randomUtils.setListener(this); //桩号
                    randomUtils.showStartZhuanghao(getActivity());
                }
                break;
            case R.id.iv_select_end_zhuanghao: // 结束桩号
                randomUtils.setListener(this); //桩号
                randomUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_delect_start_zhuanghao: // 清除起始桩号
                startZhuanghaoTv.setText("");
                mStartZhuanghao = "";
                ivDelectStartZhuanghao.setVisibility(View.GONE);
                break;
            case R.id.iv_delect_end_zhuanghao: // 清除结束桩号
                endZhuanghaoTv.setText("");
                mEndZhuanghao = "";
                ivDelectEndZhuanghao.setVisibility(View.GONE);
                break;
            // mEndTime goes back to null, the same state as before any end time was picked.
            case R.id.iv_delect_end_time: // 清除结束时间
                endTimeTv.setText("");
                mEndTime = null;
                ivDelectEndTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 日期选择器
     */
    public void custom() {
        // A new dialog is built on each call and preset to the current minute from getSystemTime.
        mTimeDialog = new MachineDialog(getContext());
        // The pattern yyyy-MM-dd-HH-mm splits on "-" into five parts: year, month, day, hour and
        // minute. parseInt drops leading zeros, so "09" becomes 9.
        String[] times = getSystemTime().split("-");
        /**
         * 参数依次为当前的年、月、日、时、分
         */
        mTimeDialog.setDate(Integer.parseInt(times[0]), Integer.parseInt(times[1]),
                Integer.parseInt(times[2]), Integer.parseInt(times[3]), Integer.parseInt(times[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // SimpleDateFormat built from a pattern alone uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(time);
    }

    @Override
    public void onClick(String year, String month, String day,
                        String endYear, String endMonth, String endDay, String hour) {
        // Both branches build "year-month-day hour" and test it against the other bound with
        // TimeUtil.compare_date_lee; a result of 1 is rejected with a toast, and the dialog stays
        // open so another value can be picked.
        if (tag == 0) {
            String startTime = year + "-" + month + "-" + day + " " + hour;
            //判断开始时间是否大于结束时间
            if (TimeUtil.compare_date_lee(startTime, mEndTime) == 1) {
                ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
            } else {
                mStartTime = startTime;
                // The view gets ":00:00" appended, so hour h shows as "h:00:00" while mStartTime
                // ends in " h"; getStartTime returns this displayed text.
                startTimeTv.setText(year + "-" + month + "-" + day + " " + hour + ":00:00");
                mTimeDialog.dismiss();
            }
        } else {
            String endTime = year + "-" + month + "-" + day + " " + hour;
            //判断开始时间是否大于结束时间
            if (TimeUtil.compare_date_lee(mStartTime, endTime) == 1) {
                ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
            } else {
                mEndTime = endTime;
                endTimeTv.setText(year + "-" + month + "-" + day + " " + hour + ":00:00");
                // Only the end time has a delete icon; the start time can only be replaced by
                // picking again.
                ivDelectEndTime.setVisibility(View.VISIBLE);
                mTimeDialog.dismiss();
            }
        }
    }

    @Override // 加载进度条
    public void showLoading() {
        // Show and cancel act on the same dialog returned by getDialog().
        getDialog().show();
    }

    @Override // 取消进度条
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override // 请求成功时调用
    public void showSuccessMsg() {
    }

    @Override // 请求失败时调用
    public void showErrorMsg() {
    }

    @Override
    public void dataMachineName(List<DeviceListRes.BodyBean.MaterialInfoListBean> deviceNameBeans) {
        // 弹出设备名
        hyPopupWindow = new HYPopupWindow<DeviceListRes.BodyBean.MaterialInfoListBean>(getActivity(),
                R.layout.dialog_select_device_name, R.layout.item_select_device_name, this,
                DeviceNameHolder.class, deviceNameBeans);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameData) {
        qingdanNameDatas = qingdanNameData;
        // The label set in init tells the two modes apart: it contains "定额" only when pricingCode
        // was "2".
        String content = tvQingdanName.getText().toString();
        if (qingdanNameDatas != null && qingdanNameDatas.size() > 0) {
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(),
                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this,
                    QingDanHolder.class, qingdanNameDatas);
            // Only the 定额 mode gets its own title, and init() runs after setTitle and before
            // parameters are injected and the popup is shown.
            if (content.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the project id from SPTool (0 when absent) and the current time.
            hyPopupWindow.injectParams(String.valueOf(SPTool.getInt("id", 0)),
                    DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            // A null or empty list gives a toast worded after the current label instead of a
            // popup.
            if (content.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public void addRes(String data) {
        // Only the string "1" counts as success; backToHome is set before moveBack so that the
        // home event is posted.
        if (data.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    /**
     * 这是接口<br>
     * 为了获取机械Id
     */
    @Override
    public String getMachineId() {
        // Null until onItemClicked picks a machine, which also sets machineNameTv, the field that
        // save checks.
        return mMachineId;
    }

    /**
     * 这是接口<br>
     * 为了获取价格
     */
    @Override
    public String getPrice() {
        return priceEt.getText().toString();
    }

    /**
     * 这是接口<br>
     * 为了获取开始时间
     */
    @Override
    public String getStartTime() {
        // Returns the displayed "year-month-day hour:00:00" text, not mStartTime.
        return startTimeTv.getText().toString();
    }

    /**
     * 这是接口<br>
     * 为了获取结束时间
     */
    @Override
    public String getEndTime() {
        // Empty string when no end time was picked or it was cleared.
        return endTimeTv.getText().toString();
    }

    /**
     * 这是接口<br>
     * 为了获取备注项目情况
     */
    @Override
    public String getInfo() {
        return infoEt.getText().toString();
    }

    /**
     * 获取项目Id
     */
    @Override
    public int getProjectId() {
        // Reads the same "id" key, with default 0, that dataBack passes to the popup.
        return SPTool.getInt("id", 0);
    }

    @Override // 获取起始桩号
    public String getStartZhuanghao() {
        // Null before any pick and empty after a clear; the same holds for the end value.
        return mStartZhuanghao;
    }

    @Override // 获取结束桩号
    public String getEndZhuanghao() {
        return mEndZhuanghao;
    }

    @Override //获取清单ID
    public String getBuildDepartId() {
        // Returns the list-item id stored by onItemClicked case 3.
        return mQingDanId;
    }

    @Override // 请求失败调用
    public void onFailed(String message) {
        toastException(message);
    }

    @Override // PopUpItemClickedListener - 选中设备名称或清单名称
    public void onItemClicked(int npId, String id, String name, String contentNum, String contentName) {
        // npId 8 fills the machine id and name, and 3 fills the list-item id and name; any other
        // value only closes the popup.
        switch (npId) {
            case 8:// 设备名
                mMachineId = id;
                machineNameTv.setText(name);
                break;
            case 3:// 清单名
                mQingDanId = id;
                qingdanNameTv.setText(name);
                break;
            default:
                break;
        }
        // Both pickers share hyPopupWindow, so this closes whichever popup was created last.
        hyPopupWindow.dimiss();
    }

    @Override //包月单价
    public void onUnitComing(String unitString) {
        // Parsing and then printing normalises the text, for example "150" becomes "150.0"; text
        // that is not a number makes Double.valueOf throw NumberFormatException.
        Double price = Double.valueOf(unitString);
        priceEt.setText(price.toString());
    }

    @Override // 起始桩号
    public void setStartString(String startZhuanghao) {
        startZhuanghaoTv.setText(startZhuanghao);
        // Writes the same view, field and delete icon as setPlacePoint, so the start slot holds
        // whichever value was picked last.
        mStartZhuanghao = startZhuanghao;
        ivDelectStartZhuanghao.setVisibility(View.VISIBLE);
    }

    @Override // 结束桩号
    public void setEndString(String endZhuanghao) {
        endZhuanghaoTv.setText(endZhuanghao);
        // Reachable only through the end zhuanghao button, whose row init hides for the
        // construction-part industries.
        mEndZhuanghao = endZhuanghao;
        ivDelectEndZhuanghao.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//使用ButterKnife
        // bind runs on the view the base class created; the @BindView fields stay null until it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override // 施工部位
    public void setPlacePoint(String mPlacePoint) {
        startZhuanghaoTv.setText(mPlacePoint);
        mStartZhuanghao = mPlacePoint;
        ivDelectStartZhuanghao.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlacePointIn(String mPlacePoint) {
    }

    private void moveBack() {
        // After a successful save, BackToHomeEvent(true) is posted before the tagged list fragment
        // is shown; otherwise the fragment is only shown.
        if (backToHome) {
            MonthMachineMsgFragment fragment = (MonthMachineMsgFragment) FragmentFactory.findFragmentByTag("MonthMachineMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MonthMachineMsgFragment"));
        }
        // In either case this fragment is removed after the list fragment is shown.
        FragmentFactory.delFragment(this);
    }

}
