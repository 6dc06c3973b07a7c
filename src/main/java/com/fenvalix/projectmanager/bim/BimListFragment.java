/*
 * Shows a paged, searchable list of BIM models for one project and lets the user open or delete an
 * entry or switch project. init reads the stored user's default project and builds the adapter and
 * the delete dialog. With a project set, it asks the presenter for function permissions, and
 * dataFuctionFlag then calls presenter.getList. The presenter reads projectId, mSearchName and
 * pageNum back through the contract getters and answers through setList or onFailed. Search
 * typing, pull-to-refresh, a successful delete, a project change and a detail-screen event all
 * reload the same way: set pageNum to 1, clear beanList, request again.
 */
package com.fenvalix.projectmanager.bim;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.bim.presenter.BimListContract;
import com.fenvalix.projectmanager.bim.presenter.BimListPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BimModelActionBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Serves as the View for BimListContract and as the callback target for the project-selection
 * popup.
 */
public class BimListFragment extends BaseFragment implements BimListContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.rl_project_name)
    RelativeLayout rlProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    private BimListPresenter presenter;
    /**
     * Page number starting at 1; getLimitStart returns it as is, and load-more raises it by one
     * per gesture.
     */
    private int pageNum = 1;
    /**
     * Backing rows shared with the adapter; setList only appends, so every reload must clear this
     * list before asking for page 1 or rows would repeat.
     */
    private List<BimModelActionBean.DataBean.ListBean> beanList;
    private BimListAdapter adapter;
    /**
     * Search filter read by the presenter through getSearchName; kept as an empty string while the
     * box is empty.
     */
    private String mSearchName = "";
    /**
     * Time in milliseconds of the latest keystroke, compared by splashhandler to debounce
     * searching.
     */
    private long mill;
    private HYPopupWindow hyPopupWindow;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BimListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                //记录最后一次输入的时间，延迟后再搜索
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 500);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        //设置刷新
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clears the rows and notifies the adapter at once, so the old list disappears
                // while the new page-1 request is pending.
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Only advances the page; setList appends the response to the rows already shown.
                pageNum += 1;
                presenter.getList();
            }
        });

        rlProjectName.setOnClickListener(this);
        ll_project.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bim_list;
    }

    @Override
    protected void init() {
        tvTitle.setText("BIM模型");
        refresh.setLoadMore(true);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // WorkUpdateBean events for the whole fragment lifetime.
        EventBus.getDefault().register(this);

        // Takes the first stored User row; an empty user table makes get(0) throw here.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectId = user.getDefaultProjectId();
        tvProjectNameShow.setText(user.getDefaultProjectName());
        // The confirm button deletes whatever id onDeleteClick last stored in BimId, so the dialog
        // has to be shown only after BimId is set.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete(BimId);

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        // canDelete is still false at this point; the fetched permission reaches the adapter later
        // through setData in setList.
        adapter = new BimListAdapter(beanList, getContext(), canDelete);
        adapter.setOnItemClickListener(new BimListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Cleared before leaving, so onResume reloads only if BimDetailActivity posts its
                // event while the detail screen is open.
                isRefresh = false;
                Intent intent = new Intent(getActivity(), BimDetailActivity.class);
                intent.putExtra("createAt", beanList.get(postion).getCreateAt());
                intent.putExtra("viewToken", beanList.get(postion).getViewToken());
                intent.putExtra("ossUrl", beanList.get(postion).getOssUrl());
                intent.putExtra("fileName", beanList.get(postion).getFileName());
                intent.putExtra("BimId", beanList.get(postion).getId());
                getActivity().startActivity(intent);
            }

            @Override
            public void onDeleteClick(int postion) {
                BimId = beanList.get(postion).getId();
                sureDelteDialog.show();
            }
        });
        rv.setAdapter(adapter);
        // A project id of 0 means no default project: the picker stays visible and nothing loads
        // until onItemClicked sets an id. Otherwise, permissions are fetched first, and the list
        // follows from dataFuctionFlag.
        if (projectId == 0) {
            ll_project.setVisibility(View.VISIBLE);
        } else {
            ll_project.setVisibility(View.GONE);
            presenter.getFuctionFlag();
        }
    }

    private Dialog sureDelteDialog;
    /**
     * Id of the row waiting for delete confirmation.
     */
    private int BimId;
    /**
     * Project sent to the presenter through getProId; 0 until a project is known.
     */
    private int projectId;
    /**
     * Whether the current project grants the delete function; reset to false on a project change
     * and handed to the adapter on every setList.
     */
    private boolean canDelete = false;

    @Override
    public void click(View v) {
        // Both project views share one popup: the first click only constructs it, and later clicks
        // call showPopWindow1 on that instance.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_project_name:
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.ll_project:
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
        // Runs after every click handled here, whichever view was tapped.
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    protected void setCodeBack() {
        // Routes the host activity's back press to moveBack; onHiddenChanged installs it again
        // whenever the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the root view returned by the base class.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Stops both refresh indicators, so pull-to-refresh and load-more can fire again after an
        // error.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public int getProId() {
        return projectId;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    /**
     * Returns the page number itself; after two load-mores this is 3.
     */
    @Override
    public int getLimitStart() {
        return pageNum;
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
    public void setList(BimModelActionBean list) {
        List<BimModelActionBean.DataBean.ListBean> data = list.getData().getList();
        // An empty page beyond the first means load-more reached the end. An empty first page
        // instead shows the empty view below.
        if (data.size() < 1 && pageNum > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        beanList.addAll(data);
        if (beanList.size() < 1) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        // Passes canDelete with the rows, so the adapter picks up the permission fetched after it
        // was built.
        adapter.setData(beanList, canDelete);
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any failure while reading the permission structure, such as an empty data list at
        // get(0), leaves canDelete false and still loads the list.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Any entry whose function name equals the delete label turns deletion on; later
                // entries cannot turn it off again.
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        presenter.getList();
    }

    @Override
    public void deleteRes(String code) {
        // "1" means success and reloads from page 1; any other code leaves the rows unchanged.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            pageNum = 1;
            beanList.clear();
            presenter.getList();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {

        ll_project.setVisibility(View.GONE);
        // Choosing the project already shown only hides the picker. A different id resets the
        // page, rows and permission and starts over from the permission request.
        if (Integer.parseInt(id) != projectId) {
            projectId = Integer.parseInt(id);
            tvProjectNameShow.setText(content);
            pageNum = 1;
            beanList.clear();
            canDelete = false;
            presenter.getFuctionFlag();
        }

        hyPopupWindow.dimiss();

    }

    @Override
    public void onUnitComing(String unit) {
        // The "refresh" signal closes the popup and opens the add-project screen, passing this
        // fragment's name as the type argument.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment mNewAddProjectMessageFragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "BimListFragment");
            mNewAddProjectMessageFragment.setArguments(bundle);
            FragmentFactory.addFragment(mNewAddProjectMessageFragment, this);

        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Configuration events reload the popup's project data if the popup exists; detail-screen
        // events mark the list for reload on the next onResume.
        if ("GeneralConfigurationFragment".equals(event.getType())) {
            if (hyPopupWindow != null) {
                hyPopupWindow.refreshData();
            }
        } else if ("BimDetailActivity".equals(event.getType())) {
            isRefresh = true;
        }
    }

    /**
     * Set by the BimDetailActivity event and used up by the next onResume.
     */
    private boolean isRefresh = false;

    @Override
    public void onResume() {
        // The flag is cleared before reloading, so one event triggers exactly one reload, which
        // runs before super.onResume.
        if (isRefresh) {
            isRefresh = false;
            pageNum = 1;
            beanList.clear();
            presenter.getList();
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Delayed check posted once per keystroke by the search watcher.
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {
            long l = System.currentTimeMillis();
            //延迟0.5秒去判断是否停止输入
            if (System.currentTimeMillis() - mill >= 500) {
                pageNum = 1;
                beanList.clear();
                presenter.getList();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ends the subscription made in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
