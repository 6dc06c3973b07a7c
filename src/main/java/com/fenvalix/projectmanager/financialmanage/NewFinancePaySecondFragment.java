/*
 * Shows one project's list of finance records of a single kind, chosen by the payType argument. It
 * handles "结算", "付款" and "预支款", with search, pull to refresh and paging, and opens detail or add
 * screens for the rows. init reads the arguments, builds the adapter over beanList and requests
 * the first page. The contract getters expose the query state (project, id, pay type, search text,
 * page, code), and setList and onFailed take the outcome of each load. Search typing, pull down,
 * pull up and an EventBus "update" event all end in presenter.getList, and every full reload first
 * clears beanList and notifies the adapter.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.NewFinancePaySecondAdapter;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceAddFragment;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinanceManagerSecondListContract;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinanceManagerSecondListPresenter;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewFinancePaySecondFragment extends BaseFragment implements NewFinanceManagerSecondListContract.View {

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
    private NewFinancePaySecondAdapter adapter;
    /**
     * The same list instance is handed to the adapter in init, so rows change only by mutating it
     * in place and then calling notifyDataSetChanged; assigning a new list here would leave the
     * adapter drawing the old one.
     */
    private List<NewFinanceSecondListBean.DataBeanX.DataBean> beanList;
    private String name;
    /**
     * True when the arguments carry any "from" value. It keeps the title to payType alone, skips
     * the permission scan so the add icon stays hidden, and is passed to the settlement detail
     * screen.
     */
    private boolean fromBargain;
    private String proId;
    private String id;
    private String payType;
    private String belongType;
    /**
     * Permission entries from the "function" argument; init scans their function names to decide
     * whether the add icon is shown.
     */
    private List<PlatformAuthoBean.DataBean.ListBean> functions;
    private String proName;
    private String code;
    /**
     * 1-based page index: reset to 1 for every fresh load, raised by load more and stepped back by
     * onFailed.
     */
    private int pageNum = 1;
    /**
     * Current search text; it is set to an empty string, not null, when the box is cleared.
     */
    private String mSearchName = "";
    /**
     * Time of the latest keystroke in the search box, read by splashhandler to drop stale delayed
     * searches.
     */
    private long mill;
    private NewFinanceManagerSecondListPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a typed field, because the base class only receives a BasePresenter and
        // this screen needs the list presenter's getList.
        presenter = new NewFinanceManagerSecondListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                // Any change to the search text restarts paging at page 1.
                pageNum = 1;
                //自己添加延时加载
                mill = System.currentTimeMillis();
                // Every keystroke posts its own delayed task, and only a task whose keystroke is
                // still the latest after 500 ms fetches. Example: keys at 0 and 300 ms; the first
                // task runs at 500 ms, sees 500 − 300 = 200 < 500 and does nothing; the second
                // runs at 800 ms, sees 500 and reloads.
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Enables the pull-up gesture that leads to onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull down drops all pages and reloads page 1; clearing before the request keeps
                // old rows from mixing with the new first page.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Pull up asks for the next page; setList appends it, and onFailed steps pageNum
                // back if the request fails.
                pageNum += 1;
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
        EventBus.getDefault().register(this);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));

        fragmentAlldataSearch.setVisibility(View.VISIBLE);//设置筛选是否可见

        // Fills the fields the getters expose; functions is an unchecked cast of the serializable
        // "function" entry.
        if (getArguments() != null) {
            name = getArguments().getString("name");
            proId = getArguments().getString("proId");
            id = getArguments().getString("id");
            payType = getArguments().getString("payType");
            belongType = getArguments().getString("belongType");
            proName = getArguments().getString("proName");
            code = getArguments().getString("code");
            functions = (List<PlatformAuthoBean.DataBean.ListBean>) getArguments().getSerializable("function");
        }
        // Hidden by default. Only a non-bargain screen whose permissions include "新增", "结算" or
        // "付款" shows it, and all three set the same add image.
        ivIconSet.setVisibility(View.GONE);
        // With "from" present the title is payType alone; otherwise belongType and payType are
        // joined, e.g. "A" and "付款" give "A付款".
        if (getArguments().getString("from") != null) {
            fromBargain = true;
            tvTitle.setText(payType);
        } else {
            fromBargain = false;
            tvTitle.setText(belongType + payType);//设置子标题
            for (int x = 0; x < functions.size(); x++) {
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
        }

        // Picks the search hint for the three known pay types; any other payType keeps the hint
        // from the layout.
        if (payType.equals("结算")) {
            fragmentAlldataSearch.setHint("搜索结算项，编码");
        } else if (payType.equals("付款")) {
            fragmentAlldataSearch.setHint("搜索类型，编号，时间");
        } else if (payType.equals("预支款")) {
            fragmentAlldataSearch.setHint("搜索类型，编号，时间");
        }

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        adapter = new NewFinancePaySecondAdapter(beanList, getContext(), payType);
        // Routes a tapped row by payType to its detail screen, copying the row's fields and the
        // project into the bundle; a row of any other payType does nothing.
        adapter.setOnItemClickListener(new NewFinancePaySecondAdapter.NewFinancePayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (payType.equals("结算")) {
                    NewFinancePayFormDetailFragment newFinancePayFormDetailFragment = new NewFinancePayFormDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("proName", proName);
                    bundle.putString("supplierName", beanList.get(postion).getSupplierName());
                    bundle.putString("code", beanList.get(postion).getCode());
                    bundle.putString("legalPerson", beanList.get(postion).getLegalPerson());
                    bundle.putString("departName", beanList.get(postion).getDepartName());
                    bundle.putString("financialId", beanList.get(postion).getId());
                    bundle.putString("totalMoney", beanList.get(postion).getMoney());
                    bundle.putString("payPrice", beanList.get(postion).getPayPrice());
                    bundle.putString("belongType", beanList.get(postion).getBelongType());
                    bundle.putString("choseTypeName", beanList.get(postion).getContent());
                    bundle.putString("supplierId", beanList.get(postion).getSupplierId());
                    bundle.putString("from", "NewFinancePaySecondFragment");
                    bundle.putString("status", "");
                    bundle.putBoolean("fromBargain", fromBargain);
                    // A row without a contract type is sent on as "LX".
                    if (beanList.get(postion).getContractType() == null) {
                        bundle.putString("contractType", "LX");
                    } else {
                        bundle.putString("contractType", beanList.get(postion).getContractType());
                    }
                    newFinancePayFormDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newFinancePayFormDetailFragment, NewFinancePaySecondFragment.this);
                } else if (payType.equals("付款")) {
                    NewFinancePayMentDetailFragment newFinancePayMentDetailFragment = new NewFinancePayMentDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("proName", proName);
                    bundle.putString("supplierName", beanList.get(postion).getSupplierName());
                    bundle.putString("belongType", beanList.get(postion).getBelongType());
                    bundle.putString("financialId", beanList.get(postion).getId());
                    bundle.putString("from", "NewFinancePaySecondFragment");
                    bundle.putString("status", "");
                    newFinancePayMentDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newFinancePayMentDetailFragment, NewFinancePaySecondFragment.this);
                } else if (payType.equals("预支款")) {
                    AdvanceDetailFragment advanceDetailFragment = new AdvanceDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("proName", proName);
                    // For advances the row's supplier name and belong type are used, and this
                    // screen's own name and belongType arguments fill in when the row leaves them
                    // empty.
                    if (!TextUtils.isEmpty(beanList.get(postion).getSupplierName())) {
                        bundle.putString("supplierName", beanList.get(postion).getSupplierName());
                    } else {
                        bundle.putString("supplierName", name);
                    }
                    if (!TextUtils.isEmpty(beanList.get(postion).getBelongType())) {
                        bundle.putString("belongType", beanList.get(postion).getBelongType());
                    } else {
                        bundle.putString("belongType", belongType);
                    }
                    bundle.putString("financialId", beanList.get(postion).getId());
                    bundle.putString("from", "NewFinancePaySecondFragment");
                    bundle.putString("status", "");
                    advanceDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(advanceDetailFragment, NewFinancePaySecondFragment.this);
                }
            }
        });
        rv.setAdapter(adapter);
        // First load runs with pageNum still at 1.
        presenter.getList();
    }

    @Override
    public void click(View v) {
        // The add icon opens the add screen matching payType with this screen's project, supplier
        // id and name; for "预支款" proName and code are not passed.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                if (payType.equals("结算")) {
                    SelectFinancePayFragment addFinancePayListFragment = new SelectFinancePayFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("payType", payType);
                    bundle.putString("belongType", belongType);
                    bundle.putString("proName", proName);
                    bundle.putString("from", "NewFinancePaySecondFragment");
                    bundle.putString("supplierName", name);
                    bundle.putString("supplierId", id);
                    bundle.putString("code", code);
                    addFinancePayListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(addFinancePayListFragment, this);
                } else if (payType.equals("付款")) {
                    AddFinancePayListFragment addFinancePayListFragment = new AddFinancePayListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("payType", payType);
                    bundle.putString("belongType", belongType);
                    bundle.putString("proName", proName);
                    bundle.putString("from", "NewFinancePaySecondFragment");
                    bundle.putString("supplierName", name);
                    bundle.putString("supplierId", id);
                    bundle.putString("code", code);
                    addFinancePayListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(addFinancePayListFragment, this);
                } else if (payType.equals("预支款")) {
                    AdvanceAddFragment advanceAddFragment = new AdvanceAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("payType", payType);
                    bundle.putString("belongType", belongType);
                    bundle.putString("supplierId", id);
                    bundle.putString("supplierName", name);
                    bundle.putString("from", "NewFinancePaySecondFragment");
                    advanceAddFragment.setArguments(bundle);
                    FragmentFactory.addFragment(advanceAddFragment, this);
                }
                break;
        }
        // Runs after every click, whichever view was tapped.
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When this fragment is shown again, its back handler is installed again in MainActivity
        // so the activity's back press pops it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The activity routes its back press to this callback, which pops the fragment through
        // FragmentFactory.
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
        // The @BindView fields stay null until the bind call below, which runs on the view the
        // base class has just inflated.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //让ButterKnife管理当前Fragment
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Stops both spinners, since the failed load may have come from either gesture. A failed
        // load-more steps the page back so the next pull asks for it again, e.g. pageNum 3 fails
        // and returns to 2; page 1 is never lowered.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    public String getProId() {
        return proId;
    }

    @Override
    public String getid() {
        return id;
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
    public String getLimitStart() {
        // Always null here; this screen supplies only the page number.
        return null;
    }

    @Override
    public boolean getFromBargain() {
        return fromBargain;
    }

    @Override
    public String getCode() {
        return code;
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
    public void setList(NewFinanceSecondListBean list) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Only for 预支款 with rows held: when the server count is not above them, nothing is
        // appended. Example: count "20" with 20 rows shown gives the toast. count must parse as an
        // int, or this throws NumberFormatException.
        if ("预支款".equals(payType) && beanList.size() > 0 && Integer.parseInt(list.getData().getCount()) <= beanList.size()) {
            ToastUtil.showToast(getContext(), "无更多数据");
        } else {
            // Appends the page to the rows already shown; the empty view follows the total after
            // appending, so an empty later page keeps the earlier rows visible.
            beanList.addAll(list.getData().getData());
            if (beanList.size() < 1) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getSupplierName() {
        return name;
    }

    /**
     * Delayed search task posted by onTextChanged. It reads mill when it runs, not when it was
     * posted, which is what lets a newer keystroke make it skip its fetch.
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {
            long mill1 = System.currentTimeMillis();
            // Fetches only if no keystroke came in the last 500 ms; pageNum was already reset to 1
            // by onTextChanged.
            if (System.currentTimeMillis() - mill >= 500) {
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops delivering events once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // An event of type "update" reloads the list from page 1; events of any other type are
        // ignored.
        if ("update".equals(event.getType())) {
            pageNum = 1;
            beanList.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }
}
