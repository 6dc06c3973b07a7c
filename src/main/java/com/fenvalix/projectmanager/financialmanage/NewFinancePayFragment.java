/*
 * Shows a paged, searchable list of finance records for one project. The list is filtered by the
 * pay type and belong type passed in through the fragment arguments. init reads those arguments,
 * sets the title, search hint and add icon, builds the adapter over beanList and asks the
 * presenter for the first page; results come back through setList or onFailed. pageNum and
 * beanList are shared by every load path, and each path that restarts at page one clears beanList
 * first, because setList only appends. Tapping a row or the icon opens a child fragment through
 * FragmentFactory, and an EventBus "update" event reloads the list.
 */
package com.fenvalix.projectmanager.financialmanage;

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
import com.fenvalix.projectmanager.financialmanage.adapter.NewFinancePayAdapter;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinanceManagerListContract;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinanceManagerListPresenter;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewFinancePayFragment extends BaseFragment implements NewFinanceManagerListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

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
     * Permission entries taken from the "function" argument; their names decide whether the icon
     * is shown, and the list is passed on unchanged to the detail screen.
     */
    private List<PlatformAuthoBean.DataBean.ListBean> functions;

    private String mSearchName = "";//搜索的参数
    /**
     * Time of the most recent keystroke in the search box; the delayed search compares against it
     * so only the last keystroke of a burst triggers a reload.
     */
    private long mill;

    /**
     * Load-more increments this before requesting and onFailed steps it back, so after a failed
     * load-more the next attempt asks for the same page again.
     */
    private int pageNum = 1;//刷新的页数
    private String belongType;
    private String payType;
    private String proId;
    private String proName;

    /**
     * The adapter is built on this same list instance, so it is changed in place with clear and
     * addAll followed by notifyDataSetChanged, never replaced.
     */
    private List<NewFinanceListBean.DataBeanX.DataBean> beanList;
    private NewFinancePayAdapter adapter;

    private NewFinanceManagerListPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewFinanceManagerListPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box maps to "" so the search term sent with the next request is blank
                // rather than stale.
                if (TextUtils.isEmpty(s)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                pageNum = 1;
                //输入停止500毫秒后再搜索
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                // Every keystroke posts its own delayed check, and the earlier ones do nothing
                // because mill has moved on. For example, typing at 0 ms and 300 ms: the check at
                // 500 ms sees 500 - 300 = 200, below 500, and skips; the check at 800 ms sees 500
                // and reloads.
                handler.postDelayed(new splashhandler(), 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts at page one and drops the old rows before requesting,
                // otherwise setList would append page one after them.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Existing rows stay and the next page is appended when setList runs.
                pageNum++;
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
        // Registered here and unregistered in onDestroy, so onEventMainThread receives update
        // events for the fragment's whole life.
        EventBus.getDefault().register(this);

        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        //获取Bundle里面的参数并存放到自身的变量里面去
        if (getArguments() != null) {
            payType = getArguments().getString("payType");
            belongType = getArguments().getString("belongType");
            proId = getArguments().getString("proId");
            proName = getArguments().getString("proName");
            functions = (List<PlatformAuthoBean.DataBean.ListBean>) getArguments().getSerializable("function");
        }
        // Hidden by default and shown if any permission entry is named "新增", "结算" or "付款"; all
        // three branches set the same image, so the match only affects visibility.
        ivIconSet.setVisibility(View.GONE);
        for (int x = 0; x < functions.size(); x++
                ) {
            if (functions.get(x).getFunctionName().equals("新增")) {
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setImageResource(R.mipmap.pcm_add);
            }
            if (functions.get(x).getFunctionName().equals("结算")) {
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setImageResource(R.mipmap.pcm_add);
            }
            if (functions.get(x).getFunctionName().equals("付款")) {
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setImageResource(R.mipmap.pcm_add);
            }
        }
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索" + belongType + "名称，法人，公司编号");
        tvTitle.setText(belongType + payType);
        //1.设置列表的布局管理器(LayoutManager)
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        //2.创建数据适配器(Adapter)
        adapter = new NewFinancePayAdapter(beanList, getContext(), payType);
        // A row tap opens the detail fragment with that row's id, name and code plus the project,
        // type and permission values this screen received.
        adapter.setOnItemClickListener(new NewFinancePayAdapter.NewFinancePayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                String str = tvTitle.getText().toString();

                NewFinancePaySecondFragment financePayFragment = new NewFinancePaySecondFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", beanList.get(postion).getId());
                bundle.putString("name", beanList.get(postion).getName());
                bundle.putString("proId", proId);
                bundle.putString("proName", proName);
                bundle.putString("payType", payType);
                bundle.putString("belongType", belongType);
                bundle.putString("code", beanList.get(postion).getCode());
                bundle.putSerializable("function", (Serializable) functions);
                financePayFragment.setArguments(bundle);
                FragmentFactory.addFragment(financePayFragment, NewFinancePayFragment.this);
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
            case R.id.iv_icon_set:
                // The icon's target depends on payType: "结算" opens a selection screen, while "付款"
                // and "预支款" open the add form; all three get the same bundle with empty supplier
                // and code fields, and any other payType opens nothing.
                if (payType.equals("结算")) {
                    SelectFinancePayFragment addFinancePayListFragment = new SelectFinancePayFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("payType", payType);
                    bundle.putString("belongType", belongType);
                    bundle.putString("from", "NewFinancePayFragment");
                    bundle.putString("proId", proId);
                    bundle.putString("proName", proName);
                    bundle.putString("supplierName", "");
                    bundle.putString("supplierId", "");
                    bundle.putString("code", "");
                    addFinancePayListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(addFinancePayListFragment, this);
                } else if (payType.equals("付款")) {
                    AddFinancePayListFragment addFinancePayListFragment = new AddFinancePayListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("payType", payType);
                    bundle.putString("belongType", belongType);
                    bundle.putString("from", "NewFinancePayFragment");
                    bundle.putString("proId", proId);
                    bundle.putString("proName", proName);
                    bundle.putString("supplierName", "");
                    bundle.putString("supplierId", "");
                    bundle.putString("code", "");
                    addFinancePayListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(addFinancePayListFragment, this);
                } else if (payType.equals("预支款")) {
                    AddFinancePayListFragment addFinancePayListFragment = new AddFinancePayListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("payType", payType);
                    bundle.putString("belongType", belongType);
                    bundle.putString("from", "NewFinancePayFragment");
                    bundle.putString("proId", proId);
                    bundle.putString("proName", proName);
                    bundle.putString("supplierName", "");
                    bundle.putString("supplierId", "");
                    bundle.putString("code", "");
                    addFinancePayListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(addFinancePayListFragment, this);
                }
                break;
            default:
                break;
        }


        // Runs after every click, whichever case matched.
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again it reinstalls its own back handler on MainActivity, so
        // back presses pop this fragment.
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
        // The base class inflates the layout; the @BindView fields are only filled once
        // ButterKnife binds them here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped because the failed request may have come from either
        // pull-to-refresh or load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Undoes a failed load-more: a request for page 3 that fails returns pageNum to 2, while
        // page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getProId() {
        // proId arrives as a string in the arguments and is parsed to an int here.
        return Integer.parseInt(proId);
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public String getBelongType() {
        return belongType;
    }

    @Override
    public int getPageNum() {
        return pageNum;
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
    public void setList(NewFinanceListBean list) {
        // The page is appended to any rows already shown. The empty view appears only when the
        // combined list has no rows, so an empty later page leaves earlier rows visible.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        beanList.addAll(list.getData().getData());
        if (beanList.size() < 1) {
            empty.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            empty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delayed search check posted by the text watcher; it does not reset pageNum itself, since the
     * watcher already set it to 1 before posting.
     */
    class splashhandler implements Runnable {
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            // Runs the search only if no keystroke came in the last 500 ms, clearing old rows
            // first because results are appended.
            if ((currentTimeMillis - mill) >= 500) {
                //重新加载搜索结果
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events whose type is "update" trigger a full reload from page one; others are
        // ignored.
        if ("update".equals(event.getType())) {
            pageNum = 1;
            beanList.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }
}
