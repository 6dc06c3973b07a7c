/*
 * Lets a user who belongs to several companies pick one and log in with it. init reads the IP,
 * city, credentials and Serializable company list passed by LoginActivity, then inflates one row
 * per company, each tagged with its index in the container. Tapping a row highlights it and
 * records the company id, name, row tag and user id. The enter button then looks up the tagged
 * company, stops under-review tenants with a dialog, and otherwise calls
 * CompaniesPresenter.loginSec, which reads those values back through the CompaniesContract.View
 * getters.
 */
package com.fenvalix.projectmanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.companies.CompaniesContract;
import com.fenvalix.projectmanager.presenter.companies.CompaniesPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginCompaniesActivity extends BaseActivity implements
        CompaniesContract.View {

    @BindView(R.id.bt_enter)
    Button mBtEnter;
    @BindView(R.id.hello)
    TextView mHello;
    @BindView(R.id.ll_companies)
    LinearLayout mLlCompanies;

    private LayoutInflater mInflater;
    /**
     * Used only when there is no intent; otherwise init overwrites these with extras that may be
     * null, and getIp and getCity fall back again.
     */
    private String ip = "203.0.113.10";
    private String city = "重庆";
    private String username = "";
    private String passWord = "";
    ArrayList<LoginRes.BodyBean.CompanyBean> data;
    /**
     * Tag of the chosen row, equal to its index in data; null or empty until a row with a company
     * name is tapped.
     */
    private String clickPosition;
    private String comId;
    private String comName;
    private String userId;
    /**
     * Set by any row tap and checked before loginSec is called.
     */
    private boolean clicked = false;
    private CompaniesPresenter companiesPresenter;

    private Dialog confirmDialog;

    @Override
    protected void findViews() {

    }

    @Override
    protected void initDialog() {
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        mInflater = LayoutInflater.from(this);

        setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                finish();
            }
        });

        // Missing extras come back as null, which is why getIp and getCity keep their own
        // fallbacks.
        if (intent != null) {
            ip = intent.getStringExtra("ip");
            city = intent.getStringExtra("city");
            username = intent.getStringExtra("username");
            passWord = intent.getStringExtra("passWord");
            // Unchecked cast of the Serializable extra; LoginActivity puts an ArrayList of
            // CompanyBean under "list".
            data = (ArrayList<LoginRes.BodyBean.CompanyBean>) intent.getSerializableExtra("list");
        }
        // With no list no rows are drawn, so the enter button can only show the choose-a-company
        // toast.
        if (data != null && data.size() > 0) {
            initCompanies(data);
        }

        confirmDialog = ConfirmDialog.createConfirmLoading(this, "提示", "该公司正在审核，请耐心等待", "", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Adds one inflated row per company to mLlCompanies. A row's tag is the child count before it
     * is added, so starting from an empty container the tags are "0", "1", "2", matching the
     * indexes that onClick uses on data.
     */
    private void initCompanies(List<LoginRes.BodyBean.CompanyBean> companies) {

        if (companies != null && companies.size() > 0) {
            for (int i = 0; i < companies.size(); i++) {
                RelativeLayout rlCompany;
                View layout = mInflater.inflate(R.layout.item_register_company, null);
                String tag = String.valueOf(mLlCompanies.getChildCount());
                layout.setTag(tag);

                TextView tvCompany = (TextView) layout.findViewById(R.id.tv_company_name);
                TextView tvCompanyId = (TextView) layout.findViewById(R.id.tv_company_id);
                View viewBlank = layout.findViewById(R.id.blank);
                // The view with id blank is hidden on the last row only.
                if (i == companies.size() - 1) viewBlank.setVisibility(View.GONE);
                rlCompany = (RelativeLayout) layout.findViewById(R.id.rl_company);
                // Captured per iteration so each row's listener keeps its own company's id, which
                // later becomes userId.
                int id = companies.get(i).getId();
                LoginRes.BodyBean.CompanyBean bean = companies.get(i);
                rlCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Highlights the tapped row and greys all others before the row's labels
                        // are read.
                        updateViews(tag);
                        comId = tvCompanyId.getText().toString();
                        comName = tvCompany.getText().toString();
                        // A row with no tenant model keeps empty labels, so its tag is dropped and
                        // the enter button asks for a choice again.
                        if (comName.length() > 0) {
                            clickPosition = tag;
                        } else {
                            clickPosition = null;
                        }
                        userId = String.valueOf(id);
                        clicked = true;
                        mBtEnter.setBackgroundResource(R.drawable.shape_to_index);
                    }
                });
                // Labels are filled only when a tenant model exists; otherwise they keep their
                // inflated text.
                if (companies.get(i).getTenantModel() != null) {
                    tvCompany.setText(companies.get(i).getTenantModel().getCompanyName());
                    tvCompanyId.setText(String.valueOf(companies.get(i).getTenantId()));
                }
                mLlCompanies.addView(layout);
            }
        }
    }

    /**
     * Compares every row's tag with the given one: the match gets the blue background and all
     * others gray. Tags are distinct child counts, so only one row looks selected.
     */
    private void updateViews(String tag) {
        for (int i = 0; i < mLlCompanies.getChildCount(); i++) {
            View childAt = mLlCompanies.getChildAt(i);
            String tag1 = (String) childAt.getTag();
            if (tag1 != null && tag1.equals(tag)) {
                childAt.findViewById(R.id.rl_company).setBackgroundResource(R.drawable.shape_register_company_blue);
            } else {
                childAt.findViewById(R.id.rl_company).setBackgroundResource(R.drawable.shape_register_company_gray);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_companies;
    }

    @Override
    protected BasePresenter createPresenter() {
        companiesPresenter = new CompaniesPresenter();
        return companiesPresenter;
    }

    @OnClick({R.id.hello, R.id.ll_companies, R.id.bt_enter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_enter:
                // An empty or null tag means no row with a company name was chosen.
                if (TextUtils.isEmpty(clickPosition)) {
                    ToastUtil.showToast(this, "请选择公司");
                    return;
                }

                // The tag parses back to the index into data. Tenant type "0" shows the
                // under-review dialog instead of logging in.
                if ("0".equals(data.get(Integer.parseInt(clickPosition)).getTenantModel().getTenantType())) {
                    confirmDialog.show();
                    return;
                }
                if (clicked) {
                    companiesPresenter.loginSec();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getUserpwd() {
        return passWord;
    }

    @Override
    public String getIp() {
        // Falls back to the default address when the "ip" extra was absent.
        return ip == null ? "203.0.113.10" : ip;
    }

    @Override
    public String getCity() {
        return city == null ? "重庆" : city;
    }

    @Override
    public String getUserId_2() {
        // String form of the chosen company's id, which the presenter reads for the second login.
        return userId;
    }

    @Override
    public void secLoginSucceed() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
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
    public void loginSuccess() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    public String comId() {
        return comId;
    }

    @Override
    public String comName() {
        return comName;
    }


    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showProgress() {
        getDialog().show();
    }

    @Override
    public void cancelProgress() {
        getDialog().cancel();
    }

    @Override
    public void onIpArrived(String ipAddress) {

    }

    @Override
    public void dataLoginArrived(LoginRes data) {
        // Any status code other than "1" toasts the server's message; with "1" nothing is done
        // here.
        if (!data.getStatusCode().equals("1")) {
            ToastUtil.showToast(this, data.getMsg());
        }
    }
}
