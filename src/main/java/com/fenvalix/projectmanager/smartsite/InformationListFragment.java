/*
 * Shows a searchable, pull-to-refresh list of workers for one project, in one of two modes picked
 * by whether the arguments carry a "from" string. With "from", rows come through
 * presenter.getData() using the "code" argument, and load-more is off. Without it,
 * presenter.getList() is used and paging is on. Results come back through setList or dataArrived,
 * which append to beanList, the list the adapter shows, and failures come back through onFailed.
 * Each full reload, from search or pull-down, resets pageNum to 0 and clears beanList before
 * calling the presenter, so rows of an old query are not mixed with new ones.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.WorkerDetailsFragment;
import com.fenvalix.projectmanager.model.bean.InforMationListBean;
import com.fenvalix.projectmanager.model.bean.PeopleInformationDataBean;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.InformationListAdapter;
import com.fenvalix.projectmanager.smartsite.contract.InforMationListContract;
import com.fenvalix.projectmanager.smartsite.presenter.InforMationListPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
信息列表
 */
public class InformationListFragment extends BaseFragment implements InforMationListContract.View {

    /**
     * Today's date as "yyyy-MM-dd", fixed once in init, so it stays the creation date while the
     * screen is open; it is passed as "searchTime" to the attendance detail.
     */
    private String todayTime;

    /**
     * Keeps the presenter in a typed field as well as returning it, so this fragment can call
     * getData and getList directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new InforMationListPresenter();
        return presenter;
    }

    private InforMationListPresenter presenter;

    private int projectId;
    private List<PeopleInformationDataBean> beanList;
    private InformationListAdapter adapter;
    private String mSearchName = "";
    /**
     * Row offset for paging, moved in steps of 10: 0 on each reload, +10 on load-more, back by 10
     * on failure; getLimitStart returns it.
     */
    private int pageNum = 0;
    /**
     * Time in ms of the latest search keystroke, compared by the delayed runnable to tell whether
     * typing has paused.
     */
    private long mill;
    /**
     * Location code from the arguments, set only in "from" mode and null otherwise; getCode
     * returns it.
     */
    private String code;

    // 搜索输入停顿 500ms 后才重新加载
    class splashhandler implements Runnable {

        /**
         * Reloads only if no later keystroke came. Keys at t=0 and t=300 post runs at 500 and 800:
         * the first sees 500−300=200 < 500 and does nothing, and the second sees 500 and reloads
         * once.
         */
        public void run() {
            long rightNow = System.currentTimeMillis();
            if (System.currentTimeMillis() - mill >= 500) {
                // Same mode test as in init; clearing and notifying before the request keeps the
                // adapter from showing rows of the previous query.
                if (getArguments().getString("from") != null) {
                    pageNum = 0;
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getData();
                } else {
                    pageNum = 0;
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getList();
                }
            }
        }

    }

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box gives "", as the first load sends.
                if (TextUtils.isEmpty(s)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                // A new Handler and runnable is posted per keystroke and none is cancelled; the
                // timestamp check in run decides which one acts.
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down starts over from offset 0 in the current mode, reusing the current
                // search text.
                if (getArguments().getString("from") != null) {
                    pageNum = 0;
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getData();
                } else {
                    pageNum = 0;
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getList();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                if (getArguments().getString("from") != null) {
                    // Load-more advances the offset by one page of 10 and keeps existing rows; the
                    // new page is appended when it arrives.
                    pageNum = pageNum + 10;
                    presenter.getData();
                } else {
                    pageNum = pageNum + 10;
                    presenter.getList();
                }
            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_parent )
    LinearLayout ll_parent ;
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        // Read first because getProId hands it out for the request started at the end of this
        // method.
        projectId = getArguments().getInt("projectId");
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        Date date=new Date();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
         todayTime=format.format(date);
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索姓名、班组、工种、岗位、人员类别");
        //数据
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        adapter = new InformationListAdapter(beanList,getContext());
        // Both row clicks index beanList by position, so beanList must stay the same list instance
        // handed to the adapter; it is only ever cleared and refilled.
        adapter.setOnItemClickListener(new InformationListAdapter.MyItemClickListener() {
            @Override
            public void onItemLeftClick(View view, int postion) {
                AttendanceDetailFragment fragment = new AttendanceDetailFragment();
                Bundle bundle = new Bundle();
                // Left click opens the attendance detail for that worker for today's date.
                bundle.putInt("workerId",beanList.get(postion).getId());
                bundle.putString("workerName",beanList.get(postion).getName());
                bundle.putString("searchTime",todayTime);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, InformationListFragment.this);
            }

            @Override
            public void onItemRightClick(View view, int postion) {

                WorkerDetailsFragment workerDetailsFragment = new WorkerDetailsFragment();
                Bundle bundle = new Bundle();
                // Right click opens worker details by project-member id, not by the worker id used
                // for attendance.
                bundle.putInt("id", beanList.get(postion).getProjectMemberId());
                bundle.putBoolean("haveFuction", true);
                workerDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragment(workerDetailsFragment, InformationListFragment.this);

            }
        });
        rv.setAdapter(adapter);
        // "from" mode shows a fixed set of workers for one location code, so load-more is disabled
        // there.
        if (getArguments().getString("from") != null) {
            tvTitle.setText("当前位置员工");
            refresh.setLoadMore(false);
            code = getArguments().getString("code");
            presenter.getData();
        } else {
            tvTitle.setText("员工信息");
            refresh.setLoadMore(true);
            presenter.getList();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                moveBack();
                break;
            default:
                break;
        }
        // Runs after every click, whichever view was clicked.
        EditTextChangeUtils.edit(fragmentAlldataSearch,getActivity());
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, its back handler is registered with MainActivity again
        // so the back key pops this fragment.
        if (!hidden) {
            setCodeBack();
        }
    }
    @Override
    protected void setCodeBack() {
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
        // Fills the @BindView fields from the view the base class created.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Undoes the +10 of a failed load-more so the next try asks for the same offset: at 20,
        // load-more makes 30 and a failure brings it back to 20; the guard keeps it from dropping
        // below 0.
        if (pageNum >= 10) {
            pageNum = pageNum - 10;
        }
        toastException(msg);
    }

    @Override
    public int getProId() {
        return this.projectId;
    }

    @Override
    public int getLimitStart() {
        return pageNum;
    }

    @Override
    public String getSearchName() {
        return this.mSearchName;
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
    public void setList(InforMationListBean list) {
        // Both refresh indicators are stopped whichever kind of request finished.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Three cases: an empty page with rows already shown means the end was reached and rows
        // stay; an empty page with nothing shown swaps the list for the empty view; otherwise rows
        // are appended and the list made visible.
        if (list.getBody().size() == 0 && beanList.size() != 0) {
            ToastUtil.showToast(getActivity(), "无更多数据");
        } else if (list.getBody().size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.notifyDataSetChanged();
        } else {
            empty.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            beanList.addAll(list.getBody());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dataArrived(PeopleLocationBean data) {
        // Only the first body entry's worker positions are used; the same three cases as setList
        // follow.
        List<PeopleInformationDataBean> dataList = data.getBody().get(0).getWorkerPositions();
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (dataList.size() == 0 && beanList.size() != 0) {
            ToastUtil.showToast(getActivity(), "无更多数据");
        } else if (dataList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.notifyDataSetChanged();
        } else {
            empty.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            beanList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }

    }
    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
