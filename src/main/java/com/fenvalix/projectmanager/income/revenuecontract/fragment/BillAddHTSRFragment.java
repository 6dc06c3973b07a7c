/*
 * Collects one bill line and keeps its total in step with quantity and unit price by hanging a
 * single text watcher on both fields. The name is not typed inline: tapping its row opens a dialog
 * whose input starts with the current name. Submitting checks the name first and the computed
 * total second, then builds a BillAddHTSRBean, posts it on the default EventBus and leaves. The
 * toolbar back icon, the activity's back callback and a successful submit all leave through
 * moveBack.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.revenuecontract.bean.BillAddHTSRBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds one bill to the revenue contract being written: code, name, unit, quantity and unit
 * price, whose product is the total. Confirming posts the bill to RecenueContractAddFragment.
 */
public class BillAddHTSRFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.et_bill_code)
    EditText mEtBillCode;
    @BindView(R.id.tv_bill_name)
    TextView mTvBillName;
    @BindView(R.id.rl_bill_name)
    RelativeLayout mRlBillName;
    @BindView(R.id.et_bill_unit)
    EditText mEtBillUnit;
    @BindView(R.id.et_bill_quantities)
    SecondEditText mEtBillQuantities;
    @BindView(R.id.et_bill_unit_price)
    SecondEditText mEtBillUnitPrice;
    @BindView(R.id.tv_bill_total_price)
    TextView mTvBillTotalPrice;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: nothing on this screen calls a server; the bill only travels back through
        // the event bus.
        return null;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mRlBillName.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        // One watcher instance serves both amount fields, so editing either one recomputes the
        // product.
        TextWatcher total = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When either field is empty or not a number, total() returns "", so the total
                // clears instead of keeping a stale figure.
                mTvBillTotalPrice.setText(total());
            }
        };
        mEtBillQuantities.addTextChangedListener(total);
        mEtBillUnitPrice.addTextChangedListener(total);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bill_add_htsr;
    }

    @Override
    protected void init() {
        mTvTitle.setText("添加清单");
        mIvIconSet.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    /**
     * Quantity times unit price, two decimals; "" while either is missing.
     */
    private String total() {
        // Example: quantity "3" and unit price "12.345" give 37.035, which rounds half up to
        // "37.04". An empty or partly typed value such as "." makes the BigDecimal constructor
        // throw, and the catch turns that into "".
        try {
            return new BigDecimal(mEtBillQuantities.getText().toString().trim())
                    .multiply(new BigDecimal(mEtBillUnitPrice.getText().toString().trim()))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_bill_name:
                // The dialog's input starts with the current name, so reopening it edits the name
                // rather than retyping it.
                final EditText input = new EditText(getContext());
                input.setText(mTvBillName.getText());
                new AlertDialog.Builder(getContext()).setTitle("清单名称").setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The name is trimmed here, and a blank entry clears it, which
                                // then blocks submit.
                                mTvBillName.setText(input.getText().toString().trim());
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.btn_submit:
                // The name is checked before the amounts; one total() call covers both quantity
                // and unit price, since an empty or unreadable value in either gives "".
                if (TextUtils.isEmpty(mTvBillName.getText())) {
                    ToastUtil.showToast(getContext(), "请填写清单名称");
                } else if (TextUtils.isEmpty(total())) {
                    ToastUtil.showToast(getContext(), "请填写工程量和单价");
                } else {
                    BillAddHTSRBean bill = new BillAddHTSRBean();
                    // Code, unit and remark are optional and may be sent as empty strings.
                    bill.setCode(mEtBillCode.getText().toString().trim());
                    bill.setBillName(mTvBillName.getText().toString());
                    bill.setUnit(mEtBillUnit.getText().toString().trim());
                    bill.setQuantities(mEtBillQuantities.getText().toString().trim());
                    bill.setUnitPrice(mEtBillUnitPrice.getText().toString().trim());
                    // The total is computed again from the fields rather than read from the text
                    // view; it gives the same value that passed the check above.
                    bill.setTotalPrice(total());
                    bill.setRemark(mEtRemark.getText().toString().trim());
                    // With @Subscribe's default posting thread mode, the subscriber runs inside
                    // post(), so the bill is already in the contract's list before this fragment
                    // pops.
                    EventBus.getDefault().post(bill);
                    moveBack();
                }
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's hardware back press at moveBack, so it leaves the same way as the
        // back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(BillAddHTSRFragment.this);
    }


}
