/*
 * Lists contacts as plain text rows and asks the presenter again after every edit of the search
 * box. The presenter reads the search text back through getSearchName, and its answer replaces
 * both members and the adapter's rows in the same order. A row's position therefore picks its
 * person. The back arrow and the back key both go to TelBookFragment.
 */
package com.fenvalix.projectmanager.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.presenter.ContactPresenter;
import com.fenvalix.projectmanager.contact.presenter.contract.ContactContract;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.personalinformation.fragment.PersonalInformationFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: the tenant's people, filtered by the search text. Tapping one opens his personal
 * information with tag 1, whose back returns here.
 */
public class ContactFragment extends BaseFragment implements ContactContract.View, TextWatcher {

    /**
     * These views are looked up by hand in initViews, not bound.
     */
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText search;
    private ListView lvContact;

    private ContactPresenter presenter;
    /**
     * Runs parallel to the adapter's rows: index i here is the person shown in row i, which the
     * item click depends on.
     */
    private final List<ContactListBean.PersonalInfoBean> members = new ArrayList<>();
    /**
     * Holds only display strings, so anything beyond the row text is read from members.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The typed reference is kept so init and afterTextChanged can call requestListData
        // directly.
        presenter = new ContactPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        search = (EditText) rootView.findViewById(R.id.search);
        lvContact = (ListView) rootView.findViewById(R.id.lv_contact);
        // The adapter starts with a new empty list, and the first answer fills it.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvContact.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.addTextChangedListener(this);
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonalInformationFragment fragment = new PersonalInformationFragment();
                Bundle bundle = new Bundle();
                // Looks up the person by row position, which holds only because getListDataRequest
                // builds the rows in the order of members.
                bundle.putInt("userId", members.get(position).getId());
                bundle.putInt("tag", 1);
                fragment.setArguments(bundle);
                // The new fragment is added on top of this one. Its tag 1 lets it return here.
                FragmentFactory.addFragment(fragment, ContactFragment.this);
            }
        });
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        tvTitle.setText("通讯录");
        // The first request goes out with the search box still empty.
        presenter.requestListData();
    }

    @Override
    protected void setCodeBack() {
        // While this screen is shown, the back key runs moveBack instead of closing MainActivity.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            moveBack();
        }
    }

    private void moveBack() {
        // Replaces this screen with a new TelBookFragment under the tag "TelBookFragment".
        FragmentFactory.startFragment(new TelBookFragment(), "TelBookFragment");
    }

    @Override
    public String getSearchName() {
        // An empty box gives "" rather than null.
        return TextUtils.isEmpty(search.getText()) ? "" : search.getText().toString();
    }

    @Override
    public void getListDataRequest(ContactListBean contactListBean) {
        // Each answer replaces the whole list. A null person list leaves both the list and the
        // rows empty.
        members.clear();
        if (contactListBean.getPersonalInfo() != null) {
            members.addAll(contactListBean.getPersonalInfo());
        }
        adapter.clear();
        for (ContactListBean.PersonalInfoBean bean : members) {
            // A row reads name, four spaces, department, two spaces, position. For example, name
            // N, department D and position P give "N    D  P". A null name becomes "", and an
            // empty department or position is left out with its spaces.
            StringBuilder row = new StringBuilder(bean.getName() == null ? "" : bean.getName());
            if (!TextUtils.isEmpty(bean.getDepartName())) row.append("    ").append(bean.getDepartName());
            if (!TextUtils.isEmpty(bean.getPosition())) row.append("  ").append(bean.getPosition());
            adapter.add(row.toString());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change to the text starts another full request with the current text.
        presenter.requestListData();
    }

    @Override
    public void onFailed(String error) {
        // The error text goes to the inherited toastException.
        toastException(error);
    }

    /**
     * There is no loading indicator on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {
        // The only message shown on failure is the 加载失败 toast.
        ToastUtil.showToast(getActivity(), "加载失败");
    }
}
