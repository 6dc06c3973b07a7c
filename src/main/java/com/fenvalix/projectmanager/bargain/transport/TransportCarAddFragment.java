/*
 * Form to add or edit one vehicle of a transport contract. init reads the type, contract id and
 * project id from the arguments; in edit mode it also reads a detail bean and detailId and fills
 * the fields from them. The done button validates the form, then calls the presenter's add or edit
 * request, and the presenter reads the form through the getter methods. On the success message the
 * fragment posts a BackToHomeEvent, which the subscribed TransportBargainFragment answers by
 * reloading its list, then returns to the fragment tagged "TransportCarsFragment".
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportCarAddPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportCarAddContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportCarDetailBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TransportCarAddFragment extends BaseFragment implements TransportCarAddContract.View {
    @BindView(R.id.car_name)
    EditText mCarName;
    @BindView(R.id.car_number)
    EditText mCarNumber;
    @BindView(R.id.driver_number)
    EditText mDriverNumber;
    @BindView(R.id.volume_number)
    EditText mVolumeNumber;
    @BindView(R.id.weight_number)
    EditText mWeightNumber;

    private Unbinder unbinder;
    private View view;
    /**
     * type "add" selects the add title and request. Any other value, including null when there are
     * no arguments, takes the edit request on submit.
     */
    private String type, projectId;
    private TransportCarAddPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TransportCarAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_transport_car_add;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {
        // Without arguments, the ids stay 0 or null and the title keeps the layout's text.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            // Bundle.getInt returns 0 when "id" is absent, and transferContractId then sends "0".
            contractId = getArguments().getInt("id");
            projectId = getArguments().getString("proId");
            if ("add".equals(type)) {
                mTvTitle.setText("添加车辆");
            } else {
                // fillViews reads bean.getBody() directly, so edit arguments must carry a "bean"
                // entry.
                bean = (TransportCarDetailBean) getArguments().getSerializable("bean");
                detailId = getArguments().getInt("detailId");
                mTvTitle.setText("编辑车辆");
                fillViews();
            }
        }
        mTvRight.setText("完成");
    }

    private void fillViews() {
        TransportCarDetailBean.BodyBean.TransferDetailsBean transferDetails = bean.getBody().getTransferDetails();
        // If there are no transfer details, every field stays empty.
        if (transferDetails != null) {
            mCarName.setText(transferDetails.getVehicleName());
            mCarNumber.setText(transferDetails.getVehicleNumber());
            mDriverNumber.setText(transferDetails.getDrivingLicense());
            // A null number becomes an empty string rather than "null". Weight fills the weight
            // field, and load fills the volume field.
            mWeightNumber.setText(transferDetails.getWeight() == null ? "" : String.valueOf(transferDetails.getWeight()));
            mVolumeNumber.setText(transferDetails.getLoad() == null ? "" : String.valueOf(transferDetails.getLoad()));
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard closes on every click, back included, before the click is handled.
        KeyBoardUtils.closeKeybord(mCarName, getContext());
        switch (v.getId()) {
            case R.id.iv_back:
                moveback();
                break;
            case R.id.tv_right:
                // Nothing is sent unless judge passes. Which request goes out depends only on
                // type.
                if (judge()) {
                    if ("add".equals(type)) {
                        presenter.sendAddRequest();
                    } else {
                        presenter.sendEditRequest();
                    }
                }
                break;
        }
    }

    private boolean judge() {
        // Only the plate and license numbers are required. Each is compared with the empty string
        // exactly, so text made of spaces passes. The plate is checked first, so at most one toast
        // appears.
        String carNum = mCarNumber.getText().toString();
        String driverNum = mDriverNumber.getText().toString();
        if ("".equals(carNum)) {
            ToastUtil.showToast(getActivity(), "请填写车牌号");
            return false;
        }
        if ("".equals(driverNum)) {
            ToastUtil.showToast(getActivity(), "请填写行驶证号");
            return false;
        }
        return true;
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
    public String getProjectId() {
        return projectId;
    }

    /**
     * Set from the "id" argument and sent as text through transferContractId.
     */
    private int contractId;

    @Override
    public String transferContractId() {
        return String.valueOf(contractId);
    }

    @Override
    public String vehicleName() {
        return mCarName.getText().toString();
    }

    @Override
    public String vehicleNumber() {
        return mCarNumber.getText().toString();
    }

    @Override
    public String drivingLicense() {
        return mDriverNumber.getText().toString();
    }

    @Override
    public String load() {
        // Raw text that may be empty. load() reads the volume field, and weight() reads the weight
        // field.
        return mVolumeNumber.getText().toString();
    }

    @Override
    public String weight() {
        return mWeightNumber.getText().toString();
    }

    /**
     * Set only in edit mode, so in add mode getDetailId returns 0.
     */
    private int detailId;
    private TransportCarDetailBean bean;

    @Override
    public int getDetailId() {
        return detailId;
    }

    /**
     * Stays false until a success response. moveback therefore posts the refresh event only after
     * a save, and leaving with back changes nothing upstream.
     */
    private boolean backToHome;

    @Override
    public void AddResponse(SimpleRes response) {
        // With any other message the form stays open with its entries, and nothing is shown.
        if ("成功".equals(response.getMsg())) {
            // This must be set before moveback, which reads it to decide whether to post the
            // event.
            backToHome = true;
            moveback();
            ToastUtil.showToast(getContext(), "添加成功");
        }
    }

    @Override
    public void EditResponse(SimpleRes response) {
        if ("成功".equals(response.getMsg())) {
            backToHome = true;
            moveback();
            ToastUtil.showToast(getContext(), "编辑成功");
        }
    }

    private void moveback() {
        // The event is posted before the switch, so the list screen has already scheduled its
        // reload when it reappears.
        if (backToHome) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
        }
        // Shows the tagged vehicle list and removes this fragment. If no fragment has that tag,
        // this form stays on screen.
        TransportCarsFragment fragment = (TransportCarsFragment) FragmentFactory.findFragmentByTag("TransportCarsFragment");
        if (fragment != null) {
            FragmentFactory.showFragment(fragment);
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Title bar views. setListeners attaches this fragment's click handling to the back icon and
     * the right-hand text.
     */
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
}
