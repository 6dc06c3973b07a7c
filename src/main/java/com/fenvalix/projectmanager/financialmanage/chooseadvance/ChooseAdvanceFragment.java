/*
 * Lists the advance payments for a project and supplier, lets the user tick entries, and passes
 * the selection on to the payment form. init() fills the fields from the caller's arguments, sets
 * up the adapter and asks the presenter for the list. The presenter reads those fields back
 * through the view getters and calls setList with the result. On confirm, the money of the ticked
 * rows is summed and their ids are joined, both are merged into the info JSON, and a
 * NewFinancePayFormFragment opens with the carried-over arguments. Tapping the body of a row opens
 * that entry's detail page instead.
 */
package com.fenvalix.projectmanager.financialmanage.chooseadvance;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFormFragment;
import com.fenvalix.projectmanager.financialmanage.adapter.ChooseAdvanceAdapter;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.TvWhitePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseAdvanceFragment extends BaseFragment implements ChooseAdvanceContract.View {
    private ChooseAdvancePresenter presenter;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.iv_mark)
    ImageView iv_mark;
    private TvWhitePopupWindow mTvWhitePopupWindow;

    /**
     * Copied from the arguments in init(); most are forwarded unchanged to the next screen.
     */
    private String supplierId, proId, choseType, code, supplierName, contractType, from;
    private double money;
    private List<AddFinancePaySettleListBean.DataBean> listData;
    /**
     * Sent as limitStart. It starts at 1 and nothing here changes it.
     */
    private int pageNum = 1;
    /**
     * Rows shown by the adapter. setList appends to this list, and on confirm the adapter's
     * selection flags are read by the same index against it.
     */
    private List<NewFinanceSecondListBean.DataBeanX.DataBean> list;

    private ChooseAdvanceAdapter adapter;
    private String proName;
    private String payType, belongType;
    /**
     * JSON text from the caller; getInfo() parses it and adds the selection results.
     */
    private String info = "";
    /**
     * Sum of the selected rows' money, recomputed on each confirm and written into info only when
     * non-zero.
     */
    private double advancePaymentMoney = 0;
    /**
     * Comma-separated ids of the selected rows, rebuilt on each confirm.
     */
    private String financialIds = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChooseAdvancePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_mark.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_advance_choose;
    }

    @Override
    protected void init() {
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // The arguments must be read before presenter.getList() at the end of init(), because the
        // presenter pulls proId, supplierId and supplierName through the getters.
        if (getArguments() != null) {
            proId = getArguments().getString("proId");
            supplierId = getArguments().getString("supplierId");
            supplierName = getArguments().getString("supplierName");
            choseType = getArguments().getString("choseType");

            payType = getArguments().getString("payType");
            belongType = getArguments().getString("belongType");
            code = getArguments().getString("code");
            proName = getArguments().getString("proName");
            contractType = getArguments().getString("contractType");
            from = getArguments().getString("from");
            money = getArguments().getDouble("money");
            // Carried through to the pay form untouched.
            listData = (List<AddFinancePaySettleListBean.DataBean>) getArguments().getSerializable("payList");
            info = getArguments().getString("info");
            tv_name.setText(proName + "预支款列表");
            tvTitle.setText("预支款列表");
        }

        mTvWhitePopupWindow = new TvWhitePopupWindow(getActivity());

        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChooseAdvanceAdapter(list, getContext());
        rv.setAdapter(adapter);
        // A tap on a row opens the detail page for that entry; a tap on the row image only passes
        // the position to the adapter's selection.
        adapter.setOnItemClickListener(new ChooseAdvanceAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                AdvanceDetailFragment advanceDetailFragment = new AdvanceDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("proId", proId);
                bundle.putString("proName", proName);
                bundle.putString("supplierName", list.get(postion).getSupplierName());
                bundle.putString("belongType", list.get(postion).getBelongType());
                // The detail page gets the row's own id together with that row's supplier and
                // belong type.
                bundle.putString("financialId", list.get(postion).getId());
                bundle.putString("from", "ChooseAdvanceFragment");
                bundle.putString("status", "");
                advanceDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(advanceDetailFragment, ChooseAdvanceFragment.this);

            }

            @Override
            public void onImageClick(int postion) {
                adapter.setSelectedPosition(postion);
            }
        });
        // The list request starts only after the adapter exists, so setList always has a list and
        // an adapter to fill.
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_mark:
                mTvWhitePopupWindow.show();
                break;
            case R.id.tv_confirm:
                // Holds one flag per row; true at index i means list.get(i) is selected.
                List<Boolean> selectedPosition = adapter.getSelectedPosition();
                if (selectedPosition != null) {
                    advancePaymentMoney = 0;
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        if (selectedPosition.get(i)) {
                            // Money strings are parsed as doubles. For example, selected rows
                            // "300" and "150.5" give 450.5. A non-numeric value throws
                            // NumberFormatException.
                            advancePaymentMoney = advancePaymentMoney + Double.parseDouble(list.get(i).getMoney());
                        }
                    }
                    financialIds = "";
                    StringBuffer sp = new StringBuffer();
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        if (selectedPosition.get(i)) {
                            sp.append(list.get(i).getId()+",");
                        }
                    }
                    // Drops the trailing comma, so ids 7 and 9 become "7,9". With nothing
                    // selected, financialIds stays empty.
                    if (sp.length() > 0) {
                        financialIds = sp.substring(0, sp.length() - 1);
                    }
                    // The selected total may not exceed the settlement amount passed in as money.
                    // If it does, a toast is shown and the pay form is not opened.
                    if (advancePaymentMoney > money) {
                        ToastUtil.showToast(getActivity(), "预支款金额不能大于结算金额，请重新选择");
                        return;
                    }

                }
                NewFinancePayFormFragment financePayFragment = new NewFinancePayFormFragment();
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("supplierName", supplierName);
                bundle.putDouble("money", money);
                bundle.putSerializable("payList", (Serializable) listData);
                // getInfo() must run after the sums above, because it reads advancePaymentMoney
                // and financialIds.
                bundle.putString("info", getInfo());
                bundle.putString("choseType", choseType);
                bundle.putString("proId", proId);
                bundle.putString("from", from);

                bundle.putString("contractType", contractType);
                List<NewFinanceSecondListBean.DataBeanX.DataBean> mAdvanceObjectBeanList=new ArrayList<>();
                for (int i = 0; i < selectedPosition.size(); i++) {
                    if (selectedPosition.get(i)) {
                        mAdvanceObjectBeanList.add(list.get(i));
                    }
                }
                // The selected rows are attached only when at least one is ticked, so an empty
                // selection leaves the key out entirely.
                if (mAdvanceObjectBeanList.size()!=0){
                    bundle.putSerializable("mAdvanceObjectBeanList", (Serializable) mAdvanceObjectBeanList);
                }
                financePayFragment.setArguments(bundle);
                FragmentFactory.addFragment(financePayFragment, this);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time this fragment becomes visible again, its back-key handler is re-registered
        // with the main activity.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back first closes the popup if it is open, and only otherwise leaves the screen.
                if (mTvWhitePopupWindow != null && mTvWhitePopupWindow.getpWindow().isShowing()) {
                    mTvWhitePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }

            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the BindView fields from the inflated layout; they are null until this point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String message) {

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
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public void setList(NewFinanceSecondListBean body) {
        // Rows are appended to the existing list, not replaced. The empty view shows only while
        // the combined list is still empty.
        list.addAll(body.getData().getData());
        if (list.size() < 1) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            adapter.setData(list);
        }
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
    /**
     * Merges the selection into the caller's info JSON. For example, {"a":1} with a total of 450.5
     * and ids "7,9" gains advancePaymentMoney 450.5 and financialIds "7,9". Each key is added only
     * when its value is non-zero or non-empty.
     */
    private String getInfo() {
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(info);
            if (advancePaymentMoney != 0.00) {
                dataJson.put("advancePaymentMoney", advancePaymentMoney);
            }
            if (!TextUtils.isEmpty(financialIds)) {
                dataJson.put("financialIds", financialIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJson.toString();
    }
}
