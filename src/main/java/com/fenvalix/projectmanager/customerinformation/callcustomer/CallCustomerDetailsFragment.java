/*
 * Shows one customer-visit record and lets the user edit or delete it, depending on permission
 * flags passed in the arguments. init reads the item id and flags, prepares the more-menu popup
 * and the delete-confirm dialog, then asks the presenter for the detail. dataArrived fills the
 * text rows and rebuilds the image grid from the returned image paths. A confirmed delete goes to
 * the presenter, and on success a WorkUpdateBean is posted over EventBus. The fragment registers
 * with EventBus in init, listens for the same event type to refresh its own detail, and
 * unregisters in onDestroy.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDetailImageAdapter;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.CallCustomerDetailContract;
import com.fenvalix.projectmanager.customerinformation.callcustomer.presenter.CallCustomerDetailPresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallCustomerDetailsFragment extends BaseFragment implements CallCustomerDetailContract.View,ClickListener,UpdateOrDeleteListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.ll_accessory)
    LinearLayout ll_accessory;
    @BindView(R.id.rv)
    RecyclerView rv;
    private BuildersDetailImageAdapter adapter;
    /**
     * Full image URLs shown in the grid and handed to ShowImageActivity; created in init and
     * refilled by initPhotos.
     */
    private ArrayList<String> pathList;
    private CallCustomerDetailPresenter presenter;
    /**
     * Id of the visit record taken from the arguments; it stays 0 when no arguments were given.
     */
    private int itemId;
    private boolean canAdd;
    private boolean canDelete;
    private boolean canEdit;
    /**
     * Created only when canDelete or canEdit is set; otherwise it stays null and the more icon is
     * hidden.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Dialog sureDelteDialog;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new CallCustomerDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_call_customer_detail;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("客户拜访");
        if(getArguments()!=null){
            itemId = getArguments().getInt("itemId");
            canAdd = getArguments().getBoolean("canAdd");
            canDelete = getArguments().getBoolean("canDelete");
            canEdit = getArguments().getBoolean("canEdit");
        }
        // The more icon, and the popup behind it, exist only when at least one of edit or delete
        // is allowed, and the popup is told which of the two to offer.
        if(canDelete||canEdit){
            more.setVisibility(View.VISIBLE);
            more.setBackgroundResource(R.mipmap.more);
            updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(),canEdit,canDelete);
            updateOrDeletePopupWindow.setListener(this);
        }else {
            more.setVisibility(View.GONE);
        }
        // Confirming closes the dialog first and then asks the presenter to delete the record.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.getDelete();
            }
        });
        // pathList must exist before the detail request, because dataArrived reaches initPhotos,
        // which clears and refills it.
        pathList = new ArrayList<>();
        presenter.getDetail();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.more:
                // Reached only when the more icon is visible, which is also the only case where
                // the popup was built.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    /**
     * Back first closes an open popup. Only when no popup is showing does it pop this fragment, so
     * one back press never does both.
     */
    private void moveBack() {
        if(updateOrDeletePopupWindow!=null&&updateOrDeletePopupWindow.getpWindow().isShowing()){
            updateOrDeletePopupWindow.getpWindow().dismiss();
        }else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    protected void setCodeBack() {
        // Gives MainActivity a back callback that runs the same moveBack used by the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }
    private void handleSelectImage(List<String> pathList){
        adapter.notifyDataSetChanged(pathList);
        if(pathList==null||pathList.size()==0){
            rv.setVisibility(View.GONE);
        }else{
            rv.setVisibility(View.VISIBLE);
        }
    }
    private List<String> urlListBeanList;
    /**
     * Rebuilds the grid from urlListBeanList by prefixing each relative path with
     * HYConstant.NEW_IMAGE_URL, so a path p becomes NEW_IMAGE_URL + p. A null or empty list hides
     * the attachment row; otherwise each call sets a fresh four-column grid adapter.
     */
    private void initPhotos() {
        pathList.clear();
        if(urlListBeanList!=null&& urlListBeanList.size()>0){
            for(String urlListBean : urlListBeanList){
                pathList.add(HYConstant.NEW_IMAGE_URL + urlListBean);
            }
            ll_accessory.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new GridLayoutManager(getActivity(),4));
            adapter = new BuildersDetailImageAdapter(getActivity(),pathList);
            rv.setAdapter(adapter);
            adapter.setListener(this);
        }else{
            ll_accessory.setVisibility(View.GONE);
        }
    }
    @Override
    public void clicked(Object obj, int pos) {
        // A null item is ignored; otherwise the viewer receives the full URL list plus the tapped
        // index.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public void dataDeleteArrived(RequestStatusBean feedBackRes) {
        // A status code of "1" counts as success; any other code shows the server's message and
        // keeps the screen open.
        if (feedBackRes.getStatusCode().equals("1")) {
            // CallCustomerListFragment filters on this type string and reloads from offset 0 when
            // it arrives.
            EventBus.getDefault().post(new WorkUpdateBean("AddCallCustomerFragment"));
            ToastUtil.showToast(getActivity(), "删除成功");
            moveBack();
        }else{
            ToastUtil.showToast(getActivity(), feedBackRes.getMsg());
        }
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void dataArrived(CustomerVisitActionDetailBean bean) {
        CustomerVisitActionDetailBean.BodyBean data = bean.getBody();
        // The label reads "creation time", and the signed date is shown exactly as returned,
        // without formatting.
        tv_time.setText("创建时间:" + data.getSignedDate());
        tv_company.setText(data.getCustomerName());
        tv_customer.setText(data.getCustomerContactName());
        tv_address.setText(data.getSignedAddress());
        // An empty remark hides the whole remark row instead of showing a blank line.
        if(data.getRemark().equals("")){
            ll_remark.setVisibility(View.GONE);
        }else {
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(data.getRemark());
        }
        urlListBeanList = data.getImageUrls();
        initPhotos();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event){
        if ("AddCallCustomerFragment".equals(event.getType())) {
            presenter.getDetail();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone; for example, 86400000
     * gives 1970-01-02 when that zone is UTC.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());
        return date;
    }

    @Override
    public void onUpdateClick() {
        AddCallCustomerFragment fragment = new AddCallCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        bundle.putInt("itemId", itemId);
        bundle.putBoolean("canAdd",canAdd);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // The popup is closed first so the confirm dialog does not appear over it.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }
}
