/*
 * Lists the fleets of the current project in pages whose offset advances by ten, filtered by the
 * search text, and opens the detail or add screen from the list. MontorcadeMsgPresenter is queried
 * with the values from getSearchName, getprojectId and getStartLimit. It answers through
 * dataArrived, which appends the page to mDatas and advances limitStart. Pull-to-refresh, each
 * edit of the search text and a BackToHomeEvent all reset the offset to 0, clear the list and
 * request again, while load-more requests the current offset. The EventBus registration in init is
 * paired with unregistration in onDestroy.
 */
package com.fenvalix.projectmanager.motorcademessage.fragment;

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
import com.fenvalix.projectmanager.adapter.MontorcadeAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.motorcademessage.presenter.MontorcadeMsgPresenter;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeMsgContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车队信息，主页上的车队信息
 */

public class MontorcadeMsgFragment extends BaseFragment implements MontorcadeMsgContract.View, TextWatcher {
    /**
     * Fields are filled by MontorcadeMsgFragment_ViewBinding from the layout and set back to null
     * by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The title id comes from io.rong.imkit.R, not the app's R used for the other fields.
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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    private MontorcadeAdapter adapter;
    /**
     * Backing list shared with the adapter, so every clear or addAll here is followed by
     * notifyDataSetChanged.
     */
    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    private int mProjectId;
    /**
     * Offset of the next page, sent as text by getStartLimit; after two nonempty pages it is 20.
     */
    private int limitStart;
    private MontorcadeMsgPresenter presenter;

    @Override
    protected void init() {
        // Registered before the first request so the reload event posted by
        // MontorcadeDetailsFragment after a deletion reaches onEventMainThread.
        EventBus.getDefault().register(this);
        tvTitle.setText("车队信息");
        search.setHint("请输入车队名称");
        // Project id stored under "id", 0 when absent.
        mProjectId = SPTool.getInt("id", 0);
        // Stays disabled until dataFuction finds the add function.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter is given mDatas itself, so the list must be created before this line and
        // later changes to it show up after a notify.
        adapter = new MontorcadeAdapter(mDatas, getContext(),rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        presenter.getMontorcadeMessage();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_stock_ground;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-to-refresh starts over: offset 0 and an empty list before the first page is
            // requested again.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMontorcadeMessage();
            }

            // Load-more keeps limitStart, so the reply is appended after the rows already shown.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getMontorcadeMessage();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MontorcadeMsgPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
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

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // The search button and the search field both hide the button, show the field and open
            // the keyboard.
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.search:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            // Opens the add screen and hides this list so it can be shown again when that screen
            // returns.
            case R.id.iv_icon_set:
                FragmentFactory.addFragmentByTag(new MontorcadeAddFragment(), "MontorcadeAddFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());

                break;
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
        }
    }

    /**
     * Returns to the CarMessageFragment screen and removes this list, so the next visit builds it
     * anew with offset 0.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarMessageFragment"));
        FragmentFactory.delFragment(this);
    }

    /**
     * Installs this screen's back handler again whenever a child screen such as details or add
     * hands the screen back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by MontorcadeDetailsFragment after a successful delete, just before it shows this
     * fragment; the list reloads from offset 0 with the current search text.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMontorcadeMessage();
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

    /**
     * Handles one page. A load-more beyond the total only stops the load-more indicator. A total
     * of 0 shows the empty view. Otherwise the page is appended, limitStart grows by 10 and both
     * refresh indicators are finished. The item click listener is set again on every arrival.
     */
    @Override
    public void dataArrived(CarTeamListBean carTeamList) {
        //判断没数据多余的时候给的提示
        if (carTeamList.getBody().getTotal() <= limitStart & limitStart > 0) {
            // A load-more past the end: with total 15, pages at offsets 0 and 10 bring 10 and 5
            // rows and leave limitStart at 20, so the next load-more lands here and leaves the
            // list unchanged.
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }

        // A total of 0 leaves limitStart unchanged; the list was already cleared by whichever call
        // reset the offset.
        if (carTeamList.getBody().getTotal() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(), "查询无数据");
        } else {
            llNoData.setVisibility(View.GONE);
            // The offset advances by a fixed 10 however many rows the page held.
            limitStart += 10;
            mDatas.addAll(carTeamList.getBody().getFleetInfos());
            adapter.notifyDataSetChanged();
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The click reads mDatas at click time, so the position refers to the rows currently
        // shown; the chosen fleet's id goes to the details screen under "id".
        adapter.setOnItemClickListener(new MontorcadeAdapter.MontorcadeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                MontorcadeDetailsFragment montorcadeDetailsFragment = new MontorcadeDetailsFragment();
                bundle.putInt("id", mDatas.get(postion).getFleetId());
                montorcadeDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(montorcadeDetailsFragment, "MontorcadeDetailsFragment");
                FragmentFactory.hideFragment(MontorcadeMsgFragment.this);
                EditTextChangeUtils.edit(search, getActivity());
            }
        });
    }

    @Override
    public void dataFuction(List<CarTeamListBean.FunctionBean> functions) {
        // Only an exact "添加" entry enables the add icon; without it the icon stays disabled as set
        // in init.
        for (int i = 0; i < functions.size(); i++) {
            if (functions.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setEnabled(true);
            }
        }
    }
    @Override
    public String getSearchName() {
        // Current search text, passed through CheckNullUtil before it is handed over.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public int getprojectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        return "" + limitStart;
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke, including clearing the field, restarts the query from offset 0 with the
        // new text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMontorcadeMessage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
