/*
 * Shows a searchable, paged list of material rows and sends a tapped row on to another screen.
 * init reads the arguments, builds the adapter and the delete dialog, then asks the presenter for
 * function flags. dataFuctionFlag sets the edit and delete rights and only then sends the first
 * material query. Typing, pull-down and load-more all call presenter.getMaterial(), and
 * materialArrived appends each result page and advances limitStart by ten. The getters give the
 * presenter the type, offset, search text, projects and item id it needs for each request.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import com.fenvalix.projectmanager.activity.SupplierActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.AddMechanicalCollectFragment;
import com.fenvalix.projectmanager.fragment.MachineOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.projectmessage.adapter.NewMaterialAdapter;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewSearchMaterialContract;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewSearchMaterialPresenter;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewAddMonthMachineFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MaterialPopWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, as the search box's TextWatcher and as the pop window's
 * UpdateOrDeleteListener. All three roles share mDatas, limitStart and the permission flags.
 */
public class NewSearchMaterialFragment extends BaseFragment implements NewSearchMaterialContract.View, TextWatcher, UpdateOrDeleteListener {
    Unbinder unbinder;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * The same list object is given to the adapter in init and later updated in place, so clear
     * and addAll here change what the adapter shows.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    /**
     * Paging offset sent with each query. It is 0 for a fresh search, goes up by 10 after each
     * non-empty result and down by 1 after a successful delete.
     */
    private int limitStart;
    /**
     * Id of the row waiting for delete confirmation; getItemId() returns it to the presenter.
     */
    private int itemId;
    private MaterialPopWindow materialPopWindow;
    private NewMaterialAdapter adapter;
    private NewSearchMaterialPresenter presenter;
    private int clickedPosition;//当前点击item的下标
    /**
     * Both rights start false and are set only by dataFuctionFlag. The adapter gets them in its
     * constructor and again on each setData, and the row handlers check them before deleting or
     * editing.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    private String type;
    private Dialog sureDelteDialog;
    /**
     * init overwrites these defaults with argument values; projects goes to the presenter through
     * getProjects().
     */
    private String projects = "";
    /**
     * Picks the row-tap route when from is null. Bundle.getInt returns 0 when the key is missing,
     * which falls through to the details screen.
     */
    private int signTag;
    private String from;
    private String signFlag;
    private String project = "";

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the listeners and callbacks can call presenter methods without
        // casting the base presenter.
        presenter = new NewSearchMaterialPresenter();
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
                presenter.setLoading(false);
                // Pull-down restarts at offset 0 and empties the list first, so the response
                // replaces the rows instead of adding to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // Load-more keeps the current limitStart. materialArrived has already moved it
                // past the rows shown, so the next page is requested.
                presenter.getMaterial();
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
        // Every argument is read here, so callers must supply an argument Bundle.
        project = getArguments().getString("project");
        projects = getArguments().getString("projects");
        type = getArguments().getString("type");
        signTag = getArguments().getInt("signTag");
        from = getArguments().getString("from");
        signFlag = getArguments().getString("signFlag");
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        materialPopWindow = new MaterialPopWindow(getActivity());
        materialPopWindow.setListener(this);
        // The adapter starts with both rights false; dataFuctionFlag later passes the real values
        // through setData.
        adapter = new NewMaterialAdapter(mDatas, getContext(), canEdit, canDelete, type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewMaterialAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A non-null from takes priority over signTag. A from value other than
                // AddMechanicalCollectFragment makes a tap do nothing.
                if (from != null) {
                    if (from.equals("AddMechanicalCollectFragment")) {
                        // The tapped row object is posted on the default EventBus before the
                        // add-mechanical-collect screen is shown.
                        EventBus.getDefault().post(mDatas.get(postion));
                        FragmentFactory.showSpecialFragment(NewSearchMaterialFragment.this, new AddMechanicalCollectFragment());
                    }
                } else {
                    if (signTag == 3) {
                        MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
                        //传递到上班签认界面
                        Bundle bundle = getArguments();
                        // Values are put into the Bundle returned by getArguments(), so the next
                        // screen receives all of this fragment's arguments plus the tapped row's
                        // fields.
                        bundle.putString("signFlag", signFlag);
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getCode());
                        bundle.putString("name", mDatas.get(postion).getName());
                        bundle.putString("unit", String.valueOf(mDatas.get(postion).getUnitName()));
                        bundle.putString("models", mDatas.get(postion).getMaterialmodel());
                        bundle.putString("supplierName", mDatas.get(postion).getSupplierName());
                        bundle.putString("price", String.valueOf(mDatas.get(postion).getPrice()));
                        bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))){
                            bundle.putString("zhang",getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))){
                            bundle.putString("industry",getArguments().getString("industry"));
                        }
                        bundle.putInt("buildDepartId",getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));


                        machineWorkSignFragment.setArguments(bundle);
                        FragmentFactory.addFragment(machineWorkSignFragment, NewSearchMaterialFragment.this);
                    } else if (signTag == 4) {
                        MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
                        //传递到下班签认界面
                        Bundle bundle = getArguments();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getCode());
                        bundle.putString("name", mDatas.get(postion).getName());
                        bundle.putString("unit", String.valueOf(mDatas.get(postion).getUnitName()));
                        bundle.putString("models", mDatas.get(postion).getMaterialmodel());
                        bundle.putString("supplierName", mDatas.get(postion).getSupplierName());
                        bundle.putString("price", String.valueOf(mDatas.get(postion).getPrice()));
                        bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))){
                            bundle.putString("zhang",getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))){
                            bundle.putString("industry",getArguments().getString("industry"));
                        }
                        bundle.putInt("buildDepartId",getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));


                        machineOffWorkSignFragment.setArguments(bundle);
                        FragmentFactory.addFragment(machineOffWorkSignFragment, NewSearchMaterialFragment.this);
                    } else if (signTag == 5) {
                        //机械油品签认
                        NewOilSignFragment fragment = new NewOilSignFragment();
                        // signTag 5 and 6 start a fresh Bundle. Only the row's QR code and the
                        // listed arguments are passed on, not the other row fields.
                        Bundle bundle = new Bundle();
                        bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putString("mProName", getArguments().getString("mProName"));
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))){
                            bundle.putString("zhang",getArguments().getString("zhang"));
                        }
                        bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                        bundle.putString("industryType", getArguments().getString("industryType"));
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))){
                            bundle.putString("industry",getArguments().getString("industry"));
                        }
                        bundle.putInt("buildDepartId",getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));

                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, NewSearchMaterialFragment.this);
                    } else if (signTag == 6) {
                        NewMaterialSignFragment fragment = new NewMaterialSignFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putString("mProName", getArguments().getString("mProName"));
                        bundle.putString("pricingCode",getArguments().getString("pricingCode"));
                        // Unlike the other branches, signTag 6 copies zhang and industry without
                        // checking whether they are empty.
                        bundle.putString("zhang",getArguments().getString("zhang"));
                        bundle.putString("industryType", getArguments().getString("industryType"));
                        bundle.putString("industry",getArguments().getString("industry"));
                        bundle.putInt("buildDepartId",getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));


                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, NewSearchMaterialFragment.this);
                    } else if (signTag == 7) {
                        // signTag 7 and 8 hand the row over on EventBus and show the next screen
                        // with no arguments.
                        EventBus.getDefault().post(mDatas.get(postion));
                        FragmentFactory.showSpecialFragment(NewSearchMaterialFragment.this, new NewAddMonthMachineFragment());
                    } else if (signTag == 8) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        NewOilSignFragment fragment = new NewOilSignFragment();
                        FragmentFactory.showSpecialFragment(NewSearchMaterialFragment.this, new NewOilSignFragment());
                    } else if(signTag==100){
                        // signTag 100 and 200 post the row and then a marker string. They return
                        // to the previous screen instead of opening a new one.
                        EventBus.getDefault().post(mDatas.get(postion));
                        EventBus.getDefault().post("search_back_oilName");
                        moveBack();
                    } else if(signTag==200){
                        EventBus.getDefault().post(mDatas.get(postion));
                        EventBus.getDefault().post("search_back_equipmentName");
                        moveBack();
                    } else {
                        NewMaterialDetailsFragment materialDetailsFragment = new NewMaterialDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("type", type);
                        // haveFuction is true only when the row's project id equals this screen's
                        // project. For example, project "12" and row project "12" give true, and
                        // row project "13" gives false.
                        if (project.equals(mDatas.get(postion).getProjectId())) {
                            bundle.putBoolean("haveFuction", true);
                        } else {
                            bundle.putBoolean("haveFuction", false);
                        }
                        materialDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialDetailsFragment, NewSearchMaterialFragment.this);
                    }
                }
            }

            @Override
            public void onDeleteClick(int postion) {
                // Delete needs both the delete right and a row from this screen's project;
                // otherwise only a no-permission toast is shown.
                if (canDelete && project.equals(mDatas.get(postion).getProjectId())) {
                    // clickedPosition is kept for deleteRes and itemId for the presenter's delete
                    // request. sureDelteDialog is assigned further down in init, before any tap
                    // can arrive.
                    clickedPosition = postion;
                    itemId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                // Edit follows the same rule as delete and opens the add screen with the row's id
                // and the type.
                if (canEdit && project.equals(mDatas.get(postion).getProjectId())) {
                    NewAddMaterialFragment fragment = new NewAddMaterialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putInt("id", mDatas.get(postion).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewSearchMaterialFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the dialog and starts the delete; the outcome arrives in
                // deleteRes.
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Requested last, after the adapter and dialog exist, because its callback sends the first
        // material query.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View view) {
        // The keyboard is closed on every click, including ids not handled below.
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (view.getId()) {
            case R.id.clear_search:
                // setText fires this fragment's onTextChanged, which restarts the search with an
                // empty name.
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends MainActivity's back press to moveBack; onHiddenChanged registers it again each
        // time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Used by cancel, by the back press and by the signTag 100 and 200 picks; it hides the
     * keyboard before leaving.
     */
    private void moveBack() {
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super returns the inflated root, so the bound views are null before
        // this point and after unbind.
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
        // On failure, both refresh indicators stop but the list and limitStart stay as they were,
        // and no message is shown.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from the base fragment; hideLoading cancels the same dialog.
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
        // Both rights are reset first so a repeat call never keeps old rights. Only the first
        // entry of getData() is read, and a function name of 编辑 (edit) or 删除 (delete) turns on the
        // matching right. If an exception is thrown, it is swallowed.
        try {
            canEdit = false;
            canDelete = false;
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {
        }
        // The first material query is issued only here, after the flags are known, so rows are
        // first drawn with the right edit and delete state. If reading the flags throws, the
        // query is still sent with the flags read so far.
        presenter.getMaterial();
    }

    @Override
    public void materialArrived(MaterialMachineOilData bean) {
        // No-more-data applies only after the first page (limitStart > 0) once total ≤ limitStart.
        // With total 25, offsets go 0→10→20→30; the fourth load sees 25 ≤ 30 and shows the toast.
        // Only the load-more indicator is stopped on this path.
        if ((bean.getBody().getTotal() <= limitStart) & !(limitStart <= 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 clears the list, shows the empty view and leaves limitStart unchanged,
            // so the next search still starts at 0.
            if (bean.getBody().getTotal() != 0) {
                limitStart += 10;
                empty.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                // Passes the same list together with the current rights, so rows drawn after
                // dataFuctionFlag show the right edit and delete state.
                adapter.setData(mDatas, canEdit, canDelete);
            } else {
                mDatas.clear();
                adapter.setData(mDatas, canEdit, canDelete);
                empty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // Only status code "1" counts as success. The row is then removed locally at the stored
        // position without a new query, and limitStart is moved back by one.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            // Removing one row shifts later rows down by one, so the next load-more starts one row
            // earlier.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as text; for example, 20 becomes "20".
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // May be empty, for example after clear_search; the query is still sent.
        return etSearch.getText().toString();
    }

    @Override
    public int getItemId() {
        return itemId;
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
        // Each keystroke restarts paging at 0 and empties the list before a new query, so results
        // for the old text are not kept.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onUpdateClick() {
        // Called by materialPopWindow, which init registers this fragment with. It opens the add
        // screen with only the type and no row id.
        NewAddMaterialFragment fragment = new NewAddMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Unlike the row handler of the same name, this pop-window callback deletes nothing and
        // only opens SupplierActivity.
        Intent intent = new Intent(getActivity(), SupplierActivity.class);
        getActivity().startActivity(intent);
    }
}
