/*
 * Runs a work-quantity sign-in screen. init loads the stored user's default project and asks the
 * presenter for its item list, and onQingDanListArrived builds one input row per item in
 * llItemsProAmount. Location arrives either through the EventBus LocationEvent subscriber or
 * through the picker callback onLocationArrived, and both overwrite the same latitude, longtitude
 * and address fields. Pressing commit first requests the server time; onServerTimeArrived stores
 * it and only then calls sign. The View getters expose the form to the presenter, and
 * getQingDanItems rereads row values from the child views rather than from a stored list.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.QingDanItemBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ProAmountWorkingSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProAmountWorkingConstruct;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Serves as the View for ProAmountWorkingConstruct and also as the listener for sign results,
 * popup clicks and location picks, so this one object receives every callback that changes its
 * fields.
 */
public class ProAmountWorkingFragment extends BaseFragment implements ProAmountWorkingConstruct.View, SignSuccessOrFailedListener, PopUpItemClickedListener, OnLocationArrivedListener {

    private ImageView ivIconSet;
    private LayoutInflater inflater;
    private TextView tvSignTime;
    private TextView tvSignTimeContent;
    private TextView tvFunctionary;
    private TextView tvFunctionaryContent;
    private TextView tvPlace;
    private TextView tvPlaceContent;
    private ImageView ivPlace;
    private TextView tvProName;
    private TextView tvProNameContent;
    private ImageView ivProName;
    private LinearLayout llItemsProAmount;
    private Button btCommit;
    private RadioButton rbDay;
    private RadioButton rbNight;
    private SignSuccessOrFailed utils;
    private HYPopupWindow hyPopupWindow;
    /**
     * Set only by a type 3 click in onItemClicked.
     */
    private String qingDanId;

    /**
     * Holds the server time text stored by onServerTimeArrived just before sign is requested;
     * signSucceed displays it and getSignTime parses it as yyyy-MM-dd HH:mm:ss.
     */
    private String serverTime;
    /**
     * Both onEventMainThread and onLocationArrived write the coordinates and address, so the
     * getters return whichever arrived last; before either arrives they are 0.0 and null.
     */
    private double latitude;
    private double longtitude;
    private String address;
    /**
     * Holds the selected project's id as a string, not its display name: init fills it from
     * getDefaultProjectId, and onItemClicked replaces it with the clicked id.
     */
    private String proName;
    private TextView tvTitle;
    private ImageView ivBack;
    private RelativeLayout rl_back;
    /**
     * The value "2" switches the row labels and the empty-list toast to their alternate wording;
     * it is replaced together with industryType when another project is picked.
     */
    private String pricingCode;

    private static final String TAG = "TAG";
    private RelativeLayout llTitle;
    /**
     * The codes "1", "4", "5" and "6" label each row's start field 施工部位 and make its picker use
     * SelectProjectPointUtils; any other value, including null, gives the 起始桩号 label and
     * SelectZhuangHaoUtils.
     */
    private String industryType;
    private ImageView ivLocation;

    @Override
    protected BasePresenter createPresenter() {
        return new ProAmountWorkingSignPresenter();
    }

    @Override
    protected void setListeners() {
        // Each listener is this fragment, so every click is routed to click(View) by view id.
        ivProName.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        llTitle = rootView.findViewById(R.id.layout_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        ivLocation = rootView.findViewById(R.id.iv_location);
        ivIconSet = rootView.findViewById(R.id.iv_icon_set);
        tvSignTime = (TextView) rootView.findViewById(R.id.tv_sign_time);
        tvSignTimeContent = (TextView) rootView.findViewById(R.id.tv_sign_time_content);
        tvFunctionary = (TextView) rootView.findViewById(R.id.tv_functionary);
        tvFunctionaryContent = (TextView) rootView.findViewById(R.id.tv_functionary_content);
        tvPlace = (TextView) rootView.findViewById(R.id.tv_place);
        tvPlaceContent = (TextView) rootView.findViewById(R.id.tv_place_content);
        // Looks up the same R.id.iv_location view as ivLocation above.
        ivPlace = (ImageView) rootView.findViewById(R.id.iv_location);
        tvProName = (TextView) rootView.findViewById(R.id.tv_pro_name);
        tvProNameContent = (TextView) rootView.findViewById(R.id.tv_pro_name_content);
        ivProName = (ImageView) rootView.findViewById(R.id.iv_pro_name);
        llItemsProAmount = (LinearLayout) rootView.findViewById(R.id.ll_items_pro_amount);
        btCommit = (Button) rootView.findViewById(R.id.bt_commit);
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rbDay = (RadioButton) rootView.findViewById(R.id.rb_day);
        rbNight = (RadioButton) rootView.findViewById(R.id.rb_night);
    }

    /**
     * 获取其是白班还是晚班
     */
    private int getDayOrNight() {

        // Any state other than day checked counts as 1, including neither button checked.
        return rbDay.isChecked() ? 0 : 1;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pro_amount_working;
    }

    @Override
    protected void init() {

        tvTitle.setText(getString(R.string.pro_amount_woking));
        // Pairs with the unregister in onDestroy; without this call, onEventMainThread would
        // receive no LocationEvent posts.
        EventBus.getDefault().register(this);
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        tvFunctionaryContent.setText(SPTool.getString("USER_NAME", ""));
        inflater = LayoutInflater.from(getActivity());
        // Takes the first row of the user table, so at least one stored User is needed; with an
        // empty table, get(0) throws IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        proName = String.valueOf(user.getDefaultProjectId());
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        // The item list is requested for the default project id, and the result arrives in
        // onQingDanListArrived.
        tvProNameContent.setText(user.getDefaultProjectName());
        ((ProAmountWorkingSignPresenter) mPresenter).getQingDanName(proName);

    }

    /**
     * With the default thread mode, EventBus calls this on the posting thread whatever the
     * method's name. The address it carries replaces any location picked earlier.
     */
    @Subscribe
    public void onEventMainThread(LocationEvent event) {

        latitude = event.getLati();
        longtitude = event.getLongti();
        address = event.getAddress();
        tvPlaceContent.setText(address);
    }


    @Override
    protected void setCodeBack() {

        // Installs a MainActivity back handler that returns to MessageFragment; onHiddenChanged
        // calls this again each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {

                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.startFragment(MessageFragment.class);
    }

    @Override
    public void click(View v) {

        // Commit does not sign directly: it fetches the server time first, and the sign request
        // follows in onServerTimeArrived.
        switch (v.getId()) {
            case R.id.bt_commit: {
                ((ProAmountWorkingSignPresenter) mPresenter).getServerTime();
                break;
            }
            case R.id.iv_location: {
                ///跳转到列表页面选择地点
                LocationFragment locationFragment = new LocationFragment();
                // The picker reports back through onLocationArrived because this fragment is its
                // listener. Hiding rather than removing this fragment keeps the form's rows and
                // input.
                locationFragment.setListener(this);
                Bundle arguments = new Bundle();
                arguments.putInt("FRAGMENT_TYPE", 5);
                locationFragment.setArguments(arguments);
                FragmentFactory.hideFragment(this);
                FragmentFactory.addFragment(locationFragment);
                break;
            }
            // The project list comes back in proNamesArrived, which opens the selection popup.
            case R.id.iv_pro_name: {
                ((ProAmountWorkingSignPresenter) mPresenter).getProName();
                break;
            }

            case R.id.rl_back:

                moveBack();

                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible again, for example after being hidden by the
        // iv_location branch, and reinstalls its back handler.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void signSucceed() {
        // Shows the server time captured for this sign-in, then lets SignSuccessOrFailed handle
        // the success display.
        tvSignTimeContent.setText(serverTime);
        utils.SignSuccess(getActivity());
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Creates a new popup on each call; its clicks reach onItemClicked, which dismisses the
        // popup stored in this field.
        hyPopupWindow = new HYPopupWindow<>(getActivity(),
                R.layout.dialog_select_project_name,
                R.layout.item_project_msg,
                this,
                PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {

        // Clears the old rows first, so switching projects does not append to the previous
        // project's rows. A null or empty list leaves the container empty, and a toast appears
        // only when pricingCode is non-null.
        llItemsProAmount.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SelectQingDanNameData.BodyBean.ItemBillModelsBean qingDanItem = list.get(i);
                int id = qingDanItem.getId();
                String name = qingDanItem.getName();
                String unit = qingDanItem.getUnit();
                // Each row is inflated without a parent and appended to llItemsProAmount at the
                // end of this iteration.
                View layout = inflater.inflate(R.layout.item_qingdan_pro_amount, null);
                AlignTextView qingDanConstant = (AlignTextView) layout.findViewById(R.id.tv_item);
                AlignTextView startStack = (AlignTextView) layout.findViewById(R.id.tv_onset);
                TextView tvItemContent = (TextView) layout.findViewById(R.id.tv_item_content);
                TextView tvUnitContent = (TextView) layout.findViewById(R.id.tv_unit_content);
                TextView tvIdContent = (TextView) layout.findViewById(R.id.tv_id_content);
                EditText etPlan = (EditText) layout.findViewById(R.id.et_virtual);

                /**
                 * 2:定额名称
                 */
                if (pricingCode != null && "2".equals(pricingCode)) {
                    qingDanConstant.setAlingText("定额名称");
                } else {
                    qingDanConstant.setAlingText("清单名称");
                }

                // The flag is computed per row but depends only on the industryType field, so
                // every row in one list gets the same label.
                boolean isSpecialType = false;
                if (industryType != null && (("1").equals(industryType)
                        || ("4").equals(industryType) || ("5").equals(industryType) || ("6").equals(industryType))) {
                    isSpecialType = true;
                }

                if (isSpecialType) {
                    startStack.setAlingText("施工部位");
                } else {
                    startStack.setAlingText("起始桩号");
                }
                // The watcher below limits the decimals; this input type does not.
                etPlan.setInputType(InputType.TYPE_CLASS_PHONE);


                etPlan.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // keep at most two digits after the decimal point
                        if (s.toString().contains(".")) {
                            // Trims to two decimals. For 12.345, the length is 6 and the dot index
                            // is 2, so 6-1-2=3 > 2 and the text becomes subSequence(0,5) = 12.34.
                            // setText then reruns this watcher, where 5-1-2=2 ends the trimming.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0,
                                        s.toString().indexOf(".") + 3);
                                etPlan.setText(s);
                                // Puts the cursor back at the end after setText replaces the text.
                                etPlan.setSelection(s.length());
                            }
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                TextView tvStart = (TextView) layout.findViewById(R.id.et_onset);
                ImageView ivOnSetView = (ImageView) layout.findViewById(R.id.iv_start_stack);
                ivOnSetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is chosen from the label set above: the 起始桩号 label opens
                        // SelectZhuangHaoUtils and any other label opens SelectProjectPointUtils.
                        // Both write only a start value into this row's tvStart.
                        String startStackString = startStack.getText().toString();
                        if ("起始桩号".equals(startStackString)) {
                            SelectZhuangHaoUtils stackUtils = new SelectZhuangHaoUtils();
                            stackUtils.setListener(new SelectZhuanghaoListener() {
                                @Override
                                public void setStartString(String stack) {
                                    tvStart.setText(stack);
                                }

                                @Override
                                public void setEndString(String stack) {

                                }
                            });
                            stackUtils.showStartZhuanghao(getActivity());
                        } else {
                            SelectProjectPointUtils proPointUtils = new SelectProjectPointUtils();
                            proPointUtils.setListener(new SelectPlacePointListener() {
                                @Override
                                public void setPlacePoint(String start) {
                                    tvStart.setText(start);
                                }

                                @Override
                                public void setPlacePointIn(String end) {

                                }
                            });
                            proPointUtils.showPlacePoint(getActivity());
                        }
                    }
                });


                tvItemContent.setText(name);
                tvUnitContent.setText(unit);
                // The id goes into the row's own text view because getQingDanItems later reads it
                // back from there.
                tvIdContent.setText(String.valueOf(id));
                llItemsProAmount.addView(layout);
            }
            // invisible spacer row at the end of the list
            View layout = inflater.inflate(R.layout.item_qingdan_pro_amount, null);
            // The spacer is also a child of llItemsProAmount, so getQingDanItems visits it too and
            // adds it only if both its start and amount fields hold text.
            layout.setLayoutParams(new LinearLayout.LayoutParams(100, 50));
            layout.setVisibility(View.INVISIBLE);
            llItemsProAmount.addView(layout);
        } else {
            if (pricingCode != null) {
                if ("2".equals(pricingCode)) {
                    ToastUtil.showToast(getActivity(), "该项目下没有定额项");
                } else {
                    ToastUtil.showToast(getActivity(), "该项目下没有清单项");
                }
            }
        }
    }


    @Override
    public long getSignTime() {
        long milliseconds = 0;

        // A stored "time" of 1 uses the device clock; any other value, including the -1 default,
        // parses serverTime. A ParseException is printed and leaves the result at 0.
        if (SPTool.getInt("time", -1) == 1) {
            Date date = new Date();
            milliseconds = date.getTime();
        } else {
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = fmt.parse(serverTime);
                milliseconds = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return milliseconds;
    }

    @Override
    public String getFunctionary() {
        // Returns the stored user id as text, or "-1" when none is stored.
        return String.valueOf(SPTool.getInt("USER_ID", -1));
    }

    @Override
    public String getSignPlace() {
        return "";
    }

    @Override
    public String getProName() {
        return proName;
    }

    @Override
    public List<QingDanItemBean> getQingDanItems() {

        //1.需要遍历他的childview
        List<QingDanItemBean> itemList = new ArrayList<>();

        //2.设置选中的项
        for (int i = 0; i < llItemsProAmount.getChildCount(); i++) {
            View child = llItemsProAmount.getChildAt(i);
            TextView idView = (TextView) child.findViewById(R.id.tv_id_content);
            TextView unitView = (TextView) child.findViewById(R.id.tv_unit_content);
            TextView onSetView = (TextView) child.findViewById(R.id.et_onset);
            EditText planAmountView = (EditText) child.findViewById(R.id.et_virtual);
            String id = idView.getText().toString();
            String unit = unitView.getText().toString();
            String onSet = onSetView.getText().toString();
            String amount = planAmountView.getText().toString();
            // Skips rows that lack either a start value or an amount, so the result can be empty.
            // Values are passed on as entered strings, without parsing.
            if (!TextUtils.isEmpty(onSet) && !TextUtils.isEmpty(amount)) {
                QingDanItemBean itemBean = new QingDanItemBean();
                itemBean.setId(id);
                itemBean.setPlanquanty(amount);
                itemBean.setStartpilenum(onSet);
                itemBean.setUnit(unit);
                itemList.add(itemBean);
            }
        }

        return itemList;
    }

    @Override
    public void onServerTimeArrived(String serverTime) {

        // Stores the time before sign is called, so a later getSignTime call can parse it.
        this.serverTime = serverTime;
        ((ProAmountWorkingSignPresenter) mPresenter).sign(getDayOrNight());
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongtitude() {
        return longtitude;
    }

    @Override
    public String getAddress() {
        return address;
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
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricing, String industryType) {
        Log.d(TAG, "onItemClicked() called with: type = [" + type + "], id = [" + id + "], content = [" + content + "]");
        // For type 2, pricingCode and industryType are updated before the reload, because
        // onQingDanListArrived reads them when labelling the new rows. Picking the current project
        // only closes the popup.
        switch (type) {
            case 2:
                if (!id.equals(proName)) {
                    this.pricingCode = pricing;
                    this.industryType = industryType;
                    proName = id;
                    tvProNameContent.setText(content);
                    ((ProAmountWorkingSignPresenter) mPresenter).getQingDanName(proName);
                }

                break;
            case 3:
                qingDanId = id;
                break;
            default:
                break;
        }

        // Dismisses for every type, so hyPopupWindow must already have been created by
        // proNamesArrived.
        hyPopupWindow.dimiss();

    }


    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onLocationArrived(int fragmentType, double latitude, double longtitude, String address) {
        // fragmentType is not used. The picked place overwrites the last LocationEvent values, and
        // a later LocationEvent can overwrite it again.
        tvPlaceContent.setText(address);
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.address = address;
    }

    @Override
    public void onItemClick() {
        moveBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in init so EventBus no longer calls this fragment.
        EventBus.getDefault().unregister(this);
    }
}
