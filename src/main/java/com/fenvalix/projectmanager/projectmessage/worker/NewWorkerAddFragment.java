/*
 * Collects one worker's data in a form and sends it to the presenter, which creates the worker or
 * updates an existing one, depending on the "type" argument. Text fields are read live through the
 * View getters, while ids picked on other fragments come back as EventBus DataUpdateBean events or
 * through contractCodeBack and are kept in fields. Saving runs in steps: the form is checked, then
 * a picked picture is uploaded, and postHeadImgSuccess then calls save. A reply to addRes closes
 * the form on success. Radio buttons decide which optional rows are visible, through
 * showCertificates.
 */
package com.fenvalix.projectmanager.projectmessage.worker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
import com.fenvalix.projectmanager.fragment.ContractChoiceFragment;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.StaffHeadBean;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.worker.presenter.NewWorkerAddContract;
import com.fenvalix.projectmanager.projectmessage.worker.presenter.NewWorkerAddPresenter;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人员信息 form: a new worker of the project ("type" add with "project" and "projectName") or the
 * change of one ("type" edit with its "id", loaded first). Construction staff (施工人员) also have
 * their team, work type, contract, team information, head-man flag, job status, dates and tower and
 * lift certificates. A picked head picture is uploaded before the worker is saved.
 */
public class NewWorkerAddFragment extends BaseFragment implements NewWorkerAddContract.View, ContractCodeListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_staff_scan)
    ImageView mIvStaffScan;
    @BindView(R.id.iv_staff_headimg)
    ImageView mIvStaffHeadimg;
    @BindView(R.id.et_staff_name)
    EditText mEtStaffName;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_women)
    RadioButton mRbWomen;
    @BindView(R.id.et_staff_idcardnumber)
    EditText mEtStaffIdcardnumber;
    @BindView(R.id.ll_staff_qualification)
    LinearLayout mLlStaffQualification;
    @BindView(R.id.tv_staff_qualification)
    TextView mTvStaffQualification;
    @BindView(R.id.ll_project)
    LinearLayout mLlProject;
    @BindView(R.id.tv_staff_projectname)
    TextView mTvStaffProjectname;
    @BindView(R.id.ll_contract)
    LinearLayout mLlContract;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;
    @BindView(R.id.ll_construction_team)
    LinearLayout ll_construction_team;
    @BindView(R.id.tv_construction_team_show)
    TextView tvConstructionTeamShow;
    @BindView(R.id.ll_staff_team_information)
    LinearLayout mLlStaffTeamInformation;
    @BindView(R.id.tv_staff_team_information)
    TextView mTvStaffTeamInformation;
    @BindView(R.id.iv_staff_team_information)
    ImageView iv_staff_team_information;
    @BindView(R.id.rg_headman)
    RadioGroup mRgHeadman;
    @BindView(R.id.rb_noheadman)
    RadioButton mRbNoheadman;
    @BindView(R.id.rb_isheadman)
    RadioButton mRbIsheadman;
    @BindView(R.id.rg_personnel_status)
    RadioGroup mRgPersonnelStatus;
    @BindView(R.id.rb_job_in)
    RadioButton mRbJobIn;
    @BindView(R.id.rb_job_off)
    RadioButton mRbJobOff;
    @BindView(R.id.tv_staff_entry_time)
    TextView mTvStaffEntryTime;
    @BindView(R.id.ll_staff_entry_time)
    LinearLayout mLlAtaffEntryTime;
    @BindView(R.id.view_staff_leave_time)
    View mViewStaffLeaveTime;
    @BindView(R.id.tv_staff_leave_time)
    TextView mTvStaffLeaveTime;
    @BindView(R.id.ll_staff_leave_time)
    LinearLayout mLlStaffLeaveTime;
    @BindView(R.id.tv_staff_safety_helmet)
    TextView mTvStaffSafetyHelmet;
    @BindView(R.id.ll_staff_safety_helmet)
    LinearLayout mLlStaffSafetyHelmet;
    @BindView(R.id.iv_staff_safety_helmet)
    ImageView iv_staff_safety_helmet;
    @BindView(R.id.tv_gongzhong)
    TextView tvGongzhong;
    @BindView(R.id.ll_gongzhong)
    LinearLayout ll_gongzhong;
    @BindView(R.id.et_day_salay)
    SecondEditText etDaySalay;
    @BindView(R.id.tv_staff_operating_post)
    TextView mTvStaffOperatingPost;
    @BindView(R.id.ll_staff_operating_post)
    LinearLayout mLlStaffOperatingPost;
    @BindView(R.id.iv_staff_operating_post)
    ImageView mIvStaffOperatingPost;
    @BindView(R.id.tv_staff_personnel_category)
    TextView mTvStaffPersonnelCategory;
    @BindView(R.id.ll_staff_personnel_category)
    LinearLayout mLlStaffPersonnelCategory;
    @BindView(R.id.et_staff_pingan_cardnumber)
    EditText mEtStaffPinganCardnumber;
    @BindView(R.id.rg_tower)
    RadioGroup rg_tower;
    @BindView(R.id.rb_tower_no)
    RadioButton rb_tower_no;
    @BindView(R.id.rb_tower_yes)
    RadioButton rb_tower_yes;
    @BindView(R.id.ll_tower)
    LinearLayout ll_tower;
    @BindView(R.id.et_tower)
    EditText et_tower;
    @BindView(R.id.rg_lift)
    RadioGroup rg_lift;
    @BindView(R.id.rb_lift_no)
    RadioButton rb_lift_no;
    @BindView(R.id.rb_lift_yes)
    RadioButton rb_lift_yes;
    @BindView(R.id.ll_lift)
    LinearLayout ll_lift;
    @BindView(R.id.et_lift)
    EditText et_lift;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Request code that ties the gallery pick started in click to its result in onActivityResult.
     */
    private static final int PICK_HEAD = 1;
    /**
     * Education is stored as an index into this array; for example "2" is shown as 高中.
     */
    private static final String[] EDUCATIONS = {"小学", "初中", "高中", "中专", "大专", "本科", "硕士", "博士", "文盲"};
    /**
     * Parallel to CATEGORY_CODES by position: 施工人员 at index 0 pairs with "SG".
     */
    private static final String[] CATEGORIES = {"施工人员", "监理人员", "建设人员", "作业人员"};
    private static final String[] CATEGORY_CODES = {"SG", "JL", "JS", "ZY"};

    /**
     * add or edit
     */
    private String type;
    /**
     * Id of the worker being edited, taken from the "id" argument; Bundle.getInt gives 0 when it
     * is absent, as in add mode.
     */
    private int banZuId;
    private int projectId;
    /**
     * Id of the construction team; 0 means none has been chosen yet, and a 施工人员 worker can't be
     * saved then.
     */
    private int buildType;
    private String workTypeId;
    private String workerGroupId;
    private String workPostId;
    private String saftyHatId;
    private String education;
    /**
     * Starts as "SG" to match CATEGORIES[0], which init shows as the default.
     */
    private String personnelCategory = "SG";
    private String contractCode;
    /**
     * Relative picture path: dataArrived appends it to the base URL when displaying it, and
     * postHeadImgSuccess replaces it with the upload's result.
     */
    private String headerImage;
    /**
     * Cached copy of a picked picture; while it is non-null, saving uploads it first.
     */
    private File logoFile;

    @Override
    protected BasePresenter createPresenter() {
        return new NewWorkerAddPresenter();
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mIvStaffHeadimg.setOnClickListener(this);
        mLlStaffPersonnelCategory.setOnClickListener(this);
        mLlStaffQualification.setOnClickListener(this);
        mLlStaffSafetyHelmet.setOnClickListener(this);
        mLlStaffTeamInformation.setOnClickListener(this);
        ll_construction_team.setOnClickListener(this);
        ll_gongzhong.setOnClickListener(this);
        mLlContract.setOnClickListener(this);
        ivNoQingdan.setOnClickListener(this);
        mLlAtaffEntryTime.setOnClickListener(this);
        mLlStaffLeaveTime.setOnClickListener(this);
        // One listener serves all three groups, since showCertificates works out every dependent
        // row from the current checks each time.
        RadioGroup.OnCheckedChangeListener shown = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showCertificates();
            }
        };
        mRgPersonnelStatus.setOnCheckedChangeListener(shown);
        rg_tower.setOnCheckedChangeListener(shown);
        rg_lift.setOnCheckedChangeListener(shown);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_worker_add;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // A fragment opened without arguments gets an empty Bundle, so it falls back to add mode
        // and project 0.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        type = bundle.getString("type", "add");
        banZuId = bundle.getInt("id");
        mTvRight.setText("保存");
        mIvStaffScan.setVisibility(View.GONE);
        // These defaults already fire the listeners set up by setListeners, but showCategory at
        // the end sets all visibility once more.
        mRbMan.setChecked(true);
        mRbNoheadman.setChecked(true);
        mRbJobIn.setChecked(true);
        rb_tower_no.setChecked(true);
        rb_lift_no.setChecked(true);
        mTvStaffPersonnelCategory.setText(CATEGORIES[0]);
        ivNoQingdan.setVisibility(View.GONE);
        // Edit mode asks the presenter for the worker's details, and dataArrived later overwrites
        // these defaults.
        if ("edit".equals(type)) {
            mTvTitle.setText("修改人员信息");
            ((NewWorkerAddPresenter) mPresenter).getBanZuMumberDetails();
        } else {
            mTvTitle.setText("新增人员信息");
            String project = bundle.getString("project");
            // A missing or empty "project" argument leaves projectId at 0; any other value must be
            // a number.
            projectId = TextUtils.isEmpty(project) ? 0 : Integer.parseInt(project);
            mTvStaffProjectname.setText(bundle.getString("projectName"));
            mTvStaffEntryTime.setText(DateUtils.getCurrentDate());
        }
        showCategory();
    }

    /**
     * Returns names[index], or "" on any failure: a null or non-numeric index or an index out of
     * range, such as "9" against nine entries.
     */
    private static String name(String[] names, String index) {
        try {
            return names[Integer.parseInt(index)];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Maps a code such as "JL" to 监理人员; an unknown or null code shows as "".
     */
    private static String categoryName(String code) {
        for (int i = 0; i < CATEGORY_CODES.length; i++) {
            if (CATEGORY_CODES[i].equals(code)) {
                return CATEGORIES[i];
            }
        }
        return "";
    }

    /**
     * Reverse of categoryName, used for the text picked in ChoseWorkTypeFragment; an unknown name
     * falls back to "SG".
     */
    private static String categoryCode(String name) {
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (CATEGORIES[i].equals(name)) {
                return CATEGORY_CODES[i];
            }
        }
        return CATEGORY_CODES[0];
    }

    /**
     * Only construction staff (SG) have the team, work and certificate part.
     */
    private void showCategory() {
        // Hides the whole team, work type and certificate part for every category other than "SG".
        ll_parent.setVisibility("SG".equals(personnelCategory) ? View.VISIBLE : View.GONE);
        showCertificates();
    }

    private void showCertificates() {
        // The leave-time row and its divider are shown only for a worker who has left; the tower
        // and lift number rows follow their yes buttons.
        boolean off = mRbJobOff.isChecked();
        mLlStaffLeaveTime.setVisibility(off ? View.VISIBLE : View.GONE);
        mViewStaffLeaveTime.setVisibility(off ? View.VISIBLE : View.GONE);
        ll_tower.setVisibility(rb_tower_yes.isChecked() ? View.VISIBLE : View.GONE);
        ll_lift.setVisibility(rb_lift_yes.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * The chooseType given here comes back as the event title, which onEventMainThread uses to
     * decide which field the choice fills.
     */
    private void choose(String chooseType) {
        ChoseWorkTypeFragment fragment = new ChoseWorkTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", chooseType);
        // The picker gets the current project, so in add mode it sees projectId as set in init.
        bundle.putString("projectId", String.valueOf(projectId));
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    private void chooseDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar months count from 0, so 1 is added; month 0 and day 5 become "-01-05",
                // the same yyyy-MM-dd shape dataArrived uses.
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The type argument alone decides whether the presenter updates an existing worker or adds a
     * new one.
     */
    private void save() {
        if ("edit".equals(type)) {
            ((NewWorkerAddPresenter) mPresenter).updateBuildingMember();
        } else {
            ((NewWorkerAddPresenter) mPresenter).addProjectMember();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results that carry no content URI are ignored, so the earlier
        // picture stays.
        if (requestCode == PICK_HEAD && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // A fixed name means each new pick overwrites the last copy in the cache.
                File picture = new File(getActivity().getCacheDir(), "worker_head.jpg");
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picture)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the copy; both streams
                    // are closed by try-with-resources.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // logoFile is set only after the copy has finished, so a failed read never leaves
                // a half-written file marked for upload.
                logoFile = picture;
                mIvStaffHeadimg.setImageURI(data.getData());
            } catch (Exception e) {
                ToastUtil.showToast(getContext(), "图片读取失败");
            }
        }
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before any action, even for clicks that open another fragment.
        KeyBoardUtils.closeKeybord(mEtStaffName, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Checks run in a fixed order: name and ID card for every worker first, then team
                // and work type for 施工人员 only.
                if (TextUtils.isEmpty(getName()) || TextUtils.isEmpty(getCardId())) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                } else if ("SG".equals(personnelCategory) && (buildType == 0 || TextUtils.isEmpty(workTypeId))) {
                    ToastUtil.showToast(getActivity(), "请选择施工班组和工种");
                } else if (logoFile != null) {
                    ((NewWorkerAddPresenter) mPresenter).postHeadImg();
                } else {
                    save();
                }
                break;
            case R.id.iv_staff_headimg:
                // Any app that offers image content can answer; the result comes back under
                // PICK_HEAD.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_HEAD);
                break;
            case R.id.ll_staff_personnel_category:
                choose("peopleType");
                break;
            case R.id.ll_staff_qualification:
                choose("education");
                break;
            case R.id.ll_staff_safety_helmet:
                choose("safety");
                break;
            case R.id.ll_staff_team_information:
                choose("banzu");
                break;
            case R.id.ll_gongzhong:
                choose("work");
                break;
            case R.id.ll_construction_team:
                ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                Bundle bundle = new Bundle();
                bundle.putString("project", String.valueOf(projectId));
                // The picker is told which screen opened it; the team picked there comes back as
                // an "updateTeam" event.
                bundle.putString("from", "NewWorkerAddFragment");
                choseSupplierFragment.setArguments(bundle);
                FragmentFactory.addFragment(choseSupplierFragment, this);
                break;
            case R.id.ll_contract:
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle contractBundle = new Bundle();
                contractBundle.putString("tag", "L");
                contractChoiceFragment.setArguments(contractBundle);
                // The contract list is added under its tag and this form is hidden, not removed,
                // so the form keeps its input until contractCodeBack fills in the code.
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                // Clearing the contract empties both the shown text and the stored code, and hides
                // this clear icon until a new contract is picked.
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                contractCode = "";
                break;
            case R.id.ll_staff_entry_time:
                chooseDate(mTvStaffEntryTime);
                break;
            case R.id.ll_staff_leave_time:
                chooseDate(mTvStaffLeaveTime);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The device back button then leaves the form the same way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(NewWorkerAddFragment.this);
    }

    @Override
    public void dataArrived(WorkerDetails.BodyBean.ProjectMemberBean bean) {
        // The same fields WorkerDetailsFragment shows, ready to change.
        projectId = bean.getProjectId();
        mTvStaffProjectname.setText(bean.getProjectName());
        mEtStaffName.setText(bean.getName());
        // Sex uses 0 for man and any other value for woman, which mirrors getSex.
        if (bean.getSex() == 0) {
            mRbMan.setChecked(true);
        } else {
            mRbWomen.setChecked(true);
        }
        mEtStaffIdcardnumber.setText(bean.getCardid());
        mEtStaffPinganCardnumber.setText(bean.getCardNo());
        et_phone.setText(bean.getTelphone());
        education = bean.getEducation();
        // The stored index is kept for saving, and only its name is shown.
        mTvStaffQualification.setText(name(EDUCATIONS, education));
        personnelCategory = bean.getWorkerCategory();
        mTvStaffPersonnelCategory.setText(categoryName(personnelCategory));
        headerImage = bean.getHeaderImage();
        // The saved path is relative, so it is loaded from the base address stored under
        // "MANAGE_URL", or from HYConstant.DEFAULT_WEB when that is missing.
        if (!TextUtils.isEmpty(headerImage)) {
            Glide.with(getActivity()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + headerImage).into(mIvStaffHeadimg);
        }
        saftyHatId = bean.getSaftyHatId();
        mTvStaffSafetyHelmet.setText(bean.getSaftyHatCode());
        workPostId = bean.getWorkerPostId();
        mTvStaffOperatingPost.setText(bean.getDutyName());
        etDaySalay.setText(String.valueOf(bean.getDaymoney()));
        workTypeId = bean.getWorkerTypeId();
        tvGongzhong.setText(bean.getWorktype());
        contractCode = bean.getContractCode();
        tvContractShow.setText(contractCode);
        // An empty team id becomes 0, which counts as no team when the form is checked before
        // saving.
        buildType = TextUtils.isEmpty(bean.getBuildtype()) ? 0 : Integer.parseInt(bean.getBuildtype());
        tvConstructionTeamShow.setText(bean.getBuildTypeName());
        workerGroupId = bean.getWorkerGroupId();
        mTvStaffTeamInformation.setText(bean.getWorkerGroupName());
        // An isLeader of 0 marks the head-man; getIsLeader sends the same mapping back.
        if (bean.getIsLeader() == 0) {
            mRbIsheadman.setChecked(true);
        } else {
            mRbNoheadman.setChecked(true);
        }
        if ("FIRE".equals(bean.getStatus())) {
            mRbJobOff.setChecked(true);
        } else {
            mRbJobIn.setChecked(true);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Dates arrive as epoch milliseconds; 0 leaves the row as it is, so in edit mode the entry
        // time may stay blank.
        if (bean.getJoinDate() != 0) {
            mTvStaffEntryTime.setText(sdf.format(new Date(bean.getJoinDate())));
        }
        if (bean.getLeaveDate() != 0) {
            mTvStaffLeaveTime.setText(sdf.format(new Date(bean.getLeaveDate())));
        }
        // Only a value of exactly 1 counts as a certificate, and its number is filled in only
        // then.
        if (bean.getTowerMember() == 1) {
            rb_tower_yes.setChecked(true);
            et_tower.setText(bean.getTowerCertificateNo());
        } else {
            rb_tower_no.setChecked(true);
        }
        if (bean.getElevatorMember() == 1) {
            rb_lift_yes.setChecked(true);
            et_lift.setText(bean.getElevatorCetificateNo());
        } else {
            rb_lift_no.setChecked(true);
        }
        // Runs last so the category read from the record decides which part is visible.
        showCategory();
    }

    @Override
    public void addRes(BackData bean) {
        // "1" means the worker was saved; the uniqueness text means the ID card and work type are
        // already taken.
        if ("1".equals(bean.getStatusCode())) {
            // The one reply serves both modes; only the message differs.
            ToastUtil.showToast(getActivity(), "edit".equals(type) ? "修改成功" : "添加成功");
            // the worker list reloads on a "refresh"
            EventBus.getDefault().post(new WorkUpdateBean("refresh"));
            moveBack();
        } else if ("不符合唯一性".equals(bean.getMsg())) {
            ToastUtil.showToast(getActivity(), "身份证号与工种不符合唯一性");
        } else {
            // The server's message is shown when present, otherwise a general failure text.
            ToastUtil.showToast(getActivity(), TextUtils.isEmpty(bean.getMsg()) ? "保存失败" : bean.getMsg());
        }
    }

    @Override
    public void postHeadImgSuccess(StaffHeadBean bean) {
        // The uploaded picture's address goes with the worker; then the worker is saved.
        headerImage = bean.getBody();
        save();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * getDialog comes from BaseFragment; the same dialog is shown and then cancelled around each
     * request.
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * NewWorkerAddContract.View asks for these values; each getter returns a picked id kept in a
     * field, or the trimmed or shown text of a view.
     */
    @Override
    public String getHeaderImage() {
        return headerImage;
    }

    @Override
    public String getName() {
        return mEtStaffName.getText().toString().trim();
    }

    @Override
    public int getBuildtype() {
        return buildType;
    }

    @Override
    public String getBuildTypeName() {
        // Returns the shown team name, which is empty until a team has been picked or loaded.
        return tvConstructionTeamShow.getText().toString();
    }

    @Override
    public File getLogoFile() {
        return logoFile;
    }

    @Override
    public String getPhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public int getBanZuId() {
        return banZuId;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getWorkPostId() {
        return workPostId;
    }

    @Override
    public String getWorkType() {
        // Returns the shown work type name; the matching id comes from getWorkTypeId.
        return tvGongzhong.getText().toString();
    }

    @Override
    public String getLeaveDate() {
        // null unless the worker is marked as left and a date was picked, so a stale leave date is
        // dropped once the worker is back at work.
        return mRbJobOff.isChecked() && !TextUtils.isEmpty(mTvStaffLeaveTime.getText()) ? mTvStaffLeaveTime.getText().toString() : null;
    }

    @Override
    public String getDaymoney() {
        return etDaySalay.getText().toString().trim();
    }

    @Override
    public String getIsLeader() {
        // "0" for head-man and "1" otherwise, the same mapping dataArrived reads.
        return mRbIsheadman.isChecked() ? "0" : "1";
    }

    @Override
    public String getCardId() {
        return mEtStaffIdcardnumber.getText().toString().trim();
    }

    @Override
    public String getEducation() {
        return education;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public String getSex() {
        // "1" for woman, "0" for man, as in dataArrived.
        return mRbWomen.isChecked() ? "1" : "0";
    }

    @Override
    public String getWorkerGroupId() {
        return workerGroupId;
    }

    @Override
    public String getWorkTypeId() {
        return workTypeId;
    }

    @Override
    public String getJoinDate() {
        // Returns the yyyy-MM-dd text as shown; in add mode it starts from
        // DateUtils.getCurrentDate.
        return mTvStaffEntryTime.getText().toString();
    }

    @Override
    public String getJobStatus() {
        // The same "FIRE" and "HIRE" values dataArrived checks.
        return mRbJobOff.isChecked() ? "FIRE" : "HIRE";
    }

    @Override
    public String getPersonnelCategory() {
        return personnelCategory;
    }

    @Override
    public String getSaftyHatCode() {
        // Returns the shown helmet text; getsaftyHatId holds the picked id.
        return mTvStaffSafetyHelmet.getText().toString();
    }

    @Override
    public String getsaftyHatId() {
        return saftyHatId;
    }

    @Override
    public String getLift() {
        // The text is returned even when lift is set to no; getIsLift tells whether it applies.
        return et_lift.getText().toString().trim();
    }

    @Override
    public boolean getIsTower() {
        return rb_tower_yes.isChecked();
    }

    @Override
    public boolean getIsLift() {
        return rb_lift_yes.isChecked();
    }

    @Override
    public String getTower() {
        // The text is returned even when tower is set to no; getIsTower tells whether it applies.
        return et_tower.getText().toString().trim();
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    /**
     * A choice made on ChoseWorkTypeFragment (its type in the title, the id as the name) or the
     * team picked on ChoseSupplierFragment (its id as the name, its text as the title).
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // The team id arrives as the event name and must be numeric; its display text arrives as
        // the title.
        if ("updateTeam".equals(event.getType())) {
            buildType = Integer.parseInt(event.getName());
            tvConstructionTeamShow.setText(event.getTitle());
            // The work type belongs to the team, so it is chosen again.
            workTypeId = null;
            tvGongzhong.setText("");
        } else if ("ChoseWorkTypeFragment".equals(event.getType())) {
            // For these events the picked id comes in the name and its display text in the project
            // name.
            String id = event.getName();
            String text = event.getProjectName();
            // The title is the chooseType passed to choose; any other title is ignored.
            switch (event.getTitle()) {
                case "banzu":
                    workerGroupId = id;
                    mTvStaffTeamInformation.setText(text);
                    break;
                case "work":
                    workTypeId = id;
                    tvGongzhong.setText(text);
                    break;
                case "peopleType":
                    // The stored code comes from the shown text, so the text must match a
                    // CATEGORIES entry; otherwise it counts as "SG".
                    personnelCategory = categoryCode(text);
                    mTvStaffPersonnelCategory.setText(text);
                    // A category change shows or hides the construction part at once.
                    showCategory();
                    break;
                case "education":
                    // Education keeps the picked id, which dataArrived reads back as an index into
                    // EDUCATIONS.
                    education = id;
                    mTvStaffQualification.setText(text);
                    break;
                case "safety":
                    saftyHatId = id;
                    mTvStaffSafetyHelmet.setText(text);
                    break;
            }
        }
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // The second and third values are not used here; only the code is stored and shown.
        contractCode = code;
        tvContractShow.setText(code);
        // Shows the clear icon, which the iv_no_qingdan case uses to drop the contract again.
        ivNoQingdan.setVisibility(View.VISIBLE);
    }
}
