/*
 * Shows a paged list of records for one project. A radio group picks one of two record kinds, a
 * time dialog picks the date, and the list supports pull-to-refresh and load-more. Every refresh
 * or filter change resets the page counter to 1, clears the adapter and calls presenter.getList,
 * which reads the page, project, kind and date back through the getters this class exposes.
 * Results arrive in dataArrived and are appended to mDatas. onFailed rolls back a page increment
 * so the next load-more retries the same page.
 */
package com.fenvalix.projectmanager.smartsite.cardiscern;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.fenvalix.projectmanager.model.bean.CarDiscernListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.cardiscern.adapter.CarDiscernListAdapter;
import com.fenvalix.projectmanager.smartsite.cardiscern.contract.CarDiscernListContract;
import com.fenvalix.projectmanager.smartsite.cardiscern.presenter.CarDiscernListPresenter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;

import java.util.ArrayList;
import java.util.List;

public class CarDiscernListFragment extends BaseFragment implements CarDiscernListContract.View, NewTimeDialog.sureClick
{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.rb_car)
    RadioButton rbCar;
    @BindView(R.id.rb_machine)
    RadioButton rbMachine;
    @BindView(R.id.rg_record)
    RadioGroup rgRecord;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time_show)
    TextView tv_time_show;
    private int mProId; // 当前选中的工地ID
    /**
     * Date filter string; init sets it to the current time, and it is replaced by the first value
     * the time dialog returns.
     */
    private String mDataTime;

    private List<CarDiscernListBean.BodyBean.DataBean> mDatas;
    /**
     * One-based page counter: refresh, kind changes and date changes set it to 1, load-more adds
     * 1, and a failure above page 1 subtracts 1 again.
     */
    private int limitStart;
    /**
     * Record kind sent to the service and the adapter: 0 when rb_car is checked, 1 for any other
     * button.
     */
    private int type = 0;
    private CarDiscernListAdapter adapter;
    private CarDiscernListPresenter presenter;
    private SelectTimeDialog mTimeDialog;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter()
    {
        // The presenter is kept in a field as well as returned, because the listeners and init
        // call getList on it directly.
        presenter = new CarDiscernListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners()
    {
        ivBack.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener()
        {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout)
            {
                limitStart = 1;
                adapter.clearData();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout)
            {
                // For example, from page 2 this requests page 3, and if that request fails,
                // onFailed sets the counter back to 2.
                limitStart = limitStart + 1;
                presenter.getList();
            }
        });
        rgRecord.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (checkedId == R.id.rb_car)
                {
                    type = 0;
                } else
                {
                    type = 1;
                }
                limitStart = 1;
                adapter.clearData();
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews()
    {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId()
    {
        return R.layout.fragment_car_discern_list;
    }

    @Override
    protected void init()
    {
        // The caller must set the arguments; if projectId is absent, Bundle.getInt returns 0.
        mProId = getArguments().getInt("projectId");
        mDataTime = DateCalculator.getCurrentTime();
        tv_time_show.setText(mDataTime);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 1;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter is created with the initial type 0; after that, the current type is passed
        // again through setStatisticsDatas.
        adapter = new CarDiscernListAdapter(getActivity(), mDatas, type);
        rv.setAdapter(adapter);
        presenter.getList();
    }

    @Override
    protected void setCodeBack()
    {
        // Routes the activity's back press to this fragment's moveBack while this fragment is the
        // registered handler.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack()
        {
            @Override
            public void onBackPressed()
            {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout, and the unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_time: //选择时间
                // The dialog is anchored to the time label and reports back to this fragment
                // through the sureClick callback, click(String, String).
                NewTimeDialog timeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
                timeDialog.showPop(tv_time_show);
                break;
            default:
                break;
        }
    }

    private void moveBack()
    {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it re-registers its back handler with the
        // main activity.
        if (!hidden)
        {
            setCodeBack();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showSuccessMsg()
    {

    }

    @Override
    public void showLoading()
    {
        getDialog().show();
    }

    @Override
    public void hideLoading()
    {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg()
    {

    }

    @Override
    public void dataArrived(CarDiscernListBean bean)
    {
        // The no-more-data toast appears only for an empty page after the first; an empty first
        // page is shown by the empty view instead.
        if (bean.getBody().getData().size() < 1 && limitStart > 1)
        {
            ToastUtil.showToast(getContext(), "无更多数据");
        }
        // Both animations are finished because the response does not say whether a refresh or a
        // load-more started it.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        mDatas.addAll(bean.getBody().getData());
        if (mDatas.size() < 1)
        {
            empty.setVisibility(View.VISIBLE);
        } else
        {
            empty.setVisibility(View.GONE);
        }
        adapter.setStatisticsDatas(mDatas, type);
    }

    @Override
    public int getStartLimit()
    {
        return limitStart;
    }

    @Override
    public void onFailed(String msg)
    {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The guard keeps the counter from dropping below 1 when the first page fails; rows
        // already in mDatas are kept and redrawn.
        if (limitStart > 1)
        {
            limitStart = limitStart - 1;
        }
        adapter.setStatisticsDatas(mDatas, type);
        toastException(msg);
    }

    @Override
    public int getProject()
    {
        return mProId;
    }

    @Override
    public int getType()
    {
        return type;
    }

    @Override
    public String getDataTime()
    {
        return mDataTime;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void click(String time1, String time2)
    {
        tv_time_show.setText(time1);
        mDataTime = time1;
        limitStart = 1;
        adapter.clearData();
        presenter.getList();
    }

}
