/*
 * Creates or edits a payment record. The user picks a project and a supplier from two separate
 * dialogs and chooses the paying person on ChooseMemberFragment. The user fills in the amount,
 * content, unit, date, remark and an optional picture, and PaymentAddPresenter creates or updates
 * the record. The party label comes from the arguments and is shown in the supplier-type view.
 * Replies chain in a fixed order: a create or update reply uploads the picture when file holds
 * one, and saved() closes the flow. In edit mode, init first fetches the stored record so its
 * values fill the form.
 */
package com.fenvalix.projectmanager.financialmanage.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.mvp.payment.PaymentAddContract;
import com.fenvalix.projectmanager.financialmanage.mvp.payment.PaymentAddPresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.FinanceUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import www.hy.com.User;

/**
 * 付款: a new payment to a supplier of the chosen project ("type" add), or the edit of one ("type"
 * edit with "primaryId"). The words go first; a picked picture follows as the record's file.
 */
public class PaymentAddFragment extends BaseFragment implements PaymentAddContract.View {

    /**
     * Shows belongType, the kind of party being paid.
     */
    @BindView(R.id.tv_supplier_type)
    TextView mTvSpplierType;
    @BindView(R.id.rl_supplier)
    RelativeLayout rlSupplier;
    /**
     * Tapping this row opens the member chooser for the paying person.
     */
    @BindView(R.id.rl_payman)
    RelativeLayout rlPayman;
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.pro_name)
    TextView mProName;
    @BindView(R.id.supplier_name)
    TextView mSupplierName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.et_money_show)
    EditText mEtMoneyShow;
    @BindView(R.id.money_capital)
    TextView mMoneyCapital;
    @BindView(R.id.money_capital_show)
    TextView mMoneyCapitalShow;
    @BindView(R.id.pay_man)
    TextView mPayMan;
    @BindView(R.id.unit_pay)
    TextView mUnitPay;
    @BindView(R.id.pay_unit)
    EditText mPayUnit;
    @BindView(R.id.end_line)
    TextView mEndLine;
    @BindView(R.id.end_line_show)
    TextView mEndLineShow;
    @BindView(R.id.end_time_choice)
    RelativeLayout mEndTimeChoice;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.iv_add_picture)
    ImageView mIvAddPicture;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Request code that onActivityResult matches to recognise the picture picker's reply.
     */
    private static final int PICK_PICTURE = 1;

    /**
     * Kept with its concrete type for the payment-specific requests; createPresenter also returns
     * it to the base class.
     */
    private PaymentAddPresenter presenter;
    /**
     * add or edit
     */
    private String type;
    /**
     * Id of the record under edit, or 0 when the arguments lack one.
     */
    private int primaryId;
    /**
     * Stays 0 until a project is chosen, and an add submit is refused while it is 0.
     */
    private int projectId;
    /**
     * Party label taken from the arguments, overwritten by a loaded record, and posted in the
     * update event.
     */
    private String belongType;
    /**
     * Supplier id as text. It stays empty until a supplier is picked, which blocks an add.
     */
    private String supplierId;
    /**
     * Payer id as text. It starts from the stored user id, or "-1", and is replaced by a picked
     * member.
     */
    private String personInfoId;
    /**
     * Cached picture copy. When it is non-null, an upload follows the create or update.
     */
    private File file;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_payment_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PaymentAddPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        rlSupplier.setOnClickListener(this);
        rlPro.setOnClickListener(this);
        rlPayman.setOnClickListener(this);
        mEndTimeChoice.setOnClickListener(this);
        mIvAddPicture.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mEtMoneyShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the capital-form amount on each edit. Blank, unparsable or zero input
                // such as "0" leaves it empty, because money() returns 0.
                mMoneyCapitalShow.setText(money() == 0 ? "" : MoneyCapitalUtil.upper(money()));
            }
        });
    }

    @Override
    protected void init() {
        // Registers for the person event that the member chooser produces.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The type defaults to add. The arguments bundle must be present, since it is read without
        // a check.
        type = bundle.getString("type", "add");
        primaryId = bundle.getInt("primaryId");
        // Without a belongType argument, the supplier label is used.
        belongType = bundle.getString("belongType", "供应商");
        mTvTitle.setText("edit".equals(type) ? "编辑付款" : "付款");
        // The right-hand title icon and text have no role on this form.
        mIvIconSet.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mTvSpplierType.setText(belongType);
        // The payer defaults to the current user, with "-1" when no USER_ID is stored.
        personInfoId = String.valueOf(SPTool.getInt("USER_ID", -1));
        mPayMan.setText(user().getName());
        mEndLineShow.setText(DateUtils.getCurrentDate());
        // The delete icon appears only after a picture has been copied.
        ivDel.setVisibility(View.GONE);
        if ("edit".equals(type)) {
            // Edit mode loads the stored record, which arrives in onDetailArrived.
            presenter.getCollectionDetail();
        }
    }

    /**
     * Reads the first row of the local user table. If the table is empty, get(0) throws
     * IndexOutOfBoundsException, and the payer name, tenantId and dimDepart all rely on this row.
     */
    private User user() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
    }

    /**
     * Common finish for create and update. It announces the party label and the payment kind
     * through EventBus so subscribers can refresh, then leaves the form.
     */
    private void saved() {
        ToastUtil.showToast(getContext(), "保存成功");
        EventBus.getDefault().post(new FinanceUpdateBean(belongType, payType()));
        moveBack();
    }

    /**
     * A person picked on ChooseMemberFragment.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        personInfoId = String.valueOf(event.getIds());
        mPayMan.setText(event.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for this request code that carries a content Uri is handled.
        if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // Copying into the cache under a timestamped name gives the upload a real File
                // rather than a content Uri.
                File picture = new File(getActivity().getCacheDir(), "finance_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picture)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // The loop ends when read signals the end of the stream with -1.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // file is set only after the whole copy succeeds. On any exception the toast is
                // shown and an earlier picture stays in place.
                file = picture;
                mIvAddPicture.setImageURI(data.getData());
                ivDel.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ToastUtil.showToast(getContext(), "图片读取失败");
            }
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_supplier:
                // Fetches suppliers, and the reply opens a chooser in setSupplierList.
                presenter.getSupplierList();
                break;
            case R.id.rl_pro:
                // Fetches projects for the chooser in proNamesArrived. Picking one sets only the
                // project, while the supplier is chosen separately.
                presenter.getPro();
                break;
            case R.id.rl_payman:
                ChooseMemberFragment fragment = new ChooseMemberFragment();
                Bundle bundle = new Bundle();
                // The "payPerson" type tells the member chooser what it is picking for, and the
                // picked person reaches onEventMainThread.
                bundle.putString("type", "payPerson");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.end_time_choice:
                // The picker starts on today's date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Months from DatePicker start at 0, so month 2 and day 9 are written as
                        // "-03-09" after the year.
                        mEndLineShow.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.iv_add_picture:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PICTURE);
                break;
            case R.id.iv_del:
                // With no picture held, the create or update goes straight to saved().
                file = null;
                mIvAddPicture.setImageDrawable(null);
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.btn_submit:
                // The checks run in order and stop at the first failure: a project and then a
                // supplier are required in add mode only, and an amount above 0 is required
                // always. onDetailArrived does not restore projectId or supplierId, which is why
                // edit mode skips those two checks.
                if (projectId == 0 && !"edit".equals(type)) {
                    ToastUtil.showToast(getContext(), "请选择项目");
                } else if (TextUtils.isEmpty(supplierId) && !"edit".equals(type)) {
                    ToastUtil.showToast(getContext(), "请选择供应商");
                } else if (money() <= 0) {
                    ToastUtil.showToast(getContext(), "请填写金额");
                } else if ("edit".equals(type)) {
                    // Edit updates the existing record, and the reply comes back in onUpdateRes.
                    presenter.updateFinance();
                } else {
                    // Add sends the words first, and collectionWordArrived then handles the
                    // picture.
                    presenter.submitWord();
                }
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key takes the same exit as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(PaymentAddFragment.this);
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bean) {
        // The labels follow the list's order, so which indexes both the labels and the projects.
        final String[] names = new String[bean.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = bean.get(i).getProjectName();
        }
        final List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projects = bean;
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the project id and name are kept, so a later tap on the supplier row is
                // needed for an add.
                projectId = projects.get(which).getId();
                mProName.setText(names[which]);
                
            }
        }).show();
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String belongType() {
        return belongType;
    }

    @Override
    public String payType() {
        // Fixed kind, sent with the record and in the update event.
        return "付款";
    }

    @Override
    public String supplierId() {
        return supplierId;
    }

    @Override
    public String content() {
        return mEtContent.getText().toString().trim();
    }

    @Override
    public double money() {
        try {
            // Trimmed text parsed as a double. For example "300" gives 300.0, while blank or
            // non-numeric text gives 0, and submit rejects 0.
            return Double.parseDouble(mEtMoneyShow.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String personInfoId() {
        return personInfoId;
    }

    @Override
    public String unit() {
        return mPayUnit.getText().toString().trim();
    }

    @Override
    public String checkOutTime() {
        // Returned exactly as displayed, without trimming.
        return mEndLineShow.getText().toString();
    }

    @Override
    public String remark() {
        return mEtRemark.getText().toString().trim();
    }

    @Override
    public int createBy() {
        // Creator id from preferences, or -1 when none is stored, matching getUserId.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public int dimDepart() {
        // Department of the first local user.
        return user().getDepartId();
    }

    @Override
    public void collectionWordArrived(CollectSubmitWordRes bean) {
        // A picture goes up once the record exists; without one the record is complete.
        if (file != null) {
            presenter.submitFile();
        } else {
            saved();
        }
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public int primaryId() {
        return primaryId;
    }

    @Override
    public void submitFileSucceed(BackData bean) {
        // The upload finished, so the record is complete.
        saved();
    }

    @Override
    public void onDetailArrived(CollectDetailRes bean) {
        CollectDetailRes.BodyBean body = bean.getBody();
        // With no body, the form keeps its defaults.
        if (body == null) {
            return;
        }
        // The stored label replaces the argument's value, and saved() posts it later.
        belongType = body.getBelongType();
        mProName.setText(body.getProjectName());
        mEtContent.setText(body.getContent());
        // Filling the amount triggers the TextWatcher, which writes the capital form too.
        mEtMoneyShow.setText(String.valueOf(body.getMoney()));
        // Only the supplier's name is shown, and supplierId keeps its previous value.
        mSupplierName.setText(body.getSupplierName());
        mPayMan.setText(body.getPersonInfoName());
        mPayUnit.setText(body.getUnit());
        mEndLineShow.setText(body.getCheckOutTime());
        mEtRemark.setText(body.getComment());
    }

    @Override
    public void onUpdateRes(SimpleRes bean) {
        // An update finishes like a create: it uploads the picture when one is held and otherwise
        // saves directly.
        if (file != null) {
            presenter.submitFile();
        } else {
            saved();
        }
    }

    @Override
    public void setSupplierList(FinanceSupplierBean bean) {
        // When the body or its list is missing, no dialog opens and any previously chosen supplier
        // stays.
        if (bean.getBody() == null || bean.getBody().getList() == null) {
            return;
        }
        final List<FinanceSupplierBean.BodyBean.ListBean> list = bean.getBody().getList();
        // names mirrors list by index, so which maps a tap to the matching supplier.
        final String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The supplier id is stored as text, and once it is set, the supplier check in
                // submit passes.
                supplierId = String.valueOf(list.get(which).getId());
                mSupplierName.setText(names[which]);
            }
        }).show();
    }

    @Override
    public int tenantId() {
        // Tenant of the first local user.
        return user().getTenantId();
    }

    @Override
    public int getUserId() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public void onFailed(String error) {
        // Failures only show the error, and the form stays open.
        toastException(error);
    }
}
