/*
 * Edit form for one monthly-rented machine record. init fills the form from the fragment
 * arguments, and the pickers and delete icons change it. Save then calls
 * MonthMachineUpdatePresenter, with the contract getters supplying the values; the presenter
 * answers through updataRes, dataBack or onFailed. Each picker (MachineDialog,
 * SelectZhuangHaoUtils, SelectProjectPointUtils, HYPopupWindow) reports through one of the
 * listener callbacks, which update the shown text together with the matching field. The
 * pricingCode and industryTypeCode values stored in SPTool decide the labels and which chainage
 * picker is used. Cancel and the back key return to the details fragment; a successful update
 * returns to MonthMachineMsgFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MonthMachineUpdatePresenter;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineUpdateContract;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonthMachineUpdateFragment extends BaseFragment
        implements MachineDialog.OnBirthListener, MonthMachineUpdateContract.View, SelectZhuanghaoListener, PopUpItemClickedListener, SelectPlacePointListener {

    private TextView title;
    /**
     * Record id read from the "id" argument; returned to the presenter through getMachineId and
     * put into the bundle built by moveBack.
     */
    private int mMachineId;
    private TextView save;
    private TextView cancle;
    private TextView machineNameTv;
    private MachineDialog mTimeDialog;
    private TextView startTimeTv;
    private TextView endTimeTv;
    /**
     * Price and remark are copied from their edit texts only when save is tapped, so getPrice and
     * getInfo return null before that.
     */
    private String mPrice;
    /**
     * Hour-precision strings built by the date dialog callback and used only for its start/end
     * comparison; getStartTime and getEndTime read the text views instead.
     */
    private String mStartTime;
    private String mEndTime;
    private String mInfo;
    private EditText priceEt;
    private EditText infoEt;
    private ImageView selectStartTime;
    private ImageView selectEndTime;
    private ImageView selectQingdan;
    private ImageView selectStartZhuanghao;
    private ImageView selectEndZhuanghao;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    private HYPopupWindow hyPopupWindow;
    /**
     * Id of the bill item picked in the popup, returned by getBuildDepartId; null until an item
     * with holder id 3 is chosen.
     */
    private String mQingDanId;
    /**
     * Both codes are read from SPTool in init and decide the field labels and which start chainage
     * picker click opens.
     */
    private String pricingCodeState;
    private String industryTypeCodeState;
    private TextView qingdanNameTv;
    private TextView startZhuanghaoTv;
    private TextView endZhuanghaoTv;
    private SelectProjectPointUtils proPointUtils;
    /**
     * Set only by the picker callbacks or cleared to "" by the delete icons; the texts preloaded
     * from the arguments do not set them, so they stay null until one of those happens.
     */
    private String mStartZhuanghao;
    private String mEndZhuanghao;
    private boolean backToHome;
    /**
     * The annotated views are filled by MonthMachineUpdateFragment_ViewBinding; the plain view
     * fields are looked up by hand in initViews.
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
     * Selects which time the date dialog callback writes: 0 for start, 1 for end.
     */
    private int tag;

    @Override
    protected BasePresenter createPresenter() {
        return new MonthMachineUpdatePresenter();
    }

    @Override
    protected void setListeners() {
        // Each id registered here has a matching case in click.
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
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
        // The title id is taken from the io.rong.imkit R class, not the app's own R.
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        save = (TextView) rootView.findViewById(R.id.tv_save);
        cancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        machineNameTv = (TextView) rootView.findViewById(R.id.tv_machine_name_show);
        startTimeTv = (TextView) rootView.findViewById(R.id.tv_start_time_show);
        endTimeTv = (TextView) rootView.findViewById(R.id.tv_end_time_show);
        priceEt = (EditText) rootView.findViewById(R.id.et_machine_day_price);
        infoEt = (EditText) rootView.findViewById(R.id.et_info);
        selectStartTime = (ImageView) rootView.findViewById(R.id.iv_select_start_time);
        selectEndTime = (ImageView) rootView.findViewById(R.id.iv_select_end_time);
        selectQingdan = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        selectStartZhuanghao = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);
        selectEndZhuanghao = (ImageView) rootView.findViewById(R.id.iv_select_end_zhuanghao);
        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_end_zhuanghao_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_month_machine_update;
    }

    @Override
    protected void init() {
        title.setText("编辑包月设备");
        // The arguments must be present, or the first getInt throws a NullPointerException; a
        // missing string key only leaves its view empty.
        Bundle bundle = getArguments();
        mMachineId = bundle.getInt("id");
        machineNameTv.setText(bundle.getString("machineName"));
        priceEt.setText(bundle.getString("price"));
        startTimeTv.setText(bundle.getString("startTime"));
        endTimeTv.setText(bundle.getString("endTime"));

        qingdanNameTv.setText(bundle.getString("qingdanName"));
        startZhuanghaoTv.setText(bundle.getString("startZhuanghao"));
        endZhuanghaoTv.setText(bundle.getString("endZhuanghao"));

        infoEt.setText(bundle.getString("info"));

        // Each delete icon is shown only for a value that arrived non-empty.
        if (!TextUtils.isEmpty(bundle.getString("endTime"))) {
            ivDelectEndTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bundle.getString("startZhuanghao"))) {
            ivDelectStartZhuanghao.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bundle.getString("endZhuanghao"))) {
            ivDelectEndZhuanghao.setVisibility(View.VISIBLE);
        }

        pricingCodeState = SPTool.getString("pricingCode", null);
        // Pricing code "2" labels the bill item as a quota item (定额项); any other value, including
        // none, gives the bill list label (清单项). dataBack later reads this label to choose its
        // popup title and empty-list message.
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        industryTypeCodeState = SPTool.getString("industryTypeCode", null);
        // Industry codes 1, 4, 5 and 6 use a single construction-part field and hide the end
        // chainage row; any other code, or none, shows both start and end chainage. The same test
        // in click picks the matching picker.
        if ("1".equals(industryTypeCodeState) |
                "4".equals(industryTypeCodeState) |
                "5".equals(industryTypeCodeState) |
                "6".equals(industryTypeCodeState)) {
            tvStartZhuanghao.setAlingText("施工部位");
            rlEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvStartZhuanghao.setAlingText("起始桩号");
            rlEndZhuanghao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setCodeBack() {

        // Routes the activity's back press to moveBack, the same path as the cancel button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View click) {
        // Created on every click, though only the two chainage cases use it.
        SelectZhuangHaoUtils selectZhuangHaoUtils = new SelectZhuangHaoUtils();
        switch (click.getId()) {
            case R.id.tv_save:
                mPrice = priceEt.getText().toString();
                mInfo = infoEt.getText().toString();
                // Save goes ahead only when both price and start time are non-empty; the
                // non-short-circuit | evaluates both tests. Example: price "120" with an empty
                // start time shows the incomplete-info toast and returns without calling the
                // presenter.
                if (!(priceEt.getText().toString().equals("") | startTimeTv.getText().toString().equals(""))) {
                    ((MonthMachineUpdatePresenter) mPresenter).projectMemberUpdata();
                } else {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                break;
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_select_start_time:
                custom();
                // Dialog.show returns at once, so tag is already set when the dialog's onClick
                // callback runs.
                tag = 0;
                break;
            case R.id.iv_select_end_time:
                custom();
                tag = 1;
                break;
            case R.id.iv_select_qingdan_name:
                ((MonthMachineUpdatePresenter) mPresenter).selectQingdanName();
                break;
            case R.id.iv_select_start_zhuanghao:
                // For the construction-part industries the start field is filled through
                // setPlacePoint; for all others through setStartString.
                if ("1".equals(industryTypeCodeState) |
                        "4".equals(industryTypeCodeState) |
                        "5".equals(industryTypeCodeState) |
                        "6".equals(industryTypeCodeState)
                        ) {
                    proPointUtils = new SelectProjectPointUtils();
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                } else {
                    selectZhuangHaoUtils.setListener(this);
                    selectZhuangHaoUtils.showStartZhuanghao(getActivity());
                }
                break;
            case R.id.iv_select_end_zhuanghao:
                selectZhuangHaoUtils.setListener(this);
                selectZhuangHaoUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_delect_end_time:
                // Only the text is cleared; getEndTime reads the text, so it then returns an empty
                // string.
                endTimeTv.setText("");
                ivDelectEndTime.setVisibility(View.GONE);
                break;
            case R.id.iv_delect_start_zhuanghao:
                startZhuanghaoTv.setText("");
                // After a clear getStartZhuanghao returns "" rather than null.
                mStartZhuanghao = "";
                ivDelectStartZhuanghao.setVisibility(View.GONE);
                break;
            case R.id.iv_delect_end_zhuanghao:
                endZhuanghaoTv.setText("");
                mEndZhuanghao = "";
                ivDelectEndZhuanghao.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Preselects the current year, month, day, hour and minute in a new MachineDialog and makes
     * this fragment its listener. The dialog is kept in mTimeDialog so onClick can dismiss it.
     */
    public void custom() {
        mTimeDialog = new MachineDialog(getContext());
        // 获取当前日期
        String currentTime = getSystemTime();
        String[] split = currentTime.split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long timeMillis = System.currentTimeMillis();
        // Dashes between all five parts let custom split the result into exactly five integers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return sdf.format(timeMillis);
    }

    /**
     * Shows the fragment already registered under the tag "MonthMachineDetailsFragment" and
     * removes this one from FragmentFactory.
     */
    private void moveBack() {
        MonthMachineDetailsFragment fragment = new MonthMachineDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", mMachineId);
        fragment.setArguments(bundle);
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MonthMachineDetailsFragment"));
        FragmentFactory.delFragment(this);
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
    public void updataRes(String code) {
        // "1" is the only success code, and code must not be null. On success, this fragment is
        // deleted, as in moveBack().
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");

            MonthMachineMsgFragment fragment = (MonthMachineMsgFragment) FragmentFactory.findFragmentByTag("MonthMachineMsgFragment");
            // Besides the toast, a BackToHomeEvent(true) is posted on the default EventBus and the
            // fragment tagged "MonthMachineMsgFragment" is shown again.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
            FragmentFactory.delFragment(this);
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas) {
        this.qingdanNameDatas = qingdanNameDatas;
        // The label set in init decides the popup title and the empty-list message.
        String text = tvQingdanName.getText().toString();
        if (qingdanNameDatas != null && qingdanNameDatas.size() > 0) {
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, qingdanNameDatas);

            // Only the quota case sets a title and calls init before the project id and current
            // time are injected; the bill case shows the popup with its defaults.
            if (text.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(String.valueOf(SPTool.getInt("id", 0)), DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            // A null or empty list shows the bill message when the label contains 清单, and the
            // quota message otherwise.
            if (text.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public int getMachineId() {
        return mMachineId;
    }

    @Override
    public String getMachineName() {
        // Always null; the machine name is only displayed on this screen, not edited.
        return null;
    }

    @Override
    public String getPrice() {
        return mPrice;
    }

    @Override
    public String getStartTime() {
        // Returns the shown text, either the argument value or a picked time ending in ":00:00".
        return startTimeTv.getText().toString();
    }

    @Override
    public String getEndTime() {
        return endTimeTv.getText().toString();
    }

    @Override
    public String getInfo() {
        return mInfo;
    }

    @Override
    public int getProjectId() {
        // Project id stored in SPTool under "id"; 0 when absent.
        return SPTool.getInt("id", 0);
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
    }

    @Override
    public String getEndZhuanghao() {
        return mEndZhuanghao;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public void onFailed(String failed) {
        toastException(failed);
    }

    @Override
    public void setStartString(String s) {
        // Called by SelectZhuangHaoUtils with the picked start chainage; text, delete icon and
        // field are updated together.
        startZhuanghaoTv.setText(s);
        ivDelectStartZhuanghao.setVisibility(View.VISIBLE);
        mStartZhuanghao = s;
    }

    @Override
    public void setEndString(String s) {
        endZhuanghaoTv.setText(s);
        ivDelectEndZhuanghao.setVisibility(View.VISIBLE);
        mEndZhuanghao = s;
    }

    @Override
    public void onItemClicked(int viewHolderId, String id, String name, String unit, String total) {
        // Only holder id 3 stores a selection; any other id just closes the popup. hyPopupWindow
        // is set at this point because dataBack creates it before showing it.
        switch (viewHolderId) {
            case 3:
                mQingDanId = id;
                qingdanNameTv.setText(name);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onClick(final String years, final String months, final String days,
                        String htmYears, String htmMonths, String htmDays, String htmHours) {
        // Example: picking a start at hour 08 gives mStartTime "Y-M-D 08", which is compared with
        // the current end text. A result of 1 from compare_date_lee is treated as start later than
        // end, so the toast shows and the dialog stays open; otherwise the text gets ":00:00"
        // appended and the dialog closes.
        if (tag == 0) {
            mStartTime = years + "-" + months + "-" + days + " " + htmHours;
            if (TimeUtil.compare_date_lee(mStartTime, endTimeTv.getText().toString()) == 1) {
                ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
            } else {
                startTimeTv.setText(years + "-" + months + "-" + days + " " + htmHours + ":00:00");
                mTimeDialog.dismiss();
            }
        } else {
            // Mirrors the start branch, comparing the current start text with the new end, and
            // also shows the end delete icon on success.
            mEndTime = years + "-" + months + "-" + days + " " + htmHours;
            if (TimeUtil.compare_date_lee(startTimeTv.getText().toString(), mEndTime) == 1) {
                ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
            } else {
                endTimeTv.setText(years + "-" + months + "-" + days + " " + htmHours + ":00:00");
                ivDelectEndTime.setVisibility(View.VISIBLE);
                mTimeDialog.dismiss();
            }
        }
    }

    @Override
    public void setPlacePoint(String placePoint) {
        // Called by SelectProjectPointUtils; the chosen construction part fills the same start
        // field, text and delete icon as a start chainage.
        startZhuanghaoTv.setText(placePoint);
        mStartZhuanghao = placePoint;
        ivDelectStartZhuanghao.setVisibility(View.VISIBLE);

    }

    @Override
    public void setPlacePointIn(String placePointIn) {
    }
}
