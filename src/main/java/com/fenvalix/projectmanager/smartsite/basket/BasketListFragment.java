/*
 * Shows a searchable, pageable list of hanging baskets for the stored user's default project and
 * opens a detail screen for a tapped row. init builds the adapter over beanList and asks
 * BasketListPresenter for the first page. The contract getters supply the project id, the search
 * text and the offset for each request. Pull-to-refresh resets the offset to 0 and clears the
 * list, while load-more advances it by 10; setList appends each result or shows the empty view.
 * Typing in the search box schedules a delayed reload that only fires once typing has paused for
 * 2000 ms.
 */
package com.fenvalix.projectmanager.smartsite.basket;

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
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.basket.adapter.BasketListAdapter;
import com.fenvalix.projectmanager.smartsite.basket.contract.BasketListContract;
import com.fenvalix.projectmanager.smartsite.basket.presenter.BasketListPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

public class BasketListFragment extends BaseFragment implements BasketListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private BasketListPresenter presenter;
    /**
     * Read once in init from the stored User row and returned by getProId for every list request.
     */
    private int projectId;
    /**
     * Time of the latest keystroke in the search box; splashhandler compares against it to tell
     * whether typing has paused.
     */
    private long mill;
    private String mSearchName = "";
    /**
     * Offset of the page to request, moved in steps of 10 (0 is the first page); load-more raises
     * it before the request and onFailed lowers it again.
     */
    private int limitStart = 0;
    /**
     * Never reassigned in this class, so getPageNum always reports 1.
     */
    private int pageNum = 1;
    private BasketListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing it and calling
     * notifyDataSetChanged empties the screen without a new adapter.
     */
    private List<HangingBasketNoBean.ListBean> beanList;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BasketListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        //搜索监听
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isEmpty treats both null and "" as empty, so getSearchName never returns null.
                if (TextUtils.isEmpty(s)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                // Each keystroke stamps the time and posts a new runnable; only a runnable that
                // runs 2000 ms after the last keystroke reloads. Example: keys at 0 ms and 1500 ms
                // give runs at 2000 ms (500 ms elapsed, ignored) and 3500 ms (2000 ms elapsed,
                // reload).
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 2000);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //刷新
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts over from offset 0 and empties the shown rows first, so the first
                // page is not appended to old data.
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Raised before the request so getLimitStart reports the next page; onFailed
                // undoes the step if the request fails.
                limitStart = limitStart + 10;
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
        //项目ID
        User userData = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // Sent with every list request through getProId.
        projectId = userData.getDefaultProjectId();

        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索设备编号");

        tvTitle.setText("吊篮列表");

        beanList = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BasketListAdapter(beanList, getContext());
        adapter.setOnItemClickListener(new BasketListAdapter.NewFinancePayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //进入详情
                EventBus.getDefault().post(beanList.get(postion));
                FragmentFactory.showSpecialFragment(BasketListFragment.this, new BasketDetailFragment());
            }
        });
        rv.setAdapter(adapter);
        presenter.getList();
    }


    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
        // Runs after every click, including ids the switch ignores.
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time this fragment is shown again it re-registers its back-key handler with
        // MainActivity, so the hardware back key leaves this screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                //返回返回键
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        // Both are finished because the failed request may have come from either a refresh or a
        // load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // A failed load-more steps the offset back, so the next one asks for the same page again.
        if (limitStart > 0) {
            limitStart = limitStart - 10;
        }
        toastException(msg);
    }

    @Override
    public int getProId() {
        return projectId;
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
    public void setList(HangingBasketNoBean list) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Three cases: an empty page while rows are shown means no more data and the rows are
        // kept; an empty page with nothing shown brings up the empty view; otherwise the empty
        // view is hidden and the page is appended. Example: 10 rows are shown and load-more at
        // offset 10 returns 0 rows, so the first branch runs.
        if (list.getList().size() == 0 && beanList.size() != 0) {
            ToastUtil.showToast(getActivity(), "无更多数据");
        } else if (list.getList().size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.setData(beanList);
        } else {
            empty.setVisibility(View.GONE);
            beanList.addAll(list.getList());
            adapter.setData(beanList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //计时器
    class splashhandler implements Runnable {

        public void run() {
            long now_time = System.currentTimeMillis();
            // A newer keystroke moves mill forward, so older runnables find less than 2000 ms
            // elapsed and do nothing.
            if (now_time - mill >= 2000) {
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }
    }
}
