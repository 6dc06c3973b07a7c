/*
 * Shows a paged list of petty cash records for one approval category and keeps its query state in
 * fields that the presenter reads back through the contract getters. init sets default paging and
 * filter values and starts the first load. The two radio groups, pull-to-refresh, the filter event
 * and the clear and add buttons all change that state, then either restart at the first page or
 * ask for the next one. setPettyCashList receives each page, appends it to the list shared with
 * the adapter and advances the offset. The fragment registers with EventBus in init and
 * unregisters in onDestroy.
 */
package com.fenvalix.projectmanager.pettycash.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PettyCashListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.pettycash.adapter.PettyCashListAdapter;
import com.fenvalix.projectmanager.pettycash.presenter.PettyCashListPresenter;
import com.fenvalix.projectmanager.pettycash.presenter.contract.PettyCashListContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.NewWorkApproveListSelectFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class PettyCashListFragment extends BaseFragment implements PettyCashListContract.View {


    /**
     * ButterKnife.bind in onCreateView fills these view fields, so they are null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_icon_set)
    LinearLayout ll_icon_set;
    @BindView(R.id.ll_icon_add)
    LinearLayout ll_icon_add;
    /**
     * rg chooses between records to approve and records submitted, rg2 chooses unread or read, and
     * together they decide listType.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;


    @BindView(R.id.clear_condition)
    TextView clearCondition;
    @BindView(R.id.tv_approve_by_me)
    RadioButton tvApproveByMe;
    @BindView(R.id.tv_submit_by_me)
    RadioButton tvSubmitByMe;
    @BindView(R.id.mTvUnRead)
    RadioButton mTvUnRead;
    @BindView(R.id.mTvRead)
    RadioButton mTvRead;

    //objcets
    private PettyCashListPresenter presenter;

    /**
     * The adapter holds this same list, so it is cleared or appended in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PettyCashListBean.RowsBean> pettyCashListDatas;
    private PettyCashListAdapter pettyCashListAdapter;

    //list data
    private int limitStart;
    /**
     * listType is one of "0" to "3", built from the two radio groups; limitStart, just above, is
     * the row offset of the next page, 0 for the first page and raised by 10 for each page
     * received.
     */
    private String listType;
    /**
     * An empty search value means that condition is not applied; clear_condition is visible only
     * while one is set.
     */
    private String searchName = "";
    private String searchStartTime = "";
    private String searchEndTime = "";
    /**
     * state is set to "4" in init and is only read back through getState.
     */
    private String state;
    private User user;
    /**
     * approveName comes from the "approveName" argument; it is the title, the value returned by
     * getType, and the check that lets the add button open the new-record form.
     */
    private String approveName;
    /**
     * The delete confirmation is created once in init; deleteId holds the row id chosen before it
     * is shown.
     */
    private Dialog sureDelteDialog;
    private int deleteId;
    private String deleteType;

    @Override
    protected BasePresenter createPresenter() {
        // A typed reference is kept so the fragment can call the petty-cash methods that
        // BasePresenter lacks.
        presenter = new PettyCashListPresenter();
        return presenter;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; both @Subscribe handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            approveName = arguments.getString("approveName");
        }
        // Without arguments approveName stays null and TextView shows empty text.
        tvTitle.setText(approveName);
        pettyCashListDatas = new ArrayList<>();
        refresh.setLoadMore(true);//默认开启上拉加载
        limitStart = 0;
        // "0" is the approve-by-me plus unread combination used by the radio listeners below.
        listType = "0";
        state = "4";
        user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pettyCashListAdapter = new PettyCashListAdapter(pettyCashListDatas, getActivity());
        rv.setAdapter(pettyCashListAdapter);

        //删除备用金弹框
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条草稿", "取消", "确定", new View.OnClickListener() {

            // The dialog is dismissed before the delete starts; deletaData takes no arguments, and
            // the row id is exposed through getDeleteId, set by onDeleteClick just before the
            // dialog is shown.
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deletaData();
            }
        });


        // Both requests start together: dataFuctionFlag may reveal the add button, and
        // setPettyCashList fills the first page.
        presenter.getFuctionFlag();
        presenter.getPettyCashList();
    }

    @Subscribe
    public void onEventMainThread(ApproveConditionEvent event) {
        searchEndTime = "";
        searchStartTime = "";
        searchName = "";
        clearCondition.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(event.getSearchName())) {
            searchName = event.getSearchName();
            clearCondition.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(event.getSearchTime())) {
            // A time range counts only if it holds a "~": for "A~B" the start is A and the end is
            // B, and the -1 limit keeps a trailing empty part, so "A~" gives an empty end; without
            // a "~" both times stay empty.
            if (event.getSearchTime().contains("~")) {
                searchStartTime = event.getSearchTime().split("~", -1)[0];
                searchEndTime = event.getSearchTime().split("~", -1)[1];
                clearCondition.setVisibility(View.VISIBLE);
            }
        }
        limitStart = 0;
        pettyCashListDatas.clear();
        pettyCashListAdapter.notifyDataSetChanged();
        presenter.getPettyCashList();
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        ll_icon_set.setOnClickListener(this);
        ll_icon_add.setOnClickListener(this);
        clearCondition.setOnClickListener(this);

        //checked change
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The pair of selections maps to listType as follows: approve plus unread gives 0,
                // approve plus read 1, submit plus unread 2, submit plus read 3. If rg2 has
                // nothing checked, no case matches and listType keeps its old value.
                switch (checkedId) {
                    case R.id.tv_approve_by_me:
                        //已审批&未审批 为审批列表全部
                        switch (rg2.getCheckedRadioButtonId()) {
                            case R.id.mTvRead:
                                listType = "1";
                                break;
                            case R.id.mTvUnRead:
                                listType = "0";
                                break;
                        }
                        break;
                    case R.id.tv_submit_by_me:
                        //已审批&未审批 为我提交的全部
                        switch (rg2.getCheckedRadioButtonId()) {
                            case R.id.mTvRead:
                                listType = "3";
                                break;
                            case R.id.mTvUnRead:
                                listType = "2";
                                break;
                        }
                        break;
                }
                // Any filter change restarts paging, and the list is emptied before the request so
                // old rows do not mix with the new ones.
                limitStart = 0;
                pettyCashListDatas.clear();
                pettyCashListAdapter.notifyDataSetChanged();
                presenter.getPettyCashList();

            }
        });
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Same table as the rg listener read from the other side, so a change in either
                // group gives the same listType.
                switch (checkedId) {
                    case R.id.mTvUnRead:
                        //未审批&未审批 为审批/提交列表内未审批
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.tv_approve_by_me:
                                listType = "0";
                                break;
                            case R.id.tv_submit_by_me:
                                listType = "2";
                                break;
                        }
                        break;

                    case R.id.mTvRead:
                        //已审批&已审批 为审批 提交列表内已审批
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.tv_approve_by_me:
                                listType = "1";
                                break;
                            case R.id.tv_submit_by_me:
                                listType = "3";
                                break;
                        }
                        break;
                }
                limitStart = 0;
                pettyCashListDatas.clear();
                pettyCashListAdapter.notifyDataSetChanged();
                presenter.getPettyCashList();

            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            public void onRefresh(final MaterialRefreshLayout refreshLayout) {
                // setLoading(false) is called before both pull-driven requests, unlike the other
                // reload paths.
                presenter.setLoading(false);
                limitStart = 0;
                pettyCashListDatas.clear();
                pettyCashListAdapter.notifyDataSetChanged();
                presenter.getPettyCashList();
            }

            // limitStart is kept, so the request asks for the page after the rows already shown,
            // and setPettyCashList appends it.
            public void onRefreshLoadMore(final MaterialRefreshLayout refreshLayout) {
                presenter.setLoading(false);
                presenter.getPettyCashList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_work_approve_list;
    }

    @Override
    public void onClick(View v) {

        // Only when approveName equals the given title does the add button open the new-record
        // form.
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_icon_add:
                if ("备用金申请".equals(approveName)) {
                    FragmentFactory.addFragment(new AddPettyCashFragment(), this);
                }
                // falls through: the search conditions are reset as well
            case R.id.clear_condition:
                searchEndTime = "";
                searchStartTime = "";
                searchName = "";
                clearCondition.setVisibility(View.GONE);
                limitStart = 0;
                pettyCashListDatas.clear();
                pettyCashListAdapter.notifyDataSetChanged();
                presenter.getPettyCashList();
                break;
            // The current conditions are passed so the filter screen starts from them.
            case R.id.ll_icon_set:
                NewWorkApproveListSelectFragment newWorkApproveListSelectFragment = new NewWorkApproveListSelectFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("searchTitle", "搜索项目，申请人，部门，申请事由");
                bundle2.putString("searchName", searchName);
                bundle2.putString("searchStartTime", searchStartTime);
                bundle2.putString("searchEndTime", searchEndTime);
                newWorkApproveListSelectFragment.setArguments(bundle2);
                FragmentFactory.addFragment(newWorkApproveListSelectFragment, this);
                break;
        }

    }

    /**
     * Resets a header's look and reloads from the first page with a fresh adapter over the same
     * list; the new adapter has no item click listener until the next setPettyCashList call
     * attaches one.
     */
    private void commonWorkState(TextView textView, String name, LinearLayout llSetting, ImageView ivSettingImage, int chooseImage, View view) {
        textView.setText(name);
        llSetting.setVisibility(View.GONE);
        ivSettingImage.setImageResource(chooseImage);
        view.setVisibility(View.GONE);
        textView.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        limitStart = 0;
        pettyCashListDatas.clear();
        pettyCashListAdapter = new PettyCashListAdapter(pettyCashListDatas, getActivity());
        rv.setAdapter(pettyCashListAdapter);
        presenter.getPettyCashList();
    }

    @Override
    protected void setCodeBack() {
        //监听返回键
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(PettyCashListFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout, and binding has to come after it so the @BindView fields
        // exist before anything uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both indicators are stopped so that a failed pull or load-more does not leave a spinner
        // running.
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

    /**
     * Shows the add button when any entry in the first data item's function list has the given
     * name, and never hides it; any exception, such as an empty data list or a null name, leaves
     * the button unchanged.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    ll_icon_add.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void setPettyCashList(PettyCashListBean bean) {
        // The counters are refreshed on every response, including the no-more-data case below.
        tvApproveByMe.setText("我审批的(" + bean.getMyApproveCount() + ")");
        tvSubmitByMe.setText("我提交的(" + bean.getMySubmitCount() + ")");
        // The no-more-data case needs a non-zero offset. With a total of 25, pages at 0, 10 and 20
        // raise limitStart to 30, and the next load-more finds 30 >= 25 and stops appending. A
        // first page with total 0 has offset 0 and goes to the else branch instead.
        if (limitStart >= bean.getTotal() & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
            return;
        }

        // Each non-empty page adds 10 to the offset, whatever number of rows came back.
        if (bean.getTotal() != 0) {
            limitStart += 10;
            pettyCashListDatas.addAll(bean.getRows());
            pettyCashListAdapter.notifyDataSetChanged();
            llNoData.setVisibility(View.GONE);
        } else {
            //暂无数据&&重置清空list，刷新适配器
            pettyCashListDatas.clear();
            pettyCashListAdapter.notifyDataSetChanged();
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(), "查询无数据");

        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The listener is attached again on every response and reads rows from pettyCashListDatas
        // by position, so adapter positions must match that list.
        pettyCashListAdapter.setOnItemClickListener(new PettyCashListAdapter.MyItemClickListener() {
            @Override
            public void onDeleteClick(int postion) {
                // Only the id is stored here; the delete waits for the dialog's confirm button.
                deleteId = pettyCashListDatas.get(postion).getId();
                sureDelteDialog.show();
            }

            @Override
            public void onItemClick(int postion) {
                PettyCashListBean.RowsBean item = pettyCashListDatas.get(postion);
                String status = item.getState();
                // State "C" opens the edit form and every other state opens the detail page; both
                // pass the row's belongId as "id", not getId. A null state would throw
                // NullPointerException in this String switch.
                switch (status) {
                    case "C":
                        //跳转到编辑页面
                        EditPettyCashFragment editPettyCashFragment = new EditPettyCashFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id", item.getBelongId());
                        editPettyCashFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(editPettyCashFragment, PettyCashListFragment.this);
                        break;
                    default:
                        //跳转到详情页
                        PettyCashDetailsFragment pettyCashDetailsFragment = new PettyCashDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.getBelongId());
                        bundle.putString("from", "PettyCashListFragment");
                        pettyCashDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(pettyCashDetailsFragment, PettyCashListFragment.this);
                        break;
                }
            }
        });
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only update events of type "approve" reload from the first page; others are ignored.
        if ("approve".equals(event.getType())) {
            limitStart = 0;
            pettyCashListDatas.clear();
            pettyCashListAdapter.notifyDataSetChanged();
            presenter.getPettyCashList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is shared through MainActivity, so it is set again each time this
        // fragment is shown.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a string, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    @Override
    public String getListType() {
        return listType;
    }

    @Override
    public String getType() {
        return approveName;
    }

    @Override
    public String getSearchStartTime() {
        return searchStartTime;
    }

    @Override
    public String getSearchEndTime() {
        return searchEndTime;
    }

    @Override
    public void deleteSucessed(BaseBean bean) {
        // After a delete, rows and counters are fetched again from offset 0.
        limitStart = 0;
        pettyCashListDatas.clear();
        pettyCashListAdapter.notifyDataSetChanged();
        presenter.getPettyCashList();
    }

    @Override
    public int getDeleteId() {
        return deleteId;
    }

    @Override
    public String getDeleteType() {
        return deleteType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only in onDestroy, so events still reach the fragment while it is
        // hidden.
        EventBus.getDefault().unregister(this);
    }
}
