/*
 * Fills a check-record form and hands it to NewAddQualityOrSafetyPresenter, which reads every
 * value back through this view's getters. init reads the arguments and seeds the creator name,
 * date and project from the first stored User. When editing, it also asks the presenter for the
 * record, and getDetailsSuccess copies that record into the form. The level, type and kind codes
 * and the chosen people arrive later as EventBus events and are kept in string fields next to the
 * visible names. Saving runs commit, which validates the form and sets status, uploads any pending
 * pictures first and only then adds or updates; saved reports the outcome, posts a WorkUpdateBean
 * and leaves.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.TagEvent;
import com.fenvalix.projectmanager.newqualitysafety.presenter.NewAddQualityOrSafetyPresenter;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewAddQualityOrSafetyContract;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import www.hy.com.User;

/**
 * 质量/安全巡查 record: a new one ("type" 0 quality, otherwise safety, in project "pid") or the edit of
 * one ("isEdit" with "id"). Its question level, type and kind come from NewQualitySafetyTagFragment,
 * the rectifier, acceptor and participants from the member picker; picked pictures are uploaded
 * before the record is saved. "保存草稿" keeps it as a draft, "提交" sends it.
 */
public class NewAddQualityOrSafetyFragment extends BaseFragment implements NewAddQualityOrSafetyContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_application_name)
    TextView mTvApplicationName;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_select_project_name)
    RelativeLayout mLlSelectProjectName;
    @BindView(R.id.tv_application_time)
    TextView mTvApplicationTime;
    @BindView(R.id.ll_select_application_time)
    LinearLayout mLlSelectApplicationTime;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;
    @BindView(R.id.ll_select_tag_type)
    LinearLayout mLlSelectTagType;
    @BindView(R.id.et_description)
    EditText mEtDescription;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_rectificationlimit)
    TextView mTvRectificationlimit;
    @BindView(R.id.ll_select_rectificationlimit)
    LinearLayout mLlSelectRectificationlimit;
    @BindView(R.id.tv_responsibleunit)
    EditText mTvResponsibleunit;
    @BindView(R.id.ll_select_unit)
    LinearLayout ll_select_unit;
    @BindView(R.id.ll_select_responsibleunit)
    LinearLayout mLlSelectResponsibleunit;
    @BindView(R.id.tv_rectificationpeople)
    TextView mTvRectificationpeople;
    @BindView(R.id.ll_select_rectificationpeople)
    LinearLayout mLlSelectRectificationpeople;
    @BindView(R.id.tv_acceptor)
    TextView mTvAcceptor;
    @BindView(R.id.ll_select_acceptor)
    LinearLayout mLlSelectAcceptor;
    @BindView(R.id.tv_participants)
    TextView mTvParticipants;
    @BindView(R.id.rv_participants)
    RecyclerView mRvParticipants;
    @BindView(R.id.ll_select_participants)
    LinearLayout mLlSelectParticipants;
    @BindView(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_save_draft)
    TextView mBtnSaveDraft;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;

    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_PICTURE = 1;
    /**
     * Name tables indexed by the codes in a record: a level of 2 shows LEVELS[2], 严重问题. Quality
     * records use QUALITY_TYPES and all other records use SAFETY_TYPES.
     */
    private static final String[] LEVELS = {"轻微问题", "一般问题", "严重问题"};
    private static final String[] QUALITY_TYPES = {"主体结构", "二次结构", "装饰装修", "机电设备"};
    private static final String[] SAFETY_TYPES = {"施工人员", "防护措施", "机械设备", "其他"};
    private static final String[] CHECKED_TYPES = {"施工队自检", "项目部检查", "公司检查", "其他"};

    /**
     * 0 means quality and any other value means safety; it picks the title word and the
     * question-type table.
     */
    private int type;
    /**
     * Replaced by the user's default project when the arguments give 0, and again by any choice in
     * the project dialog.
     */
    private int projectId;
    /**
     * Record id used for edits and returned to the presenter through getItemId; it is 0 on a new
     * record because the argument is then absent.
     */
    private int itemId;
    private boolean isEdit;
    /**
     * Codes kept as strings, empty until a tag event or the loaded details set them; commit
     * refuses to go on while questionLevel is empty.
     */
    private String questionLevel = "";
    private String questionType = "";
    private String checkedType = "";
    /**
     * Ids kept as strings. rectificationPeople must be non-empty before commit will continue, and
     * participants is a comma-joined id list.
     */
    private String rectificationPeople = "";
    private String acceptor = "";
    private String participants = "";
    /**
     * Records which row opened the single-person picker, because both rows receive the same
     * ContactPassPersonIdevent.
     */
    private boolean choosingAcceptor;
    /**
     * "C" keeps a draft, "D" submits.
     */
    private String status = "D";
    /**
     * Comma-joined addresses of pictures already on the server: the record's own pictures when
     * editing, extended by each upload.
     */
    private String file = "";
    /**
     * Cache-file paths of pictures that are picked but not yet uploaded, which PictureAdapter also
     * displays. While it is non-empty, commit uploads before saving; postFileListSuccess empties
     * it.
     */
    private final List<String> pathList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return new NewAddQualityOrSafetyPresenter();
    }

    /**
     * Casts mPresenter, supplied by createPresenter, to reach the calls specific to this form.
     */
    private NewAddQualityOrSafetyPresenter presenter() {
        return (NewAddQualityOrSafetyPresenter) mPresenter;
    }

    /**
     * Each control registers this fragment as its listener, so its clicks reach click; a control
     * missing from this list never gets there.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        mLlSelectProjectName.setOnClickListener(this);
        mLlSelectTagType.setOnClickListener(this);
        mLlSelectApplicationTime.setOnClickListener(this);
        mLlSelectRectificationlimit.setOnClickListener(this);
        mLlSelectRectificationpeople.setOnClickListener(this);
        mLlSelectAcceptor.setOnClickListener(this);
        mLlSelectParticipants.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSaveDraft.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_add_quality_or_safety;
    }

    @Override
    protected void init() {
        // Registered before any picker can open, since the tag, person and participant results
        // arrive only as events to registered subscribers.
        EventBus.getDefault().register(this);
        // Missing keys read as 0 or false, so a bundle without them opens a new quality record
        // with no project given.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        projectId = bundle.getInt("pid");
        itemId = bundle.getInt("id");
        isEdit = bundle.getBoolean("isEdit");
        String kind = type == 0 ? "质量" : "安全";
        tvTitle.setText((isEdit ? "编辑" : "新增") + kind + "巡查");
        tvRight.setText(isEdit ? "" : "添加图片");
        ivIconSet.setImageResource(android.R.drawable.ic_menu_gallery);
        // The unit row stays hidden; getResponsibleUnit reads the responsible unit from the
        // mTvResponsibleunit text field instead.
        ll_select_unit.setVisibility(View.GONE);
        mBtnCancel.setText("取消");
        mBtnSaveDraft.setText("保存草稿");
        mBtnSubmit.setText("提交");
        // Participants appear only as joined names in mTvParticipants, so their list view stays
        // hidden.
        mRvParticipants.setVisibility(View.GONE);
        // Four pictures per row. The adapter reads pathList directly, so any change to pathList
        // needs only a notify.
        mRvAttachment.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvAttachment.setAdapter(new PictureAdapter());
        // Takes the first stored User as the current one. When editing, getDetailsSuccess later
        // overwrites the seeded name and date with the record's own values.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mTvApplicationName.setText(user.getName());
        mTvApplicationTime.setText(DateUtils.getCurrentDate());
        // Falls back to the default project only when the arguments gave none: pid 0 with a
        // default project of 12 leaves projectId at 12.
        if (projectId == 0 && user.getDefaultProjectId() != null) {
            projectId = user.getDefaultProjectId();
        }
        mTvProjectName.setText(user.getDefaultProjectName());
        // The details are requested after the defaults are set, so the response overwrites them
        // rather than the other way round.
        if (isEdit) {
            presenter().getDetails();
        }
    }

    /**
     * Returns the name for a code, or empty text for a code outside the table: name(LEVELS, 3)
     * gives "" because LEVELS has three entries.
     */
    private static String name(String[] names, int code) {
        return code >= 0 && code < names.length ? names[code] : "";
    }

    /**
     * Opens the picker on today's date and writes the chosen day into target as year-month-day.
     * The picker's months are zero-based, so a month of 2 is written as 03.
     */
    private void chooseDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Pushes ChooseMemberFragment with the given "type" argument. Nothing is returned here; the
     * chosen people arrive through the EventBus handlers at the end of this class.
     */
    private void chooseMember(String type) {
        ChooseMemberFragment fragment = new ChooseMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    /**
     * isEdit decides between add and update. The presenter reads status and file through the
     * getters, so both must be final before this call.
     */
    private void save() {
        if (isEdit) {
            presenter().updateQualitySafety();
        } else {
            presenter().addQualitySafety();
        }
    }

    /**
     * A status code of "1" counts as success: the toast wording follows status ("C" for a draft),
     * a WorkUpdateBean is posted and the form closes. Any other code keeps the form open and shows
     * the server message, or 保存失败 when there is none.
     */
    private void saved(String code, String msg) {
        if ("1".equals(code)) {
            ToastUtil.showToast(getContext(), "C".equals(status) ? "保存草稿成功" : "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), TextUtils.isEmpty(msg) ? "保存失败" : msg);
        }
    }

    /**
     * Checks the level, the description and the rectifier in that order and reports only the first
     * one missing. status changes only after every check passes, so a rejected click leaves the
     * earlier status. When pictures are pending, the save waits for postFileListSuccess instead of
     * running here.
     */
    private void commit(String newStatus) {
        if (TextUtils.isEmpty(questionLevel)) {
            ToastUtil.showToast(getContext(), "请选择问题标签");
        } else if (TextUtils.isEmpty(getDescription())) {
            ToastUtil.showToast(getContext(), "请填写问题描述");
        } else if (TextUtils.isEmpty(rectificationPeople)) {
            ToastUtil.showToast(getContext(), "请选择整改人");
        } else {
            status = newStatus;
            if (!pathList.isEmpty()) {
                presenter().postFileList();
            } else {
                save();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick that carries a content Uri. The picture is copied into
        // the cache directory under a name stamped with the current time, and that file's path is
        // queued for upload.
        if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                File picture = new File(getActivity().getCacheDir(), "check_" + System.currentTimeMillis() + ".jpg");
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(picture);
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns a count that is not positive, which it
                // does at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                pathList.add(picture.getAbsolutePath());
                mRvAttachment.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                ToastUtil.showToast(getContext(), "图片读取失败");
            }
        }
    }

    @Override
    public void click(View v) {
        // The back icon and the cancel button both leave the form without saving.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.btn_cancel:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Any image type is accepted; the result comes back to onActivityResult under
                // PICK_PICTURE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PICTURE);
                break;
            case R.id.ll_select_project_name:
                // The presenter answers through dataArrived with the projects to choose from.
                presenter().selectProjectName();
                break;
            case R.id.ll_select_tag_type:
                NewQualitySafetyTagFragment tagFragment = new NewQualitySafetyTagFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", String.valueOf(projectId));
                bundle.putInt("type", type);
                // The tag page picks its items by their names: its second list is the check kind.
                bundle.putString("tag1", tv_tag1.getText().toString());
                bundle.putString("tag2", tv_tag3.getText().toString());
                bundle.putString("tag3", tv_tag2.getText().toString());
                tagFragment.setArguments(bundle);
                FragmentFactory.addFragment(tagFragment, this);
                break;
            case R.id.ll_select_application_time:
                chooseDate(mTvApplicationTime);
                break;
            case R.id.ll_select_rectificationlimit:
                chooseDate(mTvRectificationlimit);
                break;
            case R.id.ll_select_rectificationpeople:
                // Set before the picker opens so the single ContactPassPersonIdevent handler knows
                // which field the chosen person fills.
                choosingAcceptor = false;
                chooseMember("person");
                break;
            case R.id.ll_select_acceptor:
                choosingAcceptor = true;
                chooseMember("person");
                break;
            case R.id.ll_select_participants:
                chooseMember("multiplechoice");
                break;
            case R.id.btn_save_draft:
                commit("C");
                break;
            case R.id.btn_submit:
                commit("D");
                break;
        }
    }

    /**
     * The pictures picked for upload.
     */
    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a plain ImageView 200 px high that fills its column, cropped to fit,
            // with a 4 px gap on each side.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loads the cached copy at the same index in pathList, so the cells follow the order
            // in which the pictures were picked.
            Glide.with(getActivity()).load(new File(pathList.get(position))).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // The count follows pathList and drops to 0 once an upload empties it.
            return pathList.size();
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back key to moveBack, so pressing back leaves the form just as
        // cancel does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(NewAddQualityOrSafetyFragment.this);
    }

    @Override
    public void showErrorMsg() {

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
    public int getType() {
        return type;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    /**
     * Trimmed text that may be empty, since commit does not check it.
     */
    @Override
    public String getResponsibleUnit() {
        return mTvResponsibleunit.getText().toString().trim();
    }

    @Override
    public String getRectificationPeople() {
        return rectificationPeople;
    }

    @Override
    public String getQuestionLevel() {
        return questionLevel;
    }

    @Override
    public String getQuestionType() {
        return questionType;
    }

    @Override
    public String getParticipants() {
        return participants;
    }

    @Override
    public String getRectificationLimit() {
        // The shown text is sent as is: a year-month-day value after a pick, or whatever the
        // defaults or getDetailsSuccess put there.
        return mTvRectificationlimit.getText().toString();
    }

    @Override
    public String getAddress() {
        return mEtAddress.getText().toString().trim();
    }

    @Override
    public String getFindDate() {
        return mTvApplicationTime.getText().toString();
    }

    @Override
    public String getDescription() {
        return mEtDescription.getText().toString().trim();
    }

    @Override
    public String getCheckedType() {
        return checkedType;
    }

    /**
     * Always 0, whatever the form holds.
     */
    @Override
    public int getResponsibleUnitTag() {
        return 0;
    }

    @Override
    public String getRemark() {
        return mEtRemark.getText().toString().trim();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void addQualitySafetySuccess(BaseBean bean) {
        // Add and update both end in saved, which decides the outcome from the status code.
        saved(bean.getStatusCode(), bean.getMsg());
    }

    @Override
    public List<String> getFilePathList() {
        return pathList;
    }

    /**
     * Lists the project names in list order. A tap takes projectId from the same index, which
     * works because names and projects are both fixed when the dialog opens; an empty list shows
     * an empty dialog.
     */
    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bean) {
        final List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projects = bean;
        final String[] names = new String[projects.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = projects.get(i).getProjectName();
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                projectId = projects.get(which).getId();
                mTvProjectName.setText(names[which]);
            }
        }).show();
    }

    @Override
    public void getDetailsSuccess(NewQualitySafetyDetailsBean bean) {
        // Codes are kept as strings for the presenter, and their names come from the local tables
        // rather than from the response.
        NewQualitySafetyDetailsBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        questionLevel = String.valueOf(data.getQuestionLevel());
        questionType = String.valueOf(data.getQuestionType());
        checkedType = String.valueOf(data.getCheckedType());
        // The same names NewQualityOrSafetyDetailsFragment shows for these codes.
        tv_tag1.setText(name(LEVELS, data.getQuestionLevel()));
        tv_tag2.setText(name(type == 0 ? QUALITY_TYPES : SAFETY_TYPES, data.getQuestionType()));
        tv_tag3.setText(name(CHECKED_TYPES, data.getCheckedType()));
        mTvApplicationName.setText(data.getCreateName());
        mTvApplicationTime.setText(data.getFindDate());
        mEtAddress.setText(data.getAddress());
        mEtDescription.setText(data.getDescription());
        mTvRectificationlimit.setText(data.getRectificationLimit());
        mTvResponsibleunit.setText(data.getResponsibleUnitName());
        rectificationPeople = String.valueOf(data.getRectificationPeople());
        mTvRectificationpeople.setText(data.getRectificationPeopleName());
        acceptor = String.valueOf(data.getAcceptor());
        mTvAcceptor.setText(data.getAcceptorName());
        participants = data.getParticipants() == null ? "" : data.getParticipants();
        mTvParticipants.setText(data.getParticipantsName());
        mEtRemark.setText(data.getRemark());
        // Seeds file so that new uploads are appended after the record's existing pictures instead
        // of replacing them; null becomes empty so the first join adds no leading comma.
        file = data.getFile() == null ? "" : data.getFile();
    }

    @Override
    public String getFile() {
        return file;
    }

    @Override
    public void postFileListSuccess(UrlsStringListBean bean) {
        // The uploaded pictures' addresses go with the record.
        StringBuilder urls = new StringBuilder(file);
        if (bean.getUrls() != null) {
            for (String url : bean.getUrls()) {
                // Adds a comma only between entries: file "a" with uploaded b and c gives "a,b,c",
                // while an empty file gives "b,c".
                urls.append(urls.length() == 0 ? "" : ",").append(url);
            }
        }
        file = urls.toString();
        // Emptied so another save does not upload the same pictures again, and the record is then
        // saved with the joined addresses.
        pathList.clear();
        save();
    }

    @Override
    public String getAcceptor() {
        return acceptor;
    }

    @Override
    public void updateQualitySafety(BaseBean bean) {
        saved(bean.getStatusCode(), bean.getMsg());
    }

    @Override
    public void deleteArrived(BackData bean) {
        // A status code of "1" is handled like a successful save; any other code does nothing.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }

    @Override
    public void onFailed(String error) {
        // Shows the presenter's error through the base class's toastException.
        toastException(error);
    }

    /**
     * The question level, type and kind picked on NewQualitySafetyTagFragment.
     */
    @Subscribe
    public void onEventMainThread(TagEvent event) {
        // The codes go to the presenter and the Show strings to the labels. Both replace whatever
        // was there, including values loaded by getDetailsSuccess.
        questionLevel = event.getQuestionLevel();
        questionType = event.getQuestionType();
        checkedType = event.getCheckedType();
        tv_tag1.setText(event.getQuestionLevelShow());
        tv_tag2.setText(event.getQuestionTypeShow());
        tv_tag3.setText(event.getCheckedTypeShow());
    }

    /**
     * The rectifier or the acceptor, whichever row opened the member picker.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // choosingAcceptor picks the target field; the id is stored as its string form, whatever
        // getIds returns.
        if (choosingAcceptor) {
            acceptor = String.valueOf(event.getIds());
            mTvAcceptor.setText(event.getName());
        } else {
            rectificationPeople = String.valueOf(event.getIds());
            mTvRectificationpeople.setText(event.getName());
        }
    }

    /**
     * The participants picked on the member picker, their ids joined by commas.
     */
    @Subscribe
    public void onEventMainThread(ArrayList<ContactListBean.PersonalInfoBean> list) {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Joins ids with commas and names with 、, so ids 3 and 7 named A and B give "3,7" and
        // "A、B". An empty list clears both the ids and the shown names.
        for (ContactListBean.PersonalInfoBean person : list) {
            ids.append(ids.length() == 0 ? "" : ",").append(person.getId());
            names.append(names.length() == 0 ? "" : "、").append(person.getName());
        }
        participants = ids.toString();
        mTvParticipants.setText(names.toString());
    }
}
