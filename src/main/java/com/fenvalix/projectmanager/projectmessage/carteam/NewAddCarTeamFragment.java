/*
 * Runs a form screen that creates or edits a pricing entry of four values (a name, a starting
 * price, a starting distance and a price per added kilometre) under a project. Fragment arguments
 * decide the mode: a nonzero "id" switches to editing, reveals the creator and editor block and
 * asks the presenter for the stored details, which come back through dataArrived and fill the
 * inputs. On save, the four inputs are checked in order, then the presenter is told to add or
 * update and reads the values back through the getter methods. The presenter's reply arrives in
 * addRes or updataRes, which on status code "1" post a WorkUpdateBean on the default EventBus and
 * leave the screen.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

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
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewAddCarTeamContract;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewAddCarTeamPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;

public class NewAddCarTeamFragment extends BaseFragment implements NewAddCarTeamContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_car_team_name)
    EditText etCarTeamName;
    @BindView(R.id.et_begin_price)
    SecondEditText etBeginPrice;
    @BindView(R.id.et_begin_distance)
    SecondEditText etBeginDistance;
    @BindView(R.id.et_add_one_price)
    SecondEditText etAddOnePrice;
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
     * Set in onCreateView and released in onDestroyView; the two must pair, since the binding
     * throws if unbind runs a second time.
     */
    Unbinder unbinder;
    /**
     * Zero means add mode; Bundle.getInt yields 0 when the "id" key is absent, so a missing id
     * also counts as a new entry.
     */
    private int itemId;

    /**
     * Kept with its concrete type because createPresenter only returns BasePresenter, and the add,
     * update and details calls below need this type.
     */
    private NewAddCarTeamPresenter presenter;
    private MontorcadeDetailsBean montorcadeDetailsBean;
    /**
     * Held as text and parsed only when the presenter asks through getProjectId.
     */
    private String projectId;
    /**
     * Read from the arguments; only the value 1 changes where a successful edit navigates to.
     */
    private int type;

    @Override
    protected BasePresenter createPresenter() {
        // Stored in the field as well as returned, so the callbacks below reach it without a cast.
        presenter = new NewAddCarTeamPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Both clicks land in this fragment's click method, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_add_car_team;
    }

    @Override
    protected void init() {
        tvTitle.setText("添加车队计价方式");
        tvRight.setText("保存");
        // Without arguments every field keeps its default, so the screen stays in add mode and
        // projectId stays null.
        if (getArguments() != null) {
            itemId = getArguments().getInt("id");
            type = getArguments().getInt("type");
            projectId = getArguments().getString("projectId");
            if (itemId != 0) {
                tvTitle.setText("编辑车队计价方式");
                llCreate.setVisibility(View.VISIBLE);
                // The inputs stay empty until the details come back through dataArrived.
                presenter.getDetails();
            }
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers with the main activity so a system back press leaves the screen the same way
        // as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Only the first empty input is reported per tap; for example a filled name with
                // an empty start price shows only the start-price prompt. TextUtils.isEmpty checks
                // for null or zero length, so input made of spaces passes.
                if (TextUtils.isEmpty(etCarTeamName.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入车队计价方式名称");
                } else if (TextUtils.isEmpty(etBeginPrice.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入起始价");
                } else if (TextUtils.isEmpty(etBeginDistance.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入起始计价距离");
                } else if (TextUtils.isEmpty(etAddOnePrice.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入增加一公里单价");
                } else {
                    // The choice rests on itemId. In edit mode saving takes the update path,
                    // even before the details load.
                    if (itemId != 0) {
                        presenter.updateMontorcade();
                    } else {
                        presenter.addMontorcade();
                    }
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returned; until this line they are
        // all null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null, as the binding class shows, so no view access
        // should follow this.
        unbinder.unbind();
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
    public void onFailed(String errorMsg) {
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }


    @Override
    public void addRes(BackData backData) {
        // Success is signalled only by the status code string "1"; any other value, null included,
        // shows the failure toast.
        if ("1".equals(backData.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "添加成功");
            // The event carries the tag "NewCarTeamFragment", unlike the "success" tag sent after
            // an edit.
            EventBus.getDefault().post(new WorkUpdateBean("NewCarTeamFragment"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void dataArrived(MontorcadeDetailsBean montorcadeDetailsBean) {
        this.montorcadeDetailsBean = montorcadeDetailsBean;
        // The entry is read from body.fleetInfo; numeric values become text through
        // String.valueOf, and the creator, editor and times get their labels prefixed.
        MontorcadeDetailsBean.BodyBean.FleetInfoBean fleetInfoBean = montorcadeDetailsBean.getBody().getFleetInfo();
        etCarTeamName.setText(fleetInfoBean.getVehicleName());
        etBeginPrice.setText(String.valueOf(fleetInfoBean.getUnitprice()));
        etBeginDistance.setText(String.valueOf(fleetInfoBean.getValuation()));
        etAddOnePrice.setText(String.valueOf(fleetInfoBean.getAddprice()));
        tvCreateMan.setText("创建人：" +fleetInfoBean.getCreateName());
        tvCreateTime.setText("创建时间：" + fleetInfoBean.getCreateat());
        tvUpdateMan.setText("修改人：" + fleetInfoBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + fleetInfoBean.getUpdateat());
    }

    @Override
    public void updataRes(BackData backData) {
        if ("1".equals(backData.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            // With type 1 a new NewCarTeamFragment is shown through showSpecialFragment instead of
            // going back.
            if (type==1){
                FragmentFactory.showSpecialFragment(this,new NewCarTeamFragment());
            }else {
                moveBack();
            }
        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    @Override
    public String getVehicleName() {
        // The four getters return the input text as entered, with no trimming or conversion.
        return etCarTeamName.getText().toString();
    }

    @Override
    public String getUnitPrice() {
        return etBeginPrice.getText().toString();
    }

    @Override
    public String getValuation() {
        return etBeginDistance.getText().toString();
    }

    @Override
    public String getAddPrice() {
        return etAddOnePrice.getText().toString();
    }

    @Override
    public int getProjectId() {
        // Integer.parseInt throws NumberFormatException when projectId is null or not a decimal
        // integer; for example "12" gives 12.
        return Integer.parseInt(projectId);
    }

    @Override
    public int getItemId() {
        return itemId;
    }
}
