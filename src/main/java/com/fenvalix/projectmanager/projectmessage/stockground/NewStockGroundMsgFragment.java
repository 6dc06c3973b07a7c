/*
 * Shows a paged, searchable list of stock-ground records for the project id saved under "id". Add,
 * edit and delete are gated by permissions requested at start. The fragment is the view for
 * NewStockGroundMsgPresenter: it asks the presenter to load or delete, exposes the offset, search
 * text, project id, status values and row id through its contract getters, and takes results in
 * dataArrived, deleteRes and dataFuctionFlag. mDatas is shared with the adapter and limitStart is
 * the paging offset. Pull-to-refresh, search edits and update events from EventBus reset both
 * together.
 */
package com.fenvalix.projectmanager.projectmessage.stockground;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.adapter.NewStockGroundAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewStockGroundMsgPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewStockGroundMsgContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerStockGroundView;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewStockGroundMsgFragment extends BaseFragment implements NewStockGroundMsgContract.View, TextWatcher {

    /**
     * Kept typed so listeners and callbacks can call presenter-specific methods. The base class
     * receives this same instance from createPresenter.
     */
    private NewStockGroundMsgPresenter presenter;

    private int mProjectId;
    /**
     * Same list instance the adapter renders, so rows are changed here and then announced with
     * notifyDataSetChanged. Assigning a new list would detach it from the adapter.
     */
    private List<StockGroundListBean.BodyBean.DumpInfoListBean> mDatas;
    private NewStockGroundAdapter adapter;
    /**
     * Offset sent as the start of the next page. It grows by 10 per non-empty page, drops by one
     * per successful delete, and returns to 0 whenever the list reloads from the top.
     */
    private int limitStart;

    Unbinder unbinder;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.rv)
    ItemRemoveRecyclerStockGroundView rv;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;

    private Dialog sureDelteDialog;
    /**
     * Row awaiting delete confirmation. The id reaches the presenter through getItemId, and the
     * position is removed in deleteRes.
     */
    private int clickedPosition;
    private int itemId;

    /**
     * All three flags start false and are only ever set true, by dataFuctionFlag.
     */
    private boolean canDelete = false;//是否具有删除权限
    private boolean canAdd = false;//是否具有新增权限
    private boolean canEdit = false;//是否具有编辑权限

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewStockGroundMsgPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts from the first page: offset and rows are cleared before
                // the request, so the response is appended to an empty list.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getStockGroundMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset and rows, so the next page is appended after
                // them.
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
        return R.layout.fragment_new_stock_ground;
    }

    @Override
    protected void init() {
        //注册EventBus，用于接收刷新数据的事件
        EventBus.getDefault().register(this);
        tvTitle.setText("料场信息");
        // Project id saved under "id", or 0 if none; it is sent with each list request through
        // getProjectId.
        mProjectId = SPTool.getInt("id", 0);
        // The add button stays disabled until dataFuctionFlag finds the add permission.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewStockGroundAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // First page request, with the offset at 0 from above.
        presenter.getStockGroundMessage();

        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewStockGroundDetailsFragment monthMachineDetailsFragment = new NewStockGroundDetailsFragment();
                Bundle bundle = new Bundle();
                // Passes the clicked row's id as the "id" argument of the detail fragment.
                bundle.putInt("id", mDatas.get(position).getId());
                monthMachineDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragment(monthMachineDetailsFragment, NewStockGroundMsgFragment.this);
                KeyBoardUtils.closeKeybord(search, getActivity());
                // When the search held text, clearing it fires onTextChanged and reloads the
                // unfiltered list.
                search.getText().clear();
            }

            @Override
            public void onDeleteClick(int position) {
                if (canDelete) {
                    clickedPosition = position;
                    // Stored because the confirm dialog calls presenter.delete without arguments;
                    // the presenter reads the id back through getItemId.
                    itemId = mDatas.get(position).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int position) {
                if (canEdit) {
                    NewAddStockGroundFragment fragment = new NewAddStockGroundFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(position).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewStockGroundMsgFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });

        // Built once and reused for every delete. Its click listener dismisses it before asking
        // the presenter to delete.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Requests the permission list. The answer arrives in dataFuctionFlag.
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack. onHiddenChanged calls this again when
        // the fragment is shown, to re-install the handler.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click, before the branch.
        KeyBoardUtils.closeKeybord(search, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Clearing a non-empty search reloads the full list, so it is unfiltered when the
                // user returns from the add screen.
                search.getText().clear();
                // Only reachable once ivIconSet has been enabled by the add permission.
                FragmentFactory.addFragment(new NewAddStockGroundFragment(), this);
                break;
        }
    }

    private void moveBack() {
        // Both the back icon and the activity's back handler end here.
        FragmentFactory.showSpecialFragment(this,new NewProjectMsgDetailsFragment());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this);
    }//注销EventBus

    /**
     * 收到本页面的更新事件后重新加载列表
     *
     * @param event 传递过来的对象
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events typed for this screen reload it. If the search held text, clearing it
        // fires onTextChanged, which sends the only request.
        if ("NewStockGroundMsgFragment".equals(event.getType())) {
            // Rows and offset are cleared first, so whichever path sends the request starts from
            // the first page.
            limitStart = 0;
            mDatas.clear();
            if (search.getText().length() > 0) {
                search.getText().clear();
            } else {
                presenter.getStockGroundMessage();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定layout
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Kept for onDestroyView; the binding's unbind throws if it is called twice.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑layout
        unbinder.unbind();
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Ends both spinners, since the failure may come from either a refresh or a load-more
        // request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Reads only the first data entry. If the lookup throws, the exception is swallowed
            // and every flag keeps its current value.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Names are matched exactly against the add, edit and delete labels. An add match
                // also sets the add icon and enables the button.
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }

                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }

                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dataArrived(StockGroundListBean list) {
        //已加载全部数据时不再追加
        if (limitStart >= list.getBody().getTotal() & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        // A zero total means nothing matched, so the rows are emptied and the no-data view is
        // shown. Otherwise the page is appended and the offset advances by 10.
        if (list.getBody().getTotal() != 0) {
            limitStart += 10;
            llNoData.setVisibility(View.GONE);
            mDatas.addAll(list.getBody().getDumpInfoList());
            adapter.notifyDataSetChanged();
        } else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void deleteRes(BackData bean) {
        // A status code of "1" counts as success; any other value leaves the list unchanged.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            // Keeps the offset in step with the shortened list: with 10 rows loaded and one
            // deleted, the next load-more asks from offset 9.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // Offset as a decimal string, for example "20" after two full pages.
        return "" + limitStart;
    }

    @Override
    public String getProjectState() {
        // Saved project status as a string, or "-1" when none was stored; getEnableStatus follows
        // the same pattern.
        return "" + SPTool.getInt("projectStatus", -1);
    }

    @Override
    public String getEnableStatus() {
        return "" + SPTool.getInt("enableStatus", -1);
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change restarts from offset 0 with the current text, so every edit sends its
        // own request.
        limitStart = 0;
        mDatas.clear();
        presenter.getStockGroundMessage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
