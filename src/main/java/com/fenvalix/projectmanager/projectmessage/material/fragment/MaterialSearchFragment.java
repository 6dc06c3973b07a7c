/*
 * Searches material, machine and oil records by the text typed into the search box, shows them in
 * a paged list, and sends each tapped row to a follow-up screen chosen by this fragment's
 * arguments. init reads the arguments, builds the adapter over mDatas and asks the presenter for
 * the user's function flags. dataFuctionFlag sets canEdit and canDelete and then starts the first
 * search. The presenter reads its query through getType, getStartLimit, getSearchName, getProjects
 * and getItemId, and replies through materialArrived, which appends a page and moves the offset
 * on. Typing and pull-to-refresh reset the offset and the list before they query again, while
 * load-more keeps both.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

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
import com.fenvalix.projectmanager.projectmessage.material.adapter.MaterialListFirstAdapter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.MaterialSearchPresenter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialSearchContract;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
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
 * Acts as the contract view for MaterialSearchPresenter, as the TextWatcher of the search box, and
 * as the UpdateOrDeleteListener that init registers on the MaterialPopWindow.
 */
public class MaterialSearchFragment extends BaseFragment implements MaterialSearchContract.View, TextWatcher, UpdateOrDeleteListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    Unbinder unbinder;

    /**
     * Holds the rows of every page received so far, with each page appended after the last.
     * Refresh and text changes clear it. Row indices in the click callbacks are positions in this
     * list.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private MaterialSearchPresenter presenter;
    private MaterialListFirstAdapter adapter;
    /**
     * Offset of the next page, sent as a string by getStartLimit. It is 0 for the first page and
     * grows by 10 for each non-empty response, so after two pages it is 20.
     */
    private int limitStart = 0;
    /**
     * Index that deleteRes removes from mDatas after a successful delete, so it must still be a
     * valid position in mDatas at that moment.
     */
    private int clickedPosition;
    private int itemId;
    /**
     * Built in init. Its confirm button dismisses it and then calls presenter.delete, whose result
     * arrives in deleteRes.
     */
    private Dialog sureDelteDialog;
    private MaterialPopWindow materialPopWindow;
    private String type;
    /**
     * init replaces these defaults with the arguments. project is compared with each row's project
     * id to set haveFuction, and projects goes to the presenter through getProjects.
     */
    private String project = "";
    private String projects = "";
    private String from;
    /**
     * Both stay false until dataFuctionFlag runs, and they reach the adapter through setData in
     * materialArrived.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Selects where a tapped row leads: tags 3 to 8, 100 and 200 each have a branch. Bundle.getInt
     * returns 0 for a missing key, so with no tag the row's level decides.
     */
    private int signTag;
    private String signFlag;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the view callbacks can call the presenter directly. The same instance
        // is returned to the base class.
        presenter = new MaterialSearchPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each text change, including the clear button's setText(""), reaches onTextChanged and
        // starts a new query from offset 0.
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Both refresh paths call setLoading(false) on the presenter before getMaterial.
                presenter.setLoading(false);
                // Pull-to-refresh starts over from offset 0 and empties the list first, so the
                // reloaded first page replaces the old rows instead of following them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more leaves limitStart and mDatas as they are, so the presenter asks for
                // the next offset and materialArrived appends the rows.
                presenter.setLoading(false);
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
        return R.layout.fragment_material_search;
    }

    @Override
    protected void init() {
        // getArguments is used without a null check, so the fragment must be opened with
        // arguments. Bundle.getString returns null for a missing key, and a null from selects the
        // signTag dispatch in onItemClick.
        project = getArguments().getString("project");
        projects = getArguments().getString("projects");
        type = getArguments().getString("type");
        signTag = getArguments().getInt("signTag");
        from=getArguments().getString("from");
        signFlag=getArguments().getString("signFlag");
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        materialPopWindow = new MaterialPopWindow(getActivity());
        materialPopWindow.setListener(this);
        // The adapter is created while canEdit and canDelete are still false. The real flags reach
        // it only through the setData calls in materialArrived.
        adapter = new MaterialListFirstAdapter(mDatas, getContext(),canEdit,canDelete,type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new MaterialListFirstAdapter.MyItemClickListener() {
            @Override
            public void onSecondItemClick(View view, int postion, int pos) {
                if (signTag == 6) {
                    NewMaterialSignFragment fragment = new NewMaterialSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                    bundle.putInt("mProId", getArguments().getInt("mProId"));
                    bundle.putString("mProName", getArguments().getString("mProName"));
                    bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                    bundle.putString("zhang", getArguments().getString("zhang"));
                    bundle.putString("industryType", getArguments().getString("industryType"));
                    bundle.putString("industry", getArguments().getString("industry"));
                    bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, MaterialSearchFragment.this);
                } else {
                    MaterialDetailSecondFragment materialDetailSecondFragment = new MaterialDetailSecondFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(postion).getList().get(pos).getMId());
                    // haveFuction is true only when the row's project id equals this fragment's
                    // project argument, and both detail screens get it.
                    if (project.equals(mDatas.get(postion).getProjectId())) {
                        bundle.putBoolean("haveFuction", true);
                    } else {
                        bundle.putBoolean("haveFuction", false);
                    }
                    bundle.putString("type", type);
                    materialDetailSecondFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialDetailSecondFragment, MaterialSearchFragment.this);
                }
            }

            @Override
            public void onItemClick(View view, int postion) {
                if (from != null) {
                    if (from.equals("AddMechanicalCollectFragment")) {
                        // The tapped row object is posted on the default EventBus before the
                        // target is shown, so a subscriber receives the row rather than bundle
                        // fields.
                        EventBus.getDefault().post(mDatas.get(postion));
                        FragmentFactory.showSpecialFragment(MaterialSearchFragment.this, new AddMechanicalCollectFragment());
                    }
                } else {
                    if (signTag == 3) {
                        MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
                        // Tags 3 and 4 fill this fragment's own arguments Bundle with the row's
                        // fields and hand that same Bundle to the next fragment, so it also keeps
                        // every key this fragment was opened with.
                        Bundle bundle = getArguments();
                        bundle.putString("signFlag", signFlag);
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getCode());
                        bundle.putString("name", mDatas.get(postion).getName());
                        // Unit and price go through String.valueOf, so the next screen always
                        // reads them as strings whatever types the bean returns.
                        bundle.putString("unit", String.valueOf(mDatas.get(postion).getUnitName()));
                        bundle.putString("models", mDatas.get(postion).getMaterialmodel());
                        bundle.putString("supplierName", mDatas.get(postion).getSupplierName());
                        bundle.putString("price", String.valueOf(mDatas.get(postion).getPrice()));
                        bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                            bundle.putString("industry", getArguments().getString("industry"));
                        }
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                        machineWorkSignFragment.setArguments(bundle);
                        FragmentFactory.addFragment(machineWorkSignFragment, MaterialSearchFragment.this);
                    } else if (signTag == 4) {
                        // Same as tag 3 except that signFlag is not put again, so the next screen
                        // sees whatever signFlag this fragment's arguments already held.
                        MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
                        Bundle bundle = getArguments();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getCode());
                        bundle.putString("name", mDatas.get(postion).getName());
                        bundle.putString("unit", String.valueOf(mDatas.get(postion).getUnitName()));
                        bundle.putString("models", mDatas.get(postion).getMaterialmodel());
                        bundle.putString("supplierName", mDatas.get(postion).getSupplierName());
                        bundle.putString("price", String.valueOf(mDatas.get(postion).getPrice()));
                        bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                            bundle.putString("industry", getArguments().getString("industry"));
                        }
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                        machineOffWorkSignFragment.setArguments(bundle);
                        FragmentFactory.addFragment(machineOffWorkSignFragment, MaterialSearchFragment.this);
                    } else if (signTag == 5) {
                        // Tag 5 starts a fresh Bundle, so only the listed keys are passed on.
                        // zhang and industry are copied only when non-empty, which leaves them
                        // absent, not empty, in the oil sign screen.
                        NewOilSignFragment fragment = new NewOilSignFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putString("mProName", getArguments().getString("mProName"));
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                        bundle.putString("industryType", getArguments().getString("industryType"));
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                            bundle.putString("industry", getArguments().getString("industry"));
                        }
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, MaterialSearchFragment.this);
                    } else if (signTag == 6) {
                        // The same destination as tag 6 in onSecondItemClick, but built from the
                        // tapped top-level row. Here zhang and industry are copied even when null
                        // or empty.
                        NewMaterialSignFragment fragment = new NewMaterialSignFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putString("mProName", getArguments().getString("mProName"));
                        bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                        bundle.putString("zhang", getArguments().getString("zhang"));
                        bundle.putString("industryType", getArguments().getString("industryType"));
                        bundle.putString("industry", getArguments().getString("industry"));
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, MaterialSearchFragment.this);
                    } else if (signTag == 7) {
                        // Tags 7 and 8 hand the row over by EventBus and then show the target with
                        // showSpecialFragment instead of addFragment.
                        EventBus.getDefault().post(mDatas.get(postion));
                        FragmentFactory.showSpecialFragment(MaterialSearchFragment.this, new NewAddMonthMachineFragment());
                    }  else if (signTag == 8) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        NewOilSignFragment fragment1=new NewOilSignFragment();
                        FragmentFactory.showSpecialFragment(MaterialSearchFragment.this,new NewOilSignFragment());
                    } else if (signTag == 100) {
                        // Tags 100 and 200 post the row followed by a marker string, which differs
                        // between the two tags, and then close the search. No new screen is
                        // opened.
                        EventBus.getDefault().post(mDatas.get(postion));
                        EventBus.getDefault().post("search_back_oilName");
                        moveBack();
                    } else if (signTag == 200) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        EventBus.getDefault().post("search_back_equipmentName");
                        moveBack();
                    } else if (mDatas.get(postion).getLevel() == 1) {
                        MaterialDetailFirstFragment materialDetailFirstFragment = new MaterialDetailFirstFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        if (project.equals(mDatas.get(postion).getProjectId())) {
                            bundle.putBoolean("haveFuction", true);
                        } else {
                            bundle.putBoolean("haveFuction", false);
                        }
                        bundle.putString("type", type);
                        materialDetailFirstFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialDetailFirstFragment, MaterialSearchFragment.this);
                    } else {
                        MaterialDetailSecondFragment materialDetailSecondFragment = new MaterialDetailSecondFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        if (project.equals(mDatas.get(postion).getProjectId())) {
                            bundle.putBoolean("haveFuction", true);
                        } else {
                            bundle.putBoolean("haveFuction", false);
                        }
                        bundle.putString("type", type);
                        materialDetailSecondFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialDetailSecondFragment, MaterialSearchFragment.this);
                    }
                }
            }

            @Override
            public void onEditClick(int postion) {

            }

            @Override
            public void onDeleteClick(int postion) {

            }
        });
        // The dialog and its confirm action exist only after init runs, so any show call must come
        // later.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Called last in init. Its answer arrives in dataFuctionFlag, which makes the first
        // getMaterial request, so nothing is listed before the permissions are known.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed for every click routed here, before the switch on the view id.
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.tv_cancel:
                moveBack();
                break;
            case R.id.clear_search:
                // Clearing the text fires onTextChanged, so this also reloads the list from offset
                // 0 with an empty search name.
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key on MainActivity to moveBack. onHiddenChanged registers it
        // again each time this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // The keyboard is hidden before the fragment is popped, so it does not stay open over the
        // previous screen.
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(MaterialSearchFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views after the base class has inflated the layout. The unbinder is released
        // in onDestroyView.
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
        // Both indicators are stopped so neither spinner keeps running after an error. mDatas and
        // limitStart are left unchanged, so a later load-more retries the same offset.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading drive the base class's dialog from getDialog.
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
        try {
            canEdit = false;
            canDelete = false;
            // Only the first entry of getData() is read. The flags are reset above first, so an
            // empty or null response that throws here leaves both false. A list holding both
            // function names sets both to true.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("编辑".equals(list.get(i).getFunctionName())) {
                    canEdit = true;
                }
                if ("删除".equals(list.get(i).getFunctionName())) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        // The first material request waits until the permissions have arrived, so the adapter
        // gets the real edit and delete flags. If the scan above throws, the request is still made
        // with the flags left as they were reached.
        presenter.getMaterial();
    }

    @Override
    public void materialArrived(MaterialMachineOilData bean) {
        // Reports the end of the data when this is not the first page and the total does not
        // exceed the current offset. With a total of 25, pages at 0, 10 and 20 arrive; the next
        // response, at offset 30, gives 25 <= 30, so no rows are added.
        if (limitStart > 0 & bean.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of zero clears the list and shows the empty view. Otherwise the offset moves
            // on by a fixed 10, whatever number of rows the response holds.
            if (bean.getBody().getTotal() != 0) {
                limitStart += 10;
                empty.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                // Passes the current permission flags with the rows, so the adapter reflects the
                // result of dataFuctionFlag.
                adapter.setData(mDatas,canEdit,canDelete);
            } else {
                mDatas.clear();
                adapter.setData(mDatas,canEdit,canDelete);
                empty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // Only status code "1" counts as success. On success the row at clickedPosition is removed
        // locally, without reloading from the server.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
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
        // The offset as a decimal string, for example "20" after two pages.
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // The raw box text, not trimmed. An empty box sends "".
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
        // Every change resets the offset and empties the list before querying, so results for the
        // new text never follow rows from the old text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onUpdateClick() {
        // Pop-window update callback: opens the add-material screen with the current type.
        NewAddMaterialFragment fragment = new NewAddMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, MaterialSearchFragment.this);
    }

    @Override
    public void onDeleteClick() {
        // Pop-window callback with no arguments, separate from the adapter's onDeleteClick(int).
        // It starts SupplierActivity over the current activity.
        Intent intent = new Intent(getActivity(), SupplierActivity.class);
        getActivity().startActivity(intent);
    }
}
