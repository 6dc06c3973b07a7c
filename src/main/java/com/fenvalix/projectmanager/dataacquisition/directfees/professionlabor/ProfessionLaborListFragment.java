/*
 * Lists the records of one project for type 1, 2 or 3 with paging, search and pull-to-refresh, and
 * opens a detail fragment for a tapped record. The presenter's getList reads its query from this
 * view's getters and answers through setList or onFailed. limitStart, limitEnd and pageSize form
 * the paging window: a refresh, a search edit or onHiddenChanged resets the window and clears
 * mData before calling getList, and each successful setList moves the window one page ahead. A
 * "from" argument switches on data-bill mode, which hides ll_parent and turns off detail
 * navigation.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.ProfessionLaborListContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.ProfessionLaborListPresenter;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 涉及到专业分包和劳务分包的搜索 名称 负责人 备注
 */

public class ProfessionLaborListFragment extends BaseFragment implements ProfessionLaborListContract.View {


  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(io.rong.imkit.R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.empty)
  LinearLayout emptyLayout;
  @BindView(R.id.mRefresh)
  MaterialRefreshLayout mRefresh;
  @BindView(R.id.fragment_alldata_search)
  ClearEditText fragmentAlldataSearch;
  @BindView(R.id.iv_icon_set)
  ImageView ivIconSet;
  @BindView(R.id.ll_parent)
  LinearLayout ll_parent;

  /**
   * Set in onCreateView and used in onDestroyView to clear the bound views.
   */
  Unbinder unbinder;
  /**
   * Same object that createPresenter returns, kept so that list loads can call getList directly.
   */
  ProfessionLaborListPresenter presenter;

  /**
   * 专业分包      ：1
   * 劳务分包       : 2
   * 清单措施费       ：3
   */
  private int type;
  private int mProId;

  private List<ProfessionLaborListBean.ProLaborsBean> mData;

  //分页
  private int limitStart;
  private int limitEnd;
  /**
   * Set to 10 in init; the window moves forward by this much for each page.
   */
  private int pageSize;
  private ProfessionLaborListAdapter adapter;

  //判断来源
  private boolean fromDataBill;

  @Override
  public void showLoading() {
    getDialog().show();
  }

  @Override
  public void hideLoading() {
    getDialog().cancel();
  }

  @Override
  public void showSuccessMsg() {
  }

  @Override
  public void showErrorMsg() {
  }

  @Override
  public int getStartLimit() {
    return limitStart;
  }

  @Override
  public String getBuildDepartId() {
    // When a "from" argument is present the int buildId is sent as text, so buildId 7 gives "7";
    // otherwise an empty string is sent.
    return getArguments().getString("from") != null ? ((getArguments().getInt("buildId")) + "") : "";
  }

  @Override
  public void onFailed(String msg) {
    toastException(msg);
    // Stops both refresh indicators so that a failed load does not leave the pull or load-more
    // spinner running.
    mRefresh.finishRefreshLoadMore();
    mRefresh.finishRefresh();
  }

  @Override
  public void setList(ProfessionLaborListBean list) {
    //没有更多数据
    if (list.getTotal() != 0 && list.getTotal() <= limitStart) {
      ToastUtil.showToast(getContext(), "无更多数据");
      mRefresh.finishRefreshLoadMore();
      mRefresh.finishRefresh();
      return;
    }

    //此处应该进行数据合并操作，
    limitStart = limitEnd;
    limitEnd = limitStart + pageSize;
    if (list.getProLabors().size() != 0) {
      mData.addAll(list.getProLabors());
      adapter.notifyDataSetChanged();
    }
    // The empty layout depends on the whole accumulated list, not only on this page.
    if (mData.size() < 1) {
      emptyLayout.setVisibility(View.VISIBLE);
      mRefresh.finishRefreshLoadMore();
      mRefresh.finishRefresh();
    } else {
      emptyLayout.setVisibility(View.GONE);
      mRefresh.finishRefreshLoadMore();
      mRefresh.finishRefresh();
    }
  }

  @Override
  public int getProjectId() {
    return mProId;
  }

  @Override
  public int getSearchType() {
    return type;
  }

  @Override
  public String getSearchName() {
    // Read again on every getList, so the current text in the search box filters every load.
    return fragmentAlldataSearch.getText().toString();
  }

  @Override
  public String getStartTime() {
    return getArguments().getString("startTime");
  }

  @Override
  public String getEndTime() {
    return getArguments().getString("endTime");
  }


  @Override
  protected BasePresenter createPresenter() {
    presenter = new ProfessionLaborListPresenter();
    return presenter;
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        moveBack();
        break;
    }
  }

  @Override
  protected void setListeners() {
    ivBack.setOnClickListener(this);
    mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Pull-to-refresh starts again at offset 0; mData is cleared first so the new first page
        // is not appended to the old rows.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mData.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
      }

      @Override
      public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // Load-more leaves the window where setList put it, so it requests the next page.
        presenter.getList();
      }
    });

    fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each text edit returns to the first page and queries with the new text, after clearing
        // the rows of the previous query.
        mData.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        presenter.getList();
      }
    });

  }

  @Override
  protected void initViews() {
  }


  @Override
  protected int getFragmentLayoutId() {
    return R.layout.fragment_only_rv;
  }

  @Override
  protected void init() {
    // Turns on the load-more gesture that calls onRefreshLoadMore.
    mRefresh.setLoadMore(true);
    ivIconSet.setVisibility(View.GONE);
    Bundle arguments = getArguments();
    if (arguments != null) {
      mProId = arguments.getInt("projectId");
      type = arguments.getInt("type");
    }

    // A "from" argument marks data-bill mode: the ll_parent bar is hidden and the adapter uses its
    // bill layouts.
    if (getArguments().getString("from") != null) {
      fromDataBill = true;
      ll_parent.setVisibility(View.GONE);
    } else {
      fromDataBill = false;
    }

    if (type == 1) {
      tvTitle.setText("专业分包");
      fragmentAlldataSearch.setHint("搜索名称、负责人、备注");
    } else if (type == 2) {
      tvTitle.setText("劳务分包");
      fragmentAlldataSearch.setHint("搜索名称、负责人、备注");
    } else {
      tvTitle.setText("清单措施费");
      fragmentAlldataSearch.setHint("搜索名称、负责人、备注");
    }
    // The adapter keeps this same list, so it must be created before the adapter and afterwards
    // only cleared or appended to, never replaced.
    mData = new ArrayList<>();
    fragmentAlldataSearch.setVisibility(View.VISIBLE);
    limitStart = 0;
    pageSize = 10;
    limitEnd = limitStart + pageSize;
    adapter = new ProfessionLaborListAdapter(mData, getContext(), type, fromDataBill);
    rv.setLayoutManager(new LinearLayoutManager(getContext()));
    rv.setAdapter(adapter);

    adapter.setOnItemClickListener(new ProfessionLaborListAdapter.BranchWorkVH.MyItemClickListener() {
      @Override
      public void onItemClick(View view, int postion) {
        // A tap opens the detail only outside data-bill mode and passes the project id, the type
        // and the tapped record's id; postion indexes mData, which the adapter shows in the same
        // order.
        if (getArguments().getString("from") == null) {
          ProfessionLaborDetailFragment fragment = new ProfessionLaborDetailFragment();
          Bundle bundle = new Bundle();
          if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
          }
          bundle.putInt("proId", mProId);
          bundle.putInt("type", type);
          bundle.putInt("id", mData.get(postion).getId());
          fragment.setArguments(bundle);
          FragmentFactory.addFragment(fragment, ProfessionLaborListFragment.this);
        }
      }
    });
    // Loads the first page once setup is done; getList reads limitStart, which is 0 at this point.
    presenter.getList();

  }

  @Override
  protected void setCodeBack() {
    // Sends the activity's back press to moveBack while this fragment is the registered handler.
    MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
      @Override
      public void onBackPressed() {
        moveBack();
      }
    });
  }

  public void moveBack() {
    FragmentFactory.backFragment(this);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    limitStart = 0;
    limitEnd = limitStart + pageSize;
    mData.clear();
    adapter.notifyDataSetChanged();
    presenter.getList();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the fields marked with BindView; these views are null before this call and again after
    // onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields; a second call throws, so it must run only once for each
    // created view.
    unbinder.unbind();
  }

}
