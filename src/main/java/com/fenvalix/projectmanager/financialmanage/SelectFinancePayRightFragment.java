/*
 * Builds a filter panel for the payment list. It has a grid of five business categories, which the
 * user can multi-select through FilterFinanceTypeAdapter, and a counterparty name row. The
 * starting name, id, code, belongType and project come from arguments in init. Tapping the name
 * row opens NewSupplierMessageFragment inside the parent SelectFinancePayFragment, and the pick
 * comes back as an EventBus DataUpdateBean. A second path, setList followed by onItemClicked,
 * shows a popup and fills the same fields. Callers read the result through getSeleteData,
 * getSupplierName, getSupplierId and getCode. EventBus registration starts in init and ends in
 * onDestroy.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.PopupSelectFinanceSupplierHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.FilterFinanceTypeAdapter;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePayListRightContract;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePayListRightPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.MyGridView;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, supplying the loading dialog and list callbacks, and as the
 * popup's item listener, so setList and onItemClicked are both entered from outside this class.
 */
public class SelectFinancePayRightFragment extends BaseFragment implements AddFinancePayListRightContract.View, PopUpItemClickedListener {
    @BindView(R.id.gv_name)
    MyGridView gv_name;
    @BindView(R.id.ll_chose_name)
    LinearLayout ll_chose_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    private FilterFinanceTypeAdapter adapter;
    private List<String> list;
    private String supplierName;  //分包方名称
    private HYPopupWindow selectSupplierPop;
    private AddFinancePayListRightPresenter presenter;
    private int pageNum = 1;
    private String supplierId;
    /**
     * Counterparty code; the argument, the event's projectName or the popup's pricingCode replaces
     * it, whichever arrives last.
     */
    private String code;
    /**
     * Set only from the popup's industryTypeCode.
     */
    private String leader;
    private String belongType;
    private int from;
    private String proId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddFinancePayListRightPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only the name row is wired here; grid taps get their own listener in init.
        ll_chose_name.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        // init hides this layout's time row and prompt, which this panel does not use.
        return R.layout.fragment_select_finance_pay_left;
    }

    @Override
    protected void init() {
        // Without this registration onEventMainThread never receives name updates; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // Every argument is optional; a missing one leaves its field null, and a null belongType
        // makes the heading read "null" followed by the suffix.
        if (getArguments() != null) {
            supplierName = getArguments().getString("supplierName");
            supplierId = getArguments().getString("supplierId");
            belongType = getArguments().getString("belongType");
            code = getArguments().getString("code");
            from = getArguments().getInt("from");
            proId = getArguments().getString("proId");
        }
        tv_supplier_name.setText(belongType + "选择");
        ll_time.setVisibility(View.GONE);
        tv_prompt.setVisibility(View.GONE);
        // The order of these labels (labour subcontracting, specialist subcontracting, material
        // purchasing, machinery rental, transport) fixes which index each grid cell and each
        // adapter flag refers to; getSeleteData maps them back by label to R, Z, M, J and C.
        list = new ArrayList<>();
        list.add("劳务分包");
        list.add("专业分包");
        list.add("材料采购");
        list.add("机械租赁");
        list.add("运输");
        adapter = new FilterFinanceTypeAdapter(getContext(), list);
        gv_name.setAdapter(adapter);
        gv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection state lives in the grid's adapter, where getSeleteData later reads it.
                FilterFinanceTypeAdapter adapter = (FilterFinanceTypeAdapter) parent.getAdapter();
                adapter.setSelectedPosition(position);
            }
        });
        // A missing or empty name leaves the layout's default text, which getSupplierName then
        // returns.
        if (supplierName != null && !supplierName.equals("")) {
            tv_name.setText(supplierName);
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_chose_name:
                // belongType must be set, since equals is called on it; "分包方" (subcontractor)
                // opens the picker with type C and any other value with type S, and both pass this
                // class name as "from" along with the project id.
                if (belongType.equals("分包方")) {
                    NewSupplierMessageFragment fragment = new NewSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "C");
                    bundle.putString("from", "SelectFinancePayRightFragment");
                    bundle.putString("project", proId);
                    fragment.setArguments(bundle);
                    // The picker is added through the parent fragment, so this fragment must be
                    // hosted inside SelectFinancePayFragment or the cast fails.
                    FragmentFactory.addFragment(fragment, (SelectFinancePayFragment) getParentFragment());
                } else {
                    NewSupplierMessageFragment fragment = new NewSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "S");
                    bundle.putString("from", "SelectFinancePayRightFragment");
                    bundle.putString("project", proId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, (SelectFinancePayFragment) getParentFragment());
                }
                break;
            default:
                break;

        }
    }

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        SelectFinancePayFragment fragment = (SelectFinancePayFragment) getParentFragment();
        if (fragment.getStatus().equals("2") && event.getType().equals("updateTeam")) {
            tv_name.setText(event.getTitle());
            code = event.getProjectName();
            supplierId = event.getName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returned; they stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a destroyed fragment from receiving further DataUpdateBean events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public String getBelongType() {
        return belongType;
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
    public void setSupplierList(FinanceSupplierBean list) {

    }

    @Override
    public void setSuccess(AddBuilderDiaryActionBean list) {

    }

    @Override
    public void setList(FinanceSupplierBean list) {
        // With a total of 0, only a toast reading "none" plus belongType appears; otherwise a
        // popup lists the body's items with this fragment as the listener.
        int  total = list.getBody().getTotal();
        if (total > 0) {
            // Kept in a field so onItemClicked can dismiss it.
            selectSupplierPop = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_fee_type, this, PopupSelectFinanceSupplierHolder.class, list.getBody().getList(), belongType);
            selectSupplierPop.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无" + belongType);
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Handles only type 200, storing id, shown name, pricing code and industry type code; it
        // relies on setList having created selectSupplierPop.
        switch (type) {
            case 200:
                supplierId = id;
                tv_name.setText(content);
                code = pricingCode;
                leader = industryTypeCode;
                selectSupplierPop.dimiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    public String getSeleteData() {
        // The flags are read in step with list, so both must share length and order.
        List<Boolean> selectedPosition = adapter.getSelectedPosition();
        StringBuffer sb = new StringBuffer();
        StringBuffer sbName = new StringBuffer();
        for (int x = 0; x < selectedPosition.size(); x++) {
            if (selectedPosition.get(x)) {
                if (list.get(x).toString().equals("劳务分包")) {
                    sb.append("R" + ",");
                    sbName.append("劳务分包" + ",");
                } else if (list.get(x).toString().equals("专业分包")) {
                    sb.append("Z" + ",");
                    sbName.append("专业分包" + ",");
                } else if (list.get(x).toString().equals("材料采购")) {
                    sb.append("M" + ",");
                    sbName.append("材料采购" + ",");
                } else if (list.get(x).toString().equals("机械租赁")) {
                    sb.append("J" + ",");
                    sbName.append("机械租赁" + ",");
                } else if (list.get(x).toString().equals("运输")) {
                    sb.append("C" + ",");
                    sbName.append("运输" + ",");
                }
            }
        }
        // Returns the codes and the labels joined by "-", with each item followed by a comma;
        // selecting cells 0 and 2 gives "R,M,-劳务分包,材料采购,". With nothing selected both buffers are
        // empty, the joined string is just "-", and all five codes and labels are returned, so no
        // selection means every category.
        return (sb.toString() + "-" + sbName.toString()).equals("-") ? "R,Z,M,J,C,-劳务分包,专业分包,材料采购,机械租赁,运输," : sb.toString() + "-" + sbName.toString();
    }

    public String getSupplierName() {
        // Reads the displayed text, so it reflects whichever of arguments, event or popup set the
        // name last.
        return tv_name.getText().toString();
    }

    public String getSupplierId() {
        // Null until an argument, event or popup supplies it.
        return supplierId;
    }

    public String getCode() {
        return code;
    }

}
