/*
 * Shows a searchable, paged list of devices for the user's default project. The presenter pulls
 * the search text, offset and page number through the View getters and returns each page through
 * setList, which appends it to beanList, the list the adapter also holds. A pull-down refresh and
 * a search typed into the field both reset the offset to 0 and clear the rows before loading
 * again. Pull-up loading moves the offset forward by 10, and a failure moves it back. Tapping a
 * row posts that entry on EventBus and shows the detail fragment.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo;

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
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.gaozhimo.adapter.GaozhimoListAdapter;
import com.fenvalix.projectmanager.smartsite.gaozhimo.contract.GaozhimoListContract;
import com.fenvalix.projectmanager.smartsite.gaozhimo.presenter.GaozhimoListPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GaozhimoListFragment extends BaseFragment implements GaozhimoListContract.View {

    /**
     * Taken from the stored user record's default project, not from fragment arguments.
     */
    private int projectId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * The adapter is given this same list, so it is cleared and appended in place instead of being
     * replaced.
     */
    private List<HighFormworkNoListBean.ListBean> beanList;
    private GaozhimoListAdapter adapter;

    private String mSearchName = "";//搜索到的名称
    /**
     * Time of the most recent keystroke, used by splashhandler to let only the last pending search
     * run.
     */
    private long mill;
    //上拉刷新下拉加载的参数
    private int limitStart = 0;
    /**
     * Stays 1 in this class; paging moves through limitStart instead.
     */
    private int pageNum = 1;
    private GaozhimoListPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new GaozhimoListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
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
                //拿到当前时间的毫秒数
                mill = System.currentTimeMillis();
                // Every keystroke schedules a check 2000 ms later. With keystrokes at t=0 and
                // t=1500, the first check runs at 2000 and sees a gap of only 500 ms, so it skips.
                // The second runs at 3500 with no newer keystroke and reloads.
                Handler handler = new Handler();
                splashhandler sp = new splashhandler();
                handler.postDelayed(sp, 2000);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Turns on pull-up loading, which triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The rows are cleared before reloading because setList appends; without this a
                // refresh would duplicate the first page.
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the next block of 10, for example offset 0 becomes 10; onFailed steps
                // it back.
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
        // Assumes exactly one user row is stored, since unique() is used and its result is
        // dereferenced directly.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDefaultProjectId();
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索设备编号");
        tvTitle.setText("高支模列表");
        beanList = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GaozhimoListAdapter(beanList, getContext());
        // Posts the tapped entry on EventBus, where GaozhimoDetailFragment subscribes to that
        // type, and then shows a detail fragment.
        adapter.setOnItemClickListener(new GaozhimoListAdapter.NewFinancePayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                EventBus.getDefault().post(beanList.get(postion));
                FragmentFactory.showSpecialFragment(GaozhimoListFragment.this, new GaozhimoDetailFragment());
            }
        });
        rv.setAdapter(adapter);
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
        // Runs after every click, not only back, and passes the search field and the activity to
        // EditTextChangeUtils.edit.
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it registers its own back handler with
        // MainActivity again.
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
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are ended because the failure may come from either a refresh or a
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
    public void setList(HighFormworkNoListBean list) {
        //结束刷新
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        //请求的数据为空且当前列表的长度不为0
        if (list.getList().size() == 0 && beanList.size() != 0){
            ToastUtil.showToast(getActivity(),"无更多数据");
        }else if (list.getList().size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.setData(beanList);
        }else {
            empty.setVisibility(View.GONE);
            // Appending is why refresh and search must clear beanList first.
            beanList.addAll(list.getList());
            adapter.setData(beanList);
        }
    }

    /**
     * 搜索查询延时
     */
    class splashhandler implements Runnable {
        public void run() {
            //拿到当前时间的毫秒数
            long mill1 = System.currentTimeMillis();

            // Reloads only if no keystroke has arrived in the last 2000 ms.
            if (mill1 - mill >= 2000) {
                //重新获取数据
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
