/*
 * Shows cost statistics for one project over a chosen date range: three totals (machine, material,
 * worker) and a list of rows. The fragment holds the project id, the start and end dates and two
 * code strings as state. getData asks the presenter for the data, the presenter reads that state
 * back through getProjectId, getStartTime and getEndTime, and it answers through onDataArrived.
 * The radio group or the custom time dialog changes the range. The project popup or the
 * default-project reply changes the project, and a refetch follows only when the id differs. Row
 * taps in ItemListener open detail screens, each with a Bundle built from the same state.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.TodayFragmentHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilRecordListFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.FrontPageBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.presenter.IndexStatisticsPresenter;
import com.fenvalix.projectmanager.presenter.contract.IndexStatisticsContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * 用于统计模块
 */

public class IndexStatisticsFragment extends BaseFragment implements IndexStatisticsContract.View, RadioGroup
        .OnCheckedChangeListener, PopUpItemClickedListener, NewTimeDialog.sureClick {
    private Boolean isQuit = false;
    private RecyclerView mRecyclerview;
    private BaseRecyclerAdapter mAdapter;
    private Timer timer;
    private TextView tvWorkerFee, tvMaterialFee, tvMachineFee, tvGap;
    private ImageView ivNoData;
    private RadioGroup fragmentHomePageOneRg;
    private RadioButton fragmentHomePageOneRtn1, fragmentHomePageOneRtn2, fragmentHomePageOneRtn3,
            fragmentHomePageOneRtn4, fragmentHomePageOneRtn5;
    private TextView tvPro;
    private HYPopupWindow hyPopupWindow;
    private TextView tvStartTime;
    /**
     * Project id kept as a string. The presenter reads it through getProjectId, and incoming ids
     * are compared with it so that a refetch happens only when the project really changes.
     */
    private String mProId;
    /**
     * Range the presenter queries. Both hold the same date for the single-day case, and the label
     * joins them with "~" otherwise.
     */
    private String mStartTime, mEndTime;
    private LinearLayout llIndex;
    private ImageView ivChoice;
    private RelativeLayout rlPro;
    private IndexStatisticsPresenter indexStatisticsPresenter;
    /**
     * Stamped onto every row and passed to the adapter and to each detail screen; replaced when
     * another project is picked or the default project reply arrives.
     */
    private String pricingCodeState;
    /**
     * Kept in step with pricingCodeState from the same three sources, and passed next to it to the
     * adapter and to the detail screens.
     */
    private String industryTypeCodeState;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setListeners() {

        // rb1 to rb4 are handled through the check-change listener, but rb5 goes through onClick.
        // A check-change event fires only when the selection changes, so tapping an already
        // checked rb5 still reopens the date dialog.
        fragmentHomePageOneRg.setOnCheckedChangeListener(this);
        fragmentHomePageOneRtn5.setOnClickListener(this);
        rlPro.setOnClickListener(this);
        // The title-bar arrow shares onClick and pops this fragment the same way the back key
        // does.
        rootView.findViewById(R.id.iv_navi).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // init writes into these views, so it depends on them having been looked up here first.
        TextView titleText = rootView.findViewById(R.id.tv_title);
        titleText.setText("清单统计分析");

        tvPro = (TextView) rootView.findViewById(R.id.tv_project_name);

        ivChoice = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        mRecyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview_fpage);
        tvWorkerFee = (TextView) rootView.findViewById(R.id.tv_worker_fee);
        tvMaterialFee = (TextView) rootView.findViewById(R.id.tv_material_fee);
        tvMachineFee = (TextView) rootView.findViewById(R.id.tv_machine_fee);
        ivNoData = (ImageView) rootView.findViewById(R.id.iv_no_data);

        fragmentHomePageOneRg = (RadioGroup) rootView.findViewById(R.id.fragment_home_page_one_rg);

        fragmentHomePageOneRtn1 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rb1);
        fragmentHomePageOneRtn2 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rb2);
        fragmentHomePageOneRtn3 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rb3);
        fragmentHomePageOneRtn4 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rb4);
        fragmentHomePageOneRtn5 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rb5);
        tvStartTime = (TextView) rootView.findViewById(R.id.tv_start_time);
        llIndex = rootView.findViewById(R.id.ll_statistics_title);
        rlPro = (RelativeLayout) rootView.findViewById(R.id.rl_pro);
        tvGap = (TextView) rootView.findViewById(R.id.tv_gap);
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        timer = new Timer();
        // The starting range is yesterday alone, the same as the rb1 branch, with type left at 0.
        mStartTime = mEndTime = DateCalculator.getYestoday();

        // Uses the first stored User row. get(0) throws IndexOutOfBoundsException when the table
        // is empty, so a user row must exist before this screen opens.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProId = String.valueOf(user.getDefaultProjectId());
        tvPro.setText(user.getDefaultProjectName());
        pricingCodeState = user.getPricingCode();
        industryTypeCodeState = user.getIndustryTypeCode();
        // Asks the server for the default project, and dataArrived may replace the local one. The
        // getData call below runs at once on the locally stored project, so the list does not wait
        // for that reply.
        indexStatisticsPresenter.checkDefaultProjectName();
        // The layout manager is set before the first fetch so the adapter attached in
        // onDataArrived can lay out its rows.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvStartTime.setText(mStartTime);
        getData();
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key through the activity to moveBack, so this fragment is popped
        // through FragmentFactory.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the typed presenter in a field while also handing it to the base class; every data
        // request in this fragment goes through that field.
        return indexStatisticsPresenter = new IndexStatisticsPresenter();
    }

    @Override
    public void onDataArrived(FrontPageBean data) {
        // Empty or missing body: the list and the gap line are hidden and all three totals read
        // "0.00", which matches the two-decimal format of the filled branch.
        if (data == null || data.getBody() == null || data.getBody().size() == 0) {
            mRecyclerview.setVisibility(View.GONE);
            tvGap.setVisibility(View.GONE);
            tvMachineFee.setText("0.00");
            tvMaterialFee.setText("0.00");
            tvWorkerFee.setText("0.00");
            ToastUtil.showToast(getContext(), "查询无数据");
        } else {
            ivNoData.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            tvGap.setVisibility(View.VISIBLE);
            BigDecimal mechanicPrice = data.getMechanicPrice();
            BigDecimal malaterialPrice = data.getMalaterialPrice();
            BigDecimal memberPrice = data.getMemberPrice();

            // Each total is rounded half-up to two places and printed without an exponent. For
            // example 1234.565 gives "1234.57" and 1E+3 gives "1000.00"; a null total shows
            // "0.00".
            if (mechanicPrice != null) {
                tvMachineFee.setText(data.getMechanicPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString
                        ());
            } else {
                tvMachineFee.setText("0.00");
            }

            if (malaterialPrice != null) {
                tvMaterialFee.setText(data.getMalaterialPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString
                        ());
            } else {
                tvMaterialFee.setText("0.00");
            }

            if (memberPrice != null) {
                tvWorkerFee.setText(data.getMemberPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            } else {
                tvWorkerFee.setText("0.00");
            }
            List<FrontPageBean.BodyBean> body = data.getBody();
            if (body != null && body.size() > 0) {
                // Stamps the pricing code current at reply time onto every row, so later project
                // changes do not alter rows that are already shown.
                for (FrontPageBean.BodyBean item : body) {
                    item.setPricingCode(pricingCodeState);
                }
                // A new adapter is built for every reply, which replaces the previous rows
                // entirely.
                mAdapter = new BaseRecyclerAdapter(getActivity(), data.getBody(), R.layout.item_today_recycler,
                        TodayFragmentHolder.class, new ItemListener(), pricingCodeState, industryTypeCodeState);
                mRecyclerview.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // A new popup is built each time the names arrive. The choice comes back through
        // onItemClicked, which also dismisses it.
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>
                (getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                        this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onSuccess(List<Cook> list) {

    }

    @Override
    public String getProjectId() {
        return mProId;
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
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Closes the same dialog that showLoading opened.
        getDialog().cancel();
    }

    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        // Copies the server's default project name, id and both codes into the first User row and
        // saves it, so the next init starts from them.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        user.setDefaultProjectName(list.getBody().getProjectName());
        user.setDefaultProjectId(list.getBody().getId());
        user.setPricingCode(list.getPricingCode());
        user.setIndustryTypeCode(list.getIndustryTypeCode());
        HongYouApplication.getDaoSession().getUserDao().update(user);
        tvPro.setText(user.getDefaultProjectName());
        String newProId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        industryTypeCodeState = user.getIndustryTypeCode();
        // Refetches only on a changed id; the codes are replaced either way. For example, stored
        // id 12 with reply 12 sends no request, while reply 15 sets mProId to "15" and calls
        // getFrontPage.
        if (!newProId.equals(mProId)) {
            mProId = newProId;
            getData();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_home_page_one_rb5:
                // type becomes 4 as soon as the dialog opens. The dates themselves change only
                // when the dialog calls click.
                type = 4;
                custom();
                break;
            case R.id.rl_pro:
                // The reply arrives in onProNamesArrived, which shows the selection popup.
                indexStatisticsPresenter.getProName();
                break;
            case R.id.iv_navi:
                moveBack();
                break;
            default:

        }
    }

    public void custom() {
        // This fragment is the dialog's sureClick, so the chosen dates come back through click.
        // The dialog is anchored to the project name label.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(tvPro);
    }

    /**
     * Set by onCheckedChanged and by the rb5 click, and read only when a material or oil row is
     * opened.
     */
    private int type = 0;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each case sets type, sets a range that ends yesterday, updates the label and refetches.
        // The start dates come from the DateCalculator helpers.
        switch (checkedId) {
            case R.id.fragment_home_page_one_rb1:
                type = 0;
                mStartTime = mEndTime = DateCalculator.getYestoday();
                // The single-day case uses the one-argument label, so it shows one date instead of
                // "d~d".
                updateView(mStartTime);
                getData();
                break;
            case R.id.fragment_home_page_one_rb2:
                type = 1;
                mStartTime = DateCalculator.getCurrentWeekSubtract();
                mEndTime = DateCalculator.getYestoday();
                updateView(mStartTime, mEndTime);
                getData();
                break;
            case R.id.fragment_home_page_one_rb3:
                type = 2;
                mStartTime = DateCalculator.getCurrentMonthSubtract();
                mEndTime = DateCalculator.getYestoday();
                updateView(mStartTime, mEndTime);
                getData();
                break;
            case R.id.fragment_home_page_one_rb4:
                type = 3;
                mStartTime = DateCalculator.getCurrentYearSubtract();
                mEndTime = DateCalculator.getYestoday();
                updateView(mStartTime, mEndTime);
                getData();
                break;
            default:
        }
    }

    private void updateView(String start, String end) {
        // For example, start A and end B display as "A~B".
        tvStartTime.setText(start + "~" + end);
    }

    private void updateView(String todayOrYestoday) {
        tvStartTime.setText(todayOrYestoday);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Picking the current project again only closes the popup. A different id takes the chosen
        // item's pricing and industry codes, updates the label and refetches.
        if (!id.equals(mProId)) {
            pricingCodeState = pricingCode;
            industryTypeCodeState = industryType;
            mProId = id;
            tvPro.setText(content);
            getData();
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    private void getData() {
        // The presenter pulls mProId, mStartTime and mEndTime through the getters, and the reply
        // lands in onDataArrived.
        indexStatisticsPresenter.getFrontPage();
    }

    @Override
    public void click(String time1, String time2) {
        mStartTime = time1;
        mEndTime = time2;
        updateView(mStartTime, mEndTime);
        getData();
    }

    @Override
    public void onDestroy() {
        // Clears the holder's static cache and stops the timer before the base teardown runs.
        TodayFragmentHolder.clearCache();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * One handler serves every clickable view in a row, and the view id picks the screen to open.
     */
    private class ItemListener implements OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object data, int position) {
            FrontPageBean.BodyBean mData = (FrontPageBean.BodyBean) data;
            FPageDetailFragment fPageDetailFragment = new FPageDetailFragment();
            // This bundle is shared by all the branches and holds the range, the project, the
            // row's department id and both codes. Each branch adds a "tag" that selects the detail
            // kind.
            Bundle bundle = new Bundle();
            bundle.putString("startTime", getStartTime());
            bundle.putString("endTime", getEndTime());
            bundle.putString("proId", getProjectId());
            bundle.putString("buildId", mData.getBuildDepartId() + "");
            bundle.putString("pricingCodeState", pricingCodeState);
            bundle.putString("industryTypeCodeState", industryTypeCodeState);
            BigDecimal engineerTotal = mData.getEngineerTotal();
            BigDecimal mechanicTotal = mData.getMechanicCost();
            BigDecimal vehicleTotal = mData.getVehicleCost();
            BigDecimal memberCost = mData.getMemberCost();
            switch (view.getId()) {
                case R.id.tv_remark://备注
                    // The remark screen gets its own bundle that carries only the department id.
                    WorkAmountRemarkFragment workAmountRemarkFragment = new WorkAmountRemarkFragment();
                    Bundle workBundle = new Bundle();
                    workBundle.putInt("departmentId", mData.getBuildDepartId());
                    workAmountRemarkFragment.setArguments(workBundle);
                    FragmentFactory.addFragment(workAmountRemarkFragment, IndexStatisticsFragment.this);

                    break;
                case R.id.rl_finish:

                    // The finish, worker, transport and machine branches open the detail screen
                    // only when the matching total is above zero. A null or zero total shows a
                    // toast instead. For example, 0.001 opens the screen and 0 does not.
                    if (engineerTotal != null && engineerTotal.floatValue() > 0) {
                        bundle.putString("tag", "wcl");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(fPageDetailFragment, IndexStatisticsFragment.this);
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    }
                    break;

                case R.id.rl_worker:

                    if (memberCost != null && memberCost.floatValue() > 0) {
                        bundle.putString("tag", "gr");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(fPageDetailFragment, IndexStatisticsFragment.this);
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    }
                    break;

                case R.id.rl_material:

                    // The material and oil branches skip the total check and also pass timeType,
                    // the project label and the row name.
                    bundle.putString("tag", "cl");//用于标识哪个界面
                    //时间类型  0 昨天    1 本周 2 本月 3 本年 4 自定义
                    bundle.putInt("timeType", type);
                    bundle.putString("proName", tvPro.getText().toString());
                    bundle.putString("qingDanName", mData.getName());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    DataStatisticsMaterialRecordListFragment materialSignRecordFragment =
                            new DataStatisticsMaterialRecordListFragment();
                    materialSignRecordFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialSignRecordFragment, IndexStatisticsFragment.this);
                    break;

                case R.id.rl_transport:

                    if (vehicleTotal != null && vehicleTotal.floatValue() > 0) {
                        bundle.putString("tag", "car");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(fPageDetailFragment, IndexStatisticsFragment.this);
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    }
                    break;
                case R.id.rl_machine:

                    if (mechanicTotal != null && mechanicTotal.floatValue() > 0) {
                        bundle.putString("tag", "sb");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(fPageDetailFragment, IndexStatisticsFragment.this);
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    }
                    break;


                case R.id.rl_oil:

                    bundle.putString("tag", "yl");
                    //时间类型  0 昨天    1 本周 2 本月 3 本年 4 自定义
                    bundle.putInt("timeType", type);
                    bundle.putString("proName", tvPro.getText().toString());
                    bundle.putString("qingDanName", mData.getName());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    DataStatisticsOilRecordListFragment recordsOilSignFragment = new
                            DataStatisticsOilRecordListFragment();
                    recordsOilSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(recordsOilSignFragment, IndexStatisticsFragment.this);
                    break;
            }
        }

        /**
         * Scans the local Function rows whose flag equals "3" and returns true on the first row
         * with the oil record name. With no match it shows a toast and returns false.
         */
        private boolean hasOilRight() {
            boolean has = false;
            List<Function> mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                    .where(FunctionDao.Properties.SettingFunctionFlg.eq("3")).list();
            if (mDatas != null && mDatas.size() > 0) {
                for (int i = 0; i < mDatas.size(); i++) {
                    Function function = mDatas.get(i);
                    String functionName = function.getFunctionName();
                    if (functionName != null && functionName.equals("油料消耗量记录")) {
                        has = true;
                        break;
                    }
                }
            }
            if (!has) {
                ToastUtil.showToast(getActivity(), "暂无权限");
            }
            return has;
        }

        /**
         * Same scan as hasOilRight, but it looks for the material record function name.
         */
        private boolean hasMaterialRight() {
            boolean has = false;
            List<Function> mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                    .where(FunctionDao.Properties.SettingFunctionFlg.eq("3")).list();
            if (mDatas != null && mDatas.size() > 0) {
                for (int i = 0; i < mDatas.size(); i++) {
                    Function function = mDatas.get(i);
                    String functionName = function.getFunctionName();
                    if (functionName != null && functionName.equals("材料消耗量记录")) {
                        has = true;
                        break;
                    }
                }
            }
            if (!has) {
                ToastUtil.showToast(getActivity(), "暂无权限");
            }
            return has;
        }

        private void hideHome() {
            // Hides the fragment tagged HomeReplaceFragment when it exists, and hides this
            // fragment otherwise.
            HomeReplaceFragment replaceFragment = (HomeReplaceFragment) FragmentFactory.findFragmentByTag
                    ("HomeReplaceFragment");
            if (replaceFragment != null) {
                FragmentFactory.hideFragment(replaceFragment);
            } else {
                FragmentFactory.hideFragment(IndexStatisticsFragment.this);
            }
        }
    }
}
