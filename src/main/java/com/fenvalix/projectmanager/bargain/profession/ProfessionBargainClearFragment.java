/*
 * Shows a searchable, paged list of entries for one contract id, loaded through
 * ProfessionBargainClearPresenter and shown by a MaterialBargainClearAdapter. init builds the list
 * and sends the first request. Pull-to-refresh, load-more, every edit of the search box and
 * reshowing the fragment all call presenter.getDetails, and setDetailsData appends each response
 * to mDatas, which the adapter shares. The offset limitStart and its companion limitEnd go back to
 * 0 and 10 before every fresh query and move forward one page after each response. dataFuction can
 * turn on the add icon, and clicking an item opens a details fragment while this one is hidden.
 */
package com.fenvalix.projectmanager.bargain.profession;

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
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionBargainClearPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionBargainClearContract;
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
 * Serves as its own TextWatcher, so any change to the search text restarts the query from the
 * first page.
 */
public class ProfessionBargainClearFragment extends BaseFragment implements ProfessionBargainClearContract.View, TextWatcher {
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
    /**
     * Rows shown by the list. The adapter gets this same list object, so it is only changed in
     * place (clear, addAll) and never replaced.
     */
    private List<MaterialBargainClearActionBean.BodyBean.ListBean> mDatas;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Kept with its concrete type so getDetails can be called directly. It is assigned in
     * createPresenter before init runs.
     */
    ProfessionBargainClearPresenter presenter;

    /**
     * Rows per page. Each reset and each response sets limitEnd to limitStart plus this value.
     */
    private int pageSize = 10;
    /**
     * Offset of the next request, sent as a string by getLimitStart. When it is 0, the next
     * response counts as a first page and can never end paging.
     */
    private int limitStart;

    private MaterialBargainClearAdapter adapter;
    private int limitEnd;

    /**
     * Read from the "id" argument, and 0 when there are no arguments. It is only passed on to
     * UploadBalanceFragment.
     */
    private int contractId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionBargainClearPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        // The fragment itself is the click listener for the back icon and the search button, so
        // those clicks arrive in click(View).
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        // Pull-to-refresh starts over: the offset goes back to 0 and the rows are cleared and
        // redrawn before the request, so old rows do not stay on screen. Load-more keeps the
        // current offset, which setDetailsData has already moved to the next page.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载
               presenter.getDetails();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            // Shows the search field in place of its button and asks KeyBoardUtils to show input
            // for it.
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            // This case only happens after dataFuction has set the listener. It opens
            // UploadBalanceFragment with the contract id and this class's name under "type", then
            // hides this fragment.
            case R.id.iv_icon_set:
                UploadBalanceFragment uploadBalanceFragment = new UploadBalanceFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", contractId);
                bundle2.putString("type", "ProfessionBargainClearFragment");
                uploadBalanceFragment.setArguments(bundle2);
                FragmentFactory.addFragmentByTag(uploadBalanceFragment, "UploadBalanceFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同结算");
        search.setHint("请输入结算项名称");
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainClearAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.getDetails();
    }

    /**
     * Starts a fresh first-page query. With an empty search box it sends the request itself.
     * Otherwise clearing the text fires onTextChanged, which resets and sends the request, so only
     * one request is made either way.
     */
    public void updateFragment() {
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        if (search.getText().length() == 0) {
            presenter.getDetails();
        } else {
            search.getText().clear();
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to moveBack, the same path the back icon takes.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it reloads from the first page and claims the
        // activity's back handler again.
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
        // The raw search text, passed through CheckNullUtil.checkStringNull before it is used as
        // the search name.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
        // Reads the same "id" argument as contractId, converted to a string.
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
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public String getLimitStart() {
        // The current offset as a decimal string, for example "0" for the first page and "10" for
        // the second.
        return String.valueOf(limitStart);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows the fragment tagged "ProfessionBargainDetailsFragment" before removing this one.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setDetailsData(MaterialBargainClearActionBean list) {
        // Detects the end of the data: a load-more whose offset has reached the total. With total
        // 15, the first response moves limitStart to 10. The next load-more (15 > 10) moves it to
        // 20, and the one after that finds 15 <= 20, shows the toast and only stops the load-more
        // spinner.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means the query matched nothing, so the list is emptied and a toast is
            // shown.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Moves the window forward one page: limitStart takes the old limitEnd, so 0..10
            // becomes 10..20. Both spinners are stopped because the response may answer either a
            // refresh or a load-more.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again after every page. It reads mDatas at the clicked position,
            // passes that row's id to a new details fragment, and hides this fragment by its tag.
            adapter.setOnItemClickListener(new MaterialBargainClearAdapter.MaterialBargainClearVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialBargainClearActionBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    ProfessionBargainClearDetailsFragment fragment = new ProfessionBargainClearDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", projectFileModelsBean.getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "ProfessionBargainClearDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("ProfessionBargainClearFragment"));
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }

    @Override
    public void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setOnClickListener(this);
                ivIconSet.setEnabled(true);
            }
        }
    }
}
