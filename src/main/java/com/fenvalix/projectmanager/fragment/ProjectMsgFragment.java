/*
 * Shows a searchable list of project records, loaded ten at a time, and opens the add or detail
 * screens from it. The presenter asks this view for the search text (getSearchName) and the row
 * offset (getStartLimit), then hands results back through dataArrived, dataFuction or onFailed.
 * limitStart and mDatas are shared state: pull-to-refresh, each search keystroke and a
 * BackToHomeEvent asking for a refresh all reset the offset to 0, empty the list and fetch again,
 * while load-more keeps both so the next page is appended. init must run before any of these
 * callbacks, because it creates mDatas and the adapter.
 */
package com.fenvalix.projectmanager.fragment;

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
import com.fenvalix.projectmanager.adapter.ProjectMsgAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ProjectMsgPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgContract;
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
 * 项目信息
 */
public class ProjectMsgFragment extends BaseFragment implements ProjectMsgContract.View, TextWatcher {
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
    /**
     * Kept with its concrete type so the listeners can call setLoading and getProjectMsgList;
     * createPresenter hands the same instance to the base class.
     */
    private ProjectMsgPresenter projectMsgPresenter;
    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    private ProjectMsgAdapter adapter;
    /**
     * Offset of the next page, sent to the presenter as a string; it grows by 10 for each
     * non-empty page and returns to 0 whenever the list is rebuilt.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        return projectMsgPresenter = new ProjectMsgPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);

        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The loading flag is turned off only for pull-driven fetches; init and search
                // fetches leave it unchanged.
                projectMsgPresenter.setLoading(false);
                // The offset must be 0 before the fetch, because the presenter reads it through
                // getStartLimit; clearing and notifying first stops old rows staying under the new
                // first page.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                projectMsgPresenter.getProjectMsgList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                projectMsgPresenter.setLoading(false);
                // The offset and rows are left alone, so the page that comes back is appended
                // after the rows already shown.
                projectMsgPresenter.getProjectMsgList();
            }
        });
    }

    /**
     * Rebuilds the list from offset 0 only when the event asks for a refresh; otherwise the
     * current rows and offset stay as they are.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent bean) {
        if (bean.isNeedRefresh()) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            projectMsgPresenter.getProjectMsgList();
        }
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.project_msg;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("项目信息");
        refresh.setLoadMore(true);
        // The add icon stays disabled until dataFuction finds the add permission.
        ivIconSet.setEnabled(false);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter shares the mDatas list itself, so every clear or addAll here needs a
        // notifyDataSetChanged afterwards to show up.
        adapter = new ProjectMsgAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        projectMsgPresenter.getProjectMsgList();
    }

    @Override
    protected void setCodeBack() {
        // The back key goes to moveBack; onHiddenChanged registers this handler again each time
        // the fragment is shown.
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
                // Called on each path that leaves this screen.
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();

                break;
            case R.id.iv_icon_set:
                FragmentFactory.addFragmentByTag(new ProjectMsgAddFragment(), "ProjectMsgAddFragment");
                // This fragment is hidden rather than replaced, so its rows and offset are still
                // there when it is shown again.
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            case R.id.ib_test_notifyItemchanged:
                // The button swaps itself for the search box and opens the keyboard on it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
        }
    }

    /**
     * Set only from the function list in dataArrived and never set back to false here; both are
     * passed to the detail screen.
     */
    private boolean editRight;
    private boolean deleteRight;

    private void moveBack() {
        PCMFragment pcmFragment = new PCMFragment();
        Bundle bundle = new Bundle();
        // The PCMFragment receives the argument "tag" = 1.
        bundle.putInt("tag", 1);
        pcmFragment.setArguments(bundle);
        FragmentFactory.startFragment(pcmFragment);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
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

    /**
     * Three cases follow. Example with total 25: pages arrive at offsets 0, 10 and 20 and are
     * appended, leaving limitStart at 30. The next load-more gets total 25 <= 30, shows "no more
     * data" and returns early. A total of 0 on the first page empties the list and shows "query
     * has no data" instead.
     */
    @Override
    public void dataArrived(ProjectInfo list) {
        //保存权限
        if (list != null && list.getFunction() != null) {
            // Scans every function entry; the edit name sets editRight and the delete name sets
            // deleteRight.
            for (int i = 0; i < list.getFunction().size(); i++) {
                if (list.getFunction().get(i).getFunctionName().equals("编辑")) {
                    editRight = true;
                }
                if (list.getFunction().get(i).getFunctionName().equals("删除")) {
                    deleteRight = true;
                }
            }
        }
        if (limitStart > 0 & list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        } else if (list.getBody().getTotal() != 0) {
            // The offset advances by a fixed 10, whatever number of rows this page actually held.
            limitStart += 10;
            mDatas.addAll(list.getBody().getProjectInfoModels());
            adapter.notifyDataSetChanged();
        } else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The listener is installed again on every response and reads mDatas only when tapped, so
        // it always sees the current rows.
        adapter.setOnItemClickListener(new ProjectMsgAdapter.ProjectMsgVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The tapped project's fields are stored in SPTool under fixed keys before the
                // detail screen opens.
                SPTool.saveString("projectName", mDatas.get(postion).getProjectName());
                SPTool.saveString("startDate", mDatas.get(postion).getBeginDate());
                SPTool.saveString("endDate", mDatas.get(postion).getEndDate());
                SPTool.saveInt("id", mDatas.get(postion).getId());
                SPTool.saveString("projectName", mDatas.get(postion).getProjectName());
                SPTool.saveString("pricingCode", mDatas.get(postion).getPricingCode());
                SPTool.saveString("industryTypeCode", mDatas.get(postion).getIndustryTypeCode());
                Bundle bundle = new Bundle();
                // Edit and delete rights travel to the detail screen as arguments.
                bundle.putBoolean("editRight", editRight);
                bundle.putBoolean("deleteRight", deleteRight);
                ProjectMsgDetailsFragment projectMsgDetailsFragment = new ProjectMsgDetailsFragment();
                projectMsgDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(projectMsgDetailsFragment, "ProjectMsgDetailsFragment");
                FragmentFactory.hideFragment(ProjectMsgFragment.this);
                EditTextChangeUtils.edit(search, getActivity());

            }
        });
    }


    @Override
    public void dataFuction(List<ProjectInfo.FunctionBean> list) {
        // Enables the add icon and shows the add image when an entry named "添加" (add) is present;
        // nothing here disables the icon again.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setEnabled(true);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getSearchName() {
        // The raw search text is passed through CheckNullUtil before the presenter uses it.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a decimal string, e.g. "20" for the third page.
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // Both refresh indicators are stopped so a failed request does not leave a spinner
        // running.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke restarts the search from offset 0 with an empty list, so the results
        // always match the current text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        projectMsgPresenter.getProjectMsgList();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
