/*
 * Shows a searchable, paged list of suppliers of one type in a RecyclerView, with pull-to-refresh
 * and load-more. On start it reads the "type", "projects" and "from" arguments, builds the adapter
 * and the delete dialog, and asks the presenter for function flags. dataFuctionFlag then sets the
 * edit and delete permissions and starts the first list load, and each page that comes back
 * arrives in dataArrived. The presenter reads its query through this view's getters: offset,
 * search text, type, projects and supplier id. A tap on a row either opens a details page or posts
 * a DataUpdateBean with the supplier's name and id and returns to the screen named by "from".
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage;

import android.app.Dialog;
import android.os.Bundle;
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
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentAddFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAddFragment;
import com.fenvalix.projectmanager.bargain.other.OtherBargainAddFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainAddFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainAddFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainAddFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.AddPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.EditPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.financialmanage.AddFinancePayListFragment;
import com.fenvalix.projectmanager.financialmanage.FinancePayAccountFragment;
import com.fenvalix.projectmanager.financialmanage.SelectFinancePayFragment;
import com.fenvalix.projectmanager.fragment.WorkerUpdateFragment;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.NewSupplierMessageAdapter;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewAddCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.presenter.NewSearchSupplierContract;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.presenter.NewSearchSupplierPresenter;
import com.fenvalix.projectmanager.projectmessage.worker.NewWorkerAddFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TextWatcher so that every edit to the search box restarts the query from offset zero.
 */
public class NewSearchSupplierFragment extends BaseFragment implements NewSearchSupplierContract.View, TextWatcher {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;

    Unbinder unbinder;
    private NewSupplierMessageAdapter adapter;
    private List<SuppilerMessageListBean.BodyBean.ListBean> mDatas;
    private NewSearchSupplierPresenter presenter;
    /**
     * Offset of the next page, sent to the presenter as a string. It grows by 10 for each
     * non-empty page, drops by one for each deleted row, and is reset to 0 by refresh and by text
     * changes. For example, after two pages it is 20, and after one delete it is 19.
     */
    private int limitStart;
    private String type;
    private Dialog sureDelteDialog;
    private int clickedPosition;
    private String from;
    /**
     * All flags start false, so the adapter is first built without edit or delete rights.
     * dataFuctionFlag sets them, and each dataArrived passes them to the adapter through setData.
     */
    private boolean canDelete = false, canAdd = false, canEdit = false;
    private String project = "";
    private String projects = "";
    /**
     * Id of the row picked for deletion; it stays 0 until a delete is first chosen.
     */
    private int itemId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept with its concrete type so the listeners can call this presenter's own methods.
        presenter = new NewSearchSupplierPresenter();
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
                // Offset and rows are reset before the fetch, so the first page replaces the list
                // instead of being appended to it.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getSupplierList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and mDatas as they are, so the next page is requested
                // from the current offset and appended.
                presenter.setLoading(false);
                presenter.getSupplierList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_supplier_search_data;
    }

    @Override
    protected void init() {
        // Without arguments, type and from stay null and projects stays "".
        if (getArguments() != null) {
            type = getArguments().getString("type");
            projects = getArguments().getString("projects");
            from = getArguments().getString("from");
        }
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter gets mDatas itself, so adds and clears on that list show up once the adapter
        // is notified or setData is called.
        adapter = new NewSupplierMessageAdapter(mDatas, getContext(), canEdit, canDelete);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);


        adapter.setOnItemClickListener(new NewSupplierMessageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only "NewProjectConfigureFragment" opens the details page, passing the row's id
                // and type; every other value of from treats this screen as a picker.
                if (from.equals("NewProjectConfigureFragment")) {
                    NewSupplierMessageDetailsFragment newSupplierMessageDetailsFragment = new NewSupplierMessageDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("type", type);
                    newSupplierMessageDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newSupplierMessageDetailsFragment, NewSearchSupplierFragment.this);
                    KeyBoardUtils.closeKeybord(etSearch, getContext());
                } else {
                    // The event is posted before navigating back, with tag "updateTeam", and the
                    // id is turned into a string by appending "".
                    EventBus.getDefault().post(new DataUpdateBean("updateTeam", mDatas.get(postion).getName(), mDatas.get(postion).getId() + ""));
                    // Each branch shows a new instance of the calling screen's class. A from value
                    // not listed here still posts the event but stays on this screen, and both
                    // SelectFinancePay values lead to the same SelectFinancePayFragment.
                    if (from.equals("AddPeopleDirectFeesFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new AddPeopleDirectFeesFragment());
                    } else if (from.equals("EditPeopleDirectFeesFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new EditPeopleDirectFeesFragment());
                    } else if (from.equals("FinancePayAccountFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new FinancePayAccountFragment());
                    } else if (from.equals("NewAddMaterialFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new NewAddMaterialFragment());
                    } else if (from.equals("SelectFinancePayRightFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new SelectFinancePayFragment());
                    } else if (from.equals("SelectFinancePayLeftFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new SelectFinancePayFragment());
                    } else if (from.equals("AddFinancePayListFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new AddFinancePayListFragment());
                    } else if (from.equals("NewAddCarMessageFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new NewAddCarMessageFragment());
                    }
                    else if (from.equals("QualityBargainAddFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new QualityBargainAddFragment());
                    }
                    else if (from.equals("MaterialBargainAddFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new MaterialBargainAddFragment());
                    }
                    else if (from.equals("OtherBargainAddFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new OtherBargainAddFragment());
                    }
                    else if (from.equals("ProfessionBargainAddFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new ProfessionBargainAddFragment());
                    }
                    else if (from.equals("MachineRentAddFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new MachineRentAddFragment());
                    }
                    else if (from.equals("TransportBargainAddFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new TransportBargainAddFragment());
                    }
                    else if (from.equals("NewWorkerAddFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new NewWorkerAddFragment());
                    }
                    else if (from.equals("WorkerUpdateFragment")) {
                        FragmentFactory.showSpecialFragment(NewSearchSupplierFragment.this, new WorkerUpdateFragment());
                    }

                }
            }

            @Override
            public void onDeleteClick(int postion) {
                // canDelete can only be true when from is "NewProjectConfigureFragment", because
                // dataFuctionFlag sets it only in that case; otherwise a no-permission toast is
                // shown.
                if (canDelete) {
                    // The position and id are stored before the dialog opens. getSupplierId
                    // supplies the id to the presenter's delete, and deleteRes removes the row
                    // with that id.
                    clickedPosition = postion;
                    itemId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }

                // The keyboard is closed whether or not the user has permission.
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }

            @Override
            public void onEditClick(int postion) {
                // Like delete, canEdit is set only for "NewProjectConfigureFragment"; the edit
                // screen gets the same type plus the row's id.
                if (canEdit) {
                    NewAddSupplierMessageFragment fragment = new NewAddSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putInt("id", mDatas.get(postion).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewSearchSupplierFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }
        });
        // 确认删除对话框
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                // The presenter reads the id through getSupplierId, and the result comes back in
                // deleteRes.
                presenter.delete();
            }
        });
        // The list is not loaded here, because it depends on the permission flags; dataFuctionFlag
        // starts the first load.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed for every click, before the switch picks the action.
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
        // Routes the activity's back press to moveBack; onHiddenChanged calls this again each time
        // the fragment is shown.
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
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void onFailed(String msg) {
        // Stops both indicators, so a failed request does not leave the layout stuck in a
        // refreshing state.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading both use the dialog supplied by the base fragment.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags are cleared first, so flags from an earlier call do not carry over if parsing
        // fails or from differs.
        canEdit = false;
        canDelete = false;

        // Any exception here, such as an empty data list or a null "from", keeps the flags found
        // so far, and the first list load below still starts.
        try {
            // Only the list of the first data entry is read for function names.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            if (from.equals("NewProjectConfigureFragment")) {
                for (int i = 0; i < list.size(); i++) {
                    if ((list.get(i).getFunctionName().equals("编辑"))) {
                        //项目设置
                        canEdit = true;
                    }
                    if ((list.get(i).getFunctionName().equals("删除"))) {
                        //项目设置
                        canDelete = true;
                    }

                }
            }

        } catch (Exception e) {

        }
        // Sits outside the try, so the load starts even when the permission data cannot be read.
        presenter.getSupplierList();
    }

    @Override
    public void dataArrived(SuppilerMessageListBean bean) {
        // End-of-data case: at least one page has loaded and the offset has reached the total. For
        // example, with a total of 23 the offset is 30 after three pages, so the next load-more
        // gives the toast and leaves the list as it is. A total of 0 with an offset of 0 goes to
        // the else branch instead.
        if (bean.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getTotal() != 0) {
                empty.setVisibility(View.GONE);
                // The offset moves ahead by 10 for every page, however many rows that page held.
                limitStart += 10;
                mDatas.addAll(bean.getBody().getList());
                adapter.setData(mDatas, canEdit, canDelete);
            } else {
                // A total of 0 empties the list, shows the empty view and a no-results toast, even
                // if rows were shown before.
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
        // Success is the status code "1", compared with the constant first so a null code counts
        // as a failure.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // Removes only the first row whose id matches. Lowering limitStart keeps the offset
            // equal to the number of loaded rows, so with 20 loaded and one deleted, the next
            // load-more asks from 19.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getId() == itemId) {
                    mDatas.remove(i);
                    limitStart--;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getStartLimit() {
        // The presenter receives the offset as a decimal string.
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // Read when each request is made, so the query always uses the text shown in the box at
        // that moment.
        return etSearch.getText().toString();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getSupplierId() {
        // Set in onDeleteClick before the confirm dialog opens.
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
        // Each keystroke clears the rows and requests page one for the new text; the adapter sees
        // the cleared list when dataArrived calls setData.
        limitStart = 0;
        mDatas.clear();
        presenter.getSupplierList();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
