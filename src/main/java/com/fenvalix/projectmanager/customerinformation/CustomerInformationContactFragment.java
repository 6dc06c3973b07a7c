/*
 * Shows a customer company's contacts in a two-column grid with pull-to-refresh and load-more
 * paging. The presenter fetches each page and reads the company id and page number back through
 * getCustomerId and getPageNum, and its replies are appended in setContactsList. Tapping a
 * contact's phone opens a reusable confirmation dialog before dialling, and the floating button
 * opens the contact editor only when the "canAdd" argument is true. A WorkUpdateBean event whose
 * type is "EditContactMessageFragment" reloads the list from page 1. The EventBus registration
 * made in init is undone in onDestroy.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.adapter.ContactMessageAdapter;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerInformationContactContract;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerInformationContactPresenter;
import com.fenvalix.projectmanager.listener.CommonListener;
import com.fenvalix.projectmanager.model.bean.ContactBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GridItemDecoration;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerInformationContactFragment extends BaseFragment implements CustomerInformationContactContract.View {
    /**
     * Request code for CALL_PHONE. The request here goes through the activity, and this class
     * declares no result handler, so after a grant the call is only placed on the next confirmed
     * tap.
     */
    private static final int PHONE = 111;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.recycler_view)
    RecyclerView rv;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private List<ContactBean.DataBeanX.DataBean> list;
    private ContactMessageAdapter adapter;
    private CustomerInformationContactPresenter presenter;
    /**
     * One-based page number. It is set to 1 in init, raised by load-more, and lowered again by
     * onFailed when a later page fails.
     */
    private int pageNum;
    private String customerId;//客户公司ID
    private String telephone;
    /**
     * Taken from the "canAdd" argument. Bundle.getBoolean returns false when the key is absent,
     * which hides the add button.
     */
    private boolean canAdd;//是否可以添加
    private Dialog mDeletePhotoDialog;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CustomerInformationContactPresenter();
        return presenter;
    }

    /**
     * The custom view is set after the first show() so the dialog's own setup does not replace it,
     * and the dialog is then dismissed and shown again on each phone tap.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(getActivity()).create();
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    private void assignDialogView(View DialogView) {

        TextView textHint = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        TextView mTxtCancel = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView mTxtYes = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        mTxtYes.setText("确定");
        mTxtCancel.setText("取消");
        textHint.setText("确认拨打电话？");

        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });

        mTxtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(telephone);
                mDeletePhotoDialog.dismiss();
            }
        });
    }

    @Override
    protected void setListeners() {
        // These callbacks use list and adapter, which are created in init.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                // Clearing and notifying before the request removes stale rows while page 1
                // reloads.
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getContactList();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // If this page fails, onFailed lowers the counter again. For example, page 3
                // failing returns it to 2, so the next pull asks for 3 again.
                pageNum ++;
                presenter.getContactList();
            }
        });
    }
    private void call(String phone) {
        // If a rationale is due, it only shows a toast and asks nothing. If the permission is
        // held, it dials at once.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        PHONE);
            }
        } else {
            doCall(phone);
        }
    }

    /**
     * ACTION_CALL places the call directly, which needs CALL_PHONE to be granted.
     */
    private void doCall(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_customer_information_contact;
    }

    @Override
    protected void init() {
        // Exceptions from registering, such as when this instance is already registered, are
        // ignored.
        try{
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
        initDialog();
        GridLayoutManager gm = new GridLayoutManager(getActivity(),2);
        rv.setLayoutManager(gm);
        // The grid uses 2 columns, and the decoration is given the same column count together with
        // the padding_middle dimension.
        rv.addItemDecoration(new GridItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle), true));
        refresh.setLoadMore(true);
        pageNum = 1;
        list = new ArrayList<>();
        // The adapter shares this list, so each change to list is followed by
        // notifyDataSetChanged.
        adapter = new ContactMessageAdapter(list,getActivity());
        adapter.setCommonListener(new CommonListener() {
            @Override
            public void commonClick(Object obj) {
                // Only String payloads are treated as phone numbers; a payload of any other type
                // is ignored.
                if (obj instanceof String) {
                    telephone = (String) obj;
                    mDeletePhotoDialog.show();
                }
            }
        });
        rv.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString("id");
            canAdd = bundle.getBoolean("canAdd");
        }
        if(canAdd){
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditContactMessageFragment fragment = new EditContactMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("companyId", customerId);
                    fragment.setArguments(bundle);
                    // The cast requires this fragment to be hosted as a child of
                    // CustomerInformationDetailsFragment; under any other parent it throws
                    // ClassCastException.
                    FragmentFactory.addFragment(fragment, (CustomerInformationDetailsFragment) getParentFragment());
                }
            });
        }else{
            fab.setVisibility(View.GONE);
        }
        presenter.getContactList();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view built by the base class.
        View v = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Rolls back the page increment so the failed page is requested again, but never goes
        // below 1. No message is shown here.
        if (pageNum > 1) {
            pageNum--;
        }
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
    public void setContactsList(ContactBean bean) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (bean.getData() != null) {
            // Appends the page's rows. Page 1 starts from an empty list because refresh, init and
            // the edit event all clear it first.
            list.addAll(bean.getData().getData());
            // An empty reply for a later page shows a "no more data" toast.
            if(bean.getData().getData().size() < 1 && pageNum > 1){
                ToastUtil.showToast(getContext(),"无更多数据！");
            }
            // The empty-state view depends on the total list size, not on this page alone.
            if (list.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                ll_no_data.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }else{
            ll_no_data.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(Object event){
        // Only WorkUpdateBean events whose type is "EditContactMessageFragment" trigger a reload
        // from page 1; all other events are ignored.
        if(event != null && event instanceof WorkUpdateBean){
            WorkUpdateBean data = (WorkUpdateBean) event;
            if(data.getType().equals("EditContactMessageFragment")){
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getContactList();
            }
        }
    }

    @Override
    public String getPageNum() {
        // The page number is handed to the presenter as a decimal string, for example "2".
        return pageNum+"";
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the bus stops delivering events to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
