package com.fenvalix.projectmanager.model.base;
import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BanZuDetails;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.FeeApplyStepBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GeneralResBean;
import com.fenvalix.projectmanager.model.bean.GroupListBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.IfFillResonBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.LoginBean;
import com.fenvalix.projectmanager.model.bean.LoginData;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.PeopleInformationBean;
import com.fenvalix.projectmanager.model.bean.PersonPerformanceBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PersonalPerformanceBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.bean.ProjectCountDataBean;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationFileBean;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementStepRes;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.ReportFileBean;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.SingleUrl;
import com.fenvalix.projectmanager.model.bean.StaffHeadBean;
import com.fenvalix.projectmanager.model.bean.TaskAddRes;
import com.fenvalix.projectmanager.model.bean.TaskSaveRes;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.model.bean.WorkSignAnalysisBean;
import com.fenvalix.projectmanager.model.bean.WorkSignInfoBean;
import com.fenvalix.projectmanager.model.bean.WorkSignListBean;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.fenvalix.projectmanager.model.bean.WorkStateSignUserBean;
import com.fenvalix.projectmanager.model.bean.WorkTaskDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.model.bean.WorkerAllDatasBean;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HYService {

    /**
     * All six values go in the URL query string, including the token. Paths starting with "/"
     * resolve from the host root, which drops any path segment in the base URL.
     */
    @GET("/mobile/ProjectAction/projectById")
    Observable<ProjectItem> projectById(@Query("id") int id, @Query("createBy") int createBy, @Query("dimDepart") int dimDepart,
                                        @Query("token") String token, @Query("functionId") long functionId, @Query("tenantId") long tenantId);

    @GET
    @Streaming
    Call<ResponseBody> loadFile(@Url() String fileUrl);

    @Multipart
    @POST("/mobile/upload/uploadFileNew")
    Observable<QualityEvaluationFileBean> postQualityEvaluationFile(@QueryMap Map<String, Object> params, @PartMap() Map<String, RequestBody> maps);

    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showManageCostDetailList")
    Observable<ShowMemberCostDetailListBean> getshowManageCostDetailList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showFeesCostDetailList")
    Observable<ShowMemberCostDetailListBean> getshowFeesCostDetailList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showTaxCostDetailList")
    Observable<ShowMemberCostDetailListBean> getshowTaxCostDetailList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/saveGroup")
    Observable<FeedBackRes> saveGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/saveRule")
    Observable<FeedBackRes> saveRule(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/saveModel")
    Observable<FeedBackRes> saveAttendance(@FieldMap Map<String, Object> params);

    /**
     * Three methods post to /mobile/login with different result types. The one chosen only changes
     * how the same reply is parsed.
     */
    @FormUrlEncoded
    @POST("/mobile/login")
    Observable<LoginBean> loginRequest(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/init")
    Observable<RegisterBean> registerRequest(@FieldMap Map<String, Object> params);

    /**
     * Same path as `saveUrlPost`. This variant sends everything as query parameters over GET and
     * carries no file.
     */
    @GET("/mobile/SetUrlAction/save")
    Observable<SingleUrl> saveUrl(@Query("name") String name, @Query("url") String url, @Query("defaultflag") int defaultflag);

    /**
     * The part name carries a filename, so the part header names the upload without building a
     * `MultipartBody.Part`.
     */
    @POST("/mobile/SetUrlAction/save")
    @Multipart
    Observable<SingleUrl> saveUrlPost(@QueryMap Map<String, String> params, @Part("file\"; filename=\"file.bin\"") RequestBody fileRequest);

    @FormUrlEncoded
    @POST("/mobile/login")
    Observable<LoginData> login(@Field("name") String name, @Field("pwd") String pwd);

    /**
     * The target URL comes from the caller, so this interface fixes only the encoding. The query
     * map is sent in the URL, and the file parts are sent in the body.
     */
    @POST
    @Multipart
    Observable<AddBuilderDiaryActionImageBean> saveSafetyFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    @POST
    @Multipart
    Observable<AddBuilderDiaryActionImageBean> saveQualityFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    @POST
    @Multipart
    Observable<AddBuilderDiaryActionImageBean> saveBuilderDiaryFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/saveList")
    Observable<ItemBillVoActionBean> saveItemBillVoAction(@FieldMap Map<String, Object> params);


    /**
     * Retrofit places this name inside quotes, so the header becomes name="file";
     * filename="head.jpg". The missing closing quote is supplied by Retrofit itself.
     */
    @POST
    @Multipart
    Observable<SimpleRes> projectNinePicture(@Url String url, @QueryMap Map<String, String> params, @Part("file\"; filename=\"head.jpg") RequestBody fileRequest);

    @POST
    @Multipart
    Observable<BackData> projectMsgPicture(@Url String url, @QueryMap Map<String, String> params, @Part("file\"; filename=\"head.jpg") RequestBody fileRequest);

    /**
     * The upload is sent under part name "files" with the fixed filename staff_headimg.jpg,
     * whatever the source file was called.
     */
    @POST
    @Multipart
    Observable<StaffHeadBean> saveStaffHeadImg(@Url String url, @QueryMap Map<String, Object> params, @Part("files\"; filename=\"staff_headimg.jpg")
            RequestBody photosRequest);

    @POST("/mobile/ProjectAction/checkGovernmentCode")
    @FormUrlEncoded
    Observable<BackData> justProjectJudgeCode(@FieldMap Map<String, Object> params);

    @POST("/mobile/approvalAction/getRemark")
    @FormUrlEncoded
    Observable<FeeApplyStepBean> normalApproveStep(@FieldMap Map<String, Object> params);

    /**
     * Posts to /mobile/loginByChoice, not /mobile/login, and parses into the same `LoginRes` as
     * `loginPost`.
     */
    @POST("/mobile/loginByChoice")
    @FormUrlEncoded
    Observable<LoginRes> loginSec(@FieldMap Map<String, Object> params);

    @POST("/mobile/login")
    @FormUrlEncoded
    Observable<LoginRes> loginPost(@FieldMap Map<String, Object> params);

    @POST("/mobile/InviteAction/saveMsg")
    @FormUrlEncoded
    Observable<BaseBean> inviteRegister(@FieldMap Map<String, Object> params);

    @POST
    @Multipart
    Observable<AddFeeApplyImageBean> saveFeeApplyDraftFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/saveFeeExpense")
    Observable<ReimbursementAddRes> saveNewReimbursementDraft(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/saveFeeReimburse")
    Observable<ReimbursementAddRes> saveReimbursementDraft(@FieldMap Map<String, Object> params);

    @POST
    @Multipart
    Observable<AddFeeApplyImageBean> postBuildAttachment(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getRemark")
    Observable<ReimbursementStepRes> reimbursementProcedure(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/ifFillReason")
    Observable<IfFillResonBean> ifFillReason(@FieldMap Map<String, Object> params);

    @POST
    @Multipart
    Observable<FeedBackRes> saveReimbursementDraftFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    @POST("/mobile/upload/uploadDocument")
    @Multipart
    Observable<ReportFileBean> saveWorkReportFiles(@QueryMap Map<String, Object> params,
                                                   @PartMap() Map<String, RequestBody> maps);

    @POST
    @Multipart
    Observable<FeedBackRes> saveWorkReportPictureFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/review")
    Observable<BackData> getWorkReportReview(@FieldMap Map<String, Object> params);

    /**
     * A form-encoded POST to a caller-supplied URL. With no files to send, the parameters go in
     * the body rather than the query string.
     */
    @FormUrlEncoded
    @POST
    Observable<FeedBackRes> saveReimbursementDraftFilesWithOutPic(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/approvalAction/checkBelongId")
    Observable<ExamRes> isExaminationNeeded(@FieldMap Map<String, Object> params);

    @POST
    @Multipart
    Observable<FeedBackRes> saveNoticeFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps);

    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/approval")
    Observable<FeedBackRes> saveApproveSubmit(@FieldMap Map<String, Object> params);

    /**
     * Overloaded with the form-encoded version below. The argument list decides which one runs:
     * with a part map it is multipart, without one it is a form body.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> saveApprovePictureFiles(@Url String url, @QueryMap Map<String, Object> params, @PartMap() Map<String, RequestBody> maps);

    /**
     * The no-file variant of `saveApprovePictureFiles`. Its parameters travel as form fields
     * instead of query parameters.
     */
    @FormUrlEncoded
    @POST
    Observable<FeedBackRes> saveApprovePictureFiles(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Overload pair: this multipart form sends the parameters in the URL. The form-encoded one
     * below sends them in the body.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> postPhotos(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> photosRequest);

    @POST
    @FormUrlEncoded
    Observable<FeedBackRes> postPhotos(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    @Multipart
    Observable<FeedBackRes> postAttachment(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> photosRequest);

    @POST
    @Multipart
    Observable<UrlsStringListBean> postFileList(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> photosRequest);

    /**
     * Only one file per call. It is sent as part "files" with the fixed filename contract.jpg.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> postContracts(@Url String url, @QueryMap Map<String, Object> params, @Part("files\"; filename=\"contract.jpg") RequestBody photosRequest);

    /**
     * The no-file variant of `postContracts`, sent as a form body.
     */
    @POST
    @FormUrlEncoded
    Observable<FeedBackRes> postContracts(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/billAlarm/setReadTag")
    Observable<BackData> saveCheckAlarmInfoStatus(@FieldMap Map<String, Object> params);

    /**
     * getWorkSignList 签退记录列表
     */
    @FormUrlEncoded
    @POST("/mobile/realNameAction/getWorkSignList")
    Observable<WorkSignListBean> getWorkSignList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/telephoneAction/setPassWord")
    Observable<RequestStatusBean> resetPassWord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/conformUser")
    Observable<PersonalMsgCheckBean> personalMsgCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/save")
    Observable<TaskSaveRes> saveTask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/saveDraft")
    Observable<TaskAddRes> saveDraft(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/realNameAction/getWorkSignInfo")
    Observable<WorkSignInfoBean> getWorkSignInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/realNameAction/workSignAnalysis")
    Observable<WorkSignAnalysisBean> getWorkSignAnalysis(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/realNameAction/getWorkTypesOrLeaders")
    Observable<WorkTypesBean> getWorkTypesOrLeaders(@FieldMap Map<String, Object> params);

    /**
     * No leading "/", so this resolves relative to the base URL's path rather than the host root.
     * If the base URL has a path, the two styles reach different addresses.
     */
    @FormUrlEncoded
    @POST("mobile/dimDepartAction/updateByBatch")
    Observable<BackData> modifyDefaultDepartment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/getById")
    Observable<WorkTaskDetailBean> getWorkTaskDetail(@FieldMap Map<String, Object> params);

    @POST("/mobile/qualityCheckedAction/saveOrEditRectifyTask")
    @FormUrlEncoded
    Observable<BackData> qualityRectifyTask(@FieldMap Map<String, Object> params);

    @POST("/mobile/qualityCheckedAction/save")
    @FormUrlEncoded
    Observable<AddBuilderDiaryActionBean> saveQualityCheck(@FieldMap Map<String, Object> params);

    @POST("/mobile/departAction/updateBatch")
    @FormUrlEncoded
    Observable<FeedBackRes> removeEmployeeList(@FieldMap Map<String, Object> params);

    /**
     * Relative path, as with the other "mobile/..." entries. It only matches the rooted paths when
     * the base URL ends at the host.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/getByUserId")
    Observable<GroupListBean> groupList(@FieldMap Map<String, Object> params);

    /**
     * Relative path, resolved against the base URL's path.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/getUserListByGroupId")
    Observable<GroupMemberBean> groupMember(@FieldMap Map<String, Object> params);

    @POST("/mobile/safetyCheckedAction/save")
    @FormUrlEncoded
    Observable<BackData> saveSafetyCheck(@FieldMap Map<String, Object> params);

    @POST("/mobile/safetyCheckedAction/saveOrEditRectifyTask")
    @FormUrlEncoded
    Observable<BackData> safetyRectifyTask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectMemberById")
    Observable<BanZuDetails> projectMemberDetails(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/list")
    Observable<BanZuList> projectMemberList(@FieldMap Map<String, Object> params);

    /**
     * Sent as a form POST despite the method name.
     */
    @FormUrlEncoded
    @POST("/mobile/stati/proj/list")
    Observable<ProjectCountDataBean> projectCountDataGET(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/workDyAction/signUser")
    Observable<WorkStateSignUserBean> getWorkStateSignUser(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/workDyAction/dynamic")
    Observable<WorkStateDataListBean> getWorkStateDataList(@FieldMap Map<String, Object> params);

    /**
     * Relative path, resolved against the base URL's path.
     */
    @FormUrlEncoded
    @POST("mobile/duty/list")
    Observable<PositionListBean> positionList(@FieldMap Map<String, Object> params);

    @POST("/mobile/materialStockAction/inStock")
    @FormUrlEncoded
    Observable<GeneralResBean> saveMaterilToDB(@FieldMap Map<String, Object> params);

    @POST("/mobile/oilSignedAction/saveOilSigned")
    @FormUrlEncoded
    Observable<OilSignRes> oilSign(@FieldMap Map<String, Object> params);

    @POST("/mobile/oilStockAction/inStock")
    @FormUrlEncoded
    Observable<GeneralResBean> oilSignPro(@FieldMap Map<String, Object> params);

    @POST("/mobile/oilSignedAction/stock")
    @FormUrlEncoded
    Observable<DBStoreBean> oilStore(@FieldMap Map<String, Object> params);

    @POST("/mobile/MaterialAction/saveBuildingMember")
    @FormUrlEncoded
    Observable<BackData> saveBuildingMember(@FieldMap Map<String, Object> params);

    @POST("/mobile/MaterialAction/getBuildingMemberById")
    @FormUrlEncoded
    Observable<WorkerDetails> getWorkerDetails(@FieldMap Map<String, Object> params);

    @POST("/mobile/MaterialAction/getBuildingMemberList")
    @FormUrlEncoded
    Observable<WorkerData> getWorker(@FieldMap Map<String, Object> params);

    @POST("/mobile/workDyAction/memberList")
    @FormUrlEncoded
    Observable<WorkerAllDatasBean> getWorkerDataList(@FieldMap Map<String, Object> params);

    @POST("/mobile/workerDetailAction/getById")
    @FormUrlEncoded
    Observable<PeopleInformationBean> getWorkerDetailActionById(@FieldMap Map<String, Object> params);

    @POST("/mobile/workerSignAction/getWorkerEnterCount")
    @FormUrlEncoded
    Observable<SignRecordByDayBean> getWorkerEnterCount(@FieldMap Map<String, Object> params);

    @POST("/mobile/laborSignedApprovalAction/getRemark")
    @FormUrlEncoded
    Observable<ApproveStepBean> getWorkerStep(@FieldMap Map<String, Object> params);

    @POST("/mobile/projectMemberSignedAction/selectBeanByProjectMemberId")
    @FormUrlEncoded
    Observable<RenGongOffWorkMessage> renGongOffWorkMessage(@FieldMap Map<String, Object> params);

    @POST("/mobile/projectMemberSignedAction/saveBeginSigned")
    @FormUrlEncoded
    Observable<RengGongSign> renGongWorkSign(@FieldMap Map<String, Object> params);

    @POST("/mobile/projectMemberSignedAction/signOut")
    @FormUrlEncoded
    Observable<RenGongOffWorkSign> renGongOffWorkSign(@FieldMap Map<String, Object> params);

    @POST("/mobile/mechanicSignedAction/selectMechanicBean")
    @FormUrlEncoded
    Observable<MachineOffWorkMessage> machineOffWorkMessage(@FieldMap Map<String, Object> params);

    @POST("/mobile/mechanicSignedAction/signOut")
    @FormUrlEncoded
    Observable<RenGongOffWorkSign> machineOffWorkSign(@FieldMap Map<String, Object> params);

    /**
     * Relative path, resolved against the base URL's path.
     */
    @POST("mobile/cust/commu/save")
    @FormUrlEncoded
    Observable<BackResultBean> saveSingleInfo(@FieldMap Map<String, Object> params);

    @POST("/mobile/bill/user/save")
    @FormUrlEncoded
    Observable<BackResultBean> savePrincipal(@FieldMap Map<String, Object> params);

    /**
     * 获取绩效评分
     */
    @POST("mobile/tmpl/proj/score")
    @FormUrlEncoded
    Observable<YearScoresBean> getYearScores(@FieldMap Map<String, Object> params);

    /**
     * 个人绩效考核
     */
    @POST("mobile/tmpl/person/month/score")
    @FormUrlEncoded
    Observable<PersonPerformanceBean> personalPerformance(@FieldMap Map<String, Object> params);

    /**
     * 个人绩效考核详情
     */
    @POST("mobile/tmpl/person/day/score/detail")
    @FormUrlEncoded
    Observable<PersonalPerformanceBean> personalPerformanceDetail(@FieldMap Map<String, Object> params);

}
