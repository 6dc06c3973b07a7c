/*
 * Vehicle search screen: each edit of the search box resets paging and asks the presenter for a
 * fresh page, which comes back through dataArrived and is appended to the list the adapter draws
 * from. The presenter reads the query, offset, project list and car id back through the getter
 * methods, so limitStart, etSearch, projects and itemId must hold the right values before each
 * presenter call. A row tap branches on signTag: it opens a sign screen, posts the chosen car on
 * EventBus and goes back, or opens a details screen. Edit and delete go ahead only when a
 * permission flag has been set and the row's project id equals the project argument.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.NewCarMessageAdapter;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewSearchCarContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewSearchCarPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerCarMessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆搜索界面
 */

public class NewSearchCarFragment extends BaseFragment implements NewSearchCarContract.View, TextWatcher {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.rv)
    ItemRemoveRecyclerCarMessageView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    Unbinder unbinder;
    private NewSearchCarPresenter presenter;
    /**
     * The adapter is built over this same list instance, so the screen updates by clearing or
     * adding to it and then calling notifyDataSetChanged.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private NewCarMessageAdapter adapter;
    /**
     * Offset sent to the presenter through getStartLimit. It grows by 10 per non-empty response,
     * is reset to 0 on refresh or text change, and drops by one after a delete. Example: two pages
     * loaded gives 20, and one delete gives 19.
     */
    private int limitStart;
    //从二级界面过来的标识符，用来判断
    private int signTag;
    /**
     * Passed on unchanged to CarSignFragment for signTag 5 and 6.
     */
    private String signFlag;
    private String projects = "";
    /**
     * Id of the car chosen for deletion. The presenter reads it through getCarId when deleteCar
     * runs.
     */
    private int itemId;
    /**
     * These flags are set to true by dataFuctionFlag or dataArrived and are never set back to
     * false.
     */
    private boolean canDelete = false;
    private boolean canAdd = false;
    private boolean canEdit = false;
    /**
     * Row removed from mDatas once the server confirms a delete.
     */
    private int clickedPosition;
    private Dialog sureDelteDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so the fragment can call carMessage, deleteCar, getFuctionFlag
        // and setLoading.
        presenter = new NewSearchCarPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment is its own TextWatcher, so every text change starts a new search.
        etSearch.addTextChangedListener(this);
        // The fragment itself is the click listener for both views; click below switches on their
        // ids.
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The offset is set to 0 and the list emptied before the request, so the first
                // page replaces the old rows instead of being appended to them.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.carMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart and mDatas are left as they are, so the next page is appended at the
                // current offset.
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
        return R.layout.fragment_new_car_search_data;
    }

    @Override
    protected void init() {
        // Arguments are optional. Without them project stays "", and the project checks on edit,
        // delete and details all come out false.
        if (null != getArguments()) {
            project = getArguments().getString("project");
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            projects = getArguments().getString("projects");
        }
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewCarMessageAdapter(mDatas, getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (signTag == 5) {
                    CarSignFragment carSignFragment = new CarSignFragment();
                    // This reuses this fragment's own argument Bundle, so every incoming key is
                    // passed along to CarSignFragment with the car fields added. The keys written
                    // here also stay in this fragment's arguments afterwards.
                    Bundle bundle = getArguments();
                    bundle.putString("from", "精细化");
                    bundle.putString("signFlag", signFlag);
                    bundle.putInt("id", mDatas.get(position).getId());
                    bundle.putString("code", mDatas.get(position).getVehiclecode());
                    bundle.putString("name", mDatas.get(position).getVehiclename());
                    bundle.putString("carNumber", mDatas.get(position).getVehiclenumber());
                    bundle.putString("load", mDatas.get(position).getRatedload());
                    bundle.putInt("carTeamId", mDatas.get(position).getFleetId());
                    bundle.putString("contractCode", mDatas.get(position).getContractCode());
                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }
                    carSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(carSignFragment, NewSearchCarFragment.this);
                } else if (signTag == 6) {
                    CarSignFragment carSignFragment = new CarSignFragment();
                    Bundle bundle = getArguments();
                    bundle.putString("from", "粗犷式");
                    bundle.putString("signFlag", signFlag);
                    bundle.putInt("id", mDatas.get(position).getId());
                    bundle.putString("code", mDatas.get(position).getVehiclecode());
                    bundle.putString("name", mDatas.get(position).getVehiclename());
                    bundle.putString("carNumber", mDatas.get(position).getVehiclenumber());
                    bundle.putString("load", mDatas.get(position).getRatedload());
                    bundle.putInt("carTeamId", mDatas.get(position).getFleetId());
                    bundle.putInt("mProId", getArguments().getInt("mProId"));
                    bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                    bundle.putString("contractCode", mDatas.get(position).getContractCode());
                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }
                    carSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(carSignFragment, NewSearchCarFragment.this);
                } else if (signTag == 200) {
                    EventBus.getDefault().post(mDatas.get(position));
                    EventBus.getDefault().post("search_back_carName");
                    moveBack();
                } else {
                    NewCarMessageDetailsFragment monthMachineDetailsFragment = new NewCarMessageDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(position).getId());
                    // haveFuction is true only when the car belongs to the current project.
                    if (project.equals(mDatas.get(position).getProjectId())) {
                        bundle.putBoolean("haveFuction", true);
                    } else {
                        bundle.putBoolean("haveFuction", false);
                    }
                    monthMachineDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(monthMachineDetailsFragment, NewSearchCarFragment.this);
                }
                // The keyboard is closed after every row tap, whichever branch ran.
                KeyBoardUtils.closeKeybord(etSearch, getContext());

            }

            @Override
            public void onDeleteClick(int position) {
                // The position and id are stored before the dialog opens, because deleteRes
                // removes clickedPosition and the presenter reads itemId through getCarId.
                if (canDelete && project.equals(mDatas.get(position).getProjectId())) {
                    clickedPosition = position;
                    itemId = mDatas.get(position).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }

            @Override
            public void onEditClick(int position) {
                if (canEdit && project.equals(mDatas.get(position).getProjectId())) {
                    NewAddCarMessageFragment fragment = new NewAddCarMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(position).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewSearchCarFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }
        });
        // The confirm dialog is built once and reused for each delete. Its confirm button
        // dismisses the dialog and then starts the delete request.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deleteCar();
            }
        });
        // The permission request and the first page request are sent together, and either callback
        // can turn the edit and delete flags on.
        presenter.getFuctionFlag();
        presenter.carMessage();
    }

    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.clear_search:
                // Clearing the text fires onTextChanged, which reloads from offset 0 with an empty
                // query.
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the back key to moveBack while this screen is shown. onHiddenChanged registers it
        // again each time the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(NewSearchCarFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // On failure both spinners are stopped, and the list and offset are left unchanged.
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
        // Only the first entry of the data list is read. Any exception, such as an empty or
        // missing list, is swallowed, and the flags keep their current values.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dataArrived(CarData bean) {
        if (null != bean && null != bean.getFunction()) {
            for (int j = 0; j < bean.getFunction().size(); j++) {
                if (bean.getFunction().get(j).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (bean.getFunction().get(j).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        }
        // Detects the end of the data: the offset has already reached the total. Example: with a
        // total of 25, three pages bring limitStart to 30, so the next response meets 25 <= 30 and
        // shows "no more data". The first page, at offset 0, never takes this branch.
        if ((bean.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means the query matched nothing, so the list is cleared and the empty
            // view is shown. Otherwise the rows are appended and the offset moves on by 10,
            // however many rows arrived. Example: total 25, first page, limitStart goes from 0 to
            // 10.
            if (bean.getBody().getTotal() != 0) {
                limitStart += 10;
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
        // The status code "1" means success. Calling equals on the literal also copes with a null
        // status, which counts as failure.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            // One row is now gone on the server, so the next page must start one position earlier
            // to avoid skipping a row.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getStartLimit() {
        // The offset is returned as a decimal string, for example "20".
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // The raw text is passed on without trimming, so leading and trailing spaces reach the
        // query.
        return etSearch.getText().toString();
    }

    @Override
    public int getCarId() {
        return itemId;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    /**
     * Compared with each row's project id to decide edit and delete rights and the haveFuction
     * flag.
     */
    private String project = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every character typed or deleted restarts the search from offset 0 with an emptied list,
        // so each keystroke sends a request.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.carMessage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
