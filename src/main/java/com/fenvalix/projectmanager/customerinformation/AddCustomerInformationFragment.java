/*
 * Screen for creating a customer company or editing an existing one, with a growing list of
 * contact rows inflated into detailItems. The "type" argument picks the mode: "edit" asks the
 * presenter for the saved record and fills the form in onCompanyInfoArrived, while any other case
 * starts blank. Labels and the responsible department are picked in separate fragments whose
 * results come back as EventBus events that set type, level, state and departId. The presenter
 * reads the form back through the contract getters and answers through the set/edit/del callbacks.
 * After a successful save, the fragment posts a string event and returns through moveBack.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.presenter.AddCustomerInformationContract;
import com.fenvalix.projectmanager.customerinformation.presenter.AddCustomerInformationPresenter;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.LablesEventBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerInformationFragment extends BaseFragment implements AddCustomerInformationContract.View {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_type)
    EditText etCompanyType;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_sale_product)
    EditText etSaleProduct;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.add_people)
    LinearLayout addPeople;
    @BindView(R.id.ll_select_labels)
    LinearLayout llSelectLabels;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    @BindView(R.id.detail_items)
    LinearLayout detailItems;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_lebles_show)
    TextView tvLeblesShow;
    /**
     * Created in createPresenter and kept so that click handlers and the delete dialog can start
     * requests on it.
     */
    private AddCustomerInformationPresenter presenter;
    private LayoutInflater inflater;
    private Dialog sureDelteDialog;
    /**
     * Detail record from the edit load; onCompanyInfoArrived stores it before initItems reads its
     * contact list.
     */
    private CompanyDetailBean bean;
    /**
     * Label values sent to the presenter and passed to the label picker; they are filled from the
     * loaded record or from a LablesEventBean.
     */
    private String type;
    private String level;
    private String state;
    /**
     * Department id sent with the save, set from the loaded record or from a department picked in
     * AllDepartmentFragment.
     */
    private String departId;
    /**
     * Overwritten for each loaded contact row in initItems, so it ends up holding the last row's
     * name.
     */
    private String name;
    /**
     * Row chosen for deletion and its id and name, kept while the confirm dialog is open; the
     * presenter reads the id and name through getContactId and getContactName, and
     * delContactMessage removes this row.
     */
    private LinearLayout removeLayout;
    private String removeName;
    private String removeId;
    private String contactId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddCustomerInformationPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        addPeople.setOnClickListener(this);
        llSelectDepartment.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectLabels.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_customer_information;
    }

    @Override
    protected void init() {
        // EventBus registration here is paired with unregister in onDestroy; the label and
        // department subscribers rely on it while this fragment is hidden behind a picker.
        tvRight.setText("完成");
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(getActivity());
        // Confirm dialog shared by every saved contact row; confirming starts the server delete,
        // and the row is only removed from the screen in delContactMessage.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        presenter.getDelContact();
                    }
                });
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            if ("edit".equals(type)) {
                tvTitle.setText("编辑客户");
                presenter.customerDetail();
            } else if ("CustomerInformationFragment".equals(getArguments().getString("type"))) {
                tvTitle.setText("添加客户");
            }

        } else {
            tvTitle.setText("添加客户");
        }
    }

    /**
     * Rebuilds the contact rows from the loaded record, one row per non-null contact, numbered
     * from 1 by list position. The contact id goes into the row's tv_contact_id view, which is
     * where the delete handler and showDelButtons read it back.
     */
    private void initItems() {
        detailItems.removeAllViews();
        if (bean.getData().getC() != null && bean.getData().getC().size() > 0) {
            for (int i = 0; i < bean.getData().getC().size(); i++) {
                CompanyDetailBean.DataBean.CBean feeReimburseDetailsListBean = bean.getData().getC().get(i);
                if (feeReimburseDetailsListBean != null) {
                    contactId = feeReimburseDetailsListBean.getId();
                    name = feeReimburseDetailsListBean.getName();
                    String telephone = feeReimburseDetailsListBean.getTel();
                    String job = feeReimburseDetailsListBean.getJob();
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_add_customer_information, null);
                    detailItems.addView(layout);
                    // The tag is the child count plus System.nanoTime() as a string; with 2 rows
                    // and a nanoTime of 1000 it is "1002".
                    String time = String.valueOf(detailItems.getChildCount() + System.nanoTime());
                    layout.setTag(time);
                    TextView tvTitle = (TextView) layout.findViewById(R.id.pos_contact);
                    TextView tvContactId = (TextView) layout.findViewById(R.id.tv_contact_id);
                    tvContactId.setText(contactId);
                    EditText tvName = (EditText) layout.findViewById(R.id.tv_name_show);
                    EditText tvTel = (EditText) layout.findViewById(R.id.tv_tel_show);
                    EditText tvPost = (EditText) layout.findViewById(R.id.tv_post_show);
                    TextView delSelf = (TextView) layout.findViewById(R.id.tv_del_self);
                    // Deleting a saved contact has to go through the server, so this handler only
                    // records the row and asks for confirmation.
                    delSelf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeLayout = layout;
                            removeId = ((TextView) layout.findViewById(R.id.tv_contact_id)).getText().toString();
                            removeName = ((EditText) layout.findViewById(R.id.tv_name_show)).getText().toString();
                            sureDelteDialog.show();
                        }
                    });
                    tvTitle.setText("添加公司联系人" + (i + 1) + ":");
                    tvName.setText(name);
                    tvTel.setText(telephone);
                    tvPost.setText(job);
                }
            }
        }

    }

    /**
     * Single click dispatcher for the views registered in setListeners.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.add_people: {
                // The new row's number is the child count after it is added, so adding to two rows
                // labels it 3.
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_add_customer_information, null);
                detailItems.addView(layout);
                String time = String.valueOf(detailItems.getChildCount() + System.nanoTime());
                layout.setTag(time);
                TextView tvTitle = (TextView) layout.findViewById(R.id.pos_contact);
                tvTitle.setText("添加公司联系人" + detailItems.getChildCount() + ":");
                // Gives every row a visible delete button and wires rows without a contact id to
                // delete locally.
                showDelButtons();
                break;
            }
            case R.id.ll_select_department:
                AllDepartmentFragment allDepartmentFragment = new AllDepartmentFragment();
                Bundle bundle = new Bundle();
                // The edit title is the only sign of edit mode used here; only then is the current
                // department id passed so the picker can start from it.
                if("编辑客户".equals(tvTitle.getText().toString())){
                    bundle.putString("departId",departId);
                }
                bundle.putString("from", "AddCustomerInformationFragment");
                allDepartmentFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(allDepartmentFragment, "AllDepartmentFragment");
                // This fragment is hidden rather than removed, so the form keeps its input and
                // receives the picker's result event.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.tv_right:
                // Checks run in a fixed order: company name, labels, department, then contact
                // rows, and only the first failure is shown. The labels and department are unset
                // while their text is still the placeholder "选择".
                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入公司名称");
                    return;
                }

                if ("选择".equals(tvLeblesShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择标签");
                    return;
                }

                if ("选择".equals(tvDepartmentName.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择负责部门");
                    return;
                }
                // With arguments of any type other than "edit" or "CustomerInformationFragment",
                // nothing is sent.
                if (getArguments() != null) {
                    if ("edit".equals(getArguments().getString("type"))) {
                        if (judgeDetails())
                            presenter.getEditCustomerInformation();
                        return;
                    }

                    if ("CustomerInformationFragment".equals(getArguments().getString("type"))) {
                        if (judgeDetails())
                            presenter.getAddCustomerInformation();
                    }
                } else if (judgeDetails()) {
                    presenter.getAddCustomerInformation();
                }
                break;

            case R.id.ll_select_labels:
                AddLebelsFragment addLebelsFragment = new AddLebelsFragment();
                Bundle tagBundle = new Bundle();
                tagBundle.putString("type", type);
                tagBundle.putString("level", level);
                tagBundle.putString("state", state);
                addLebelsFragment.setArguments(tagBundle);
                FragmentFactory.addFragmentByTag(addLebelsFragment, "AddLebelsFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    /**
     * Returns true when there are no rows or every row has name, phone and post filled in. It
     * stops at the first incomplete row, so only one toast appears.
     */
    private boolean judgeDetails() {
        boolean flag = true;
        int childCount = detailItems.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                LinearLayout layout = (LinearLayout) detailItems.getChildAt(i);
                EditText tvName = (EditText) layout.findViewById(R.id.tv_name_show);
                EditText tvTel = (EditText) layout.findViewById(R.id.tv_tel_show);
                EditText tvPost = (EditText) layout.findViewById(R.id.tv_post_show);
                if (tvName.length() == 0 || tvTel.length() == 0 || tvPost.length() == 0) {
                    flag = false;
                    ToastUtil.showToast(getActivity(), "请将联系人信息填写完整");
                    break;
                }

            }
        }
        return flag;
    }

    /**
     * Renumbers rows from 1 after a removal; removing the second of three rows turns "3:" into
     * "2:".
     */
    private void updateViewTitles() {
        if (detailItems != null) {
            if (detailItems.getChildCount() > 0) {
                for (int i = 0; i < detailItems.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) detailItems.getChildAt(i);
                    TextView textView = (TextView) linearLayout.findViewById(R.id.pos_contact);
                    textView.setText("添加公司联系人" + (i + 1) + ":");
                }
            }
        }
    }

    /**
     * Makes every row's delete button visible. Rows without a contact id are set to remove the row
     * from the screen and renumber, with no server call; loaded rows keep their own handler.
     */
    private void showDelButtons() {
        if (detailItems != null) {
            if (detailItems.getChildCount() > 0) {
                for (int i = 0; i < detailItems.getChildCount(); i++) {
                    final LinearLayout linearLayout = (LinearLayout) detailItems.getChildAt(i);
                    TextView textView = (TextView) linearLayout.findViewById(R.id.tv_del_self);
                    textView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(((TextView) linearLayout.findViewById(R.id.tv_contact_id)).getText())) {
                        continue;
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            linearLayout.setVisibility(View.GONE);
                            detailItems.removeView(linearLayout);
                            updateViewTitles();
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the list and adds one numbered contact row with its delete button hidden.
     */
    private void initItem() {
        detailItems.removeAllViews();
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_add_customer_information, null);
        detailItems.addView(layout);
        String time = String.valueOf(detailItems.getChildCount() + System.nanoTime());
        layout.setTag(time);
        TextView tvTitle = (TextView) layout.findViewById(R.id.pos_contact);
        tvTitle.setText("添加公司联系人" + detailItems.getChildCount() + ":");
        layout.findViewById(R.id.tv_del_self).setVisibility(View.GONE);
    }

    /**
     * Result of the label picker. Null or empty parts become "", and the display joins all three
     * with single spaces, so type "A", level "" and state "B" shows "A  B"; if all three are empty
     * it returns to the placeholder.
     */
    @Subscribe
    public void onEventMainThread(LablesEventBean bean) {
        type = bean.getType();
        level = bean.getLevel();
        state = bean.getState();
        if (TextUtils.isEmpty(type)) {
            type = "";
        }

        if (TextUtils.isEmpty(level)) {
            level = "";
        }

        if (TextUtils.isEmpty(state)) {
            state = "";
        }
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(level) && TextUtils.isEmpty(state)) {
            tvLeblesShow.setText("选择");
        } else {
            tvLeblesShow.setText(type + " " + level + " " + state);
        }
    }

    /**
     * EventBus delivers every posted event to an Object subscriber, including label events and the
     * success strings this class posts, so only department entries are acted on here.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj == null) return;
        if (obj instanceof DepartmentTreeBean.DepartListBean) {
            DepartmentTreeBean.DepartListBean departListBean = (DepartmentTreeBean.DepartListBean) obj;
            departId = String.valueOf(departListBean.getId());
            tvDepartmentName.setText(departListBean.getName());
        }

    }

    /**
     * Sends the hardware back key through moveBack, so it lands on the same screen as the
     * on-screen back button.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {

                moveBack();
            }
        });
    }

    /**
     * Shows the fragment that opened this one, chosen by the "type" argument: the customer list,
     * the customer details, or the work screen when there are no arguments. It then removes this
     * fragment.
     */
    private void moveBack() {
        if (getArguments() != null) {
            if ("CustomerInformationFragment".equals(getArguments().getString("type"))) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CustomerInformationFragment"));
                FragmentFactory.delFragment(this);
            } else if ("edit".equals(getArguments().getString("type"))) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CustomerInformationDetailsFragment"));
                FragmentFactory.delFragment(this);
            }
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkFragment"));
            FragmentFactory.delFragment(this);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String error) {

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


    /**
     * Only code "1" counts as success; other codes leave the user on the form with no message.
     */
    @Override
    public void setAddCustomerInformation(BackResultBean bean) {
        if ("1".equals(bean.getCode())) {
            ToastUtil.showToast(getActivity(), "添加成功");
            EventBus.getDefault().post("AddCustomerSucceed");
            moveBack();
        }

    }

    @Override
    public void editCustomerInformation(BackResultBean bean) {
        if ("1".equals(bean.getCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post("EditCustomerSucceed");
            moveBack();
        }
    }

    /**
     * Runs after a confirmed server delete. It removes the row saved in removeLayout and renumbers
     * the remaining rows.
     */
    @Override
    public void delContactMessage(BackResultBean bean) {

        if ("1".equals(bean.getCode())) {
            removeLayout.setVisibility(View.GONE);
            detailItems.removeView(removeLayout);
            updateViewTitles();
            ToastUtil.showToast(getActivity(), "删除成功");
        }
    }

    @Override
    public void onCompanyInfoArrived(CompanyDetailBean companyDetailBean) {
        // Stored first because initItems reads the contact list from this field.
        this.bean = companyDetailBean;
        etCompanyName.setText(companyDetailBean.getData().getName());
        etCompanyType.setText(companyDetailBean.getData().getCate());
        etAddress.setText(companyDetailBean.getData().getAddr());
        etSaleProduct.setText(companyDetailBean.getData().getProduct());
        etRemark.setText(companyDetailBean.getData().getRemark());
        // The label line is built the same way as in the label event handler, but without turning
        // null parts into "".
        tvLeblesShow.setText(companyDetailBean.getData().getType() + " " + companyDetailBean.getData().getLevel() + " " + companyDetailBean.getData().getStatus());
        tvDepartmentName.setText(companyDetailBean.getData().getDeptName());
        departId = companyDetailBean.getData().getDeptId();
        level = companyDetailBean.getData().getLevel();
        type = companyDetailBean.getData().getType();
        state = companyDetailBean.getData().getStatus();
        initItems();

    }

    @Override
    public String getCompanyName() {
        return TextUtils.isEmpty(etCompanyName.getText().toString()) ? "" : etCompanyName.getText().toString();
    }

    @Override
    public String getIndustryType() {
        return TextUtils.isEmpty(etCompanyType.getText().toString()) ? "" : etCompanyType.getText().toString();
    }

    @Override
    public String getAddress() {
        return TextUtils.isEmpty(etAddress.getText().toString()) ? "" : etAddress.getText().toString();
    }

    @Override
    public String getSaleProduct() {
        return TextUtils.isEmpty(etSaleProduct.getText().toString()) ? "" : etSaleProduct.getText().toString();
    }

    @Override
    public String getRemark() {
        return TextUtils.isEmpty(etRemark.getText().toString()) ? "" : etRemark.getText().toString();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getLevel() {
        return level;
    }

    @Override
    public String getStatus() {
        return state;
    }

    @Override
    public String getDepartmentId() {
        return departId;
    }

    /**
     * Serialises each row as a JSON object with name, tel and job, for example
     * [{"name":"A","tel":"1","job":"B"}] for one row; returns "" when there are no rows. Contact
     * ids are not part of the objects.
     */
    @Override
    public String getContracts() {
        JSONArray jsonArray = new JSONArray();
        String array = "";
        if (detailItems != null) {
            if (detailItems.getChildCount() != 0) {
                try {
                    for (int i = 0; i < detailItems.getChildCount(); i++) {
                        LinearLayout layout = (LinearLayout) detailItems.getChildAt(i);
                        EditText tvName = (EditText) layout.findViewById(R.id.tv_name_show);
                        EditText tvTel = (EditText) layout.findViewById(R.id.tv_tel_show);
                        EditText tvPost = (EditText) layout.findViewById(R.id.tv_post_show);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", tvName.getText().toString());
                        jsonObject.put("tel", tvTel.getText().toString());
                        jsonObject.put("job", tvPost.getText().toString());
                        jsonArray.put(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array = jsonArray.toString();
            }
        }
        return array;
    }

    /**
     * Record id from the "id" argument, or "" when the fragment has no arguments.
     */
    @Override
    public String getCustomerId() {
        String customerId = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString("id");
        }
        return customerId;
    }

    @Override
    public String getContactName() {
        return removeName;
    }

    /**
     * Sets the back-key handler again whenever this fragment is shown after being hidden, such as
     * on return from a picker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public String getContactId() {
        return removeId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
