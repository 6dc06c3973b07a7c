/*
 * Adds a supplier (type "S") or a subcontractor (any other type) when the "id" argument is 0, and
 * edits an existing one otherwise. init reads the arguments, sets up the form and, for an edit,
 * asks the presenter for details; dataArrived then fills every field. The presenter reads the form
 * through the getter methods. Saving validates, calls addSupplier or updateSupplier, and on
 * success uploads the images through addSupplierPictureFiles; draftFilesSucceed then reports and
 * navigates. pathList is the one image list shared by camera, gallery, the downloaded licence
 * image, the grid adapter and the upload. Picker fragments return team and certificate choices
 * over EventBus, registered in init and unregistered in onDestroy.
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseBanzuFragment;
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.SupplierImageAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewAddSupplierMessagePresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddSupplierMessageContract;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ShowCityPickerView;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 新增编辑分包方和供应商
 */
public class NewAddSupplierMessageFragment extends BaseFragment implements NewAddSupplierMessageContract.View,
        ChangeHeadPortraitListener, AddClickedListener, SelectTimeDialog.OnBirthListener {
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_legal_representative)
    EditText etLegalRepresentative;
    @BindView(R.id.et_registered_funds)
    SecondEditText etRegisteredFunds;
    @BindView(R.id.et_charge)
    EditText etCharge;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_initial_arrears)
    SecondEditText etInitialArrears;
    @BindView(R.id.iv_xm_zk)
    ImageView ivXmZk;
    @BindView(R.id.tv_xm_zk)
    TextView tvXmZk;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ivback)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvRightGreen)
    TextView tvRight;
    @BindView(R.id.ivAddPicture)
    ImageView ivAddPicture;
    @BindView(R.id.rl_more_data)
    RelativeLayout rlMoreData;
    @BindView(R.id.rl_more_data_show)
    LinearLayout rlMoreDataShow;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * Created again on every photoChoice call; it reports the user's choice back through
     * onCreameClick, onPictureClick or onLocalFileClick.
     */
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * tempFile is the camera output target set in onCreameClick and deleted after each result.
     * logoFile is the last compressed copy written by saveBitmapToFile.
     */
    private File logoFile, tempFile;
    private static final String PHOTO_FILE_NAME = "supplier.jpg";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick (2) from a camera capture
     * (1).
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CAREMA = 1;

    @BindView(R.id.ll_staff_team_information)
    LinearLayout ll_staff_team_information;
    @BindView(R.id.tv_staff_team_information)
    TextView tv_staff_team_information;
    @BindView(R.id.view_staff_team_information)
    View view_staff_team_information;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_text1)//社会信用
            EditText et_text1;
    @BindView(R.id.et_text2)//开户行
            EditText et_text2;
    @BindView(R.id.et_text3)//开户支行
            EditText et_text3;
    @BindView(R.id.et_text4)//开户账号
            EditText et_text4;
    @BindView(R.id.et_text5)//开户联号
            EditText et_text5;
    @BindView(R.id.rg_headman)
    RadioGroup mRgHeadman;
    @BindView(R.id.rb_isheadman)
    RadioButton mRbIsheadman;
    @BindView(R.id.rb_noheadman)
    RadioButton mRbNoheadman;
    /**
     * 1 when bank details are linked and the bank block is shown, 0 when hidden. It is set by the
     * radio listener, by init for new records and by dataArrived, and read through
     * getGuanLianBank.
     */
    private int isGuanLian;
    @BindView(R.id.ll_chose_card)
    LinearLayout ll_chose_card;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.iv_chose_card)
    ImageView iv_chose_card;
    @BindView(R.id.et_card_number)
    EditText et_card_number;
    @BindView(R.id.iv_start_time)
    ImageView iv_start_time;
    @BindView(R.id.iv_end_time)
    ImageView iv_end_time;

    private NewAddSupplierMessagePresenter presenter;
    /**
     * "S" selects supplier mode, which hides the team row. itemId 0 means a new record.
     * supplierTag 1 makes a successful save open NewSupplierMessageFragment instead of going back.
     */
    private String type;
    private int itemId;
    private String project;
    private int supplierTag;
    /**
     * Local file paths shown in the grid and returned by getFeeFiles for upload, in insertion
     * order.
     */
    private List<String> pathList;
    /**
     * Non-null only after dataArrived, so the save button uses it to choose between update and
     * add.
     */
    private SuppilerMessageDetailsBean suppilerMessageDetailsBean;
    private SupplierImageAdapter pictureAdapter;
    /**
     * Record id used for the picture upload: taken from addRes for a new record, or from the
     * details body when editing.
     */
    private int successId;
    /**
     * Number of remote images still expected. initPhotos raises it and skipPic lowers it on each
     * failure.
     */
    private int fileNums = 0;
    /**
     * Queue of remote image URLs; the head is the one being downloaded, and it is removed once the
     * next download starts.
     */
    private ArrayList<String> internetUrls;
    private ArrayList<String> mData;
    /**
     * True while the extra-data section is collapsed; each tap on rl_more_data flips it.
     */
    private boolean isShowMore = true;

    private SelectTimeDialog mTimeDialog;
    private ShowCityPickerView showCityPickerView;
    /**
     * Entry and exit dates as epoch milliseconds at local midnight, kept so the two can be
     * compared. timeTag records which date the open dialog is for: 0 for entry, 1 for exit.
     */
    private long beginStartTime, beginEndTime;
    private int timeTag = 0;

    /**
     * Certification type code sent by getCardType; 0 means none is chosen.
     */
    private int CardId;

    /**
     * Comma-joined team ids and names in matching order, for example "3,7" and "A,B". Empty means
     * no team is chosen.
     */
    private String groupIds = "";
    private String groupName = "";
    private List<WorkTypesBean.DataBean> choseData;
    /**
     * Day-only pattern used to turn displayed dates back into milliseconds for the entry/exit
     * check.
     */
    private SimpleDateFormat simpleDateFormat;

    @Override
    protected BasePresenter createPresenter() {
        // The typed reference is kept so the fragment can call presenter-specific methods such as
        // supplierDetails and addSupplier.
        presenter = new NewAddSupplierMessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        ll_staff_team_information.setOnClickListener(this);
        rlMoreData.setOnClickListener(this);

        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
        ll_chose_card.setOnClickListener(this);

        iv_chose_card.setOnClickListener(this);
        iv_start_time.setOnClickListener(this);
        iv_end_time.setOnClickListener(this);
        //1 关联银行信息，0 不关联
        mRgHeadman.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Toggling the radio group keeps isGuanLian and the bank block's visibility in
                // step. setChecked in dataArrived also fires this listener.
                if (checkedId == R.id.rb_isheadman) {
                    isGuanLian = 1;
                    ll_parent.setVisibility(View.VISIBLE);
                } else {
                    isGuanLian = 0;
                    ll_parent.setVisibility(View.GONE);
                }
            }
        });


    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_add_supplier_message;
    }

    @Override
    protected void init() {
        // Registered before any picker fragment is opened, so that their result events are
        // delivered here.
        EventBus.getDefault().register(this);
        choseData = new ArrayList<>();
        tvRight.setText("保存");

        // Without arguments, type stays null and itemId 0. No add branch matches then, so the
        // final else runs the subcontractor edit path.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            supplierTag = getArguments().getInt("supplierTag");
            itemId = getArguments().getInt("id");
            project = getArguments().getString("project");
        }
        // A new supplier hides the team row and its divider. Because the save check tests that
        // row's visibility, suppliers never need a team.
        if ("S".equals(type) & itemId == 0) {
            tvTitle.setText("添加供应商");
            ll_staff_team_information.setVisibility(View.GONE);
            view_staff_team_information.setVisibility(View.GONE);
            isGuanLian = 1;
            ll_parent.setVisibility(View.VISIBLE);

        } else if ("C".equals(type) & itemId == 0) {
            tvTitle.setText("添加分包方");
            isGuanLian = 1;
            ll_parent.setVisibility(View.VISIBLE);

        } else if ("S".equals(type) & itemId != 0) {
            tvTitle.setText("编辑供应商");
            ll_staff_team_information.setVisibility(View.GONE);
            view_staff_team_information.setVisibility(View.GONE);

            // In edit mode the creator/updater block is shown, and the form stays empty until
            // dataArrived fills it from the details request.
            llCreate.setVisibility(View.VISIBLE);
            presenter.supplierDetails();
        } else {
            tvTitle.setText("编辑分包方");
            llCreate.setVisibility(View.VISIBLE);
            presenter.supplierDetails();
        }
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        // Three-column grid; handleSelectImage swaps it with the single add icon depending on
        // whether pathList is empty.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        pictureAdapter = new SupplierImageAdapter(getActivity());
        pictureAdapter.setAddClickedListener(this);
        rv.setAdapter(pictureAdapter);


    }


    @Override
    public void click(View v) {
        // Hides the soft keyboard before any click is handled, using et_text1 only as the anchor
        // view.
        KeyBoardUtils.closeKeybord(et_text1, getContext());
        switch (v.getId()) {
            case R.id.ivback:
                moveBack();
                break;
            case R.id.ll_chose_card:
                // Opens the picker in "card" mode. The choice comes back as a DataUpdateBean whose
                // title is "card".
                ChoseWorkTypeFragment choseWorkTypeFragment = new ChoseWorkTypeFragment();
                Bundle choseWorkTypeBundle = new Bundle();
                choseWorkTypeBundle.putString("type", "card");

                choseWorkTypeFragment.setArguments(choseWorkTypeBundle);
                FragmentFactory.addFragment(choseWorkTypeFragment, this);
                break;
            case R.id.tvRightGreen:
                // Checks run in this order: company name, person in charge, phone, then teams.
                // Only the first failing check shows a toast, and nothing is sent until all pass.
                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入公司名称");
                } else if (TextUtils.isEmpty(etCharge.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入负责人");
                } else if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入联系电话");
                } else if (ll_staff_team_information.getVisibility() == View.VISIBLE && TextUtils.isEmpty(groupIds)) {
                    ToastUtil.showToast(getContext(), "请选择拥有班组");
                } else {
                    // A loaded details bean means the record exists and is updated. Otherwise a
                    // new one is added, and its id arrives in addRes.
                    if (suppilerMessageDetailsBean != null) {
                        presenter.updateSupplier();
                    } else {
                        presenter.addSupplier();
                    }
                }
                break;
            case R.id.ivAddPicture:
                photoChoice();
                break;
            case R.id.rl_more_data:
                if (isShowMore) {
                    rlMoreDataShow.setVisibility(View.VISIBLE);
                    tvXmZk.setText("收起");
                    ivXmZk.setImageResource(R.mipmap.xm_button_sq);
                    isShowMore = false;
                } else {
                    rlMoreDataShow.setVisibility(View.GONE);
                    tvXmZk.setText("展开");
                    ivXmZk.setImageResource(R.mipmap.xm_button_zk);
                    isShowMore = true;
                }
                break;
            case R.id.ll_staff_team_information:
                //选择班组
                choseData.clear();
                // Rebuilds the current selection so the picker opens with it pre-checked. Index x
                // pairs an id with a name, so "3,7" with "A,B" gives {3,A} and {7,B}.
                if (!groupIds.equals("")) {
                    String[] splitGroupIds = groupIds.split(",");
                    String[] splitGroupName = groupName.split(",");
                    for (int x = 0; x < splitGroupIds.length; x++) {
                        WorkTypesBean.DataBean data = new WorkTypesBean.DataBean();
                        data.setId(Integer.parseInt(splitGroupIds[x]));
                        data.setName(splitGroupName[x]);
                        choseData.add(data);

                    }
                }

                ChoseBanzuFragment choseBanzuFragment1 = new ChoseBanzuFragment();
                Bundle choseBanzuBundle1 = new Bundle();
                choseBanzuBundle1.putString("projectId", project);
                choseBanzuBundle1.putSerializable("choseData", (Serializable) choseData);
                choseBanzuFragment1.setArguments(choseBanzuBundle1);
                FragmentFactory.addFragment(choseBanzuFragment1, this);
                break;
            // Clearing only the text is enough, because onClick treats an empty entry text as "no
            // entry date" and skips the order check.
            case R.id.iv_start_time:
                iv_start_time.setVisibility(View.GONE);
                tv_start_time.setText("");
                break;
            case R.id.iv_end_time:
                iv_end_time.setVisibility(View.GONE);
                tv_end_time.setText("");
                break;
            // timeTag is set after the dialog is shown, which works because onClick runs only
            // later, when the user confirms.
            case R.id.ll_start_time:
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_end_time:
                selectTime();
                timeTag = 1;
                break;
            // Clears the certificate type, its label and the number together, so getCardType
            // returns 0 again.
            case R.id.iv_chose_card:
                iv_chose_card.setVisibility(View.GONE);
                tv_card.setText("");
                CardId = 0;
                et_card_number.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Receives the team picker's result. Any List posted on the default bus reaches this method,
     * and with no thread mode it runs on the posting thread. The loop joins ids and names without
     * a trailing comma: {3,A},{7,B} gives "3,7" and "A,B". An empty list gives "" for both, which
     * then fails the save check.
     */
    @Subscribe
        //选择班组的结果
    public void onEventMainThread(List<WorkTypesBean.DataBean> event) {
        StringBuffer sbId = new StringBuffer();
        StringBuffer sbName = new StringBuffer();
        for (int x = 0; x < event.size(); x++) {
            if (x == event.size() - 1) {
                sbId.append(event.get(x).getId());
                sbName.append(event.get(x).getName());

            } else {
                sbId.append(event.get(x).getId() + ",");
                sbName.append(event.get(x).getName() + ",");
            }
        }
        groupIds = sbId.toString();
        groupName = sbName.toString();
        tv_staff_team_information.setText(groupName);

    }

    /**
     * Handles only certificate picks. getName carries the numeric type code, parsed into CardId,
     * and getProjectName carries the label shown.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean data) {

        if (data.getType().equals("ChoseWorkTypeFragment")) {
            //选择证件类型
            if (data.getTitle().equals("card")) {
                iv_chose_card.setVisibility(View.VISIBLE);
                tv_card.setText(data.getProjectName());
                CardId = Integer.parseInt(data.getName());
            }
        }

    }

    //选择时间
    public void selectTime() {
        // TimeUtil.getSystemTime must yield at least five dash-separated numbers; the first five
        // set the dialog's starting position.
        mTimeDialog = new SelectTimeDialog(getContext());
        String[] split = TimeUtil.getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    //照片选择
    private void photoChoice() {
        // Shows the camera/gallery popup; the fragment receives the choice as
        // ChangeHeadPortraitListener.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack, so hardware back behaves like the back
        // icon.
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


    /**
     * Set in onCreateView and released in onDestroyView; the bound views must not be touched after
     * unbinding.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding afterwards fills every @BindView field from
        // that root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }


    /**
     * Status "1" means the record was created. Its id is stored before the upload starts, because
     * the presenter reads it through getSuccessId. Any other status shows the server message.
     */
    @Override
    public void addRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            successId = bean.getId();
            presenter.addSupplierPictureFiles();
        } else {
            ToastUtil.showToast(getContext(), bean.getMsg());
        }

    }

    /**
     * Runs after the picture upload, so for both add and edit it is the final step of saving.
     */
    @Override
    public void draftFilesSucceed() {
        if (itemId == 0) {
            ToastUtil.showToast(getContext(), "添加成功");
        } else {
            ToastUtil.showToast(getContext(), "编辑成功");
        }
        // Tells any screen listening for WorkUpdateBean to reload the list.
        EventBus.getDefault().post(new WorkUpdateBean("NewSupplierMessageFragment"));
        // supplierTag 1 replaces the screen with the list fragment; otherwise the previous
        // fragment is restored.
        if (supplierTag == 1) {
            FragmentFactory.showSpecialFragment(this, new NewSupplierMessageFragment());
        } else {
            moveBack();
        }

    }

    @Override
    public void dataArrived(SuppilerMessageDetailsBean bean) {
        // Taking project from the record keeps the team picker scoped to the record's own project
        // when editing.
        project=bean.getBody().getProjectId()+"";
        // Stored so that editing uploads pictures against this record's id.
        successId = bean.getBody().getId();
        suppilerMessageDetailsBean = bean;
        etCompanyName.setText(bean.getBody().getName());
        etLegalRepresentative.setText(bean.getBody().getLegalPerson() == null ? "" : bean.getBody().getLegalPerson());
        etRegisteredFunds.setText(bean.getBody().getRegisterCapital() == null ? "" : bean.getBody().getRegisterCapital());
        etInitialArrears.setText(bean.getBody().getBeginDebt() == null ? "" : bean.getBody().getBeginDebt() + "");
        etCharge.setText(bean.getBody().getLeader());
        etPhoneNumber.setText(bean.getBody().getTelephone());
        // Create and update stamps arrive as epoch milliseconds and are shown with seconds in the
        // device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createDate = new Date(bean.getBody().getCreateAt());
        String createTime = sdf.format(createDate);
        Date updateDate = new Date(bean.getBody().getUpdateAt());
        String updateTime = sdf.format(updateDate);

        tvCreateMan.setText("创建人：" + bean.getBody().getCreateName());
        tvCreateTime.setText("创建时间：" + createTime);
        tvUpdateMan.setText("修改人：" + bean.getBody().getUpdateName());
        tvUpdateTime.setText("修改时间：" + updateTime);
        // Starts downloading the stored licence image so it can be shown in the grid and sent
        // again with the other images.
        initPhotos();


        // Null text values from the server are shown as empty strings rather than "null".
        et_text1.setText(bean.getBody().getSocialCode() == null ? "" : bean.getBody().getSocialCode());
        //进场和退场时间
        if (!bean.getBody().getEnterTime().equals("")) {
            // Entry and exit times come as millisecond strings, with "" for unset. Reformatting
            // through getTime and then parsing gives midnight milliseconds for the entry/exit
            // check in onClick.
            tv_start_time.setText(getTime(bean.getBody().getEnterTime()));
            try {
                beginStartTime = simpleDateFormat.parse(getTime(bean.getBody().getEnterTime())).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!bean.getBody().getOutTime().equals("")) {

            tv_end_time.setText(getTime(bean.getBody().getOutTime()));
            try {
                beginEndTime = simpleDateFormat.parse(getTime(bean.getBody().getOutTime())).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The clear icons appear only for dates that are actually set.
        if (!bean.getBody().getEnterTime().equals("")) {
            iv_start_time.setVisibility(View.VISIBLE);
        }

        if (!bean.getBody().getOutTime().equals("")) {
            iv_end_time.setVisibility(View.VISIBLE);
        }

        // Restores the team strings, so an edit can be saved without opening the picker again.
        groupIds = bean.getBody().getGroupIds();
        groupName = bean.getBody().getGroupName();
        tv_staff_team_information.setText(groupName);

        // Bank fields are filled only when the stored check flag is 1. Otherwise they stay empty
        // and the block is hidden.
        if (bean.getBody().getBankInfoCheck() == 1) {
            mRbIsheadman.setChecked(true);
            isGuanLian = 1;
            ll_parent.setVisibility(View.VISIBLE);
            et_text2.setText(bean.getBody().getBankName() == null ? "" : bean.getBody().getBankName());//开户行
            et_text3.setText(bean.getBody().getSubbankName() == null ? "" : bean.getBody().getSubbankName());//开户支行
            et_text4.setText(bean.getBody().getBankCard() == null ? "" : bean.getBody().getBankCard());//开户卡号
            et_text5.setText(bean.getBody().getBankSerial() == null ? "" : bean.getBody().getBankSerial());//开户联号
        } else {
            mRbNoheadman.setChecked(true);
            isGuanLian = 0;
            ll_parent.setVisibility(View.GONE);
        }

        // Any nonzero code shows the clear icon. Codes 1 to 26 map to fixed labels below; other
        // codes leave tv_card unchanged.
        CardId = bean.getBody().getCertificationType();
        if (CardId != 0) {
            iv_chose_card.setVisibility(View.VISIBLE);
        }
        if (bean.getBody().getCertificationType() == 1) {
            tv_card.setText("居民身份证");
        } else if (bean.getBody().getCertificationType() == 2) {
            tv_card.setText("军官证");
        } else if (bean.getBody().getCertificationType() == 3) {
            tv_card.setText("武警警官证");
        } else if (bean.getBody().getCertificationType() == 4) {
            tv_card.setText("士兵证");
        } else if (bean.getBody().getCertificationType() == 5) {
            tv_card.setText("军队离退休干部证");
        } else if (bean.getBody().getCertificationType() == 6) {
            tv_card.setText("残疾人证");
        } else if (bean.getBody().getCertificationType() == 7) {
            tv_card.setText("残疾军人证（1-8 级）");
        } else if (bean.getBody().getCertificationType() == 8) {
            tv_card.setText("护照");
        } else if (bean.getBody().getCertificationType() == 9) {
            tv_card.setText("港澳同胞回乡证");
        } else if (bean.getBody().getCertificationType() == 10) {
            tv_card.setText("港澳居民来往内地通行证");
        } else if (bean.getBody().getCertificationType() == 11) {
            tv_card.setText("中华人民共和国往来港澳通行证");
        } else if (bean.getBody().getCertificationType() == 12) {
            tv_card.setText("台湾居民来往大陆通行证");
        } else if (bean.getBody().getCertificationType() == 13) {
            tv_card.setText("大陆居民往来台湾通行证");
        } else if (bean.getBody().getCertificationType() == 14) {
            tv_card.setText("外交官证");
        } else if (bean.getBody().getCertificationType() == 15) {
            tv_card.setText("领事馆证");
        } else if (bean.getBody().getCertificationType() == 16) {
            tv_card.setText("海员证");
        } else if (bean.getBody().getCertificationType() == 17) {
            tv_card.setText("香港身份证");
        } else if (bean.getBody().getCertificationType() == 18) {
            tv_card.setText("台湾身份证");
        } else if (bean.getBody().getCertificationType() == 19) {
            tv_card.setText("澳门身份证");
        } else if (bean.getBody().getCertificationType() == 20) {
            tv_card.setText("外国人身份证件");
        } else if (bean.getBody().getCertificationType() == 21) {
            tv_card.setText("高校毕业生自主创业证");
        } else if (bean.getBody().getCertificationType() == 22) {
            tv_card.setText("就业失业登记证");
        } else if (bean.getBody().getCertificationType() == 23) {
            tv_card.setText("台胞证");
        } else if (bean.getBody().getCertificationType() == 24) {
            tv_card.setText("退休证");
        } else if (bean.getBody().getCertificationType() == 25) {
            tv_card.setText("离休证");
        } else if (bean.getBody().getCertificationType() == 26) {
            tv_card.setText("其它证件 ");
        }
        et_card_number.setText(bean.getBody().getCertificationNo());

    }

    /**
     * Builds the download queue from the record. Only the licence image is queued, so the queue
     * holds at most one URL here.
     */
    private void initPhotos() {
        internetUrls.clear();
        pathList.clear();
        // Each queued URL raises fileNums by one, and the download chain compares that count
        // against pathList to know when to refresh the grid.
        if (suppilerMessageDetailsBean.getBody().getLicenseImg() != null) {
            internetUrls.add(HYConstant.NEW_IMAGE_URL + suppilerMessageDetailsBean.getBody().getLicenseImg());
            fileNums = fileNums + 1;
            String filePath = internetUrls.get(0);
            // Uses the text after the last "/" as the local file name, so ".../img/lic.png" is
            // saved as "lic.png".
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
    }

    /**
     * Downloads one URL into the download folder, then chains to the next queued URL. The chain
     * runs one download at a time until the queue holds a single entry.
     */
    private void downPic(final String fileName, String url) {
        // Missing parent directories are created first so that opening the sink does not fail.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        //创建retrofit对象
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        // A dedicated client with 90-second connect, read and write timeouts is used for these
        // file downloads.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(okHttpClient).baseUrl(HYConstant.BASE_URL).build();
        HYService api = retrofit.create(HYService.class);
        // The full image URL is passed to the service method, so Retrofit's base URL plays no part
        // in where the file comes from.
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                int code = response.code();
                // Any status other than 200 counts as a failed image and is passed to skipPic.
                if (code == 200) {
                    // The body is written on a new thread to keep file I/O off the thread that
                    // delivers the Retrofit callback.
                    new Thread() {
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // pathList is appended to from this worker thread, while the UI
                                // refresh is posted to the main thread below.
                                pathList.add(file.getAbsolutePath());
                                // More than one URL means another is pending: the head is dropped
                                // and the next download starts before this one's completion check.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                    downPic(suffix, filePath);
                                }
                                // fileNums is the number of downloads expected. With one licence
                                // image, fileNums is 1, so the first successful write makes
                                // pathList.size() equal 1 and triggers the refresh. A non-200
                                // reply or a call failure skips that image and lowers fileNums.
                                if (pathList.size() == fileNums) {
                                    // Adapter and view changes must run on the main looper, hence
                                    // the post.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A write failure is treated like a failed download: the image is
                                // skipped and the chain continues.
                                e.printStackTrace();
                                skipPic();
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }.start();
                } else {
                    skipPic();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });
    }

    /**
     * Gives up on the current image and keeps the chain and the completion count consistent.
     */
    private void skipPic() {
        // Lowering the expected count lets the refresh still happen. With one URL that fails and
        // no local images, fileNums drops to 0, equals pathList's size, and the grid shows the
        // empty state.
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
        // This is the same completion test as the success path, so whichever event settles the
        // last image triggers the refresh.
        if (pathList.size() == fileNums) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleSelectImage(pathList);
                }
            });
        }
    }

    /**
     * Status "1" goes on to the picture upload. Any other status shows the "company already
     * exists" message, whatever the cause.
     */
    @Override
    public void updateRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            presenter.addSupplierPictureFiles();

        } else {
            ToastUtil.showToast(getActivity(), "该公司已存在");
        }

    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showErrorMsg() {

    }


    @Override
    public String getSupplierName() {
        return etCompanyName.getText().toString();
    }

    @Override
    public String getLegalRepresentative() {
        return etLegalRepresentative.getText().toString();
    }

    @Override
    public String getRegisteredFunds() {
        return etRegisteredFunds.getText().toString();
    }

    @Override
    public String getCharge() {
        return etCharge.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString();
    }

    /**
     * Always returns an empty string; the address field's text is not read.
     */
    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public String getBeginDebt() {
        return etInitialArrears.getText().toString();
    }

    /**
     * Returns the live list, so the presenter sees every image added before it runs, including
     * downloaded ones.
     */
    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    /**
     * 0 until addRes or dataArrived sets it.
     */
    @Override
    public int getSuccessId() {
        return successId;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * 0 for a new record, otherwise the id passed in the "id" argument.
     */
    @Override
    public int getSupplierId() {
        return itemId;
    }

    //拍摄图片或选择本地图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches decode a scaled bitmap, save a recompressed copy, append its path to
        // pathList and refresh the grid. resultCode is not consulted; a cancelled pick returns
        // null data, so the gallery branch adds nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY) {//从相册取图片
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // tempFile is null if the camera was never opened, and the catch absorbs the resulting
            // exception.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {//从相机取图片
            // 判断存储卡是否可以用
            if (hasSdcard()) {
                // Reads the full-size capture from the file the camera was told to write in
                // onCreameClick.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
            }
            // Deleting the capture afterwards leaves only the compressed copy from
            // saveBitmapToFile on storage.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 从Uri中得到Bitmap并返回
     *
     * @param activity 当前activity
     * @param uri      图片地址
     * @return 返回构建好的Bitmap
     * @throws FileNotFoundException 文件未找到异常
     * @throws IOException           IO异常
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri)
            throws FileNotFoundException, IOException {
        // The stream is opened twice: once to read the dimensions and once to decode the pixels.
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // -1 means the stream could not be decoded as an image, and null is returned.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }
        // 宽高设定，以及宽高比
        float hh = 1920f;// 这里设置高度为1920f
        float ww = 1080f;// 这里设置宽度为1080f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个
        // 数据进行计算即可
        int be = 1;// be=1表示不缩放
        // The sample size comes from the longer side against 1080 wide or 1920 tall, truncated. A
        // 4000x3000 image gives (int)(4000/1080) = 3, about 1333x1000. Square images match neither
        // branch and keep 1.
        if (originalWidth > originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1, the value that means no downscaling.
        if (be <= 0)
            be = 1;
        // 比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The decoder treats inSampleSize as a downscaling factor for both dimensions; 1 keeps the
        // full size.
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        // After downscaling, the JPEG quality is lowered until the encoded size is at most 1000
        // KB.
        return compressImage(bitmap);// 再进行质量压缩
    }

    /**
     * 压缩图片
     *
     * @param image 压缩源
     * @return 压缩好的图片
     */
    public static Bitmap compressImage(Bitmap image) {
        // First encodes at quality 100. Each loop pass re-encodes at the current quality and then
        // lowers it by 10, so the passes run 100, 90, down to 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer KB division means the loop runs while the JPEG is at least 1001 KB (1,025,024
        // bytes). It stops once it fits or after the quality-0 pass.
        while (baos.toByteArray().length / 1024 > 1000 && options >= 0) { // 循环判断如果压缩后图片是否大于1M,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the compressed bytes returns a bitmap that carries the JPEG quality loss, not
        // the encoded bytes themselves.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 把图片保存在文件里
     *
     * @param mBitmap 图像
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // 是否有SD卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // Only runs when external storage is mounted; otherwise the method returns null and
            // nothing is added to pathList.
            String sdCardDir = Environment.getExternalStorageDirectory()
                    + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // A System.nanoTime() name gives each saved image its own file, so earlier picks are
            // not overwritten.
            File BitmapFile = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (BitmapFile.exists()) {
                BitmapFile.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(BitmapFile);
                // Saved again as JPEG at quality 80, on top of the compression in compressImage.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return BitmapFile;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // Reached only when the output file cannot be opened. The toast is shown and the
                // method falls through to return null.
                ToastUtil.showToast(getActivity(), "保存已经至"
                        + Environment.getExternalStorageDirectory()
                        + "/CoolImage/" + "目录文件夹下");
            }
        }
        return null;
    }

    /**
     * The adapter gets the current list, then the add icon and the grid are swapped by emptiness.
     * Once images exist, further picks start from the adapter through addIconClicked.
     */
    private void handleSelectImage(List<String> pathList) {
        pictureAdapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the image adapter's add tile; it opens the same popup as the standalone add icon.
     */
    @Override
    public void addIconClicked() {
        photoChoice();
    }

    /**
     * Without camera permission this only requests it (request code 0) and does not launch the
     * camera, so the user has to tap again after granting.
     */
    @Override
    public void onCreameClick() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            // 激活相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) {
                // The fixed name means each capture overwrites the previous temporary file. If
                // storage is missing, no output file is given to the camera app.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            // The result returns through onActivityResult under PHOTO_REQUEST_CAREMA.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }

    }


    /**
     * True only when external storage is mounted for reading and writing.
     */
    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * The gallery picker returns a content Uri in the result intent, which onActivityResult
     * decodes.
     */
    @Override
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    /**
     * Confirms the date chosen for the field named by timeTag. A date is rejected only when both
     * dates are set and the exit date is earlier than the entry date. The end-of-range parameters
     * are ignored.
     */
    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay
    ) {
        if (timeTag == 0) {
            //开始时间
            try {
                // Stored before the check so the comparison uses the new value. A parse failure
                // keeps the previous value.
                beginStartTime = simpleDateFormat.parse(year + "-" + month + "-" + day).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // With no exit date set there is nothing to compare against, so the entry date is
            // accepted as is.
            if ("".equals(tv_end_time.getText().toString())) {
                tv_start_time.setText(year + "-" + month + "-" + day);
                iv_start_time.setVisibility(View.VISIBLE);
            } else {
                //结束时间
                if (beginEndTime < beginStartTime) {
                    // For example, picking an entry date one day after the current exit date makes
                    // beginEndTime smaller than beginStartTime, so the entry text is cleared
                    // instead of set.
                    ToastUtil.showToast(getActivity(), "退场时间不能小于进场时间");
                    tv_start_time.setText("");
                } else {
                    tv_start_time.setText(year + "-" + month + "-" + day);
                    iv_start_time.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //结束时间
            try {
                beginEndTime = simpleDateFormat.parse(year + "-" + month + "-" + day).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The same rule applies in the other direction: with no entry date set, any exit date
            // is accepted.
            if ("".equals(tv_start_time.getText().toString())) {
                tv_end_time.setText(year + "-" + month + "-" + day);
                iv_end_time.setVisibility(View.VISIBLE);
            } else {
                //开始时间
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "退场时间不能小于进场时间");
                    tv_end_time.setText("");
                } else {
                    tv_end_time.setText(year + "-" + month + "-" + day);
                    iv_end_time.setVisibility(View.VISIBLE);
                }
            }

        }


        // The dialog is closed whether the date was accepted or rejected.
        mTimeDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init, so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Comma-joined team ids, or "" when none are chosen.
     */
    @Override
    public String getBanZu() {

        return groupIds;
    }

    @Override
    public String getBanZuName() {

        return groupName;
    }

    /**
     * Returns the displayed yyyy-MM-dd text, or "" when the date was cleared or never set.
     */
    @Override
    public String getStarTime() {
        return tv_start_time.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tv_end_time.getText().toString();
    }

    /**
     * 社会信用
     */
    @Override
    public String getSheHuiXinYong() {
        return et_text1.getText().toString();
    }

    @Override
    public String getBankName() {
        return et_text2.getText().toString();
    }

    @Override
    public String getBankZhiName() {
        return et_text3.getText().toString();
    }

    @Override
    public String getBankCode() {
        return et_text4.getText().toString();
    }

    @Override
    public String getBankLianHao() {
        return et_text5.getText().toString();
    }

    /**
     * 1 sends the bank fields as linked, 0 marks them as not linked.
     */
    @Override
    public int getGuanLianBank() {
        return isGuanLian;
    }


    /**
     * 0 when no certificate type is chosen or after clearing it with iv_chose_card.
     */
    @Override
    public int getCardType() {
        return CardId;
    }

    /**
     * Returns the certificate number text, not the type label.
     */
    @Override
    public String getCardName() {

        return et_card_number.getText().toString();
    }

    //把毫秒时间戳转换为日期
    public String getTime(String time) {
        // The input must be a decimal millisecond string, or Long.parseLong throws
        // NumberFormatException. The day is computed in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());
        return date;
    }

}
