/*
 * Form for creating or editing one stock-ground record: a name, a distance, and a road stake
 * number split into a kilometre part and a metre part. init reads the "id" and "type" arguments,
 * and a nonzero id switches the screen to edit mode, shows the creator/updater block and asks the
 * presenter for details. The details come back through dataArrived, which fills the fields. On
 * save, click validates the inputs and calls either update or addStockGround on the presenter,
 * while the getters expose the form's values through the contract interface. addRes and updataRes
 * then report the result and, on success, post a refresh event and leave.
 */
package com.fenvalix.projectmanager.projectmessage.stockground;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.presenter.NewAddStockGroundPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddStockGroundContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;

public class NewAddStockGroundFragment extends BaseFragment implements NewAddStockGroundContract.View {


    /**
     * Set in onCreateView and released in onDestroyView, so it must be non-null by the time the
     * view is destroyed.
     */
    Unbinder unbinder;

    @Override
    public void click(View view) {
        // Closes the soft keyboard on every click, including the back icon, passing etGongliStart
        // as the view.
        KeyBoardUtils.closeKeybord(etGongliStart, getActivity());
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The checks run in order and stop at the first empty field: name, then distance,
                // then the two stake parts. Nothing is sent until all four have text, and
                // whitespace counts as text because only emptiness is tested.
                if (TextUtils.isEmpty(etMachineDayPrice.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入料场名称");
                } else if (TextUtils.isEmpty(etRemark.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入上路距离");
                } else if (TextUtils.isEmpty(etGongliStart.getText().toString())
                        | TextUtils.isEmpty(etMeterStart.getText().toString()))
                    ToastUtil.showToast(getContext(), "请完整输入上路桩号");
                else {
                    // Update is chosen by itemId, so an existing record is edited even if its
                    // details have not arrived.
                    if (itemId != 0) {
                        presenter.update();
                    } else
                        presenter.addStockGround();
                }
                break;

        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_machine_day_price)
    EditText etMachineDayPrice;
    @BindView(R.id.et_remark)
    SecondEditText etRemark;
    @BindView(R.id.et_gongli_start)
    EditText etGongliStart;
    @BindView(R.id.et_meter_start)
    EditText etMeterStart;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    /**
     * Assigned in createPresenter; init and click call it, so it has to be set before they run.
     */
    private NewAddStockGroundPresenter presenter;
    private int type;   //类型为1时从详情
    private StockGroundDetailsBean stockGroundDetailsBean;  //编辑暂存数据
    /**
     * Record id from the arguments. Bundle.getInt returns 0 for a missing key, so 0 means a new
     * record.
     */
    private int itemId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewAddStockGroundPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_add_stock_ground;
    }

    @Override
    protected void init() {
        // These are the defaults for adding; the title is replaced below when an id is given.
        tvTitle.setText("添加料场");
        tvRight.setText("保存");
        // With no arguments, itemId and type both stay 0, which is the add case.
        if (getArguments() != null) {
            itemId = getArguments().getInt("id");
            type = getArguments().getInt("type");

            if (itemId != 0) {      //编辑数据
                tvTitle.setText("编辑包月设备");
                llCreate.setVisibility(View.VISIBLE);
                // The details arrive later through dataArrived; until then the edit form shows
                // empty fields.
                presenter.getBanZuMumberDetails();
            }
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key through MainActivity to the same moveBack that the back icon
        // uses.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the root view returned by BaseFragment.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView once the base class has torn down the view.
        unbinder.unbind();
    }


    @Override
    public void onFailed(String errMsg) {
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
    public void addRes(BackData bean) {
        // Only status code "1" counts as success; any other value, null included, shows the
        // failure toast and stays on the form.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "添加成功");
            //更新网络
            EventBus.getDefault().post(new WorkUpdateBean("NewStockGroundMsgFragment"));
            moveBack();
        } else
            ToastUtil.showToast(getActivity(), "添加失败");
    }

    @Override
    public void dataArrived(StockGroundDetailsBean bean) {
        // Keeps the loaded record alongside the fields filled from it.
        stockGroundDetailsBean = bean;
        etMachineDayPrice.setText(bean.getBody().getDumpInfo().getName());
        // Appending "" turns the distance into text for the EditText.
        etRemark.setText(bean.getBody().getDumpInfo().getDistance() + "");
        // Expects pilenum in the form K<km>+<m>, the reverse of getRoadZhuanghao. For "K12+300",
        // splitting on "+" gives ["K12","300"], so the metre part is 300. Splitting "K12" on "K"
        // gives ["","12"], so the kilometre part is 12. The value must contain both '+' and 'K'
        // for index 1 to exist in each split.
        String[] start = bean.getBody().getDumpInfo().getPilenum().split("\\+");
        etMeterStart.setText(start[1]);
        String[] gongli = start[0].split("K");
        etGongliStart.setText(gongli[1]);
        tvCreateMan.setText("创建人：" + bean.getBody().getDumpInfo().getCreateName());
        tvCreateTime.setText("创建时间：" + bean.getBody().getDumpInfo().getCreateat());
        tvUpdateMan.setText("修改人：" + bean.getBody().getDumpInfo().getUpdateName());
        tvUpdateTime.setText("修改时间：" + bean.getBody().getDumpInfo().getUpdateat());
    }

    @Override
    public void updataRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            //更新网络
            EventBus.getDefault().post(new WorkUpdateBean("NewStockGroundMsgFragment"));
            // type 1 comes from NewStockGroundDetailsFragment.onUpdateClick; in that case a new
            // list fragment is shown instead of a plain back step.
            if (type == 1) {
                FragmentFactory.showSpecialFragment(this, new NewStockGroundMsgFragment());
            } else {
                moveBack();
            }
        } else
            ToastUtil.showToast(getActivity(), "编辑失败");
    }

    @Override
    public int getProjectId() {
        return 0;
    }

    @Override
    public String getProjectState() {
        // Reads the stored int, or -1 if it is unset, and returns it as a string such as "-1".
        return "" + SPTool.getInt("projectStatus", -1);
    }

    @Override
    public String getEnableStatus() {
        return "" + SPTool.getInt("enableStatus", -1);
    }

    @Override
    public String getDistance() {
        return etRemark.getText().toString();
    }

    @Override
    public String getName() {
        return etMachineDayPrice.getText().toString();
    }

    @Override
    public String getRoadZhuanghao() {
        // Builds the stake string that dataArrived later splits apart: kilometre 12 and metre 300
        // give "K12+300".
        return "K" + etGongliStart.getText().toString() + "+" + etMeterStart.getText().toString();
    }

    @Override
    public int getItemId() {
        // Returns 0 in add mode and the record id in edit mode.
        return itemId;
    }


}
