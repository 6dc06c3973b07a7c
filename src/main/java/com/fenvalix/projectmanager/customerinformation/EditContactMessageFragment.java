/*
 * Builds a form of repeatable contact rows inside detailItems, each row with three text fields,
 * and submits them all for the company passed in the fragment's arguments. init creates the first
 * row, which has no delete icon. The add_people button appends more rows, each with its own delete
 * icon, and deleting a row renumbers the row titles. Pressing the right title button first checks
 * that every field of every row is filled. It then calls the presenter, which pulls getCompanyId
 * and getContracts and reports back through setAddContract. On success, the fragment posts a
 * WorkUpdateBean and navigates back.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.fenvalix.projectmanager.customerinformation.presenter.EditContactMessageContract;
import com.fenvalix.projectmanager.customerinformation.presenter.EditContactMessagePresenter;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加联系人
 */
public class EditContactMessageFragment extends BaseFragment implements EditContactMessageContract.View {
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
    @BindView(R.id.detail_items)
    LinearLayout detailItems;
    @BindView(R.id.add_people)
    LinearLayout addPeople;
    private EditContactMessagePresenter presenter;
    /**
     * Created in init from the activity; initItem and the add_people handler both use it, so
     * neither can run before init.
     */
    private LayoutInflater inflater;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditContactMessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        addPeople.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_edit_contact_message;
    }


    @Override
    protected void init() {
        tvTitle.setText("联系人");
        tvRight.setText("完成");
        inflater = LayoutInflater.from(getActivity());
        // Must run after the inflater is assigned, because it inflates the first row.
        initItem();
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.add_people:
                // Because no parent is passed, layout attributes on the row's root are not
                // applied; addView then gives the row the container's default layout params.
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_add_customer_information, null);
                detailItems.addView(linearLayout);
                // Adds the child count to the nanosecond clock as numbers and then turns the sum
                // into text; for example, 2 rows and a clock of 1000 give the tag "1002".
                String viewTag = String.valueOf(detailItems.getChildCount() + System.nanoTime());
                linearLayout.setTag(viewTag);
                TextView tv_item_add_pos = (TextView) linearLayout.findViewById(R.id.tv_item_add_pos);
                // The title uses the count after addView, so with one existing row the new row is
                // labelled number 2.
                tv_item_add_pos.setText("添加公司联系人" + detailItems.getChildCount() + ":");
                EditText tv_name_show = (EditText) linearLayout.findViewById(R.id.tv_name_show);
                EditText et_age_show = (EditText) linearLayout.findViewById(R.id.et_age_show);
                EditText et_address_show = (EditText) linearLayout.findViewById(R.id.et_address_show);
                // 当联系人信息项有两项及以上时,才能显示删除图标
                View view = linearLayout.findViewById(R.id.iv_del_pos);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the row and then renumbering keeps titles consecutive; for
                        // example, if row 2 of 3 is deleted, the old row 3 becomes "2".
                        linearLayout.setVisibility(View.GONE);
                        detailItems.removeView(linearLayout);
                        updateViewTitles();
                    }
                });
                // The watchers on the three fields have empty bodies, so typing has no side
                // effect; the fields are only checked and read at submit time.
                tv_name_show.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                et_age_show.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                et_address_show.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            case R.id.tv_right:
                // Submission only happens when every row is complete; otherwise judgeDetails has
                // already shown a toast, or, with no rows, it silently returns false.
                if (judgeDetails()) {
                    presenter.getAddContract();
                }
                break;
            default:
                break;
        }
    }

    private boolean judgeDetails() {
        int childCount = detailItems.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                LinearLayout childAt = (LinearLayout) detailItems.getChildAt(i);
                EditText tv_name_show = (EditText) childAt.findViewById(R.id.tv_name_show);
                EditText et_age_show = (EditText) childAt.findViewById(R.id.et_age_show);
                EditText et_address_show = (EditText) childAt.findViewById(R.id.et_address_show);
                // Validation stops at the first row with any blank field, so a single toast is
                // shown however many rows are incomplete.
                if (tv_name_show.length() == 0 || et_age_show.length() == 0 || et_address_show.length() == 0) {
                    ToastUtil.showToast(getActivity(), "请将联系人信息填写完整");
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 每当删除联系人信息项之后更新视图标题
     */
    private void updateViewTitles() {
        // Titles are numbered by their current position in the container (i + 1), not by the order
        // in which rows were added.
        if (detailItems != null && detailItems.getChildCount() > 0) {
            for (int i = 0; i < detailItems.getChildCount(); i++) {
                View view1 = detailItems.getChildAt(i);
                TextView tv_item_add_pos = (TextView) view1.findViewById(R.id.tv_item_add_pos);
                tv_item_add_pos.setText("添加公司联系人" + (i + 1) + ":");
            }
        }
    }

    /**
     * 初始化Item
     */
    private void initItem() {
        // Clearing the container first means that running init again starts over with exactly one
        // row instead of adding to old ones.
        detailItems.removeAllViews();
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_add_customer_information, null);
        detailItems.addView(linearLayout);
        String viewTag = String.valueOf(detailItems.getChildCount() + System.nanoTime());
        linearLayout.setTag(viewTag);
        TextView tv_item_add_pos = (TextView) linearLayout.findViewById(R.id.tv_item_add_pos);
        tv_item_add_pos.setText("添加公司联系人" + detailItems.getChildCount() + ":");
        // 当联系人信息项有两项及以上时,才能显示删除图标
        View view = linearLayout.findViewById(R.id.iv_del_pos);
        // The first row has its delete icon hidden, so it cannot be removed through the form.
        view.setVisibility(View.GONE);
        EditText tv_name_show = (EditText) linearLayout.findViewById(R.id.tv_name_show);
        EditText et_age_show = (EditText) linearLayout.findViewById(R.id.et_age_show);
        EditText et_address_show = (EditText) linearLayout.findViewById(R.id.et_address_show);
        tv_name_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_age_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_address_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // The keyboard is dismissed using addPeople's window before the fragment manager moves
        // back.
        hideSoftMethod(addPeople);
        FragmentFactory.backFragment(EditContactMessageFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setAddContract(BackResultBean jsonObject) {
        String code = jsonObject.getCode();
        // A code of "1" means success: listeners are told through a WorkUpdateBean tagged with
        // this fragment's name, and the form closes; any other code shows the server's message and
        // keeps the form open.
        if ("1".equals(code)) {
            EventBus.getDefault().post(new WorkUpdateBean("EditContactMessageFragment"));
            ToastUtil.showToast(getActivity(), "添加成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), jsonObject.getMsg());
        }
    }


    @Override
    public String getCompanyId() {
        Bundle bundle = getArguments();
        String companyId = "";
        // With no arguments the id stays empty; if arguments exist but have no "companyId" key,
        // Bundle.getString returns null.
        if (bundle != null) {
            companyId = bundle.getString("companyId");
        }
        return companyId;
    }

    @Override
    public String getContracts() {
        String contracts = "";
        // With no rows, the result is the empty string rather than an empty JSON array.
        if (detailItems != null && detailItems.getChildCount() != 0) {
            JSONArray jar = new JSONArray();
            try {
                for (int i = 0; i < detailItems.getChildCount(); i++) {
                    LinearLayout childAt = (LinearLayout) detailItems.getChildAt(i);
                    EditText tv_name_show = (EditText) childAt.findViewById(R.id.tv_name_show);
                    EditText et_age_show = (EditText) childAt.findViewById(R.id.et_age_show);
                    EditText et_address_show = (EditText) childAt.findViewById(R.id.et_address_show);
                    JSONObject obj = new JSONObject();
                    // Each row becomes one object whose name, tel and job come from the row's
                    // first, second and third field; for example, one row gives
                    // [{"name":"A","tel":"1","job":"B"}].
                    obj.put("name", tv_name_show.getText().toString());
                    obj.put("tel", et_age_show.getText().toString());
                    obj.put("job", et_address_show.getText().toString());
                    jar.put(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contracts = jar.toString();
        }
        return contracts;
    }
}
