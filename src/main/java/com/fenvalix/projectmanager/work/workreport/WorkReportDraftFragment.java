/*
 * Loads an existing work report draft, fills the form with it, and lets the user change it and
 * either save it again as a draft or submit it. init() asks the presenter for the report details,
 * which come back in dataArrived(). Server images are then downloaded one at a time into pathList,
 * and document entries go into fileList. Save and submit both upload any newly picked files first
 * (fileSucceed()), then send the report (setAddReport()), then upload pictures when there are any
 * (draftFilesSucceed()). The presenter reads the current form state through the getter methods
 * near the end. EventBus delivers the chosen reviewer and copy-to people, so the fragment is
 * registered from init() until onDestroy().
 */
package com.fenvalix.projectmanager.work.workreport;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.PickFileActivity;
import com.fenvalix.projectmanager.adapter.MonthTimeAdapter;
import com.fenvalix.projectmanager.adapter.ReimbursementImageAdapter;
import com.fenvalix.projectmanager.adapter.WeekTimeAdapter;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.ReportFileAdapter;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.LatestReportBean;
import com.fenvalix.projectmanager.model.bean.MonthTimeBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.ReportBean;
import com.fenvalix.projectmanager.model.bean.ReportFileBean;
import com.fenvalix.projectmanager.model.bean.WeekTimeBean;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.workreport.presenter.WorkReportDraftPresenter;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportDraftContract;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * 编辑工作报告草稿的Fragment
 */

public class WorkReportDraftFragment extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener,
        WorkReportDraftContract.View, NewTimeDialog.sureClick,
        ChangeHeadPortraitListener, AddClickedListener {

    @BindView(R.id.old_report)
    TextView oldReport;

    @BindView(R.id.now_report)
    TextView nowReport;

    /**
     * Holds the previous period's text. It is filled from the draft or from the latest report of
     * the chosen type, and a long press copies it to the clipboard.
     */
    @BindView(R.id.yesterday_work_report)
    EditText yesterdayWorkReport;

    @BindView(R.id.today_work_report)
    EditText todayWorkReport;

    @BindView(R.id.tv_tomorrow_plan)
    TextView tvTomorrowPlan;

    /**
     * Editable next-period plan, returned by getPlan().
     */
    @BindView(R.id.tv_tomorrow_plan_show)
    EditText tvTomorrowPlanShow;

    @BindView(R.id.radio_day)
    RadioButton radioDay;

    @BindView(R.id.radio_month)
    RadioButton radioMonth;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.radio_week)
    RadioButton radioWeek;

    @BindView(R.id.tv_submit_name)
    TextView tvSubmitName;

    /**
     * The text 点击选择 here means no reviewer is chosen, and judge() refuses to submit while it
     * shows.
     */
    @BindView(R.id.tv_approve_name)
    TextView tvApproveName;

    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;

    @BindView(R.id.ll_select_approver)
    LinearLayout llSelectApprover;

    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;

    @BindView(R.id.ll_now_report)
    LinearLayout llNowReport;

    @BindView(R.id.ll_problem)
    LinearLayout llProblem;

    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;

    @BindView(R.id.problem)
    EditText problem;

    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;

    /**
     * Shows the chosen period. Save and judge() treat the text 点击选择 as no date chosen.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;

    /**
     * Three-column grid of picked or downloaded images, shown only while pathList is non-empty.
     */
    @BindView(R.id.rl)
    RecyclerView rv;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.ll_select_copy_to)
    LinearLayout llSelectCopyTo;

    @BindView(R.id.ll_tomorrow_plan)
    LinearLayout llTomorrowPlan;

    /**
     * List of document attachments, backed by fileList through reportFileAdapter.
     */
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.tv_add_file)
    TextView tv_add_file;

    /**
     * Copy-to people from the last ContactPassMemberIdvent.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> referList;

    /**
     * Reviewer id. It comes from the draft details or from ContactPassPersonIdevent, and
     * getChargeId() returns it to the presenter.
     */
    private int chargeId;
    private String charger;
    /**
     * Set to 日报, 周报 or 月报 by the radio handler, or to the draft's type in dataArrived(). getType()
     * returns it.
     */
    private String workReportType;
    /**
     * The week or month picker popup and its root view, replaced each time week() or month() runs.
     */
    private View view;
    private PopupWindow pWindow;
    /**
     * Period bounds sent through getLastStartTime() and getLastEndTime(). A day report sets both
     * to the same date.
     */
    private String startTime;
    private String endTime;
    private int showTag;//回显周报或月报时为1，避免覆盖已有的时间
    private List<MonthTimeBean> yearDatas;
    private MonthTimeAdapter adapter1;
    private List<WeekTimeBean> weekDatas;
    private WeekTimeAdapter adapter;
    private WorkReportDraftPresenter workReportDraftPresenter;
    /**
     * Sent through getRefers(). It is replaced from the draft's copy-to ids or rebuilt from
     * ContactPassMemberIdvent.
     */
    private String partInId = "";          //抄送人员id(逗号分隔)

    private int copyCount = 0; // 抄送人数

    private ReimbursementImageAdapter pictureAdapter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Compressed copy of the last camera photo, whose path is added to pathList.
     */
    private File logoFile;
    /**
     * Request code for the camera intent, matched in onActivityResult(). The album picker uses
     * request code 100 instead.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * The camera writes its full-size photo here; onActivityResult() deletes it after handling.
     */
    private File tempFile;
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    /**
     * Holds both downloaded server images and new local picks. getFeeFiles() hands it out
     * directly, and setAddReport() uploads pictures only when it is non-empty.
     */
    private List<String> pathList;//经过选择后得到的图片路径集合
    /**
     * Works as a download queue: downPic() and skipPic() remove the head as each image is
     * finished.
     */
    private ArrayList<String> internetUrls;//远程服务器所有图片的地址集合
    /**
     * Id of the draft being edited, read from the "id" argument.
     */
    private int reportId;
    private List<WorkReportDetailsBean.BodyBean.OfficeReportBean.AttachmentListBean> attachments;
    /**
     * Reset to 0 whenever the report type changes, then set again by dataLastReport().
     */
    private int lastId;  //上一份日报的id
    /**
     * Last file path picked. A repeat of the same path in the next pick is ignored, so one tap
     * cannot add the same file twice.
     */
    private String filePath = "";// 本地文件路径
    /**
     * Entries with getOld() true came from the draft and already have server URLs. Entries with
     * false were picked locally and must be uploaded first.
     */
    private List<ReportBean.BodyBean> fileList;// 展示文件
    private ReportFileAdapter reportFileAdapter;// 文件适配器
    /**
     * Comma-joined file names and URLs, built right before sendAddReport() and read by the
     * presenter through the getters.
     */
    private String sendFileName;//传入后台的文件名
    private String sendFileUrl;//传入后台的文件路径
    /**
     * Set to 草稿 by save or 待阅 by submit. It picks the success message and is returned by
     * getStatus().
     */
    private String status; //添加的时保存草稿或提交的标志
    /**
     * True when at least one fileList entry is new and needs uploading.
     */
    private boolean canSendFile;

    /**
     * Keeps a typed reference, so the upload and send calls below need no cast.
     */
    @Override
    protected BasePresenter createPresenter() {
        workReportDraftPresenter = new WorkReportDraftPresenter();
        return workReportDraftPresenter;
    }

    @Override
    protected void setListeners() {
        // Each view registers the fragment itself as its listener; click(View) below dispatches by
        // view id.
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        llSelectTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llSelectApprover.setOnClickListener(this);
        rlCopy.setOnClickListener(this);
        llNowReport.setOnClickListener(this);
        llProblem.setOnClickListener(this);
        llTomorrowPlan.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        // Copies the previous-period text to the clipboard. Returning false leaves the EditText's
        // own long-press handling in place.
        yesterdayWorkReport.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(yesterdayWorkReport.getText().toString());
                return false;
            }
        });
        tv_add_file.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                EditTextChangeUtils.editSearch(todayWorkReport,getActivity());
                break;
            case R.id.tv_save:
                // Reset on every tap, so new files found by an earlier tap do not force an upload
                // now.
                canSendFile = false;
                status = "草稿";
                // Saving a draft only needs a chosen period; submitting goes through the fuller
                // judge() check.
                if (tvTime.getText().toString().equals("点击选择")) { // 是否选择了日期
                    showToast("请选择日期");
                } else {
                        //上传文件操作
                        if (fileList != null && fileList.size() > 0) {
                            for (int x = 0; x < fileList.size(); x++) {
                                if (!fileList.get(x).getOld()) {
                                    canSendFile = true;
                                }
                            }
                            if (canSendFile) {
                                workReportDraftPresenter.addFiles();
                            } else {
                                StringBuffer sbName = new StringBuffer();
                                StringBuffer sbUrl = new StringBuffer();
                                // Joins entries with commas and no trailing comma. For example,
                                // old files a.pdf and b.doc give sendFileName "a.pdf,b.doc".
                                for (int x = 0; x < fileList.size(); x++) {
                                    if (x == fileList.size() - 1) {
                                        sbName.append(fileList.get(x).getName());
                                        sbUrl.append(fileList.get(x).getUrl());
                                    } else {
                                        sbName.append(fileList.get(x).getName() + ",");
                                        sbUrl.append(fileList.get(x).getUrl() + ",");
                                    }
                                }
                                sendFileName = sbName.toString();
                                sendFileUrl = sbUrl.toString();
                                workReportDraftPresenter.sendAddReport();
                            }
                        } else {
                            // With no files at all, sendFileName and sendFileUrl keep whatever
                            // they held before; they start as null.
                            workReportDraftPresenter.sendAddReport();
                        }
                }
                EditTextChangeUtils.editSearch(todayWorkReport,getActivity());
                break;
            case R.id.tv_add_file: // 类似微信选择本地文件
                // The picked path comes back in onActivityResult(), which reads it in the
                // RESULT_CANCELED branch.
                Intent intent = new Intent(getActivity(), PickFileActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_now_report:
                //点击文本显示键盘
                todayWorkReport.requestFocus();
                KeyBoardUtils.showInput(getActivity(),todayWorkReport);
                break;
            case R.id.ll_problem:
                //点击文本显示键盘
                problem.requestFocus();
                KeyBoardUtils.showInput(getActivity(),problem);
                break;
            case R.id.ll_select_time:
                // Opens the picker that matches the selected report type. Month is the fallback
                // when neither day nor week is checked.
                if (radioDay.isChecked()) {
                    day();
                } else if (radioWeek.isChecked()) {
                    week();
                } else {
                    month();
                }
                break;
            case R.id.btn_submit:
                // Same flow as save, but with status 待阅 and with judge() checking date, content
                // and reviewer first.
                canSendFile = false;
                status = "待阅";
                if (judge()) { // 点击提交后先进行判断
                    //上传文件操作
                    if (fileList != null && fileList.size() > 0) {
                        for (int x = 0; x < fileList.size(); x++) {
                            if (!fileList.get(x).getOld()) {
                                canSendFile = true;
                            }
                        }
                        if (canSendFile) {
                            workReportDraftPresenter.addFiles();
                        } else {
                            StringBuffer sbName = new StringBuffer();
                            StringBuffer sbUrl = new StringBuffer();
                            for (int x = 0; x < fileList.size(); x++) {
                                if (x == fileList.size() - 1) {
                                    sbName.append(fileList.get(x).getName());
                                    sbUrl.append(fileList.get(x).getUrl());
                                } else {
                                    sbName.append(fileList.get(x).getName() + ",");
                                    sbUrl.append(fileList.get(x).getUrl() + ",");
                                }
                            }
                            sendFileName = sbName.toString();
                            sendFileUrl = sbUrl.toString();
                            workReportDraftPresenter.sendAddReport();
                        }
                    } else {
                        workReportDraftPresenter.sendAddReport();
                    }
                }
                break;
            case R.id.ll_select_approver:
                // 进入人员选择界面选择人员的ids
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "person7");
                ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                chooseMemberFragment.setArguments(bundle1);
                FragmentFactory.addFragment(chooseMemberFragment);
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rl_copy:
                // 进入人员选择界面选择人员的ids
                workReportDraftPresenter.getReferNames();
                break;
            case R.id.ll_tomorrow_plan:
                //点击文本显示键盘
                tvTomorrowPlanShow.requestFocus();
                KeyBoardUtils.showInput(getActivity(),tvTomorrowPlanShow);
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;

        }
    }

    /**
     * Opens the camera/album chooser. Its choices come back through onCreameClick(),
     * onPictureClick() and onLocalFileClick(), because this fragment is set as its listener.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    protected int getFragmentLayoutId() {
        //返回该Fragment的布局资源Id
        return R.layout.fragment_add_work_report;
    }

    /**
     * Copies each person into a new bean that holds only name, head portrait and id. Null or empty
     * input gives null, not an empty list.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> convert(ArrayList<ContactListBean.PersonalInfoBean> origins) {
        ArrayList<ContactListBean.PersonalInfoBean> goals = new ArrayList<>();
        if (origins != null && origins.size() > 0) {
            for (int i = 0; i < origins.size(); i++) {
                ContactListBean.PersonalInfoBean origin = origins.get(i);
                ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
                goals.add(goal);
            }
        } else {
            goals = null;
        }
        return goals;
    }


    @Override
    protected void init() {
        tvTitle.setText("工作报告详情");

        // Registered before any request is made, so reviewer and copy-to events can reach the
        // subscriber methods below.
        EventBus.getDefault().register(this);

        // The fragment must be created with an arguments Bundle holding "id"; getArguments() is
        // dereferenced directly.
        reportId = getArguments().getInt("id");

        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        pictureAdapter = new ReimbursementImageAdapter(getActivity());

        pictureAdapter.setAddClickedListener(this);
        rv.setAdapter(pictureAdapter);

        //查看工作报告里显示附件
        fileList = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        reportFileAdapter = new ReportFileAdapter(fileList, getContext(), "add");
        rv_file.setAdapter(reportFileAdapter);

        ((WorkReportDraftPresenter) mPresenter).getWorkReportDetailsDetails();
    }

    /**
     * Sends the activity's back press to moveBack() while this fragment is showing;
     * onHiddenChanged() installs it again after a picker closes.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Stores the chosen reviewer. Replacing the placeholder text lets judge() pass its reviewer
     * check.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        chargeId = event.getIds();
        charger = event.getName();
        tvApproveName.setText(charger);
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
    }


    /**
     * 返回该页
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Switching type resets the previous-period text and lastId, picks a default period, and asks
     * the presenter for the latest report of the new type. dataArrived() also triggers this by
     * checking a radio button; showTag 1 then keeps the loaded week or month period. The day
     * branch always sets today's date.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_day:
                tvTime.setText(DateCalculator.getCurrentTime());
                oldReport.setText("昨日工作内容提纲：");
                nowReport.setText("今日工作内容提纲：");
                tvTomorrowPlan.setText("明日工作计划：");
                workReportType = "日报";
                yesterdayWorkReport.setText("");
                lastId = 0;
                startTime = DateCalculator.getCurrentTime();
                endTime = DateCalculator.getCurrentTime();
                ((WorkReportDraftPresenter) mPresenter).getLatestReport();
                break;
            case R.id.radio_week:
                // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday gives
                // this week's Monday, and adding 6 days gives Sunday. The calendar is lenient, so
                // a date past the month end rolls over: Monday the 28th of a 31-day month plus 6
                // gives the 3rd of the next month.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//星期一
                String weekhand = sdf.format(cal.getTime());
                cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 6);//星期天
                String weeklast = sdf.format(cal.getTime());
                if (showTag == 0) {
                    tvTime.setText(weekhand + "~" + weeklast);
                    startTime = weekhand;
                    endTime = weeklast;
                }
                // Cleared after one use, so later manual switches to week or month apply the
                // default period again.
                showTag = 0;
                oldReport.setText("上周工作内容提纲：");
                nowReport.setText("本周工作内容提纲：");
                tvTomorrowPlan.setText("下周工作计划：");
                workReportType = "周报";
                yesterdayWorkReport.setText("");
                lastId = 0;
                ((WorkReportDraftPresenter) mPresenter).getLatestReport();
                break;
            case R.id.radio_month:
                // Calendar.MONTH is 0-based, hence the +1. For month 3 this shows year年3月, sets
                // startTime to year-3-01 with no zero padding, and takes endTime from
                // getLastDayOfMonth().
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH) + 1;
                if (showTag == 0) {
                    tvTime.setText(mYear + "年" + mMonth + "月");
                    startTime = mYear + "-" + mMonth + "-" + "01";
                    endTime = getLastDayOfMonth(mYear, mMonth);
                }
                showTag = 0;
                oldReport.setText("上月工作内容提纲：");
                nowReport.setText("本月工作内容提纲：");
                tvTomorrowPlan.setText("下月工作计划：");
                workReportType = "月报";
                yesterdayWorkReport.setText("");
                lastId = 0;
                ((WorkReportDraftPresenter) mPresenter).getLatestReport();
                break;

        }
    }

    /**
     * Opens the date dialog in mode 1. The chosen date comes back through click(String, String).
     */
    public void day() {
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(),
                getActivity(),
                this, 1);
        newTimeDialog.showPop(tvTitle);
    }

    /**
     * Offers five whole weeks around today, as Monday~Sunday strings. Selecting one sets tvTime,
     * startTime and endTime and requests that period's latest report.
     */
    public void week() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


        Calendar cal1 = Calendar.getInstance();
        // DAY_OF_WEEK is set within the current week, which starts on Monday. Every other date
        // below is an offset from that Monday.
        cal1.setFirstDayOfWeek(Calendar.MONDAY);
        cal1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//星期一
        String weekhand = sdf.format(cal1.getTime());
        cal1.set(Calendar.DATE, cal1.get(Calendar.DATE) + 6);//星期天
        String weeklast = sdf.format(cal1.getTime());

        // Last week runs from Monday minus 7 to Monday minus 1. The week before it runs from minus
        // 14 to minus 8, next week from plus 7 to plus 13, and the week after from plus 14 to plus
        // 20.
        Calendar cal2 = Calendar.getInstance();
        cal2.setFirstDayOfWeek(Calendar.MONDAY);
        cal2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal2.set(Calendar.DATE, cal2.get(Calendar.DATE) - 7);//上周星期一
        String lastWeekhand = sdf.format(cal2.getTime());

        Calendar cal3 = Calendar.getInstance();
        cal3.setFirstDayOfWeek(Calendar.MONDAY);
        cal3.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal3.set(Calendar.DATE, cal3.get(Calendar.DATE) - 1);//上周星期天
        String lastWeeklast = sdf.format(cal3.getTime());

        Calendar cal4 = Calendar.getInstance();
        cal4.setFirstDayOfWeek(Calendar.MONDAY);
        cal4.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal4.set(Calendar.DATE, cal4.get(Calendar.DATE) - 14);//前周星期一
        String oldWeekhand = sdf.format(cal4.getTime());

        Calendar cal5 = Calendar.getInstance();
        cal5.setFirstDayOfWeek(Calendar.MONDAY);
        cal5.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal5.set(Calendar.DATE, cal5.get(Calendar.DATE) - 8);//前周星期天
        String oldWeeklast = sdf.format(cal5.getTime());

        Calendar cal6 = Calendar.getInstance();
        cal6.setFirstDayOfWeek(Calendar.MONDAY);
        cal6.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal6.set(Calendar.DATE, cal6.get(Calendar.DATE) + 7);//下周星期一
        String nextWeekhand = sdf.format(cal6.getTime());

        Calendar cal7 = Calendar.getInstance();
        cal7.setFirstDayOfWeek(Calendar.MONDAY);
        cal7.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal7.set(Calendar.DATE, cal7.get(Calendar.DATE) + 13);//下周星期天
        String nextWeeklast = sdf.format(cal7.getTime());

        Calendar cal8 = Calendar.getInstance();
        cal8.setFirstDayOfWeek(Calendar.MONDAY);
        cal8.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal8.set(Calendar.DATE, cal8.get(Calendar.DATE) + 14);//下下周星期一
        String newWeekhand = sdf.format(cal8.getTime());

        Calendar cal9 = Calendar.getInstance();
        cal9.setFirstDayOfWeek(Calendar.MONDAY);
        cal9.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal9.set(Calendar.DATE, cal9.get(Calendar.DATE) + 20);//下下周星期天
        String newWeeklast = sdf.format(cal9.getTime());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        //引入窗口配置文件
        view = inflater.inflate(R.layout.dialog_select_week, null);
        // Full-screen and focusable, so the popup takes key input such as back, which dismisses
        // it.
        pWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));

        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView signTypeRv = (RecyclerView) view.findViewById(R.id.rl);
        ImageView cancelIv = (ImageView) view.findViewById(R.id.iv_cancel);
        // The order here must match the position branches in the click handler: 0 is two weeks
        // back, 2 is this week, 4 is two weeks ahead.
        weekDatas = new ArrayList<>();
        weekDatas.add(new WeekTimeBean(oldWeekhand + "~" + oldWeeklast));//上上周
        weekDatas.add(new WeekTimeBean(lastWeekhand + "~" + lastWeeklast));//上周
        weekDatas.add(new WeekTimeBean(weekhand + "~" + weeklast));//本周
        weekDatas.add(new WeekTimeBean(nextWeekhand + "~" + nextWeeklast));//下周
        weekDatas.add(new WeekTimeBean(newWeekhand + "~" + newWeeklast));//下下周

        signTypeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WeekTimeAdapter(weekDatas, getActivity(), signTypeRv);
        signTypeRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new WeekTimeAdapter.WeekTimeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tvTime.setText(weekDatas.get(postion).getTime());
                tvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                if (postion == 0) {
                    startTime = oldWeekhand;
                    endTime = oldWeeklast;
                } else if (postion == 1) {
                    startTime = lastWeekhand;
                    endTime = lastWeeklast;
                } else if (postion == 2) {
                    startTime = weekhand;
                    endTime = weeklast;
                } else if (postion == 3) {
                    startTime = nextWeekhand;
                    endTime = nextWeeklast;
                } else {
                    startTime = newWeekhand;
                    endTime = newWeeklast;
                }
                ((WorkReportDraftPresenter) mPresenter).getLatestReport();
                pWindow.dismiss();
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
    }

    /**
     * Offers the current month, the two before it and the two after it, each carrying its own
     * year. In December, for example, the list is 10, 11 and 12 of this year, then 1 and 2 of next
     * year.
     */
    public void month() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int newYear = mYear;
        int nextYear = mYear;
        int monthYear = mYear;
        int lastYear = mYear;
        int oldYear = mYear;
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        // Computed from the 0-based Calendar.MONTH: MONTH is mMonth minus 1, MONTH+2 is the
        // following month, and so on. These may fall outside 1 to 12 until the wrap checks below
        // correct them.
        int lastMonth = c.get(Calendar.MONTH);
        int oldMonth = c.get(Calendar.MONTH) - 1;
        int nextMonth = c.get(Calendar.MONTH) + 2;
        int newMonth = c.get(Calendar.MONTH) + 3;
        // January moves the two earlier entries into the previous year as months 12 and 11,
        // February the oldest one as month 12. November and December move the later entries into
        // the next year.
        if (mMonth == 1) {
            lastMonth = 12;
            oldMonth = 11;
            lastYear = mYear - 1;
            oldYear = mYear - 1;
        } else if (mMonth == 2) {
            oldMonth = 12;
            oldYear = mYear - 1;
        } else if (mMonth == 11) {
            nextMonth = 12;
            newMonth = 1;
            newYear = mYear + 1;
        } else if (mMonth == 12) {
            nextMonth = 1;
            newMonth = 2;
            nextYear = mYear + 1;
            newYear = mYear + 1;
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        //引入窗口配置文件
        view = inflater.inflate(R.layout.dialog_select_month, null);
        pWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));

        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView signTypeRv = (RecyclerView) view.findViewById(R.id.rl);
        ImageView cancelIv = (ImageView) view.findViewById(R.id.iv_cancel);
        // Position 2 is always the current month. The click handler reads year and month back from
        // each entry, so wrapped years carry through.
        yearDatas = new ArrayList<>();
        yearDatas.add(new MonthTimeBean(oldYear, oldMonth));
        yearDatas.add(new MonthTimeBean(lastYear, lastMonth));
        yearDatas.add(new MonthTimeBean(monthYear, mMonth));
        yearDatas.add(new MonthTimeBean(nextYear, nextMonth));
        yearDatas.add(new MonthTimeBean(newYear, newMonth));

        signTypeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter1 = new MonthTimeAdapter(yearDatas, getActivity(), signTypeRv);
        signTypeRv.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new MonthTimeAdapter.MonthTimeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tvTime.setText(yearDatas.get(postion).getYear() + "年" + yearDatas.get(postion).getMonth() + "月");
                tvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                // Each position reads its own entry and builds the bounds the same way as the
                // month radio button: day 01 up to getLastDayOfMonth().
                if (postion == 0) {
                    startTime = yearDatas.get(0).getYear() + "-" + yearDatas.get(0).getMonth() + "-01";
                    endTime = getLastDayOfMonth(yearDatas.get(0).getYear(), yearDatas.get(0).getMonth());
                } else if (postion == 1) {
                    startTime = yearDatas.get(1).getYear() + "-" + yearDatas.get(1).getMonth() + "-01";
                    endTime = getLastDayOfMonth(yearDatas.get(1).getYear(), yearDatas.get(1).getMonth());
                } else if (postion == 2) {
                    startTime = yearDatas.get(2).getYear() + "-" + yearDatas.get(2).getMonth() + "-01";
                    endTime = getLastDayOfMonth(yearDatas.get(2).getYear(), yearDatas.get(2).getMonth());
                } else if (postion == 3) {
                    startTime = yearDatas.get(3).getYear() + "-" + yearDatas.get(3).getMonth() + "-01";
                    endTime = getLastDayOfMonth(yearDatas.get(3).getYear(), yearDatas.get(3).getMonth());
                } else {
                    startTime = yearDatas.get(4).getYear() + "-" + yearDatas.get(4).getMonth() + "-01";
                    endTime = getLastDayOfMonth(yearDatas.get(4).getYear(), yearDatas.get(4).getMonth());
                }
                ((WorkReportDraftPresenter) mPresenter).getLatestReport();
                pWindow.dismiss();
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
    }


    /**
     * Checks in order: period chosen, current-period content filled, reviewer chosen. It shows
     * only the first failure's message and returns false; plan, problem and copy-to people are
     * optional.
     */
    private boolean judge() {
        boolean z = false;
        if (tvTime.getText().toString().equals("点击选择")) {
            showToast("请选择日期");
        } else if (TextUtils.isEmpty(todayWorkReport.getText().toString())) {
            if (radioDay.isChecked()) {
                showToast("请填写今日工作内容提纲");
            } else if (radioWeek.isChecked()) {
                showToast("请填写本周工作内容提纲");
            } else {
                showToast("请填写本月工作内容提纲");
            }
        } else if (tvApproveName.getText().toString().equals("点击选择")) {
            showToast("请选择批阅人");
        } else {
            z = true;
        }
        return z;
    }

    private void showToast(String param) {
        ToastUtil.showToast(getActivity(), param);
    }


    /**
     * Rebuilds the comma-separated copy-to ids from the picker's result. An empty result resets
     * the label to the placeholder and leaves partInId empty.
     */
    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent event) {
        referList = event.getIds();
        int size = event.getIds().size();
        partInId = "";
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Each id is followed by a comma, and the line after strips the last one. For
                // example, ids 3 and 8 give "3,8," and then "3,8". getRefers() returns partInId
                // itself.
                partInId += event.getIds().get(i).getId() + ",";
            }
            partInId = getRefers().substring(0, partInId.length() - 1);
            tvCopyName.setText("共" + size + "人");
            tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
        } else {
            tvCopyName.setText("点击选择");
            tvCopyName.setTextColor(getResources().getColor(R.color.color_898989));
        }
    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        // Passes the converted people under "list", which is null when the server sent none. The
        // fragment is added with the tag "MaskPartnerFragment" and this one is hidden.
        CopyMaskPartnerFragment maskPartnerFragment = new CopyMaskPartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", convert(referNamesRes.getBody().getPersonalInfos()));
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(maskPartnerFragment, "MaskPartnerFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Shows the previous report's text and links it through lastId, or clears both when the server
     * has no previous report.
     */
    @Override
    public void dataLastReport(LatestReportBean bean) {
        if (bean.getLastReport() == null) {
            yesterdayWorkReport.setText("");
            lastId = 0;
        } else {
            yesterdayWorkReport.setText(bean.getLastReport().getReport());
            lastId = bean.getLastReport().getId();
        }
    }

    /**
     * The final step once pictures are uploaded. It shows the message for the current status,
     * leaves the page, and posts WorkUpdateBean("approve") for subscribers to refresh.
     */
    @Override
    public void draftFilesSucceed() {
        if ("草稿".equals(status)) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
        } else {
            ToastUtil.showToast(getContext(), "提交成功");
        }
        moveBack();
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
    }

    private ArrayList<ContactListBean.PersonalInfoBean> convert(List<ReferNamesRes.BodyBean.PersonalInfosBean> origins) {
        ArrayList<ContactListBean.PersonalInfoBean> goals = null;
        if (origins != null && origins.size() > 0) {
            goals = new ArrayList<>();
            for (int i = 0; i < origins.size(); i++) {
                ReferNamesRes.BodyBean.PersonalInfosBean origin = origins.get(i);
                ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
                goals.add(goal);
            }
        }
        return goals;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible again, for example after a member picker closes, is the back
        // handler reinstalled.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // getDialog() comes from the base fragment, and the same dialog is cancelled in
        // hideLoading().
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Fills the form from the draft. The type decides both the labels and the period text: 周报
     * shows start~end, 日报 shows the start date, and anything else is shown as a month from the
     * year and month fields.
     */
    @Override
    public void dataArrived(WorkReportDetailsBean bean) {
        if (bean.getBody().getOfficeReport().getType().equals("周报")) {
            tvTime.setText(bean.getBody().getOfficeReport().getStartdate() + "~" + bean.getBody().getOfficeReport().getEnddate());
            tvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            oldReport.setText("上周工作内容提纲：");
            nowReport.setText("本周工作内容提纲：");
            tvTomorrowPlan.setText("下周工作计划：");
        } else if (bean.getBody().getOfficeReport().getType().equals("日报")) {
            tvTime.setText(bean.getBody().getOfficeReport().getStartdate());
            tvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            oldReport.setText("昨日工作内容提纲：");
            nowReport.setText("今日工作内容提纲：");
            tvTomorrowPlan.setText("明日工作计划：");
        } else {
            tvTime.setText(bean.getBody().getOfficeReport().getYear() + "年" + bean.getBody().getOfficeReport().getMonth() + "月");
            tvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            oldReport.setText("上月工作内容提纲：");
            nowReport.setText("本月工作内容提纲：");
            tvTomorrowPlan.setText("下月工作计划：");
        }
        yesterdayWorkReport.setText(bean.getBody().getOfficeReport().getLastReport());
        todayWorkReport.setText(bean.getBody().getOfficeReport().getReport());
        tvTomorrowPlanShow.setText(bean.getBody().getOfficeReport().getNextPlan());
        problem.setText(bean.getBody().getOfficeReport().getProblem());
        // A null reviewer shows the placeholder, so judge() will demand a reviewer before
        // submitting.
        if (bean.getBody().getOfficeReport().getReviewName() == null) {
            tvApproveName.setText("点击选择");
            tvApproveName.setTextColor(getResources().getColor(R.color.color_898989));
        } else {
            tvApproveName.setText(bean.getBody().getOfficeReport().getReviewName());
            tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
        }

        tvSubmitName.setText(bean.getBody().getOfficeReport().getSubmitName());
        if (bean.getBody().getOfficeReport().getCopyToCount() == 0) {
            tvCopyName.setText("点击选择");
            tvCopyName.setTextColor(getResources().getColor(R.color.color_898989));
        } else {
            tvCopyName.setText("共" + bean.getBody().getOfficeReport().getCopyToCount() + "人");
            tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
        }
        // These fields are copied from the draft, so an untouched draft is sent back with the same
        // copy-to ids, reviewer, previous report and period.
        partInId = bean.getBody().getOfficeReport().getCopyToIds();
        copyCount = bean.getBody().getOfficeReport().getCopyToCount();
        workReportType = bean.getBody().getOfficeReport().getType();
        lastId = bean.getBody().getOfficeReport().getLastreportid();
        chargeId = bean.getBody().getOfficeReport().getReviewId();
        startTime = bean.getBody().getOfficeReport().getStartdate();
        endTime = bean.getBody().getOfficeReport().getEnddate();
        // Checking the radio button runs onCheckedChanged() if the checked button changes. That
        // handler clears the previous-period text and lastId and asks for the latest report again;
        // showTag 1 keeps the week or month period loaded just above.
        if (bean.getBody().getOfficeReport().getType().equals("日报")) {
            radioDay.setChecked(true);
        } else if (bean.getBody().getOfficeReport().getType().equals("周报")) {
            showTag = 1;
            radioWeek.setChecked(true);
        } else {
            showTag = 1;
            radioMonth.setChecked(true);
        }
        // initPhotos() downloads these server images into local files for the picture grid.
        attachments = bean.getBody().getOfficeReport().getAttachmentList();
        initPhotos();

        // Existing documents are marked old, so saving sends their names and URLs again without
        // re-uploading them.
        if (bean.getBody().getOfficeReport().getDocUrls() != null) {
            for (int x = 0; x < bean.getBody().getOfficeReport().getDocUrls().size(); x++) {
                ReportBean.BodyBean reportData = new ReportBean.BodyBean();
                reportData.setName(bean.getBody().getOfficeReport().getDocUrls().get(x).getDocName());
                reportData.setOld(true);
                reportData.setUrl(bean.getBody().getOfficeReport().getDocUrls().get(x).getUrl());
                fileList.add(reportData);
                reportFileAdapter.setData(fileList);
            }
        }
    }

    /**
     * Number of images still expected from the download chain. skipPic() lowers it, and the grid
     * is refreshed once pathList.size() equals it.
     */
    private int fileNums = 0;

    /**
     * Builds full image URLs from the stored "MANAGE_URL" prefix, or HYConstant.DEFAULT_WEB when
     * none is stored, and starts downloading the first one. Each local file name is the URL's last
     * path segment, so ".../x/y/c.jpg" is saved as "c.jpg".
     */
    private void initPhotos() {
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);

        internetUrls.clear();
        pathList.clear();

        if (attachments != null && attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                internetUrls.add(prefix + attachments.get(i).getUrl());
                fileNums++;
            }
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
    }

    /**
     * Downloads one image into the goods folder on external storage, through a fresh Retrofit
     * client with 90-second timeouts. On success or skip, the next URL in internetUrls is started,
     * so images are fetched as a chain rather than all at once.
     */
    private void downPic(final String fileName, final String url) {
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/goods/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        HYService api = builder.client(client).baseUrl(HYConstant.BASE_URL).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only HTTP 200 writes a file and moves the chain on. Any other code, a
                // failed write or onFailure skips that image and moves on to the next one.
                switch (response.code()) {
                    case 200:
                        // Retrofit delivers this callback on the main thread, so the blocking body
                        // copy runs on a new thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                BufferedSink sink = null;
                                try {
                                    sink = Okio.buffer(Okio.sink(file));
                                    sink.writeAll(response.body().source());
                                    // A path is added only after the whole body has been written.
                                    pathList.add(file.getAbsolutePath());
                                    // Moves the queue on while more than one URL remains. With
                                    // three URLs, the first success leaves two and starts the
                                    // second, the second leaves one and starts the third, and the
                                    // third leaves the queue as it is.
                                    if (internetUrls != null && internetUrls.size() > 1) {
                                        internetUrls.remove(0);
                                        String filePath = internetUrls.get(0);
                                        String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                        downPic(suffix, filePath);
                                    }
                                    // Once every expected image is on disk, the grid is refreshed
                                    // through the main looper, because views may only be touched
                                    // on the UI thread.
                                    if (pathList.size() == fileNums) {
                                        //主线程中得到选中的图片路径集合并处理、
                                        Handler mainHandler = new Handler(Looper.getMainLooper());
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                handleSelectImage(pathList);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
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
                        break;
                    default:
                        skipPic();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });

    }

    /**
     * Lowers the expected count, so the completion check can still pass without the missing image,
     * and then continues the chain just as a success does.
     */
    private void skipPic() {
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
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
     * Status code "1" means the report was stored. When images exist they are uploaded next and
     * draftFilesSucceed() finishes; otherwise it finishes here. The two status branches differ
     * only in their message.
     */
    @Override
    public void setAddReport(RequestStatusBean data) {
        if ("1".equals(data.getStatusCode())) {
            if ("草稿".equals(status)) {
                if (pathList != null && pathList.size() > 0) {
                    ((WorkReportDraftPresenter) mPresenter).addApprovePictureFiles();
                } else {
                    ToastUtil.showToast(getActivity(), "保存草稿成功");
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    moveBack();
                }
            } else {
                if (pathList != null && pathList.size() > 0) {
                    ((WorkReportDraftPresenter) mPresenter).addApprovePictureFiles();
                } else {
                    ToastUtil.showToast(getContext(), "提交成功");
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    moveBack();
                }
            }
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }
    }

    @Override
    public int getWorkReportId() {
        return reportId;
    }

    @Override
    public int getLastReportId() {
        return lastId;
    }

    @Override
    public int getChargeId() {
        return chargeId;
    }

    @Override
    public String getType() {
        return workReportType;
    }

    @Override
    public String getStatus() {
        return status;
    }

    /**
     * CheckNullUtil normalises the text before the presenter sends it; getProblem() and getPlan()
     * do the same.
     */
    @Override
    public String getReportContent() {
        return CheckNullUtil.checkStringNull(todayWorkReport.getText().toString());
    }

    @Override
    public String getProblem() {
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public String getLastStartTime() {
        return startTime;
    }

    @Override
    public String getLastEndTime() {
        return endTime;
    }

    @Override
    public String getRefers() {
        return partInId;
    }

    @Override
    public String getPlan() {
        return CheckNullUtil.checkStringNull(tvTomorrowPlanShow.getText().toString());
    }

    /**
     * Returns the live list, so images added later are included in any later upload.
     */
    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    /**
     * Called after new files are uploaded. Old entries come first, each followed by a comma, then
     * the uploaded names and URLs joined with commas. For example, old a.pdf plus uploaded b.doc
     * gives "a.pdf,b.doc". getUrls() must have at least as many entries as getFileNames(), since
     * both are read at the same index.
     */
    @Override
    public void fileSucceed(ReportFileBean bean) {
        ReportFileBean.BodyBean body = bean.getBody();

        StringBuffer sbName = new StringBuffer();
        StringBuffer sbUrl = new StringBuffer();
        for (int x = 0; x < fileList.size(); x++) {
            if (fileList.get(x).getOld()) {
                sbName.append(fileList.get(x).getName() + ",");
                sbUrl.append(fileList.get(x).getUrl() + ",");
            }
        }
        for (int x = 0; x < body.getFileNames().size(); x++) {
            if (x == body.getFileNames().size() - 1) {
                sbName.append(body.getFileNames().get(x));
                sbUrl.append(body.getUrls().get(x));
            } else {
                sbName.append(body.getFileNames().get(x) + ",");
                sbUrl.append(body.getUrls().get(x) + ",");
            }
        }
        sendFileName = sbName.toString();
        sendFileUrl = sbUrl.toString();

        workReportDraftPresenter.sendAddReport();
    }

    @Override
    public List<ReportBean.BodyBean> getFilesPath() {
        return fileList;
    }

    @Override
    public String getSendFileName() {
        return sendFileName;
    }

    @Override
    public String getSendFileUrl() {
        return sendFileUrl;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init(), so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife then binds the @BindView fields to
        // it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Only the day dialog reports here. Both bounds become the one chosen date, and the previous
     * report is looked up again.
     */
    @Override
    public void click(String time1, String time2) {
        if (radioDay.isChecked()) {
            tvTime.setText(time1);
            tvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            endTime = time1;
            startTime = time1;
            ((WorkReportDraftPresenter) mPresenter).getLatestReport();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //在这个方法里面处理获取后的图片
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The whole album selection is rejected if the total would pass 9. For example, 7
                // existing images plus 3 picked gives 10, so none are added.
                if (pathList.size() + Album.parseResult(data).size() > 9) {
                    ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
                } else {
                    //在这里选取返回的图片资源
                    pathList.addAll(Album.parseResult(data));
                    handleSelectImage(pathList);
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //拍照完成
            if (hasSdcard()) {
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp); // 处理拍照的逻辑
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
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {//返回码0
            // The file picker returns its path in the "filePath" extra. The display name is the
            // last segment after "/", or the whole path when there is no "/".
            if (data != null) {
                String filePath = data.getStringExtra("filePath");
                if (filePath != null && filePath.length() > 0) {
                    if (!this.filePath.equals(filePath)) {
                        this.filePath = filePath;
                        ReportBean.BodyBean reportData = new ReportBean.BodyBean();
                        if (filePath.contains("/")) {
                            String[] split = filePath.split("/");
                            reportData.setName(split[split.length - 1]);
                        } else {
                            reportData.setName(filePath);
                        }
                        reportData.setOld(false);
                        reportData.setUrl(filePath);
                        fileList.add(reportData);
                        reportFileAdapter.setData(fileList);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "未选择文件");
                }
            }
        }
    }

    /**
     * Decodes in two passes. The first reads only the image bounds, and -1 bounds give null. The
     * second decodes with inSampleSize set to the scale factor, and compressImage() then lowers
     * the JPEG quality. The decoder may round the sample size down to a power of two, so 6 acts as
     * 4.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException,
            IOException {
        Bitmap bitmap = null;
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true; // optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888; // optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f; // 这里设置高度
        float ww = 480f; // 这里设置宽度
        int be = 1;
        // The scale factor comes from the longer side, using integer division. A 3000x2000 image
        // gives 3000/480 = 6, and a 1200x1600 one gives 1600/800 = 2. A square image is scaled
        // by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;
        bitmapOptions.inDither = true; // optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        if (bitmap2 == null)
            return null;
        bitmap = compressImage(bitmap2);// 再进行质量压缩
        return bitmap;
    }

    /**
     * Re-encodes as JPEG while the encoded size is over 100 KB, lowering quality by 10 each round.
     * The first round repeats quality 100. The loop ends after quality 0 at the latest, and
     * because of the integer division anything under 101 KB is accepted. The last encoding is
     * decoded back into a Bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即让下一个ByteArrayOutputStream指向已存在的byte数组
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 90, named by System.nanoTime() so photos do not
     * overwrite each other. It returns null when there is no bitmap, external storage is not
     * mounted, or the write fails.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (mBitmap == null) {
            return null;
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (file.exists()) {
                boolean delete = file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); // 把bitmap转化为file保存
                out.flush();
                out.close();
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                ToastUtil.showToast(getActivity(), "保存已经至"
                        + Environment.getExternalStorageDirectory()
                        + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 展示用户选择后的图片
     *
     * @param pathList 用户选中的图片路径集合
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

    @Override
    public void addIconClicked() {
        // The grid's add cell opens the same chooser as the add-picture icon.
        photoChoice();
    }

    /**
     * Without camera permission, this only requests it with code 0 and returns, so the user must
     * tap again once it is granted. With permission, the camera writes into tempFile when storage
     * is mounted.
     */
    @Override
    public void onCreameClick() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            // 添加相机权限后的操作
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    /* 判断sdcard是否被挂载 */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPictureClick() {
        // Passes the limit of 9 and the current count to the album picker. Its result comes back
        // with request code 100.
        Intent intent = new Intent(getContext(), AlbumActivity.class);
        intent.putExtra("limitCount", 9); // 限制数量。
        intent.putExtra("picCount", pathList.size());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onLocalFileClick() {

    }

    //获得该月最后一天的日期，选择的是当前月份时取前一天
    public String getLastDayOfMonth(int year, int month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String finalDate = "";
        Calendar cal;
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String nowDate = sdf.format(curDate);
        String[] split = nowDate.split("-");
        // The month is compared as a number, so a "03" from the formatted date matches month 3.
        // For the current month, the end is yesterday, but never earlier than the 1st: day 1 gives
        // 01, day 10 gives 09, and day 15 gives 14.
        if (split[0].equals("" + year) && Integer.parseInt(split[1]) == month) {
            //当前日期是选择日期的时候
            int day = Integer.parseInt(split[2]);
            if (day <= 10) {
                finalDate = split[0] + "-" + split[1] + "-0" + Math.max(day - 1, 1);
            } else {
                finalDate = split[0] + "-" + split[1] + "-" + (day - 1);
            }
        } else {
            // For a month other than the current one, take that month's real length. For example,
            // month 4 ends on day 30, and month 2 of a leap year ends on day 29. The result is
            // formatted yyyy-MM-dd. The day is set to the 1st first, so that a day past the month's end
            // does not roll the calendar into the next month.
            cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, year);
            //因为月份是从0开始的,所以要把当前月份减1
            cal.set(Calendar.MONTH, month - 1);
            //设置日历中月份的最大天数.当前月份的最后一天，这里获取的是所查询的的最后一天，注意2月份
            int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            //为获取当月的最后一天的Calendar对象设置最后一天的具体日期
            cal.set(Calendar.DAY_OF_MONTH, lastDay);
            String[] split1 = sdf.format(cal.getTime()).split("-");
            finalDate = split1[0] + "-" + split1[1] + "-" + split1[2];

        }
        return finalDate;
    }

}
