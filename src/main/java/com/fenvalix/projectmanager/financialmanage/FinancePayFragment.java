/*
 * Lists finance entries for one project, filtered by pay type, owner type and a search box, in
 * pages of 10. The title shows the pay type. When the title is "收款", the add icon opens
 * CollectionAddFragment and a row tap opens CollectionDetailFragment for that row's id. Typing,
 * pull-to-refresh and FinanceUpdateBean events each clear the shared rows and reload from offset
 * 0, while load-more advances the offset and appends. Each response also decides whether the add
 * icon is enabled, from the functions it lists.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.FinancePayAdapter;
import com.fenvalix.projectmanager.financialmanage.collection.CollectionAddFragment;
import com.fenvalix.projectmanager.financialmanage.collection.CollectionDetailFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.FinanceManagerListContract;
import com.fenvalix.projectmanager.financialmanage.mvp.FinanceManagerListPresenter;
import com.fenvalix.projectmanager.model.bean.FinanceListBean;
import com.fenvalix.projectmanager.model.bean.FinanceUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinancePayFragment extends BaseFragment implements FinanceManagerListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Shared with the adapter and mutated in place. Row taps index into it by adapter position.
     */
    List<FinanceListBean.BodyBean.ListBean> beanList;
    private FinancePayAdapter adapter;
    private String belongType;
    /**
     * Becomes the title text. The click and row-tap handlers compare that text with "收款", so this
     * value decides which screens open.
     */
    private String payType;
    /**
     * Latest search-box text, sent through getSearchName.
     */
    private String mSearchName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FinanceManagerListPresenter();
        return (BasePresenter) presenter;
    }

    @Override
    protected void setListeners() {
        ivIconSet.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change runs a new query from offset 0 with an empty list.
                mSearchName = fragmentAlldataSearch.getText().toString();
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Fixed page size of 10. After two load-mores the offset is 20, whatever the
                // number of rows that actually arrived.
                limitStart += 10;
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                String title = tvTitle.getText().toString();
                // Only the "收款" title opens the add screen. For other titles an enabled icon does
                // nothing beyond hiding the keyboard.
                if ("收款".equals(title)) {
                    CollectionAddFragment collectionAddFragment = new CollectionAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "add");
                    collectionAddFragment.setArguments(bundle);
                    FragmentFactory.addFragment(collectionAddFragment, this);
                }
                break;
            default:
                break;
        }
        //启动收起键盘任务
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Without arguments, payType and belongType stay null and the title keeps its layout text.
        if (arguments != null) {
            payType = arguments.getString("payType");
            belongType = arguments.getString("belongType");
            tvTitle.setText(payType);
        }
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索名称");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        adapter = new FinancePayAdapter(beanList, getContext());
        adapter.setOnItemClickListener(new FinancePayAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                String title = tvTitle.getText().toString();
                int id = beanList.get(postion).getId();
                if ("收款".equals(title)) {
                    CollectionDetailFragment collectionDetailFragment = new CollectionDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("primaryId", id);
                    collectionDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(collectionDetailFragment, FinancePayFragment.this);
                    //启动收起键盘任务
                    EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
                }
            }
        });
        rv.setAdapter(adapter);
        // First page load once the adapter is attached.
        presenter.getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinanceUpdateBean event) {
        // Replaces both filters from the event. The search text and proId stay as they were.
        belongType = event.getBelongType();
        payType = event.getPayType();
        beanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-registers this fragment's back handler each time it becomes visible again.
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

    FinanceManagerListPresenter presenter;
    /**
     * Offset sent with each request. It is 0 on a new query and raised by 10 for each load-more.
     */
    int limitStart;

    /**
     * A failed load-more moves the offset back and the message is shown. The spinners stop in
     * hideLoading and setList.
     */
    @Override
    public void onFailed(String msg) {
        // The guard keeps a failed first page at 0. A failure at offset 10 returns to 0.
        if (limitStart >= 10) {
            limitStart -= 10;
        }
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public String getProId() {
        // Read from the arguments on every request. No event or handler here changes it.
        return getArguments().getString("proId");
    }

    @Override
    public String getOwnerType() {
        return belongType;
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public String getSearchName() {
        // The stored search text goes through CheckNullUtil.checkStringNull before reaching the
        // presenter.
        return CheckNullUtil.checkStringNull(mSearchName);
    }

    @Override
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
        // Stops both spinners here as well as in setList, which covers failed requests too.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void setList(FinanceListBean list) {
        // Disabled on every response and enabled with the add image only when the response lists a
        // function named "添加".
        ivIconSet.setEnabled(false);
        for (int j = 0; j < list.getFunction().size(); j++) {
            if ("添加".equals(list.getFunction().get(j).getFunctionName())) {
                ivIconSet.setEnabled(true);
                ivIconSet.setImageResource(R.mipmap.pcm_add);
                break;
            }
        }
        // An empty page after earlier rows means paging is exhausted. An empty page with no rows
        // yet means no match, so the list is cleared.
        if (list.getBody().getList().size() == 0 && beanList.size() != 0) {
            ToastUtil.showToast(getActivity(), "无更多数据");
        } else if (list.getBody().getList().size() == 0) {
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.notifyDataSetChanged();
        } else {
            // Pages are appended, so a refresh or new query must clear beanList before it
            // requests.
            beanList.addAll(list.getBody().getList());
            adapter.notifyDataSetChanged();
        }
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }
}
