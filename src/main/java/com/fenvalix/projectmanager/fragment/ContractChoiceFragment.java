/*
 * Lets the user pick a contract from a paged, searchable list and hands the chosen contract's
 * code, supplier id and party B to a ContractCodeListener before returning to the screen that
 * opened it. The "tag" argument read in init sets both the contract category and the visible tabs
 * (through dressing) and where moveBack returns to. Changing the category, search text or project
 * filter, or pulling to refresh, resets limitStart and mData and asks ContractPresenter for the
 * first page. The query state is exposed through the Contract.View getters, and results come back
 * through contractsArrived or onFailed. A project filter chosen in a separate worker chooser
 * arrives as an EventBus event.
 */
package com.fenvalix.projectmanager.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ContractsAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.model.bean.ContractsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ContractPresenter;
import com.fenvalix.projectmanager.presenter.contract.Contract;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContractChoiceFragment extends BaseFragment implements Contract.View {

    private ContractPresenter mPresenter;
    /**
     * Receives the picked contract; while it is null, tapping a row neither reports anything nor
     * navigates back.
     */
    private ContractCodeListener mListener;
    private RelativeLayout llTitle;
    private TextView tvRight;
    private ImageView ivIconSet;
    private LinearLayout contractSorts;
    private TextView professionContract;
    private TextView laborContract;
    private TextView materialContract;
    private TextView machineContract;
    private TextView transportContract;
    private RecyclerView rvContracts;
    private MaterialRefreshLayout refresh;
    private EditText etSearch;
    private TextView tvTitle;
    private TextView tvClearCondition;
    private ImageView ivBack;
    /**
     * Project filter sent with each request. It starts from the arguments or the stored "id", is
     * replaced by the title of a WorkerMsgFragment event, and is reset to mProjectId when the
     * condition is cleared.
     */
    private String projects;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new ContractPresenter();
        return mPresenter;
    }

    public void setListener(ContractCodeListener listener) {
        mListener = listener;
    }

    /**
     * 初始化监听
     */
    @Override
    protected void setListeners() {
        professionContract.setOnClickListener(this);
        laborContract.setOnClickListener(this);
        materialContract.setOnClickListener(this);
        machineContract.setOnClickListener(this);
        transportContract.setOnClickListener(this);

        ivBack.setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, even of a single character, restarts the search from offset 0 with the
            // new name, so one request is issued per change.
            @Override
            public void afterTextChanged(Editable s) {
                searchName = s.toString();
                limitStart = 0;
                mData.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getContracts();
            }
        });

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down refresh reloads from the first page; the pull gestures pass false to
                // setLoading, while tab clicks pass true.
                mPresenter.setLoading(false);
                limitStart = 0;
                mData.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getContracts();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps mData and limitStart, so the request asks for the page at the
                // offset advanced by the previous contractsArrived.
                mPresenter.setLoading(false);
                mPresenter.getContracts();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the worker chooser with the current projects and the "choseHeTong" title
                // tag; the choice comes back as a WorkUpdateBean handled in onEventMainThread.
                NewChoseWorkerFragment newChoseWorkerFragment = new NewChoseWorkerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projects", projects);
                bundle.putString("titleTag", "choseHeTong");
                newChoseWorkerFragment.setArguments(bundle);
                FragmentFactory.addFragment(newChoseWorkerFragment, ContractChoiceFragment.this);
            }
        });
        tvClearCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the filter restores projects to the base mProjectId, hides this control
                // again and reloads page one.
                projects = mProjectId;
                tvClearCondition.setVisibility(View.GONE);
                limitStart = 0;
                mData.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getContracts();
            }
        });
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.back);
        tvTitle = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.right_text);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_projects);
        contractSorts = (LinearLayout) rootView.findViewById(R.id.contract_sorts);
        professionContract = (TextView) rootView.findViewById(R.id.profession_contract);
        laborContract = (TextView) rootView.findViewById(R.id.labor_contract);
        materialContract = (TextView) rootView.findViewById(R.id.material_contract);
        machineContract = (TextView) rootView.findViewById(R.id.machine_contract);
        transportContract = (TextView) rootView.findViewById(R.id.transport_contract);
        rvContracts = (RecyclerView) rootView.findViewById(R.id.rv_contracts);
        refresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        tvClearCondition = (TextView) rootView.findViewById(R.id.tv_clear_condition);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_contract_choice;
    }

    @Override
    protected void init() {
        // Registered here and unregistered only in onDestroy, so WorkUpdateBean events are
        // received until the fragment is destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("请选择合同");
        refresh.setLoadMore(true);
        // The list and adapter must exist before the first request, because contractsArrived and
        // every reset write into mData and notify the adapter.
        mData = new ArrayList<>();
        rvContracts.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContractsAdapter(mData, getActivity(), rvContracts);
        rvContracts.setAdapter(adapter);
        if (getArguments() != null) {
            type = getArguments().getString("tag");
            // When the caller passes mProjectId, both the base id and the current filter come from
            // the arguments; otherwise both fall back to the int stored under "id" (default 0) as
            // a string, for example 37 becomes "37".
            if (getArguments().getString("mProjectId") != null) {
                mProjectId = getArguments().getString("mProjectId");
                projects = getArguments().getString("projects");
            } else {
                mProjectId = SPTool.getInt("id", 0) + "";
                projects = SPTool.getInt("id", 0) + "";
            }
        }
        tvRight.setText("筛选");
        tvRight.setVisibility(View.GONE);
        // dressing must run before the first request so that contractType already matches the tag
        // when the presenter is called.
        dressing();
        mPresenter.getContracts();
    }

    private ContractsAdapter adapter;
    private List<ContractsBean.BodyBean.RowsBean> mData;
    /**
     * Id of the last clicked view. It starts at 0, so the first click on any view passes the check
     * in onClick, and a repeated click on the same tab is ignored.
     */
    private int clickedId;
    private String type;
    /**
     * Offset of the next page. It advances by getLimitEnd (15) after each non-empty result and
     * returns to 0 whenever the query changes.
     */
    private int limitStart;
    private String searchName = ""; // the first load searches nothing
    /**
     * Category code for the request, one of P, L, M, E or T. dressing sets it first and tab clicks
     * change it later.
     */
    private String contractType;

    //装饰，隐藏合同分类
    private void dressing() {
        // Resets every tab to the unselected colours first, so only the tab chosen below ends up
        // highlighted.
        initTextviewColor();
        switch (type) {
            case "L":
            case "LL":
                contractType = "L";
                materialContract.setVisibility(View.GONE);
                machineContract.setVisibility(View.GONE);
                transportContract.setVisibility(View.GONE);
                laborContract.setBackgroundColor(Color.WHITE);
                laborContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                break;
            case "P":
            case "PP":
            case "S":
                contractType = "P";
                professionContract.setBackgroundColor(Color.WHITE);
                professionContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                break;
            case "M":
            case "MM":
            case "NewM":
                laborContract.setVisibility(View.GONE);
                machineContract.setVisibility(View.GONE);
                transportContract.setVisibility(View.GONE);
                contractType = "M";
                materialContract.setBackgroundColor(Color.WHITE);
                materialContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                break;
            case "T":
            case "TT":
            case "NewT":
                laborContract.setVisibility(View.GONE);
                materialContract.setVisibility(View.GONE);
                machineContract.setVisibility(View.GONE);
                contractType = "T";
                transportContract.setBackgroundColor(Color.WHITE);
                transportContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                break;
            case "E":
            case "EE":
                contractType = "E";
                machineContract.setBackgroundColor(Color.WHITE);
                machineContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                break;
            case "NewS":
                laborContract.setVisibility(View.GONE);
                transportContract.setVisibility(View.GONE);
                materialContract.setVisibility(View.GONE);
                contractType = "E";
                machineContract.setBackgroundColor(Color.WHITE);
                machineContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                break;
        }
    }

    /**
     * Base project id from the arguments or from storage, kept so that a project filter can be
     * undone.
     */
    private String mProjectId;

    //返回
    private void moveBack() {
        switch (type) {
            case "PP":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "S":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockerTotalDetailsFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "P":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MM":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "NewM":
                FragmentFactory.backFragment(this);
                break;
            case "M":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "LL":
                FragmentFactory.backFragment(this);
                break;
            case "L":
                FragmentFactory.backFragment(this);
                break;
            case "EE":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachinelUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "E":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "TT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "T":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "NewT":
                FragmentFactory.backFragment(this);
                break;
            case "NewS":
                FragmentFactory.backFragment(this);
                break;
        }
    }

    /**
     * Only events whose type is "WorkerMsgFragment" are handled. Their title becomes the projects
     * filter, the clear control is shown and page one is reloaded.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("WorkerMsgFragment")) {
            projects = event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            limitStart = 0;
            mData.clear();
            adapter.notifyDataSetChanged();
            mPresenter.getContracts();
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same moveBack used by the title-bar back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // For any view id other than the last one, the list is emptied, limitStart is reset and
        // setLoading(true) is called before the switch, and this includes the back button. Because
        // clickedId starts at 0, tapping the tab that dressing already highlighted still reloads
        // it once.
        if (v.getId() != clickedId) {
            clickedId = v.getId();
            mData.clear();
            limitStart = 0;
            adapter.notifyDataSetChanged();
            mPresenter.setLoading(true);
            switch (v.getId()) {
                case R.id.back:
                    moveBack();
                    break;
                case R.id.profession_contract:
                    contractType = "P";
                    initTextviewColor();
                    professionContract.setBackgroundColor(Color.WHITE);
                    professionContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                    mPresenter.getContracts();
                    break;
                case R.id.labor_contract:
                    contractType = "L";
                    initTextviewColor();
                    laborContract.setBackgroundColor(Color.WHITE);
                    laborContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                    mPresenter.getContracts();
                    break;
                case R.id.material_contract:
                    contractType = "M";
                    initTextviewColor();
                    materialContract.setBackgroundColor(Color.WHITE);
                    materialContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                    mPresenter.getContracts();
                    break;
                case R.id.machine_contract:
                    contractType = "E";
                    initTextviewColor();
                    machineContract.setBackgroundColor(Color.WHITE);
                    machineContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                    mPresenter.getContracts();
                    break;
                case R.id.transport_contract:
                    contractType = "T";
                    initTextviewColor();
                    transportContract.setBackgroundColor(Color.WHITE);
                    transportContract.setTextColor(getActivity().getResources().getColor(R.color.color_1777cb));
                    mPresenter.getContracts();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Paints all five tabs in the unselected background and text colours; each caller then
     * highlights one tab.
     */
    private void initTextviewColor() {
        professionContract.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f7f7f7));
        professionContract.setTextColor(getActivity().getResources().getColor(R.color.color_313131));
        laborContract.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f7f7f7));
        laborContract.setTextColor(getActivity().getResources().getColor(R.color.color_313131));
        machineContract.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f7f7f7));
        machineContract.setTextColor(getActivity().getResources().getColor(R.color.color_313131));
        transportContract.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f7f7f7));
        transportContract.setTextColor(getActivity().getResources().getColor(R.color.color_313131));
        materialContract.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f7f7f7));
        materialContract.setTextColor(getActivity().getResources().getColor(R.color.color_313131));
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
    public String contractType() {
        return contractType;
    }

    @Override
    public void contractsArrived(ContractsBean contractsBean) {
        // Both finish calls run for every response, so whichever of refresh or load-more was
        // active stops its indicator.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The end of the data is reached when a page after the first asks at or past total. With
        // total 40, pages at 0, 15 and 30 add rows and move limitStart to 45; the next load-more
        // sees 40 <= 45 and only shows the no-more toast. The limitStart > 0 check keeps a first
        // page out of this branch.
        if (contractsBean.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (contractsBean.getBody().getTotal() != 0) {
                // The offset grows by the page size, not by the number of rows received.
                limitStart += getLimitEnd();
                mData.addAll(contractsBean.getBody().getRows());
                adapter.notifyDataSetChanged();
            } else {
                // A total of 0 empties the list and shows the no-results toast.
                mData.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // The item listener is installed again on every accepted page. It reads mData when the
            // row is tapped, so the position maps to the row shown at that moment, and it
            // navigates back only after mListener has been called.
            adapter.setOnItemClickListener(new ContractsAdapter.ContractHolder.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (mListener != null) {
                        mListener.contractCodeBack(mData.get(postion).getCode(), mData.get(postion).getSupplierId(), mData.get(postion).getPartyb());
                        moveBack();
                    }
                }
            });
        }
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public int getLimitEnd() {
        // Fixed page size of 15 rows, used both for the request and for advancing limitStart.
        return 15;
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    @Override
    public String getPorjectId() {
        // Returns the current projects filter, not the base mProjectId.
        return projects;
    }

    @Override
    public void onFailed(String msg) {
        // Stops both pull indicators so that a failed request does not leave the layout spinning.
        // mData and limitStart stay as they were.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
