/*
 * Shows a paged, searchable list of settlement items for one contract, with pull-to-refresh and
 * load-more. The presenter does the fetching and reads its query back through getSearchName,
 * getItemId and getLimitStart. Results come back in setDetailsData, which appends to mDatas (the
 * list the adapter shows) and advances the offset. A search text change, a pull-down refresh and
 * becoming visible again each reset the offset to 0 and clear the list before fetching. Tapping an
 * item, the add icon or back swaps fragments through FragmentFactory, hiding or removing this one.
 */
package com.fenvalix.projectmanager.bargain.material;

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
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainClearPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainClearContract;
import com.fenvalix.projectmanager.bargain.qualitybargain.UploadBalanceFragment;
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
 * 合同结算
 */
public class MaterialBargainClearFragment extends BaseFragment implements MaterialBargainClearContract.View, TextWatcher {
    /**
     * The same instance that createPresenter returns; every fetch in this class goes through its
     * getDetails.
     */
    MaterialBargainClearPresenter presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private MaterialBargainClearAdapter adapter;
    private List<MaterialBargainClearActionBean.BodyBean.ListBean> mDatas;
    /**
     * Rows per page, used to derive limitEnd from limitStart.
     */
    private int pageSize = 10;
    /**
     * Offset of the next page to request, handed to the presenter as a string by getLimitStart; 0
     * means the first page.
     */
    private int limitStart;
    /**
     * Offset that limitStart moves to once the next response is handled.
     */
    private int limitEnd;
    /**
     * Contract id from the "id" argument, passed on to the upload screen; stays 0 when there are
     * no arguments.
     */
    private int contractId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaterialBargainClearPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        //刷新
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down restarts at offset 0 and empties the list first, so the first page
                // replaces the rows already shown instead of being appended to them.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, which setDetailsData already advanced after
                // the previous page.
                presenter.getDetails();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ib_test_notifyItemchanged:
                // The search button swaps itself for the search field and opens the keyboard on
                // it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:
//        点击新增
                UploadBalanceFragment uploadBalanceFragment = new UploadBalanceFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractId);
                bundle.putString("type","MaterialBargainClearFragment");
                uploadBalanceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadBalanceFragment, "UploadBalanceFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同结算");
        search.setHint("请输入结算项名称");
        if (getArguments() != null) contractId = getArguments().getInt("id");
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainClearAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // First load, from offset 0.
        presenter.getDetails();
    }

    /******更新Fragment******/
    private void updateFragment() {
        // Resets paging and drops old rows. If the search field holds text, clearing it fires
        // onTextChanged, which does the fetch; otherwise the fetch happens here, so one request is
        // made either way.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        if (search.getText().length() > 0) search.getText().clear();
        else presenter.getDetails();
    }

    /****回退*****/
    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack; re-registered each time this fragment is
        // shown again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only on becoming visible: reload from the first page and take back the back-press
        // handler.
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
        // Current search text, used by the presenter as the name filter.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
        // Reads the "id" argument on every call instead of using contractId.
        return String.valueOf(getArguments().getInt("id"));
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
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    /*****
     * 跳转到指定Fragmnet内
     *********/
    private void moveBack() {
        // Back returns to the fragment tagged MaterialBargainDetailsFragment and removes this one,
        // unlike the forward moves, which only hide it.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void setDetailsData(MaterialBargainClearActionBean list) {
        // Load-more past the end: with total 25 and offset 30, the toast shows and the list stays
        // as it is. An offset of 0 never takes this branch, so a first page always reaches the
        // else.
        if ((list.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 clears the list and reports that the query found nothing.
            if (!(list.getBody().getTotal() == 0)) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // In both cases above the offset then becomes limitEnd. Starting from 0/10, a page
            // leaves limitStart 10 and limitEnd 20, then 20/30, and so on.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // Both indicators are stopped because this one callback serves both refresh and
            // load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is installed again for each page. It reads mDatas at click time, so the
            // position maps to the row as it is listed now.
            adapter.setOnItemClickListener(new MaterialBargainClearAdapter.MaterialBargainClearVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialBargainClearActionBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
//        点击结算每一项  跳转到明细界面
                    MaterialBargainClearDetailsFragment fragment = new MaterialBargainClearDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", projectFileModelsBean.getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "MaterialBargainClearDetailsFragment");
                    // Hides this fragment by its tag instead of removing it, so the list is kept
                    // for the return.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MaterialBargainClearFragment"));
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }

    @Override
    public void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> list) {
        // The add icon gets its image, click listener and enabled state only if the function list
        // has an entry named "添加"; without one, this method leaves ivIconSet untouched.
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
        // Stops both indicators so that a failed refresh or load-more does not leave a spinner
        // running.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /*******EditText监听Start********/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit of the search text restarts from offset 0 with an empty list and fetches
        // again, so every keystroke sends a new request.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /*******EditText监听End********/
}
