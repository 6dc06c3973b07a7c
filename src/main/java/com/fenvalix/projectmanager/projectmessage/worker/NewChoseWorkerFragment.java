/*
 * Shows a pageable list of projects the user can tick, then reports the picked project ids to
 * other screens over EventBus. init reads the caller's arguments, picks a title from titleTag and
 * type, wires the adapter to mDatas and requests the first page. Pull-to-refresh restarts from
 * offset 0, and load-more requests the next offset. Pages delivered to dataArrived raise
 * limitStart by 10 and pre-tick projects already listed in projects. Both the confirm and the all
 * button post a WorkUpdateBean tagged WorkerMsgFragment and leave the screen.
 */
package com.fenvalix.projectmanager.projectmessage.worker;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.worker.adapter.NewWorkerChoseAdapter;
import com.fenvalix.projectmanager.projectmessage.worker.presenter.NewProjectChoseWorkerContract;
import com.fenvalix.projectmanager.projectmessage.worker.presenter.NewProjectChoseWorkerPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewChoseWorkerFragment extends BaseFragment implements NewProjectChoseWorkerContract.View {


    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(com.fenvalix.projectmanager.R.id.tv_submit)
    TextView tv_submit;
    @BindView(com.fenvalix.projectmanager.R.id.tv_all)
    TextView tv_all;
    @BindView(com.fenvalix.projectmanager.R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Backs the adapter: the same list object is handed to NewWorkerChoseAdapter and passed again
     * through setData after each change.
     */
    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    private NewWorkerChoseAdapter adapter;
    /**
     * Paging offset exposed through getStartLimit. It is reset to 0 on refresh and raised by 10
     * for each non-empty page.
     */
    private int limitStart;
    private NewProjectChoseWorkerPresenter presenter;
    private String type;
    /**
     * Comma-separated project ids from the arguments. They are the ids pre-ticked in each page,
     * and the value the all button posts when choseNoProject is set.
     */
    private String projects;
    private String titleTag;
    private boolean canDelete = false;
    private boolean canAdd = false;
    private boolean canEdit = false;
    /**
     * When true, the all button posts the incoming projects instead of an empty string; it is also
     * exposed through the contract's choseNoProject().
     */
    private boolean choseNoProject = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewProjectChoseWorkerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
//                下拉刷新，从第一页重新请求数据

                presenter.setLoading(false);
                // Resetting the offset and emptying the list before the request makes the first
                // page replace the current rows instead of being appended to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getProjectMsgList();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
//                上拉加载，请求下一页数据
                presenter.setLoading(false);
                // Load-more keeps limitStart and mDatas, so the next page is appended after the
                // rows already shown.
                presenter.getProjectMsgList();

            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_new_chose_worker;
    }

    @Override
    protected void init() {
        // Without arguments titleTag stays null and the switch below throws NullPointerException,
        // so callers must pass a bundle with titleTag.
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            projects = getArguments().getString("projects");
            titleTag = getArguments().getString("titleTag");
            type = getArguments().getString("type");
        }
        // Unknown tags leave the title unchanged. Under NewMaterialMsgFragment, any type other
        // than the two checked falls to the last title; under NewSupplierMessageFragment, any type
        // other than S takes the second title.
        switch (titleTag) {
            case "WorkerMsgFragment":
                tvTitle.setText("筛选项目员工");
                break;
            case "NewMaterialMsgFragment":
                if ("材料".equals(type)) {
                    tvTitle.setText("筛选项目材料");
                } else if ("设备".equals(type)) {
                    tvTitle.setText("筛选项目机械");
                } else {
                    tvTitle.setText("筛选项目油料");
                }
                break;
            case "NewCarMessageFragment":
                tvTitle.setText("筛选项目车辆");
                break;
            case "NewSupplierMessageFragment":

                if ("S".equals(type)) {
                    tvTitle.setText("筛选供应商");
                } else {
                    tvTitle.setText("筛选分包方");
                }
                break;
            case "NewCarTeamFragment":
                tvTitle.setText("筛选项目计价方式");
                break;
            case "ChoseSupplierFragment":
                tvTitle.setText("筛选");
                break;
            case "QRcodeManagerFragment":
                tvTitle.setText("筛选项目");
                break;
            case "choseCar":
                tvTitle.setText("筛选项目");
                break;
            case "choseHeTong":
                tvTitle.setText("筛选项目");
                break;
            case "PeopleRecordListFragment":
                tvTitle.setText("筛选项目");
                break;
        }
        refresh.setLoadMore(true);
        // The list, offset and adapter must exist before the first request below, since
        // dataArrived writes to them.
        mDatas = new ArrayList<>();
        limitStart = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new NewWorkerChoseAdapter(mDatas, getActivity());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewWorkerChoseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {

            }

            @Override
            public void onImageClick(int postion) {
                // Tapping the image toggles the row's chosen flag and rebinds the whole list;
                // tapping the row itself does nothing.
                if (mDatas.get(postion).isChose()) {
                    mDatas.get(postion).setChose(false);
                } else {
                    mDatas.get(postion).setChose(true);
                }
                adapter.setData(mDatas);
            }
        });

        // Requests the first page at offset 0.
        presenter.getProjectMsgList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, so hardware back leaves this fragment the
        // same way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class creates the root view; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_all:
                // The all button closes without reading the ticks. With choseNoProject it hands
                // back the incoming projects unchanged; otherwise it sends an empty id string.
                if (choseNoProject) {
                    EventBus.getDefault().post(new WorkUpdateBean("WorkerMsgFragment", projects));
                } else {
                    EventBus.getDefault().post(new WorkUpdateBean("WorkerMsgFragment", ""));
                }
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_submit:
                // Collects every ticked id followed by a comma, then drops the last comma: ticked
                // ids 3 and 7 give "3,7," and then "3,7".
                StringBuffer sb = new StringBuffer();
                for (int x = 0; x < mDatas.size(); x++) {
                    if (mDatas.get(x).isChose()) {
                        sb.append(mDatas.get(x).getId() + ",");
                    }
                }
                String s = sb.toString();
                // An empty buffer means nothing is ticked, so a toast is shown and the screen
                // stays open.
                if (!s.equals("")) {
                    String substring = s.substring(0, s.length() - 1);
                    EventBus.getDefault().post(new WorkUpdateBean("WorkerMsgFragment", substring));
                    moveBack();
                } else {
                    ToastUtil.showToast(getContext(), "请选择项目");
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again each time the fragment becomes visible.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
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
    public boolean choseNoProject() {
        return choseNoProject;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public void dataArrived(ProjectInfo list) {
        // The non-short-circuit & evaluates both sides. The no-more case needs a non-zero offset.
        // With total 23, three pages move the offset to 10, 20 and then 30; the next load-more
        // sees 23 <= 30 and only stops the spinner. At offset 0 a page is always processed.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A zero total reaches this else branch only on the first page; on later pages the
            // check above catches it.
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                // Marks each incoming project whose id, compared as a string, equals one of the
                // comma-separated entries in projects; projects must be non-null here.
                if (!projects.equals("")) {
                    String[] split = projects.split(",");
                    for (int x = 0; x < list.getBody().getProjectInfoModels().size(); x++) {
                        for (int i = 0; i < split.length; i++) {
                            if (split[i].equals("" + list.getBody().getProjectInfoModels().get(x).getId())) {
                                list.getBody().getProjectInfoModels().get(x).setChose(true);
                            }
                        }
                    }
                }
                mDatas.addAll(list.getBody().getProjectInfoModels());
                adapter.setData(mDatas);
            } else {
                //                给出无数据的提示
                mDatas.clear();
                adapter.setData(mDatas);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both spinners are stopped, whichever gesture started the request.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // Errors show a toast and stop both spinners but leave limitStart unchanged, so a retry
        // asks for the same page.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public String getSearchName() {
        // Always empty, since this screen sends no search text.
        return "";
    }
}
