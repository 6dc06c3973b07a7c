/*
 * Collects one customer visit (contact, place, time, remark and pictures) and exposes it to
 * AddCallCustomerPresenter through the getters of AddCallCustomerContract.View. init picks add or
 * edit mode from the arguments; in edit mode the presenter's detail comes back in dataArrived and
 * fills the form. Picking a contact or a place opens other fragments, whose answers return through
 * the EventBus handler and onLocationArrived. Submitting checks the contact and place, then either
 * uploads pictures first, with draftFilesSucceed continuing to submit, or submits directly. Both
 * save replies end in saved(), which broadcasts an update and closes the fragment.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.AddCallCustomerContract;
import com.fenvalix.projectmanager.customerinformation.callcustomer.presenter.AddCallCustomerPresenter;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户拜访: a new visit of the customer ("type" add with "companyId" and "companyName") or the change
 * of one ("type" edit with "itemId"). The visited contact comes from ChoseCustomerInformationFragment,
 * the place from LocationFragment; picked pictures are uploaded before the visit is saved.
 */
public class AddCallCustomerFragment extends BaseFragment implements AddCallCustomerContract.View, OnLocationArrivedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    MyRecyclerView rv;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_companyName)
    TextView tv_companyName;

    /**
     * Request code for the image picker started from click; onActivityResult ignores every other
     * code.
     */
    private static final int PICK_PICTURE = 1;

    private AddCallCustomerPresenter presenter;
    /**
     * add or edit
     */
    private String type;
    /**
     * Id of the visit being edited, from the "itemId" argument. It is 0 in add mode when no such
     * argument is given, since getInt defaults to 0.
     */
    private int itemId;
    /**
     * Company id, parsed from "companyId" in add mode or taken from the detail in edit mode. It is
     * also passed as "id" to the contact chooser.
     */
    private int customerId;
    /**
     * The chosen contact. A value of 0 means none is chosen, and that blocks submission.
     */
    private int customerContactId;
    private boolean canAdd;
    /**
     * Both coordinates start at 0.0 and change only in onLocationArrived, so the getters report
     * "0.0" until a place is picked.
     */
    private double latitude;
    private double longitude;
    /**
     * Comma-separated picture addresses sent with the visit. oldUrls keeps those the edited visit
     * already had, so every upload result is appended to them rather than to an earlier attempt's
     * result.
     */
    private String urls = "";
    private String oldUrls = "";
    /**
     * Local copies of the picked pictures, in pick order. The adapter and getFeeFiles both read
     * this one list.
     */
    private final List<String> pathList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so the fragment can call its own requests.
        presenter = new AddCallCustomerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_call_customer;
    }

    @Override
    protected void init() {
        // Registered before any contact can be picked, so the chooser's WorkUpdateBean reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Any type other than "edit", including a missing one, is treated as add.
        type = bundle.getString("type", "add");
        itemId = bundle.getInt("itemId");
        canAdd = bundle.getBoolean("canAdd");
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(new PictureAdapter());
        if ("edit".equals(type)) {
            tvTitle.setText("编辑拜访");
            // The form stays empty until the detail arrives in dataArrived.
            presenter.getDetail();
        } else {
            tvTitle.setText("新增拜访");
            String companyId = bundle.getString("companyId");
            // A null or empty companyId gives 0; "12" gives 12.
            customerId = TextUtils.isEmpty(companyId) ? 0 : Integer.parseInt(companyId);
            tv_companyName.setText(bundle.getString("companyName"));
            tv_time.setText(DateUtils.getCurrentDate());
        }
    }

    /**
     * The contact picked on ChoseCustomerInformationFragment: its id as the title, its name.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Other posts of WorkUpdateBean, including the one from saved(), are ignored here. The
        // title goes through its string form, so a title of 35 gives the id 35.
        if ("ChoseCustomerInformationFragment".equals(event.getType())) {
            customerContactId = Integer.parseInt(String.valueOf(event.getTitle()));
            tv_customer.setText(event.getName());
        }
    }

    @Override
    public void onLocationArrived(int fragmentType, double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        tv_address.setText(address);
    }

    private void submit() {
        // One button serves both modes, and the mode chosen in init decides which request is made.
        if ("edit".equals(type)) {
            presenter.getEditSubmit();
        } else {
            presenter.getSubmit();
        }
    }

    private void saved() {
        ToastUtil.showToast(getContext(), "保存成功");
        // Tells screens listening for WorkUpdateBean that a visit was saved, before this fragment
        // closes.
        EventBus.getDefault().post(new WorkUpdateBean("AddCallCustomerFragment"));
        moveBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content address are ignored.
        if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            InputStream in = null;
            OutputStream out = null;
            try {
                // The picked content is copied into the cache directory, named by the current
                // time, so the list holds plain file paths that Glide and the upload can open.
                File picture = new File(getActivity().getCacheDir(), "visit_" + System.currentTimeMillis() + ".jpg");
                in = getActivity().getContentResolver().openInputStream(data.getData());
                out = new FileOutputStream(picture);
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                // The path is added only after a full copy. A failure leaves the list unchanged
                // and only shows a toast.
                pathList.add(picture.getAbsolutePath());
                rv.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                ToastUtil.showToast(getContext(), "图片读取失败");
            } finally {
                // Runs on success and failure alike, so an exception during the copy still closes
                // both streams; a stream that was never opened is null and is skipped.
                closeQuietly(in);
                closeQuietly(out);
            }
        }
    }

    /**
     * Close errors are swallowed, so a failing close cannot replace the outcome already reached.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_customer:
                ChoseCustomerInformationFragment fragment = new ChoseCustomerInformationFragment();
                Bundle bundle = new Bundle();
                // The current company id is handed over as text, and is "0" when none is known.
                bundle.putString("id", String.valueOf(customerId));
                bundle.putBoolean("canAdd", canAdd);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_address:
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_add_picture:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PICTURE);
                break;
            case R.id.btn_submit:
                // The checks stop at the first missing item: the contact first, then the place.
                if (customerContactId == 0) {
                    ToastUtil.showToast(getContext(), "请选择被访人");
                } else if (TextUtils.isEmpty(tv_address.getText())) {
                    ToastUtil.showToast(getContext(), "请选择拜访地点");
                } else if (!pathList.isEmpty()) {
                    // With pictures, saving waits for the upload. In this class, submit is then
                    // reached only through draftFilesSucceed.
                    presenter.addPictureFiles();
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * The pictures picked for upload.
     */
    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each cell fills its column of the four-column grid and is 200 pixels high.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Shows the local file at this position in pathList.
            Glide.with(getActivity()).load(new File(pathList.get(position))).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return pathList.size();
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to the same close action as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(AddCallCustomerFragment.this);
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
    public void setSubmit(RequestStatusBean bean) {
        saved();
    }

    @Override
    public void draftFilesSucceed(FeedBackRes bean) {
        // The uploaded pictures' addresses go with the visit, after those already saved.
        urls = TextUtils.isEmpty(oldUrls) ? bean.getUrls() : oldUrls + "," + bean.getUrls();
        // Submits only once urls holds the merged list, since getUrls returns it. With old "a,b"
        // and upload "c", urls becomes "a,b,c"; with no old pictures it is just "c".
        submit();
    }

    @Override
    public void dataArrived(CustomerVisitActionDetailBean bean) {
        CustomerVisitActionDetailBean.BodyBean data = bean.getBody();
        // A missing body leaves the form as it is.
        if (data == null) {
            return;
        }
        customerId = data.getCustomerId();
        customerContactId = data.getCustomerContactId();
        tv_companyName.setText(data.getCustomerName());
        tv_customer.setText(data.getCustomerContactName());
        tv_address.setText(data.getSignedAddress());
        tv_time.setText(data.getSignedDate());
        et_remark.setText(data.getRemark());
        // Pictures already sent stay as they are; new ones are uploaded on saving.
        StringBuilder old = new StringBuilder();
        if (data.getImageUrls() != null) {
            for (String url : data.getImageUrls()) {
                // A comma goes before every address but the first, so ["a","b"] gives "a,b"; a
                // null or empty list gives "".
                old.append(old.length() == 0 ? "" : ",").append(url);
            }
        }
        urls = old.toString();
        // Kept apart from urls so that each later upload is appended to the visit's own pictures.
        oldUrls = urls;
    }

    @Override
    public void setEditSubmit(RequestStatusBean bean) {
        saved();
    }

    @Override
    public List<String> getFeeFiles() {
        // Returns the field itself, so the caller sees later picks too.
        return pathList;
    }

    @Override
    public String getRemark() {
        // Trimmed, so a remark of only spaces becomes empty.
        return et_remark.getText().toString().trim();
    }

    @Override
    public String getLongitude() {
        return String.valueOf(longitude);
    }

    @Override
    public String getLatitude() {
        return String.valueOf(latitude);
    }

    @Override
    public String getSignedAddress() {
        return tv_address.getText().toString();
    }

    @Override
    public int getCustomerId() {
        return customerId;
    }

    @Override
    public int getCustomerContactId() {
        return customerContactId;
    }

    @Override
    public String getUrls() {
        return urls;
    }

    @Override
    public int getItemId() {
        // 0 in add mode when no "itemId" was given.
        return itemId;
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
