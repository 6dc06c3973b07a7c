/*
 * Shows a paged, searchable list of expense rows for one project and opens add and detail screens
 * from it. The presenter delivers each page to setList, which appends rows to the list shared with
 * the adapter and moves the offset window forward by pageSize. Pull-to-refresh, every search-text
 * change and every hide or show reset the offset to zero and clear the list before reloading,
 * while load-more fetches again from the current offset without clearing. The list, adapter and
 * page size are created in init, and the listeners and callbacks all depend on them.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject;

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
import com.fenvalix.projectmanager.dataacquisition.otherproject.presenter.OtherProjectListContract;
import com.fenvalix.projectmanager.dataacquisition.otherproject.presenter.OtherProjectListPresenter;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherProjectListFragment extends BaseFragment implements OtherProjectListContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout emptyLayout;
    @BindView(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;

    /**
     * Kept as the concrete type so list and permission requests can be made on it; createPresenter
     * assigns it.
     */
    OtherProjectListPresenter presenter;
    Unbinder unbinder;

    private OtherProjectListAdapter adapter;
    private List<OtherItemListBean.BodyBean.RowsBean> mData;

    /**
     * pageSize is the page length, limitStart the offset of the next page and limitEnd the value
     * limitStart takes after an accepted page; mProId comes from the projectId argument.
     */
    private int pageSize, limitStart, limitEnd, mProId;


    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();

    }

    /**
     * Both refresh and load-more spinners are stopped so the layout can take another pull after an
     * error.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Zero after any reset, and larger by pageSize after each accepted page.
     */
    @Override
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Shows the add icon only if the first permission group has an entry with that exact
        // label; any exception, such as a null or empty data list, is swallowed and leaves the
        // icon as it was.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    // The fragment's own onClick handles the icon tap.
                    ivIconSet.setOnClickListener(this);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setList(OtherItemListBean list) {
        // A nonzero total at or below the current offset means the request went past the last page. The
        // window stays put and only the spinners stop.
        if (list.getBody().getTotal() != 0 && list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(),"无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }else{
            // The window advances before the empty check, so with pageSize 10 a first page moves
            // it from 0–10 to 10–20 and the next load-more asks from 10; if the total is 8, that
            // reply takes the branch above and only the toast shows.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            if (list.getBody().getTotal() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                emptyLayout.setVisibility(View.GONE);

                // A page with no rows leaves the list untouched even though the offset has already
                // moved on.
                if (list.getBody().getRows().size() != 0){

                    mData.addAll(list.getBody().getRows());
                    adapter.notifyDataSetChanged();}
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            }
        }

    }

    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public String getSearchName() {
        return fragmentAlldataSearch.getText().toString();
    }


    @Override
    protected BasePresenter createPresenter() {
        presenter = new OtherProjectListPresenter();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                AddOtherProjectFragment fragment = new AddOtherProjectFragment();
                Bundle b =new Bundle();
                // The add screen gets the project id as a string under proId, while the detail
                // screen gets an int.
                b.putString("proId",mProId+"");
                fragment.setArguments(b);
                FragmentFactory.addFragment(fragment,this);
                break;
        }
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh returns to the first page and empties the shown list first, because
                // setList only appends.
                limitStart =0;
                limitEnd=limitStart+pageSize;
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more reuses the current limitStart and keeps the rows already shown.
                presenter.getList();
            }
        });
    /*
     * 搜索框搜索
     */
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit clears and reloads from offset 0 with no delay between edits, so each
                // edit sends its own request and each accepted reply is appended.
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
        fragmentAlldataSearch.setHint("搜索名称、付款人、备注");
        tvTitle.setText("其他项目");
        mRefresh.setLoadMore(true);
        Bundle b = this.getArguments();
        if (b != null) {
            // A missing bundle or a missing key both leave mProId at zero.
            mProId = b.getInt("projectId");}
        mData = new ArrayList<>();
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        limitStart = 0;
        // A page length of 10 makes the first window 0 to 10.
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        adapter = new OtherProjectListAdapter(mData, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OtherProjectListAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BaseFragment fragment = new OtherProjectDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("mProjectId", mProId);
                // The tapped position indexes the same list the adapter shows; the detail screen
                // receives the project id under mProjectId together with the row id.
                bundle.putInt("id", mData.get(postion).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,OtherProjectListFragment.this);
            }
        });
        // Permission flags and the first page are fetched once here.
        presenter.getFuctionFlag();
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back button to this fragment's back navigation.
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
        // Runs whether the fragment is being hidden or shown, resetting the window and reloading
        // the first page each time.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mData.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
