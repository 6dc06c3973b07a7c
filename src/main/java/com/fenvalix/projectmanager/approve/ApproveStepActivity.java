/*
 * Shows the approval progress of one request. init reads signId, payType and the request kind from
 * the intent. With no kind it shows the scroll view and asks ApproveStepPresenter for normal step
 * data; with a kind it shows the list container and lets getData pick the presenter call.
 * getSignId and getPayType hand the intent values out through ApproveStepContract.View. Results
 * come back through the contract setters: setApproveStepData fills the StepView with its own row
 * binding, while the fee-apply, reimbursement and normal setters feed ApproveStepAdapter in the
 * recycler view. The first three setters put a completion entry in front of the returned steps
 * when the "pass" extra is true.
 */
package com.fenvalix.projectmanager.approve;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.adapter.ApproveStepAdapter;
import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveStepPresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveStepContract;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.FeeApplyStepBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementStepRes;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;
import com.fenvalix.projectmanager.widget.stepview.StepView;

import java.util.ArrayList;
import java.util.List;

public class ApproveStepActivity extends BaseActivity implements ApproveStepContract.View {
    private LinearLayout ll_parent;
    private MyScrollView msv;
    private ImageView back;
    private TextView mTitle;
    private ApproveStepPresenter presenter;
    private StepView stepView;
    /**
     * Holds -1 when the intent carries no signId; getSignId returns it unchanged.
     */
    private int signId;
    private int payType = 0;
    private ApproveStepBean bean;
    /**
     * Null selects the normal path in init; otherwise getData switches on it.
     */
    private String ApproveType;
    private ReimbursementStepRes reimbursementStepBean;
    private FeeApplyStepBean feeApplyStepBean;
    private MyRecyclerView rv_view;
    /**
     * The list given to the adapter; setNormalStepData replaces it with the response's own body
     * list.
     */
    private List<FeeApplyStepBean.BodyBean> mDatas;
    private ApproveStepAdapter adapter;

    @Override
    protected void findViews() {
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        msv = (MyScrollView) findViewById(R.id.msv);
        // The title id comes from the io.rong.imkit R class, not this app's R, so the inflated
        // layout must hold a view with that id.
        mTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        stepView = (StepView) findViewById(R.id.stepView);
        back = (ImageView) findViewById(R.id.iv_back);
        rv_view = (MyRecyclerView) findViewById(R.id.rv_view);
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void init() {
        mTitle.setText("审批进度");
        signId = getIntent().getIntExtra("signId", -1);
        // The detail screens of the OA kinds, goods, contracts and signs put their kind as "type".
        ApproveType = getIntent().hasExtra("ApproveType") ? getIntent().getStringExtra("ApproveType") : getIntent().getStringExtra("type");
        payType = getIntent().getIntExtra("payType", 0);
        // The adapter and layout manager are set up before any request, so the setters can hand
        // data straight to the adapter.
        mDatas=new ArrayList<>();
        adapter = new ApproveStepAdapter(mDatas, this);
        rv_view.setLayoutManager(new LinearLayoutManager(this));
        rv_view.setAdapter(adapter);
        // Exactly one container is made visible: the scroll view for a missing kind, ll_parent
        // when a kind was given. Both paths use the presenter that createPresenter assigned, so
        // that must run before init.
        if (ApproveType == null) {
            msv.setVisibility(View.VISIBLE);
            presenter.getNormalStepData();
        } else {
            ll_parent.setVisibility(View.VISIBLE);
            getData();
        }
    }

    private void getData() {
        // Only the listed kinds trigger a request; any other string falls to default and nothing
        // is loaded. approveordisapprove and goods_gain use the same normal step call as a missing
        // kind, and the titles set here repeat the text from init.
        switch (ApproveType) {
            case "worker":
                presenter.getApproveStepData();
                break;
            case "oil":
                presenter.getOilStepData();
                break;
            case "material":
                presenter.getMaterialStepData();
                break;
            case "pro":
                presenter.getProjectStepData();
                break;
            case "car":
                presenter.getCarStepData();
                break;
            case "machine":
                presenter.getMachineStepData();
                break;
            case "feeApply":
                mTitle.setText("审批进度");
                presenter.getFeeApplyStepData();
                break;
            case "reimbursement":
                mTitle.setText("审批进度");
                presenter.getReimbursementStepData();
                break;
            case "approveordisapprove":
                mTitle.setText("审批进度");
                presenter.getNormalStepData();
                break;
            case "goods_gain":
                mTitle.setText("审批进度");
                presenter.getNormalStepData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approve_step_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveStepPresenter();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Back finishes the activity. False is returned for every key and super is not called, so
     * other keys get no handling from this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    public void onFailed(String errorMsg) {
        // Only a toast is shown; the step views keep whatever they already held.
        ToastUtil.showToast(this, errorMsg);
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

    @Override
    public void showErrorMsg() {

    }

    @Override
    public int getSignId() {
        return signId;
    }

    @Override
    public int getPayType() {
        return payType;
    }

    /**
     * The response is kept in bean. With the pass extra it gets a new first entry that borrows the
     * first step's createAt, so the body must not be empty then, or get(0) throws. E.g. steps A, B
     * become [completion, A, B], and position 0 is drawn as the completion row.
     */
    @Override
    public void setApproveStepData(final ApproveStepBean list) {
        bean = list;
        if (getIntent().getBooleanExtra("pass", false)) {
            ApproveStepBean.BodyBean newBean = new ApproveStepBean.BodyBean();
            newBean.setCreateAt(bean.getBody().get(0).getCreateAt());
            bean.getBody().add(0, newBean);
        }
        stepView.setDatas(bean.getBody());
        stepView.setBindViewListener(new StepView.BindViewListener() {
            @Override
            public void onBindView(int position, TextView itemMsg, TextView itemDate, TextView itemAdvice,
                                   TextView itemPerson, Object object) {
                ApproveStepBean.BodyBean data = (ApproveStepBean.BodyBean) object;
                // Each row takes the first matching case: the completion row at position 0 under
                // pass, the applicant row when getFirst() is the string "true", otherwise an
                // approver row styled by getAcceptNot().
                if (position == 0 && getIntent().getBooleanExtra("pass", false)) {
                    itemDate.setText(CheckNullUtil.checkStringNull(data.getCreateAt()));
                    itemMsg.setText("审批完成");
                    itemDate.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_ff6));
                    itemMsg.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_ff6));
                    itemPerson.setVisibility(View.GONE);
                    itemAdvice.setVisibility(View.GONE);
                } else if (bean.getBody().get(position).getFirst() != null && bean.getBody().get(position).getFirst().equals("true")) {
                    itemMsg.setText("提交申请");
                    itemMsg.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_89));
                    itemDate.setText(CheckNullUtil.checkStringNull(data.getCreateAt()));
                    itemPerson.setText("申请人 :" + data.getUserName());
                    itemAdvice.setVisibility(View.GONE);
                } else {
                    itemDate.setText(CheckNullUtil.checkStringNull(data.getCreateAt()));
                    itemAdvice.setText("审批意见 : " + CheckNullUtil.checkStringNull(data.getRemark()));
                    itemPerson.setText("审批人 : " + CheckNullUtil.checkStringNull(data.getUserName()));
                    // The other branches hide these two views, so this branch makes them visible
                    // explicitly.
                    itemPerson.setVisibility(View.VISIBLE);
                    itemAdvice.setVisibility(View.VISIBLE);
                    // 0 means approved, and 1 means not approved, with all four texts in the
                    // rejection colour. 2 means pending. Any other value leaves itemMsg's text
                    // unset by this method.
                    switch (data.getAcceptNot()) {
                        case 0:
                            itemMsg.setText("审批通过");
                            itemMsg.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_80c269));
                            break;
                        case 1:
                            itemMsg.setText("审批未通过");
                            itemMsg.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_ff6666));
                            itemAdvice.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_ff6666));
                            itemPerson.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_ff6666));
                            itemDate.setTextColor(ContextCompat.getColor(ApproveStepActivity.this, R.color.color_ff6666));
                            break;
                        case 2:
                            SpannableString spanned = new SpannableString("审查状态 : 审批中");
                            // The grey background starts at index 6, the space after the colon,
                            // and runs to the end. The text has 10 characters, so indices 6 to 9
                            // are covered.
                            spanned.setSpan(new BackgroundColorSpan(Color.GRAY), 6, spanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            itemMsg.setText(spanned);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void setFeeApplyStepData(FeeApplyStepBean bean) {
        feeApplyStepBean = bean;
        // The copy is taken before the completion entry is inserted, so the adapter's list lacks
        // that entry; the insertion changes only the body kept in feeApplyStepBean. An empty body
        // with pass set throws at get(0).
        adapter.setDatas(new ArrayList<>(bean.getBody()));   // the steps as answered, listed as the normal ones
        if (getIntent().getBooleanExtra("pass", false)) {
            FeeApplyStepBean.BodyBean newBean = new FeeApplyStepBean.BodyBean();
            newBean.setCreateAt(bean.getBody().get(0).getCreateAt());
            bean.getBody().add(0, newBean);
        }
    }

    @Override
    public void setReimbursementStepData(ReimbursementStepRes bean) {
        reimbursementStepBean = bean;
        // Copying into a list of FeeApplyStepBean.BodyBean requires the body's elements to be of
        // that type or a subtype. As in the fee-apply setter, the copy is made before the
        // completion entry is added.
        adapter.setDatas(new ArrayList<FeeApplyStepBean.BodyBean>(bean.getBody()));
        if (getIntent().getBooleanExtra("pass", false)) {
            ReimbursementStepRes.BodyBean newBean = new ReimbursementStepRes.BodyBean();
            newBean.setCreateAt(bean.getBody().get(0).getCreateAt());
            bean.getBody().add(0, newBean);
        }
    }

    @Override
    public void setNormalStepData(FeeApplyStepBean bean) {
        // The response list itself becomes mDatas and goes to the adapter without a copy, and this
        // path adds no completion entry.
        mDatas = bean.getBody();
        adapter.setDatas(mDatas);

    }

}
