/*
 * Shows one work report as a read-only detail screen. init reads the report id from the arguments,
 * sets up an image grid and a document list, and asks the presenter for the details. The presenter
 * answers through dataArrived, which fills the text fields, picks period labels from the report
 * type and loads image URLs and document entries. getWorkReportId and getRefers expose the id and
 * the copy-recipient ids to the presenter. Tapping the copy row fetches recipient names and opens
 * MaskPartnerFragment with them. Tapping a document records fileName and starts a download, and
 * downLoadSucceed later opens that file from dir by its extension.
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
import com.fenvalix.projectmanager.work.workreport.presenter.WorkReportDetailsTwoPresenter;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportDetailsTwoContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：（工作报告详情）
 */

public class WorkReportDetailsFinishTwoFragment extends BaseFragment implements
        WorkReportDetailsTwoContract.View, ClickListener {
    @BindView(R.id.work_report_type)
    TextView workReportType;
    @BindView(R.id.work_report_time)
    TextView workReportTime;
    @BindView(R.id.ll_old_report)
    LinearLayout llOldReport;
    @BindView(R.id.old_report)
    TextView oldReport;
    @BindView(R.id.yesterday_work_report)
    EditText yesterdayWorkReport;
    @BindView(R.id.now_report)
    TextView nowReport;
    @BindView(R.id.ll_now_report)
    LinearLayout llNowReport;
    @BindView(R.id.now_work_report)
    EditText nowWorkReport;
    @BindView(R.id.tv_tomorrow_plan)
    TextView tvTomorrowPlan;
    @BindView(R.id.ll_tomorrow_plan)
    LinearLayout llTomorrowPlan;
    @BindView(R.id.tv_tomorrow_plan_show)
    EditText tvTomorrowPlanShow;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.tv_reprot_idea)
    TextView tvReprotIdea;
    @BindView(R.id.report_opinion)
    EditText reportOpinion;
    @BindView(R.id.ll_idea)
    LinearLayout llIdea;
    @BindView(R.id.tv_approve_name)
    TextView tvApproveName;
    @BindView(R.id.tv_submit_name)
    TextView tvSubmitName;
    @BindView(R.id.tv_depart_name)
    TextView tvDepartName;
    @BindView(R.id.ll_department)
    RelativeLayout llDepartment;
    @BindView(R.id.rl_approve)
    RelativeLayout rlApprove;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.ll_null2)
    LinearLayout llNull2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the instance made in createPresenter; click calls it directly, while init reaches the
     * same work by casting mPresenter.
     */
    private WorkReportDetailsTwoPresenter workReportDetailsPresenter;
    /**
     * Full image URLs built by initPhotos; the same list goes to ShowImageActivity, so a grid
     * position indexes the same image there.
     */
    private ArrayList<String> pathList;
    private List<WorkReportDetailsBean.BodyBean.OfficeReportBean.AttachmentListBean>
            attachments;
    private ReimbursementDetailAdapter adapter;
    private int id;
    /**
     * Copy-recipient ids taken from the report in dataArrived and handed back to the presenter
     * through getRefers.
     */
    private String copyToIds;
    private ReportFileAdapter reportFileAdapter;
    /**
     * Shared by reference with reportFileAdapter, so the item-click position indexes straight into
     * this list.
     */
    private List<ReportBean.BodyBean> fileList;
    /**
     * Download folder under external storage; isFileExist and every open intent join it with
     * fileName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    //用来判断抄送人是否为0
    private int copyCount = 0;
    /**
     * Set on each document tap and read by downLoadSucceed, so only the most recently tapped name
     * is ever opened.
     */
    private String fileName;

    @Override
    protected BasePresenter createPresenter() {
        workReportDetailsPresenter = new WorkReportDetailsTwoPresenter();
        return workReportDetailsPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlCopy.setOnClickListener(this);
        //长按可以复制控件内容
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
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(nowWorkReport.getText().toString());
                return false;
            }
        });
        tvTomorrowPlanShow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvTomorrowPlanShow.getText().toString());
                return false;
            }
        });
        problem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(problem.getText().toString());
                return false;
            }
        });
        reportOpinion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(reportOpinion.getText().toString());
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
        return R.layout.fragment_work_report_details_finish_two;
    }

    @Override
    protected void init() {
        tvTitle.setText("工作报告详情");
        pathList = new ArrayList<>();
        // Bundle.getInt yields 0 when the key is absent; this id is what getWorkReportId returns.
        id = getArguments().getInt("id");
        adapter = new ReimbursementDetailAdapter(getActivity());
        rv.setHasFixedSize(true);
        // Three-column grid for the attached photos.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setAdapter(adapter);

        fileList = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        // The "detail" mode string is passed through unchanged to the adapter.
        reportFileAdapter = new ReportFileAdapter(fileList, getContext(), "detail");
        rv_file.setAdapter(reportFileAdapter);
        reportFileAdapter.setOnItemClickListener(new ReportFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The name is stored before the download starts, because downLoadSucceed receives
                // no arguments and relies on this field. The download URL is the item's relative
                // url prefixed with NEW_IMAGE_URL.
                fileName = fileList.get(postion).getName();

                ((WorkReportDetailsTwoPresenter) mPresenter).downLoadFile(fileName, HYConstant.NEW_IMAGE_URL + fileList.get(postion).getUrl());
            }
        });

        ((WorkReportDetailsTwoPresenter) mPresenter).getWorkReportDetailsDetails();
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_copy:
                // copyCount stays 0 until dataArrived sets it, so a tap before the details arrive,
                // or on a report with no recipients, does nothing.
                if (copyCount > 0) {
                    workReportDetailsPresenter.getReferNames();
                }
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
        // Routes the hardware back press to moveBack; onHiddenChanged calls this again whenever
        // the fragment becomes visible.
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
        // Dismisses the dialog that showLoading displayed.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {
    }

    @Override
    public void dataArrived(WorkReportDetailsBean bean) {
        // The type string chooses the labels. "周报" (weekly) shows startdate~enddate, and "日报"
        // (daily) shows only startdate. Any other value is treated as monthly and shows year and
        // month as "Y年M月".
        workReportType.setText(bean.getBody().getOfficeReport().getType());
        if (bean.getBody().getOfficeReport().getType().equals("周报")) {
            workReportTime.setText(bean.getBody().getOfficeReport().getStartdate() + "~" +
                    bean.getBody().getOfficeReport().getEnddate());
            oldReport.setText("上周工作内容提纲：");
            nowReport.setText("本周工作内容提纲：");
            tvTomorrowPlan.setText("下周工作计划");
        } else if (bean.getBody().getOfficeReport().getType().equals("日报")) {
            workReportTime.setText(bean.getBody().getOfficeReport().getStartdate());
            oldReport.setText("昨日工作内容提纲：");
            nowReport.setText("今日工作内容提纲：");
            tvTomorrowPlan.setText("明日工作计划：");
        } else {
            workReportTime.setText(bean.getBody().getOfficeReport().getYear() + "年" +
                    bean.getBody().getOfficeReport().getMonth() + "月");
            oldReport.setText("上月工作内容提纲：");
            nowReport.setText("本月工作内容提纲：");
            tvTomorrowPlan.setText("下月工作计划：");
        }
        //item中控件赋值
        yesterdayWorkReport.setText(bean.getBody().getOfficeReport().getLastReport());
        nowWorkReport.setText(bean.getBody().getOfficeReport().getReport());
        tvTomorrowPlanShow.setText(bean.getBody().getOfficeReport().getNextPlan());
        problem.setText(bean.getBody().getOfficeReport().getProblem());
        tvApproveName.setText(bean.getBody().getOfficeReport().getReviewName());
        tvSubmitName.setText(bean.getBody().getOfficeReport().getSubmitName());
        tvDepartName.setText(bean.getBody().getOfficeReport().getDepartName());
        reportOpinion.setText(bean.getBody().getOfficeReport().getOpinion());
        // The count is shown as "共N人", e.g. a count of 3 becomes "共3人".
        tvCopyName.setText("共" + bean.getBody().getOfficeReport().getCopyToCount() + "人");
        copyToIds = bean.getBody().getOfficeReport().getCopyToIds();
        // Gates the copy-row click in click.
        copyCount = bean.getBody().getOfficeReport().getCopyToCount();
        //文字颜色改变
        workReportTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
        //照片赋值
        attachments = bean.getBody().getOfficeReport().getAttachmentList();
        initPhotos();

        // Each document becomes a ReportBean.BodyBean with its name, url and old=true, appended to
        // the existing fileList. The section is shown only when the list is non-empty. If
        // getDocUrls is null, the section keeps its layout visibility.
        if (bean.getBody().getOfficeReport().getDocUrls() != null) {
            for (int x = 0; x < bean.getBody().getOfficeReport().getDocUrls().size(); x++) {
                ReportBean.BodyBean reportData = new ReportBean.BodyBean();
                reportData.setName(bean.getBody().getOfficeReport().getDocUrls().get(x).getDocName());
                reportData.setOld(true);
                reportData.setUrl(bean.getBody().getOfficeReport().getDocUrls().get(x).getUrl());
                fileList.add(reportData);
            }
            if (fileList.size() > 0) {
                ll_file.setVisibility(View.VISIBLE);
            } else {
                ll_file.setVisibility(View.GONE);
            }
            reportFileAdapter.setData(fileList);
        }
    }

    /**
     * 初始化九宫格
     */
    private void initPhotos() {
        // Cleared first so each call rebuilds the list instead of adding to it.
        pathList.clear();
        if (attachments != null && attachments.size() > 0) {
            // This fragment becomes the grid's click listener, so taps reach clicked and open the
            // image viewer.
            adapter.setListener(this);
            for (WorkReportDetailsBean.BodyBean.OfficeReportBean.AttachmentListBean item :
                    attachments) {
                // Each URL is the stored MANAGE_URL preference, falling back to
                // HYConstant.DEFAULT_WEB, plus the item's relative url.
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            // With no attachments the whole accessory section is hidden and the grid is left
            // untouched.
            llAccessory.setVisibility(View.GONE);
        }
    }

    private void handleSelectImage(List<String> pathList) {
        // An empty or null list shows the add-picture icon and hides the grid. initPhotos only
        // calls this with a non-empty list, so here the grid is always shown.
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
    public int getWorkReportId() {
        return id;
    }

    @Override
    public String getRefers() {
        return copyToIds;
    }

    /**
     * Converts each returned person into a ContactListBean.PersonalInfoBean carrying name,
     * portrait and id, in the same order. The list is passed under "list" with tag "minus" and
     * copyTag 1, and the new fragment is added on top of this one.
     */
    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        //把数据传递到抄送人页面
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
        bundle.putString("tag", "minus");
        bundle.putInt("copyTag", 1);
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragment(maskPartnerFragment, this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds every @BindView field to the root view the base class inflated; until this runs,
        // those fields are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void clicked(Object obj, int pos) {
        // pos is used as the starting index into pathList, which lines up with the grid order.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public void downLoadSucceed() {
        // Opens the file only if it exists in dir. The extension check is case-sensitive: "a.PDF"
        // yields "PDF", which matches no branch, so nothing opens. An unlisted extension such as
        // "zip" also opens nothing.
        if (isFileExist(fileName)) {
            if (fileName != null) {
                String suffix = getSuffix(fileName);
                //文件打开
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
    }

    @Override
    public void downLoadFailed() {
        // Shows the "打开失败" toast ("open failed") on the hosting activity.
        ToastUtil.showToast(getActivity(),"打开失败");
    }

    private boolean isFileExist(String fileName) {
        // Looks only in dir, the same folder the open intents use.
        File file = new File(dir, fileName);
        return file.exists();
    }

    //获取文件类型
    private String getSuffix(String name) {
        // Takes the text after the last dot, e.g. "plan.v2.docx" gives "docx". Because dot must be
        // above 0, a name with no dot or a leading-dot name like ".txt" returns "".
        int dot = name.lastIndexOf(".");
        String extention = "";
        if ((dot > 0)) {
            extention = name.substring(dot + 1);
        }
        return extention;
    }
}
