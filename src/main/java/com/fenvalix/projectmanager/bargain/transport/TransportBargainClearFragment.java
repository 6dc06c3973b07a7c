/*
 * Shows a paged, searchable list of settlement entries for one transport contract, whose id
 * arrives in the "id" argument. presenter.getDetails fetches a page and the reply comes back
 * through setDetailsData, which appends rows to mDatas (the list the adapter also holds) and moves
 * the limitStart/limitEnd window forward by pageSize. Pull-to-refresh, typing in the search box
 * and returning to the screen each reset the offset to 0 and empty the list before fetching.
 * dataFuction reveals the add icon only when the permitted functions include "添加"; that icon and
 * row taps open other fragments through FragmentFactory and hide this one. Back, by icon or system
 * key, re-shows the details fragment and deletes this one; init builds mDatas and the adapter, so
 * the refresh listeners and updateFragment depend on it having run.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainClearAdapter;
import com.fenvalix.projectmanager.bargain.qualitybargain.UploadBalanceFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportBargainClearPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportBargainClearContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the contract's View, answering the presenter's getters and callbacks, and as the
 * TextWatcher of its own search box.
 */
public class TransportBargainClearFragment extends BaseFragment implements TransportBargainClearContract.View, TextWatcher {
    @BindView(R.id.ls)
    RecyclerView rv;
    @BindView(R.id.loadmore_container)
    MaterialRefreshLayout refresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The title id comes from io.rong.imkit.R rather than the app's own R, unlike the other
     * bindings in this class.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;

    /**
     * Set in createPresenter and used by every fetch, so it must exist before init calls
     * getDetails.
     */
    TransportBargainClearPresenter presenter;
    private MaterialBargainClearAdapter adapter;//适配器
    /**
     * Row offset of the next page to request; reset to 0 on refresh, search or return, and
     * advanced in setDetailsData.
     */
    private int limitStart;//每页开始
    /**
     * Set to pageSize above limitStart at each reset; setDetailsData moves it into limitStart, so
     * a 0/10 window becomes 10/20.
     */
    private int limitEnd;//每页结束
    private int pageSize = 10;//一页多少
    /**
     * The same list instance is handed to the adapter in init, so it is changed in place with
     * clear and addAll, then followed by notifyDataSetChanged, and never replaced.
     */
    private List<MaterialBargainClearActionBean.BodyBean.ListBean> mDatas;//数据集合
    private int contractId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TransportBargainClearPresenter();
        return presenter;
    }

    @Override
    public void click(View view) {
        // Shared handler for the search toggle, the add icon (wired only by dataFuction) and the
        // back icon.
        switch (view.getId()) {
            //显示搜索框
            case R.id.ib_test_notifyItemchanged:
                // Swaps the toggle button for the search field and opens the keyboard on it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            //添加点击
            case R.id.iv_icon_set:
                UploadBalanceFragment uploadBalanceFragment = new UploadBalanceFragment();
                Bundle bundle = new Bundle();
                // Passes the contract id and, under "type", a string naming this fragment.
                bundle.putInt("id", contractId);
                bundle.putString("type", "TransportBargainClearFragment");
                uploadBalanceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadBalanceFragment, "UploadBalanceFragment");
                // The upload fragment is added under its tag while this one is only hidden, so its
                // list and offsets survive until it is shown again.
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            //返回
            case R.id.iv_back:
                //清空搜索框数据,隐藏输入法
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);//返回
        // Removes any click listener from the field; searching is driven only by the text watcher
        // added next.
        search.setOnClickListener(null);//搜索
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        //刷新加载
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down restarts at offset 0 and empties the list first, so the first page
                // replaces the rows instead of being appended.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current limitStart, so the returned page is appended after
                // the rows already shown.
                presenter.getDetails();
            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同结算");
        search.setHint("请输入结算项名称");
        // Without arguments contractId stays at its default of 0.
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        //创建对象赋值
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainClearAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // First fetch; its reply arrives through setDetailsData.
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        // Routes the system back key through MainActivity to the same moveBack used by the back
        // icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again it reloads the list and registers its back
        // handler with MainActivity again.
        if (!hidden) {
            updateFragment();
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public String getSearchName() {
        // Current search text, passed through CheckNullUtil, returned as the name filter the
        // contract asks for.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
        // Reads the same "id" argument as contractId, but straight from the bundle on each call.
        return String.valueOf(getArguments().getInt("id"));

    }

    @Override
    public void showLoading() {
        // Uses the base class dialog; hideLoading cancels that same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * With search text present, clearing it fires onTextChanged, which resets and fetches;
     * otherwise it fetches directly, so either branch leads to one request.
     */
    private void updateFragment() {
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            presenter.getDetails();
        }
    }

    @Override
    public String getLimitStart() {
        // Offset sent as text, e.g. "20" once two pages of 10 have loaded.
        return String.valueOf(limitStart);
    }

    /*
     *返回上一页
     * */
    private void moveBack() {
        // Re-shows the fragment tagged "TransportBargainDetailsFragment" and deletes this one, so
        // the next visit builds this screen anew.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void setDetailsData(MaterialBargainClearActionBean list) {
        //判断总数据量是否>起始量
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            //如果总数量0，不添加,并清空集合中的元素,通知recyclerview改变数据
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Advances the window by one page: after a reply to a 0/10 request, the next request
            // uses 10 and limitEnd becomes 20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            //设置查看详情监听
            adapter.setOnItemClickListener(new MaterialBargainClearAdapter.MaterialBargainClearVH.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    MaterialBargainClearActionBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(position);
                    TransportBargainClearDetailsFragment contractPriceFragment = new TransportBargainClearDetailsFragment();
                    Bundle bundle = new Bundle();
                    // Opens the settlement details for the tapped row's id and hides this fragment
                    // by its own tag.
                    bundle.putInt("id", projectFileModelsBean.getId());
                    contractPriceFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(contractPriceFragment, "TransportBargainClearDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("TransportBargainClearFragment"));
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }

    @Override
    public void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> list) {
        // Scans the permitted functions; only an entry named "添加" shows the add icon and wires its
        // click, otherwise iv_icon_set gets no listener and the matching case in click is never
        // reached.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setOnClickListener(this);
                ivIconSet.setEnabled(true);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Shows the failure message through the base class.
        super.toastException(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //模糊搜索
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
