/*
 * Shows a paged, searchable list of material records and leads on to detail, add and supplier
 * screens. init sets up the list and asks MaterialMsgPresenter for the first page. The presenter
 * reads the query, type and offset back through getSearchName, getType and getStartLimit, and
 * answers through materialArrived or onFailed. mDatas and limitStart hold the paging state:
 * pull-to-refresh, each search keystroke and BackToHomeEvent clear them and refetch, while
 * load-more keeps them and appends. dataFuction enables the edit icon and builds the popup whose
 * callbacks open the add fragment or the supplier activity.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.SupplierActivity;
import com.fenvalix.projectmanager.adapter.MaterialMessageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MaterialMsgPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialMsgContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MaterialPopWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialMsgFragment extends BaseFragment implements MaterialMsgContract.View, TextWatcher, UpdateOrDeleteListener {
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MaterialMessageAdapter adapter;
    /**
     * Starts at 0 and grows by 20 after each page that has data; it is the offset passed to the
     * presenter.
     */
    private int limitStart;//每次刷新开始的角标
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private MaterialMsgPresenter materialMsgPresenter;
    private String mType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    private MaterialPopWindow materialPopWindow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field because the fragment calls getMaterial and setLoading on it
        // directly.
        materialMsgPresenter = new MaterialMsgPresenter();
        return materialMsgPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        // Refresh starts over with offset 0 and an emptied list, while load-more keeps limitStart
        // and mDatas so the next page is appended.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                materialMsgPresenter.setLoading(false);
                limitStart = 0;
                // Emptying and notifying before the fetch stops the list from showing old rows
                // while the first page loads.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                materialMsgPresenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                materialMsgPresenter.setLoading(false);
                materialMsgPresenter.getMaterial();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_general_use;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("材料信息");
        search.setHint("请输入材料名称/供应商");
        // Needs an arguments bundle; the type is handed to the presenter through getType and put
        // into each detail fragment's bundle.
        mType = getArguments().getString("type");
        // The icon stays disabled until dataFuction finds the add function, and dataFuction also
        // creates materialPopWindow, so an icon click never reaches a null popup.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // From here on mDatas is only changed in place, never reassigned.
        adapter = new MaterialMessageAdapter(mDatas, getContext(), rv, 0);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        materialMsgPresenter.getMaterial();
    }

    //重写父类的事件传递
    @Override
    protected void setCodeBack() {
        // A back press closes the popup first if it is showing; otherwise it leaves this screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (materialPopWindow != null && materialPopWindow.getpWindow().isShowing()) {
                    materialPopWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set: //编辑按钮
                materialPopWindow.show();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(getActivity(), SupplierActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    private void moveBack() {
        // Shows the fragment tagged WMMMsgFragment and removes this one instead of hiding it.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WMMMsgFragment"));
        FragmentFactory.delFragment(this);
    }

    //重写父类的事件传递
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Child screens are opened by hiding this fragment, so when it becomes visible again it
        // puts its own back handler back on MainActivity.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        // Clearing a non-empty search fires onTextChanged, which already fetches, so fetching here
        // only for an empty box avoids a second request.
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            materialMsgPresenter.getMaterial();
        }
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
    public void materialArrived(MaterialMachineOilData list) {
        // With a total of 45, the offset goes 0, 20, 40, then 60, and the next load-more sees 45
        // <= 60 with an offset above 0, so it only reports that there is no more data. The offset
        // > 0 test sends a first page with total 0 to the empty-result branch.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() == 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            } else { //更新数据
                // Steps by a fixed page size of 20, however many rows came back.
                limitStart += 20;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(list.getBody().getMaterialInfoList());
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again on every result except the no-more-data case. It reads the
            // record id from mDatas at the clicked position and hides this fragment behind the new
            // detail fragment.
            adapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    MaterialDetailsFragment materialDetailsFragment = new MaterialDetailsFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("type", mType);
                    materialDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialDetailsFragment, "MaterialDetailsFragment");
                    FragmentFactory.hideFragment(MaterialMsgFragment.this);
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }

    @Override
    public void dataFuction(List<MaterialMachineOilData.FunctionBean> list) {
        // Checks every function entry, and any entry named 添加 switches the icon to the more image
        // and enables it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
            }
        }
        // The popup is built whatever the list holds, with this fragment receiving onUpdateClick
        // and onDeleteClick.
        materialPopWindow = new MaterialPopWindow(getActivity());
        materialPopWindow.setListener(this);
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public String getStartLimit() {
        // Sent as a string; 0 asks for the first page.
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both indicators are stopped because a failure may answer either a refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every text change restarts paging at 0, so each typed character issues a new first-page
        // request.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        materialMsgPresenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onUpdateClick() {
        // Hides this fragment instead of removing it, so its list and offset remain when it is
        // shown again.
        FragmentFactory.addFragmentByTag(new MaterialAddFragment(), "MaterialAddFragment");
        FragmentFactory.hideFragment(this);
        EditTextChangeUtils.edit(search, getActivity());
    }

    @Override
    public void onDeleteClick() {
        Intent intent = new Intent(getActivity(), SupplierActivity.class);
        getActivity().startActivity(intent);
    }
}
