/*
 * Shows one finished work report in read-only form and opens its attached images and documents.
 * init reads the report id from the arguments, sets up an image grid and a document list, and then
 * asks the presenter for the details. The presenter answers through dataArrived, which fills the
 * text fields, stores the copy-recipient ids and count, and loads both lists. After that, tapping
 * the copy row asks the presenter for recipient names, and refersArrived opens a partner list.
 * Tapping a document stores its name and starts a download, and downLoadSucceed later opens that
 * saved file by its suffix.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.workreport.presenter.WorkReportDetailsOnePresenter;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportDetailsOneContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkReportDetailsFinishOneFragment extends BaseFragment implements WorkReportDetailsOneContract.View,ClickListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.work_report_type)
    TextView workReportType;
    @BindView(R.id.work_report_time)
    TextView workReportTime;
    @BindView(R.id.old_report)
    TextView oldReport;
    @BindView(R.id.yesterday_work_report)
    EditText yesterdayWorkReport;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_old_report)
    LinearLayout llOldReport;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.now_report)
    TextView nowReport;
    @BindView(R.id.now_work_report)
    EditText nowWorkReport;
    @BindView(R.id.ll_now_report)
    LinearLayout llNowReport;
    @BindView(R.id.ll_tomorrow_plan)
    LinearLayout llTomorrowPlan;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_approve_name)
    TextView tvApproveName;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_submit_name)
    TextView tvSubmitName;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;
    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.tv_depart_name)
    TextView tvDepartName;
    @BindView(R.id.ll_department)
    RelativeLayout llDepartment;
    @BindView(R.id.rl_approve)
    RelativeLayout rlApprove;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.tv_tomorrow_plan)
    TextView tvTomorrowPlan;
    @BindView(R.id.tv_tomorrow_plan_show)
    EditText tvTomorrowPlanShow;
    @BindView(R.id.ll_null2)
    LinearLayout llNull2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.iv_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;


    /**
     * createPresenter returns this same instance. click calls it through this typed field, while
     * init reaches it by casting mPresenter.
     */
    private WorkReportDetailsOnePresenter workReportDetailsPresenter;
    private ReimbursementDetailAdapter adapter;

    /**
     * Read once from the "id" argument in init and returned through getWorkReportId.
     */
    private int reportId;
    /**
     * Filled by dataArrived and handed out by getRefers, so it stays null until the details have
     * arrived.
     */
    private String copyToIds;
    private List<WorkReportDetailsBean.BodyBean.OfficeReportBean.AttachmentListBean> attachments;
    /**
     * Holds the full image URLs built in initPhotos. The same list is shown by the grid and passed
     * to ShowImageActivity, so a position in the grid is also an index into this list.
     */
    private ArrayList<String> pathList;
    private ReportFileAdapter reportFileAdapter;
    /**
     * Document rows built from the report's doc URLs. Item clicks index into this list, so it must
     * stay in the same order as the adapter's data.
     */
    private List<ReportBean.BodyBean> fileList;
    /**
     * Downloaded files are looked up here. It ends with a slash, so dir + fileName forms a valid
     * path.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Set by the document item click and read later in downLoadSucceed. If the user taps a second
     * document before the first download finishes, the name of the second one is the one checked
     * and opened.
     */
    private String fileName;
    /**
     * Stays 0 until dataArrived runs, so a tap on the copy row does nothing until the details have
     * loaded, or when the report has no recipients.
     */
    private int copyCount=0;

    @Override
    protected BasePresenter createPresenter() {
        workReportDetailsPresenter = new WorkReportDetailsOnePresenter();
        return workReportDetailsPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlCopy.setOnClickListener(this);
        // Each read-only field copies its whole text to the clipboard on a long press. Returning
        // false leaves the event unconsumed, so the default long-press handling of the EditText
        // still runs afterwards.
        yesterdayWorkReport.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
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
        return R.layout.fragment_work_report_details_finish_one;
    }

    @Override
    protected void init() {
        tvTitle.setText("工作报告详情");
        pathList = new ArrayList<>();
        // Uses getInt, so a missing "id" argument gives 0 rather than an error.
        reportId = getArguments().getInt("id");
        adapter = new ReimbursementDetailAdapter(getActivity());
        rv.setHasFixedSize(true);
        // Attachment images are laid out three per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rv.setAdapter(adapter);

        fileList = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares fileList, and the "detail" mode string is passed on to it unchanged.
        reportFileAdapter = new ReportFileAdapter(fileList,getContext(),"detail");
        rv_file.setAdapter(reportFileAdapter);
        reportFileAdapter.setOnItemClickListener(new ReportFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Stores the tapped name first, because downLoadSucceed needs it to find the file.
                // The URL is built as HYConstant.NEW_IMAGE_URL plus the item's relative URL. The
                // detail request sent right after this is made only once both adapters exist,
                // since dataArrived fills them.
                fileName = fileList.get(postion).getName();
                ((WorkReportDetailsOnePresenter)mPresenter).downLoadFile(fileName,HYConstant.NEW_IMAGE_URL+fileList.get(postion).getUrl());
            }
        });

        ((WorkReportDetailsOnePresenter)mPresenter).getWorkReportDetailsDetails();
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_copy:
                // Asks for recipient names only when the report has at least one copy recipient.
                // The names come back in refersArrived.
                if (copyCount>0){
                    workReportDetailsPresenter.getReferNames();
                }
                break;
        }
    }





    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack while this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Registers the back handling again whenever the fragment becomes visible. Another
        // fragment may have set its own handler while this one was hidden.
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
        // The type string selects the date format and the three section labels. A weekly type
        // shows "start~end", a daily type shows only the start date, and any other type, monthly
        // included, shows the year and month joined with the year and month characters.
        workReportType.setText(bean.getBody().getOfficeReport().getType());

        if (bean.getBody().getOfficeReport().getType().equals("周报")){
            workReportTime.setText(bean.getBody().getOfficeReport().getStartdate()+"~"+bean.getBody().getOfficeReport().getEnddate());
            oldReport.setText("上周工作内容提纲：");
            nowReport.setText("本周工作内容提纲：");
            tvTomorrowPlan.setText("下周工作计划：");
        }else if (bean.getBody().getOfficeReport().getType().equals("日报")){
            workReportTime.setText(bean.getBody().getOfficeReport().getStartdate());
            oldReport.setText("昨日工作内容提纲：");
            nowReport.setText("今日工作内容提纲：");
            tvTomorrowPlan.setText("明日工作计划：");
        }else {
            workReportTime.setText(bean.getBody().getOfficeReport().getYear()+"年"+bean.getBody().getOfficeReport().getMonth()+"月");
            oldReport.setText("上月工作内容提纲：");
            nowReport.setText("本月工作内容提纲：");
            tvTomorrowPlan.setText("下月工作计划：");
        }
        yesterdayWorkReport.setText(bean.getBody().getOfficeReport().getLastReport());
        nowWorkReport.setText(bean.getBody().getOfficeReport().getReport());
        tvTomorrowPlanShow.setText(bean.getBody().getOfficeReport().getNextPlan());
        problem.setText(bean.getBody().getOfficeReport().getProblem());
        tvApproveName.setText(bean.getBody().getOfficeReport().getReviewName());
        tvSubmitName.setText(bean.getBody().getOfficeReport().getSubmitName());
        tvDepartName.setText(bean.getBody().getOfficeReport().getDepartName());
        // Shows only the recipient count, wrapped in text. For example, a count of 3 becomes
        // "共3人".
        tvCopyName.setText("共"+bean.getBody().getOfficeReport().getCopyToCount()+"人");
        copyToIds = bean.getBody().getOfficeReport().getCopyToIds();
        // Saving the count here enables the copy-row click in click.
        copyCount = bean.getBody().getOfficeReport().getCopyToCount();
        workReportTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
        // Attachments are saved before initPhotos runs, because initPhotos reads this field
        // instead of taking a parameter.
        attachments = bean.getBody().getOfficeReport().getAttachmentList();
        initPhotos();
        // Each doc URL becomes a ReportBean entry marked as old and is added to fileList, which is
        // not cleared here. The visibility of the file section is updated only when docUrls is not
        // null.
        if (bean.getBody().getOfficeReport().getDocUrls()!=null){
            for (int x=0;x<bean.getBody().getOfficeReport().getDocUrls().size();x++){
                ReportBean.BodyBean reportData = new ReportBean.BodyBean();
                reportData.setName(bean.getBody().getOfficeReport().getDocUrls().get(x).getDocName());
                reportData.setOld(true);
                reportData.setUrl(bean.getBody().getOfficeReport().getDocUrls().get(x).getUrl());
                fileList.add(reportData);
            }
            if (fileList.size()>0){
                ll_file.setVisibility(View.VISIBLE);
            }else {
                ll_file.setVisibility(View.GONE);
            }
            reportFileAdapter.setData(fileList);
        }

    }

    private void initPhotos() {
        // Clears the list first, so that building it again does not duplicate URLs. The list
        // object is kept as is because the grid and the viewer hold it.
        pathList.clear();
        if (attachments!= null && attachments.size()>0)
        {
            // The listener is set only when there are images, which connects grid taps to clicked.
            adapter.setListener(this);
            for (WorkReportDetailsBean.BodyBean.OfficeReportBean.AttachmentListBean item : attachments){
                // Each URL is the stored "MANAGE_URL" base, or HYConstant.DEFAULT_WEB when none is
                // stored, followed by the attachment's relative URL.
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+item.getUrl());
            }
            handleSelectImage(pathList);
        }else {
            // With no attachments the whole attachment section is hidden, so handleSelectImage is
            // not called.
            llAccessory.setVisibility(View.GONE);
        }

    }
    private void handleSelectImage(List<String> pathList) {
        // The adapter receives the list before the empty check. An empty or null list shows the
        // add-picture icon and hides the grid, and a non-empty list does the reverse.
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            return;
        }
        ivAddPicture.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getWorkReportId() {
        return reportId;
    }

    @Override
    public String getRefers() {
        return copyToIds;
    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        // Converts each returned person into a ContactListBean.PersonalInfoBean with name,
        // portrait and id, and keeps the server's order. The list is passed to MaskPartnerFragment
        // with tag "minus" and copyTag 1.
        ArrayList<ContactListBean.PersonalInfoBean> goals = new ArrayList<>();
        List<ReferNamesRes.BodyBean.PersonalInfosBean> personalInfos = referNamesRes.getBody().getPersonalInfos();
        for (int i = 0; i < personalInfos.size(); i++) {
            ReferNamesRes.BodyBean.PersonalInfosBean origin = personalInfos.get(i);
            ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
            goals.add(goal);
        }
        MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", goals);
        bundle.putString("tag","minus");
        bundle.putInt("copyTag",1);
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragment(maskPartnerFragment,this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are null until ButterKnife.bind runs on the root view created by
        // the base class.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void clicked(Object obj,int pos) {
        // Opens the image viewer on the full URL list, starting at the tapped position. A null
        // item is ignored.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public void downLoadSucceed() {
        // Opens the file only if it exists under dir. The suffix picks the FileOpenUtil intent,
        // and the match is case-sensitive, so "PDF" or any suffix not listed here opens nothing.
        if (isFileExist(fileName) && fileName!=null) {
            String suffix = getSuffix(fileName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir+fileName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir+fileName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir+fileName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir+fileName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir+fileName,false));
            }else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir+fileName));
            }else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir+fileName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        // Any failed download gives the same "open failed" toast, whatever the reason.
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    private boolean isFileExist(String fileName) {
        // Checks dir joined with the name, the same path that downLoadSucceed passes to
        // FileOpenUtil.
        File file = new File(dir, fileName);
        return file.exists();
    }
    //截取字符串，获取后缀名
    private String getSuffix(String name){
        // Takes the text after the last dot, so "plan.v2.docx" gives "docx". A name with no dot,
        // or whose only dot is the first character such as ".txt", gives an empty string because
        // idx must be greater than 0.
        String extention = "";
        int idx = name.lastIndexOf(".");
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }
}
