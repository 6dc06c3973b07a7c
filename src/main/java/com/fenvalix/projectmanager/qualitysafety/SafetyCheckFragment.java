/*
 * Shows a paged list of safety inspection records for one project, filterable by a date range,
 * with a project picker, a create button and navigation to each record's details. The fragment is
 * the view side of SafetyCheckContract. Each user action resets or advances local state and then
 * calls presenter.getQualitySafetyList. The presenter reads the project id, page offset and date
 * range back through the getters and answers through dataListArrived or onFailed. mDatas is shared
 * with the adapter, and limitStart must be reset to 0 whenever mDatas is cleared for a new query,
 * so that the offset and the list stay in step. EventBus is registered in init and unregistered in
 * onDestroy.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SafetyCheckListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.qualitysafety.adapter.QualityCheckListAdapter;
import com.fenvalix.projectmanager.qualitysafety.presenter.SafetyCheckPresenter;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.SafetyCheckContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 安全巡查的首页
 */

public class SafetyCheckFragment extends BaseFragment implements SafetyCheckContract.View, PopUpItemClickedListener {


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
    @BindView(R.id.ll_project_name)
    LinearLayout llProjectName;
    @BindView(R.id.tv_all_date)
    TextView tvAllDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_all_date)
    LinearLayout llAllDate;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Second way into the project picker; it is visible only when the stored user has no default
     * project name (see init).
     */
    @BindView(R.id.ll_project)
    LinearLayout ll_project;//点击显示弹框的项目名称
    private SafetyCheckPresenter presenter;
    private HYPopupWindow hyPopupWindow;
    /**
     * Backing list owned here and handed to the adapter; it is cleared and appended in place, so
     * the adapter keeps seeing the same instance.
     */
    private List<SafetyCheckListBean.BodyBean.ListBean> mDatas;
    /**
     * Project whose records are listed; it starts as the user's default project and changes when a
     * project is picked in the popup (type 2).
     */
    private int mProjectId;
    /**
     * Paging offset that getStartLimit sends as a string; it grows by 10 per non-empty page and
     * returns to 0 on every fresh query.
     */
    private int limitStart;
    private QualityCheckListAdapter adapter;
    private NewTimeDialog newTimeDialog;
    //三个权限
    private Boolean canAdd = false;

    /**
     * canEdit and canDelete are not used on this screen; they are forwarded in the item-click
     * bundle. All three flags are only ever set to true, in dataFuctionFlag.
     */
    private Boolean canEdit = false;

    private Boolean canDelete = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SafetyCheckPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llProjectName.setOnClickListener(this);
        llAllDate.setOnClickListener(this);
        llTime.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        //下拉上拉加载
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down starts over with offset 0 and an empty list, so the first page
                // replaces the old rows instead of being appended to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getQualitySafetyList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, so the presenter asks for the page after the rows
                // already shown.
                presenter.getQualitySafetyList();
            }
        });
        ll_project.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_safety_list;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("安全巡查");
        // Needs at least one stored User row, since an empty table makes get(0) throw; the first
        // row supplies the default project.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        tvProjectName.setText(user.getDefaultProjectName());
        mProjectId = user.getDefaultProjectId();
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The adapter holds this same mDatas instance, so an in-place clear followed by
        // notifyDataSetChanged empties the visible list.
        adapter = new QualityCheckListAdapter(mDatas, getContext(), 1);
        rv.setAdapter(adapter);
        // With a default project name the list loads at once and the extra picker row stays
        // hidden; without one, nothing is fetched until a project is picked.
        if (!TextUtils.isEmpty(user.getDefaultProjectName())) {
            ll_project.setVisibility(View.GONE);
            //有数据请求数据
            presenter.getQualitySafetyList();
        } else {
            ll_project.setVisibility(View.VISIBLE);
        }
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String mOtherDate, String mNowDate) {
                // A compare result of 1 is treated as a start date after the end date: the toast
                // appears and the current filter and list stay unchanged.
                if (TimeUtil.compare_date(mOtherDate, mNowDate) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    // The header switches from "所有时间" to the chosen range, and the date icon
                    // becomes a close button that clears the range (see the iv_date case in
                    // click).
                    llTime.setVisibility(View.VISIBLE);
                    tvAllDate.setVisibility(View.GONE);
                    ivDate.setImageResource(R.mipmap.sp_icon_close);
                    tvStartTime.setText(mOtherDate);
                    tvEndTime.setText(mNowDate);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getQualitySafetyList();
                }
            }
        }, 0);

        adapter.setOnItemClickListener(new QualityCheckListAdapter.QualityCheckListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                try {
                    //点击进入安全巡查详情
                    QualityOrSafetyDetailsFragment fragment = new QualityOrSafetyDetailsFragment();
                    Bundle bundle = new Bundle();
                    // postion indexes mDatas directly. An out-of-range index throws, the catch
                    // below swallows it, and the tap does nothing.
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putInt("pid", mProjectId);
                    bundle.putString("type", "safety");
                    // The flags are passed as they stand at tap time, so a tap before
                    // dataFuctionFlag arrives sends false for both.
                    bundle.putBoolean("canEdit", canEdit);
                    bundle.putBoolean("canDelete", canDelete);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, SafetyCheckFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //获得权限系统
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_project_name:
                //弹出更多项目选择；
                if (hyPopupWindow == null) {
                    // The first tap only constructs the popup; later taps call showPopWindow1 on
                    // that instance. dataArrived may replace it with a new one built from a
                    // project list.
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name
                            , R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.ll_all_date:
                // The "all time" row and the range row both open the same picker, anchored at the
                // title.
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.ll_time:
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.iv_date:
                //还原数据
                tvAllDate.setText("所有时间");
                // Clearing these labels makes getStartTime and getEndTime return empty strings, so
                // the next query carries no start or end date.
                tvStartTime.setText("");
                tvEndTime.setText("");
                llTime.setVisibility(View.GONE);
                tvAllDate.setVisibility(View.VISIBLE);
                ivDate.setImageResource(R.mipmap.sp_icon_more);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getQualitySafetyList();
                break;

            case R.id.tv_right:
                //进行新增安全巡查例如
                AddQualityOrSafetyFragment fragment = new AddQualityOrSafetyFragment();
                Bundle bundle = new Bundle();
                // Here "type" is the int 1, whereas the detail screen receives the string "safety"
                // under the same key.
                bundle.putInt("type", 1);
                bundle.putInt("pid", mProjectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;

            case R.id.ll_project:
                //弹出更多项目选择
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name
                            , R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // "success" reloads from the first page. "GeneralConfigurationFragment" only refreshes the
        // popup's data and is ignored while no popup exists.
        if ("success".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getQualitySafetyList();
        } else if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    protected void setCodeBack() {
        // Installs moveBack as the activity-level back handler; onHiddenChanged calls this again
        // each time the fragment becomes visible.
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs on the inflated root.
        ButterKnife.bind(this, rootView);
        return rootView;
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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Always builds a fresh popup from the delivered list, replacing any earlier instance, and
        // shows it with showPopWindow rather than showPopWindow1.
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name
                , R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Only the first entry of the response's data is read. Any exception (missing data, an
            // empty list, a null function name) is swallowed and leaves the flags and the button
            // as they were.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                }
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
            // Example: the names ["新增", "删除"] set canAdd and canDelete, so "新建" shows while
            // canEdit stays false.
            if (canAdd) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("新建");
            } else {
                tvRight.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dataListArrived(SafetyCheckListBean bean) {
        // The stop test applies only after the first page. Example: total 25 loads pages at
        // offsets 0, 10 and 20, leaving limitStart at 30; the next load-more gets 25 ≤ 30, shows
        // "无更多数据" and leaves the list untouched.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            //用于判断是否全部加载完毕
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means no records for this project and range: the list is emptied and
            // the no-data view replaces the refresh layout.
            if (bean.getBody().getTotal() != 0) {
                // The offset advances by a fixed 10, however many items the page held.
                limitStart += 10;
                mDatas.addAll(bean.getBody().getList());
                adapter.setSafetyDatas(mDatas);
                refresh.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                //全部清空数据
                mDatas.clear();
                adapter.setSafetyDatas(mDatas);
                refresh.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
            // Both indicators are stopped because either pull-down or load-more may have started
            // this fetch.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a decimal string, for example "0" for the first page.
        return "" + limitStart;
    }

    @Override
    public String getStartTime() {
        // The date range is read from the labels, so it is exactly what the header displays.
        return tvStartTime.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 2, a project selection, changes state. The id string is parsed as an int
        // (non-numeric text throws NumberFormatException), and the list restarts from offset 0.
        switch (type) {
            case 2:
                //设置项目名称和id
                tvProjectName.setText(content);
                mProjectId = Integer.parseInt(id);
                //刷新项目，项目名称
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getQualitySafetyList();
                break;
        }
        // The popup is dismissed for every type, not only type 2.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // "refresh" from the popup closes it and opens NewAddProjectMessageFragment, tagged with
        // this fragment's name under "type".
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "SafetyCheckFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is reinstalled whenever the fragment is shown again, so back presses
        // once more call moveBack for this screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String msg) {
        // Besides showing the message, both refresh indicators are stopped so a failed fetch does
        // not leave a spinner running.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init; without it the destroyed fragment would keep
        // receiving WorkUpdateBean events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
