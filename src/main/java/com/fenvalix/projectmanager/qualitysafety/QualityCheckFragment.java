/*
 * Shows a paged list of quality inspection records for one project, optionally filtered by a date
 * range, and lets the user switch project, open a record or create a new one. The presenter reads
 * its query parameters back through getProjectId, getStartLimit, getStartTime and getEndTime, and
 * returns results to dataListArrived, which appends a page and moves limitStart forward by 10.
 * Every filter change (pull-down refresh, picking a project, applying or clearing a date range, a
 * "success" event) follows the same order: zero limitStart, clear mDatas, notify the adapter, then
 * request again. Permission flags from getFuctionFlag decide whether the create button shows and
 * are passed on to the detail screen.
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
import com.fenvalix.projectmanager.model.bean.QualityCheckListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.qualitysafety.adapter.QualityCheckListAdapter;
import com.fenvalix.projectmanager.qualitysafety.presenter.QualityCheckPresenter;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.QualityCheckContract;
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
 * @类名 质量安全列表页
 */
public class QualityCheckFragment extends BaseFragment implements QualityCheckContract.View, PopUpItemClickedListener {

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
    @BindView(R.id.ll_project)
    LinearLayout ll_project;

    /**
     * Kept alongside the instance returned to the base class so view callbacks can call its
     * request methods directly.
     */
    private QualityCheckPresenter presenter;
    private QualityCheckListAdapter adapter;
    /**
     * Accumulates every loaded page; it is cleared in place on each reset and handed to the
     * adapter after each page arrives.
     */
    private List<QualityCheckListBean.BodyBean.ListBean> mDatas;
    /**
     * Starts as the stored user's default project and changes only when a project is picked in the
     * popup.
     */
    private int mProjectId;
    /**
     * Built lazily on the first project-row tap, or rebuilt from a fetched project list in
     * dataArrived.
     */
    private HYPopupWindow hyPopupWindow;
    private NewTimeDialog newTimeDialog;
    /**
     * Offset of the next page, sent as a string; it grows by 10 per non-empty response, e.g. 0,
     * 10, 20.
     */
    private int limitStart;

    /**
     * These start false and only ever become true in dataFuctionFlag; nothing sets them back.
     */
    private Boolean canAdd = false;
    private Boolean canEdit = false;
    private Boolean canDelete = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityCheckPresenter();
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
        // Pull-down restarts from offset 0 with an emptied list; pull-up keeps the current
        // limitStart so the next page is appended.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                //表示刷新了
                presenter.getQualitySafetyList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No reset here, because dataListArrived already advanced limitStart after the
                // previous page.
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
        // Paired with the unregister in onDestroy; events are handled by onEventMainThread.
        EventBus.getDefault().register(this);
        tvTitle.setText("质量巡查");
        // Takes the first stored user row; get(0) throws if the user table is empty.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        tvProjectName.setText(user.getDefaultProjectName());
        mProjectId = user.getDefaultProjectId();
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new QualityCheckListAdapter(mDatas, getContext(), 0);
        rv.setAdapter(adapter);
        // The list is fetched at start only when a default project name exists; otherwise the
        // project picker row is shown and loading waits for a project choice.
        if (!TextUtils.isEmpty(user.getDefaultProjectName())){
            ll_project.setVisibility(View.GONE);
            presenter.getQualitySafetyList();
        }else{
            ll_project.setVisibility(View.VISIBLE);
        }
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                String mOtherDate = time1;
                String mNowDate = time2;
                // compare_date returning 1 is treated as the start date being after the end date,
                // which only toasts and leaves the filter and list unchanged.
                if (TimeUtil.compare_date(mOtherDate, mNowDate) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    // Swaps the "all time" label for the two date fields, which getStartTime and
                    // getEndTime then read for the request.
                    llTime.setVisibility(View.VISIBLE);
                    tvAllDate.setVisibility(View.GONE);
                    ivDate.setImageResource(R.mipmap.sp_icon_close);
                    tvStartTime.setText( mOtherDate);
                    tvEndTime.setText(mNowDate);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getQualitySafetyList();
                }
            }

        }, 0);
        // Opens the detail screen for the tapped row with its id, the current project and the
        // edit/delete flags as they stand at tap time.
        adapter.setOnItemClickListener(new QualityCheckListAdapter.QualityCheckListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // If the position is out of range for mDatas, get throws and the exception is only
                // printed.
                try{
                    Bundle bundle = new Bundle();
                    QualityOrSafetyDetailsFragment fragment = new QualityOrSafetyDetailsFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putInt("pid", mProjectId);
                    bundle.putBoolean("canEdit", canEdit);
                    bundle.putBoolean("canDelete", canDelete);
                    bundle.putString("type", "quality");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, QualityCheckFragment.this);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Requested after the list; the create button's visibility is decided only when
        // dataFuctionFlag runs.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Opens the create screen with type 0 and the current project id.
                AddQualityOrSafetyFragment fragment = new AddQualityOrSafetyFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putInt("pid", mProjectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.iv_date:
                // Emptying both time views makes getStartTime and getEndTime return empty strings
                // for the next request.
                tvAllDate.setText("所有时间");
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
            case R.id.ll_all_date:
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.ll_time:
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.ll_project_name:
                // On the first tap only the popup object is built, with no show call here; later
                // taps call showPopWindow1 on the existing one.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.ll_project:
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            default:
                break;
        }
    }

    /**
     * "success" reloads the list from offset 0; "GeneralConfigurationFragment" refreshes the
     * popup's data only when a popup already exists.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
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
        // Routes the back key to moveBack; it is installed again in onHiddenChanged whenever this
        // fragment becomes visible.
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
        // Fills the @BindView fields from the root view produced by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Ends both the refresh and load-more indicators so neither stays active after a failed
        // request.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Replaces any existing popup with one built from the fetched project list and shows it at
        // once.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // The first data entry's list names the allowed actions, matched by exact labels for
            // add, edit and delete. Any exception, such as empty data or a null name, is
            // swallowed, leaving the flags and the button visibility as they were.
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
            if (canAdd) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("新建");
            }else{
                tvRight.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void dataListArrived(QualityCheckListBean bean) {
        // End of data is reported only after at least one page: with total 25, pages load at 0, 10
        // and 20, then at limitStart 30 the check 25 <= 30 holds and "no more data" is shown. At
        // limitStart 0 a total of 0 falls through to the empty-state branch instead.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getTotal() != 0) {
                // The offset moves by a fixed 10 whatever number of rows this page returned.
                limitStart = limitStart + 10;
                mDatas.addAll(bean.getBody().getList());
                adapter.setQualityCheckDatas(mDatas);
                refresh.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                // A total of 0 hides the refresh layout and shows the empty-state view in its
                // place.
                mDatas.clear();
                adapter.setQualityCheckDatas(mDatas);
                refresh.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
            // Only this branch finishes the pull-down indicator; the end-of-data branch above
            // finishes load-more only.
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
        // Sent as a decimal string, e.g. "20" when the third page is requested.
        return limitStart + "";
    }

    @Override
    public String getStartTime() {
        return tvStartTime.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 2, a project selection, is handled: id is parsed as an int, so a non-numeric
        // id throws NumberFormatException. The popup is dismissed for every type.
        switch (type) {
            case 2:
                tvProjectName.setText(content);
                mProjectId = Integer.parseInt(id);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getQualitySafetyList();
                break;
            default:
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // The "refresh" signal closes the popup and opens the add-project screen, tagged with this
        // fragment's name as its type.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "QualityCheckFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Takes back the back-key handler each time this fragment is shown again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init so this fragment stops receiving events before it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
