/*
 * Lets the user search vehicles by text and pick one, then opens NewOilSignFragment. Every change
 * to the search box, pull-to-refresh and the first load in init reset the offset and list, then
 * ask ChoseSearchCarPresenter again. Load-more asks with the current offset. Results come back
 * through dataArrived, which appends pages in steps of 10 and toggles the empty view, or through
 * onFailed. The cancel button and back press both leave through moveBack, and the back handler is
 * registered on MainActivity again each time the fragment is shown.
 */
package com.fenvalix.projectmanager.fragment;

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
import com.fenvalix.projectmanager.adapter.ChoseCarMessageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.presenter.ChoseSearchCarContract;
import com.fenvalix.projectmanager.presenter.ChoseSearchCarPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseSearchCarFragment extends BaseFragment implements ChoseSearchCarContract.View, TextWatcher {


    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.empty)
    LinearLayout empty;
    private ChoseCarMessageAdapter adapter;
    private ChoseSearchCarPresenter presenter;
    /**
     * Backing list of adapter. It is cleared and appended in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private int limitStart;
    private String projects = "";
    private String project = "";


    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseSearchCarPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        // The fragment watches its own search box, so every edit, including clearing it, triggers
        // onTextChanged and a reload.
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {//下拉刷新
                // User-triggered pulls call setLoading(false) before asking; the requests from
                // init and from text changes do not.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.carMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.carMessage();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_car_search_data;
    }

    @Override
    protected void init() {
        // Without arguments both filters stay empty. With a bundle that lacks a key,
        // Bundle.getString sets that field to null.
        if (getArguments() != null) {
            project = getArguments().getString("project");
            projects = getArguments().getString("projects");
        }
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new ChoseCarMessageAdapter(mDatas, getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseCarMessageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Posts the vehicle id and plate number as a "cheliang" update, then opens
                // NewOilSignFragment through FragmentFactory rather than going back.
                EventBus.getDefault().post(new DataUpdateBean("cheliang", mDatas.get(postion).getId() + "", mDatas.get(postion).getVehiclenumber()));
                FragmentFactory.showSpecialFragment(ChoseSearchCarFragment.this, new NewOilSignFragment());
            }
        });
        presenter.carMessage();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed for either button before acting. Setting empty text fires
        // onTextChanged, so clearing also reloads the unfiltered list.
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.clear_search:
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers a back handler that calls moveBack. onHiddenChanged registers it again when
        // the fragment becomes visible, so a back press reaches this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Hides the soft keyboard before leaving, then lets FragmentFactory go back from this
     * fragment.
     */
    private void moveBack() {
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }


    /**
     * Failures only stop the refresh indicators; no message is shown.
     */
    @Override
    public void onFailed(String msg) {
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

    }

    @Override
    public void dataArrived(CarData bean) {
        // Same paging rule as the list screen: a total at or below a non-zero offset means nothing
        // is left. Example: a total of 15 loads offsets 0 and 10, limitStart becomes 20, and the
        // next load-more gets the no-more toast.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A zero total clears the list and shows the empty view, and the toast reports that
            // the search found nothing.
            if (bean.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                empty.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getVehicleinformations());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                empty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {

    }

    @Override
    public String getStartLimit() {
        return "" + limitStart;
    }

    @Override
    public String getSearchName() {
        // Returns the live search box text, not a saved copy.
        return etSearch.getText().toString();
    }

    @Override
    public int getCarId() {
        return 0;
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
        // Each keystroke restarts the search from offset 0 with an emptied list.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.carMessage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
