/*
 * Shows a paged list of credit levy records for one project and keeps it in step with the tab,
 * search text, project filter and refresh gestures. Whenever a query input changes, the page
 * counter `limitStart` goes back to 1, `mDatas` is cleared and `presenter.getList()` runs again.
 * The presenter reads those inputs back through the getters at the end of the class. The first
 * list load waits until the permission response arrives in `dataFuctionFlag`. Child screens for
 * details, add, edit and project choice are pushed with `FragmentFactory`, and EventBus events
 * from them trigger a reload.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy;

import android.app.Dialog;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;
import com.fenvalix.projectmanager.model.bean.MemberCreditListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.CreditLevyAdapter;
import com.fenvalix.projectmanager.projectmessage.creditlevy.presenter.CreditLevyListContract;
import com.fenvalix.projectmanager.projectmessage.creditlevy.presenter.CreditLevyListPresenter;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreditLevyFragment extends BaseFragment implements CreditLevyListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;

    @BindView(R.id.rb_car)
    RadioButton rbCar;

    @BindView(R.id.rb_machine)
    RadioButton rbMachine;

    @BindView(R.id.rg_record)
    RadioGroup rgRecord;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.tv_text1)
    TextView tv_text1;

    @BindView(R.id.tv_text2)
    TextView tv_text2;

    private CreditLevyAdapter adapter;

    /**
     * The adapter is given this same list instance, so `clear()` and `addAll()` here change what
     * the adapter shows once it is notified.
     */
    private List<MemberCreditListBean.DataBeanX.DataBean> mDatas;
    private CreditLevyListPresenter presenter;
    private boolean mechanicalFuction;
    private boolean carFunction;
    private List<GeneralFunctionBean.DataBean> mFunctionData;
    private Dialog sureDelteDialog;
    /**
     * Id of the record waiting for delete confirmation; set in `onDeleteClick` and read by the
     * presenter through `getItemId()` when the dialog is confirmed.
     */
    private int itemId;
    /**
     * 1-based page number sent to the presenter as a string by `getStartLimit()`; load-more
     * increments it, and every other reload sets it back to 1.
     */
    private int limitStart;
    /**
     * 1 while the `rb_car` tab is checked and 2 for any other checked button; `init()` starts it
     * at 1.
     */
    private int type;
    /**
     * Both flags stay false until `dataFuctionFlag` finds the matching function names in the
     * permission response.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * `project` is this screen's own project from the arguments; `projects` is the current filter,
     * which starts equal to it and is replaced by a chosen project list.
     */
    private String project = "";
    private String projects = "";
    /**
     * Stays null until the search box first changes; after that it is "" for empty text.
     */
    private String mSearchName;
    /**
     * Time of the most recent keystroke, which the delayed `splashhandler` checks to debounce
     * searching.
     */
    private long mill;


    @BindView(R.id.ll_icon_set)
    LinearLayout ll_icon_set;

    @BindView(R.id.ll_right)
    LinearLayout ll_right;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CreditLevyListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        ll_icon_set.setOnClickListener(this);
        ll_right.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh drops all loaded pages and clears the adapter at once, so the
                // old rows are not shown while page 1 loads.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps `mDatas`; `dataArrived` then appends the next page to it.
                limitStart = limitStart + 1;
                presenter.getList();
            }
        });
        rgRecord.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_car) {
                    type = 1;
                    tv_text1.setBackgroundResource(R.color.handle_now);
                    tv_text2.setBackgroundResource(R.color.white);
                    rbCar.setTextColor(getResources().getColor(R.color.handle_now));
                    rbMachine.setTextColor(getResources().getColor(R.color.color_89));
                } else {
                    type = 2;
                    tv_text1.setBackgroundResource(R.color.white);
                    tv_text2.setBackgroundResource(R.color.handle_now);
                    rbCar.setTextColor(getResources().getColor(R.color.color_89));
                    rbMachine.setTextColor(getResources().getColor(R.color.handle_now));
                }
                // A tab switch changes the query, so the list restarts from page 1. The adapter is
                // refreshed only when the response arrives.
                limitStart = 1;
                mDatas.clear();
                presenter.getList();
            }
        });

        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }

                // Each keystroke records its time and posts a check for 500 ms later. Only the
                // check that finds no newer keystroke reloads. With keys at 0 and 300 ms, the
                // check at 500 sees 200 ms and skips, and the check at 800 sees 500 ms and reloads
                // once.
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed((Runnable) new splashhandler(), 500);


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_credit_levy_list;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        type = 1;
        // The filter and the own project both start as the "project" argument, and the
        // clear-condition button later restores the filter to this value.
        projects = project = getArguments().getString("project");
        // On confirm the dialog closes and `presenter.delete()` runs; the presenter picks up the
        // target through `getItemId()`, so `itemId` must be set before the dialog is shown.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDelteDialog.dismiss();
                        presenter.delete();
                    }
                });
        refresh.setLoadMore(true);//设置是否能加载更多
        mDatas = new ArrayList<>();
        limitStart = 1;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // The flags are still false at this point; `dataArrived` passes the values later set by
        // `dataFuctionFlag` through `setData`.
        adapter = new CreditLevyAdapter(mDatas, getActivity(), canEdit, canDelete);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CreditLevyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                CreditLevyDetailsFragment fragment = new CreditLevyDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("itemId", mDatas.get(postion).getId());
                bundle.putBoolean("canEdit", canEdit);
                bundle.putBoolean("canDelete", canDelete);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, CreditLevyFragment.this);

            }

            @Override
            public void onDeleteClick(int postion) {
                // Deleting needs both the delete permission and the row belonging to this screen's
                // project. The project id is turned into a string so it can be compared with
                // `project`.
                if (canDelete && project.equals("" + mDatas.get(postion).getProjectId())) {
                    itemId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");

                }
            }

            @Override
            public void onEditClick(int postion) {
                // Editing uses the same two checks as deleting: the edit permission and a row
                // whose project id matches `project`.
                if (canEdit && project.equals("" + mDatas.get(postion).getProjectId())) {
                    AddCreditLevyFragment fragment = new AddCreditLevyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("itemId", mDatas.get(postion).getId());
                    bundle.putString("type", "edit");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, CreditLevyFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });

        // The list is not requested here; `dataFuctionFlag` calls `getList()` once the permissions
        // are known.
        presenter.getFuctionFlag();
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


    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The `Unbinder` is kept so `onDestroyView` can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_icon_set:
                //项目筛选
                NewChoseWorkerFragment fragment1 = new NewChoseWorkerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("projects", projects);
                bundle1.putString("titleTag", "choseHeTong");
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragment(fragment1, this);
                break;
            case R.id.ll_right:
                AddCreditLevyFragment fragment2 = new AddCreditLevyFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "add");
                bundle2.putString("projectId", project);
                bundle2.putString("projectName", getArguments().getString("projectName"));
                fragment2.setArguments(bundle2);
                FragmentFactory.addFragment(fragment2, this);
                break;
            case R.id.tv_clear_condition:
                // Clearing the condition restores the filter to the own project, hides this button
                // and reloads from page 1.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                limitStart = 1;
                mDatas.clear();
                presenter.getList();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Subscribe
    public void onEventMainThread(
            WorkUpdateBean event
    ) {
        // An event typed "WorkerMsgFragment" carries the chosen projects in its title. It becomes
        // the filter and shows the clear-condition button. An "AddCreditLevyFragment" event only
        // reloads with the current filter.
        if ("WorkerMsgFragment".equals(event.getType())) {
            projects = event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            limitStart = 1;
            mDatas.clear();
            presenter.getList();
        } else if ("AddCreditLevyFragment".equals(event.getType())) {
            limitStart = 1;
            mDatas.clear();
            presenter.getList();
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
    public void dataArrived(MemberCreditListBean bean) {
        // An empty page beyond the first means the end was reached. An empty first page instead
        // shows the no-data view below.
        if (bean.getData().getData().size() < 1 && limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
        }
        // Both loading indicators are stopped, whichever gesture started the request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        mDatas.addAll(bean.getData().getData());
        // When nothing is loaded, the no-data view is shown and the adapter is refreshed so any
        // old rows disappear. Otherwise `setData` passes the rows together with the current edit
        // and delete flags.
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            ll_no_data.setVisibility(View.GONE);
            adapter.setData(mDatas, canEdit, canDelete);
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // A code of "1" is treated as success, and the list reloads from page 1 so the deleted row
        // disappears.
        if ("1".equals(bean.getCode())) {
            limitStart = 1;
            mDatas.clear();
            presenter.getList();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }


    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Only the first entry of the permission data is read. Each function name it lists can
            // show the add button or turn on editing or deleting.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("新增".equals(list.get(i).getFunctionName())) {
                    ll_right.setVisibility(View.VISIBLE);
                }
                if ("编辑".equals(list.get(i).getFunctionName())) {
                    canEdit = true;
                }
                if ("删除".equals(list.get(i).getFunctionName())) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        // This runs even when reading the permissions threw, so the list still loads with whatever
        // flags were set before the exception.
        presenter.getList();
    }

    @Override
    public String getStartLimit() {
        return "" + limitStart;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delayed search check posted by the text watcher; it reloads from page 1 only when at least
     * 500 ms have passed since the last keystroke recorded in `mill`.
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {
            long time = System.currentTimeMillis();

            //延迟
            if (System.currentTimeMillis() - mill >= 500) {
                limitStart = 1;
                mDatas.clear();
                presenter.getList();
            }
        }
    }
}
