/*
 * Shows cost statistics for one project and lets the user change the project and the date range
 * that the figures cover. The project id and the start and end strings are kept in fields and
 * exposed through the contract getters, and each change of either one ends in
 * presenter.getProDetail(). The cost breakdown comes back through onProDetailArrived. Project
 * choice goes through an HYPopupWindow whose item clicks come back to onItemClicked. Range choice
 * goes through the radio group or, for the custom button, through NewTimeDialog, whose result
 * comes back to click.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.dataproject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.dataproject.presenter.DataStatisticsProjectContract;
import com.fenvalix.projectmanager.datamanagerreplaces.dataproject.presenter.DataStatisticsProjectPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.ProDetailBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the contract's view, the radio group's listener, the popup's item listener and the time
 * dialog's confirm callback, so every user choice returns to this one object.
 */
public class DataStatisticsProjectFragment extends BaseFragment implements DataStatisticsProjectContract.View,
        RadioGroup.OnCheckedChangeListener, PopUpItemClickedListener, NewTimeDialog.sureClick {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.rl_project_name)
    RelativeLayout rlProjectName;
    @BindView(R.id.fragment_home_page_one_rtn1)
    RadioButton fragmentHomePageOneRtn1;
    @BindView(R.id.fragment_home_page_one_rtn2)
    RadioButton fragmentHomePageOneRtn2;
    @BindView(R.id.fragment_home_page_one_rtn3)
    RadioButton fragmentHomePageOneRtn3;
    @BindView(R.id.fragment_home_page_one_rtn4)
    RadioButton fragmentHomePageOneRtn4;
    @BindView(R.id.fragment_home_page_one_rtn5)
    RadioButton fragmentHomePageOneRtn5;
    @BindView(R.id.fragment_home_page_one_rg)
    RadioGroup fragmentHomePageOneRg;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_direct_fees)
    TextView tvDirectFees;
    @BindView(R.id.tv_labour_fees)
    TextView tvLabourFees;
    @BindView(R.id.tv_profession_bargain_fees)
    TextView tvProfessionBargainFees;
    @BindView(R.id.tv_material_fees)
    TextView tvMaterialFees;
    @BindView(R.id.tv_labour_bargain_fees)
    TextView tvLabourBargainFees;
    @BindView(R.id.tv_machine_fees)
    TextView tvMachineFees;
    @BindView(R.id.tv_measures_bill_fees)
    TextView tvMeasuresBillFees;
    @BindView(R.id.tv_measures_fees)
    TextView tvMeasuresFees;
    @BindView(R.id.tv_manage_fees)
    TextView tv_manage_fees;
    @BindView(R.id.tv_unitprice_measures_fees)
    TextView tvUnitpriceMeasuresFees;
    @BindView(R.id.tv_totalprice_measures_fees)
    TextView tvTotalpriceMeasuresFees;
    @BindView(R.id.tv_other_item_fees)
    TextView tvOtherItemFees;
    @BindView(R.id.tv_manager_fees)
    TextView tvManagerFees;
    @BindView(R.id.tv_fees)
    TextView tvFees;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_project_fees)
    TextView tvProjectFees;

    /**
     * Kept typed as the concrete presenter so getProDetail can be called directly; createPresenter
     * also hands the same instance to the base class.
     */
    private DataStatisticsProjectPresenter presenter;
    /**
     * Starts as the user's default project id as text, so "0" means no default is set; it is
     * replaced by the id picked in the popup.
     */
    private String mProjectId;
    /**
     * Stays null until the project row is first tapped or names arrive; onItemClicked and
     * onUnitComing call it without a null check.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Empty strings mean that no range has been picked; the radio buttons and the custom dialog
     * overwrite both values before each reload.
     */
    private String mStartTime = "", mEndTime = "";


    @Override
    protected BasePresenter createPresenter() {
        presenter = new DataStatisticsProjectPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment is its own click listener, and onClick tells these three views apart by id.
        ivBack.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        // The custom button gets a click listener rather than relying on the checked-change
        // callback, because a radio that is already checked fires no change when tapped again;
        // this way each tap reopens the dialog.
        fragmentHomePageOneRtn5.setOnClickListener(this);
        fragmentHomePageOneRg.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_data_statistics_project;
    }

    @Override
    protected void init() {
        // Registration here is paired with unregister in onDestroy; it lets onEventMainThread
        // receive WorkUpdateBean posts.
        EventBus.getDefault().register(this);

        tvTitle.setText("智能统计分析");
        // Takes the first stored user row as the current user; its default project seeds the
        // screen.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProjectId = String.valueOf(user.getDefaultProjectId());
        // The id is checked only to warn the user; loading is gated separately, by the default
        // name further down.
        if(mProjectId.equals("0")) {
            ToastUtil.showToast(getContext(), "请设置默认项目");
        }
        tvProjectNameShow.setText(user.getDefaultProjectName());
        // With no default name, no request is made and the cost fields stay as laid out.
        if (user.getDefaultProjectName() == null) {
            ToastUtil.showToast(getActivity(), "请设置默认项目");
        } else {

            // Clears any range left from before, so the first load asks with empty start and end
            // and the range label starts blank.
            mEndTime = "";
            mStartTime = "";
            tvStartTime.setText("");
            presenter.getProDetail();


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_project_name:
                // The first tap only builds the popup, without a name list; later taps reshow the
                // existing one. onProNamesArrived also replaces this instance with one built from
                // the fetched names.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.fragment_home_page_one_rtn5:
                custom();
                break;

        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to the same pop used by the back icon while this
        // fragment is active.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first; the bound fields are null until bind runs on
        // the returned view, so setListeners and init must not touch them before this.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames) {
        // Rebuilds the popup with the arrived list rather than updating the old one, and shows it
        // at once.
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, proNames);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onProDetailArrived(ProDetailBean.BodyBean bodyBean) {
        // Each line is a fixed label plus the raw value from the bean, so null values show as the
        // text "null".
        tvDirectFees.setText("1.直  接  费：" + bodyBean.getMainCost());
        tvLabourFees.setText("人工费：" + bodyBean.getMemberCost());
        tvProfessionBargainFees.setText("专业分包：" + bodyBean.getProfessionCost());
        tvMaterialFees.setText("材料费：" + bodyBean.getMaterialCost());
        tvLabourBargainFees.setText("劳务分包：" + bodyBean.getLaborCost());
        tvMachineFees.setText("机械费：" + bodyBean.getMechanicCost());
        tv_manage_fees.setText("管理费：" + bodyBean.getItemBillManageCost());
        tvMeasuresBillFees.setText("清单措施：" + bodyBean.getMeasureBillCost());
        tvMeasuresFees.setText("2.措  施  费：" + bodyBean.getMeasureCost());
        tvUnitpriceMeasuresFees.setText("单价措施：" + bodyBean.getUnitPriceMeasureCost());
        tvTotalpriceMeasuresFees.setText("总价措施：" + bodyBean.getTotalPriceMeasureCost());
        tvOtherItemFees.setText("3.其他项目：" + bodyBean.getItemOtherCost());
        tvManagerFees.setText("4.管  理  费：" + bodyBean.getManageCost());
        tvFees.setText("5.规        费：" + bodyBean.getFeesCost());
        tvTax.setText("6.税        金：" + bodyBean.getTaxCost());
        // The total is shown without a label, since the layout gives it its own place.
        tvProjectFees.setText(bodyBean.getProjectCost());
    }

    public void custom() {
        // The project-name view is passed as the anchor for placing the dialog; the chosen times
        // return through click.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(tvProjectNameShow);
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartTime() {
        return mStartTime;
    }

    @Override
    public String getEndTime() {
        return mEndTime;
    }

    @Override
    public void showLoading() {
        // Uses the base class dialog, so showLoading and hideLoading act on the same instance.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Each case sets both ends, updates the label and reloads. Today uses the current time for
        // both ends; week, month and year use the matching start value from DateCalculator up to
        // now. The custom button has no case here and is handled in onClick.
        switch (id) {
            case R.id.fragment_home_page_one_rtn1:
                mStartTime = mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime);
                presenter.getProDetail();
                break;
            case R.id.fragment_home_page_one_rtn2:
                mStartTime = DateCalculator.getCurrentWeek();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                presenter.getProDetail();
                break;
            case R.id.fragment_home_page_one_rtn3:
                mStartTime = DateCalculator.getCurrentMonth();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                presenter.getProDetail();
                break;
            case R.id.fragment_home_page_one_rtn4:
                mStartTime = DateCalculator.getCurrentYear();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                presenter.getProDetail();
                break;
        }
    }

    private void updateView(String start, String end) {
        // Shows a range as start~end, for example "A~B".
        tvStartTime.setText(start + "~" + end);
    }

    private void updateView(String todayOrYestoday) {
        // The single-value form is used for today, where start and end are equal.
        tvStartTime.setText(todayOrYestoday);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Picking the project already shown skips the reload; the popup is dismissed in either
        // case.
        if (!id.equals(mProjectId)) {
            mProjectId = id;
            tvProjectNameShow.setText(content);
            presenter.getProDetail();
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // The "refresh" signal from the popup opens the new-project screen and tags it with this
        // fragment's name, so that screen can tell where it was opened from.
        if (unit.equals("refresh")) {//跳转到新建项目界面
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "DataStatisticsProjectFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only updates from the configuration screen refresh the list, and only once a popup
        // exists.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void click(String time1, String time2) {
        // The dialog's two times replace the range as given, with no ordering check, and trigger a
        // reload.
        mStartTime = time1;
        mEndTime = time2;
        updateView(mStartTime, mEndTime);
        presenter.getProDetail();
    }
}
