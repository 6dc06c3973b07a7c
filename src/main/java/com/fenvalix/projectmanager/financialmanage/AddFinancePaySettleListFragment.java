/*
 * Shows the items still awaiting payment or settlement for one project and supplier, and opens the
 * next screen for the chosen item. init copies the arguments Bundle into fields, sets the titles
 * from payType, attaches the adapter to the shared list and asks the presenter to load rows, which
 * come back through setSuccess. The getters give the presenter the filter values through the
 * contract View interface. On confirm, the adapter's single selected position is saved in select.
 * For payments, the FkCount reply decides whether the payment screen opens; for settlements,
 * setAdvanceList opens either the payment form or the advance chooser, and both read select and
 * listData.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainDetailsFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.AddFinancePaySettleAdapter;
import com.fenvalix.projectmanager.financialmanage.chooseadvance.ChooseAdvanceFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePaySettleListContract;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePaySettleListPresenter;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.FkCountBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增付款/结算项目列表
 */
public class AddFinancePaySettleListFragment extends BaseFragment implements AddFinancePaySettleListContract.View {
    /**
     * Set by ButterKnife.bind in onCreateView through the generated binding class, so each bound
     * view is null until then.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.empty)
    View empty;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    private String choseTypeName;
    private String payType;
    /**
     * Given to the presenter by getType and passed on to the settlement screens as "choseType"; it
     * is not the row's own type code.
     */
    private String choseType;
    private String supplierId;
    private AddFinancePaySettleAdapter adapter;
    /**
     * Rows shown by the adapter. init hands the adapter this same list object and setSuccess
     * refills it in place, so any adapter position indexes straight into it.
     */
    private List<AddFinancePaySettleListBean.DataBean> list;
    private String mSearchName;
    private int pageNum = 1;
    private String startTime;
    private String endTime;
    private String belongType;
    private AddFinancePaySettleListPresenter presenter;
    /**
     * Passed on to the settlement screens as "code"; payment screens take the selected row's own
     * code instead.
     */
    private String code;
    /**
     * Holds the one settlement row being submitted. It is cleared on every confirm tap and passed
     * on as "payList".
     */
    private List<AddFinancePaySettleListBean.DataBean> listData;
    private String leader;
    private String proName;
    private String proId;
    private String supplierName;
    private String from;
    private String contractType;
    /**
     * Position saved on confirm. FkCount and setAdvanceList read it later, when the presenter
     * replies, so it must still point at the same row in list.
     */
    private int select;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddFinancePaySettleListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Both views send clicks to this fragment, and its click method chooses what to do by view
        // id.
        ivBack.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_finance_pay_settle_list;
    }

    @Override
    protected void init() {
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // Every field below stays null without arguments; payType is then needed, because the
        // equals call on it just below would throw.
        if (getArguments() != null) {
            proId = getArguments().getString("proId");
            supplierId = getArguments().getString("supplierId");
            supplierName = getArguments().getString("supplierName");
            choseType = getArguments().getString("choseType");
            choseTypeName = getArguments().getString("choseTypeName");
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
            payType = getArguments().getString("payType");
            belongType = getArguments().getString("belongType");
            code = getArguments().getString("code");
            leader = getArguments().getString("leader");
            proName = getArguments().getString("proName");
            from = getArguments().getString("from");
            contractType = getArguments().getString("contractType");
        }
        // Any payType other than "付款" gets the settlement titles.
        if (payType.equals("付款")) {
            tv_name.setText(proName + "待付款列表");
            tvTitle.setText("待付款列表");
        } else {
            tv_name.setText(proName + "待结算列表");
            tvTitle.setText("未结算列表");
        }
        list = new ArrayList<>();
        listData = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the list instance and also receives payType and contractType.
        adapter = new AddFinancePaySettleAdapter(list, getContext(), payType, contractType);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddFinancePaySettleAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Three routes on a tap: a settlement whose contractType is not "HT" opens the
                // general detail screen with the whole row; an "HT" settlement opens the contract
                // screen for the row's type; any other payType opens the payment form detail.
                if (payType.equals("结算")) {
                    if (!contractType.equals("HT")) {
                        NewFinancePayTypeDetailFragment newFinancePayTypeDetailFragment = new NewFinancePayTypeDetailFragment();
                        Bundle bundle = new Bundle();
                        // The whole row goes into the Bundle, so DataBean must be Serializable or
                        // this cast fails.
                        bundle.putSerializable("data", (Serializable) list.get(postion));
                        newFinancePayTypeDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(newFinancePayTypeDetailFragment, AddFinancePaySettleListFragment.this);
                    } else {
                        // The row type picks the contract screen: "Z" passes getZyId, while "R",
                        // "M" or "O", "J" and "C" pass getHtId. A tap on a row of any other type
                        // does nothing.
                        if (list.get(postion).getType().equals("R")) {
                            QualityBargainDetailsFragment fragment = new QualityBargainDetailsFragment();
                            Bundle QualityBargainDetailsBundle = new Bundle();
                            QualityBargainDetailsBundle.putInt("id", list.get(postion).getHtId());
                            // Each contract screen gets the same empty status and this class's
                            // name as "from".
                            QualityBargainDetailsBundle.putString("status", "");
                            QualityBargainDetailsBundle.putString("from", "AddFinancePaySettleListFragment");
                            fragment.setArguments(QualityBargainDetailsBundle);
                            FragmentFactory.addFragment(fragment, AddFinancePaySettleListFragment.this);
                        } else if (list.get(postion).getType().equals("Z")) {
                            ProfessionBargainDetailsFragment ProfessionFragment = new ProfessionBargainDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", list.get(postion).getZyId());
                            bundle.putString("status", "");
                            bundle.putString("from", "AddFinancePaySettleListFragment");
                            ProfessionFragment.setArguments(bundle);
                            FragmentFactory.addFragment(ProfessionFragment, AddFinancePaySettleListFragment.this);
                        } else if (list.get(postion).getType().equals("M") || (list.get(postion).getType().equals("O"))) {
                            MaterialBargainDetailsFragment MaterialFragment = new MaterialBargainDetailsFragment();
                            Bundle MaterialBundle = new Bundle();
                            MaterialBundle.putInt("id", list.get(postion).getHtId());
                            MaterialBundle.putString("status", "");
                            MaterialBundle.putString("from", "AddFinancePaySettleListFragment");
                            MaterialFragment.setArguments(MaterialBundle);
                            FragmentFactory.addFragment(MaterialFragment, AddFinancePaySettleListFragment.this);
                        } else if (list.get(postion).getType().equals("J")) {
                            MachineRentDetailsFragment fragment = new MachineRentDetailsFragment();
                            Bundle MachineBundle = new Bundle();
                            MachineBundle.putInt("id", list.get(postion).getHtId());
                            MachineBundle.putString("status", "");
                            MachineBundle.putString("from", "AddFinancePaySettleListFragment");
                            fragment.setArguments(MachineBundle);
                            FragmentFactory.addFragment(fragment, AddFinancePaySettleListFragment.this);
                        } else if (list.get(postion).getType().equals("C")) {
                            TransportBargainDetailsFragment TransportFragment = new TransportBargainDetailsFragment();
                            Bundle TransportBundle = new Bundle();
                            TransportBundle.putInt("id", list.get(postion).getHtId());
                            TransportBundle.putString("status", "");
                            TransportBundle.putString("from", "AddFinancePaySettleListFragment");
                            TransportFragment.setArguments(TransportBundle);
                            FragmentFactory.addFragment(TransportFragment, AddFinancePaySettleListFragment.this);
                        }
                    }
                } else {
                    // The payment detail gets the project and supplier from the fields, and the
                    // code, amounts, content and id from the tapped row.
                    NewFinancePayFormDetailFragment newFinancePayFormDetailFragment = new NewFinancePayFormDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("proName", proName);
                    bundle.putString("supplierName", supplierName);
                    bundle.putString("code", list.get(postion).getCode());
                    bundle.putString("legalPerson", list.get(postion).getLegalPerson());
                    bundle.putString("departName", list.get(postion).getDepartName());
                    bundle.putString("status", "");
                    bundle.putString("totalMoney", list.get(postion).getMoney());
                    bundle.putString("payPrice", list.get(postion).getAllPrice());
                    bundle.putString("belongType", belongType);
                    bundle.putString("choseTypeName", list.get(postion).getContent());
                    bundle.putString("financialId", list.get(postion).getId() + "");
                    bundle.putString("from", "AddFinancePaySettleListFragment");
                    bundle.putString("status", "");
                    // A row without a contract type is sent as "LX".
                    if (list.get(postion).getContractType() == null) {
                        bundle.putString("contractType", "LX");
                    } else {
                        bundle.putString("contractType", list.get(postion).getContractType());
                    }
                    newFinancePayFormDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newFinancePayFormDetailFragment, AddFinancePaySettleListFragment.this);
                }

            }

            @Override
            public void onImageClick(int postion) {
                // Tapping the image only changes the adapter's single selection; confirm reads it
                // back with getSelectedSinglePosition.
                adapter.setSelectedSinglePosition(postion);
            }

        });
        // First load; the rows arrive in setSuccess.
        presenter.addData();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_confirm:
                // Clearing here means listData never holds more than the one row added below.
                listData.clear();
                if (payType.equals("结算")) {
                    // -1 means no row is selected, so only a toast is shown.
                    select = adapter.getSelectedSinglePosition();
                    if (select == -1) {
                        ToastUtil.showToast(getContext(), "请选择结算项");
                    } else {
                        // The price string is parsed as a float. Zero or less blocks the
                        // settlement: "-12.5" and "0" both show the toast, while "300" goes on.
                        // Text that is not a number throws NumberFormatException.
                        if (Float.parseFloat(list.get(select).getPrice()) < 0 || Float.parseFloat(list.get(select).getPrice()) == 0) {
                            ToastUtil.showToast(getContext(), "待结算费用为负数时不可创建结算单");
                        } else {
                            listData.add(list.get(select));
                            // Continues in setAdvanceList, which reads select and listData.
                            presenter.getAdvanceList();
                        }

                    }
                } else {
                    select = adapter.getSelectedSinglePosition();
                    if (select == -1) {
                        ToastUtil.showToast(getContext(), "请选择付款项");
                    } else {
                        // Checks the row id for payments already underway; the reply goes to
                        // FkCount, which uses select.
                        presenter.getFkCount(list.get(select).getId());
                    }

                }
                break;
        }
    }

    /**
     * 组装结算单信息 JSON
     */
    private String getInfo(AddFinancePaySettleListBean.DataBean dataBean) {
        // Builds the JSON sent as "info". The common keys come first, then "content" and "scope"
        // depend on contractType and the row type.
        JSONObject jb = new JSONObject();
        try {
            jb.put("belongType", belongType);
            jb.put("money", dataBean.getPrice());
            jb.put("supplierName", supplierName);
            jb.put("choseType", dataBean.getType());
            jb.put("supplierId", supplierId);
            jb.put("payType", payType);
            // Splitting on a space keeps only the text before the first space, and a value without
            // a space is kept whole; a null value throws NullPointerException.
            jb.put("endCreateTime", dataBean.getEndCreateTime().split(" ")[0]);
            jb.put("projectId", proId);
            jb.put("startCreateTime", dataBean.getStartCreateTime().split(" ")[0]);
            jb.put("contractType", contractType);
            // For "LX", scope comes from the row and content is the name. For M, O and J the model
            // is added with "+" when it is not empty, so name "A" with model "B" gives "A+B". Any
            // other type gets no content key.
            if (contractType.equals("LX")) {
                jb.put("scope", dataBean.getScope());
                if (dataBean.getType().equals("R")) {
                    jb.put("content", dataBean.getName());
                } else if (dataBean.getType().equals("M")) {
                    // equals is called on getModel, so a null model throws here.
                    if (dataBean.getModel().equals("")) {
                        jb.put("content", dataBean.getName());
                    } else {
                        jb.put("content", dataBean.getName() + "+" + dataBean.getModel());
                    }
                } else if (dataBean.getType().equals("O")) {
                    if (dataBean.getModel().equals("")) {
                        jb.put("content", dataBean.getName());
                    } else {
                        jb.put("content", dataBean.getName() + "+" + dataBean.getModel());
                    }
                } else if (dataBean.getType().equals("C")) {
                    jb.put("content", dataBean.getName());
                } else if (dataBean.getType().equals("J")) {
                    if (dataBean.getModel().equals("")) {
                        jb.put("content", dataBean.getName());
                    } else {
                        jb.put("content", dataBean.getName() + "+" + dataBean.getModel());
                    }
                }
            } else {
                // Other contract types take content and scope from fields that depend on the type.
                // "Z" joins contract scope and type with "-", so "S" and "T" give "S-T"; a type
                // that is not listed gets neither key.
                if (dataBean.getType().equals("R")) {
                    jb.put("content", dataBean.getContractName());
                    jb.put("scope", dataBean.getScope());
                } else if (dataBean.getType().equals("Z")) {
                    jb.put("content", dataBean.getZyName());
                    jb.put("scope", dataBean.getZyContractScope()+"-"+dataBean.getZyType());
                } else if (dataBean.getType().equals("M") || dataBean.getType().equals("O")) {
                    jb.put("content", dataBean.getSubjectName());
                    jb.put("scope", dataBean.getHtModel());
                } else if (dataBean.getType().equals("J")) {
                    jb.put("content", dataBean.getEquipmentName());
                    jb.put("scope", dataBean.getHtModel());
                } else if (dataBean.getType().equals("C")) {
                    // For "C", the row's scope goes under "content" and its distance under
                    // "scope".
                    jb.put("content", dataBean.getScope());
                    jb.put("scope", dataBean.getDistance());
                }

            }
            // These keys are written for every row, whichever branch ran.
            jb.put("type", dataBean.getType());
            jb.put("contractCode", dataBean.getContractCode());
            jb.put("contractName", dataBean.getContractName());
        } catch (JSONException e) {
            // A JSONException is only printed, and the partly filled object is still returned as a
            // string.
            e.printStackTrace();
        }
        return jb.toString();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time this fragment is shown again, it registers its back handler once more, so the
        // activity's back key returns through moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The activity holds one callback; this one sends the back key to moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Leaves this screen through FragmentFactory.
        FragmentFactory.backFragment(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must run on the view that super inflated; until it does, the bound fields stay
        // null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Any presenter failure message is shown as a toast.
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public String getProId() {
        return proId;
    }

    @Override
    public String getSupplierName() {
        return supplierName;
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public String getType() {
        // Returns choseType from the arguments, not a row's type.
        return choseType;
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public String getSearchStartTime() {
        return startTime;
    }

    @Override
    public String getSearchEndTime() {
        return endTime;
    }

    @Override
    public String getContractType() {
        return contractType;
    }

    @Override
    public void showLoading() {
        // The loading dialog is shown and cancelled around presenter requests through these two
        // methods.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setSuccess(AddFinancePaySettleListBean data) {
        // Refills the shared list in place. An empty result shows the empty view and hides the
        // name and the list container; otherwise it does the reverse.
        list.clear();
        list.addAll(data.getData());
        if (list.size() < 1) {
            empty.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            ll_parent.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.VISIBLE);
        }
        // The adapter gets the same list object that was just refilled.
        adapter.setData(list);
    }

    @Override
    public void FkCount(FkCountBean bean) {
        // A count of 0 means no payment approval is already underway for the row, so the payment
        // screen opens; any other count only shows a toast.
        if (bean.getData() == 0) {
            NewFinancePayMentFragment financePayFragment = new NewFinancePayMentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("proId", proId);
            bundle.putString("belongType", belongType);
            bundle.putString("payType", payType);
            // Uses the row at select, saved when confirm was tapped.
            bundle.putInt("financialId", list.get(select).getId());
            bundle.putString("supplierId", supplierId);
            bundle.putString("choseTypeName", list.get(select).getContent());
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("code", list.get(select).getCode());
            bundle.putString("proName", proName);
            bundle.putString("supplierName", supplierName);
            bundle.putString("legalPerson", list.get(select).getLegalPerson());
            bundle.putString("departName", list.get(select).getDepartName());
            bundle.putString("totalMoney", list.get(select).getMoney());
            bundle.putString("payPrice", list.get(select).getAllPrice());
            bundle.putString("from", from);
            // Here a null contract type is passed as is, while the item tap sends "LX" instead.
            bundle.putString("contractType", list.get(select).getContractType());
            financePayFragment.setArguments(bundle);
            FragmentFactory.addFragment(financePayFragment, AddFinancePaySettleListFragment.this);
        } else {
            ToastUtil.showToast(getContext(), "已有正在付款的审批");
        }

    }

    @Override
    public void setAdvanceList(NewFinanceSecondListBean bean) {
        // A null outer data, a null inner list or an empty list all lead straight to the payment
        // form; any advances make the user choose among them first.
        if (bean.getData() == null || bean.getData().getData() == null || bean.getData().getData().size() == 0) {
            NewFinancePayFormFragment financePayFragment = new NewFinancePayFormFragment();
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            bundle.putString("supplierName", supplierName);
            // The money is parsed as a double from the same price string that click already
            // checked is above zero.
            bundle.putDouble("money", Double.parseDouble(list.get(select).getPrice()));
            bundle.putSerializable("payList", (Serializable) listData);
            // info is built again from the selected row with getInfo.
            bundle.putString("info", getInfo(list.get(select)));
            bundle.putString("choseType", choseType);
            bundle.putString("proId", proId);
            bundle.putString("from", from);
            bundle.putString("contractType", contractType);
            financePayFragment.setArguments(bundle);
            FragmentFactory.addFragment(financePayFragment, AddFinancePaySettleListFragment.this);
        } else {
            ChooseAdvanceFragment chooseAdvanceFragment = new ChooseAdvanceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            bundle.putString("supplierName", supplierName);
            bundle.putDouble("money", Double.parseDouble(list.get(select).getPrice()));
            bundle.putSerializable("payList", (Serializable) listData);
            bundle.putString("info", getInfo(list.get(select)));
            bundle.putString("choseType", choseType);
            bundle.putString("proId", proId);
            bundle.putString("from", from);
            bundle.putString("contractType", contractType);
            // The chooser also gets proName, supplierId, belongType and payType, which the payment
            // form does not receive.
            bundle.putString("proName", proName);
            bundle.putString("supplierId", supplierId);
            bundle.putString("belongType", belongType);
            bundle.putString("payType", payType);
            chooseAdvanceFragment.setArguments(bundle);
            FragmentFactory.addFragment(chooseAdvanceFragment, AddFinancePaySettleListFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
