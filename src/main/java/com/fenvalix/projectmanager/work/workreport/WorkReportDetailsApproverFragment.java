/*
 * Shows one work report to its approver, lets them read it, view photos and open attached
 * documents, type an opinion and submit the review. init reads the report id from the arguments,
 * wires the photo grid and document list adapters, fills in the approver name from the local user
 * table, then asks the presenter for the details. The presenter answers through dataArrived, which
 * fills the text fields, photo URLs and document list, and it pulls the id, opinion and copy-to
 * ids back through the getters when submitting. Later callbacks handle the submit result
 * (approveRes), the copy-to name list (refersArrived, which opens a partner list) and document
 * downloads (downLoadSucceed/downLoadFailed).
 */
package com.fenvalix.projectmanager.work.workreport;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.adapter.ReimbursementDetailAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.ReportFileAdapter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.mask.MaskPartnerFragment;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.ReportBean;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.workreport.presenter.WorkReportDetailsApprovePresenter;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportDetailsApproveContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

public class WorkReportDetailsApproverFragment extends BaseFragment implements WorkReportDetailsApproveContract.View, ClickListener {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ivAddPicture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivIconSet)
    ImageView ivIconSet;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.work_report_time)
    TextView workReportTime;
    @BindView(R.id.tv_approve_name)
    TextView tvApproveName;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;
    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.yesterday_work_report)
    EditText yesterdayWorkReport;
    @BindView(R.id.now_work_report)
    EditText nowWorkReport;
    @BindView(R.id.tv_tomorrow_plan_show)
    EditText tvTomorrowPlanShow;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.report_opinion)
    EditText reportOpinion;
    @BindView(R.id.ll_opinion)
    LinearLayout llOpinion;
    @BindView(R.id.work_report_type)
    TextView workReportType;
    @BindView(R.id.old_report)
    TextView oldReport;
    @BindView(R.id.now_report)
    TextView nowReport;
    @BindView(R.id.tv_tomorrow_plan)
    TextView tvTomorrowPlan;
    @BindView(R.id.tv_submit_name)
    TextView tvSubmitName;
    @BindView(R.id.tv_depart_name)
    TextView tvDepartName;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    /**
     * Kept with its concrete type because createPresenter hands back only a BasePresenter, while
     * init and click need the report-specific calls.
     */
    private WorkReportDetailsApprovePresenter workReportDetailsApprovePresenter;
    private ReimbursementDetailAdapter adapter;
    /**
     * Set in dataArrived from the report's attachment list; initPhotos turns it into pathList.
     */
    private List<WorkReportDetailsBean.BodyBean.OfficeReportBean.AttachmentListBean> attachments;
    /**
     * Full image URLs built in initPhotos; the same list is passed to the image viewer in clicked,
     * so grid positions and viewer positions line up.
     */
    private ArrayList<String> pathList;
    /**
     * Read from the "id" argument in init and handed to the presenter through getWorkReportId.
     */
    private int reportId;
    /**
     * Copied from the loaded report in dataArrived and returned by getRefers; null until details
     * arrive.
     */
    private String copyToIds;
    @BindView(R.id.ll_tomorrow_plan)
    LinearLayout llTomorrowPlan;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    /**
     * The same list instance is given to reportFileAdapter, so the click positions in onItemClick
     * index straight into it.
     */
    private List<ReportBean.BodyBean> fileList;
    private ReportFileAdapter reportFileAdapter;
    /**
     * Holds the name of the last tapped document; downLoadSucceed reads it to locate and open the
     * file.
     */
    private String fileName;
    /**
     * Folder under external storage root where isFileExist and downLoadSucceed look for a
     * downloaded document by its name.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Starts at 0 so tapping the copy-to row before details load, or for a report with no copy-to
     * people, does nothing.
     */
    private int copyCount = 0;


    @Override
    protected BasePresenter createPresenter() {
        workReportDetailsApprovePresenter = new WorkReportDetailsApprovePresenter();
        return workReportDetailsApprovePresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);

        btnSubmit.setOnClickListener(this);
        rlCopy.setOnClickListener(this);
        llOpinion.setOnClickListener(this);
        // Each of the four long-press listeners puts the whole text of its field on the clipboard;
        // returning false leaves the event unconsumed, so the EditText's own long-press handling
        // still runs.
        yesterdayWorkReport.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(yesterdayWorkReport.getText().toString());
                return false;
            }
        });
        nowWorkReport.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(nowWorkReport.getText().toString());
                return false;
            }
        });
        tvTomorrowPlanShow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvTomorrowPlanShow.getText().toString());
                return false;
            }
        });
        problem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(problem.getText().toString());
                return false;
            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_report_details_approver;
    }

    @Override
    protected void init() {
        tvTitle.setText("工作报告详情");
        pathList = new ArrayList<>();
        // getArguments() must be non-null here; a Bundle without "id" yields 0.
        reportId = getArguments().getInt("id");
        adapter = new ReimbursementDetailAdapter(getActivity());
        rv.setHasFixedSize(true);
        // Photos are laid out three per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setAdapter(adapter);
        // The approver shown is the first stored User, so at least one row must exist or get(0)
        // throws.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        String usrename = users.get(0).getName();
        tvApproveName.setText(usrename);
        fileList = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        reportFileAdapter = new ReportFileAdapter(fileList, getContext(), "detail");
        rv_file.setAdapter(reportFileAdapter);
        reportFileAdapter.setOnItemClickListener(new ReportFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The tapped name is kept for downLoadSucceed; the download URL is
                // HYConstant.NEW_IMAGE_URL followed by the document's relative url.
                fileName = fileList.get(postion).getName();//获取文件名字
                workReportDetailsApprovePresenter.downLoadFile(fileName, HYConstant.NEW_IMAGE_URL + fileList.get(postion).getUrl());
            }
        });
        // Requested last, after both adapters exist, because dataArrived writes into them.
        workReportDetailsApprovePresenter.getWorkReportDetailsDetails();
    }

    @Override
    public void click(View v) {
        // Runs for every click, so the opinion keyboard is closed before any action below.
        KeyBoardUtils.closeKeybord(reportOpinion, getActivity());
        switch (v.getId()) {
            case R.id.iv_exit:
                moveBack();
                break;
            case R.id.btn_submit:
                workReportDetailsApprovePresenter.getApproveRes();
                break;
            case R.id.rl_copy:
                // Names are only fetched when the loaded report has at least one copy-to person.
                if (copyCount>0){
                    workReportDetailsApprovePresenter.getReferNames();
                }
                break;

            case R.id.ll_opinion:
                // Tapping anywhere on the opinion row focuses the field and opens the keyboard.
                reportOpinion.requestFocus();
                KeyBoardUtils.showInput(getActivity(), reportOpinion);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's back handling at moveBack; onHiddenChanged calls this again each
        // time the fragment becomes visible, so back press returns to the previous fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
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
    public void dataArrived(WorkReportDetailsBean bean) {
        // Type selects the labels: "周报" (weekly) shows start and end joined as "start~end", "日报"
        // (daily) shows only the start date, any other type shows year + "年" + month + "月".
        // getType() must be non-null or equals throws.
        workReportType.setText(bean.getBody().getOfficeReport().getType());
        if (bean.getBody().getOfficeReport().getType().equals("周报")) {
            workReportTime.setText(bean.getBody().getOfficeReport().getStartdate() + "~" + bean.getBody().getOfficeReport().getEnddate());
            oldReport.setText("上周工作内容提纲：");
            nowReport.setText("本周工作内容提纲：");
            tvTomorrowPlan.setText("下周工作计划：");
        } else if (bean.getBody().getOfficeReport().getType().equals("日报")) {
            workReportTime.setText(bean.getBody().getOfficeReport().getStartdate());
            oldReport.setText("昨日工作内容提纲：");
            nowReport.setText("今日工作内容提纲：");
            tvTomorrowPlan.setText("明日工作计划：");
        } else {
            workReportTime.setText(bean.getBody().getOfficeReport().getYear() + "年" + bean.getBody().getOfficeReport().getMonth() + "月");
            oldReport.setText("上月工作内容提纲：");
            nowReport.setText("本月工作内容提纲：");
            tvTomorrowPlan.setText("下月工作计划：");
        }
        yesterdayWorkReport.setText(bean.getBody().getOfficeReport().getLastReport());
        nowWorkReport.setText(bean.getBody().getOfficeReport().getReport());
        tvTomorrowPlanShow.setText(bean.getBody().getOfficeReport().getNextPlan());
        problem.setText(bean.getBody().getOfficeReport().getProblem());
        tvSubmitName.setText(bean.getBody().getOfficeReport().getSubmitName());
        tvDepartName.setText(bean.getBody().getOfficeReport().getDepartName());
        // Shows "共N人", N being the copy-to count, e.g. 3 gives "共3人".
        tvCopyName.setText("共" + bean.getBody().getOfficeReport().getCopyToCount() + "人");
        copyToIds = bean.getBody().getOfficeReport().getCopyToIds();
        // Stored so the copy-to row only reacts when this is above 0.
        copyCount = bean.getBody().getOfficeReport().getCopyToCount();
        workReportTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
        // Must be set before initPhotos, which reads the field.
        attachments = bean.getBody().getOfficeReport().getAttachmentList();
        initPhotos();
        // Each document becomes a ReportBean.BodyBean marked old with its name and url, appended
        // to fileList; the section shows only if the list ends up non-empty. When getDocUrls() is
        // null the section keeps its layout visibility.
        if (bean.getBody().getOfficeReport().getDocUrls() != null) {
            for (int x = 0; x < bean.getBody().getOfficeReport().getDocUrls().size(); x++) {
                ReportBean.BodyBean reportData = new ReportBean.BodyBean();
                reportData.setName(bean.getBody().getOfficeReport().getDocUrls().get(x).getDocName());
                reportData.setOld(true);
                reportData.setUrl(bean.getBody().getOfficeReport().getDocUrls().get(x).getUrl());
                fileList.add(reportData);
            }
            if (fileList.size() > 0)
                ll_file.setVisibility(View.VISIBLE);
            else
                ll_file.setVisibility(View.GONE);
            // Given the same list the adapter already holds.
            reportFileAdapter.setData(fileList);
        }
    }

    private void initPhotos() {
        // Cleared first so rebuilding the URLs never stacks onto an earlier set.
        pathList.clear();
        if (attachments != null && attachments.size() > 0) {
            // The photo click listener is attached only when there are photos to open.
            adapter.setListener(this);
            for (WorkReportDetailsBean.BodyBean.OfficeReportBean.AttachmentListBean item : attachments
                    ) {
                // URL is the "MANAGE_URL" setting (HYConstant.DEFAULT_WEB when unset) plus the
                // attachment's relative url, e.g. base "B" and "/p.jpg" give "B/p.jpg".
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            // With no attachments the whole photo section is hidden and the grid is left
            // untouched.
            llAccessory.setVisibility(View.GONE);
        }
    }

    private void handleSelectImage(List<String> pathList) {
        // Hands the list to the adapter, then shows the add-picture icon for an empty list or the
        // grid otherwise; from initPhotos the list is always non-empty.
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void approveRes(String code) {
        // "1" means success: a WorkUpdateBean("approve") is posted on EventBus for subscribers,
        // "批阅成功" is shown and the fragment goes back. Any other code shows "批阅失败" and stays, so
        // the user can submit again. code must be non-null.
        if (code.equals("1")) {
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "批阅成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "批阅失败");
        }

    }

    @Override
    public int getWorkReportId() {
        return reportId;
    }

    @Override
    public String getOpinion() {
        // Whatever is typed, possibly an empty string, is sent as the review opinion.
        return reportOpinion.getText().toString();
    }
    @Override
    public String getRefers() {
        return copyToIds;
    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        // Each returned person is converted, in order, into a ContactListBean.PersonalInfoBean
        // carrying name, head portrait and id.
        ArrayList<ContactListBean.PersonalInfoBean> goals = new ArrayList<>();
        List<ReferNamesRes.BodyBean.PersonalInfosBean> personalInfos = referNamesRes.getBody().getPersonalInfos();
        for (int i = 0; i < personalInfos.size(); i++) {
            ReferNamesRes.BodyBean.PersonalInfosBean origin = personalInfos.get(i);
            ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(),
                    origin.getWebheadportrait(),
                    origin.getId());
            goals.add(goal);
        }
//跳转到抄送人列表页面
        MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
        Bundle bundle = new Bundle();
        // The converted list goes under "list", with "tag" set to "minus" and "copyTag" set to 1
        // for MaskPartnerFragment to read.
        bundle.putParcelableArrayList("list", goals);
        bundle.putString("tag","minus");
        bundle.putInt("copyTag",1);
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragment(maskPartnerFragment, this);
    }

    @Override
    public void onFailed(String msg) {
        // Presenter failures are shown through the base class toastException.
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the root, so the @BindView fields are null
        // before this point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void clicked(Object obj, int pos) {
        // A null item is ignored; otherwise the viewer gets every photo URL under "url" and starts
        // at pos.
        if (null != obj) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    //下载文件成功：按类型打开文件；
    @Override
    public void downLoadSucceed() {
        // Opens the file only when it is found in dir; an unmatched suffix falls through with no
        // action and no message.
        if (isFileExist(fileName) && fileName != null) {
            // Suffix matching is case-sensitive, e.g. "plan.PDF" gives "PDF", which matches no
            // branch.
            String suffix = getSuffix(fileName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
            }

        }
    }

    @Override
    public void downLoadFailed() {
        // Shows "打开失败" (open failed) when the download does not succeed.
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * 判断文件是否存在
     */
    private boolean isFileExist(String fileName) {
        // Looks for the name directly inside dir.
        File file = new File(dir, fileName);
        return file.exists();
    }

    private String getSuffix(String name) {// 获取文件的类型
        String extention = "";
        // Takes text after the last dot, e.g. "a.b.pdf" gives "pdf"; no dot, a leading-only dot
        // like ".txt", or a trailing dot all give "".
        int idx = name.lastIndexOf(".");
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

}
