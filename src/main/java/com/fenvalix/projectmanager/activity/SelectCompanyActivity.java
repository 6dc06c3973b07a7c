/*
 * Lists the companies registered to a phone number and lets the user pick one to continue to
 * PasswordActivity, or start a new company. init reads the "telephone" extra, builds a confirm
 * dialog and asks the presenter for companies. The presenter answers through showCompanies, which
 * inflates one row per company into ll_companies, plus a new-company row when there are fewer than
 * five. Tapping a company row records its tag, id and name in fields and highlights it; bt_enter
 * then acts on that saved state. A company whose tenant type is "0" shows the confirm dialog
 * instead of moving on.
 */
package com.fenvalix.projectmanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.model.bean.RegisterCompaniesBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.selectcompany.SelectCompanyContract;
import com.fenvalix.projectmanager.presenter.selectcompany.SelectCompanyPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;

import java.util.List;

public class SelectCompanyActivity extends BaseActivity  implements SelectCompanyContract.View {

    @BindView(R.id.ll_companies)
    LinearLayout mLlCompanies;
    @BindView(R.id.bt_enter)
    Button bt_enter;

    @BindView(R.id.subscribe)
    TextView tv_ubscribe;

    private SelectCompanyPresenter selectCompanyPresenter;
    private LayoutInflater mInflater;
    private List<RegisterCompaniesBean.ListBean> data;
    /**
     * Index of the chosen company row as a string, taken from its tag; empty until a company row
     * is tapped, and bt_enter checks for that.
     */
    private String clickTag = "";
    private String comId;
    private String comName;
    private String add = "";
    /**
     * Set by either kind of row; bt_enter also requires clickTag, so tapping only the new-company
     * row does not open the enter path.
     */
    private boolean clicked = false;
    private String telephone;
    /**
     * Created once in init; its button only dismisses it.
     */
    private Dialog confirmDialog;
    @Override
    protected void findViews() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_enter:
                // Requires a tapped company row; clickTag is parsed back into an index into data,
                // e.g. tag "2" reads data.get(2).
                if(clicked && !clickTag.isEmpty()){
                    // A tenant type of "0" stops here with the confirm dialog, so PasswordActivity
                    // is not opened for that company.
                    if("0".equals(data.get(Integer.parseInt(clickTag)).getTenantType())){
                        confirmDialog.show();
                        return;
                    }
                    Intent intent = new Intent(this,PasswordActivity.class);
                    intent.putExtra("telephone",phoneNum());
                    intent.putExtra("comId",comId);
                    intent.putExtra("comName" ,comName);
                    // create "no" marks an existing company; the new-company row sends "yes"
                    // through the same extras.
                    intent.putExtra("create","no");
                    startActivity(intent);
                }
        }
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        mInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        confirmDialog = ConfirmDialog.createConfirmLoading(this, "提示", "该公司正在审核，请耐心等待", "", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        if(intent!=null){
            telephone = intent.getStringExtra("telephone");

        }
        // Registers a callback whose onBackPressed finishes this activity.
        setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                finish();
            }
        });
        // Relies on createPresenter having assigned selectCompanyPresenter before init runs; the
        // list comes back through showCompanies.
        selectCompanyPresenter.getCompanies();
    }

    private void clearViews(){

        // Resets every row to the gray background without marking any as chosen; used when the
        // new-company row is tapped.
        for(int i = 0;i<mLlCompanies.getChildCount();i++){
            View view = mLlCompanies.getChildAt(i);
            if(view==null){continue;}
            view.findViewById(R.id.rl_company).setBackgroundResource(R.drawable.shape_register_company_gray);
        }

    }
    private void updateViews(String tag){

        // Highlights the row whose tag equals tag and grays all others; the new-company row has no
        // tag, so it always ends gray.
        for(int i = 0;i<mLlCompanies.getChildCount();i++){
            View view = mLlCompanies.getChildAt(i);
            String currentTag = (String) view.getTag();
            if(currentTag!=null && currentTag.equals(tag)){
                view.findViewById(R.id.rl_company).setBackgroundResource(R.drawable.shape_register_company_blue);
            }else{
                view.findViewById(R.id.rl_company).setBackgroundResource(R.drawable.shape_register_company_gray);
            }
        }
    }

    private void initCompanies (List<RegisterCompaniesBean.ListBean> list){
        // data is replaced even when list is null or empty; in that case no rows are added.
        data = list;
        if(list!=null&&list.size()>0){
            for(int i = 0;i<list.size();i++){
                View view = mInflater.inflate(R.layout.item_register_company,null);
                // The tag is the container's child count before adding, so with an empty container
                // it matches the list index: the first company gets "0", the third "2".
                final String tag = String.valueOf(mLlCompanies.getChildCount());
                view.setTag(tag);
                final TextView tvCompany = (TextView) view.findViewById(R.id.tv_company_name);
                final TextView tvCompanyId = (TextView) view.findViewById(R.id.tv_company_id);
                RelativeLayout rl_company = (RelativeLayout) view.findViewById(R.id.rl_company);
                rl_company.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Each listener closes over its own tag and its row's TextViews, so comId
                        // and comName come from the displayed text rather than from data.
                        clickTag = tag;
                        updateViews(tag);
                        add = "no";
                        clicked = true;
                        comId = tvCompanyId.getText().toString();
                        comName = tvCompany.getText().toString();
                        bt_enter.setBackgroundResource(R.drawable.shape_to_index);
                    }
                });
                tvCompany.setText(list.get(i).getCompanyName());
                tvCompanyId.setText(String.valueOf(list.get(i).getId()));
                mLlCompanies.addView(view);
            }
            // Fewer than five companies adds the new-company row, so three companies give four
            // children; five or more adds no such row and sets the subscribe text instead.
            if(list.size()<5){
                View view = mInflater.inflate(R.layout.item_register_new_company,null);
                RelativeLayout rl_company = (RelativeLayout) view.findViewById(R.id.rl_company);
                rl_company.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        add = "yes";
                        clearViews();
                        clicked = true;
                        Intent intent = new Intent(SelectCompanyActivity.this,PasswordActivity.class);
                        intent.putExtra("telephone",phoneNum());
                        // comId and comName hold the company tapped last, or null if none was
                        // tapped.
                        intent.putExtra("comId",comId);
                        intent.putExtra("comName" ,comName);
                        intent.putExtra("create","yes");
                        startActivity(intent);
                    }
                });
                mLlCompanies.addView(view);
            }else{
                tv_ubscribe.setText("该号码已是筑智用户，请选择要进入的公司，（注册公司已上限）");
            }
        }
    }

    @Override
    protected void setListeners() {
        bt_enter.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_company;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field and returns the same presenter, so init can call it directly.
        return selectCompanyPresenter = new SelectCompanyPresenter();
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
    public String phoneNum() {
        return telephone;
    }

    @Override
    public void showCompanies(RegisterBean registerCompaniesBean) {
        // getList may return null, which initCompanies treats like an empty result.
        List<RegisterCompaniesBean.ListBean> list = registerCompaniesBean.getList();
        initCompanies(list);
    }
}
