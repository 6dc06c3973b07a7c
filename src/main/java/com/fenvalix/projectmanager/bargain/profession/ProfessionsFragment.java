/*
 * Shows a paged, searchable list of professional subcontract items for one contract, and opens the
 * add and detail screens from it. ProfessionsPresenter loads each page, reading the contract id,
 * offset and search text back through the ProfessionsContract.View getters, and answers with
 * setList or onFailed. The offset pair limitStart/limitEnd and the list listBeen are shared by
 * every load path. Typing in the search field, pull-to-refresh and a BackToHomeEvent asking for a
 * refresh all reset to the first page and clear the list before loading, while load-more keeps the
 * offset. listBeen and adapter are created in init, and the listeners and event handler rely on
 * them.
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
import com.fenvalix.projectmanager.adapter.ProfessionsAdapter;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionsPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ProfessionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfessionsFragment extends BaseFragment implements ProfessionsContract.View {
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


    private String url;
    /**
     * Offset of the next page to request. 0 means the first page, and setList moves it forward
     * after each page.
     */
    private int limitStart;
    /**
     * Kept one page past limitStart; setList copies it into limitStart to move to the next page.
     */
    private int limitEnd;
    private int pageSize = 10;
    /**
     * Taken from the "id" argument; it stays 0 when the fragment has no arguments.
     */
    private int contractId;
    private String projectId;


    /**
     * Search text handed to the presenter; it is empty until the user types.
     */
    private String searchName = "";
    private String pricingCodeState;
    private ProfessionsPresenter presenter;
    private List<ProfessionListBean.BodyBean.RowsBean> listBeen;
    private ProfessionsAdapter adapter;
    private String fileName;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionsPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new search starts over at offset 0 with an empty list, so old results are not
                // mixed with the filtered ones.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                searchName = s.toString();
                listBeen.clear();
                adapter.notifyDataSetChanged();
                presenter.getProfessions();

            }
        });
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                listBeen.clear();
                adapter.notifyDataSetChanged();
                presenter.getProfessions();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getProfessions();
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
            case R.id.ib_test_notifyItemchanged:
                // Swaps the button for the search field and asks KeyBoardUtils to open input on
                // it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.iv_icon_set:
                ProfessionsDetailsAddFragment professionsDetailsAddFragment = new ProfessionsDetailsAddFragment();
                Bundle bundle = new Bundle();
                // The contract id read from the "id" argument is passed on under the "contractId"
                // key.
                bundle.putString("projectId", projectId);
                bundle.putInt("contractId", contractId);
                bundle.putString("pricingCodeState", pricingCodeState);
                professionsDetailsAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(professionsDetailsAddFragment);
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }
    /**
     * Reloads from the first page only when the event asks for a refresh; other BackToHomeEvents
     * are ignored.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        if (event.isNeedRefresh()){
            listBeen.clear();
            limitStart = 0;
            limitEnd = limitStart + pageSize;
            adapter.notifyDataSetChanged();
            presenter.getProfessions();
        }
    }
    @Override
    protected void init() {
        // The add icon starts disabled, and setList enables it only when the loaded function list
        // includes the add entry.
        ivIconSet.setEnabled(false);
        search.setHint("请输入工程名称");
        // Registered here and unregistered in onDestroy, so the event handler stays live from init
        // until the fragment is destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("专业分包明细");
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
            projectId = getArguments().getString("projectId");
            pricingCodeState = getArguments().getString("pricingCodeState");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        listBeen = new ArrayList<>();
        adapter = new ProfessionsAdapter(listBeen, getContext(), pricingCodeState);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new ProfessionsAdapter.ProfessionBargainVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ProfessionListDetailFragment fragment = new ProfessionListDetailFragment();
                Bundle bundle = new Bundle();
                // postion indexes listBeen. The item's id, bill name and item code go to the
                // detail screen together with the project id and pricing state.
                bundle.putInt("id", listBeen.get(postion).getId());
                bundle.putString("projectId", projectId);
                bundle.putString("itemBillName", listBeen.get(postion).getBillName());
                bundle.putString("itemBillCode", listBeen.get(postion).getItemCode());
                bundle.putString("pricingCodeState", pricingCodeState);
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "ProfessionListDetailFragment");
                FragmentFactory.hideFragment(ProfessionsFragment.this);
                EditTextChangeUtils.edit(search, getActivity());

            }
        });


        presenter.getProfessions();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, which shows the previous fragment and
        // removes this one.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void showSuccessMsg() {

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
    public int getContractId() {
        return contractId;
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public String searchName() {
        return searchName;
    }


    @Override
    public void setList(ProfessionListBean list) {

        // Any function entry named exactly as the add label turns the add icon on; nothing here
        // turns it off again.
        for (int i = 0; i < list.getFunction().size(); i++) {
            if ("添加".equals(list.getFunction().get(i).getFunctionName())) {
                ivIconSet.setImageResource(R.mipmap.pcm_add);
                ivIconSet.setEnabled(true);
            }
        }
        // Reports the end only on load-more: after a refresh or a new search limitStart is 0, so
        // that case falls to the else branch. Example with total 25: pages load at offsets 0, 10
        // and 20, leaving limitStart at 30, and the next load-more hits 25 <= 30 and stops.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();

        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                listBeen.addAll(list.getBody().getRows());
                adapter.notifyDataSetChanged();
            } else {
                // An empty result clears whatever was shown and tells the user nothing was found.
                listBeen.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Moves the offset one page whether or not rows arrived. With total 0 from offset 0 it
            // becomes 10, so a following load-more ends at the check above.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // Both indicators are stopped because this branch serves refresh and load-more alike.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }

    /**
     * Stops both indicators on failure so neither spinner keeps running; the offset and list are
     * left unchanged.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    // Fragment返回处理
    private void moveBack() {
        // 前面的Fragment显示出来
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainDetailsFragment"));
        // 当前Fragment移除
        FragmentFactory.delFragment(this);

    }

    /**
     * Each time the fragment becomes visible again, such as after returning from the add or detail
     * screen it hid itself for, the back handler is pointed at this fragment again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
