/*
 * Shows a paged, searchable list of the current project's team members. From it the user opens a
 * member's details, adds a member or deletes one. BanZuMemberPresenter builds each request from
 * this view's getters (page, search text, project id and states, item id). It answers through
 * dataArrived, deleteRes and dataFuctionFlag. mDatas is the one list shared with the adapter:
 * refresh, search and update events reset pageNum to 1 and clear it, while load-more appends to
 * it. Permissions from dataFuctionFlag decide whether the add button and deletion work. EventBus
 * registration in init is paired with unregistration in onDestroy.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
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
import com.fenvalix.projectmanager.adapter.BanZuMemberAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.BanZuMemberPresenter;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;
import com.fenvalix.projectmanager.projectmember.AddProjectMemberFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerBanZuMemberListView;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BanZuMemberFragment extends BaseFragment implements BanZuMemberContract.View, TextWatcher {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    ItemRemoveRecyclerBanZuMemberListView rv;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    private BanZuMemberPresenter banZuMemberPresenter;
    /**
     * One-based page index, sent to the presenter as text through getPageNum.
     */
    private int pageNum;
    /**
     * Backing list handed to the adapter; it is changed in place and then followed by
     * notifyDataSetChanged, so it must not be replaced.
     */
    private List<BanZuList.DataBeanX.PagerBean.DataBean> mDatas;
    private BanZuMemberAdapter adapter;
    private int mProjectId;
    /**
     * Id of the member awaiting deletion, read by the presenter through getItemId once the dialog
     * is confirmed.
     */
    private String itemId;
    /**
     * Index removed from mDatas when deleteRes reports success.
     */
    private int clickedPosition;
    private Dialog sureDelteDialog;
    /**
     * Set only by dataFuctionFlag; it gates the delete dialog and is passed on to the detail
     * screen.
     */
    private boolean canDelete = false;


    @Override
    protected BasePresenter createPresenter() {
        // Keeps the concrete type so presenter-specific calls such as getBanZuMumber are
        // reachable.
        banZuMemberPresenter = new BanZuMemberPresenter();
        return banZuMemberPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                banZuMemberPresenter.setLoading(false);
                // Pull-to-refresh restarts at page 1 and empties the list first, so the fresh page
                // replaces the old rows instead of being appended.
                pageNum = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                banZuMemberPresenter.getBanZuMumber();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                banZuMemberPresenter.setLoading(false);
                // Load-more only advances the page; dataArrived appends the returned rows to what
                // is already shown.
                pageNum++;
                banZuMemberPresenter.getBanZuMumber();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_banzu_member;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        tvTitle.setText("管理班子");
        // Project id comes from SPTool key "id", or 0 when the key is absent.
        mProjectId = SPTool.getInt("id", 0);
        // The add button stays disabled until dataFuctionFlag finds the matching function entry.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);

        mDatas = new ArrayList<>();
        pageNum = 1;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new BanZuMemberAdapter(mDatas, getActivity());
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BanZuMemberDetailsFragment banZuMemberDetailsFragment = new BanZuMemberDetailsFragment();
                Bundle bundle = new Bundle();
                // getId returns text, so parseInt requires it to be numeric or the click throws.
                bundle.putInt("id", Integer.parseInt(mDatas.get(position).getId()));
                bundle.putString("name", mDatas.get(position).getName());
                bundle.putString("position", mDatas.get(position).getDutyName());
                bundle.putString("creator", mDatas.get(position).getCreator());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The created value is treated as epoch milliseconds and formatted in the device's
                // default time zone.
                Date dt = new Date(mDatas.get(position).getCreated());
                String sDateTime = sdf.format(dt);
                bundle.putString("created", sDateTime);
                bundle.putBoolean("canDelete", canDelete);
                banZuMemberDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragment(banZuMemberDetailsFragment, BanZuMemberFragment.this);
                // If the search box holds text, clearing it fires onTextChanged, which reloads
                // from page 1.
                search.getText().clear();
                KeyBoardUtils.closeKeybord(search, getActivity());
            }

            @Override
            public void onDeleteClick(int position) {
                if (canDelete){
                    clickedPosition = position;
                    itemId = mDatas.get(position).getId();
                    // The dialog's confirm button sends the delete request, which uses the itemId
                    // stored above.
                    sureDelteDialog.show();
                }else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int position) {

            }
        });

        // The dialog is only referenced inside click callbacks, so building it after the list
        // listener is registered is enough.
        sureDelteDialog = ConfirmDialog
                .createConfirmLoading(getContext(), "提示", "是否确认删除该成员",
                        "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sureDelteDialog.dismiss();
                                banZuMemberPresenter.deleteProjectMember();
                            }
                        });


        // The first page and the permission flags are requested separately; their replies arrive
        // in dataArrived and dataFuctionFlag.
        banZuMemberPresenter.getBanZuMumber();
        banZuMemberPresenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack while this fragment is active; onHiddenChanged
        // re-registers it when the fragment is shown again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before any click is handled.
        KeyBoardUtils.closeKeybord(search, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                search.getText().clear();
                // The list is not reloaded here; it reloads when onEventMainThread receives a
                // "success" update.
                FragmentFactory.addFragmentByTag(new AddProjectMemberFragment(), "AddProjectMemberFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    private void moveBack() {
        // Going back shows a newly created project-details fragment in place of this one.
        FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());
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
            // Only the first data entry's function list is checked. Any exception, such as missing
            // data, is swallowed, leaving add disabled and canDelete false.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dataArrived(BanZuList data) {
        // records exist but this page came back empty: nothing more to load
        if (!"0".equals(data.getData().getPager().getCount()) && data.getData().getPager().getData().size() == 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else if ("0".equals(data.getData().getPager().getCount())) {
            llNoData.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            llNoData.setVisibility(View.GONE);
            if (!"0".equals(data.getData().getPager().getCount())) {
                mDatas.addAll(data.getData().getPager().getData());
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackResultBean bean) {
        // Code "1" counts as success; the row at clickedPosition is then removed locally without
        // refetching.
        if ("1".equals(bean.getCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-registers the back handler each time the fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only "success" events reload. When the search has text, clearing it triggers
        // onTextChanged, which issues the request, so a fetch is made directly only when the box
        // is already empty.
        if ("success".equals(event.getType())) {
            pageNum = 1;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            if (search.getText().length() > 0) {
                search.getText().clear();
            } else {
                banZuMemberPresenter.getBanZuMumber();
            }
        }
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getProjectState() {
        // A missing key yields -1, which is sent as "-1".
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        return SPTool.getInt("enableStatus", -1) + "";
    }

    @Override
    public String getPageNum() {
        // For example, page 3 is sent as "3".
        return pageNum + "";
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public int getprojectId() {
        return mProjectId;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change restarts at page 1 and requests again with the new search text.
        pageNum = 1;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        banZuMemberPresenter.getBanZuMumber();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the root view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        unbinder.unbind();
    }
}
