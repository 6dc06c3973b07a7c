/*
 * Lets the user search a bill-list tree by name and pick entries from a flattened list. Typing is
 * debounced by 500 ms before presenter.searchData() runs, and setSuccess flattens the returned
 * tree depth-first into list, which the adapter shows. The confirm button works in one of two
 * modes chosen by the canChoseAll argument. In one, the joined ids of the picked rows go to
 * presenter.addData() and setSaveSuccess navigates on success. In the other, each picked row is
 * posted on EventBus and the screen named by the from argument is shown. Tapping a row's location
 * action posts a location event and leaves.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.income.revenuecontract.tree.adapter.SearchDataAdapter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;
import com.fenvalix.projectmanager.income.revenuecontract.tree.presenter.SearchDataContract;
import com.fenvalix.projectmanager.income.revenuecontract.tree.presenter.SearchDataPresenter;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewAddMonthMachineFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 清单搜索
 */

public class SearchDataFragment extends BaseFragment implements SearchDataContract.View {
    /**
     * Kept as the concrete type so searchData() and addData() can be called on it; created in
     * createPresenter() and handed to the base class from there.
     */
    private SearchDataPresenter presenter;
    private int projectId;
    /**
     * Read from the arguments; returned by getStatus() and sent as the second value of the
     * location event.
     */
    private String status;
    /**
     * Flattened rows of the latest search; adapter positions and the adapter's selection flags are
     * read as indexes into this list.
     */
    private List<BillBean.RowsBean> list;
    private SearchDataAdapter adapter;
    //是否可以一键添加
    private boolean canChoseAll;
    //记录从哪个页面跳转
    private String from;
    private String hasChoosed;
    /**
     * Wall-clock time of the latest text change; the delayed search task compares against it to
     * tell whether typing has stopped.
     */
    private long mill;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SearchDataPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stamps the time and queues its own check; only a check that finds 500
                // ms passed since the latest edit starts a search.
                mill = System.currentTimeMillis();

                //延迟500毫秒后搜索，输入停止后才发起请求
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 500);

            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    /**
     * Delayed check that searches only if no edit happened during its delay. Example: edits at 0
     * ms and 300 ms queue checks for 500 ms and 800 ms; at 500 ms only 200 ms have passed since
     * the last edit, so it does nothing, and the check at 800 ms sees 500 ms and searches once.
     */
    class splashhandler implements Runnable {
        @Override
        public void run() {
            if (System.currentTimeMillis() - mill >= 500) {
                //刷新请求
                presenter.searchData();
            }
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_search_data;
    }

    @Override
    protected void init() {
        tvTitle.setText("清单选择");
        et_search.setHint("搜索名称");
        // Pan the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // Without arguments the fields keep their defaults: canChoseAll false, projectId 0 and the
        // strings null.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            canChoseAll = getArguments().getBoolean("canChoseAll");
            projectId = getArguments().getInt("projectId");
            from = getArguments().getString("from");
            hasChoosed = getArguments().getString("hasChoosed");
        }
        // The list and adapter are set up before the first search so setSuccess has a list to
        // fill.
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchDataAdapter(list, getContext(), canChoseAll);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new SearchDataAdapter.MyItemClickListener() {
            @Override
            public void onLocationClick(int postion) {
                EditTextChangeUtils.edit(et_search, getContext());
                // The location event carries the tag "location", the status from the arguments and
                // the row id as a string; the screen then closes.
                EventBus.getDefault().post(new WorkUpdateBean("location", status, list.get(postion).getId() + ""));
                moveBack();
            }

            @Override
            public void onImageClick(int postion) {
                EditTextChangeUtils.edit(et_search, getContext());
                // Selecting a row only updates the adapter's selection flags; nothing is sent
                // until confirm is tapped.
                adapter.setSelectedPosition(postion);
            }
        });
        // Runs an initial search with the search box's current text.
        presenter.searchData();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Hide the keyboard before leaving so it does not stay open over the previous
                // screen.
                KeyBoardUtils.closeKeybord(et_search, getContext());
                moveBack();
                break;
            case R.id.tv_confirm:
                //是否可以一键添加
                if (canChoseAll) {
                    // Collect the ids of selected rows as "id," pieces; selection flag i maps to
                    // list.get(i).
                    StringBuffer sb = new StringBuffer();
                    List<Boolean> selectedPosition = adapter.getSelectedPosition();
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        if (selectedPosition.get(i)) {
                            sb.append(list.get(i).getId() + ",");
                        }
                    }
                    // Drop the trailing comma before sending, e.g. ids 3 and 7 give "3,7," and
                    // then "3,7"; with no selection a toast is shown instead.
                    if (!sb.toString().equals("")) {
                        presenter.addData(sb.toString().substring(0, sb.toString().length() - 1));
                    } else
                        ToastUtil.showToast(getContext(), "请选择清单");
                } else {
                    // Single-pick mode: each selected row is posted as an "ok" event with its id
                    // and name, and the screen named in from is shown.
                    List<Boolean> selectedPosition = adapter.getSelectedPosition();
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        if (selectedPosition.get(i)) {
                            EventBus.getDefault().post(new WorkUpdateBean("ok", list.get(i).getId() + "", list.get(i).getName()));
                            //根据页面来跳转
                            if (from.equals("NewAddMonthMachineFragment")) {
                                FragmentFactory.showSpecialFragment(this, new NewAddMonthMachineFragment());
                            } else if (from.equals("MachineWorkSignFragment")) { //机械签工
                                FragmentFactory.showSpecialFragment(this, new MachineWorkSignFragment());
                            } else if (from.equals("CarSignFragment")) { //外部车辆
                                FragmentFactory.showSpecialFragment(this, new CarSignFragment());
                            } else if (from.equals("NewOilSignFragment")) { //燃油签工
                                FragmentFactory.showSpecialFragment(this, new NewOilSignFragment());
                            } else if (from.equals("NewMaterialSignFragment")) { //生产材料
                                FragmentFactory.showSpecialFragment(this, new NewMaterialSignFragment());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-register the back handler each time this fragment becomes visible again, since
        // another screen may have set its own in the meantime.
        if (hidden == false) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to moveBack().
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(SearchDataFragment.this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to views inside the root view the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * These getters expose the query inputs through SearchDataContract.View; getSearchName() reads
     * the box text at the moment it is called.
     */
    @Override
    public String getSearchName() {
        return et_search.getText().toString();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * A null or empty row list shows the empty view and hides the list container; the previous
     * rows stay in list in that case.
     */
    @Override
    public void setSuccess(BillBean data) {
        //刷新列表数据
        if (data.getRows() == null) {
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
        } else {
            //清单列表数据
            if (data.getRows().size() > 0) {
                empty.setVisibility(View.GONE);
                ll_parent.setVisibility(View.VISIBLE);
                // Replace, not append: earlier results are cleared before the new tree is
                // flattened.
                list.clear();
                addList(data.getRows());
                adapter.setData(list);
            } else {
                empty.setVisibility(View.VISIBLE);
                ll_parent.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Depth-first, parent before children. Example: A with children A1 and A2, where A2 has child
     * A2a, followed by B, gives A, A1, A2, A2a, B. Only non-null child lists are descended into.
     */
    private void addList(List<BillBean.RowsBean> nodes) {
        for (int x = 0; x < nodes.size(); x++) {
            list.add(nodes.get(x));
            if (nodes.get(x).getChildren() != null)
                addList(nodes.get(x).getChildren());
        }
    }

    @Override
    public void setSaveSuccess(ItemBillVoActionBean data) {
        // Status code "1" counts as success: toast, post an "update" event, then show the screen
        // named in from; any other code shows the returned message.
        if (data.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            //根据页面跳转进行跳转
            if (from.equals("HomeDataDirectFeesFragment")) {
                FragmentFactory.showSpecialFragment(this, new HomeDataDirectFeesFragment());
            } else if (from.equals("ChoseBillFragment")) {
                FragmentFactory.showSpecialFragment(this, new ChoseBillFragment());
            }
        } else {
            ToastUtil.showToast(getContext(), data.getMsg());
        }
    }

    @Override
    public int projectId() {
        return projectId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
