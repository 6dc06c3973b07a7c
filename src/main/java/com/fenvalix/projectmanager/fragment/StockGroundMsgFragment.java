/*
 * Lists the stock grounds of the stored project in pages of 10, with text search, pull-to-refresh
 * and load-more. limitStart is the shared paging offset. Refresh, every text change and
 * BackToHomeEvent reset it to 0 and clear mDatas; dataArrived moves it forward by 10 for each
 * non-empty page. The presenter can read the offset, search text, project id and status values
 * through the getters. Tapping a row opens the details page and hides this one. The add button
 * works only when dataFuction reports "添加". The fragment registers with EventBus in init and
 * unregisters in onDestroy.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.StockGroundAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.StockGroundMsgPresenter;
import com.fenvalix.projectmanager.presenter.contract.StockGroundMsgContract;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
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

public class StockGroundMsgFragment extends BaseFragment implements StockGroundMsgContract.View, TextWatcher {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    private StockGroundMsgPresenter presenter;
    /**
     * Project id read from SPTool key "id", or 0 when it is absent.
     */
    private int mProjectId;
    /**
     * The same list object is handed to the adapter. Clearing it or adding to it, followed by
     * notifyDataSetChanged, is what updates the rows.
     */
    private List<StockGroundListBean.BodyBean.DumpInfoListBean> mDatas;
    private StockGroundAdapter adapter;
    /**
     * Offset of the next page to request. It is also used to detect the end of the data.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new StockGroundMsgPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);

        // Pull-down starts again from offset 0 with an empty list. Load-more keeps the current
        // offset, so the request fetches the next page.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //设置加载状态
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                //访问网络
                presenter.getStockGroundMessage();
            }

            //上拉加载
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getStockGroundMessage();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_stock_ground;
    }

    @Override
    protected void init() {
        // Needed to receive BackToHomeEvent from the details page. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("料场信息");
        mProjectId = SPTool.getInt("id", 0);
        ivIconSet.setEnabled(false);
        //设置加载更多
        refresh.setLoadMore(true);
        // The list and adapter are created before the first fetch because dataArrived writes into
        // mDatas.
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new StockGroundAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // First page request, with offset 0 and the current search text.
        presenter.getStockGroundMessage();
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
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:
                FragmentFactory.addFragmentByTag(new StockGroundAddFragment(), "StockGroundAddFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            // The search button and a tap on the search field share one path: hide the button,
            // show the field and open the keyboard.
            case R.id.ib_test_notifyItemchanged:
            case R.id.search:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            //设置回退逻辑
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the details page after a delete. Clearing a non-empty search fires
     * onTextChanged, which resets and fetches, so no second request is made here.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            presenter.getStockGroundMessage();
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
    public void dataArrived(StockGroundListBean list) {
        // This checks for the end of the data. With a total of 25, the pages at offsets 0, 10 and
        // 20 are added and the offset reaches 30. The next load-more sees 25 <= 30 with an offset
        // above 0, shows "no more data" and returns. On that path only the load-more spinner is
        // stopped.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }

        // A total of 0 shows the empty view. The offset is not moved forward, so the next request
        // starts at 0 again.
        if (list.getBody().getTotal() == 0) {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(), "查询无数据");
        } else {
            // The offset moves by 10 whatever the number of rows returned, so pages are assumed to
            // be 10 rows long.
            limitStart += 10;
            llNoData.setVisibility(View.GONE);
            mDatas.addAll(list.getBody().getDumpInfoList());
            adapter.notifyDataSetChanged();
        }

        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The click listener is set again after every page. Each time it points into the current
        // mDatas by position.
        adapter.setOnItemClickListener(new StockGroundAdapter.StockGroundVH.MyItemClickListener() {
            //详细
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                StockGroundDetailsFragment fragment = new StockGroundDetailsFragment();
                // Only "id" is passed, so the details page reads tag as 0 and comes back to this
                // list.
                bundle.putInt("id", mDatas.get(postion).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "StockGroundDetailsFragment");
                FragmentFactory.hideFragment(StockGroundMsgFragment.this);
                EditTextChangeUtils.edit(search, getActivity());
            }
        });
    }

    @Override
    public void dataFuction(List<StockGroundListBean.FunctionBean> body) {
        // This only ever enables the add button. If "添加" is absent, the button keeps the disabled
        // state set in init.
        for (int i = 0; i < body.size(); i++) {
            if (body.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setEnabled(true);
            }
        }
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public int getprojectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // Offset sent as text, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public String getProjectState() {
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        return SPTool.getInt("enableStatus", -1) + "";
    }

    @Override
    public void onFailed(String msg) {
        // Both spinners are stopped here so a failed refresh or load-more does not leave the
        // layout stuck loading.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change to the text, including the clear done by the event handler, resets paging
        // and sends a new request. Typing three characters therefore sends three requests.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getStockGroundMessage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view from the base class. The binding object that bind
        // returns is not kept.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
