/*
 * Searches a paged list of oil records and lets the user open, edit or delete a row. The presenter
 * reads its query inputs back from this view through the getters near the end: page, search text,
 * projects, type, oil type and item id. Those fields must therefore be set before each
 * presenter.getList() or presenter.delete() call. Typing, pull-to-refresh and a successful delete
 * all restart from page 1 with an emptied list, while load-more advances the page and dataArrived
 * appends the results. Row taps open a detail fragment and edit taps open an add/edit form, both
 * pushed through FragmentFactory.
 */
package com.fenvalix.projectmanager.oilrecord;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilrecord.adapter.RecordListAdapter;
import com.fenvalix.projectmanager.oilrecord.contract.RecordSearchContract;
import com.fenvalix.projectmanager.oilrecord.presenter.RecordSearchPresenter;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewAddCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own TextWatcher, so every change to the search box reruns the query.
 */
public class RecordSearchFragment extends BaseFragment implements RecordSearchContract.View , TextWatcher {
    private RecordSearchPresenter presenter;
    /**
     * Sent to the presenter as the query filter through getProjects. The single project below is
     * compared with each row's projectId to decide whether edit and delete are allowed.
     */
    private String projects = "";
    /**
     * Page counter starting at 1, sent as a string by getStartLimit.
     */
    private int limitStart;
    /**
     * True only while a load-more request is outstanding; onFailed uses it to decide whether to
     * roll the page back.
     */
    private boolean loadingMore;
    private List<AppselectVehicleOilRecordsBean.ListBean> mDatas;
    private RecordListAdapter adapter;
    /**
     * Id of the row waiting for delete confirmation; onDeleteClick sets it and the presenter reads
     * it through getItemId.
     */
    private int itemId;
    private String project = "";
    private Dialog sureDelteDialog;
    Unbinder unbinder;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    /**
     * 0 selects the vehicle fields of a row; any other value selects the supplier and price
     * fields.
     */
    private int type;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Passed to the adapter and checked in the edit and delete handlers, together with the project
     * match.
     */
    private boolean canDelete=false;
    private boolean canEdit=false;
    /**
     * The value "waibu" switches to a different set of row getters when building detail arguments.
     */
    private String oilType;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new RecordSearchPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Restarts at page 1 and empties the list first, so rows from the old query are
                // not mixed with the new first page.
                limitStart=1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the request because the presenter reads it through
                // getStartLimit. For example, after page 2 has loaded, this pull asks for page 3.
                limitStart++;
                loadingMore = true;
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
        return R.layout.fragment_new_material_search_data;
    }

    @Override
    protected void init() {
        // Requires non-null arguments carrying the keys project, projects, type and oilType; the
        // click handlers later call equals on project and oilType, so both must be non-null.
        project=getArguments().getString("project");
        projects=getArguments().getString("projects");
        type=getArguments().getInt("type");
        oilType=getArguments().getString("oilType");
        // Built once and reused. Confirming closes the dialog and calls presenter.delete, which
        // picks up the itemId set by onDeleteClick.
        sureDelteDialog= ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        refresh.setLoadMore(true);
        // The same list object is handed to the adapter, so clear and addAll on mDatas change what
        // the adapter holds.
        mDatas = new ArrayList<>();
        limitStart = 1;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new RecordListAdapter(mDatas, getActivity(),type,canEdit,canDelete,oilType);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                RecordDetailFragment fragment=new RecordDetailFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("type",type);
                bundle.putString("project",mDatas.get(postion).getProjectId());
                bundle.putString("from","RecordSearchFragment");
                bundle.putString("oilType",oilType);
                // For type 0, choseId is always the row id. For other types it is the row id under
                // "waibu" and getOilMachineIdNew otherwise.
                if (type==0){
                    bundle.putInt("choseId",mDatas.get(postion).getId());
                    // Under "waibu" the name, code and carrier come from getVehicleName,
                    // getVehicleNumber and getName. Otherwise they come from the lowercase-named
                    // getters and getSupplier.
                    if (oilType.equals("waibu")){
                        bundle.putString("name",mDatas.get(postion).getVehicleName());
                        bundle.putString("code",mDatas.get(postion).getVehicleNumber());
                        bundle.putString("text1","承运方："+mDatas.get(postion).getName());
                        bundle.putString("text2","车队名："+mDatas.get(postion).getFleetName());
                        bundle.putString("supplierName",mDatas.get(postion).getName());
                    }else {
                        bundle.putString("name",mDatas.get(postion).getVehiclename());
                        bundle.putString("code",mDatas.get(postion).getVehiclenumber());
                        bundle.putString("text1","承运方："+mDatas.get(postion).getSupplier());
                        bundle.putString("text2","车队名："+mDatas.get(postion).getFleetName());
                        bundle.putString("supplierName",mDatas.get(postion).getSupplier());
                    }
                }else{
                    bundle.putString("name",mDatas.get(postion).getName());
                    bundle.putString("code",mDatas.get(postion).getCode());
                    if (oilType.equals("waibu")){
                        bundle.putInt("choseId",mDatas.get(postion).getId());
                        bundle.putString("text1","供应商："+mDatas.get(postion).getSupplierName());
                        bundle.putString("text2","单价："+mDatas.get(postion).getPrice());
                        bundle.putString("supplierName",mDatas.get(postion).getSupplierName());
                    }else {
                        bundle.putInt("choseId",mDatas.get(postion).getOilMachineIdNew());
                        bundle.putString("text1","供应商："+mDatas.get(postion).getSupplier());
                        bundle.putString("text2","单价："+mDatas.get(postion).getUnitprice());
                        bundle.putString("supplierName",mDatas.get(postion).getSupplier());
                    }
                }
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,RecordSearchFragment.this);
            }

            @Override
            public void onDeleteClick(int postion) {
                // Deletion is offered only when canDelete is set and the row belongs to the
                // current project; in every other case a no-permission toast is shown.
                if (canDelete&&project.equals( mDatas.get(postion).getProjectId())){
                    itemId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(),"您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                // Uses the same gate as delete. Type 0 opens the vehicle form with the row id;
                // other types open the material form with a fixed equipment type string.
                if (canEdit&&project.equals( mDatas.get(postion).getProjectId())){
                    if (type==0){
                        NewAddCarMessageFragment fragment=new NewAddCarMessageFragment();
                        Bundle bundle=new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment,RecordSearchFragment.this);
                    }else{
                        NewAddMaterialFragment fragment=new NewAddMaterialFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("type", "设备");
                        bundle.putInt("id", mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment,RecordSearchFragment.this);
                    }
                    } else {
                    ToastUtil.showToast(getContext(),"您没有编辑权限");

                }

            }
        });
    }

    @Override
    public void click(View v) {
        // Closes the keyboard on every click before dispatching on the view id.
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.clear_search:
                // Clearing the box fires onTextChanged, which reruns the search from page 1 with
                // an empty name.
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                moveBack();
                break;

        }

    }

    @Override
    protected void setCodeBack() {
        // Installs the activity-wide back handler for this fragment. onHiddenChanged installs it
        // again whenever the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Hides the keyboard before popping, so it does not stay open over the previous fragment.
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view; onDestroyView releases them with unbind.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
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
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // A failed load-more returns to the last page that arrived, so the same page is asked for
        // again on the next pull.
        if (loadingMore && limitStart>1){
            limitStart--;
        }
        loadingMore = false;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the loading dialog supplied by the base fragment while a request runs.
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
    public void dataArrived(AppselectVehicleOilRecordsBean bean) {
        // Clears the load-more flag and stops both refresh spinners whatever the response holds.
        loadingMore = false;
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        if (bean.getList() != null){
            // An empty page after the first means the end has been reached. For example, page 3
            // with 0 rows shows the no-more-data toast, and limitStart stays at 3.
            if (bean.getList().size()<1&&limitStart>1){
                ToastUtil.showToast(getContext(),"无更多数据");
            }
            mDatas.addAll(bean.getList());
            // The empty view depends on the whole accumulated list, not just this page.
            if (mDatas.size() < 1) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
            // Passes the same list back to the adapter along with the current flags.
            adapter.setData(mDatas,type,canEdit,canDelete,oilType);
        }else {
            // A null list shows the empty view but leaves the rows already in mDatas untouched.
            empty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void deleteRes(BackData bean) {
        // Status "1" counts as success and reloads from page 1. Because the call is written
        // "1".equals, a null status falls through to the failure toast.
        if ("1".equals(bean.getStatusCode())){
            limitStart=1;
            mDatas.clear();
            presenter.getList();
        }else{
            ToastUtil.showToast(getContext(),"删除失败");

        }

    }

    @Override
    public String getStartLimit() {
        // Sends the page number as a decimal string, for example "1" on the first page.
        return limitStart+"";
    }

    @Override
    public String getSearchName() {
        // Reads the text live at call time, so the presenter always sees the current box contents.
        return etSearch.getText().toString();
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
    public String getOilType() {
        return oilType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke resets to page 1, empties the list and sends a new request, so each
        // typed character triggers one query.
        limitStart=1;
        mDatas.clear();
        presenter.getList();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
