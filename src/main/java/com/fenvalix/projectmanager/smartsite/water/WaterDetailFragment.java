/*
 * Shows the latest readings of one water meter in a project and lets the user switch meters or
 * open that meter's record list. init reads projectId and asks the presenter for the device list.
 * setList then selects the first device, shows its label, stores its serialNo and requests its
 * detail. dataArrived fills in the time, valve, total, speed and status. The switch popup reports
 * a chosen device through onItemClicked, which updates serialNo and requests the detail again. The
 * presenter reads serialNo and projectId back through the getters, so both must be set before
 * getDetail runs.
 */
package com.fenvalix.projectmanager.smartsite.water;

import android.os.Bundle;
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
import com.fenvalix.projectmanager.adapter.PopupSelectSmartTitleHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.water.contract.WaterDetailContract;
import com.fenvalix.projectmanager.smartsite.water.presenter.WaterDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class WaterDetailFragment extends BaseFragment implements WaterDetailContract.View, PopUpItemClickedListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView. They are null before that and
     * after the binding is unbound.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_state)
    ImageView iv_state;


    private WaterDetailPresenter presenter;
    /**
     * Holds the serial number of the selected device. It stays null until setList receives at
     * least one device, and it is read by getSerialNo and passed to the record screen.
     */
    private String serialNo;

    private int projectId;
    /**
     * Holds the devices offered in the switch popup. setList appends with addAll, so each call
     * adds to what is already there.
     */
    private List<AllEquipmentBean.BodyBean> mData;
    /**
     * Created on the first switch click that finds devices, then reused for later clicks.
     */
    private HYPopupWindow popupWindow;


    @Override
    protected BasePresenter createPresenter() {
        // The presenter is also kept as its concrete type, so init and the callbacks can call
        // getList and getDetail directly.
        presenter = new WaterDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_water_detail;
    }

    @Override
    protected void init() {
        tv_title.setText("智能水表");
        // If no arguments bundle was set, this throws NullPointerException. If the key is missing,
        // Bundle.getInt yields 0.
        projectId = getArguments().getInt("projectId");
        // The list must exist before getList runs, because setList adds the reply into it.
        mData = new ArrayList<>();
        presenter.getList();

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_right:

                // The record screen receives the current serialNo, projectId and the label shown
                // in tv_name. serialNo is still null if no device has loaded.
                WaterRecordFragment fragment = new WaterRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                bundle.putInt("projectId", projectId);
                bundle.putString("name", tv_name.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);


                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_switch:
                // With no devices loaded, a "no data" toast is shown instead of an empty popup.
                if (mData.size() < 1) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                    break;
                }
                if (popupWindow == null) {
                    // The popup is given mData, this fragment as the item listener, and
                    // PopupSelectSmartTitleHolder to render each row.
                    popupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_smart_title, R.layout.item_smart_title, this, PopupSelectSmartTitleHolder.class, mData);
                }
                popupWindow.showPopWindow();
                break;

        }

    }

    @Override
    public void onUnitComing(String unit) {
    }

    @Override
    public void setList(AllEquipmentBean list) {
        // getBody must not be null; an empty list shows the no-data panel and leaves serialNo
        // unset.
        if (list.getBody().size() > 0) {
            mData.addAll(list.getBody());
            tv_right.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            // An empty serial name shows only the serial number. Otherwise the label is
            // "name_serial", so name "A" with serial "7" gives "A_7". A null name throws
            // NullPointerException.
            if (list.getBody().get(0).getSerialName().equals("")) {
                tv_name.setText(list.getBody().get(0).getSerialNo());
            } else {
                tv_name.setText(list.getBody().get(0).getSerialName() + "_" + list.getBody().get(0).getSerialNo());
            }
            serialNo = list.getBody().get(0).getSerialNo();
            // serialNo is assigned before this call because the presenter reads it back through
            // getSerialNo.
            presenter.getDetail();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void dataArrived(NewStateBean newStateBean) {

        // A reply without a body leaves every field as it was.
        if (newStateBean.getBody() != null) {
            NewStateBean.BodyBean data = newStateBean.getBody();
            tv_time.setText(data.getLocaletime());

            // A valve value of 0 shows the closed text, and any other value shows the open text.
            if (data.getValve() == 0) {
                tv_value.setText("关闭");
            } else {
                tv_value.setText("开启");
            }
            // Appending an empty string turns the numeric total and speed into text.
            tv_total.setText(data.getTotal() + "");
            tv_speed.setText(data.getSpeed() + "");
            // Only a message equal to the normal-state text gets the safe icon and green colour.
            // Any other message is shown as-is with the warning icon. A null message throws
            // NullPointerException.
            if (data.getMessage().equals("正常")) {
                iv_state.setImageResource(R.mipmap.anquan);
                tv_state.setText("正常");
                tv_state.setTextColor(getResources().getColor(R.color.color_00c853));
            } else {
                iv_state.setImageResource(R.mipmap.icon_yj);
                tv_state.setText(data.getMessage());
                tv_state.setTextColor(getResources().getColor(R.color.color_ff0));
            }

        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 24 is handled, and any other type is ignored. id is the serial number and
        // content is the device name, labelled by the same rule as setList.
        switch (type) {

            // selection from the device switch popup
            case 24:
                if (content.equals("")) {
                    tv_name.setText(id);
                } else {
                    tv_name.setText(content + "_" + id);
                }
                serialNo = id;
                presenter.getDetail();
                // The popup is closed after the new detail request has been started.
                popupWindow.dimiss();
                break;
        }
    }

    @Override
    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public void onFailed(String msg) {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view that the base class inflated.
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void showLoading() {

        // The loading state uses the base fragment's dialog; cancel closes it again.
        getDialog().show();
    }

    @Override
    public void hideLoading() {

        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {
    }

    private void moveBack() {
        // Shared by the back icon and the activity's back-press hook, so both leave through
        // FragmentFactory.backFragment.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it reinstalls its back-press handler, so a
        // back press then calls moveBack for this screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The handler is installed on the activity that the static getMainActivity returns.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
