/*
 * Shows one cost category's collected records for a project and search time as a pull-to-refresh,
 * load-more list, with a header giving the category's share of the total and its record count.
 * init reads the arguments, relabels or hides table columns according to the type string, builds
 * the adapter over mDatas, and asks TimeCostLastDetailPresenter for both the count and the first
 * page. The presenter reads its query parameters back through the getters at the end of the class
 * and replies through dataArrived, countArrived or onFailed. limitStart is the paging offset
 * shared by the refresh listener, dataArrived and getLimitStart.
 */
package com.fenvalix.projectmanager.timecost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ShowSignedCountByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedListByDateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostLastDetailAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostLastDetailContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostLastDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeCostLastDetailFragment extends BaseFragment implements TimeCostLastDetailContract.View {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_line1)
    ImageView iv_line1;
    @BindView(R.id.iv_line2)
    ImageView iv_line2;
    @BindView(R.id.iv_line3)
    ImageView iv_line3;
    @BindView(R.id.iv_line4)
    ImageView iv_line4;
    @BindView(R.id.iv_line6)
    ImageView iv_line6;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_body)
    TextView tv_body;

    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Kept from createPresenter so init and the refresh listener can call it directly.
     */
    private TimeCostLastDetailPresenter presenter;
    private TimeCostLastDetailAdapter adapter;
    /**
     * Category cost passed in as text. It is shown in the header and parsed as a float to compute
     * the percentage.
     */
    private String mainCost;
    /**
     * Cost category label from the arguments. It picks the column headers in init, is passed to
     * the adapter, and is returned to the presenter by getType.
     */
    private String type;
    private List<ShowSignedListByDateBean.BodyBean> mDatas;
    /**
     * Offset of the next page to request; 0 means the first page.
     */
    private int limitStart;
    private int projectId;
    private String searchTime;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TimeCostLastDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh restarts paging. The offset is reset and the list emptied
                // before the request because the presenter reads getLimitStart to build its query.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();

                //请求接口
                presenter.getList();
            }

            // Load-more reuses the current offset, which dataArrived has already moved past the
            // rows on screen.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //请求接口
                presenter.getList();
            }
        });
    }


    @Override
    protected void initViews() {

        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost_last_detail;
    }

    @Override
    protected void init() {
        // Enables the load-more gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        Bundle args = getArguments();
        if (args != null) {
            projectId = getArguments().getInt("projectId");
            searchTime = getArguments().getString("searchTime");
            type = getArguments().getString("type");
            tv_title.setText(getArguments().getString("title"));
            mainCost = getArguments().getString("mainCost");
            tv_cost.setText("产生成本：" + mainCost);
        }

        // Each type string sets the column headers. A type matching no branch keeps the layout's
        // default headers, and a header a branch does not touch keeps its layout text.
        if (type.equals("人工费")) {
            tv_text4.setText("工日");
        } else if (type.equals("机械费")) {
            tv_text2.setText("设备");
            tv_text3.setText("清单项");
            tv_text4.setText("台班");
        } else if (type.equals("材料费")) {
            tv_text2.setText("材料");
            tv_text3.setText("数量");
            tv_text4.setText("采集类型");
        } else if (type.equals("油料费")) {
            tv_text2.setText("油料");
            tv_text3.setText("数量");
            tv_text4.setText("采集类型");
        } else if (type.equals("车辆费")) {
            tv_text2.setText("车辆");
            tv_text3.setText("清单项");
            tv_text4.setText("运距");
        } else if (type.equals("税金")) {
            tv_text6.setVisibility(View.VISIBLE);
            iv_line6.setVisibility(View.VISIBLE);
            iv_line3.setVisibility(View.GONE);
            tv_text3.setVisibility(View.GONE);
            iv_line4.setVisibility(View.GONE);
            tv_text4.setVisibility(View.GONE);
            tv_text2.setText("费用名称");
        } else if (type.equals("规费")) {
            tv_text6.setVisibility(View.VISIBLE);
            iv_line6.setVisibility(View.VISIBLE);
            iv_line3.setVisibility(View.GONE);
            tv_text3.setVisibility(View.GONE);
            iv_line4.setVisibility(View.GONE);
            tv_text4.setVisibility(View.GONE);
            tv_text2.setText("费用名称");
        } else if (type.equals("管理费")) {
            tv_text6.setVisibility(View.VISIBLE);
            iv_line6.setVisibility(View.VISIBLE);
            iv_line3.setVisibility(View.GONE);
            tv_text3.setVisibility(View.GONE);
            iv_line4.setVisibility(View.GONE);
            tv_text4.setVisibility(View.GONE);
            tv_text2.setText("费用名称");
        } else if (type.equals("其他项目费")) {
            tv_text6.setVisibility(View.VISIBLE);
            iv_line6.setVisibility(View.VISIBLE);
            iv_line3.setVisibility(View.GONE);
            tv_text3.setVisibility(View.GONE);
            iv_line4.setVisibility(View.GONE);
            tv_text4.setVisibility(View.GONE);
            tv_text2.setText("费用名称");
        } else if (type.equals("单价措施费")) {
            // This branch and the next hide only column 4 and its separator, which leaves columns
            // 2 and 3 relabelled.
            iv_line4.setVisibility(View.GONE);
            tv_text4.setVisibility(View.GONE);
            tv_text2.setText("清单项");
            tv_text3.setText("工程量");
        } else if (type.equals("总价措施费")) {
            iv_line4.setVisibility(View.GONE);
            tv_text4.setVisibility(View.GONE);
            tv_text2.setText("金额");
            tv_text3.setText("行业类型");
        } else if (type.equals("专业分包")) {
            tv_text2.setText("分包项名称");
            tv_text3.setText("工程量");
            tv_text4.setText("金额");
        } else if (type.equals("劳务分包")) {
            tv_text2.setText("分包项名称");
            tv_text3.setText("工日/\n工程量");
            tv_text4.setText("金额");
        } else if (type.equals("清单措施费")) {
            tv_text2.setText("分包项名称");
            tv_text3.setText("工程量");
            tv_text4.setText("金额");
        }

        // The list and adapter are created before the first requests, so dataArrived always has a
        // list to append to.
        limitStart = 0;
        mDatas = new ArrayList<>();
        adapter = new TimeCostLastDetailAdapter(mDatas, getContext(), type);
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);

        // The count and the first page are requested separately, and each reply arrives through
        // its own callback.
        presenter.getCount();
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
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
            // Registers the back-key hook again whenever the fragment becomes visible.
            setCodeBack();
        }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the layout inflated by the base class. init and
        // setListeners use those fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Both spinners are stopped so that a failed refresh or load-more does not leave the
        // layout waiting.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        toastException(msg);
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
    public void dataArrived(ShowSignedListByDateBean data) {
        // An empty reply after at least one page means the end was reached. The rows already shown
        // are kept and only the load-more spinner stops.
        if (data.getBody().size() == 0 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (data.getBody().size() != 0) {
                // The offset grows by 10 whatever the number of rows returned, so two non-empty
                // pages give limitStart 20.
                limitStart += 10;
                mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();
            } else {
                // An empty reply to the first page clears any rows left over.
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void countArrived(ShowSignedCountByDateBean data) {
        // An empty total cannot be parsed and a zero total would divide by zero, so both cases
        // show 0.00% directly.
        if (data.getTotalPrice().equals("") || data.getTotalPrice().equals("0")) {
            tv_percent.setText("类别占比：0.00%");
        } else {
            // Share is mainCost × 100 / total, to two decimals; for example, mainCost 250 and
            // total 1000 give 25.00%.
            tv_percent.setText("类别占比：" + String.format("%.2f", (Float.parseFloat(mainCost) * 100 / Float.parseFloat(data.getTotalPrice()))) + "%");
        }
        // The record count is shown exactly as returned in the body field.
        tv_body.setText("采集数：" + data.getBody());
    }

    @Override
    public String getSearchStartTime() {
        return searchTime;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getLimitStart() {
        // Offset the presenter sends for the next page.
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getSearchName() {
        // Returns the text between the first 日 and the next one, or the end of the title; for
        // example, a title of the form A日B gives B. The title must have text after its first 日, or
        // the index 1 lookup throws.
        return tv_title.getText().toString().split("日")[1];
    }
}
