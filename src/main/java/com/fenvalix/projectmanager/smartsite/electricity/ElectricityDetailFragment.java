/*
 * Shows the latest readings of one smart electricity meter in a project and lets the user switch
 * meters or open that meter's record list. init reads projectId and asks the presenter for the
 * meter list; setList keeps the meters, picks the first one, stores its serial number and asks for
 * its detail; dataArrived then fills the reading panel. Picking another meter in the popup
 * replaces serialNo and asks for detail again. getSerialNo and getProjectId expose the current
 * selection through the contract.
 */
package com.fenvalix.projectmanager.smartsite.electricity;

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
import com.fenvalix.projectmanager.smartsite.electricity.contract.ElectricityDetailContract;
import com.fenvalix.projectmanager.smartsite.electricity.presenter.ElectricityDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能电表详情
 */
public class ElectricityDetailFragment extends BaseFragment implements ElectricityDetailContract.View, PopUpItemClickedListener {
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;
    @BindView(R.id.tv_text7)
    TextView tv_text7;
    @BindView(R.id.tv_text8)
    TextView tv_text8;
    @BindView(R.id.tv_text9)
    TextView tv_text9;
    @BindView(R.id.tv_text10)
    TextView tv_text10;
    @BindView(R.id.tv_text11)
    TextView tv_text11;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    /**
     * Typed reference to the same presenter handed to the base class, used for getList and
     * getDetail.
     */
    private ElectricityDetailPresenter presenter;
    /**
     * Meters received in setList; the switch popup is built on this same list object.
     */
    private List<AllEquipmentBean.BodyBean> mData;
    /**
     * Built on the first switch click and reused after that.
     */
    private HYPopupWindow popupWindow;
    /**
     * Serial number of the meter on screen; null until setList finds a meter or the popup picks
     * one.
     */
    private String serialNo;
    private int projectId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept here as well as returned, because the base class only sees it as a BasePresenter.
        presenter = new ElectricityDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All three clicks are routed to click(View), which dispatches on the view id.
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
        return R.layout.fragment_electricity_detail;
    }

    @Override
    protected void init() {
        tv_title.setText("智能电表");
        // The arguments bundle must exist; a missing "projectId" key reads as 0.
        projectId = getArguments().getInt("projectId");
        // Created before the list request so that setList always has a list to append to.
        mData = new ArrayList<>();
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The record screen gets the current serial number, the project id and the
                // displayed name; serialNo is still null if no meter has loaded yet.
                ElectricityRecordFragment fragment = new ElectricityRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                bundle.putInt("projectId", projectId);
                bundle.putString("name", tv_name.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_switch:
                // With no meters loaded there is nothing to pick, so a toast is shown instead of
                // the popup.
                if (mData.size() < 1) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                    return;
                }
                // Built only once, so later clicks show the same popup over the same mData list.
                if (popupWindow == null)
                    popupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_smart_title, R.layout.item_smart_title, this, PopupSelectSmartTitleHolder.class, mData);
                popupWindow.showPopWindow();
                break;
        }
    }


    @Override
    public void setList(AllEquipmentBean list) {
        // An empty body only shows the no-data view; serialNo stays unset and no detail is
        // requested.
        if (list.getBody().size() > 0) {
            // Appends rather than replaces, so a second call adds its meters after the existing
            // ones.
            mData.addAll(list.getBody());
            tv_right.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            // The first meter's label is its serial number alone when the name is empty, otherwise
            // name and number joined by "_", for example "A1" and "123" give "A1_123".
            if (list.getBody().get(0).getSerialName().equals(""))
                tv_name.setText(list.getBody().get(0).getSerialNo());
            else
                tv_name.setText(list.getBody().get(0).getSerialName() + "_" + list.getBody().get(0).getSerialNo());
            serialNo = list.getBody().get(0).getSerialNo();
            // Requested after serialNo is set, so getSerialNo already returns the chosen meter.
            presenter.getDetail();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dataArrived(NewStateBean data) {
        // A null body leaves the previous readings on screen.
        if (data.getBody() != null) {
            NewStateBean.BodyBean body = data.getBody();
            tv_time.setText(body.getLocaletime());
            // Each reading shows its value with a unit, here "kw", and turns color_ff0 when its
            // status flag is true, otherwise color_31; the seven readings below follow the same
            // pattern.
            tv_text1.setText(body.getKw() + "kw");
            if (body.isPowerStatus()) {
                tv_text1.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text1.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            tv_text3.setText(body.getKwh() + "kwh");
            if (body.isElectricityStatus()) {
                tv_text3.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text3.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            tv_text5.setText(body.getAa() + "A");
            if (body.isCurrentAStatus()) {
                tv_text5.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text5.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            tv_text6.setText(body.getBa() + "A");
            if (body.isCurrentBStatus()) {
                tv_text6.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text6.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            tv_text7.setText(body.getCa() + "A");
            if (body.isCurrentCStatus()) {
                tv_text7.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text7.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            tv_text8.setText(body.getAv() + "V");
            if (body.isVoltageAStatus()) {
                tv_text8.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text8.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            tv_text9.setText(body.getBv() + "V");
            if (body.isVoltageBStatus()) {
                tv_text9.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text9.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            tv_text10.setText(body.getCv() + "V");
            if (body.isVoltageCStatus()) {
                tv_text10.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
            } else {
                tv_text10.setTextColor(getContext().getResources().getColor(R.color.color_31));
            }
            // Only status 0 counts as normal, with the anquan icon and a green text; any other
            // value shows the icon_yj icon and "超标" in color_ff0.
            if (body.getStatus() == 0) {
                iv_state.setImageResource(R.mipmap.anquan);
                tv_text11.setText("正常");
                tv_text11.setTextColor(getResources().getColor(R.color.color_00c853));
            } else {
                iv_state.setImageResource(R.mipmap.icon_yj);
                tv_text11.setText("超标");
                tv_text11.setTextColor(getResources().getColor(R.color.color_ff0));
            }
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 24 is handled: id is the serial number and content the name, labelled by the
        // same rule as in setList.
        switch (type) {
            case 24:
                if (content.equals("")) {
                    tv_name.setText(id);
                } else {
                    tv_name.setText(content + "_" + id);
                }
                serialNo = id;
                presenter.getDetail();
                // popupWindow is not null here, because these callbacks come from the popup built
                // in click.
                popupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onUnitComing(String unit) {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills every @BindView field from rootView through
        // ElectricityDetailFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again each time the fragment becomes visible, so the hardware
        // back key returns from this screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The handler is set on the shared MainActivity instance; it stays until another screen
        // sets its own.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void showLoading() {
        // Shows and cancels the loading dialog provided by the base class.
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
    public void onDestroy() {
        super.onDestroy();
    }
}
