/*
 * Shows a searchable, pull-to-refresh list of site devices, where the "type" argument read in init
 * picks the title, search hint, data list and detail screen. Type "4" keeps its rows in beanList1
 * and pages by pageNum. Every other type uses beanList and pages by a limitStart offset that moves
 * in steps of 10. The presenter pulls the project id, type, search text and paging values back
 * through the getters, and answers through setList, setList1 or onFailed. Search text changes,
 * pull-down refresh and the delayed search runnable all reset paging and clear the active list
 * before asking the presenter again.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.SiteListAdapter;
import com.fenvalix.projectmanager.smartsite.contract.SiteListContract;
import com.fenvalix.projectmanager.smartsite.presenter.SiteListPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备列表（环境，升降机，塔吊，卸料平台，特种设备）
 */
public class SiteListFragment extends BaseFragment implements SiteListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    View empty;
    /**
     * Default project id of the stored user, read once in init and handed to the presenter through
     * getProId.
     */
    private int projectId;
    private SiteListPresenter presenter;
    private SiteListAdapter adapter;
    private String type;
    /**
     * Row offset used by every type except 4: 0 on first load and refresh, plus 10 per load-more,
     * and minus 10 again when a load fails.
     */
    private int limitStart = 0;
    /**
     * One-based page number, used only for type 4; it is set back to the previous page when a load
     * fails.
     */
    private int pageNum = 1;
    /**
     * Rows for every type except 4, filled by setList and passed to the adapter.
     */
    private List<SiteListBean.BodyBean> beanList;
    /**
     * Rows for type 4, filled by setList1.
     */
    private List<UnloadPlatformListBean.DataBeanX.DataBean> beanList1;
    /**
     * Current search text; set to an empty string when the box is empty, so the presenter never
     * receives null from getSearchName.
     */
    private String mSearchName = "";
    /**
     * Time of the latest text change; splashhandler compares against it so that only the check
     * posted after the last keystroke searches.
     */
    private long mill;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SiteListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        //编辑框文字改变事件
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                // Every keystroke stamps mill and posts its own 2-second check; for example,
                // typing at t=0 and t=1500 ms posts two checks, and only the one running at t=3500
                // finds 2000 ms since the last change and searches.
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new SiteListFragment.splashhandler(), 2000);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Enables the pull-up gesture so that onRefreshLoadMore can fetch the next page.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                if (type.equals("4")) {
                    // Refresh restarts from the first page and empties the rows first, so the
                    // reply replaces the list instead of being appended to it;
                    // notifyDataSetChanged drops the old rows from view before the request
                    // returns.
                    pageNum = 1;
                    beanList1.clear();
                } else {
                    limitStart = 0;
                    beanList.clear();
                }
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more advances only the paging value of the active list, for example
                // limitStart 0 to 10 to 20, or pageNum 1 to 2; setList or setList1 then appends
                // the reply.
                if (type.equals("4")) {
                    pageNum++;
                } else {
                    limitStart += 10;
                }
                //加载更多数据
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // Reads the default project id from the stored user; the query is expected to match a
        // single user row.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDefaultProjectId();
        // Each known type sets a title and a search hint; type 5 hints at searching by device
        // number and type instead of by name.
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        if (type.equals("1")) {
            fragmentAlldataSearch.setHint("搜索名称、设备编号");
            tvTitle.setText("环境监测设备列表");
        } else if (type.equals("2")) {
            fragmentAlldataSearch.setHint("搜索名称、设备编号");
            tvTitle.setText("升降机列表");
        } else if (type.equals("3")) {
            fragmentAlldataSearch.setHint("搜索名称、设备编号");
            tvTitle.setText("塔吊列表");
        } else if (type.equals("4")) {
            fragmentAlldataSearch.setHint("搜索名称、设备编号");
            tvTitle.setText("卸料平台列表");
        } else if (type.equals("5")) {
            fragmentAlldataSearch.setHint("搜索设备编号、类型");
            tvTitle.setText("特种设备备案信息列表");
        }
        beanList = new ArrayList<>();
        beanList1 = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is bound to the list that matches the type, so type 4 reads beanList1 and
        // the others read beanList.
        if (type.equals("4")) {
            adapter = new SiteListAdapter(beanList1, getContext(), type);
        } else {
            adapter = new SiteListAdapter(beanList, getContext(), type);
        }

        // A click posts the chosen row's id and a label on the EventBus, then opens the detail
        // screen for that type, and type 5 rows open nothing. The label is the serial number
        // alone, or the serial name and number joined by an underscore when a name exists, e.g.
        // "A" and "01" give "A_01".
        adapter.setOnItemClickListener(new SiteListAdapter.NewFinancePayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                if (type.equals("1")) {
                    if (beanList.get(postion).getSerialName() == null)
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList.get(postion).getId(), beanList.get(postion).getSerialNo()));
                    else
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList.get(postion).getId(), beanList.get(postion).getSerialName() + "_" + beanList.get(postion).getSerialNo()));
                    FragmentFactory.showSpecialFragment(SiteListFragment.this, new EnvironmentDetailFragment());
                } else if (type.equals("2")) {
                    if (beanList.get(postion).getSerialName() == null)
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList.get(postion).getId(), beanList.get(postion).getSerialNo()));
                    else
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList.get(postion).getId(), beanList.get(postion).getSerialName() + "_" + beanList.get(postion).getSerialNo()));
                    FragmentFactory.showSpecialFragment(SiteListFragment.this, new LiftDetailFragment());
                } else if (type.equals("3")) {
                    if (beanList.get(postion).getSerialName() == null)
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList.get(postion).getId(), beanList.get(postion).getSerialNo()));
                    else
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList.get(postion).getId(), beanList.get(postion).getSerialName() + "_" + beanList.get(postion).getSerialNo()));
                    FragmentFactory.showSpecialFragment(SiteListFragment.this, new TowerDetailFragment());
                } else if (type.equals("4")) {
                    if (beanList1.get(postion).getSerialName() == null)
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList1.get(postion).getId(), beanList1.get(postion).getSerialNo()));
                    else
                        EventBus.getDefault().post(new WorkUpdateBean("SiteListFragment", "" + beanList1.get(postion).getId(), beanList1.get(postion).getSerialName() + "_" + beanList1.get(postion).getSerialNo()));
                    FragmentFactory.showSpecialFragment(SiteListFragment.this, new DischargeDetailFragment());
                }
            }
        });
        rv.setAdapter(adapter);
        // The first load uses the initial paging values, limitStart 0 or pageNum 1.
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
        // Runs after the switch for any clicked view, not only the back button.
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Registers the activity back handler again each time the fragment becomes visible, so the
        // back key leaves this list.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The activity holds one back callback; this replaces it with one that pops this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(SiteListFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        // Stops both refresh indicators, then undoes the paging step of the failed request so that
        // the next load-more asks for the same page again. For example, limitStart 20 returns to
        // 10, while pageNum 1 or limitStart 0 stays as it is.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (type.equals("4")) {
            if (pageNum > 1) pageNum--;
        } else if (limitStart > 0) {
            limitStart -= 10;
        }
        toastException(msg);
    }

    @Override
    public int getProId() {
        return projectId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public int getLimitStart() {
        return limitStart;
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
    public void setList(SiteListBean list) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        // An empty reply while rows already exist means load-more reached the end, so the list is
        // left as it is. An empty reply with no rows shows the empty view instead of the list.
        // Otherwise the new rows are appended and handed to the adapter.
        if (list.getBody().size() == 0 && beanList.size() != 0) {
            ToastUtil.showToast(getActivity(), "无更多数据");
        } else if (list.getBody().size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.setData(beanList, type);
        } else {
            empty.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            beanList.addAll(list.getBody());
            adapter.setData(beanList, type);
        }
    }

    @Override
    public void setList1(UnloadPlatformListBean list) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        // Same three cases as setList, applied to the type-4 rows nested under
        // getData().getData().
        if (list.getData().getData().size() == 0 && beanList1.size() != 0) {
            ToastUtil.showToast(getActivity(), "无更多数据");
        } else if (list.getData().getData().size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList1.clear();
            adapter.setData(beanList1, type);
        } else {
            empty.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            beanList1.addAll(list.getData().getData());
            adapter.setData(beanList1, type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 输入停止 2 秒后才重新搜索
     */
    class splashhandler implements Runnable {
        @Override
        public void run() {
            long time = System.currentTimeMillis();

            // Searches only if no text change happened in the last 2000 ms; checks posted earlier
            // see a newer mill and do nothing. Paging and rows reset as in onRefresh, so results
            // start from the first page.
            if (System.currentTimeMillis() - mill >= 2000) {
                if (type.equals("4")) {
                    pageNum = 1;
                    beanList1.clear();
                } else {
                    limitStart = 0;
                    beanList.clear();
                }
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }
    }
}
