/*
 * Shows a car-team search screen: a text field drives paged queries through
 * NewSearchCarTeamPresenter, and the results fill a RecyclerView through NewCarTeamAdapter. init
 * first requests permission flags, and dataFuctionFlag then sets the edit and delete flags and
 * starts the first query. Every text change and every pull-to-refresh resets the offset and the
 * list before querying again. Load-more keeps both, and dataArrived appends each page and moves
 * the offset on by 10. The getters supply the search text, current offset, projects value and the
 * fleet id chosen for deletion, and item clicks open detail or edit fragments keyed by fleet id.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.NewCarTeamAdapter;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewSearchCarTeamContract;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewSearchCarTeamPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队搜索界面
 */
public class NewSearchCarTeamFragment extends BaseFragment implements NewSearchCarTeamContract.View, TextWatcher {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    private NewSearchCarTeamPresenter presenter;
    /**
     * Backing list shared by reference with the adapter, so every change to it is followed by
     * notifyDataSetChanged; it is cleared on every new search.
     */
    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    /**
     * Offset of the next page, sent as text by getStartLimit; it is 0 for a new search and raised
     * by 10 for each reply with a non-zero total.
     */
    private int limitStart;
    private NewCarTeamAdapter adapter;
    /**
     * Both start false and are set only by dataFuctionFlag; the item click handlers read these
     * fields at click time, so they follow the permission reply.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    private Dialog sureDelteDialog;
    /**
     * Position saved by onDeleteClick and removed from mDatas by deleteRes.
     */
    private int clickedPosition;
    /**
     * Fleet id of the row chosen for deletion, returned by getItemId.
     */
    private int itemId;
    /**
     * Stays empty unless arguments are supplied; if arguments exist without the "projects" key,
     * Bundle.getString yields null here.
     */
    private String projects = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewSearchCarTeamPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // A refresh starts over with offset 0 and an empty list, so the first page
                // replaces the old rows instead of being appended after them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMontorcadeMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and mDatas, so the reply is appended after the rows
                // already shown.
                presenter.setLoading(false);
                presenter.getMontorcadeMessage();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_material_search_data;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            projects = getArguments().getString("projects");
        }
        // Enables the load-more gesture that calls onRefreshLoadMore.
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter receives mDatas itself, so later addAll, clear and remove calls on mDatas
        // show up after notifyDataSetChanged; it also receives canEdit and canDelete as they are
        // at this point, which is false.
        adapter = new NewCarTeamAdapter(mDatas, getContext(), canEdit, canDelete);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewCarTeamAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                NewAddCarTeamDetailsFragment fragment = new NewAddCarTeamDetailsFragment();
                Bundle b = new Bundle();
                // The position indexes mDatas directly, so the list and the adapter must stay in
                // step for the right fleet id to be passed.
                b.putInt("id", mDatas.get(postion).getFleetId());
                fragment.setArguments(b);
                FragmentFactory.addFragment(fragment, NewSearchCarTeamFragment.this);
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }

            @Override
            public void onDeleteClick(int postion) {
                if (canDelete) {
                    // The position and fleet id are stored before the dialog shows, so deleteRes
                    // and getItemId refer to this row.
                    clickedPosition = postion;
                    itemId = mDatas.get(postion).getFleetId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }

            @Override
            public void onEditClick(int postion) {
                if (canEdit) {
                    NewAddCarTeamFragment fragment = new NewAddCarTeamFragment();
                    Bundle b = new Bundle();
                    // The edit screen gets both the fleet id and the row's project id.
                    b.putInt("id", mDatas.get(postion).getFleetId());
                    b.putString("projectId", mDatas.get(postion).getProjectId());
                    fragment.setArguments(b);
                    FragmentFactory.addFragment(fragment, NewSearchCarTeamFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }
        });
        // Created in the same init call that sets the item listener, so it exists before any
        // delete click can show it; the listener passed here dismisses it.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "是否确认删除该条数据",
                "取消",
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDelteDialog.dismiss();
                    }

                });
        // The first search does not start here. It runs from dataFuctionFlag after the permission
        // reply, with edit and delete left off if that reply cannot be parsed.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed for every click routed here, including the two ids below.
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.tv_cancel:
                moveBack();
                break;
            case R.id.clear_search:
                // Clearing the text fires onTextChanged, which restarts the search with an empty
                // name.
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The back key is routed through MainActivity to moveBack; onHiddenChanged registers it
        // again each time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });

    }

    /**
     * 返回
     */
    private void moveBack() {
        // Hides the soft keyboard before the fragment is popped.
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();//设置 返回键监听
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both the load-more and refresh animations are stopped, so a failed request does not
        // leave the layout spinning.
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
        // Both flags are reset first, so a reply without matching entries leaves edit and delete
        // off. Only the first data element is read, and names must match exactly. Any exception,
        // such as empty data, leaves both off; the list is still loaded.
        canEdit = false;
        canDelete = false;
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("编辑".equals(list.get(i).getFunctionName())) {
                    canEdit = true;
                }
                if ("删除".equals(list.get(i).getFunctionName())) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        presenter.getMontorcadeMessage();

    }

    @Override
    public void dataArrived(CarTeamListBean list) {
        // The end of data is detected from the total. Example with total 23: replies at offsets 0,
        // 10 and 20 each append and move the offset to 10, 20 and 30. The next load-more sends 30,
        // and since 23 <= 30 it only shows the no-more-data toast. With offset 0 this branch is
        // never taken, so a first page is always handled.
        if (limitStart > 0 & list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 shows the empty view; mDatas is left as it is, having been cleared by
            // whatever started this search.
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getFleetInfos());
                empty.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                empty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // Status code "1" means success; the row at clickedPosition is then removed locally
        // without reloading.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getStartLimit() {
        return "" + limitStart;
    }

    @Override
    public String getSearchName() {
        return etSearch.getText().toString();
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so each keystroke resets the offset, clears the list and issues a
        // first-page query with the current text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMontorcadeMessage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
