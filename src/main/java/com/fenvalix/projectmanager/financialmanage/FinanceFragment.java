/*
 * Hosts the finance menu for one selected project: it reads the user's default project from the
 * local database, asks the presenter for the permission groups, and shows only the menu rows whose
 * group contains a '查看' entry. Tapping a row opens a receipt, settlement, payment, advance or
 * account screen through FragmentFactory. Each screen gets the project id and name, and the
 * NewFinancePayFragment screens also get that group's sub-function list from mData. The project
 * header opens a HYPopupWindow, and picking an item replaces mProId and the shown name and copies
 * both into SPTool. The EventBus registration made in init is undone in onDestroy, and the back
 * key is routed to moveBack whenever the fragment becomes visible again.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.mvp.FinanceManagerContract;
import com.fenvalix.projectmanager.financialmanage.mvp.FinanceManagerPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 财务管理主界面
 */
public class FinanceFragment extends BaseFragment implements FinanceManagerContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_Back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.pro_name)
    TextView proName;
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.tv_owner_pay)
    TextView tvOwnerPay;
    @BindView(R.id.tv_supplier_clear)
    TextView tvSupplierClear;
    @BindView(R.id.tv_supplier_collection)
    TextView tvSupplierCollection;
    @BindView(R.id.tv_supplier_advance)
    TextView tvSupplierAdvance;
    @BindView(R.id.tv_supplier_account)
    TextView tvSupplierAccount;
    @BindView(R.id.tv_subcontract_clear)
    TextView tvSubcontractClear;
    @BindView(R.id.tv_subcontract_collection)
    TextView tvSubcontractCollection;
    @BindView(R.id.tv_subcontract_advance)
    TextView tvSubcontractAdvance;
    @BindView(R.id.tv_subcontract_account)
    TextView tvSubcontractAccount;
    @BindView(R.id.ll_owner)
    LinearLayout llOwner;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_fenbao)
    LinearLayout llFenbao;

    /**
     * Project picker, null until the header is first tapped or proNamesArrived delivers a list,
     * which is why onEventMainThread checks it; proNamesArrived always replaces it with a new one.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Same object that createPresenter returns, kept with its concrete type so init can call
     * getFuctionFlag on it.
     */
    private FinanceManagerPresenter presenter;

    /**
     * Id of the project every opened screen works on, held as a string; it is set from the stored
     * user in init and by onItemClicked, and stays null if neither has run.
     */
    private String mProId;
    /**
     * Permission groups from the last dataFuctionFlag call; onClick searches it by function name,
     * so it must be set before any settlement, payment or advance row is tapped.
     */
    private List<PlatformAuthoBean.DataBean> mData;
    private int ownerFunctionId;
    private int subcontractAccountId;
    private int subcontractClearId;
    private int subcontractCollectionId;
    private int supplierAccountId;
    private int supplierClearId;
    private int supplierCollectionId;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new FinanceManagerPresenter();
        return presenter;
    }

    /**
     * All eleven clickable views share this fragment as listener and are told apart by id in
     * onClick; ivIconSet is bound but not registered, so tapping it does nothing here.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlPro.setOnClickListener(this);
        tvOwnerPay.setOnClickListener(this);
        tvSupplierClear.setOnClickListener(this);
        tvSupplierCollection.setOnClickListener(this);
        tvSupplierAdvance.setOnClickListener(this);
        tvSupplierAccount.setOnClickListener(this);
        tvSubcontractClear.setOnClickListener(this);
        tvSubcontractCollection.setOnClickListener(this);
        tvSubcontractAdvance.setOnClickListener(this);
        tvSubcontractAccount.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        // Each finance case builds a fresh fragment and Bundle, and payType and belongType carry
        // the fixed labels that tell the shared target screen which flow and which party it
        // handles.
        switch (v.getId()) {
            case R.id.iv_Back:
                moveBack();
                break;
            case R.id.rl_pro:
                // The first tap only constructs the picker without a data list and calls no show
                // method here; later taps reopen it with showPopWindow1, while proNamesArrived
                // builds a picker with data and shows it.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.tv_owner_pay:
                // The owner screen gets only the project id, with no project name and no function
                // list.
                FinancePayFragment financePayFragment = new FinancePayFragment();
                Bundle bundle = new Bundle();
                bundle.putString("payType", "收款");
                bundle.putString("belongType", "业主");
                bundle.putString("proId", mProId);
                financePayFragment.setArguments(bundle);
                FragmentFactory.addFragment(financePayFragment, this);
                break;
            case R.id.tv_supplier_clear:
                NewFinancePayFragment financePayFragment1 = new NewFinancePayFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("payType", "结算");
                bundle1.putString("belongType", "供应商");
                bundle1.putString("proId", mProId);
                // Reads the header text at tap time, so it reflects the project picked last.
                bundle1.putString("proName", proName.getText().toString());
                // The loop has no break, so if several groups share the name the last one's list
                // is kept, and if none matches the bundle has no function key. The cast succeeds
                // only when the list's runtime class is Serializable, and a null mData throws
                // before any fragment is added.
                for (int x = 0; x < mData.size(); x++) {
                    if (mData.get(x).getFunctionName().equals("供应商结算管理")) {
                        bundle1.putSerializable("function", (Serializable) mData.get(x).getList());
                    }
                }
                financePayFragment1.setArguments(bundle1);
                FragmentFactory.addFragment(financePayFragment1, this);
                break;
            case R.id.tv_supplier_collection:
                NewFinancePayFragment financePayFragment2 = new NewFinancePayFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("payType", "付款");
                bundle2.putString("belongType", "供应商");
                bundle2.putString("proId", mProId);
                bundle2.putString("proName", proName.getText().toString());
                for (int x = 0; x < mData.size(); x++) {
                    if (mData.get(x).getFunctionName().equals("供应商付款管理")) {
                        bundle2.putSerializable("function", (Serializable) mData.get(x).getList());
                    }
                }
                financePayFragment2.setArguments(bundle2);
                FragmentFactory.addFragment(financePayFragment2, this);
                break;
            case R.id.tv_supplier_advance:
                NewFinancePayFragment financePayFragment3 = new NewFinancePayFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("payType", "预支款");
                bundle3.putString("belongType", "供应商");
                bundle3.putString("proId", mProId);
                bundle3.putString("proName", proName.getText().toString());
                for (int x = 0; x < mData.size(); x++) {
                    if (mData.get(x).getFunctionName().equals("供应商预支款管理")) {
                        bundle3.putSerializable("function", (Serializable) mData.get(x).getList());
                    }
                }
                financePayFragment3.setArguments(bundle3);
                FragmentFactory.addFragment(financePayFragment3, this);
                break;
            case R.id.tv_supplier_account:
                // Account screens use the key projectName rather than proName and receive no
                // function list.
                FinancePayAccountFragment financePayFragment4 = new FinancePayAccountFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("payType", "往来账");
                bundle4.putString("belongType", "供应商");
                bundle4.putString("proId", mProId);
                bundle4.putString("projectName", proName.getText().toString());
                financePayFragment4.setArguments(bundle4);
                FragmentFactory.addFragment(financePayFragment4, this);
                break;
            case R.id.tv_subcontract_clear:
                NewFinancePayFragment financePayFragment6 = new NewFinancePayFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putString("payType", "结算");
                bundle6.putString("belongType", "分包方");
                bundle6.putString("proId", mProId);
                bundle6.putString("proName", proName.getText().toString());
                for (int x = 0; x < mData.size(); x++) {
                    if (mData.get(x).getFunctionName().equals("分包商结算管理")) {
                        bundle6.putSerializable("function", (Serializable) mData.get(x).getList());
                    }
                }
                financePayFragment6.setArguments(bundle6);
                FragmentFactory.addFragment(financePayFragment6, this);
                break;
            case R.id.tv_subcontract_collection:
                NewFinancePayFragment financePayFragment5 = new NewFinancePayFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("payType", "付款");
                bundle5.putString("belongType", "分包方");
                bundle5.putString("proId", mProId);
                bundle5.putString("proName", proName.getText().toString());
                for (int x = 0; x < mData.size(); x++) {
                    if (mData.get(x).getFunctionName().equals("分包商付款管理")) {
                        bundle5.putSerializable("function", (Serializable) mData.get(x).getList());
                    }
                }
                financePayFragment5.setArguments(bundle5);
                FragmentFactory.addFragment(financePayFragment5, this);
                break;
            case R.id.tv_subcontract_advance:
                NewFinancePayFragment financePayFragment7 = new NewFinancePayFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putString("payType", "预支款");
                bundle7.putString("belongType", "分包方");
                bundle7.putString("proId", mProId);
                bundle7.putString("proName", proName.getText().toString());
                for (int x = 0; x < mData.size(); x++) {
                    if (mData.get(x).getFunctionName().equals("分包商预支款管理")) {
                        bundle7.putSerializable("function", (Serializable) mData.get(x).getList());
                    }
                }
                financePayFragment7.setArguments(bundle7);
                FragmentFactory.addFragment(financePayFragment7, this);
                break;
            case R.id.tv_subcontract_account:
                FinancePayAccountFragment financePayFragment8 = new FinancePayAccountFragment();
                Bundle bundle8 = new Bundle();
                bundle8.putString("payType", "往来账");
                bundle8.putString("belongType", "分包方");
                bundle8.putString("proId", mProId);
                bundle8.putString("projectName", proName.getText().toString());
                financePayFragment8.setArguments(bundle8);
                FragmentFactory.addFragment(financePayFragment8, this);
                break;
        }
    }




    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_finance;
    }

    @Override
    protected void init() {
        // Registers first so that WorkUpdateBean events reach this fragment for its whole life;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        // The permission request starts before the project is read, and its answer arrives later
        // in dataFuctionFlag; until then the rows keep whatever visibility the layout gives them.
        presenter.getFuctionFlag();
        tvTitle.setText("财务管理");
        // greenDAO's unique() returns null when there is no user row and throws when there is more
        // than one. With no user the header stays blank and mProId stays null.
        User users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (users != null) {
            mProId = String.valueOf(users.getDefaultProjectId());
            proName.setText(users.getDefaultProjectName());
            // Integer.valueOf throws NumberFormatException when the id string is not a plain
            // integer within int range, for example a value above 2147483647.
            SPTool.saveInt("FINANCE_PRO_ID", Integer.valueOf(mProId));
            SPTool.saveString("FINANCE_PRO_NAME", users.getDefaultProjectName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only on becoming visible; hiding the fragment leaves the back handler as it is.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The back key is routed to moveBack, the same path the back icon takes.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public String proId() {
        // May be null when no user row was found and no project has been picked yet.
        return mProId;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data) {
        // Replaces any picker made by a header tap with one holding the delivered list, then shows
        // it.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, data);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Each group is matched by its exact function name and shown only if its sub-list has an
        // entry named '查看'. llPay and llFenbao are shown when any of their rows is shown, and
        // llOwner stands for the single owner row. No view is ever hidden here, so a second call
        // can only add rows. Example: a group '供应商付款管理' whose list holds '查看' makes
        // tvSupplierCollection and llPay visible, and a null data list throws at size().
        mData = data.getData();
        for (int x = 0; x < mData.size(); x++) {
            List<PlatformAuthoBean.DataBean.ListBean> functions = mData.get(x).getList();
            if (mData.get(x).getFunctionName().equals("业主收款管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        llOwner.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("供应商结算管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSupplierClear.setVisibility(View.VISIBLE);
                        llPay.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("供应商付款管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSupplierCollection.setVisibility(View.VISIBLE);
                        llPay.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("供应商预支款管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSupplierAdvance.setVisibility(View.VISIBLE);
                        llPay.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("供应商往来账管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSupplierAccount.setVisibility(View.VISIBLE);
                        llPay.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("分包商结算管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSubcontractClear.setVisibility(View.VISIBLE);
                        llFenbao.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("分包商付款管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSubcontractCollection.setVisibility(View.VISIBLE);
                        llFenbao.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("分包商预支款管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSubcontractAdvance.setVisibility(View.VISIBLE);
                        llFenbao.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mData.get(x).getFunctionName().equals("分包商往来账管理")) {
                for (int i = 0; i < functions.size(); i++) {
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        tvSubcontractAccount.setVisibility(View.VISIBLE);
                        llFenbao.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public String getArgs() {
        // A fixed string of nine comma-separated function names, the same on every call.
        return "业主收款管理,供应商结算管理,供应商付款管理,供应商预支款,供应商往来账,分包方结算管理,分包方付款管理,分包方预支款,分包方往来账";
    }

    /**
     * id becomes the new project id and content the shown name, while type, pricingCode and
     * industryType are ignored. The fields are set before the SPTool copy, and Integer.valueOf
     * throws on a non-numeric id before the popup is dismissed.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        mProId = id;
        proName.setText(content);
        SPTool.saveInt("FINANCE_PRO_ID", Integer.valueOf(mProId));
        SPTool.saveString("FINANCE_PRO_NAME", content);
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // Only the exact value "refresh" acts: it closes the picker and opens
        // NewAddProjectMessageFragment tagged with type FinanceFragment. Any other value is
        // ignored, and a null unit throws.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "FinanceFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment,this);
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Refreshes only a picker that already exists, and only for events typed
        // GeneralConfigurationFragment; the constant comes first, so a null type is simply a
        // mismatch.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register in init, so the bus stops
        // delivering events to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
