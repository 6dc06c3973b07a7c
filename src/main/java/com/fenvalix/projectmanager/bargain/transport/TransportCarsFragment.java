/*
 * Lists the transport vehicles of one contract in pages of ten, with plate-number search,
 * pull-to-refresh and load-more. It exposes the contract id, the current offset and the search
 * text through getContractId, getLimitStart and getSearchName. setList appends each returned page
 * and moves the offset window forward. Typing, pulling down, or a BackToHomeEvent with needRefresh
 * resets the window to the first page and reloads. Tapping a row opens the detail fragment and the
 * add icon opens the add form; both pass on the contract and project ids and hide this fragment.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.transport.adapter.TransportCarsAdapter;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportCarsPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportCarsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.TransportCarBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//运输车辆列表的界面
public class TransportCarsFragment extends BaseFragment implements TransportCarsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Search toggle: tapping it hides this button and reveals the search box.
     */
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private int pos = -1;
    private TransportCarsAdapter adapter;
    private String fileName;
    private int contractId;
    private TransportCarsPresenter presenter;
    /**
     * Backing list handed to the adapter in init; it is cleared and appended in place, never
     * replaced.
     */
    private List<TransportCarBean.BodyBean.ListBean> listBeen;
    /**
     * Offset of the next page to request, exposed through getLimitStart.
     */
    private int limitStart;
    /**
     * End of the window that starts at limitStart; setList copies it into limitStart to advance by
     * pageSize.
     */
    private int limitEnd;
    private int pageSize =  10;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TransportCarsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the search text restarts at offset 0 with an emptied list, so the
                // new query's results are not appended to the old ones.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                listBeen.clear();
                adapter.notifyDataSetChanged();
                presenter.getCarList();
            }
        });
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                listBeen.clear();
                adapter.notifyDataSetChanged();
                presenter.getCarList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, which setList already advanced after the
                // previous page.
                presenter.getCarList();
            }
        });
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Passes the search box and activity to EditTextChangeUtils.edit before leaving;
                // the row click does the same before opening the detail screen.
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.iv_icon_set:
                TransportCarAddFragment transportCarAddFragment = new TransportCarAddFragment();
                Bundle bundle = new Bundle();
                    bundle.putInt("id", contractId);
                    // Reads proId from this fragment's own arguments. Unlike the edit path from
                    // the detail screen, this sets type to add and passes no bean or detailId.
                    bundle.putString("proId",getArguments().getString("proId"));
                    bundle.putString("type","add");
                    transportCarAddFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(transportCarAddFragment, "TransportCarAddFragment");
                    FragmentFactory.hideFragment(TransportCarsFragment.this);
                break;
        }
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the event subscription ends with the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("运输车辆明细");
        search.setHint("请输入车牌号");

        // Enabled only once setList finds an 添加 (add) entry in the function list.
        ivIconSet.setEnabled(false);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        listBeen = new ArrayList<>();
        adapter = new TransportCarsAdapter(listBeen,getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new TransportCarsAdapter.ProfessionBargainVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
              //根据获取的运输车辆列表id ，跳到运输车辆详情界面
                TransportCarDetailFragment transportCarDetailFragment = new TransportCarDetailFragment();
                Bundle bundle = new Bundle();
                // The detail screen receives the clicked row's id, and the contract id under
                // contractId rather than id.
                bundle.putInt("id",listBeen.get(postion).getId());
                bundle.putInt("contractId",contractId);
                bundle.putString("proId",getArguments().getString("proId"));
                transportCarDetailFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(transportCarDetailFragment, "TransportCarDetailFragment");
                // Hidden, not removed, so it survives for the detail screen, which looks it up by
                // the tag TransportCarsFragment when going back.
                FragmentFactory.hideFragment(TransportCarsFragment.this);
                EditTextChangeUtils.edit(search, getActivity());
            }
        });
        presenter.getCarList();
    }
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Same reset as a pull-down refresh, with limitEnd set to pageSize directly.
        if (event.isNeedRefresh()) {
            listBeen.clear();
            limitStart = 0;
            limitEnd = pageSize;
            presenter.getCarList();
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
    public int getContractId() {
        return contractId;
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public void setList(TransportCarBean list) {
        // Any function entry named 添加 (add) turns on the add icon; nothing here disables it again.
        for (int i = 0; i < list.getFunction().size(); i++) {
            if (list.getFunction().get(i).getFunctionName().equals("添加")) {
                ivIconSet.setImageResource(R.mipmap.pcm_add);


                ivIconSet.setEnabled(true);

            }
        }
        // Worked example with a total of 25. The first call at offset 0 adds rows and moves the
        // window to 10–20, and the next two load-more calls move it to 20–30 and 30–40. The call
        // at offset 30 lands here because 25 <= 30, showing 无更多数据 (no more data) without adding
        // rows.
        if (limitStart > 0 & list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else if (list.getBody().getTotal() != 0) {
            limitStart += 10;//下次刷新加载的分页循环
            listBeen.addAll(list.getBody().getList());
            adapter.notifyDataSetChanged();
            // The window advances by taking the old end as the new start, so 0–10 becomes 10–20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            listBeen.clear();
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(getContext(), "查询无数据");
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public String getSearchName() {
        // Current search box text; it is empty when nothing has been typed.
        return search.getText().toString();
    }

    @Override
    public void onFailed(String msg) {
           toastException(msg);
    }

    private void moveBack() {
        // Returns to the fragment tagged TransportBargainDetailsFragment and deletes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-installs this screen's back handler when it becomes visible again, since the detail
        // screen sets its own while this one is hidden.
        if(!hidden){
            setCodeBack();
        }
    }
}
