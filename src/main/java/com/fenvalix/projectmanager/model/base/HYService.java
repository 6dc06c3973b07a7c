/*
 * Declares the app's HTTP calls to its server as a Retrofit interface, covering create, edit,
 * delete, list and detail requests for projects, contracts, sign-offs, approvals, attendance,
 * costs, site monitoring, finance and file uploads. Retrofit generates the implementation: each
 * method turns its arguments into form fields, query parameters, multipart parts or a JSON body,
 * and parses the reply into the declared bean. Most methods return an RxJava 1 Observable; a few
 * return a Retrofit Call, and the streaming downloads hand back a raw ResponseBody. Methods that
 * take an @Url argument send to an address the caller chooses rather than a fixed path. The
 * interface keeps no state and imposes no order on its calls.
 */
package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.approve.bean.ApproveAmountDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickCarDetailsBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickEquipmentDetailsBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickMaterialsDetailsBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickOilDetailsBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickWorkerDetailsBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildListBean;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsDetailBean;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;
import com.fenvalix.projectmanager.financialmanage.bean.AdvanceDetailBean;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaListBean;
import com.fenvalix.projectmanager.income.changeofvisa.popupwindow.VisaContractListBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementListBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.UnCollectedMoneyBean;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesDetailBean;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesListBean;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.contract.CollectContractListBean;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.decalar.ContractDecalarListBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.JDKSBBillBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationListBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.popupwindow.DecalarContractListBean;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractListBean;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;
import com.fenvalix.projectmanager.invite.bean.InviteDepartBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionListBean;
import com.fenvalix.projectmanager.model.bean.AddEmployeeBean;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.AddMeasureProjectBean;
import com.fenvalix.projectmanager.model.bean.AddOtherProjectBean;
import com.fenvalix.projectmanager.model.bean.AddPrincipalListBean;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.bean.AmountAllDatasBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalSwitchBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveListBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.ApproveTopBean;
import com.fenvalix.projectmanager.model.bean.ApproveTypeBean;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.AttendanceListBean;
import com.fenvalix.projectmanager.model.bean.AttendanceListDetailsBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BadAssInfoBean;
import com.fenvalix.projectmanager.model.bean.BanZuDetails;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.BargainAttachBean;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanDetailsBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.BargainTypeBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.BasicMsgList;
import com.fenvalix.projectmanager.model.bean.BillListBean;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.model.bean.BillPageBean;
import com.fenvalix.projectmanager.model.bean.BillPageDetailBean;
import com.fenvalix.projectmanager.model.bean.BimDetailBean;
import com.fenvalix.projectmanager.model.bean.BimModelActionBean;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.model.bean.BranchWorkProjectListBean;
import com.fenvalix.projectmanager.model.bean.BuilderDiaryDetailBean;
import com.fenvalix.projectmanager.model.bean.BusinessPersonRes;
import com.fenvalix.projectmanager.model.bean.CarAllDatasBean;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarDiscernListBean;
import com.fenvalix.projectmanager.model.bean.CarFeeRes;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.CarRecordsBean;
import com.fenvalix.projectmanager.model.bean.CarStatisticsInfo;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.ChatPeopleListBean;
import com.fenvalix.projectmanager.model.bean.CheckAlarmInfoBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.CheckPasswordBean;
import com.fenvalix.projectmanager.model.bean.CheckVersionBean;
import com.fenvalix.projectmanager.model.bean.CheckedTypeBean;
import com.fenvalix.projectmanager.model.bean.ChenJiangNewStateBean;
import com.fenvalix.projectmanager.model.bean.ChenJiangRunRecordListBean;
import com.fenvalix.projectmanager.model.bean.ClientStepBean;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;
import com.fenvalix.projectmanager.model.bean.ConstructionElevatorActionBean;
import com.fenvalix.projectmanager.model.bean.ContactBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.ContractsBean;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.CostManagerTotalBean;
import com.fenvalix.projectmanager.model.bean.CurrentDepartmentListBean;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionAllBean;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;
import com.fenvalix.projectmanager.model.bean.CycleBean;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;
import com.fenvalix.projectmanager.model.bean.DataManagerBean;
import com.fenvalix.projectmanager.model.bean.DataRecordBean;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.model.bean.DefaultDepartmentNameBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.DeleteBuilderDiaryBean;
import com.fenvalix.projectmanager.model.bean.DepartBean;
import com.fenvalix.projectmanager.model.bean.DepartDetailInfo;
import com.fenvalix.projectmanager.model.bean.DepartNameBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.DepartmentYearsDataBean;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;
import com.fenvalix.projectmanager.model.bean.DutiesBean;
import com.fenvalix.projectmanager.model.bean.DutyProMemberBean;
import com.fenvalix.projectmanager.model.bean.DutyScoresBean;
import com.fenvalix.projectmanager.model.bean.ElevatorActionDetailBean;
import com.fenvalix.projectmanager.model.bean.EmployeeInfoBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.EngineerSignedActionBean;
import com.fenvalix.projectmanager.model.bean.EnvironmentDetailBean;
import com.fenvalix.projectmanager.model.bean.EnvironmentHistoricalBean;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsDetailsBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyListBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyStepBean;
import com.fenvalix.projectmanager.model.bean.FeeBean;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.model.bean.FeeSubmitRes;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackHistoryBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.FinanceAccountListBean;
import com.fenvalix.projectmanager.model.bean.FinanceBalanceBean;
import com.fenvalix.projectmanager.model.bean.FinanceListBean;
import com.fenvalix.projectmanager.model.bean.FinancePayMentDetailBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.FindDetailedSignedQingDanRes;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.bean.FkCountBean;
import com.fenvalix.projectmanager.model.bean.FrontPageBean;
import com.fenvalix.projectmanager.model.bean.FunctionBean;
import com.fenvalix.projectmanager.model.bean.GPSNewStateBean;
import com.fenvalix.projectmanager.model.bean.GPSRecordListBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationTypeInformation;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;
import com.fenvalix.projectmanager.model.bean.GeneralResBean;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.model.bean.GoodsDraftBean;
import com.fenvalix.projectmanager.model.bean.GroupCreatedBean;
import com.fenvalix.projectmanager.model.bean.GroupDetailsBean;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupListBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.GroupPhontoBean;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListBean;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListDetailsBean;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.HttpResult;
import com.fenvalix.projectmanager.model.bean.IfFillResonBean;
import com.fenvalix.projectmanager.model.bean.InfoUnique;
import com.fenvalix.projectmanager.model.bean.InforMationListBean;
import com.fenvalix.projectmanager.model.bean.InviteMsgBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.JianBackData;
import com.fenvalix.projectmanager.model.bean.LatestReportBean;
import com.fenvalix.projectmanager.model.bean.ListByMonthBean;
import com.fenvalix.projectmanager.model.bean.LiveBean;
import com.fenvalix.projectmanager.model.bean.LiveVideoBean;
import com.fenvalix.projectmanager.model.bean.LoginBean;
import com.fenvalix.projectmanager.model.bean.LoginData;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MachineAllDatasBean;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeColumnBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeDetailsBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeListBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeProjectListBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.ManagerTypeListBean;
import com.fenvalix.projectmanager.model.bean.MaskDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.MaterialDetailInfoRes;
import com.fenvalix.projectmanager.model.bean.MaterialInfoRes;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticsInfoRes;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProgramListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectColumnBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectNextListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectTypeBean;
import com.fenvalix.projectmanager.model.bean.MechanicalCollectDetail;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;
import com.fenvalix.projectmanager.model.bean.MemberCreditListBean;
import com.fenvalix.projectmanager.model.bean.MembersBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.MonitorVideoSignBean;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.model.bean.MonthStatisticHomeBean;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApprovealTypeBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;
import com.fenvalix.projectmanager.model.bean.NewReportListBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.model.bean.NoticeDetailsBean;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageGroupByMonthBean;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageRecordsBean;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilRepertoryDetailsBean;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.model.bean.OilStatisticResInfo;
import com.fenvalix.projectmanager.model.bean.OtherCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.OtherItemColumnBean;
import com.fenvalix.projectmanager.model.bean.OtherItemDetailsBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.bean.OtherItemProjectListBean;
import com.fenvalix.projectmanager.model.bean.OtherProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.PCMData;
import com.fenvalix.projectmanager.model.bean.ParamRuleBean;
import com.fenvalix.projectmanager.model.bean.PartnerBean;
import com.fenvalix.projectmanager.model.bean.PeopleCostDetailBean;
import com.fenvalix.projectmanager.model.bean.PeopleInformationBean;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;
import com.fenvalix.projectmanager.model.bean.PersonPerformanceBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PersonalPerformanceBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.PettyCashListBean;
import com.fenvalix.projectmanager.model.bean.PlanListBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PooledAnalysisProjectListBean;
import com.fenvalix.projectmanager.model.bean.PooledListBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.bean.PriceConstituteBean;
import com.fenvalix.projectmanager.model.bean.PrincipalListBean;
import com.fenvalix.projectmanager.model.bean.ProDetailBean;
import com.fenvalix.projectmanager.model.bean.ProInfo;
import com.fenvalix.projectmanager.model.bean.ProSceneFiles;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborListBean;
import com.fenvalix.projectmanager.model.bean.ProfessionListBean;
import com.fenvalix.projectmanager.model.bean.ProfessionListDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.model.bean.ProgressTotaDetailBean;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoByProjectIdBean;
import com.fenvalix.projectmanager.model.bean.ProjectCostDetailBean;
import com.fenvalix.projectmanager.model.bean.ProjectCountDataBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanAreaListBean;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanDetailsBean;
import com.fenvalix.projectmanager.model.bean.ProjectNamesBean;
import com.fenvalix.projectmanager.model.bean.ProjectScheduleListBean;
import com.fenvalix.projectmanager.model.bean.QRcode;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;
import com.fenvalix.projectmanager.model.bean.QualityCheckListBean;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;
import com.fenvalix.projectmanager.model.bean.QualityClearDetailsBean;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationFileBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationListBean;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.model.bean.QualityTaskCountBean;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementListRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementStepRes;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.ReportFileBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.ResponseData;
import com.fenvalix.projectmanager.model.bean.RoleBean;
import com.fenvalix.projectmanager.model.bean.RuleDetailsBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.model.bean.SafetyCheckListBean;
import com.fenvalix.projectmanager.model.bean.SafetyDetailsBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.SchedulingDateBean;
import com.fenvalix.projectmanager.model.bean.ScoreRes;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonBean;
import com.fenvalix.projectmanager.model.bean.SelectHangingBasketBean;
import com.fenvalix.projectmanager.model.bean.SelectHighFormworkBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.ShiJiaZhuangBean;
import com.fenvalix.projectmanager.model.bean.ShowListByMonthBean;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostBean;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedCountByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedListByDateBean;
import com.fenvalix.projectmanager.model.bean.SignByCategoryBean;
import com.fenvalix.projectmanager.model.bean.SignCountByMonthBean;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.model.bean.SignMessageData;
import com.fenvalix.projectmanager.model.bean.SignOnBean;
import com.fenvalix.projectmanager.model.bean.SignOutProAmountRes;
import com.fenvalix.projectmanager.model.bean.SignProAmountRes;
import com.fenvalix.projectmanager.model.bean.SignRecordBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;
import com.fenvalix.projectmanager.model.bean.SignedByReportFormIdBean;
import com.fenvalix.projectmanager.model.bean.SignedQingDanRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.SingleUrl;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionGraphBean;
import com.fenvalix.projectmanager.model.bean.StaffHeadBean;
import com.fenvalix.projectmanager.model.bean.StandardActionBean;
import com.fenvalix.projectmanager.model.bean.StatisticsManMachinePageBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleMoreBean;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.model.bean.StockerTotalBean;
import com.fenvalix.projectmanager.model.bean.StockerTotalDetailsBean;
import com.fenvalix.projectmanager.model.bean.SubSiteNewStateBean;
import com.fenvalix.projectmanager.model.bean.SubSiteRunRecordListBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.model.bean.TaskAddRes;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.TaskSaveRes;
import com.fenvalix.projectmanager.model.bean.TaxBean;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.model.bean.Tngou;
import com.fenvalix.projectmanager.model.bean.TowerDetailBean;
import com.fenvalix.projectmanager.model.bean.TowerRuntimeRecordbean;
import com.fenvalix.projectmanager.model.bean.TransportCarBean;
import com.fenvalix.projectmanager.model.bean.TransportCarDetailBean;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;
import com.fenvalix.projectmanager.model.bean.UAVListBean;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformDetailBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformRecordBean;
import com.fenvalix.projectmanager.model.bean.UploadFileBean;
import com.fenvalix.projectmanager.model.bean.UploadInfo;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.model.bean.UserRightBean;
import com.fenvalix.projectmanager.model.bean.ValidBillsDataBean;
import com.fenvalix.projectmanager.model.bean.VideoMonitorActionBean;
import com.fenvalix.projectmanager.model.bean.WarningAnalyzeBean;
import com.fenvalix.projectmanager.model.bean.WarningBean;
import com.fenvalix.projectmanager.model.bean.WeatherBean;
import com.fenvalix.projectmanager.model.bean.WeekProgressDetailRightBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRemarkBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkDayConsumptionStatisticsDetailsData;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkReportListBean;
import com.fenvalix.projectmanager.model.bean.WorkSignAnalysisBean;
import com.fenvalix.projectmanager.model.bean.WorkSignInfoBean;
import com.fenvalix.projectmanager.model.bean.WorkSignListBean;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.fenvalix.projectmanager.model.bean.WorkStateSignUserBean;
import com.fenvalix.projectmanager.model.bean.WorkTaskDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkTaskListBean;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.model.bean.WorkerAllDatasBean;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;
import com.fenvalix.projectmanager.model.bean.createReportFormPDFBean;
import com.fenvalix.projectmanager.model.bean.fuctionBean;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyCheckListBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordListBean;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Network endpoints used by the project manager app.
 */
public interface HYService {

    // 班组
    @FormUrlEncoded
    @POST("/mobile/baseModelAction/save")
    Observable<BackData> addBanZu(@FieldMap Map<String, Object> params);

    /**
     * The path starts with "/", so Retrofit resolves it from the host root of the base URL and
     * drops any path the base URL has. The same rule applies to every path below that starts with
     * "/". Paths written without the slash keep the base URL's path.
     */
    @FormUrlEncoded
    @POST("/mobile/VehicleAction/save")
    Observable<BackData> addCar(@FieldMap Map<String, Object> params);

    /**
     * Posts to dumpInfoAction/save. The same controller also receives deleteStock, updateStock,
     * stockGroundList, stockGroundDetails and getMaterialStocks. Only the save, delete and update
     * replies are parsed as BackData; the list and detail calls each have their own bean.
     */
    @FormUrlEncoded
    @POST("/mobile/dumpInfoAction/save")
    Observable<BackData> addStock(@FieldMap Map<String, Object> params);

    /**
     * Shares the fleetInfoAction controller with carTeamList and carTeamDetails just below, and
     * with deleteCarTeam and updateCarTeam further down. Save, delete and update all parse their
     * reply as BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/save")
    Observable<BackData> addCarTeam(@FieldMap Map<String, Object> params);

    // 车队列表
    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/getAllByPage")
    Observable<CarTeamListBean> carTeamList(@FieldMap Map<String, Object> params);

    // 车队详情
    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/fleetInfoById")
    Observable<MontorcadeDetailsBean> carTeamDetails(@FieldMap Map<String, Object> params);

    // 主材
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/save")
    Observable<BackData> addMessage(@FieldMap Map<String, Object> params);

    /**
     * Every form field, including whatever identifies the material to remove, comes from params,
     * because the method adds none of its own. The reply, like addMessage's, is parsed as
     * BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/delete")
    Observable<BackData> delectMessage(@FieldMap Map<String, Object> params);

    /**
     * Posts to MaterialAction/saveMember. On the same controller, delectWorker targets
     * deleteMember and updateWorker targets updateMember, so the three calls together cover
     * adding, removing and changing a member entry.
     */
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/saveMember")
    Observable<BackData> addWorker(@FieldMap Map<String, Object> params);

    /**
     * Counterpart of addWorker on the MaterialAction controller. A result the server reports
     * inside a 2xx response reaches the caller only through the BackData fields, because the
     * Observable succeeds whenever the HTTP status is 2xx.
     */
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/deleteMember")
    Observable<BackData> delectWorker(@FieldMap Map<String, Object> params);

    /**
     * Posts to ProjectAction/saveProject. updateProjectMsg posts to updateProject and
     * deleteProjectMsg to deleteProject on the same controller, and all three parse BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/saveProject")
    Observable<BackData> addProjectMsg(@FieldMap Map<String, Object> params);

    /**
     * Posts to ProjectAction/saveMember. Its counterpart updataProjectMember, spelled that way,
     * posts to ProjectAction/updateMember and also parses BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/saveMember")
    Observable<BackData> addProjectMember(@FieldMap Map<String, Object> params);

    /**
     * Sends only the text fields of a notice as a form. Attached files travel separately through
     * saveNoticeFiles, a multipart call to a caller-given URL. deleteNotice, getNoticeDetails and
     * getNoticeList use the same noticeAction controller.
     */
    @FormUrlEncoded
    @POST("/mobile/noticeAction/save")
    Observable<BackData> addNotice(@FieldMap Map<String, Object> params);

    // 月租机械
    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/save")
    Observable<BackData> addMonthMachine(@FieldMap Map<String, Object> params);

    /**
     * Posts to the same path as unitSetAction further down, UnitSetAction/save, but parses the
     * reply as BackData instead of AddBuilderDiaryActionBean. Both beans are filled from the same
     * reply body by the Retrofit instance's converter.
     */
    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/save")
    Observable<BackData> addDanwei(@FieldMap Map<String, Object> params);

    //收藏员工
    @FormUrlEncoded
    @POST("/mobile/addressBookAction/updateCollect")
    Observable<BackData> collectEmployee(@FieldMap Map<String, Object> params);

    /**
     * This tmpl path keeps its leading slash, unlike the other tmpl calls such as getMembers and
     * getScorePatterns. If the base URL carries a path, this call reaches a different prefix from
     * theirs.
     */
    @FormUrlEncoded
    @POST("/mobile/tmpl/answer/save")
    Observable<ScoreRes> commitScores(@FieldMap Map<String, Object> params);

    /**
     * Has the same path and reply bean as getMsgCode further down. The two methods differ only in
     * name, so any difference in what the server does has to come from the fields the caller puts
     * in params.
     */
    @FormUrlEncoded
    @POST("/mobile/SecurityCode")
    Observable<MsgCheckBean> checkMsgCode(@FieldMap Map<String, Object> params);

    //推送密钥 绑定
    @FormUrlEncoded
    @POST("/mobile/bindingServerKey")
    Observable<LoginRes> bindingServerKey(@FieldMap Map<String, Object> params);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path. If
     * the base URL ends in a segment followed by a slash, that segment stays in front of mobile/.
     * For paths that start with "/", it is dropped. With a base URL that has no path, both forms
     * reach the same address.
     */
    @FormUrlEncoded
    @POST("mobile/departAction/saveByBatch")
    Observable<BackData> commitEmployees(@FieldMap Map<String, Object> params);

    /**
     * Posts to reportFormAction/createReportFormPDF. The reply is parsed into
     * createReportFormPDFBean, whose lowercase first letter is how the class is actually named.
     */
    @FormUrlEncoded
    @POST("/mobile/reportFormAction/createReportFormPDF")
    Observable<createReportFormPDFBean> createReportFormPDF(@FieldMap Map<String, Object> params);

    /**
     * Uses the ProfessionalContractAction controller, which also serves addProfession,
     * addProfessions, editProfession, getProfessionDetail, getProfessionList,
     * getProfessionListDetail and getProfessions. The analysis reply has its own bean,
     * ProfessionTwoBean.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/contractAnalysis")
    Observable<ProfessionTwoBean> contractAnalysis(@FieldMap Map<String, Object> params);

    /**
     * Posts to /mobile/checkPassWord. The path is case-sensitive and is sent exactly as written,
     * including the capital W.
     */
    @FormUrlEncoded
    @POST("/mobile/checkPassWord")
    Observable<CheckPasswordBean> checkPassword(@FieldMap Map<String, Object> params);

    /**
     * Counterpart of checkDefaultProjectName below, which reads from
     * DefaultProjectAction/getDefaultProject. The setter returns only BackData, so a caller that
     * needs the new value has to fetch it again.
     */
    @FormUrlEncoded
    @POST("/mobile/DefaultProjectAction/setDefaultProject")
    Observable<BackData> changeDefaultProjectName(@FieldMap Map<String, Object> params);

    /**
     * Reads from the same DefaultProjectAction controller that changeDefaultProjectName writes to.
     * Its reply is parsed into DefaultProjectNameBean.
     */
    @FormUrlEncoded
    @POST("/mobile/DefaultProjectAction/getDefaultProject")
    Observable<DefaultProjectNameBean> checkDefaultProjectName(@FieldMap Map<String, Object> params);

    /**
     * Part of the duty/proj/user family. deleteProjectMember posts to del, getProjectMembers to
     * save and projectMemberList to list, and each of them parses a different bean.
     */
    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/getAll")
    Observable<SelectChangePersonBean> changePersonList(@FieldMap Map<String, Object> params);

    /**
     * No leading slash, so the path resolves under the base URL's own path. The other
     * rongCloudGroupAction calls below, such as GroupJoin, GroupQuit, updateGroupName, getById,
     * getByUserId, getUserListByGroupId and SendNotice, are written the same way and resolve
     * alike.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/createGroup")
    Observable<GroupCreatedBean> createChatGroup(@FieldMap Map<String, Object> params);

    /**
     * The segment GroupJoin is sent with its capitals as written. GroupQuit in exitGroupMember
     * follows the same pattern.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/GroupJoin")
    Observable<BackData> addGroupMember(@FieldMap Map<String, Object> params);

    /**
     * Posts to departAction/save and, unlike createDepartment just below, parses the reply as
     * AddEmployeeBean rather than BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/save")
    Observable<AddEmployeeBean> addEmployee(@FieldMap Map<String, Object> params);

    /**
     * Posts to departAction/createDepart. The update side of departments is editDepartInfo, which
     * posts to updateDepart.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/createDepart")
    Observable<BackData> createDepartment(@FieldMap Map<String, Object> params);

    /**
     * Shares the telephoneAction controller with changePassword below and with resetPassWord,
     * which posts to setPassWord. All of them take their fields only from the caller's map.
     */
    @FormUrlEncoded
    @POST("/mobile/telephoneAction/updateTelephone")
    Observable<BackData> changePhoneNumber(@FieldMap Map<String, Object> params);

    /**
     * Posts to telephoneAction/updatePassWord. updatePassWord further down posts to a different
     * path, /mobile/updatePassWord, without the telephoneAction segment.
     */
    @FormUrlEncoded
    @POST("/mobile/telephoneAction/updatePassWord")
    Observable<BackData> changePassword(@FieldMap Map<String, Object> params);

    /**
     * Replies with RequestSpecialBean, as sendFeeApplyEdit does for feeApplyAction/update.
     * sendFeeApplyDelete, on the same controller, parses RequestStatusBean instead.
     */
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/save")
    Observable<RequestSpecialBean> addFeeApply(@FieldMap Map<String, Object> params);

    /**
     * The revenue contract add and update calls, this one and updateRevenueContract, both parse
     * RequestSpecialBean. deleteRevenueContract parses BaseBean.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractAction/addRevenueContract")
    Observable<RequestSpecialBean> addRevenueContract(@FieldMap Map<String, Object> params);

    /**
     * Adds a construction contract. Updates go through editBuild and deletes through deleteBuild
     * or deleteBuild1, and those three parse BackData or AddBuilderDiaryActionBean rather than
     * RequestSpecialBean.
     */
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/addConstructionContract")
    Observable<RequestSpecialBean> addBuild(@FieldMap Map<String, Object> params);

    /**
     * Adds through revenueContractReceivablesAction. updateContractReceivables on the same
     * controller also parses RequestSpecialBean, while deleteContractReceivables parses BaseBean.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/addReceivablesInfo")
    Observable<RequestSpecialBean> addContractReceivables(@FieldMap Map<String, Object> params);

    /**
     * Has the same path, addDeclareInfo, and the same bean as addCompletionSettlement below. The
     * server sees the two requests as the same kind, so anything that sets them apart has to be a
     * field in params.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/addDeclareInfo")
    Observable<RequestSpecialBean> addProgressPaymentDeclaration(@FieldMap Map<String, Object> params);

    /**
     * The path segment insertChangeInfo differs from the add prefix the other income add calls
     * use. updateChangeOfVisa and deleteChangeOfVisa target updateChangeInfo and
     * deleteChangeInfoById.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/insertChangeInfo")
    Observable<RequestSpecialBean> addChangeOfVisa(@FieldMap Map<String, Object> params);

    /**
     * Sends exactly what addProgressPaymentDeclaration sends: the same path, the same form
     * encoding and the same reply bean. The two calls differ only in the params the caller builds.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/addDeclareInfo")
    Observable<RequestSpecialBean> addCompletionSettlement(@FieldMap Map<String, Object> params);

    /**
     * Parses AddSuccessBean, as do getAddSupplierPay and getAddSupplierPayMent on the same
     * supplierPay controller.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/addAdvancePayment")
    Observable<AddSuccessBean> addAdvancePayment(@FieldMap Map<String, Object> params);

    /**
     * Replies with FeeOrTaxBean. editFeeOrTaxDetails and deleteFeeOrTaxDetails, on the same
     * taxFeesAction controller, reply with RequestStatusBean.
     */
    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/save")
    Observable<FeeOrTaxBean> addFeeOrTax(@FieldMap Map<String, Object> params);

    /**
     * Posts to goodsAction/saveDetails and parses GoodsDraftBean. updateGoodsGainDetail posts to
     * updateDetails and parses BackData, and deleteGoods posts to deleteDraft.
     */
    @FormUrlEncoded
    @POST("/mobile/goodsAction/saveDetails")
    Observable<GoodsDraftBean> addGoodsGain(@FieldMap Map<String, Object> params);

    /**
     * One of four managefeeShortcutAction calls. Save, delete and update all parse
     * RequestStatusBean; only the select call, getManagerFastRunList, has a list bean.
     */
    @FormUrlEncoded
    @POST("/mobile/managefeeShortcutAction/save")
    Observable<RequestStatusBean> addManagerFastRun(@FieldMap Map<String, Object> params);

    /**
     * Reads from engineerSignedAction/getEngineerSigned. AddEngineerPeople below writes through
     * saveEngineerSigned on the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getEngineerSigned")
    Observable<EngineerSignedActionBean> GetEngineerPeople(@FieldMap Map<String, Object> params);

    /**
     * Reply is AddBuilderDiaryActionBean, a bean that many of the save, edit and delete calls here
     * share even though they use different controllers.
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/saveEngineerSigned")
    Observable<AddBuilderDiaryActionBean> AddEngineerPeople(@FieldMap Map<String, Object> params);

    /**
     * Posts to attendanceAction/addSign and parses BackResultBean, the same reply type as
     * AttendanceActionLateSign.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/addSign")
    Observable<BackResultBean> AttendanceActionAddSign(@FieldMap Map<String, Object> params);

    /**
     * Differs from AttendanceActionAddSign only in its last path segment, lateSign, so the server
     * chooses the behavior from the path.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/lateSign")
    Observable<BackResultBean> AttendanceActionLateSign(@FieldMap Map<String, Object> params);

    /**
     * Part of projectMemberSignedAction, whose paths here include saveMultiSigned,
     * getPeopleSignDetail, delPeople, updatePeople, save, saveBeginSigned, signOut and the list
     * and count calls. Only this call and the edit and delete calls parse
     * AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/saveMultiSigned")
    Observable<AddBuilderDiaryActionBean> AddPeopleCost(@FieldMap Map<String, Object> params);

    /**
     * Detail read for the people sign-off entries that AddPeopleCost, EditPeopleCost and
     * DeletePeopleCost change. The reply is parsed into PeopleCostDetailBean.
     */
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getPeopleSignDetail")
    Observable<PeopleCostDetailBean> PeopleCostDetail(@FieldMap Map<String, Object> params);

    /**
     * Posts to projectMemberSignedAction/delPeople and parses the same AddBuilderDiaryActionBean
     * as AddPeopleCost.
     */
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/delPeople")
    Observable<AddBuilderDiaryActionBean> DeletePeopleCost(@FieldMap Map<String, Object> params);

    /**
     * Posts to updatePeople on the same controller and parses AddBuilderDiaryActionBean like the
     * add and delete calls.
     */
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/updatePeople")
    Observable<AddBuilderDiaryActionBean> EditPeopleCost(@FieldMap Map<String, Object> params);

    /**
     * Posts to mechanicSignedAction/saveMechanicSigned. getMachineWorkSign posts to the plain save
     * path on the same controller and parses RengGongSign instead.
     */
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/saveMechanicSigned")
    Observable<AddBuilderDiaryActionBean> AddMechaicalCollect(@FieldMap Map<String, Object> params);

    /**
     * Has the same path, mechanicSignedAction/getByMemberId, as getEquipmentRecordDetails, which
     * parses EquipmentRecordDetailsBean. The two read the same reply into different beans.
     */
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getByMemberId")
    Observable<MechanicalCollectDetail> MechaicalCollectDetail(@FieldMap Map<String, Object> params);

    /**
     * Posts to ProfessionLaborAction/saveProAndLabor. The edit, del, detail and list paths of that
     * controller follow below and further down.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/saveProAndLabor")
    Observable<AddBuilderDiaryActionBean> AddProfessionLabor(@FieldMap Map<String, Object> params);

    /**
     * Edit counterpart of AddProfessionLabor. Both parse AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/edit")
    Observable<AddBuilderDiaryActionBean> EditProfessionLabor(@FieldMap Map<String, Object> params);

    /**
     * Posts to ProfessionLaborAction/del. The reply bean is the same as for the add and edit
     * calls.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/del")
    Observable<AddBuilderDiaryActionBean> DeleteProfessionLabor(@FieldMap Map<String, Object> params);

    /**
     * Only ProfessionLaborAction call here that returns a detail bean. getProfessionLaborList
     * returns the list.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/detail")
    Observable<ProfessionLaborDetailBean> ProfessionLaborDetail(@FieldMap Map<String, Object> params);

    /**
     * Reads one contract plan by the fields in params. getAllPlans and getSortedPlans read lists
     * from getContractPlanList and getAll on the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/getById")
    Observable<BargainPlanDetailsBean>BargainPlanDetails(@FieldMap Map<String,Object> params);

    /**
     * Posts to ContractPlanAction/save. updateBargainPlan posts to update on the same controller
     * and also parses BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/save")
    Observable<BackData>addBargainPlan(@FieldMap Map<String,Object>params);

    /**
     * Posts to ContractPlanAction/delete and parses BackData, as save and update do.
     */
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/delete")
    Observable<BackData> delectBargainPlan(@FieldMap Map<String,Object>params);

    /**
     * Posts to officeTaskAction/toWaste and parses SimpleRes, the same reply type as finishTask,
     * which posts to toComplete.
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/toWaste")
    Observable<SimpleRes> abandon(@FieldMap Map<String,Object>params);

    /**
     * Part of rectifyTaskAction, together with feedBack, getAllFromMe, getAllToMe and getById.
     * This call and feedBack both parse AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/acceptanceTask")
    Observable<AddBuilderDiaryActionBean> acceptanceTask(@FieldMap Map<String,Object>params);

    /**
     * Saves through settlementMonitoringRecordAction. Update and delete on the same controller
     * also parse BackData, while getById and queryListInfo have their own beans.
     */
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/save")
    Observable<BackData>addSurfaceMonitoringRecord(@FieldMap Map<String,Object>params);

    /**
     * The parameter is called map here, not params. Retrofit ignores parameter names, so only the
     * map's entries decide the form fields.
     */
    @FormUrlEncoded
    @POST("/mobile/scheduleAction/getNameListByUserId")
    Observable<PartnerBean> RequestMaskPartner(@FieldMap Map<String,Object>map);

    @FormUrlEncoded
    @POST("/mobile/builderDiaryAction/save")
    Observable<AddBuilderDiaryActionBean> builderDiaryAction(@FieldMap Map<String,Object>params);

    /**
     * Posts to ProjectAction/getByIdOrParentId. The reply is parsed into DepartBean even though
     * the path belongs to ProjectAction.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/getByIdOrParentId")
    Observable<DepartBean> checkDepart(@FieldMap Map<String,Object>params);

    /**
     * Posts to attendanceAction/deleteModel and parses FeedBackRes. deleteAttendanceAction below
     * posts to attendanceAction/delete and parses AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/deleteModel")
    Observable<FeedBackRes> deleteAttendance(@FieldMap Map<String,Object>params);

    /**
     * Differs from deleteAttendance only in its last path segment and its reply bean.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteAttendanceAction(@FieldMap Map<String,Object>params);

    /**
     * Posts to feeApplyAction/checkApproval. checkReimburseApprove below does the same check
     * against feeReimburseAction, and both parse CheckFeeApproveBean.
     */
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/checkApproval")
    Observable<CheckFeeApproveBean> checkApprove(@FieldMap Map<String,Object>map);

    /**
     * Has the same path and bean as getFeeExamers further down, so either method produces the same
     * request for the same map.
     */
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/checkApproval")
    Observable<CheckFeeApproveBean> checkReimburseApprove(@FieldMap Map<String,Object>map);

    /**
     * Posts to pettyCashApplyAction/save. sendPettyCashEdit posts to update and also parses
     * RequestSpecialBean, and the two delete variants post to delete.
     */
    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/save")
    Observable<RequestSpecialBean>addPettyCash(@FieldMap Map<String,Object>map);

    /**
     * Parses NewHomeDataDirectFeesListBean, the same bean getReportFormDetailsRequest uses for
     * generalSignedAction/getReportFormDetail.
     */
    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getDirectFeeVoList")
    Observable<NewHomeDataDirectFeesListBean>GetHomeDataDirectFees(@FieldMap Map<String,Object>params);

    /**
     * Posts to approvalAction/backApproval and parses BaseBean. Other approvalAction calls, such
     * as getUser, getMobileList, getRemark, submit and checkApproval, use other beans.
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/backApproval")
    Observable<BaseBean>backApproval(@FieldMap Map<String,Object>params);

    // 添加合同进场方
    @FormUrlEncoded
    @POST("/mobile/cust/add")
    Observable<BackResultBean>addCustomerInformation(@FieldMap Map<String,Object>params);

    // 添加合同进厂方联系人
    @FormUrlEncoded
    @POST("/mobile/cust/add/contact")
    Observable<BackResultBean>addContractMessage(@FieldMap Map<String,Object>params);

    // 删除合同进厂方联系人
    @FormUrlEncoded
    @POST("/mobile/cust/del/contact")
    Observable<BackResultBean>delContactMessage(@FieldMap Map<String,Object>params);

    /**
     * No leading slash, unlike addCustomerInformation, addContractMessage and editCustomerInfo,
     * which begin with /mobile/cust. When the base URL has a path, this delete resolves under it
     * and they do not. The reply is JianBackData.
     */
    @FormUrlEncoded
    @POST("mobile/cust/del")
    Observable<JianBackData> delCustomerInfo(@FieldMap Map<String,Object>params);

    /**
     * Posts to bimModelAction/delBimInfo. updateBimInfo on the same controller returns
     * BimDetailBean, and getBimModelAction lists through getAll.
     */
    @FormUrlEncoded
    @POST("/mobile/bimModelAction/delBimInfo")
    Observable<BackData> deleteBimModelAction(@FieldMap Map<String,Object>params);

    /**
     * Add and update for quality evaluations parse BaseBean. deleteQualityEvaluation parses
     * BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/addQualityEvaluation")
    Observable<BaseBean> addQualityEvaluation(@FieldMap Map<String,Object>params);

    /**
     * Posts to qualitySafetyCheckedAction/addQualitySafety. updateQualitySafety also parses
     * BaseBean, while the delete at deleteInfoById parses BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/qualitySafetyCheckedAction/addQualitySafety")
    Observable<BaseBean> addQualitySafety(@FieldMap Map<String,Object>params);

    /**
     * Same controller and same BaseBean reply as addQualitySafety, but posts to addMessage.
     */
    @FormUrlEncoded
    @POST("/mobile/qualitySafetyCheckedAction/addMessage")
    Observable<BaseBean> addQualitySafetyMessage(@FieldMap Map<String,Object>params);

    // 添加修改清单项目检查
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkBranchUpdateLimit(@FieldMap Map<String,Object>params);

    // 清单项目删除校验
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkBranchDeleteLimit(@FieldMap Map<String,Object>params);

    // 添加修改清单其他项目校验
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkOtherItemUpdateLimit(@FieldMap Map<String,Object>params);

    // 删除清单其他项目校验
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkOtherItemDeleteLimit(@FieldMap Map<String,Object>params);

    /**
     * Limit check for measure items, in the same form as the item bill and other-item checks
     * above. All the check calls parse RequestStatusBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkMeasureProgramUpdateLimit(@FieldMap Map<String,Object>params);

    /**
     * Delete-limit counterpart of checkMeasureProgramUpdateLimit. It differs only in the last path
     * segment.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkMeasureProgramDeleteLimit(@FieldMap Map<String,Object>params);

    /**
     * Update-limit check on manageFeeAction. The add, update and delete calls for management fees
     * are sendManagerFeeAddRequest, sendManagerFeeEditRequest and sendManagerFeeDeleteRequest.
     */
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkManagerFeeUpdateLimit(@FieldMap Map<String,Object>params);

    /**
     * Delete-limit check on manageFeeAction. It parses RequestStatusBean, like
     * sendManagerFeeDeleteRequest.
     */
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkManagerFeeDeleteLimit(@FieldMap Map<String,Object>params);

    /**
     * Posts to itemMeasureAction/saveDetail. editMeasureProject posts to editDetail and parses the
     * same AddMeasureProjectBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/saveDetail")
    Observable<AddMeasureProjectBean> addMeasureProject(@FieldMap Map<String,Object>params);

    /**
     * Has the same path as sendOtherItemAddRequest, itemOtherAction/saveItemOther, but parses
     * AddOtherProjectBean where that method parses RequestStatusBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/saveItemOther")
    Observable<AddOtherProjectBean> addOtherProject(@FieldMap Map<String,Object>params);

    /**
     * The contract saves addMachine, addQuality, addProfession, addMaterialContract and
     * addTransport all parse QualityAddSuccessBean, whichever controller they post to.
     */
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/save")
    Observable<QualityAddSuccessBean> addMachine(@FieldMap Map<String,Object>params);

    /**
     * Posts to LaborContractAction/save. editQuality posts to update on the same controller but
     * parses BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/save")
    Observable<QualityAddSuccessBean> addQuality(@FieldMap Map<String,Object>params);

    /**
     * Posts to ProfessionalContractAction/save. The contract's detail rows are added separately
     * through addProfessions, which posts to saveDetail.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/save")
    Observable<QualityAddSuccessBean> addProfession(@FieldMap Map<String,Object>params);

    /**
     * Posts to MaterialContractAction/save. editMaterial posts to update and parses SimpleRes
     * instead of QualityAddSuccessBean.
     */
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/save")
    Observable<QualityAddSuccessBean> addMaterialContract(@FieldMap Map<String,Object>params);

    /**
     * Saves the transport contract. Its vehicle rows go through addTransportCar, editTransportCar
     * and delTransportCar on the saveDetail, updateDetail and deleteDetail paths.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/save")
    Observable<QualityAddSuccessBean> addTransport(@FieldMap Map<String,Object>params);

    /**
     * Posts to transferContractAction/saveDetail and parses SimpleRes, as do the update and delete
     * detail calls.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/saveDetail")
    Observable<SimpleRes> addTransportCar(@FieldMap Map<String,Object>params);

    /**
     * Detail-row save for professional contracts. updateProfessions and deleteProfessions post to
     * updateDetail and deleteDetail and also parse BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/saveDetail")
    Observable<BackData> addProfessions(@FieldMap Map<String,Object>params);

    /**
     * Sends a form POST to whatever mUrl the caller passes. An absolute URL is used as given; a
     * relative one is resolved against the base URL with the same slash rule as the fixed paths.
     */
    @FormUrlEncoded
    @POST
    Observable<SimpleRes> delProSceneFile(@Url String mUrl,@FieldMap Map<String,Object>params);

    /**
     * Has the same path as delTransport1 just below. The two requests are the same; only the bean
     * the reply is parsed into differs.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/delete")
    Observable<SimpleRes> delTransport(@FieldMap Map<String,Object>params);

    /**
     * Identical request to delTransport. The reply is read as AddBuilderDiaryActionBean instead of
     * SimpleRes.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/delete")
    Observable<AddBuilderDiaryActionBean> delTransport1(@FieldMap Map<String,Object>params);

    /**
     * Removes one vehicle row. The contract itself is removed through delTransport or
     * delTransport1.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/deleteDetail")
    Observable<SimpleRes> delTransportCar(@FieldMap Map<String,Object>params);

    /**
     * Part of financialManagementAction, with submitFinanceWord on save, updateFinance on update
     * and the getById, getMobileList, getSumBalance and getCurrentAccount reads.
     */
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/delete")
    Observable<SimpleRes> delFinanceItem(@FieldMap Map<String,Object>params);

    /**
     * Has the same path as deleteBuild1, constructionContractAction/deleteInfoById. This one
     * parses BackData and that one parses AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/deleteInfoById")
    Observable<BackData> deleteBuild(@FieldMap Map<String,Object>params);

    /**
     * The only form field is version, taken from the String argument; the address comes from url.
     * A null version is left out, so the form is then sent with no fields.
     */
    @FormUrlEncoded
    @POST
    Observable<CheckVersionBean> checkVersion(@Url String url, @Field("version") String version);

    /*
     * Retrofit interface for the server's form and multipart endpoints. Each call returns an rx
     * Observable that sends its request only when subscribed, and sends it again on each new
     * subscription. Paths that start with "/" replace any path in the base URL and resolve from its
     * host root. FieldMap values are sent through toString. A null value is left out of the request;
     * a null key makes Retrofit throw when the request is built.
     */
    //删除材料合同
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteMaterial1(@FieldMap Map<String, Object> map);

    //删除机械合同
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteMachine1(@FieldMap Map<String, Object> map);

    //删除专业分包合同
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteProfession1(@FieldMap Map<String, Object> map);

    //删除劳务合同
    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteQuality1(@FieldMap Map<String, Object> map);

    //删除施工日记
    @FormUrlEncoded
    @POST("/mobile/builderDiaryAction/delete")
    Observable<DeleteBuilderDiaryBean> deleteBuilderDiary(@FieldMap Map<String, Object> stringObjectMap);

    //删除施工合同
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/deleteInfoById")
    Observable<AddBuilderDiaryActionBean> deleteBuild1(@FieldMap Map<String, Object> stringObjectMap);

    //删除专业分包合同明细
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/deleteDetail")
    Observable<BackData> deleteProfessions(@FieldMap Map<String, Object> map);

    //删除结算
    @FormUrlEncoded
    @POST("/web/ClearingAction/delete")
    Observable<FeedBackRes> deleteContracts(@FieldMap Map<String, Object> stringObjectMap);

    //删除质量检查
    @FormUrlEncoded
    @POST("/mobile/qualityCheckedAction/delete")
    Observable<BackData> deleteQualityCheck(@FieldMap Map<String, Object> map);

    //删除项目信息
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/deleteProject")
    Observable<BackData> deleteProjectMsg(@FieldMap Map<String, Object> map);

    //删除安全检查
    @FormUrlEncoded
    @POST("/mobile/safetyCheckedAction/delete")
    Observable<BackData> deleteSafetyCheck(@FieldMap Map<String, Object> map);

    //删除月度机械
    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/delete")
    Observable<BackData> deleteMonthMachine(@FieldMap Map<String, Object> map);

    //删除项目机械
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/delete")
    Observable<BackData> deleteMachine(@FieldMap Map<String, Object> map);

    //删除专业分包
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/delete")
    Observable<BackData> deleteProfession(@FieldMap Map<String, Object> map);

    //删除劳务合同
    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/delete")
    Observable<BackData> deleteQuality(@FieldMap Map<String, Object> map);

    //删除质量安全检查
    @FormUrlEncoded
    @POST("/mobile/qualitySafetyCheckedAction/deleteInfoById")
    Observable<BackData> deleteQualitySafety(@FieldMap Map<String, Object> map);

    //删除质量评定
    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/deleteQualityEvaluation")
    Observable<BackData> deleteQualityEvaluation(@FieldMap Map<String, Object> map);

    //删除储藏信息
    @FormUrlEncoded
    @POST("/mobile/dumpInfoAction/delete")
    Observable<BackData> deleteStock(@FieldMap Map<String, Object> map);

    //删除车辆
    @FormUrlEncoded
    @POST("/mobile/VehicleAction/delete")
    Observable<BackData> deleteCar(@FieldMap Map<String, Object> map);

    //删除车辆签收
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/delete")
    Observable<RequestStatusBean> deleteCarCollect(@FieldMap Map<String, Object> map);

    //删除车队
    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/delete")
    Observable<BackData> deleteCarTeam(@FieldMap Map<String, Object> map);

    //删除单位
    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/delete")
    Observable<BackData> deleteDanwei(@FieldMap Map<String, Object> map);

    //删除供应商信息
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/delete")
    Observable<BackData> deleteSupplierMessage(@FieldMap Map<String, Object> map);

    //删除表面监测记录
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/delete")
    Observable<BackData> deleteSurfaceMonitoringRecord(@FieldMap Map<String, Object> map);

    //删除成员信用
    @FormUrlEncoded
    @POST("/mobile/memberCreditAction/deletes")
    Observable<BackData> deletememberCreditAction(@FieldMap Map<String, Object> map);

    //删除材料
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/delete")
    Observable<BackData> deleteMaterial(@FieldMap Map<String, Object> map);

    //删除材料签收
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/delete")
    Observable<BackData> deleteMaterialSignItem(@FieldMap Map<String, Object> map);

    //删除油品
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/delete")
    Observable<BackData> deleteOilSignItem(@FieldMap Map<String, Object> map);

    //删除计量项目详情
    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/delete")
    Observable<RequestStatusBean> deleteMeasureProjectDetail(@FieldMap Map<String, Object> map);

    //删除其他项目详情
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/deleteItemOther")
    Observable<RequestStatusBean> deleteOtherProjectDetail(@FieldMap Map<String, Object> map);

    /**
     * itemBillModelVoAction/delete parses ItemBillVoActionBean, as findList and saveList on the
     * same controller do, while getAll parses BillModelVoActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/delete")
    Observable<ItemBillVoActionBean> deleteItemBillVoAction(@FieldMap Map<String, Object> map);

    /**
     * Takes a Map<String, String> rather than Map<String, Object>, so only strings can be passed
     * in. The address comes from url, and the reply is LoginRes, as for loginSec and loginPost.
     */
    @FormUrlEncoded
    @POST
    Observable<LoginRes> fadeLogin(@Url String url, @FieldMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadAPK(@Url String url);

    /**
     * Same streaming shape as downLoadAPK, a GET to a caller-given URL. The same duty falls on the
     * subscriber: read the ResponseBody and close it.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadPicWithUrl(@Url String url);

    /**
     * The multipart form has query fields from the map plus one file part. Retrofit writes the
     * part header as form-data; name="value", so this value yields form-data; name="imageFile";
     * filename="head.jpg". The part name and file name are fixed here, and the RequestBody gives
     * only the bytes and media type.
     */
    @Multipart
    @POST
    Observable<BackData> editPersonalInfo(@Url String url, @QueryMap Map<String, String> stringStringMap, @Part("imageFile\"; filename=\"head.jpg") RequestBody body);

    /**
     * Form overload of editGroupPhoto. Java picks it when no RequestBody is passed, and it sends
     * only the string fields to the given URL.
     */
    @FormUrlEncoded
    @POST
    Observable<GroupPhontoBean> editGroupPhoto(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Multipart overload. The part header comes out as form-data; name="files";
     * filename="head.jpg", while the map's entries go into the query string of url, not into the
     * body.
     */
    @Multipart
    @POST
    Observable<GroupPhontoBean> editGroupPhoto(@Url String url, @QueryMap Map<String, String> stringStringMap, @Part("files\"; filename=\"head.jpg") RequestBody body);

    /**
     * No leading slash, so the path resolves under the base URL's path like the other
     * rongCloudGroupAction calls. The reply is BackData.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/updateGroupName")//修改群名称
    Observable<BackData> editGroupName(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * The capitalized segment GroupQuit is sent as written. The path resolves relative to the base
     * URL's path.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/GroupQuit")//退出群组
    Observable<BackData> exitGroupMember(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to duty/proj/user/del, the delete of the family that getProjectMembers,
     * changePersonList and projectMemberList also use. It parses BackResultBean.
     */
    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/del")
    Observable<BackResultBean> deleteProjectMember(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Part of the bill/user family: savePrincipal posts to bill/user/save, getPrincipalList to
     * bill/user, and getAddPrincipalList to bill/proj/user.
     */
    @FormUrlEncoded
    @POST("/mobile/bill/user/del")
    Observable<BackResultBean> deletePrincipal(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Form overload of editPersonalInfo. Called with a URL and a string map only, it sends the
     * fields as a form body. The three-argument overload sends a multipart body with the head
     * image instead.
     */
    @FormUrlEncoded
    @POST//编辑个人信息
    Observable<BackData> editPersonalInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Part of the /mobile/work family, together with getStockerTotalDetails at work/one and
     * getStockerTotalList at work/list.
     */
    @FormUrlEncoded
    @POST("/mobile/work/edit")//编辑仓库物料品
    Observable<BackResultBean> editStockerTotalItem(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Edits a vehicle row of a transport contract. It parses SimpleRes like addTransportCar and
     * delTransportCar.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/updateDetail")//编辑运输车辆
    Observable<SimpleRes> editTransportCar(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to transferContractAction/update and parses SimpleRes, while the matching save,
     * addTransport, parses QualityAddSuccessBean.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/update")//编辑运输合同
    Observable<SimpleRes> editTransport(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * The only contract edit here that parses QualityAddSuccessBean, the same bean as its save,
     * addMachine.
     */
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/update")//编辑机械合同
    Observable<QualityAddSuccessBean> editMachine(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to LaborContractAction/update and parses BackData, as deleteQuality does for delete.
     */
    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/update")//编辑劳务合同
    Observable<BackData> editQuality(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to ProfessionalContractAction/update. Detail rows are edited separately through
     * updateProfessions.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/update")//编辑专业分包
    Observable<BackData> editProfession(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to MaterialContractAction/update and parses SimpleRes.
     */
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/update")//编辑材料合同
    Observable<SimpleRes> editMaterial(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * attendanceAction/deleteGroup parses FeedBackRes, as saveGroup and editGroup on the same
     * controller do.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/deleteGroup")//解散班组
    Observable<FeedBackRes> deleteGroup(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to departAction/update. Department records use updateDepart through editDepartInfo,
     * and batch changes use updateBatch through removeEmployeeList.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/update")
    Observable<BackData> editEmployeeInfo(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to reportFormAction/deleteDraft. The same controller receives sendReportFormRequest on
     * save and createReportFormPDF.
     */
    @FormUrlEncoded
    @POST("/mobile/reportFormAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteReportForm(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to materialSignedAction/edit and parses BackData, like deleteMaterialSignItem on
     * delete. The save side, signBYMaterial, parses SignMaterialRes.
     */
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/edit")//编辑项目材料
    Observable<BackData> editMaterialSignItem(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to oilSignedAction/edit and parses BackData. The save side, oilSign, parses
     * OilSignRes.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/edit")//编辑油品
    Observable<BackData> editOilSignItem(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to qualityCheckedAction/edit and parses BackData. The quality check save,
     * saveQualityCheck, parses AddBuilderDiaryActionBean instead.
     */
    @FormUrlEncoded
    @POST("/mobile/qualityCheckedAction/edit")//编辑质量检查
    Observable<BackData> editQualityCheck(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to safetyCheckedAction/edit. Here the edit and the save, saveSafetyCheck, both parse
     * BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/safetyCheckedAction/edit")//编辑安全检查
    Observable<BackData> editSafetyCheck(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to settlementMonitoringRecordAction/update and parses BackData, like the save and
     * delete on that controller.
     */
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/update")//编辑地表监测
    Observable<BackData> editSurfaceMonitoringRecord(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to taxFeesAction/update. Update and delete parse RequestStatusBean, while the save
     * addFeeOrTax parses FeeOrTaxBean.
     */
    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/update")//编辑变更标签信息以及发票详情
    Observable<RequestStatusBean> editFeeOrTaxDetails(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Delete counterpart of editFeeOrTaxDetails. It differs only in its last path segment.
     */
    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/delete")//删除变更标签信息以及发票详情
    Observable<RequestStatusBean> deleteFeeOrTaxDetails(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to feeReimburseAction/updateDetails. editNewReimbursementWord below sends to
     * feeExpenseAction, and both parse SimpleRes.
     */
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/updateDetails")//编辑费用报销字段
    Observable<SimpleRes> editReimbursementWord(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Differs from editReimbursementWord only in its controller, feeExpenseAction instead of
     * feeReimburseAction.
     */
    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/updateDetails")//编辑费用报销字段
    Observable<SimpleRes> editNewReimbursementWord(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to departAction/updateDepart, separate from the person update at departAction/update.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/updateDepart")//更新部门
    Observable<BackData> editDepartInfo(@FieldMap Map<String, Object> stringObjectMap);



    @Multipart
    @POST//编辑质量检查附件
    Observable<AddBuilderDiaryActionImageBean>  editQualityFiles(@Url String url, @QueryMap Map<String, Object> stringObjectMap,  @PartMap Map<String, RequestBody> params);

    /**
     * Same request shape as editQualityFiles, built from a URL, query fields and a map of parts,
     * and it parses the same AddBuilderDiaryActionImageBean.
     */
    @Multipart
    @POST//编辑安全检查详情
    Observable<AddBuilderDiaryActionImageBean>  editSafetyFiles(@Url String url, @QueryMap Map<String, Object> stringObjectMap,  @PartMap Map<String, RequestBody> params);

    /**
     * Posts to cust/edit, which keeps its leading slash, and parses BackResultBean like the cust
     * add calls.
     */
    @FormUrlEncoded
    @POST("/mobile/cust/edit")
    Observable<BackResultBean>  editCustomerInfo(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to constructionContractAction/updateConstructionContract and parses BackData, while
     * the add, addBuild, parses RequestSpecialBean.
     */
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/updateConstructionContract")
    Observable<BackData> editBuild(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Form POST for the diary text. Diary files go separately through saveBuilderDiaryFiles to a
     * caller-given URL.
     */
    @FormUrlEncoded
    @POST("/mobile/builderDiaryAction/edit")//编辑施工日记
    Observable<AddBuilderDiaryActionBean> editBuilderDiaryAction(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * VehicleSignedAction/edit parses RequestStatusBean, as deleteCarCollect does for delete on
     * the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/edit")//编辑车辆签收
    Observable<RequestStatusBean> editCarCollect(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Parses AddMeasureProjectBean, the same bean as its save, addMeasureProject.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/editDetail")//编辑措施项目
    Observable<AddMeasureProjectBean> editMeasureProject(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Has the same path as sendOtherItemEditRequest, itemOtherAction/updateItemOther, but parses
     * AddOtherProjectBean instead of RequestStatusBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/updateItemOther")//编辑其他项目
    Observable<AddOtherProjectBean> editOtherProject(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to mechanicSignedAction/edit and parses AddBuilderDiaryActionBean, like
     * AddMechaicalCollect.
     */
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/edit")//编辑项目机械签到
    Observable<AddBuilderDiaryActionBean> editMechaicalCollect(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to rectifyTaskAction/feedBack and parses the same bean as acceptanceTask.
     */
    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/feedBack")
    Observable<AddBuilderDiaryActionBean> feedBack(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * The controller is spelled OfficeReportAction with a capital O, while deleteOfficeTask below
     * uses officeTaskAction. Each case is sent as written.
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteOfficeReport(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to officeTaskAction/deleteDraft. saveDraft on the same controller parses TaskAddRes.
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteOfficeTask(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Parses FirstRCJBean, the same bean as getFirstRCJ and getSecondRCJ, all on
     * SubitleMaterialAction, which is spelled that way in the path.
     */
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getActualSubtitleMaterials")//实际产量折分信息列表
    Observable<FirstRCJBean> getActualRCJ(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * One of several deleteDraft calls: feeApply, feeReimburse, feeExpense, goods, gmApproval,
     * OfficeReport and officeTask. All of them parse AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteFeeApply(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to feeReimburseAction/deleteDraft. The draft is created through
     * saveReimbursementDraft, which posts to saveFeeReimburse.
     */
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteFeeReimburse(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to feeExpenseAction/deleteDraft. The matching save is saveNewReimbursementDraft, which
     * posts to saveFeeExpense.
     */
    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteNewFeeReimburse(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to goodsAction/deleteDraft. The goods detail save and update use saveDetails and
     * updateDetails.
     */
    @FormUrlEncoded
    @POST("/mobile/goodsAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteGoods(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Parses RCJDetailsBean, the same bean as getRCJDetails, which posts to
     * SubitleMaterialAction/getDetails.
     */
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getActualSubtitleDetail")//实际产量折分信息详情
    Observable<RCJDetailsBean> getActualRCJDetails(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to bill/proj/user. getPrincipalList posts to bill/user, the path without the proj
     * segment.
     */
    @FormUrlEncoded
    @POST("/mobile/bill/proj/user")
    Observable<AddPrincipalListBean> getAddPrincipalList(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * attendanceAction/updateModel parses FeedBackRes, like saveAttendance for saveModel.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateModel")//更新模板
    Observable<FeedBackRes> editAttendance(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Parses the same AddBuilderDiaryActionBean as AddMechaicalCollect and editMechaicalCollect on
     * mechanicSignedAction.
     */
    @FormUrlEncoded
    @POST("/mobile//mechanicSignedAction/delete")//删除项目机械签到运输
    Observable<AddBuilderDiaryActionBean> deleteMechaicalCollect(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to gmApprovalAction/deleteDraft. That controller also receives getApproveSaveDraft on
     * save, updateApproveSaveDraft on update and saveApproveSubmit on approval.
     */
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteGmApproval(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Updates an attendance rule. saveRule creates one and getRuleDetails reads one; both updates
     * and saves parse FeedBackRes.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateRule")//更新考勤规则
    Observable<FeedBackRes> editRule(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to attendanceAction/updateCycle. editCycleId below posts to updateCycleByModelId
     * instead.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateCycle")//更新考勤周期
    Observable<FeedBackRes> editCycle(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Differs from editCycle only in its path segment, updateCycleByModelId.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateCycleByModelId")//通过ID更新考勤周期
    Observable<FeedBackRes> editCycleId(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to managefeeShortcutAction/delete and parses RequestStatusBean, like the save and
     * update there.
     */
    @FormUrlEncoded
    @POST("/mobile/managefeeShortcutAction/delete")
    Observable<RequestStatusBean> deleteManagerFastRun(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Has the same path as deletePettyCashItem1 just below. This variant reads the reply as
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/delete")
    Observable<BaseBean> deletePettyCashItem(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Identical request to deletePettyCashItem. The reply is parsed as AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/delete")
    Observable<AddBuilderDiaryActionBean> deletePettyCashItem1(@FieldMap Map<String, Object> stringObjectMap);



    /**
     * Posts to attendanceAction/updateSchedulingDateList. getSchedulingDate reads through
     * getBySchedulingDateId.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateSchedulingDateList")//更新排班日期
    Observable<FeedBackRes> editSchedulingDate(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to attendanceAction/updateModelId, separate from updateModel in editAttendance.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateModelId")//更新模板id
    Observable<FeedBackRes> editModelId(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to attendanceAction/updateGroup. Create and dissolve are saveGroup and deleteGroup.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateGroup")//更新班组
    Observable<FeedBackRes> editGroup(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to noticeAction/delete and parses FeedBackRes, while the save, addNotice, parses
     * BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/noticeAction/delete")//通知删除
    Observable<FeedBackRes> deleteNotice(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to departAction/delete and parses FeedBackRes, like removeEmployeeList at updateBatch.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/delete")
    Observable<FeedBackRes> deleteEmployeeList(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * The income deletes here, this one and the ones for change, declare and receivables, all
     * parse BaseBean.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractAction/deleteInfoById")
    Observable<BaseBean> deleteRevenueContract(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to revenueContractChangeAction/deleteChangeInfoById and parses BaseBean.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/deleteChangeInfoById")
    Observable<BaseBean> deleteChangeOfVisa(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Has the same path as deleteProgressPaymentDeclaration just below, deleteDeclareInfoById, so
     * the two produce the same request for the same map.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/deleteDeclareInfoById")
    Observable<BaseBean> deleteCompletionSettlement(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Identical request to deleteCompletionSettlement; only the method name differs.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/deleteDeclareInfoById")
    Observable<BaseBean> deleteProgressPaymentDeclaration(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to revenueContractReceivablesAction/deleteReceivablesInfoById and parses BaseBean.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/deleteReceivablesInfoById")
    Observable<BaseBean> deleteContractReceivables(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * The request goes out as a form POST to stati/dept/list. The stati family also includes
     * year/list and proj/list.
     */
    @FormUrlEncoded
    @POST("/mobile/stati/dept/list")
    Observable<DepartmentDataBean> departmentDataGET(@FieldMap Map<String, Object> map);


    /**
     * Form POST to stati/year/list. The reply is parsed into DepartmentYearsDataBean.
     */
    @FormUrlEncoded
    @POST("/mobile/stati/year/list")
    Observable<DepartmentYearsDataBean> departmentYearsDataGET(@FieldMap Map<String, Object> map);

    /**
     * Posts to officeTaskAction/toComplete and parses SimpleRes, like abandon at toWaste.
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/toComplete")
    Observable<SimpleRes> finishTask(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to supplierInfoAction/save. The update and delete on that controller also parse
     * BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/save")
    Observable<BackData> getAddSupplierMessage(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Parses AddFinancePaySettleListBean, the same bean as getUnPayMaterialList and
     * getUnPayMentList on supplierPay.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierPayInfo")
    Observable<AddFinancePaySettleListBean> getAddSupplierPayDetail(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Parses NewFinanceSecondListBean, as getSupplierPaySecondList does for supplierPayList.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/advancePaymentList")
    Observable<NewFinanceSecondListBean> getAdvancePaymentList(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to supplierPay/advancePaymentInfo. The reply bean, AdvanceDetailBean, comes from the
     * financialmanage package.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/advancePaymentInfo")
    Observable<AdvanceDetailBean> getAdvancePaymentInfo(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * The last path segment, ios, is a literal part of the address, so the server receives
     * addSupplierPay/ios whatever platform calls it.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/addSupplierPay/ios")
    Observable<AddSuccessBean> getAddSupplierPay(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to supplierPay/addPayMentInfo and parses AddSuccessBean, like getAddSupplierPay and
     * addAdvancePayment.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/addPayMentInfo")
    Observable<AddSuccessBean> getAddSupplierPayMent(@FieldMap Map<String, Object> stringObjectMap);

    /*
     * This section of the HYService API interface declares
     * the remote calls that fetch approval, attendance, billing, branch work, and
     * related list and detail data from the mobile backend.
     */
    // 签到记录
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getModelList")
    Observable<AttendanceListBean> getAttendanceList( @FieldMap Map<String, Object> map);
    // 签到记录详情
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getModelById")
    Observable<AttendanceListDetailsBean> getAttendanceDetails( @FieldMap Map<String, Object> map);
    //拜访签到
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getAttendanceSignByBelongId")
    Observable<AttendanceSignByIdBean> getAttendanceSignByBelongId( @FieldMap Map<String, Object> map);
    //通讯录详情接口
    @FormUrlEncoded
    @POST("/mobile/addressBookAction/getById")
    Observable<BadAssInfoBean> getBadAssInfo( @FieldMap Map<String, Object> map);
    //统计数据
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getAll")
    Observable<BillPageBean> getBillPageData( @FieldMap Map<String, Object> map);
    //统计数据详情
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getDetail")
    Observable<BillPageDetailBean> getBillPageDataDetial( @FieldMap Map<String, Object> map);
    //账单列表
    @FormUrlEncoded
    @POST("/mobile/bill/getBillList")
    Observable<BillListBean> getBillList( @FieldMap Map<String, Object> map);
    //合约计划
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/getContractPlanList")
    Observable<BargainPlanListBean> getAllPlans( @FieldMap Map<String, Object> map);
    //工程文件
    @FormUrlEncoded
    @POST("/mobile/FormWorkAction/getMobileList")
    Observable<BargainDocumentBean> getBargainDocument( @FieldMap Map<String, Object> map);
    //附件列表
    @FormUrlEncoded
    @POST("/mobile/AttachmentAction/getMobileList")
    Observable<QualityAttachmentBean> getBargainAttachment( @FieldMap Map<String, Object> map);
    //清单
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getMobileList")
    Observable<QualityClearActionBean> getBargainClearingAction( @FieldMap Map<String, Object> map);
    //详情
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getParticulars")
    Observable<QualityClearDetailsBean> getBargainClearingActionDetails( @FieldMap Map<String, Object> map);
    //合同类型
    @FormUrlEncoded
    @POST("/mobile/baseModelAction/getAll")
    Observable<BargainTypeBean> getBargainType( @FieldMap Map<String, Object> map);
    //分部分项清单台账 树形结构
    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/getAll")
    Observable<BillModelVoActionBean> getBillVoAction( @FieldMap Map<String, Object> map);
    //BIM模型列表
    @FormUrlEncoded
    @POST("/mobile/bimModelAction/getAll")
    Observable<BimModelActionBean> getBimModelAction( @FieldMap Map<String, Object> map);
    //BIM获取pullid
    @FormUrlEncoded
    @POST("/mobile/pull")
    Observable<BimDetailBean> getBimPull( @FieldMap Map<String, Object> map);
    //BIM获取token
    @FormUrlEncoded
    @POST("/mobile/view")
    Observable<BimDetailBean> getBimToken( @FieldMap Map<String, Object> map);
    //BIM获取uploadid
    @FormUrlEncoded
    @POST("/mobile/upload")
    Observable<BimDetailBean> getBimUpload( @FieldMap Map<String, Object> map);
    //一级清单
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getFirstLevelBills")
    Observable<ItemBillActionListBean> getBranchWorkActionList( @FieldMap Map<String, Object> map);
    //分部分项全部清单
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getAllItemBillMobileList")
    Observable<BranchWorkListBean> getBranchWorkAllDataList( @FieldMap Map<String, Object> map);
    //分部分项工程报量模块
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getAllItemMeasure")
    Observable<MeasureProgramListBean> getBranchWorkAllList( @FieldMap Map<String, Object> map);
    //成本图表数据
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getCost")
    Observable<ColumnBean> getBranchWorkChartData( @FieldMap Map<String, Object> map);
    //分部分项详情
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getById")
    Observable<BranchWorkDetailsBean> getBranchWorkDetails( @FieldMap Map<String, Object> map);
    //分部分项列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getItemBillMobileList")
    Observable<MeasurePeojectListBean> getBranchWorkList( @FieldMap Map<String, Object> map);
    //子项列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getParentIdList")
    Observable<BranchWorkProjectListBean> getBranchWorkProjectList( @FieldMap Map<String, Object> map);
    //建设合约详情
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/selectInfoById")
    Observable<BuildDetailsBean> getBuildDetails( @FieldMap Map<String, Object> map);
    //建设合约列表
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/selectListInfo")
    Observable<BuildListBean> getBuildList( @FieldMap Map<String, Object> map);
    //施工日志详情
    @GET("/mobile/builderDiaryAction/getById")
    Observable<BuilderDiaryDetailBean> getBuilderDiaryDetail(@Query("token") String token, @Query("id") String id);
    //施工日志列表
    @GET("/mobile/builderDiaryAction/getAll")
    Observable<AddBuilderDiaryActionListBean> getBuilderDiaryList(@Query("token") String token, @Query("projectId") int projectId,
            @Query("tenantId") int tenantId, @Query("limitStart") String limitStart, @Query("limitEnd") String limitEnd,
            @Query("searchStartTime") String searchStartTime, @Query("searchEndTime") String searchEndTime, @Query("searchName") String searchName);
    //协同任务 全部数据
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getMobileListAll")
    Observable<TaskProceedingBean> getAllTasks( @FieldMap Map<String, Object> map);
    //已读未读
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/reviewIds")
    Observable<BackData> getAllRead( @FieldMap Map<String, Object> map);
    //审批数量统计
    @FormUrlEncoded
    @POST("/mobile/approvalAction/countPerApprovalList")
    Observable<ApproveCountListBean> getApproveCountList( @FieldMap Map<String, Object> map);
    //审批详情
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getMobileById")
    Observable<ApproveDetailsBean> getApproveDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getMobileList")
    Observable<ApproveListBean> getApproveList( @FieldMap Map<String, Object> map);
    //保存审批草稿
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/save")
    Observable<ApproveSaveDraftBean> getApproveSaveDraft( @FieldMap Map<String, Object> map);
    //审批前5条
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getTop5")
    Observable<ApproveTopBean> getApproveTop5( @FieldMap Map<String, Object> map);
    //审批类型
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getByParentId")
    Observable<ApproveTypeBean> getApproveType( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/getByMemberId")
    Observable<ApproveAmountDetailsBean> getApproveAmountDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/getEngineerApprovalList")
    Observable<ApproveAmountListBean> getApproveAmountList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveAmountPeopleList( @FieldMap Map<String, Object> map);
    //人员签单详情
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/getProjectMemberSignedDetail")
    Observable<ApprovePickWorkerDetailsBean> getApprovePickWorkerDetails(@FieldMap Map<String, Object> map);
    //点击查看记录详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getMechanicSignedDetail")
    Observable<ApprovePickEquipmentDetailsBean> getApprovePickEquipmentDetails(@FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getByMemberId")
    Observable<ApproveCarDetailsBean> getApproveCarDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getVehicleApprovalList")
    Observable<ApproveCarListBean> getApproveCarList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveCarPeopleList( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getByMemberId")
    Observable<ApproveEquipmentDetailsBean> getApproveEquipmentDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getMechanicApprovalList")
    Observable<ApproveEquipmentListBean> getApproveEquipmentList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveEquipmentPeopleList( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/getByMemberId")
    Observable<ApproveWorkerDetailsBean> getApproveWorkerDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/getLaborApprovalList")
    Observable<ApproveWorkerListBean> getApproveWorkerList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveWorkerPeopleList( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getByMemberId")
    Observable<ApproveMaterialsDetailsBean> getApproveMaterialsDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getMaterialApprovalList")
    Observable<ApproveMaterialsListBean> getApproveMaterialsList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveMaterialsPeopleList( @FieldMap Map<String, Object> map);

    //数据详情
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getByMemberId")
    Observable<ApproveOilDetailsBean> getApproveOilDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getOilApprovalList")
    Observable<ApproveOilListBean> getApproveOilList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveOilPeopleList( @FieldMap Map<String, Object> map);
    //预警原因
    @FormUrlEncoded
    @POST("/mobile/billAlarm/getAlarmReason")
    Observable<WarningAnalyzeBean> getAlarmReason( @FieldMap Map<String, Object> map);
    //吊篮运行记录统计
    @FormUrlEncoded
    @POST("/mobile/hangingBasketAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getBasketRuntimeRecordCount( @FieldMap Map<String, Object> map);
    //车辆数据
    @FormUrlEncoded
    @POST("/mobile/workDyAction/carList")
    Observable<CarAllDatasBean> getCarDataList(@FieldMap Map<String,Object> map);
    //工程量数据
    @FormUrlEncoded
    @POST("/mobile/workDyAction/engineerList")
    Observable<AmountAllDatasBean> getAmountDataList(@FieldMap Map<String,Object> map);
    //视频
    @FormUrlEncoded
    @POST("/mobile/videoMonitorAction/getAllVideos")
    Observable<AllVideosBean> getAllVideos(@FieldMap Map<String,Object> map);

    /**
     * Parses WorkTaskListBean, the same bean as getAllToMe. The two requests differ only in the
     * final path segment.
     */
    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/getAllFromMe")
    Observable<WorkTaskListBean> getAllFromMe(@FieldMap Map<String,Object> map);

    /**
     * Counterpart of getAllFromMe. It sends the same kind of form, only to getAllToMe.
     */
    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/getAllToMe")
    Observable<WorkTaskListBean> getAllToMe(@FieldMap Map<String,Object> map);

    /**
     * Part of electricalMeterAction, together with getEquipmentRuntimeRecord at getList and
     * getNewState.
     */
    @FormUrlEncoded
    @POST("/mobile/electricalMeterAction/getAllEquipment")
    Observable<AllEquipmentBean> getAllEquipment(@FieldMap Map<String,Object> map);

    /**
     * The controller segment is spelled vehiclIdentificationAction and is sent as written.
     * getAppearance and getApproach both parse CarDiscernListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/vehiclIdentificationAction/getAppearance")
    Observable<CarDiscernListBean> getAppearance(@FieldMap Map<String,Object> map);

    /**
     * Differs from getAppearance only in its last path segment.
     */
    @FormUrlEncoded
    @POST("/mobile/vehiclIdentificationAction/getApproach")
    Observable<CarDiscernListBean> getApproach(@FieldMap Map<String,Object> map);

    /**
     * Posts to addressBookAction/getAllList. getContactListData posts to
     * AddressBookAction/getAllList with a capital A. Paths keep their case on the wire, so the two
     * reach the same handler only if the server ignores case.
     */
    @FormUrlEncoded
    @POST("/mobile/addressBookAction/getAllList")
    Observable<AllEmployeeBean> getAllEmployee(@FieldMap Map<String,Object> map);

    /**
     * Posts to departAction/getByDepartListAndGroupIsNull. The reply is parsed into
     * AllSignPeopleBean.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/getByDepartListAndGroupIsNull")
    Observable<AllSignPeopleBean> getAllPeopleList(@FieldMap Map<String,Object> map);

    /**
     * 审批所有详情通用接口
     *  获取该项目下的审批相关配置
     * @param belongId
     */
    @FormUrlEncoded
    @POST("/mobile/approvalCustomAction/approvalCustom")
    Observable<ApprovalCustomBean> getApprovalCustom(@FieldMap Map<String, Object> belongId);
    /**获取该审批的通讯录详情
     * @param belongId*/
    @FormUrlEncoded
    @POST("/mobile/approvalCustomAction/getApprovalUserByBelongId")
    Observable<ApprovalUserByBelongIdBean> getApprovalUserByBelongId(@FieldMap Map<String, Object> belongId);
    //审批开关
    @FormUrlEncoded
    @POST("/mobile/approvalSwitchAction/getApprovalSwitch")
    Observable<ApprovalSwitchBean> getApprovalSwitch(@FieldMap Map<String, Object> map);
    /**
     * 审批主页的审批分类
     * @param
     */
    @FormUrlEncoded
    @POST("/mobile/OAAction/getApprovalType")
    Observable<NewApprovealTypeBean> getApprovealType(@FieldMap Map<String,Object> map);

    /**
     * 审批主页 各个分类item下的列表页面
     * @param
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getMobileList")
    Observable<NewApproveListBean> getApprovealList(@FieldMap Map<String,Object> map);
    //按平台获取
    @FormUrlEncoded
    @POST("/mobile/getByPlatForm")
    Observable<PlatFormBean> getByPlatForm(@FieldMap Map<String,Object> map);
    //供应商签单
    @FormUrlEncoded
    @POST("/mobile/supplierPay/appselectVehicleOilRecords")
    Observable<AppselectVehicleOilRecordsBean> getAppselectVehicleOilRecords(@FieldMap Map<String,Object> map);

    //油料机械使用记录
    @FormUrlEncoded
    @POST("/mobile/supplierPay/appoilMechanicUsageRecords")
    Observable<AppselectVehicleOilRecordsBean> getAppoilMechanicUsageRecords(@FieldMap Map<String,Object> map);
    //获取项目附件
    @FormUrlEncoded
    @POST("/mobile/supplierPay/projectPDF")
    Observable<BargainAttachBean> getBargainAccessories(@FieldMap Map<String,Object> map);
    //区域项目列表
    @FormUrlEncoded
    @POST("/mobile/graphAction/areaProjectList")
    Observable<ProjectKanBanAreaListBean> getAreaList(@FieldMap Map<String,Object> map);
    //获取业务员
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/beforeSave")
    Observable<BusinessPersonRes> getBusinessPerson(@FieldMap Map<String,Object> map);

    // 获取基础信息
    @GET("/mobile/BasicInformationAction/getBasicInformation")
    Observable<BasicMsgList> getBasicMsg(@Query("id") int id, @Query("token") String token);

    //按id获取地址设置
    @GET("/mobile/SetUrlAction/getById")
    Observable<InfoUnique> getById(@Query("id") int id);

    /*
     * HTTP endpoints of the project manager API, each returning an Observable.
     */
    // 获取合同信息
    @FormUrlEncoded
    @POST("/mobile/ContractAction/getContractMsg")
    Observable<ContractMsgBean> getContractMsg(@FieldMap Map<String, Object> params);

    //获取进场记录
    @FormUrlEncoded
    @POST("/mobile/carInOutAction/getCarRecords")
    Observable<CarRecordsBean> getCarRecord(@FieldMap Map<String, Object> params);

    //车辆记录详情
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/getById")
    Observable<CarRecordInfo> getCarRecordDetail(@FieldMap Map<String, Object> params);

    //获取出入场记录记录
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/getAllList")
    Observable<CarRecordRes> getCarRecords(@FieldMap Map<String, Object> params);

    //区域车辆进出签
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/saveVehicleSigned")
    Observable<RengGongSign> getCarSign(@FieldMap Map<String, Object> params);

    //获取进出场统计
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/getCountByMemberId")
    Observable<CarStatisticsInfo> getCarStatisticsInfo(@FieldMap Map<String, Object> params);

    //获取统计信息
    @POST("/mobile/VehicleSignedAction/getAllListCount")
    @FormUrlEncoded
    Observable<CarStatisticsRes> getCarStatistics(@FieldMap Map<String, Object> params);

    //获取车辆信息列表
    @FormUrlEncoded
    @POST("/mobile/VehicleAction/vehicleList")
    Observable<CarData> getCarMessage(@FieldMap Map<String, Object> params);

    //获取车辆详细信息
    @FormUrlEncoded
    @POST("/mobile/VehicleAction/vehicleById")
    Observable<CarDetails> getCarMessageDetails(@FieldMap Map<String, Object> params);

    //获取进场车辆统计
    @FormUrlEncoded
    @POST("/mobile/carInOutAction/getCarStatistics")
    Observable<CarRecordsBean> getCarStatistic(@FieldMap Map<String, Object> params);

    //获取审批步骤
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getCarStep(@FieldMap Map<String, Object> params);

    //获取运输单价
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getTransportPrice")
    Observable<CarFeeRes> getCarFee(@FieldMap Map<String, Object> params);

    //签证变更详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/selectChangeInfoById")
    Observable<ChangeOfVisaDetailBean> getChangeOfVisaDetail(@FieldMap Map<String, Object> params);

    //签证变更列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/selectChangeInfoList")
    Observable<ChangeOfVisaListBean> getChangeOfVisaList(@FieldMap Map<String, Object> params);

    //清单预警检查信息
    @FormUrlEncoded
    @POST("/mobile/billAlarm/checkAlarmInfo")
    Observable<CheckAlarmInfoBean> getCheckAlarmInfo(@FieldMap Map<String, Object> params);

    //沉降监测最新状态
    @FormUrlEncoded
    @POST("/mobile/earthSurfaceInfoAction/getList")
    Observable<ChenJiangNewStateBean> getChenJiangNewState(@FieldMap Map<String, Object> params);

    //沉降监测运行记录列表
    @FormUrlEncoded
    @POST("/mobile/earthSurfaceInfoAction/getRunRecordList")
    Observable<ChenJiangRunRecordListBean> getChenJiangRunRecordList(@FieldMap Map<String, Object> params);

    //沉降监测运行记录统计
    @FormUrlEncoded
    @POST("/mobile/earthSurfaceInfoAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getChenJiangRuntimeRecordCount(@FieldMap Map<String, Object> params);

    //收款合同列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectListInfo")
    Observable<CollectContractListBean> getCollectContractList(@FieldMap Map<String, Object> params);

    //竣工结算详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareInfoById")
    Observable<CompletionSettlementDetailBean> getCompletionSettlementDetail(@FieldMap Map<String, Object> params);

    //竣工结算列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareListInfo")
    Observable<CompletionSettlementListBean> getCompletionSettlementList(@FieldMap Map<String, Object> params);

    //周计划确认按钮
    @FormUrlEncoded
    @POST("/mobile/weekPlanController/confirmButton")
    Observable<ItemBillVoActionBean> getConfirmButton(@FieldMap Map<String, Object> params);

    //施工升降机统计
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/getAllCount")
    Observable<ConstructionElevatorActionBean> getConstructionElevatorAction(@FieldMap Map<String, Object> params);

    //按合同获取申报列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectDeclareByContractId")
    Observable<ContractDecalarListBean> getContractDecalarList(@FieldMap Map<String, Object> params);

    //合同收款详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectReceivablesInfoById")
    Observable<ContractRecivablesDetailBean> getContractReceivablesDetail(@FieldMap Map<String, Object> params);

    //合同收款列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectReceivablesInfoList")
    Observable<ContractRecivablesListBean> getContractReceivablesList(@FieldMap Map<String, Object> params);

    //塔吊监测站点列表
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/getAll")
    Observable<SiteListBean> getCraneMonitorActionAll(@FieldMap Map<String, Object> params);

    //客户拜访列表
    @FormUrlEncoded
    @POST("/mobile/customerVisitAction/getAll")
    Observable<CustomerVisitActionAllBean> getCustomerVisitActionAll(@FieldMap Map<String, Object> params);

    //删除客户拜访
    @FormUrlEncoded
    @POST("/mobile/customerVisitAction/delete")
    Observable<RequestStatusBean> getCustomerVisitActionDelete(@FieldMap Map<String, Object> params);

    //客户拜访详情
    @FormUrlEncoded
    @POST("/mobile/customerVisitAction/getById")
    Observable<CustomerVisitActionDetailBean> getCustomerVisitActionDetail(@FieldMap Map<String, Object> params);

    //进度款申报合同列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectListInfo")
    Observable<DecalarContractListBean> getDecalarContractList(@FieldMap Map<String, Object> params);

    //单位管理列表
    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/unitSetList")
    Observable<DanweiData> getDanWei(@FieldMap Map<String, Object> params);

    //单位管理单位详情
    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/getById")
    Observable<DanweiDetails> getDanWeiDetails(@FieldMap Map<String, Object> params);

    //获取设备列表
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getListByMechanic")
    Observable<DeviceListRes> getDeviceList(@FieldMap Map<String, Object> params);

    //获取设备详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getById")
    Observable<DetailsData> getDetails(@FieldMap Map<String, Object> params);

    //获取审批人
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getUser")
    Observable<ExamersRes> getExamers(@FieldMap Map<String, Object> params);

    //获取抄送人
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getMobileListCopyTo")
    Observable<ReferNamesRes> getCopyTo(@FieldMap Map<String, Object> params);

    //获取二维码分享
    @GET("/mobile/ProjectAction/getCode")
    Observable<QRcode> getCode(@Query("id") int id);

    //获取打卡周期
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getByCycleId")
    Observable<CycleBean> getCycle(@FieldMap Map<String, Object> params);

    //获取考勤日期列表
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getDayList")
    Observable<CycleBean> getDayList(@FieldMap Map<String, Object> params);

    //获取白班/夜班签认类型
    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getSignType")
    Observable<RequestStatusBean> getDayOrNightStatus(@FieldMap Map<String, Object> params);

    //获取库存
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/stock")
    Observable<DBStoreBean> getDBStore(@FieldMap Map<String, Object> params);

    //获取签认记录
    @FormUrlEncoded
    @POST("mobile/generalSignedAction/getAllRecords")
    Observable<DataRecordBean> getDataRecord(@FieldMap Map<String, Object> params);

    //获取签认统计
    @FormUrlEncoded
    @POST("mobile/generalSignedAction/getAllStatistics")
    Observable<DataStatisticsBean> getDataStatistics(@FieldMap Map<String, Object> params);

    //按类型获取合同列表
    @FormUrlEncoded
    @POST("/mobile/ContractAction/getContractListByType")
    Observable<ContractsBean> getContracts(@FieldMap Map<String, Object> params);

    //获取数据管理项
    @FormUrlEncoded
    @POST("/mobile/PCMAction/getDataManagementItems")
    Observable<DataManagerBean> getDataManagementItems(@FieldMap Map<String, Object> params);

    //获取部门树
    @FormUrlEncoded
    @POST("/mobile/departAction/getDepartTree")
    Observable<DepartmentTreeBean> getDepartmentTree(@FieldMap Map<String, Object> params);

    //获取部门人员
    @FormUrlEncoded
    @POST("/mobile/departAction/getByDepartId")
    Observable<EmployeeListBean> getEmployeeList(@FieldMap Map<String, Object> params);


    //获取人员详情
    @FormUrlEncoded
    @POST("/mobile/departAction/getById")
    Observable<EmployeeInfoBean> getEmployeeInfo(@FieldMap Map<String, Object> params);

    //获取科室名称
    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/getDepartName")
    Observable<DepartNameBean> getDepartName(@FieldMap Map<String, Object> params);

    //获取默认当前部门名称
    @FormUrlEncoded
    @POST("/mobile/dimDepartAction/getDimDepart")
    Observable<DefaultDepartmentNameBean> getDefaultDepartmentName(@FieldMap Map<String, Object> params);

    //获取当前用户所在部门
    @FormUrlEncoded
    @POST("mobile/dimDepartAction/getByUserId")
    Observable<CurrentDepartmentListBean> getDepartments(@FieldMap Map<String, Object> params);

    //获取科室详情
    @FormUrlEncoded
    @POST("mobile/departAction/getDepart")
    Observable<DepartDetailInfo> getDepartDetailInfo(@FieldMap Map<String, Object> params);

    //客户列表
    @FormUrlEncoded
    @POST("mobile/cust/customers")
    Observable<CustomerInfoList> getCustomerList(@FieldMap Map<String, Object> params);

    //客户详情
    @FormUrlEncoded
    @POST("mobile/cust/customer/one")
    Observable<CompanyDetailBean> getCustomerDetail(@FieldMap Map<String, Object> params);

    //客户沟通记录
    @FormUrlEncoded
    @POST("mobile/cust/commus")
    Observable<ClientStepBean> getCustomerRecords(@FieldMap Map<String, Object> params);

    //获人员联系方式
    @FormUrlEncoded
    @POST("mobile/cust/contacts")
    Observable<ContactBean> getContractMessageList(@FieldMap Map<String, Object> params);

    //获取通讯录
    @FormUrlEncoded
    @POST("/mobile/AddressBookAction/getAllList")
    Observable<ContactListBean> getContactListData(@FieldMap Map<String, Object> params);

    //获取首页耗时成本图表数据
    @FormUrlEncoded
    @POST("/mobile/graphAction/timeCostGraph")
    Observable<HomeTimeCostGraphBean> getChartData(@FieldMap Map<String, Object> params);

    //获取聊天用户信息
    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/getByUserIds")
    Observable<ChatPeopleListBean> getChatPeople(@FieldMap Map<String, Object> params);

    //获取项目岗位
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/duty")
    Observable<DutiesBean> getDuties(@FieldMap Map<String, Object> params);

    //获取项目岗位人员
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/duty/person")
    Observable<DutyProMemberBean> getDutyProMembers(@FieldMap Map<String, Object> params);

    //获取部门
    @FormUrlEncoded
    @POST("/mobile/InviteAction/getDepartTree")
    Observable<InviteDepartBean> getDepartTree(@FieldMap Map<String, Object> params);

    //施工升降机站点列表
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/getAll")
    Observable<SiteListBean> getElevatorActionAll(@FieldMap Map<String, Object> params);

    //施工升降机详情
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/getById")
    Observable<ElevatorActionDetailBean> getElevatorActionDetail(@FieldMap Map<String, Object> params);

    //施工升降机运行记录
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/runtimeRecord")
    Observable<RuntimeRecordBean> getElevatorRuntimeRecord(@FieldMap Map<String, Object> params);

    //施工升降机运行记录统计
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getElevatorRuntimeRecordCount(@FieldMap Map<String, Object> params);

    //工程规范详情
    @FormUrlEncoded
    @POST("/mobile/projectDataRulesAction/getById")
    Observable<EngineeringSpecificationsDetailBean> getEngineeringSpecificationsDetail(@FieldMap Map<String, Object> params);

    //工程规范列表
    @FormUrlEncoded
    @POST("/mobile/projectDataRulesAction/getAll")
    Observable<EngineeringSpecificationsListBean> getEngineeringSpecificationsList(@FieldMap Map<String, Object> params);

    //环境监测站点列表
    @FormUrlEncoded
    @POST("/mobile/environmentMonitorAction/getAll")
    Observable<SiteListBean> getEnvironmentMonitorAll(@FieldMap Map<String, Object> params);

    //环境监测详情
    @FormUrlEncoded
    @POST("/mobile/environmentMonitorAction/getById")
    Observable<EnvironmentDetailBean> getEnvironmentMonitorDetail(@FieldMap Map<String, Object> params);

    //环境监测历史数据
    @FormUrlEncoded
    @POST("/mobile/environmentMonitorAction/getHistoricalData")
    Observable<EnvironmentHistoricalBean> getEnvironmentMonitorHistorical(@FieldMap Map<String, Object> params);

    //机械签认记录
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getAllList")
    Observable<EquipmentStatisticsData> getEquipmentRecord(@FieldMap Map<String, Object> params);

    //机械签认记录详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getByMemberId")
    Observable<EquipmentRecordDetailsBean> getEquipmentRecordDetails(@FieldMap Map<String, Object> params);

    //电表运行记录
    @FormUrlEncoded
    @POST("/mobile/electricalMeterAction/getList")
    Observable<EquipmentRuntimeRecordBean> getEquipmentRuntimeRecord(@FieldMap Map<String, Object> params);

    //机械签认统计
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getAllListCount")
    Observable<EquipmentStatisticsData> getEquipmentStatistics(@FieldMap Map<String, Object> params);

    //机械签认统计详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getCountByMemberId")
    Observable<EquipmentStatisticsDetailsBean> getEquipmentStatisticsDetails(@FieldMap Map<String, Object> params);

    //费用申请详情
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/getFeeReimburseById")
    Observable<FeeApplyDetailsBean> getFeeApplyDetails(@FieldMap Map<String, Object> params);

    //费用申请列表
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/getMobileList")
    Observable<FeeApplyListBean> getFeeApplyList(@FieldMap Map<String, Object> params);

    //费用申请审批步骤
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/getRemark")
    Observable<FeeApplyStepBean> getFeeApplyStep(@FieldMap Map<String, Object> params);

    //按项目获取费用
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getFeeByProjectId")
    Observable<FeeBean> getFeeByProject(@FieldMap Map<String, Object> params);

    //费用报销审批人检查
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/checkApproval")
    Observable<CheckFeeApproveBean> getFeeExamers(@FieldMap Map<String, Object> params);

    //税费详情
    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/getById")
    Observable<FeeOrTaxDetailsBean> getFeeOrTaxDetails(@FieldMap Map<String, Object> params);

    /*
     * 网络请求的接口
     */
    @FormUrlEncoded
    @POST("mobile/taxFeesAction/getSignList")
    Observable<FeeOrTaxListBean> getFeeOrTaxList(@FieldMap Map<String, Object> mapInfo);

    /**
     * Parses FeeTypeBean, as getReimburseName does for feeReimburseAction/beforeSave.
     * financialManagementAction/beforeSave, in getBusinessPerson, parses BusinessPersonRes
     * instead.
     */
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/beforeSave")
    Observable<FeeTypeBean> getFeeType(@FieldMap Map<String, Object> mapInfo);

    /**
     * @param mapInfo
     * @return 反馈详情
     */
    @FormUrlEncoded
    @POST("/mobile/feedBackAction/getByFeedbackId")
    Observable<FeedBackDetailsBean> getFeedBackDetails(@FieldMap Map<String, Object> mapInfo);

    /**
     * Posts to feedBackAction/getFeedBackList. The single item is read through getFeedBackDetails
     * at getByFeedbackId.
     */
    @FormUrlEncoded
    @POST("/mobile/feedBackAction/getFeedBackList")
    Observable<FeedBackHistoryBean> getFeedBackHistory(@FieldMap Map<String, Object> mapInfo);


    //获取账户余额
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getSumBalance")
    Observable<FinanceBalanceBean> getFinanceBalance(@FieldMap Map<String, Object> mapInfo);

    //获取资金详情
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getById")
    Observable<CollectDetailRes> getFinanceDetail(@FieldMap Map<String, Object> mapInfo);

    //获取供应商列表
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getIdName")
    Observable<FinanceSupplierBean> getFinanceSupplierList(@FieldMap Map<String, Object> mapInfo);

    //获取材料一级菜单
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getFirstLevels")
    Observable<FirstRCJBean> getFirstRCJ(@FieldMap Map<String, Object> mapInfo);

    //获取付款数
    @FormUrlEncoded
    @POST("/mobile/supplierPay/getFkCount")
    Observable<FkCountBean> getFkCount(@FieldMap Map<String, Object> mapInfo);

    //资金管理流水页面
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getCurrentAccount")
    Observable<FinanceAccountListBean> getFnianaceAccountList(@FieldMap Map<String, Object> mapInfo);

    //获取资金流水列表
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getMobileList")
    Observable<FinanceListBean> getFnianaceList(@FieldMap Map<String, Object> mapInfo);


    //获取首页分析图表
    @FormUrlEncoded
    @POST("/mobile/analysisAction/frontPage")
    Observable<FrontPageBean> getFrontPageData(@FieldMap Map<String, Object> mapInfo);

    //新模式判断功能权限
    @FormUrlEncoded
    @POST("/mobile/functionAction/getSelectFlag")
    Observable<fuctionBean> getFuctionFlag(@FieldMap Map<String, Object> mapInfo);

    /**
     * 根据id判断权限
     */
    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getByFunctionId")
    Observable<BackData> getFunctionAuthority(@FieldMap Map<String, Object> parameters);

    //获取功能列表
    @FormUrlEncoded
    @POST("/mobile/departAction/loadResponsibility")
    Observable<FunctionBean> getFunctions(@FieldMap Map<String, Object> mapInfo);

    //获取gps最新状态列表
    @FormUrlEncoded
    @POST("/mobile/gpsAction/getList")
    Observable<GPSNewStateBean> getGPSNewState(@FieldMap Map<String, Object> mapInfo);

    //获取gps工作列表
    @FormUrlEncoded
    @POST("/mobile/gpsAction/getRecordList")
    Observable<GPSRecordListBean> getGPSRecordList(@FieldMap Map<String, Object> mapInfo);

    //获取gps工作运行数量
    @FormUrlEncoded
    @POST("/mobile/gpsAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getGPSRuntimeRecordCount(@FieldMap Map<String, Object> mapInfo);


    //获取通用信息
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/getProjectCommonInfo")
    Observable<GeneralConfigurationBean> getGeneralConfiguration(@FieldMap Map<String, Object> mapInfo);

    //选择现场行业类型
    @FormUrlEncoded
    @POST("/mobile/projectBillAction/getIndustryType")
    Observable<GeneralConfigurationChoseTypeBean> getGeneralConfigurationChoseType(@FieldMap Map<String, Object> mapInfo);


    /**
     * 获取通用数据
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getGeneralFunction")
    Observable<GeneralFunctionBean> getGeneralFunction(@FieldMap Map<String, Object> parameters);

    /**
     * 获得商品信息
     *
     * @param mapInfo
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/goodsAction/getGoodsById")
    Observable<GoodsDetailBean> getGoodsById(@FieldMap Map<String, Object> mapInfo);


    //获取该群组考勤详情
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getByGroupId")
    Observable<GroupDetailsBean> getGroupDetails(@FieldMap Map<String, Object> mapInfo);

    //获取融云群组信息
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/getById")
    Observable<GroupInfoBean> getGroupInfo(@FieldMap Map<String, Object> mapInfo);

    //获取移动端群组信息列表
    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getGroupMobileList")
    Observable<GroupMobileListBean> getGroupMobileList(@FieldMap Map<String, Object> mapInfo);


    //历史填入材料详情列表
    @FormUrlEncoded
    @POST("/mobile/QuoatMaterialAction/selectQuoatMaterials")
    Observable<HandInputMaterialListDetailsBean> getHandInputMaterialDetails(@FieldMap Map<String, Object> mapInfo);

    //历史填入材料列表
    @FormUrlEncoded
    @POST("/mobile/QuoatMaterialAction/selectOneLevel")
    Observable<HandInputMaterialListBean> getHandInputMaterialType(@FieldMap Map<String, Object> mapInfo);

    /**
     * 获取吊篮编号列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/hangingBasketAction/selectHangingBasketNo")
    Observable<HangingBasketNoBean> getHangingBasketNo(@FieldMap Map<String, Object> parameters);

    /**
     * 获取高支模编号
     *
     * @param mapInfo
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/highFormworkAction/selectHighFormworkNo")
    Observable<HighFormworkNoListBean> getHighFormworkNo(@FieldMap Map<String, Object> mapInfo);

    /**
     * 判断有无权限更改时间
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/isAdmin")
    Observable<BackResultBean> getIfChangeTime(@FieldMap Map<String, Object> parameters);

    /**
     * Posts to InviteAction/inviteMsg. The same controller serves getDepartTree and, through
     * inviteRegister, saveMsg.
     */
    @FormUrlEncoded
    @POST("/mobile/InviteAction/inviteMsg")
    Observable<InviteMsgBean> getInfo(@FieldMap Map<String, Object> mapInfo);


    //获取信息录入列表
    @FormUrlEncoded
    @POST("/mobile/workerDetailAction/getAll")
    Observable<InforMationListBean> getInformationList(@FieldMap Map<String, Object> mapInfo);

    //根据单据id获取清单列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getItemBills")
    Observable<ItemBillActionListBean> getItemBillActionList(@FieldMap Map<String, Object> mapInfo);

    //新模式获取合同模块列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractAction/showItemBillList")
    Observable<BillBean> getItemBillList(@FieldMap Map<String, Object> mapInfo);

    //根据模板id获取其所有的项列表
    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/findList")
    Observable<ItemBillVoActionBean> getItemBillVoAction(@FieldMap Map<String, Object> mapInfo);

    /**
     * 获取最新日报
     *
     * @param mapInfo
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/selectYesterdayReport")
    Observable<LatestReportBean> getLatestReport(@FieldMap Map<String, Object> mapInfo);


    /**
     * Returns a Call, not an Observable, so nothing is sent until execute or enqueue. A Call runs
     * once; clone it to repeat. With id 1, page 2 and rows 10, the request is
     * /api/cook/list?id=1&page=2&rows=10.
     */
    @GET("/api/cook/list")
    Call<Tngou> getList(@Query("id") int id, @Query("page") int page, @Query("rows") int rows);

    /**
     * Overloads the name getList with a different parameter list, so Java chooses by argument
     * types. This one posts a form to MaterialAction/getMobileListByType and returns an
     * Observable.
     */
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getMobileListByType")
    Observable<MaterialMachineOilData> getList(@FieldMap Map<String, Object> map);

    /**
     * Posts to projectCostVoAction/showListByMonth. getShowProjectCostListByDate reads a month
     * list through showProjectCostListByDate.
     */
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showListByMonth")
    Observable<ListByMonthBean> getListByMonth(@FieldMap Map<String, Object> mapInfo);

    /**
     * Sends the same three numbers as getList, but as a form body. With id 1, page 2 and rows 10,
     * the body is id=1&page=2&rows=10. The full generic type ResponseData<Cook> goes to the
     * converter.
     */
    @FormUrlEncoded
    @POST("/api/cook/list")
    Call<ResponseData<Cook>> getListPost(@Field("id") int id, @Field("page") int page, @Field("rows") int rows);

    @POST("/api/cook/list")
    @Headers({"Content-Type: application/json"})
    Call<Tngou> getListPostMap(@Body Map map);

    /**
     * Sends the same form as getListPost, but returns a cold Observable and parses
     * HttpResult<List<Cook>>; the converter gets the nested generic type whole.
     */
    @FormUrlEncoded
    @POST("/api/cook/list")
    Observable<HttpResult<List<Cook>>> getListRxjavaWithMap(@Field("id") int id, @Field("page") int page, @Field("rows") int rows);

    /**
     * 获取天气情况
     *
     * @param format
     * @param cityname
     * @param key
     */
    @GET("/weather/index")
    Observable<WeatherBean> getLocalWeather(@Query("format") int format, @Query("cityname") String cityname, @Query("key") String key);


    //获取机械列表
    @FormUrlEncoded
    @POST("/mobile/workDyAction/mechanicList")
    Observable<MachineAllDatasBean> getMachineDataList(@FieldMap Map<String, Object> mapInfo);

    //获取设备租赁合同分析
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/contractAnalysis")
    Observable<MachineRentColumnBean> getMachineRentColumn(@FieldMap Map<String, Object> mapInfo);

    //获取设备租赁合同详情
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/particulars")
    Observable<MachineRentDetailsOneBean> getMachineRentDetails(@FieldMap Map<String, Object> mapInfo);

    //获取设备租赁合同列表
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/projectList")
    Observable<MachineRentListBean> getMachineRentList(@FieldMap Map<String, Object> mapInfo);

    //获取机械签字流程
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getMachineStep(@FieldMap Map<String, Object> mapInfo);

    //机械用工签字
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/save")
    Observable<RengGongSign> getMachineWorkSign(@FieldMap Map<String, Object> mapInfo);

    //获取管理费快捷列表
    @FormUrlEncoded
    @POST("/mobile/managefeeShortcutAction/select")
    Observable<FastManagerListBean> getManagerFastRunList(@FieldMap Map<String, Object> mapInfo);

    //获取管理费分析图表数据
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getCost")
    Observable<ManagerFeeColumnBean> getManagerFeeChartData(@FieldMap Map<String, Object> mapInfo);

    //getById 管理费详情
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getById")
    Observable<ManagerFeeDetailsBean> getManagerFeeDetails(@FieldMap Map<String, Object> mapInfo);

    //获取管理费列表
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getManagefeeMobileList")
    Observable<ManagerFeeListBean> getManagerFeeList(@FieldMap Map<String, Object> mapInfo);

    //管理费报销详情
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeDetails")
    Observable<ManagerFeeNewDetailsBean> getManagerFeeNewDetails(@FieldMap Map<String, Object> mapInfo);

    //获取新版管理费列表
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeStatistics")
    Observable<ManagerNewListBean> getManagerFeeNewList(@FieldMap Map<String, Object> mapInfo);

    //新版管理费列表
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeList")
    Observable<ManagerTypeListBean> getManagerFeeNewTypeList(@FieldMap Map<String, Object> mapInfo);

    //获取管理费项目列表
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getParentIdList")
    Observable<ManagerFeeProjectListBean> getManagerFeeProjectList(@FieldMap Map<String, Object> mapInfo);

    //新版管理费列表
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeListByBillId")
    Observable<ManagerTypeListBean> getManagerList(@FieldMap Map<String, Object> mapInfo);


    //新模式获取材料附件列表
    @FormUrlEncoded
    @POST("/mobile/AttachmentAction/getMobileList")
    Observable<MaterialAttachmentBean> getMaterialAttachment(@FieldMap Map<String, Object> mapInfo);

    //材料详单列表
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getMobileList")
    Observable<MaterialBargainClearActionBean> getMaterialBargainClearingAction(@FieldMap Map<String, Object> mapInfo);

    //结算材料详情
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getParticulars")
    Observable<MaterialBargainClearActionDetailsBean> getMaterialBargainClearingActionDetails(@FieldMap Map<String, Object> mapInfo);

    //获取材料合同X,Y轴的信息
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/contractAnalysis")
    Observable<MaterialBargainColumnBean> getMaterialBargainColumn(@FieldMap Map<String, Object> mapInfo);

    //获取材料合同详情
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/particulars")
    Observable<MaterialBargainDetailsOneBean> getMaterialBargainDetails(@FieldMap Map<String, Object> mapInfo);

    //新模式获取工程墙面列表
    @FormUrlEncoded
    @POST("/mobile/FormWorkAction/getMobileList")
    Observable<MaterialBargainDocumentBean> getMaterialBargainDocument(@FieldMap Map<String, Object> mapInfo);

    //获取材料合同列表
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/projectList")
    Observable<MaterialBargainListBean> getMaterialBargainList(@FieldMap Map<String, Object> mapInfo);

    //获取材料列表
    @FormUrlEncoded
    @POST("/mobile/workDyAction/materialList")
    Observable<MachineAllDatasBean> getMaterialDataList(@FieldMap Map<String, Object> mapInfo);

    //部位材料数量
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMaterialDetail")
    Observable<StatisticsMaterialDetailBean> getMaterialDetail(@FieldMap Map<String, Object> mapInfo);

    //获取材料详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getById")
    Observable<MaterialDetailInfoRes> getMaterialDetailInfo(@FieldMap Map<String, Object> mapInfo);

    //材料流水详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getById")
    Observable<MaterialDetailBean> getMaterialDetails(@FieldMap Map<String, Object> mapInfo);

    //获取材料或机械的列表
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getTypeList")
    Observable<MaterialInfoRes> getMaterialInfo(@FieldMap Map<String, Object> mapInfo);

    //获取分部材料量详情列表
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMaterialList")
    Observable<StatisticsMaterialMoreBean> getMaterialMore(@FieldMap Map<String, Object> mapInfo);

    //消耗详情列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getByMemberId")
    Observable<MaterialRecordDetailRes> getMaterialRecordDetail(@FieldMap Map<String, Object> mapInfo);

    //材料消耗列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getAllList")
    Observable<MaterialRecordRes> getMaterialRecords(@FieldMap Map<String, Object> mapInfo);

    //获取材料库列表
    @FormUrlEncoded
    @POST("/mobile/materialStockAction/getAllList")
    Observable<MaterialRepertoryBean> getMaterialRepertory(@FieldMap Map<String, Object> mapInfo);

    //材料库详情
    @FormUrlEncoded
    @POST("/mobile/materialStockAction/getMaterialStockById")
    Observable<MaterialRepertoryDetailsBean> getMaterialRepertoryDetails(@FieldMap Map<String, Object> mapInfo);

    //获取材料消耗统计列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getAllListCount")
    Observable<MaterialStatisticRes> getMaterialStatics(@FieldMap Map<String, Object> mapInfo);

    //获取材料消耗统计详情
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getCountByMemberId")
    Observable<MaterialStatisticsInfoRes> getMaterialStaticsInfo(@FieldMap Map<String, Object> mapInfo);

    //获取签字流程
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getMaterialStep(@FieldMap Map<String, Object> mapInfo);

    //获取现场列表
    @FormUrlEncoded
    @POST("/mobile/dumpInfoAction/getAllByPage")
    Observable<MaterialStock> getMaterialStocks(@FieldMap Map<String, Object> mapInfo);

    //获取单据中所有叶子节点的列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getSingleMeasureLeafes")
    Observable<ItemBillActionListBean> getMeasureBillActionList(@FieldMap Map<String, Object> mapInfo);

    //新模式获取计量清单X,Y轴
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getCost")
    Observable<MeasureProjectColumnBean> getMeasureProjectChartData(@FieldMap Map<String, Object> mapInfo);

    /*
     * Retrofit endpoint declarations of the server API.
     * Each method posts or fetches a request and returns an Observable of its bean.
     */
    /**
     * Every method below follows the same rules. The map becomes a form body, and each value is
     * sent through its string conversion. A null map or a null value is left out of the request;
     * a null key fails it with IllegalArgumentException. An empty map sends an empty form. The
     * Observable is cold: nothing is sent until it is subscribed, and each subscription sends the
     * request again. A non-2xx status arrives in onError as an HttpException, not as a bean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/getById")
    Observable<MeasureProjectDetailBean> getMeasureProjectDetail(@FieldMap Map<String, Object> map);

    /**
     * Posts to itemMeasureDetailsAction/getSignList, in the same shape as
     * taxFeesAction/getSignList in getFeeOrTaxList.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/getSignList")
    Observable<MeasureProjectNextListBean> getMeasureProjectNextList(@FieldMap Map<String, Object> map);

    /**
     * Posts to itemMeasureDetailsAction/getMeasureType. The reply is parsed into
     * MeasureProjectTypeBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/getMeasureType")
    Observable<MeasureProjectTypeBean> getMeasureType(@FieldMap Map<String, Object> map);

    // 查人员的征信
    @FormUrlEncoded
    @POST("/mobile/memberCreditAction/memberCreditInfo")
    Observable<MemberCreditInfoBean> getMemberCreditInfo(@FieldMap Map<String, Object> map);

    // 征信列表
    @FormUrlEncoded
    @POST("/mobile/memberCreditAction/memberCreditList")
    Observable<MemberCreditListBean> getMemberCreditList(@FieldMap Map<String, Object> map);

    /**
     * Part of statisticalAction, which also serves getMemberList, getMaterialDetail,
     * getMaterialList, getVehicleDetail, getVehicleList, getMemberMaterialVehicleList, getAll and
     * getDetail.
     */
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMemberDetail")
    Observable<StatisticsMemberDetailBean> getMemberDetail(@FieldMap Map<String, Object> map);

    // 人员列表
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMemberList")
    Observable<StatisticsMemberMoreBean> getMemberMore(@FieldMap Map<String, Object> map);

    /**
     * No leading slash, like the other tmpl calls except commitScores, which posts to
     * /mobile/tmpl/answer/save. If the base URL has a path, this call stays under it and
     * commitScores does not.
     */
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/person")
    Observable<MembersBean> getMembers(@FieldMap Map<String, Object> map);

    /**
     * Posts to scheduleAction/getList. The single item comes from getMessageMaskDetails at
     * getById.
     */
    @FormUrlEncoded
    @POST("/mobile/scheduleAction/getList")
    Observable<MessageMaskBean> getMessageMask(@FieldMap Map<String, Object> map);

    /**
     * Posts to scheduleAction/getById, the controller that also receives the sendMask calls and
     * getScheduleDot.
     */
    @FormUrlEncoded
    @POST("/mobile/scheduleAction/getById")
    Observable<MaskDetailsBean> getMessageMaskDetails(@FieldMap Map<String, Object> map);

    /**
     * Posts to MonthlyEquipmentAction/getById. Save, update and delete for the same records are
     * addMonthMachine, updateMonthMachine and deleteMonthMachine.
     */
    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/getById")
    Observable<MonthMachineDetailsBean> getMonthMachineDetails(@FieldMap Map<String, Object> map);

    /**
     * Posts to MonthlyEquipmentAction/getMobileList. The reply is parsed into MonthMachineBean.
     */
    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/getMobileList")
    Observable<MonthMachineBean> getMonthMachineList(@FieldMap Map<String, Object> map);

    /**
     * Part of intelligenceReportAction, with getHomeList, getGroupMobileList and getDataByGroupId.
     */
    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getMonthlyStatistic")
    Observable<MonthlyStatisticBean> getMonthlyStatistic(@FieldMap Map<String, Object> map);

    /**
     * Differs from getMonthlyStatistic in its path segment, getHomeList, and its reply bean.
     */
    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getHomeList")
    Observable<MonthStatisticHomeBean> getMonthlyStatisticHome(@FieldMap Map<String, Object> map);

    /**
     * Same request and same bean as checkMsgCode. What the server does depends only on the fields
     * the caller passes.
     */
    @FormUrlEncoded
    @POST("/mobile/SecurityCode")
    Observable<MsgCheckBean> getMsgCode(@FieldMap Map<String, Object> map);

    /**
     * 全部审批分类
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getAllApprovalList")
    Observable<NewAllApproveListBean> getNewAllApproveList(@FieldMap Map<String, Object> map);

    /**
     * 派车详情
     */
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getVehicleSignedDetail")
    Observable<ApprovePickCarDetailsBean> getNewApproveCarDetails(@FieldMap Map<String, Object> map);

    /**
     * One of the five approvepick detail calls, for vehicle, labor, mechanic, material and oil.
     * Each posts to its own signed-approval controller and has its own bean.
     */
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getMaterialSignedDetail")
    Observable<ApprovePickMaterialsDetailsBean> getNewApproveMaterialsDetails(@FieldMap Map<String, Object> map);

    /**
     * Posts to oilSignedApprovalAction/getOilSignedDetail. The reply is parsed into
     * ApprovePickOilDetailsBean.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getOilSignedDetail")
    Observable<ApprovePickOilDetailsBean> getNewApproveOilDetails(@FieldMap Map<String, Object> map);

    /**
     * 获取报销明细
     */
    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/getFeeExpenseById")
    Observable<NewReimbursementDetailsBean> getNewReimbursementDetail(@FieldMap Map<String, Object> map);

    // 新版报告列表
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getReportListNew")
    Observable<NewReportListBean> getNewReportList(@FieldMap Map<String, Object> map);

    /**
     * Parses NewStateBean, as getWaterState does for waterMeterAction/getNewState.
     */
    @FormUrlEncoded
    @POST("/mobile/electricalMeterAction/getNewState")
    Observable<NewStateBean> getNewState(@FieldMap Map<String, Object> map);

    /**
     * 新工作台
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getOAFunctions")
    Observable<NewWorkBean> getNewWork(@FieldMap Map<String, Object> map);

    /**
     * 审批
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/checkApproval")
    Observable<CheckFeeApproveBean> getNormalCheckApprove(@FieldMap Map<String, Object> map);

    /**
     * Posts to noticeAction/getById. The reply is parsed into NoticeDetailsBean.
     */
    @FormUrlEncoded
    @POST("/mobile/noticeAction/getById")
    Observable<NoticeDetailsBean> getNoticeDetails(@FieldMap Map<String, Object> map);

    /**
     * Posts to noticeAction/getAll. The reply is parsed into NoticeListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/noticeAction/getAll")
    Observable<NoticeListBean> getNoticeList(@FieldMap Map<String, Object> map);

    //油料数据列表
    @FormUrlEncoded
    @POST("/mobile/workDyAction/oilList")
    Observable<MachineAllDatasBean> getOilDataList(@FieldMap Map<String, Object> map);

    //总包商查看劳务单位耗油量列表
    @FormUrlEncoded
    @POST("/mobile/supplierPay/oilMechanicUsageGroupByMonth")
    Observable<OilMechanicUsageGroupByMonthBean> getOilMechanicUsageGroupByMonth(@FieldMap Map<String, Object> map);

    //查看劳务单位每月记录详情
    @FormUrlEncoded
    @POST("/mobile/supplierPay/oilMechanicUsageRecords")
    Observable<OilMechanicUsageRecordsBean> getOilMechanicUsageRecords(@FieldMap Map<String, Object> map);

    /**
     * Posts to oilSignedAction/getByMemberId, the same segment name the labor, mechanic and
     * material sign-off controllers use for their detail reads.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getByMemberId")
    Observable<OilRecordInfo> getOilRecordInfo(@FieldMap Map<String, Object> map);

    /**
     * Posts to oilSignedAction/getAllList. getOilStatistics reads getAllListCount on the same
     * controller.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getAllList")
    Observable<OilRecordsRes> getOilRecords(@FieldMap Map<String, Object> map);

    // 查询燃油库存
    @FormUrlEncoded
    @POST("/mobile/oilStockAction/getAllList")
    Observable<OilRepertoryBean> getOilRepertory(@FieldMap Map<String, Object> map);

    /**
     * Posts to oilStockAction/getOilStockById. The list read, getOilRepertory, uses getAllList.
     */
    @FormUrlEncoded
    @POST("/mobile/oilStockAction/getOilStockById")
    Observable<OilRepertoryDetailsBean> getOilRepertoryDetails(@FieldMap Map<String, Object> map);

    /**
     * Posts to oilSignedAction/getAllListCount. The reply is parsed into OilStatisticRes.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getAllListCount")
    Observable<OilStatisticRes> getOilStatistics(@FieldMap Map<String, Object> map);

    /**
     * Posts to oilSignedAction/getCountByMemberId. The reply is parsed into OilStatisticResInfo.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getCountByMemberId")
    Observable<OilStatisticResInfo> getOilStatisticsInfo(@FieldMap Map<String, Object> map);

    /**
     * Parses ApproveStepBean, the bean that getCarStep, getMachineStep, getMaterialStep,
     * getProjectStep and getWorkerStep also use on their getRemark paths.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getOilStep(@FieldMap Map<String, Object> map);

    /**
     * Posts to itemOtherAction/getCost. itemBillAction/getCost and manageFeeAction/getCost have
     * their own chart beans.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getCost")
    Observable<OtherItemColumnBean> getOtherItemChartData(@FieldMap Map<String, Object> map);

    /**
     * Has the same path as getOtherProjectDetail, itemOtherAction/getById. This one parses
     * OtherItemDetailsBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getById")
    Observable<OtherItemDetailsBean> getOtherItemDetails(@FieldMap Map<String, Object> map);

    /**
     * Posts to itemOtherAction/getItemOtherMobileList. The reply is parsed into OtherItemListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getItemOtherMobileList")
    Observable<OtherItemListBean> getOtherItemList(@FieldMap Map<String, Object> map);

    /**
     * Posts to itemOtherAction/getParentIdList, the same segment name the item bill, manage fee
     * and total cost controllers use for child lists.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getParentIdList")
    Observable<OtherItemProjectListBean> getOtherItemProjectList(@FieldMap Map<String, Object> map);

    /**
     * Identical request to getOtherItemDetails. The reply is parsed as OtherProjectDetailBean
     * instead.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getById")
    Observable<OtherProjectDetailBean> getOtherProjectDetail(@FieldMap Map<String, Object> map);

    /**
     * Posts to PCMAction/getPCM1. getSignMessage posts to getPCM2 and getDataManagementItems to
     * getDataManagementItems on the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/PCMAction/getPCM1")
    Observable<PCMData> getPCM(@FieldMap Map<String, Object> map);

    /**
     * Posts to engineerSignedAction/getParamRule. The reply is parsed into ParamRuleBean.
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getParamRule")
    Observable<ParamRuleBean> getParamRule(@FieldMap Map<String, Object> map);

    //公用接口:获取到部分项目
    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/getPartProjectList")
    Observable<UnitProjectListBean> getPartProjectList(@FieldMap Map<String, Object> map);

    /**
     * Parses ProjectNamesBean, as getPros does for mobile/tmpl/proj. Both paths lack a leading
     * slash.
     */
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/list")
    Observable<ProjectNamesBean> getPerformancePros(@FieldMap Map<String, Object> map);

    /**
     * Posts to PersonalInfoAction/getByUserId. getChatPeople uses getByUserIds, a plural segment,
     * on the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/getByUserId")
    Observable<PersonalMsgBean> getPersonalInfo(@FieldMap Map<String, Object> map);

    /**
     * Posts to pettyCashApplyAction/getPettyCashApplyList. The reply is parsed into
     * PettyCashListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/getPettyCashApplyList")
    Observable<PettyCashListBean> getPettyCashApplyList(@FieldMap Map<String, Object> map);

    /**
     * Posts to pettyCashApplyAction/getPettyCashApplyById. The reply is parsed into
     * PettyCashDetailsBean.
     */
    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/getPettyCashApplyById")
    Observable<PettyCashDetailsBean> getPettyCashDetail(@FieldMap Map<String, Object> map);

    /**
     * Part of weekPlanController, together with getDayPlanList, confirmButton and
     * getWeekPlanByUserId.
     */
    @FormUrlEncoded
    @POST("/mobile/weekPlanController/getWeekPlanList")
    Observable<PlanListBean> getPlanList(@FieldMap Map<String, Object> map);

    /**
     * Parses PlatformAuthoBean, as getTwoAutho does for functionAction/getTwoAutho.
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getPlatformAutho")
    Observable<PlatformAuthoBean> getPlatformAutho(@FieldMap Map<String, Object> map);

    /**
     * 汇总查询
     */
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getByProjectId")
    Observable<CostManagerTotalBean> getPooledAnalysisDetails(@FieldMap Map<String, Object> map);

    /**
     * Posts to totalProjectCostAction/getParentIdList. The same controller serves getByProjectId,
     * getFeeByProjectId and getTaxByProjectId.
     */
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getParentIdList")
    Observable<PooledAnalysisProjectListBean> getPooledAnalysisProjectList(@FieldMap Map<String, Object> map);


    /**
     * The line comment between the annotations and the method has no effect on the request, which
     * is a form POST to itemBillAction/getCostManagePage.
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getCostManagePage")
    // 汇总
    Observable<PooledListBean> getPooledList(@FieldMap Map<String, Object> map);

    /**
     * 价格组成表
     */
    @FormUrlEncoded
    @POST("/mobile/PriceConstituteAction/selectPriceDetail")
    Observable<PriceConstituteBean> getPriceConstitute(@FieldMap Map<String, Object> map);

    // 负责人列表
    @FormUrlEncoded
    @POST("/mobile/bill/user")
    Observable<PrincipalListBean> getPrincipalList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/statisticalProjectAction/getAll")
    Observable<ProDetailBean> getProDetail(@FieldMap Map<String, Object> map);

    /**
     * 公共的项目列表接口,地址由调用方传入
     */
    @GET
    Observable<ProInfo> getProList(@Url String url);

    /**
     * 公共的项目场景图片,地址由调用方传入
     */
    @FormUrlEncoded
    @POST
    Observable<ProSceneFiles> getProSceneFiles(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 工程明细
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/particulars")
    Observable<ProfessionDetailBean> getProfessionDetail(@FieldMap Map<String, Object> map);

    //分包商查看劳务人数列表
    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/list")
    Observable<ProfessionLaborListBean> getProfessionLaborList(@FieldMap Map<String, Object> map);

    /**
     * 工程分包额接口
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/projectList")
    Observable<ProfessionContractBean> getProfessionList(@FieldMap Map<String, Object> map);

    /**
     * 专业分包合同详情
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/getDetail")
    Observable<ProfessionListDetailBean> getProfessionListDetail(@FieldMap Map<String, Object> map);

    /**
     * 专业分包合同明细列表
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/getDetails")
    Observable<ProfessionListBean> getProfessions(@FieldMap Map<String, Object> map);

    //日计划列表
    @FormUrlEncoded
    @POST("/mobile/weekPlanController/getDayPlanList")
    Observable<WeekProgressDetailRightBean> getProgressDayList(@FieldMap Map<String, Object> map);

    /**
     * Parses ProgressMonthDetailBean, the bean getProgressMonthList1 and getProgressWeekList1 also
     * read their replies into.
     */
    @FormUrlEncoded
    @POST("/mobile/progressMonthPlanAction/selectBillByMonthprogressId")
    // 月进度详情
    Observable<ProgressMonthDetailBean> getProgressMonthDetail(@FieldMap Map<String, Object> map);

    /**
     * Has the same path as getProgressMonthList1 just below, selectMonthInfo. This one parses
     * ProgressMonthListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/progressMonthPlanAction/selectMonthInfo")
    // 月进度列表
    Observable<ProgressMonthListBean> getProgressMonthList(@FieldMap Map<String, Object> map);

    /**
     * Identical request to getProgressMonthList. The reply is read as ProgressMonthDetailBean.
     */
    @FormUrlEncoded
    @POST("/mobile/progressMonthPlanAction/selectMonthInfo")
    // 分包商月进度列表
    Observable<ProgressMonthDetailBean> getProgressMonthList1(@FieldMap Map<String, Object> map);

    // 进度管理-进度款申报详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareInfoById")
    Observable<ProgressPaymentDeclarationDetailBean> getProgressPaymentDeclarationDetail(@FieldMap Map<String, Object> map);

    // 进度管理-进度款申报列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareListInfo")
    Observable<ProgressPaymentDeclarationListBean> getProgressPaymentDeclarationList(@FieldMap Map<String, Object> map);

    /**
     * Posts to progressTotaPlanAction/selectInfoById. The reply is parsed into
     * ProgressTotaDetailBean.
     */
    @FormUrlEncoded
    @POST("/mobile/progressTotaPlanAction/selectInfoById")
    // 总进度详情
    Observable<ProgressTotaDetailBean> getProgressTotaDetail(@FieldMap Map<String, Object> map);

    /**
     * Posts to progressTotaPlanAction/selectListInfo. The reply is parsed into
     * ProgressTotaListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/progressTotaPlanAction/selectListInfo")
    // 总进度列表
    Observable<ProgressTotaListBean> getProgressTotaList(@FieldMap Map<String, Object> map);

    /**
     * Posts to progressWeekPlanAction but parses the reply as ProgressMonthListBean, the month
     * list bean.
     */
    @FormUrlEncoded
    @POST("/mobile/progressWeekPlanAction/selectListWeekInfo")
        //周进度列表
    Observable<ProgressMonthListBean> getProgressWeekList(@FieldMap Map<String, Object> map);

    /**
     * Identical request to getProgressWeekList. The reply is parsed as ProgressMonthDetailBean.
     */
    @FormUrlEncoded
    @POST("/mobile/progressWeekPlanAction/selectListWeekInfo")
        //分包商周进度列表
    Observable<ProgressMonthDetailBean> getProgressWeekList1(@FieldMap Map<String, Object> map);

    /**
     * 项目板块图
     */
    @FormUrlEncoded
    @POST("/mobile/graphAction/projectBoard")
    Observable<ProjectBoardMainBean> getProjectBoard(@FieldMap Map<String, Object> map);

    /**
     * Posts to ProjectAction/projectCameras and parses LiveVideoBean. getProjectListCameras uses
     * projectListCameras and LiveBean.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectCameras")
    Observable<LiveVideoBean> getProjectCameras(@FieldMap Map<String, Object> map);

    //项目常用信息:地区显示
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/getProjectCommonInfoByArea")
    Observable<ProjectCommonInfoBean> getProjectCommonInfo(@FieldMap Map<String, Object> map);

    //项目常用信息:项目详情
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/getProjectCommonInfoByProjectId")
    Observable<ProjectCommonInfoByProjectIdBean> getProjectCommonInfoDetails(@FieldMap Map<String, Object> map);

    //项目常用信息:添加常用项目
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/add")
    Observable<BackData> getProjectCommonInfoSave(@FieldMap Map<String, Object> map);

    /**
     * 总包成本
     */
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showProjectCostDetail")
    Observable<ProjectCostDetailBean> getProjectCostDetail(@FieldMap Map<String, Object> map);

    //项目文档
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectFileList")
    Observable<ProjectDocumentList> getProjectDocument(@FieldMap Map<String, Object> map);

    //H版项目看板详情时间
    @FormUrlEncoded
    @POST("/mobile/graphAction/timeCostDetail")
    Observable<ProjectKanBanDetailsBean> getProjectKanBanDetails(@FieldMap Map<String, Object> params);

    /**
     * Differs from getProjectCameras in its path, projectListCameras, and its reply bean.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectListCameras")
    Observable<LiveBean> getProjectListCameras(@FieldMap Map<String, Object> params);

    /**
     * @param params token  tenantId   functionId
     *               保存项目成员
     *               /mobile/duty/proj/user/save
     */
    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/save")
    Observable<BackResultBean> getProjectMembers(@FieldMap Map<String, Object> params);

    /**
     * Posts to ProjectAction/getProjectSchedule. The reply is parsed into ProjectScheduleListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/getProjectSchedule")
    Observable<ProjectScheduleListBean> getProjectScheduleList(@FieldMap Map<String, Object> params);

    /**
     * Posts to engineerSignedApprovalAction/getRemark and parses ApproveStepBean like the other
     * sign-off step calls.
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getProjectStep(@FieldMap Map<String, Object> params);

    /**
     * A GET with seven query parameters. A null String is left out of the URL, while tenantId and
     * functionId are primitive longs and are always sent. getProjestList1 sends the same path as a
     * form POST.
     */
    @GET("/mobile/ProjectAction/projectList")
    Observable<ProjectInfo> getProjestList(@Query("limitStart") String limitStart,
                                           @Query("limitEnd") String limitEnd,
                                           @Query("tenantId") long tenantId,
                                           @Query("token") String token,
                                           @Query("searchName") String searchName,
                                           @Query("functionId") long functionId,
                                           @Query("filterParms") String filterParms);

    //H版获取项目信息
    @POST("/mobile/ProjectAction/projectList")
    @FormUrlEncoded
    Observable<ProjectInfo> getProjestList1(@FieldMap Map<String, Object> params);

    //职责分工评分——项目列表
    @FormUrlEncoded
    @POST("mobile/tmpl/proj")
    Observable<ProjectNamesBean> getPros(@FieldMap Map<String, Object> params);

    /**
     * H版质量安全结果页   /mobile/qualityCheckedAction/getById
     */
    @POST("/mobile/qualityCheckedAction/getById")
    @FormUrlEncoded
    Observable<QualityDetailsBean> getQualityCheckDetails(@FieldMap Map<String, Object> params);

    //H版质量安全检查列表
    @POST("/mobile/qualityCheckedAction/getAll")
    @FormUrlEncoded
    Observable<QualityCheckListBean> getQualityCheckList(@FieldMap Map<String, Object> params);

    //h版质量安全扣分规则条柱状图
    @POST("/mobile/LaborContractAction/contractAnalysis")
    @FormUrlEncoded
    Observable<QualityColumnBean> getQualityColumn(@FieldMap Map<String, Object> params);

    //h版质量安全扣分规则详情
    @POST("/mobile/LaborContractAction/particulars")
    @FormUrlEncoded
    Observable<QualityDetailsOneBean> getQualityDetails(@FieldMap Map<String, Object> params);

    //质量评估查看
    @POST("/mobile/QualityEvaluationController/getQualityEvaluationById")
    @FormUrlEncoded
    Observable<QualityEvaluationByIdBean> getQualityEvaluationById(@FieldMap Map<String, Object> params);

    //质量评估列表
    @POST("/mobile/QualityEvaluationController/getQualityEvaluationList")
    @FormUrlEncoded
    Observable<QualityEvaluationListBean> getQualityEvaluationList(@FieldMap Map<String, Object> params);

    //H版质量安全规则列表界面
    @POST("/mobile/LaborContractAction/projectList")
    @FormUrlEncoded
    Observable<QualityListBean> getQualityList(@FieldMap Map<String, Object> params);

    //新H排查任务列表
    @POST("/mobile/qualitySafetyCheckedAction/selectListInfo")
    @FormUrlEncoded
    Observable<NewQualitySafetyCheckListBean> getQualitySafetyCheckList(@FieldMap Map<String, Object> params);

    //新H排查任务详情
    @POST("/mobile/qualitySafetyCheckedAction/selectInfoById")
    @FormUrlEncoded
    Observable<NewQualitySafetyDetailsBean> getQualitySafetyDetails(@FieldMap Map<String, Object> params);

    //质量/安全 任务完成数量
    @POST("/mobile/qualitySafetyCheckedAction/qualitySaftyStatistic")
    @FormUrlEncoded
    Observable<QualityTaskCountBean> getQualityTaskCount(@FieldMap Map<String, Object> params);

    /**
     * Posts to itemBillAction/quotaItemBill. The reply is parsed into QuotaItemBean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/quotaItemBill")
    Observable<QuotaItemBean> getQuotaItemBill(@FieldMap Map<String, Object> params);

    //人材机详情列表接口
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getDetails")
    Observable<RCJDetailsBean> getRCJDetails(@FieldMap Map<String, Object> params);

    //收入合同详情接口
    @POST("/mobile/revenueContractAction/selectInfoById")
    @FormUrlEncoded
    Observable<RecenueContractDetailBean> getRecenueContractDetail(@FieldMap Map<String, Object> params);

    //h版收入合同列表界面
    @POST("/mobile/revenueContractAction/selectListInfo")
    @FormUrlEncoded
    Observable<RecenueContractListBean> getRecenueContractList(@FieldMap Map<String, Object> params);

    //获取小红点
    @POST("mobile/reddot/new")
    @FormUrlEncoded
    Observable<RedDotBean> getRedDot(@FieldMap Map<String, Object> params);

    //H版获取抄送人列表
    @POST("/mobile/officeTaskAction/getMobileListRefer")
    @FormUrlEncoded
    Observable<ReferNamesRes> getRefers(@FieldMap Map<String, Object> params);

    //费用报销——获取所有报销事项类型
    @POST("/mobile/feeReimburseAction/beforeSave")
    @FormUrlEncoded
    Observable<FeeTypeBean> getReimburseName(@FieldMap Map<String, Object> params);

    //费用报销详情
    @POST("/mobile/feeReimburseAction/getFeeReimburseById")
    @FormUrlEncoded
    Observable<ReimbursementNewDetailsBean> getReimbursementDetail(@FieldMap Map<String, Object> params);

    //费用报销列表
    @POST("/mobile/feeReimburseAction/getMobileList")
    @FormUrlEncoded
    Observable<ReimbursementListRes> getReimbursementList(@FieldMap Map<String, Object> params);

    //获取日报表单相关信息
    @POST("/mobile/generalSignedAction/getReportFormDetail")
    @FormUrlEncoded
    Observable<NewHomeDataDirectFeesListBean> getReportFormDetailsRequest(@FieldMap Map<String, Object> params);

    //H版获取员工角色列表
    @POST("/mobile/departAction/loadRole")
    @FormUrlEncoded
    Observable<RoleBean> getRoles(@FieldMap Map<String, Object> params);

    //考勤——获取考勤规则详情
    @POST("/mobile/attendanceAction/getRuleById")
    @FormUrlEncoded
    Observable<RuleDetailsBean> getRuleDetails(@FieldMap Map<String, Object> params);

    //吊篮与高模与升降机数量
    @POST("/mobile/highFormworkAction/runtimeRecordCount")
    @FormUrlEncoded
    Observable<RuntimeRecordCount> getRuntimeRecordCount(@FieldMap Map<String, Object> params);

    //H版（任务）安全年检杳结果接口
    @POST("/mobile/safetyCheckedAction/getById")
    @FormUrlEncoded
    Observable<SafetyDetailsBean> getSafetyCheckDetails(@FieldMap Map<String, Object> params);

    //H（任务）安全年排查列表界面
    @POST("/mobile/safetyCheckedAction/getAll")
    @FormUrlEncoded
    Observable<SafetyCheckListBean> getSafetyCheckList(@FieldMap Map<String, Object> params);

    //H版获取检查类型列表
    @POST("/mobile/safetyCheckedAction/getCheckedType")
    @FormUrlEncoded
    Observable<CheckedTypeBean> getSafetyCheckType(@FieldMap Map<String, Object> params);

    //h版获取实名认证——1
    @POST("/mobile/realNameAction/getSafetyHats")
    @FormUrlEncoded
    Observable<WorkTypesBean> getSafetyHats(@FieldMap Map<String, Object> params);

    //排版获取日历点
    @POST("/mobile/scheduleAction/getDate")
    @FormUrlEncoded
    Observable<ScheduleDotBean> getScheduleDot(@FieldMap Map<String, Object> params);

    //获取排班日期
    @POST("/mobile/attendanceAction/getBySchedulingDateId")
    @FormUrlEncoded
    Observable<SchedulingDateBean> getSchedulingDate(@FieldMap Map<String, Object> params);

    //职责分工评分——评分模板评分类型
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/question")
    Observable<DutyScoresBean> getScorePatterns(@FieldMap Map<String, Object> params);

    //人材机中获取二级项目
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getSecondLevels")
    Observable<FirstRCJBean> getSecondRCJ(@FieldMap Map<String, Object> params);

    /**
     * Part of hangingBasketAction, with getHangingBasketNo at selectHangingBasketNo and
     * getBasketRuntimeRecordCount at runtimeRecordCount.
     */
    @FormUrlEncoded
    @POST("/mobile/hangingBasketAction/selectHangingBasket")
    Observable<SelectHangingBasketBean> getSelectHangingBasket(@FieldMap Map<String, Object> params);

    //高架作业——已录入作业记录
    @FormUrlEncoded
    @POST("/mobile/highFormworkAction/selectHighFormwork")
    Observable<SelectHighFormworkBean> getSelectHighFormwork(@FieldMap Map<String, Object> params);

    //查看队长上期报表
    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getDataByGroupId")
    Observable<SelectUserReportByMonthBean> getSelectUserReportByMonth(@FieldMap Map<String, Object> params);

    //获取服务器时间
    @POST("/mobile/projectBillAction/date")
    @FormUrlEncoded
    Observable<ServerTime> getServerTime(@FieldMap Map<String, Object> params);

    /*
    获取实际状态
     */
    @POST("/mobile/pageChooseAction/jump")
    @FormUrlEncoded
    Observable<ShiJiaZhuangBean> getShiJiaZhuang(@FieldMap Map<String, Object> params);
    //工作台-获取工作台快捷图标顺序
    @POST("/mobile/shortCutAction/getShortCut")
    @FormUrlEncoded
    Observable<FastRunBtnBean> getShortCut(@FieldMap Map<String, Object> params);
    //工作台-获取工作台快捷图标顺序
    @POST("/mobile/shortCutAction/getShortCutNew")
    @FormUrlEncoded
    Observable<FastRunBtnBean> getShortCutNew(@FieldMap Map<String, Object> params);

    //工作台-更新工作台快捷图标顺序
    @POST("/mobile/shortCutAction/update")
    @FormUrlEncoded
    Observable<RequestStatusBean> getShortCutOrder(@FieldMap Map<String, Object> params);

    //查看税金列表
    @POST("/mobile/projectCostVoAction/showFeesCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowFeesCostDetailList(@FieldMap Map<String, Object> params);

    //查看月税金签收单数
    @POST("/mobile/projectCostVoAction/showFeesTaxSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowFeesTaxSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月税金签收单列表信息
    @POST("/mobile/projectCostVoAction/showFeesTaxSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowFeesTaxSignedListByDate(@FieldMap Map<String, Object> params);

    //查看其他费用列表
    @POST("/mobile/projectCostVoAction/showItemOtherCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowItemOtherCostDetailList(@FieldMap Map<String, Object> params);

    //查看月其他成本签收单数
    @POST("/mobile/projectCostVoAction/showItemOtherSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowItemOtherSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月其他成本签收单列表信息
    @POST("/mobile/projectCostVoAction/showItemOtherSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowItemOtherSignedListByDate(@FieldMap Map<String, Object> params);

    //查看劳务费列表
    @POST("/mobile/projectCostVoAction/showLaborCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowLaborCostDetailList(@FieldMap Map<String, Object> params);

    //查看月主材费用信息
    @POST("/mobile/projectCostVoAction/showMainCostDetailByDate")
    @FormUrlEncoded
    Observable<ShowMainCostDetailByDateBean> getShowMainCostDetailByDate(@FieldMap Map<String, Object> params);

    //查看主材明细列表信息
    @POST("/mobile/projectCostVoAction/showMainCostDetailList")
    @FormUrlEncoded
    Observable<ShowMainCostDetailListBean> getShowMainCostDetailList(@FieldMap Map<String, Object> params);

    //查看管理费列表
    @POST("/mobile/projectCostVoAction/showManageCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowManageCostDetailList(@FieldMap Map<String, Object> params);

    //查看月管理费签收单数
    @POST("/mobile/projectCostVoAction/showManageSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowManageSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月管理费签收单列表信息
    @POST("/mobile/projectCostVoAction/showManageSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowManageSignedListByDate(@FieldMap Map<String, Object> params);

    //查看材料费列表
    @POST("/mobile/projectCostVoAction/showMaterialPriceDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMaterialPriceDetailList(@FieldMap Map<String, Object> params);

    //查看月材料费签收单数
    @POST("/mobile/projectCostVoAction/showMaterialSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowMaterialSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月材料费签收单列表信息
    @POST("/mobile/projectCostVoAction/showMaterialSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowMaterialSignedListByDate(@FieldMap Map<String, Object> params);

    //查看措施费列表
    @POST("/mobile/projectCostVoAction/showMeasureBillCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMeasureBillCostDetailList(@FieldMap Map<String, Object> params);

    //查看月措施费信息
    @POST("/mobile/projectCostVoAction/showMeasureCostDetailByDate")
    @FormUrlEncoded
    Observable<ShowMeasureCostDetailByDateBean> getShowMeasureCostDetailByDate(@FieldMap Map<String, Object> params);

    //查看措施费明细列表信息
    @POST("/mobile/projectCostVoAction/showMeasureCostDetailList")
    @FormUrlEncoded
    Observable<ShowMeasureCostDetailListBean> getShowMeasureCostDetailList(@FieldMap Map<String, Object> params);

    //查看机械费列表
    @POST("/mobile/projectCostVoAction/showMechanicPriceDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMechanicPriceDetailList(@FieldMap Map<String, Object> params);

    //查看月机械费签收单数
    @POST("/mobile/projectCostVoAction/showMechanicSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowMechanicSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月机械费签收单列表信息
    @POST("/mobile/projectCostVoAction/showMechanicSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowMechanicSignedListByDate(@FieldMap Map<String, Object> params);

    //查看人工费
    @POST("/mobile/projectCostVoAction/showMemberCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMemberCostDetailList(@FieldMap Map<String, Object> params);

    //查看月人工费签收单数
    @POST("/mobile/projectCostVoAction/showMemberSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowMemberSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月人工费签收单列表信息
    @POST("/mobile/projectCostVoAction/showMemberSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowMemberSignedListByDate(@FieldMap Map<String, Object> params);

    //查看油料费列表
    @POST("/mobile/projectCostVoAction/showOilPriceDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowOilPriceDetailList(@FieldMap Map<String, Object> params);

    //查看月油料费签收单数
    @POST("/mobile/projectCostVoAction/showOilSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowOilSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月油料费签收单列表信息
    @POST("/mobile/projectCostVoAction/showOilSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowOilSignedListByDate(@FieldMap Map<String, Object> params);

    //查看其他费用列表
    @POST("/mobile/projectCostVoAction/showItemOtherCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowOtherCostDetailList(@FieldMap Map<String, Object> params);

    //查看月人材机费签收单数
    @POST("/mobile/projectCostVoAction/showProAndLaborSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowProAndLaborSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月人材机费签收单列表信息
    @POST("/mobile/projectCostVoAction/showProAndLaborSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowProAndLaborSignedListByDate(@FieldMap Map<String, Object> params);

    //查看劳务费列表
    @POST("/mobile/projectCostVoAction/showProfessionCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowProfessionCostDetailList(@FieldMap Map<String, Object> params);

    //查看项目成本费用信息
    @POST("/mobile/projectCostVoAction/showProjectCost")
    @FormUrlEncoded
    Observable<ShowProjectCostBean> getShowProjectCost(@FieldMap Map<String, Object> params);

    //查看月成本费用信息
    @POST("/mobile/projectCostVoAction/showProjectCostByDate")
    @FormUrlEncoded
    Observable<ShowProjectCostByDateBean> getShowProjectCostByDate(@FieldMap Map<String, Object> params);

    //查看月数
    @POST("/mobile/projectCostVoAction/showProjectCostListByDate")
    @FormUrlEncoded
    Observable<ShowListByMonthBean> getShowProjectCostListByDate(@FieldMap Map<String, Object> params);

    //查看预提列表
    @POST("/mobile/projectCostVoAction/showTaxCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowTaxCostDetailList(@FieldMap Map<String, Object> params);

    //查看月总措施费签收单数
    @POST("/mobile/projectCostVoAction/showTotalMeasureSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowTotalMeasureSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月总措施费签收单列表信息
    @POST("/mobile/projectCostVoAction/showTotalMeasureSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowTotalMeasureSignedListByDate(@FieldMap Map<String, Object> params);

    //工时—分页
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showTotalPriceMeasureCostDetailList")
    Observable<ShowMemberCostDetailListBean> getShowTotalPriceMeasureCostDetailList(@FieldMap Map<String, Object> map);

    //单位工程签认工程量按日期统计-统计每天的数量-时间选择器
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showUnitMeasureSignedCountByDate")
    Observable<ShowSignedCountByDateBean> getShowUnitMeasureSignedCountByDate(@FieldMap Map<String, Object> map);

    //单位工程签认工程量按日期统计-统计每天的具体数据-按天
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showUnitMeasureSignedListByDate")
    Observable<ShowSignedListByDateBean> getShowUnitMeasureSignedListByDate(@FieldMap Map<String, Object> map);

    //单位工程实物量消耗明细-分页
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showUnitPriceMeasureCostDetailList")
    Observable<ShowMemberCostDetailListBean> getShowUnitPriceMeasureCostDetailList(@FieldMap Map<String, Object> map);

    //单位工程-机械台班消耗明细-分页
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showVehiclePriceDetailList")
    Observable<ShowMemberCostDetailListBean> getShowVehiclePriceDetailList(@FieldMap Map<String, Object> map);

    //机械签认工程量按日期统计-统计每天机械签认的数量-时间选择器
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showVehicleSignedCountByDate")
    Observable<ShowSignedCountByDateBean> getShowVehicleSignedCountByDate(@FieldMap Map<String, Object> map);

    //机械签认工程量按日期统计-统计每天机械签认的具体数据-按天
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showVehicleSignedListByDate")
    Observable<ShowSignedListByDateBean> getShowVehicleSignedListByDate(@FieldMap Map<String, Object> map);

    //签认分类统计-- 饼图
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signByCategory")
    Observable<SignByCategoryBean> getSignByCategory(@FieldMap Map<String, Object> map);

    /**
     * 签证，变更联系单列表
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/selectListInfo")
    Observable<VisaContractListBean> getSignContractList(@FieldMap Map<String, Object> map);

    //某月签认数据统计
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signCountByMonth")
    Observable<SignCountByMonthBean> getSignCountByMonth(@FieldMap Map<String, Object> map);

    //签到列表
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getSignList")
    Observable<SignOnBean> getSignList(@FieldMap Map<String, Object> map);

    //跳转签证信息获取pcd编号
    @FormUrlEncoded
    @POST("/mobile/PCMAction/getPCM2")
    Observable<SignMessageData> getSignMessage(@FieldMap Map<String, Object> map);

    //签认记录
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signRecord")
    Observable<SignRecordBean> getSignRecord(@FieldMap Map<String, Object> map);

    //按天签认记录
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signRecordByDay")
    Observable<SignRecordByDayBean> getSignRecordByDay(@FieldMap Map<String, Object> map);

    //签认记录各类数量
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signRecordCount")
    Observable<RuntimeRecordCount> getSignRecordCount(@FieldMap Map<String, Object> map);

    //通过表单编号查询出所有的签认单
    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getSignedByReportFormId")
    Observable<SignedByReportFormIdBean> getSignedByReportFormId(@FieldMap Map<String, Object> map);

    //根据项目id获取签认清单list集合
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/selectListByProjectId")
    Observable<SignedQingDanRes> getSignedQingDanList(@FieldMap Map<String, Object> map);

    //获取各施工区线下的人员位置
    @FormUrlEncoded
    @POST("/mobile/workerPositionAction/getSiteListByProject")
    Observable<PeopleLocationBean> getSiteListByProject(@FieldMap Map<String, Object> map);

    //智慧工地
    @FormUrlEncoded
    @POST("/mobile/smartSiteIndexAction/getAll")
    Observable<SmartSiteIndexActionBean> getSmartSiteIndexAction(@FieldMap Map<String, Object> map);

    //智慧工地---圆形图表接口
    @FormUrlEncoded
    @POST("/mobile/smartSiteIndexAction/getGraphData")
    Observable<SmartSiteIndexActionGraphBean> getSmartSiteIndexActionGraphData(@FieldMap Map<String, Object> map);

    //按照合同获取所有计划，根据计划节点排序
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/getAll")
    Observable<BargainPlanListBean> getSortedPlans(@FieldMap Map<String, Object> map);

    //标准化工地页面标准化数据
    @FormUrlEncoded
    @POST("/mobile/standardAction/getByProjectId")
    Observable<StandardActionBean> getStandardAction(@FieldMap Map<String, Object> map);

    //统计-人机料动态上传页面-
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMemberMaterialVehicleList")
    Observable<StatisticsManMachinePageBean> getStatisticsManMachineRecord(@FieldMap Map<String, Object> map);

    //堆场材料进出一览--堆场材料进出一览明细
    @FormUrlEncoded
    @POST("/mobile/work/one")
    Observable<StockerTotalDetailsBean> getStockerTotalDetails(@FieldMap Map<String, Object> map);

    //堆场材料进出一览
    @FormUrlEncoded
    @POST("/mobile/work/list")
    Observable<StockerTotalBean> getStockerTotalList(@FieldMap Map<String, Object> map);

    //临边防护安全设施实时状态接口
    @FormUrlEncoded
    @POST("/mobile/surfaceInfoAction/getNewState")
    Observable<SubSiteNewStateBean> getSubSiteNewState(@FieldMap Map<String, Object> map);

    //临边防护安全设施实时记录接口
    @FormUrlEncoded
    @POST("/mobile/surfaceInfoAction/getRunRecordList")
    Observable<SubSiteRunRecordListBean> getSubSiteRunRecordList(@FieldMap Map<String, Object> map);

    //临边防护安全设施各类数量
    @FormUrlEncoded
    @POST("/mobile/surfaceInfoAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getSubSiteRuntimeRecordCount(@FieldMap Map<String, Object> map);

    /**
     * Has the same path as getFinanceSupplierList, supplierInfoAction/getIdName, but parses
     * NewFinanceListBean instead of FinanceSupplierBean.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getIdName")
    Observable<NewFinanceListBean> getSupplierList(@FieldMap Map<String, Object> map);

    /**
     * 供应商付款详情
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierMentPayInfo")
    Observable<FinancePayMentDetailBean> getSupplierMentPayDetail(@FieldMap Map<String, Object> map);

    /**
     * 供应商信息模块
     */
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getMobileList")
    Observable<SuppilerMessageListBean> getSupplierMessage(@FieldMap Map<String, Object> map);

    /**
     * 供应商信息详情
     */
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getById")
    Observable<SuppilerMessageDetailsBean> getSupplierMessageDetails(@FieldMap Map<String, Object> map);

    /**
     * 供应商列表数据
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierList")
    Observable<NewFinanceListBean> getSupplierPayList(@FieldMap Map<String, Object> map);

    /**
     * 供应商付款列表数据
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierPayList")
    Observable<NewFinanceSecondListBean> getSupplierPaySecondList(@FieldMap Map<String, Object> map);

    //每个具体的数据数据
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/getById")
    Observable<SurfaceMonitoringRecordDetailBean> getSurfaceMonitoringRecordDetail(@FieldMap Map<String, Object> map);

    //根据项目id获取自己的监测记录集合list
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/queryListInfo")
    Observable<SurfaceMonitoringRecordListBean> getSurfaceMonitoringRecordList(@FieldMap Map<String, Object> map);

    /**
     * OA离线签单、请假、日程安排、出差申请、采供评价
     * 任务详情
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getById")
    Observable<TaskDetailBean> getTaskDetail(@FieldMap Map<String, Object> map);

    /**
     * OA离线签单、请假、日程安排、出差申请、采供评价
     * 任务列表
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getMobileListReview")
    Observable<TaskProceedingBean> getTaskProceedingList(@FieldMap Map<String, Object> map);

    /**
     * OA离线签单、请假、日程安排、出差申请、采供评价
     * 任务提交-已提交
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getMobileListSubmit")
    Observable<TaskProceedingBean> getTaskSubmmitedList(@FieldMap Map<String, Object> map);

    /**
     * 获取税率
     */
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getTaxByProjectId")
    Observable<TaxBean> getTaxByProject(@FieldMap Map<String, Object> map);

    /**
     * Posts to gmApprovalAction/getTitleList. The reply is parsed into NewOaTitleBean.
     */
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getTitleList")
    Observable<NewOaTitleBean> getTitleList(@FieldMap Map<String, Object> map);

    //塔吊信息根据设备id
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/getById")
    Observable<TowerDetailBean> getTowerDetail(@FieldMap Map<String, Object> map);

    //筑塔吊实时记录
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/runtimeRecord")
    Observable<TowerRuntimeRecordbean> getTowerRuntimeRecord(@FieldMap Map<String, Object> map);

    //塔吊各类数量
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getTowerRuntimeRecordCount(@FieldMap Map<String, Object> map);

    /**
     * 运输合同详情
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/particulars")
    Observable<TransportDetailBean> getTransportDetail(@FieldMap Map<String, Object> map);

    /**
     * 运输合同列表
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/projectList")
    Observable<TransportListBean> getTransportList(@FieldMap Map<String, Object> map);

    /**
     * Parses PlatformAuthoBean, like getPlatformAutho. The two differ only in the last
     * functionAction segment.
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getTwoAutho")
    Observable<PlatformAuthoBean> getTwoAutho(@FieldMap Map<String, Object> map);

    //道路标志线型
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getRoadSignList")
    Observable<GeneralConfigurationTypeInformation> getTypeInformation(@FieldMap Map<String, Object> map);

    /**
     * 航拍影像
     */
    @FormUrlEncoded
    @POST("/mobile/aerialVideoAction/getAll")
    Observable<UAVListBean> getUAVList(@FieldMap Map<String, Object> map);

    //添加支付材料保障金结算单---未结算材料保证金
    @FormUrlEncoded
    @POST("/mobile/supplierPay/unPayMaterialList")
    Observable<AddFinancePaySettleListBean> getUnPayMaterialList(@FieldMap Map<String, Object> map);

    //添加支付材料保障金结算单---未结算中间支付列表
    @FormUrlEncoded
    @POST("/mobile/supplierPay/unPayMentList")
    Observable<AddFinancePaySettleListBean> getUnPayMentList(@FieldMap Map<String, Object> map);

    /**
     * 施工日报按钮
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getById")
    Observable<WorkReportDetailsBean> getUnderwayWorkReportDetails(@FieldMap Map<String, Object> map);


    /**
     * 施工日报按钮
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getReportList")
    Observable<WorkReportListBean> getUnderwayWorkReportList(@FieldMap Map<String, Object> map);

    /**
     * 质量评估单位工程列表
     */
    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/getUnitProjectList")
    Observable<UnitProjectListBean> getUnitProjectList(@FieldMap Map<String, Object> map);

    /**
     * 根据id获取信息
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/getById")
    Observable<UnloadPlatformDetailBean> getUnloadPlatformDetail(@FieldMap Map<String, Object> map);
    /**
     * 卸料平台列表
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/getUnloadPlatformList")
    Observable<UnloadPlatformListBean> getUnloadPlatformList(@FieldMap Map<String, Object> map);
    /**
     * 卸料平台实时记录
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/runtimeRecord")
    Observable<UnloadPlatformRecordBean> getUnloadPlatformRecord(@FieldMap Map<String, Object> map);
    /**
     * 卸料平台各类数量
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getUnloadPlatformRecordCount(@FieldMap Map<String, Object> map);
    /**
     * 权限
     */
    @FormUrlEncoded
    @POST("mobile/tmpl/btn/mark")
    Observable<UserRightBean> getUserRight(@FieldMap Map<String, Object> map);

    /**
     * 施工日报
     * 获取有效的返暂扣，或是 已经返暂扣
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getValidBills")
    Observable<ValidBillsDataBean> getValidBills(@FieldMap Map<String, Object> map);

    /**
     * 统计-机械进出场详情
     */
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getVehicleDetail")
    Observable<StatisticsVehicleDetailBean> getVehicleDetail(@FieldMap Map<String, Object> map);

    /**
     * 统计-人机料动态上传页面-机械更多页面查询
     */
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getVehicleList")
    Observable<StatisticsVehicleMoreBean> getVehicleMore(@FieldMap Map<String, Object> map);

    //视频游览界面的视频
    @FormUrlEncoded
    @POST("/mobile/videoMonitorAction/getAll")
    Observable<VideoMonitorActionBean> getVideoMonitorAction(@FieldMap Map<String, Object> map);

    //视频签名
    @FormUrlEncoded
    @POST("/mobile/videoMonitorAction/getSignUrl")
    Observable<MonitorVideoSignBean> getVideoMonitorActionSign(@FieldMap Map<String, Object> map);

    //获取预警列表
    @FormUrlEncoded
    @POST("/mobile/billAlarm/getAlarmInfo")
    Observable<WarningBean> getWarningList(@FieldMap Map<String, Object> map);

    //用水设备运行记录
    @FormUrlEncoded
    @POST("/mobile/waterMeterAction/getList")
    Observable<EquipmentRuntimeRecordBean> getWaterRuntimeRecord(@FieldMap Map<String, Object> map);

    //用水设备最新状态
    @FormUrlEncoded
    @POST("/mobile/waterMeterAction/getNewState")
    Observable<NewStateBean> getWaterState(@FieldMap Map<String, Object> map);

    //周计划字段
    @FormUrlEncoded
    @POST("/mobile/weekPlanController/getWeekPlanByUserId")
    Observable<BillModelVoActionBean> getWeekPlanByUserId(@FieldMap Map<String, Object> map);

    /**
     * 获取签认清单详细信息
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/selectBeanByBillId")
    Observable<FindDetailedSignedQingDanRes> getWetherSigned(@FieldMap Map<String, Object> map);


    //签认记录
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getAllList")
    Observable<WorkAmountRecordData> getWorkAmountRecord(@FieldMap Map<String, Object> map);

    //工程量签认记录明细
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getByMemberId")
    Observable<WorkAmountRecordDetailBean> getWorkAmountRecordDetails(@FieldMap Map<String, Object> map);

    //工程量签认动态备注记录
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getAllRemark")
    Observable<WorkAmountRemarkBean> getWorkAmountRemarkList(@FieldMap Map<String, Object> map);

    //签认统计
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getAllListCount")
    Observable<WorkAmountStatisticsData> getWorkAmountStatistics(@FieldMap Map<String, Object> map);

    //工程量签认统计明细
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getCountByMemberId")
    Observable<WorkAmountDetailBean> getWorkAmountStatisticsDetails(@FieldMap Map<String, Object> map);

    //直接费详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getBuildingWorkTypes")
    Observable<DirectFeesWorkBean> getWorkData(@FieldMap Map<String, Object> map);

    //工日记录
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getAllList")
    Observable<WorkDayStatisticsData> getWorkDayRecord(@FieldMap Map<String, Object> map);

    //工日记录明细
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getByMemberId")
    Observable<WorkDayRecordDetailsData> getWorkDayRecordDetails(@FieldMap Map<String, Object> map);

    //工日统计
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getAllListCount")
    Observable<WorkDayStatisticsData> getWorkDayStatistics(@FieldMap Map<String, Object> map);

    //工日统计明细
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getCountByMemberId")
    Observable<WorkDayConsumptionStatisticsDetailsData> getWorkDayStatisticsDetails(@FieldMap Map<String, Object> map);

    //现场日报的添加对象
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/save")
    Observable<BackData> getWorkReportAdd(@FieldMap Map<String, Object> map);

    /**
     * 日报草稿保存
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/update")
    Observable<RequestStatusBean> getWorkReportDraft(@FieldMap Map<String, Object> map);

    /**
     * All six arguments are primitives, so every query parameter is always present. For example,
     * id 3, createBy 4, dimDepart 5, functionId 6 and tenantId 7 with a token give
     * id=3&createBy=4&dimDepart=5&token=...&functionId=6&tenantId=7, in declaration order.
     */
    @GET("/mobile/ProjectAction/projectById")
    Observable<ProjectItem> projectById(@Query("id") int id, @Query("createBy") int createBy, @Query("dimDepart") int dimDepart,
                                        @Query("token") String token, @Query("functionId") long functionId, @Query("tenantId") long tenantId);

    @GET
    @Streaming
    Call<ResponseBody> loadFile(@Url() String fileUrl);

    /**
     * Unlike most uploads here, the path is fixed, /mobile/upload/uploadFileNew. Query fields come
     * from params, and each entry of maps is sent as one part.
     */
    @Multipart
    @POST("/mobile/upload/uploadFileNew")
    Observable<QualityEvaluationFileBean> postQualityEvaluationFile(@QueryMap Map<String, Object> params, @PartMap() Map<String, RequestBody> maps);

    /**
     * Has the same path as getShowManageCostDetailList, which differs only in the capital S, but
     * parses ShowMemberCostDetailListBean instead of OtherCostDetailListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showManageCostDetailList")
    Observable<ShowMemberCostDetailListBean> getshowManageCostDetailList(@FieldMap Map<String, Object> params);

    /**
     * Same path as getShowFeesCostDetailList, showFeesCostDetailList. Only the reply bean differs.
     */
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showFeesCostDetailList")
    Observable<ShowMemberCostDetailListBean> getshowFeesCostDetailList(@FieldMap Map<String, Object> params);

    /**
     * Same path as getShowTaxCostDetailList, showTaxCostDetailList. Only the reply bean differs.
     */
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showTaxCostDetailList")
    Observable<ShowMemberCostDetailListBean> getshowTaxCostDetailList(@FieldMap Map<String, Object> params);

    /**
     * Posts to attendanceAction/saveGroup. The matching update and delete are editGroup and
     * deleteGroup, and all three parse FeedBackRes.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/saveGroup")
    Observable<FeedBackRes> saveGroup(@FieldMap Map<String, Object> params);

    /**
     * Posts to attendanceAction/saveRule. Its update is editRule at updateRule.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/saveRule")
    Observable<FeedBackRes> saveRule(@FieldMap Map<String, Object> params);

    /**
     * Posts to attendanceAction/saveModel. Its update is editAttendance at updateModel.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/saveModel")
    Observable<FeedBackRes> saveAttendance(@FieldMap Map<String, Object> params);

    /**
     * Three methods post to /mobile/login: this one with a map parsed as LoginBean, login with two
     * named fields parsed as LoginData, and loginPost with a map parsed as LoginRes.
     */
    @FormUrlEncoded
    @POST("/mobile/login")
    Observable<LoginBean> loginRequest(@FieldMap Map<String, Object> params);

    /**
     * Posts to /mobile/init and parses RegisterBean.
     */
    @FormUrlEncoded
    @POST("/mobile/init")
    Observable<RegisterBean> registerRequest(@FieldMap Map<String, Object> params);

    /**
     * A GET that carries its values in the query string. Characters such as & and = inside the url
     * value are percent-encoded, so it stays one parameter. A null name or url is left out, and
     * defaultflag is a primitive and is always sent.
     */
    @GET("/mobile/SetUrlAction/save")
    Observable<SingleUrl> saveUrl(@Query("name") String name, @Query("url") String url, @Query("defaultflag") int defaultflag);

    /**
     * Same path as saveUrl, but sent as multipart: the map's strings go into the query string and
     * the RequestBody is the single body part.
     */
    @POST("/mobile/SetUrlAction/save")
    @Multipart
    Observable<SingleUrl> saveUrlPost(@QueryMap Map<String, String> params, @Part("file\"; filename=\"file.bin\"") RequestBody fileRequest);

    /**
     * Sends exactly two form fields, name and pwd. A null String is left out of the body. With
     * name a and pwd b, the body is name=a&pwd=b.
     */
    @FormUrlEncoded
    @POST("/mobile/login")
    Observable<LoginData> login(@Field("name") String name, @Field("pwd") String pwd);

    /**
     * Multipart POST to a caller-given URL, with params in the query string and one part per entry
     * of maps. saveQualityFiles and saveBuilderDiaryFiles below have the same shape and bean.
     */
    @POST
    @Multipart
    Observable<AddBuilderDiaryActionImageBean> saveSafetyFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    /**
     * Same request shape as saveSafetyFiles. Only the URL the caller passes decides where the
     * files go.
     */
    @POST
    @Multipart
    Observable<AddBuilderDiaryActionImageBean> saveQualityFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    /**
     * Same request shape as saveSafetyFiles and saveQualityFiles, and it parses the same
     * AddBuilderDiaryActionImageBean.
     */
    @POST
    @Multipart
    Observable<AddBuilderDiaryActionImageBean> saveBuilderDiaryFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    /**
     * Posts to itemBillModelVoAction/saveList and parses ItemBillVoActionBean, like delete and
     * findList there.
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/saveList")
    Observable<ItemBillVoActionBean> saveItemBillVoAction(@FieldMap Map<String, Object> params);


    /**
     * The part header comes out as form-data; name="file"; filename="head.jpg". The string map
     * goes into the query string of url.
     */
    @POST
    @Multipart
    Observable<SimpleRes> projectNinePicture(@Url String url, @QueryMap Map<String, String> params, @Part("file\"; filename=\"head.jpg") RequestBody fileRequest);

    /**
     * Same request shape as projectNinePicture, with the same part name and file name, but parses
     * BackData instead of SimpleRes.
     */
    @POST
    @Multipart
    Observable<BackData> projectMsgPicture(@Url String url, @QueryMap Map<String, String> params, @Part("file\"; filename=\"head.jpg") RequestBody fileRequest);

    /**
     * The part header comes out as form-data; name="files"; filename="staff_headimg.jpg". Query
     * values are Objects, sent through their string form.
     */
    @POST
    @Multipart
    Observable<StaffHeadBean> saveStaffHeadImg(@Url String url, @QueryMap Map<String, Object> params, @Part("files\"; filename=\"staff_headimg.jpg")
            RequestBody photosRequest);

    /**
     * Posts to ProjectAction/checkGovernmentCode and parses BackData.
     */
    @POST("/mobile/ProjectAction/checkGovernmentCode")
    @FormUrlEncoded
    Observable<BackData> justProjectJudgeCode(@FieldMap Map<String, Object> params);

    /**
     * Parses FeeApplyStepBean, the same bean getFeeApplyStep uses for feeApplyAction/getRemark,
     * while this call posts to approvalAction/getRemark.
     */
    @POST("/mobile/approvalAction/getRemark")
    @FormUrlEncoded
    Observable<FeeApplyStepBean> normalApproveStep(@FieldMap Map<String, Object> params);

    /**
     * Posts to /mobile/loginByChoice and parses LoginRes, like loginPost and fadeLogin.
     */
    @POST("/mobile/loginByChoice")
    @FormUrlEncoded
    Observable<LoginRes> loginSec(@FieldMap Map<String, Object> params);

    /**
     * Identical path to loginRequest. For the same map the request is the same, and only the reply
     * bean differs.
     */
    @POST("/mobile/login")
    @FormUrlEncoded
    Observable<LoginRes> loginPost(@FieldMap Map<String, Object> params);

    /**
     * Posts to InviteAction/saveMsg and parses BaseBean.
     */
    @POST("/mobile/InviteAction/saveMsg")
    @FormUrlEncoded
    Observable<BaseBean> inviteRegister(@FieldMap Map<String, Object> params);

    /**
     * Multipart POST to a caller-given URL. It parses AddFeeApplyImageBean, as postBuildAttachment
     * does.
     */
    @POST
    @Multipart
    Observable<AddFeeApplyImageBean> saveFeeApplyDraftFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    /**
     * Posts to feeExpenseAction/saveFeeExpense and parses ReimbursementAddRes, the same bean as
     * saveReimbursementDraft.
     */
    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/saveFeeExpense")
    Observable<ReimbursementAddRes> saveNewReimbursementDraft(@FieldMap Map<String, Object> params);

    /**
     * Differs from saveNewReimbursementDraft only in its controller and last segment,
     * feeReimburseAction/saveFeeReimburse.
     */
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/saveFeeReimburse")
    Observable<ReimbursementAddRes> saveReimbursementDraft(@FieldMap Map<String, Object> params);

    /**
     * Same request shape as saveFeeApplyDraftFiles: query fields, a map of parts and a caller URL.
     */
    @POST
    @Multipart
    Observable<AddFeeApplyImageBean> postBuildAttachment(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    /**
     * Posts to feeReimburseAction/getRemark and parses ReimbursementStepRes.
     */
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getRemark")
    Observable<ReimbursementStepRes> reimbursementProcedure(@FieldMap Map<String, Object> params);

    /**
     * Posts to engineerSignedAction/ifFillReason and parses IfFillResonBean, spelled that way.
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/ifFillReason")
    Observable<IfFillResonBean> ifFillReason(@FieldMap Map<String, Object> params);

    /**
     * Multipart variant. saveReimbursementDraftFilesWithOutPic sends the same kind of fields as a
     * form body without parts.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> saveReimbursementDraftFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    /**
     * Fixed path /mobile/upload/uploadDocument. params go into the query string and each entry of
     * maps becomes one part. The reply is parsed into ReportFileBean.
     */
    @POST("/mobile/upload/uploadDocument")
    @Multipart
    Observable<ReportFileBean> saveWorkReportFiles(@QueryMap Map<String, Object> params,
                                                   @PartMap() Map<String, RequestBody> maps);

    /**
     * Multipart POST to a caller-given URL. The reply is parsed into FeedBackRes.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> saveWorkReportPictureFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps
    );

    /**
     * Posts to OfficeReportAction/review. getAllRead posts to reviewIds on the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/review")
    Observable<BackData> getWorkReportReview(@FieldMap Map<String, Object> params);

    /**
     * Form counterpart of saveReimbursementDraftFiles. It sends to the caller's URL with no
     * multipart parts.
     */
    @FormUrlEncoded
    @POST
    Observable<FeedBackRes> saveReimbursementDraftFilesWithOutPic(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Posts to approvalAction/checkBelongId and parses ExamRes.
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/checkBelongId")
    Observable<ExamRes> isExaminationNeeded(@FieldMap Map<String, Object> params);

    /**
     * Multipart POST to a caller-given URL, carrying the files that addNotice's form does not.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> saveNoticeFiles(@Url String url
            , @QueryMap Map<String, Object> params
            , @PartMap() Map<String, RequestBody> maps);

    /**
     * Posts to gmApprovalAction/approval and parses FeedBackRes.
     */
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/approval")
    Observable<FeedBackRes> saveApproveSubmit(@FieldMap Map<String, Object> params);

    /**
     * Multipart overload. Given a map of parts, Java selects this one, which puts params in the
     * query string.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> saveApprovePictureFiles(@Url String url, @QueryMap Map<String, Object> params, @PartMap() Map<String, RequestBody> maps);

    /**
     * Form overload of saveApprovePictureFiles. It sends params as the form body, with no parts.
     */
    @FormUrlEncoded
    @POST
    Observable<FeedBackRes> saveApprovePictureFiles(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Multipart overload of postPhotos. params go into the query string and each photo entry is a
     * part.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> postPhotos(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> photosRequest);

    /**
     * Form overload of postPhotos. It sends only the fields, with no parts.
     */
    @POST
    @FormUrlEncoded
    Observable<FeedBackRes> postPhotos(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Multipart POST to a caller-given URL with one part per map entry. It parses FeedBackRes,
     * like postPhotos.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> postAttachment(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> photosRequest);

    /**
     * Same request shape as postAttachment, but parses UrlsStringListBean.
     */
    @POST
    @Multipart
    Observable<UrlsStringListBean> postFileList(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> photosRequest);

    /**
     * The part header comes out as form-data; name="files"; filename="contract.jpg". The map goes
     * into the query string.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> postContracts(@Url String url, @QueryMap Map<String, Object> params, @Part("files\"; filename=\"contract.jpg") RequestBody photosRequest);

    /**
     * Form overload of postContracts. It sends only the fields, to the caller's URL.
     */
    @POST
    @FormUrlEncoded
    Observable<FeedBackRes> postContracts(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Part of billAlarm, with getAlarmReason, setAlarmReason, checkAlarmInfo and getAlarmInfo.
     * Both setters parse BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/billAlarm/setReadTag")
    Observable<BackData> saveCheckAlarmInfoStatus(@FieldMap Map<String, Object> params);

    /**
     * getWorkSignList 签退记录列表
     */
    @FormUrlEncoded
    @POST("/mobile/realNameAction/getWorkSignList")
    Observable<WorkSignListBean> getWorkSignList(@FieldMap Map<String, Object> params);

    /**
     * Posts to telephoneAction/setPassWord and parses RequestStatusBean, while changePassword, on
     * updatePassWord, parses BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/telephoneAction/setPassWord")
    Observable<RequestStatusBean> resetPassWord(@FieldMap Map<String, Object> params);

    /**
     * Posts to PersonalInfoAction/conformUser, spelled that way, and parses PersonalMsgCheckBean.
     */
    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/conformUser")
    Observable<PersonalMsgCheckBean> personalMsgCheck(@FieldMap Map<String, Object> params);

    /**
     * Posts to officeTaskAction/save and parses TaskSaveRes. saveDraft parses TaskAddRes.
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/save")
    Observable<TaskSaveRes> saveTask(@FieldMap Map<String, Object> params);

    /**
     * Differs from saveTask in its path segment, saveDraft, and its reply bean.
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/saveDraft")
    Observable<TaskAddRes> saveDraft(@FieldMap Map<String, Object> params);

    /**
     * Part of realNameAction, with workSignAnalysis, getWorkTypesOrLeaders, getWorkSignList and
     * getSafetyHats.
     */
    @FormUrlEncoded
    @POST("/mobile/realNameAction/getWorkSignInfo")
    Observable<WorkSignInfoBean> getWorkSignInfo(@FieldMap Map<String, Object> params);

    /**
     * Posts to realNameAction/workSignAnalysis and parses WorkSignAnalysisBean.
     */
    @FormUrlEncoded
    @POST("/mobile/realNameAction/workSignAnalysis")
    Observable<WorkSignAnalysisBean> getWorkSignAnalysis(@FieldMap Map<String, Object> params);

    /**
     * Parses WorkTypesBean, the same bean as getSafetyHats on the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/realNameAction/getWorkTypesOrLeaders")
    Observable<WorkTypesBean> getWorkTypesOrLeaders(@FieldMap Map<String, Object> params);

    /**
     * No leading slash, like getDepartments on dimDepartAction/getByUserId, while
     * getDefaultDepartmentName uses /mobile/dimDepartAction. If the base URL has a path, these
     * reach different prefixes.
     */
    @FormUrlEncoded
    @POST("mobile/dimDepartAction/updateByBatch")
    Observable<BackData> modifyDefaultDepartment(@FieldMap Map<String, Object> params);

    /**
     * Posts to rectifyTaskAction/getById. The reply is parsed into WorkTaskDetailBean.
     */
    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/getById")
    Observable<WorkTaskDetailBean> getWorkTaskDetail(@FieldMap Map<String, Object> params);

    /**
     * Posts to qualityCheckedAction/saveOrEditRectifyTask. safetyRectifyTask sends to the safety
     * controller's segment of the same name.
     */
    @POST("/mobile/qualityCheckedAction/saveOrEditRectifyTask")
    @FormUrlEncoded
    Observable<BackData> qualityRectifyTask(@FieldMap Map<String, Object> params);

    /**
     * Posts to qualityCheckedAction/save and parses AddBuilderDiaryActionBean, while
     * saveSafetyCheck parses BackData.
     */
    @POST("/mobile/qualityCheckedAction/save")
    @FormUrlEncoded
    Observable<AddBuilderDiaryActionBean> saveQualityCheck(@FieldMap Map<String, Object> params);

    /**
     * Posts to departAction/updateBatch and parses FeedBackRes, like deleteEmployeeList.
     */
    @POST("/mobile/departAction/updateBatch")
    @FormUrlEncoded
    Observable<FeedBackRes> removeEmployeeList(@FieldMap Map<String, Object> params);

    /**
     * No leading slash, so it resolves under the base URL's path. It posts to
     * rongCloudGroupAction/getByUserId.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/getByUserId")
    Observable<GroupListBean> groupList(@FieldMap Map<String, Object> params);

    /**
     * Relative path to rongCloudGroupAction/getUserListByGroupId. The reply is parsed into
     * GroupMemberBean.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/getUserListByGroupId")
    Observable<GroupMemberBean> groupMember(@FieldMap Map<String, Object> params);

    /**
     * Posts to safetyCheckedAction/save. The edit is editSafetyCheck, and both parse BackData.
     */
    @POST("/mobile/safetyCheckedAction/save")
    @FormUrlEncoded
    Observable<BackData> saveSafetyCheck(@FieldMap Map<String, Object> params);

    /**
     * Safety counterpart of qualityRectifyTask, with the same segment name and reply bean.
     */
    @POST("/mobile/safetyCheckedAction/saveOrEditRectifyTask")
    @FormUrlEncoded
    Observable<BackData> safetyRectifyTask(@FieldMap Map<String, Object> params);

    /**
     * Posts to ProjectAction/projectMemberById and parses BanZuDetails.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectMemberById")
    Observable<BanZuDetails> projectMemberDetails(@FieldMap Map<String, Object> params);

    /**
     * Posts to duty/proj/user/list and parses BanZuList, the list of the family whose delete is
     * deleteProjectMember.
     */
    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/list")
    Observable<BanZuList> projectMemberList(@FieldMap Map<String, Object> params);

    /**
     * Form POST to stati/proj/list. The reply is parsed into ProjectCountDataBean.
     */
    @FormUrlEncoded
    @POST("/mobile/stati/proj/list")
    Observable<ProjectCountDataBean> projectCountDataGET(@FieldMap Map<String, Object> params);

    /**
     * Part of workDyAction, with dynamic, memberList, carList, engineerList, mechanicList,
     * materialList and oilList.
     */
    @FormUrlEncoded
    @POST("/mobile/workDyAction/signUser")
    Observable<WorkStateSignUserBean> getWorkStateSignUser(@FieldMap Map<String, Object> params);

    /**
     * Posts to workDyAction/dynamic. The reply is parsed into WorkStateDataListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/workDyAction/dynamic")
    Observable<WorkStateDataListBean> getWorkStateDataList(@FieldMap Map<String, Object> params);

    /**
     * No leading slash, so the path mobile/duty/list resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("mobile/duty/list")
    Observable<PositionListBean> positionList(@FieldMap Map<String, Object> params);

    /**
     * Parses GeneralResBean, as oilSignPro does for oilStockAction/inStock and
     * signBYInventoryMaterial for transferStock.
     */
    @POST("/mobile/materialStockAction/inStock")
    @FormUrlEncoded
    Observable<GeneralResBean> saveMaterilToDB(@FieldMap Map<String, Object> params);

    /**
     * Posts to oilSignedAction/saveOilSigned and parses OilSignRes.
     */
    @POST("/mobile/oilSignedAction/saveOilSigned")
    @FormUrlEncoded
    Observable<OilSignRes> oilSign(@FieldMap Map<String, Object> params);

    /**
     * Same segment, inStock, as saveMaterilToDB, but on oilStockAction.
     */
    @POST("/mobile/oilStockAction/inStock")
    @FormUrlEncoded
    Observable<GeneralResBean> oilSignPro(@FieldMap Map<String, Object> params);

    /**
     * Parses DBStoreBean, as getDBStore does for materialSignedAction/stock.
     */
    @POST("/mobile/oilSignedAction/stock")
    @FormUrlEncoded
    Observable<DBStoreBean> oilStore(@FieldMap Map<String, Object> params);

    /**
     * Part of the MaterialAction building member family, with updateBuildingMember,
     * getBuildingMemberById and getBuildingMemberList.
     */
    @POST("/mobile/MaterialAction/saveBuildingMember")
    @FormUrlEncoded
    Observable<BackData> saveBuildingMember(@FieldMap Map<String, Object> params);

    /**
     * Posts to MaterialAction/getBuildingMemberById. The reply is parsed into WorkerDetails.
     */
    @POST("/mobile/MaterialAction/getBuildingMemberById")
    @FormUrlEncoded
    Observable<WorkerDetails> getWorkerDetails(@FieldMap Map<String, Object> params);

    /**
     * Posts to MaterialAction/getBuildingMemberList. The reply is parsed into WorkerData.
     */
    @POST("/mobile/MaterialAction/getBuildingMemberList")
    @FormUrlEncoded
    Observable<WorkerData> getWorker(@FieldMap Map<String, Object> params);

    /**
     * Posts to workDyAction/memberList and parses WorkerAllDatasBean.
     */
    @POST("/mobile/workDyAction/memberList")
    @FormUrlEncoded
    Observable<WorkerAllDatasBean> getWorkerDataList(@FieldMap Map<String, Object> params);

    /**
     * Posts to workerDetailAction/getById. The list is getInformationList at getAll.
     */
    @POST("/mobile/workerDetailAction/getById")
    @FormUrlEncoded
    Observable<PeopleInformationBean> getWorkerDetailActionById(@FieldMap Map<String, Object> params);

    /**
     * Parses SignRecordByDayBean, as getSignRecordByDay does on workerSignAction.
     */
    @POST("/mobile/workerSignAction/getWorkerEnterCount")
    @FormUrlEncoded
    Observable<SignRecordByDayBean> getWorkerEnterCount(@FieldMap Map<String, Object> params);

    /**
     * Posts to laborSignedApprovalAction/getRemark and parses ApproveStepBean.
     */
    @POST("/mobile/laborSignedApprovalAction/getRemark")
    @FormUrlEncoded
    Observable<ApproveStepBean> getWorkerStep(@FieldMap Map<String, Object> params);

    /**
     * Posts to projectMemberSignedAction/selectBeanByProjectMemberId. The reply is parsed into
     * RenGongOffWorkMessage.
     */
    @POST("/mobile/projectMemberSignedAction/selectBeanByProjectMemberId")
    @FormUrlEncoded
    Observable<RenGongOffWorkMessage> renGongOffWorkMessage(@FieldMap Map<String, Object> params);

    /**
     * Parses RengGongSign, the bean getCarSign, getMachineWorkSign and signByHandGET also use.
     */
    @POST("/mobile/projectMemberSignedAction/saveBeginSigned")
    @FormUrlEncoded
    Observable<RengGongSign> renGongWorkSign(@FieldMap Map<String, Object> params);

    /**
     * Parses RenGongOffWorkSign, the same bean as machineOffWorkSign.
     */
    @POST("/mobile/projectMemberSignedAction/signOut")
    @FormUrlEncoded
    Observable<RenGongOffWorkSign> renGongOffWorkSign(@FieldMap Map<String, Object> params);

    /**
     * Posts to mechanicSignedAction/selectMechanicBean. The reply is parsed into
     * MachineOffWorkMessage.
     */
    @POST("/mobile/mechanicSignedAction/selectMechanicBean")
    @FormUrlEncoded
    Observable<MachineOffWorkMessage> machineOffWorkMessage(@FieldMap Map<String, Object> params);

    /**
     * Posts to mechanicSignedAction/signOut, the mechanic counterpart of renGongOffWorkSign.
     */
    @POST("/mobile/mechanicSignedAction/signOut")
    @FormUrlEncoded
    Observable<RenGongOffWorkSign> machineOffWorkSign(@FieldMap Map<String, Object> params);

    /**
     * No leading slash, so mobile/cust/commu/save resolves under the base URL's path, unlike the
     * cust add calls.
     */
    @POST("mobile/cust/commu/save")
    @FormUrlEncoded
    Observable<BackResultBean> saveSingleInfo(@FieldMap Map<String, Object> params);

    /**
     * Posts to bill/user/save. The delete is deletePrincipal at bill/user/del.
     */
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

    //==================================================签到模块========================================================
    /**
     * 用户签到
     */
    @POST("/mobile/attendanceAction/sign")
    @FormUrlEncoded
    Observable<FeedBackRes> sign(@FieldMap Map<String, Object> param);

    /**
     * 工程师手签
     *
     * @param projectId       项目Id
     * @param buildDepartId   单位Id
     * @param projectMemberId 用户Id
     * @param type            状态(1为签入,2为签出)
     * @param flag            类型(1为手签,0为公共)
     * @return bean
     */
    @GET("/mobile/projectMemberSignedAction/save")
    Observable<RengGongSign> signByHandGET(@Query("projectId") int projectId, @Query("buildDepartId") int buildDepartId
            , @Query("projectMemberId") int projectMemberId, @Query("signedtype") int type, @Query("signedflag") int flag, @Query("tenantId") int tenantId);


    /**
     * 工程师手签
     *
     * @param param 参数
     * @return Bean
     */
    @POST("/mobile/projectMemberSignedAction/save")
    @FormUrlEncoded
    Observable<SignMaterialRes> signByMaterial(@QueryMap Map<String, Object> param);


    //==================================================通用审批测试模块====================================================
    /**
     * 提交或保存
     */
    @POST("/mobile/approvalAction/submit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendNormalApprove(@FieldMap Map<String, Object> param);



    //=================================================签订审批模块=======================================================
    /**
     * 签订审批同意
     * */
    @POST("/mobile/laborSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveWorkerAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/materialSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveMaterialsAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/mechanicSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveEquipmentAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/vehicleSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveCarAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/oilSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveOilAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/engineerSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveAmountAgree(@FieldMap Map<String, Object> param);
    //=================================================签订模块=======================================================
    /**
     * 签订总金额确认
     * */
    @POST("/mobile/engineerSignedAction/save")
    @FormUrlEncoded
    Observable<SignProAmountRes> signProAmount(@FieldMap Map<String, Object> param);

    /**
     * 签订总金额确认Json
     * */
    @POST("/mobile/engineerSignedAction/save")
    @Headers({"Content-Type: application/json"})
    Observable<SignProAmountRes> signProAmountJson(@Body Map<String, Object> param);


    /**
     * 签出
     * */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/signOut")
    Observable<SignOutProAmountRes> signOutProAmount(@FieldMap Map<String, Object> param);


    //============================================任务流模块===================================================
    /**
     * 添加施工日志
     */
    @POST("/mobile/UnitSetAction/save")
    @FormUrlEncoded
    Observable<AddBuilderDiaryActionBean> unitSetAction(@FieldMap Map<String, Object> param);

    /**
     * 任务流 完成
     */
    @POST("/mobile/scheduleAction/updateStatus")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskComplete(@FieldMap Map<String, Object> param);

    /**
     * 任务流 延期
     */
    @POST("/mobile/scheduleAction/updateDelay")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskDelay(@FieldMap Map<String, Object> param);

    /**
     * 任务流 删除
     */
    @POST("/mobile/scheduleAction/delete")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskDelete(@FieldMap Map<String, Object> param);

    /**
     * 任务流 添加
     */
    @POST("/mobile/scheduleAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskSave(@FieldMap Map<String, Object> param);
    /**
     * 任务流 修改
     */
    @POST("/mobile/scheduleAction/updateItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskEdit(@FieldMap Map<String, Object> param);

    //============================================客户拜访模块===================================================
    /**
     * 添加客户拜访
     */
    @POST("/mobile/customerVisitAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendCustomerVisitActionSave(@FieldMap Map<String, Object> param);

    /**
     * 修改客户拜访
     */
    @POST("/mobile/customerVisitAction/edit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendCustomerVisitActionEdit(@FieldMap Map<String, Object> param);

    //============================================成员信用模块===================================================
    /**
     * 添加成员信用
     */
    @POST("/mobile/memberCreditAction/addMemberCredit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendAddMemberCredit(@FieldMap Map<String, Object> param);

    /**
     * 修改成员信用
     */
    @POST("/mobile/memberCreditAction/editMemberCredit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendEditMemberCredit(@FieldMap Map<String, Object> param);

    //============================================物料模块===================================================
    /**
     * 物料模块 材料签收
     */
    @POST("/mobile/materialSignedAction/saveMaterialSigned")
    @FormUrlEncoded
    Observable<SignMaterialRes> signBYMaterial(@FieldMap Map<String, Object> param);

    /**
     * 物质调拨入库
     */
    @POST("/mobile/materialStockAction/transferStock")
    @FormUrlEncoded
    Observable<GeneralResBean> signBYInventoryMaterial(@FieldMap Map<String, Object> param);

    /**
     * 上传小票数据
     * */
    @POST("/mobile/PrintLogAction/savePrintLog")
    @FormUrlEncoded
    Observable<TicketRecordRes> uploadTicket (@FieldMap Map<String, Object> param);

    //============================================财务收款===================================================
    /**
     * 财务管理保存文字
     */
    @POST("/mobile/financialManagementAction/save")
    @FormUrlEncoded
    Observable<CollectSubmitWordRes> submitFinanceWord(@FieldMap Map<String, Object> param);

    /**
     * The part header comes out as form-data; name="files"; filename="finance.jpg". The map goes
     * into the query string. The reply is parsed into NewFinancePayMentAddPic.
     */
    @POST
    @Multipart
    Observable<NewFinancePayMentAddPic> submitFinancePayMentFile(@Url() String url, @QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"finance.jpg") RequestBody file);

    /**
     * Same request shape and part name as submitFinancePayMentFile, but parses BackData.
     */
    @POST
    @Multipart
    Observable<BackData> submitFinanceFile(@Url() String url, @QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"finance.jpg") RequestBody file);

    /**
     * Uses a part map instead of a single part, and parses NewFinancePayMentAddPic like
     * submitFinancePayMentFile.
     */
    @POST
    @Multipart
    Observable<NewFinancePayMentAddPic> submitAdvanceFiles (@Url() String url, @QueryMap Map<String, Object> queryParam, @PartMap() Map<String, RequestBody> params);


    /**
     * Form overload of updateContracts, which sends only the fields to url.
     */
    @POST
    @FormUrlEncoded
    Observable<FeedBackRes> updateContracts(@Url() String url,@FieldMap Map<String, Object> param);

    /**
     * Multipart overload. The part header comes out as form-data; name="files";
     * filename="contract.jpg".
     */
    @POST
    @Multipart
    Observable<FeedBackRes> updateContracts(@Url() String url, @QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"contract.jpg") RequestBody file);

    /**
     * Multipart overload. queryParam goes into the query string and each entry of params is a
     * part.
     */
    @POST
    @Multipart
    Observable<SimpleRes> updateReimbursementFiles (@Url() String url, @QueryMap Map<String, Object> queryParam, @PartMap() Map<String, RequestBody> params);

    /**
     * Form overload of updateReimbursementFiles, with no parts.
     */
    @POST
    @FormUrlEncoded
    Observable<SimpleRes> updateReimbursementFiles(@Url() String url,@FieldMap Map<String, Object> param);
    /**
     * 财务管理修改文字
     */
    @POST("/mobile/financialManagementAction/update")
    @FormUrlEncoded
    Observable<SimpleRes> updateFinance(@FieldMap Map<String, Object> param);


    //============================================费用申请===================================================
    /**
     * 费用申请信息修改
     */
    @POST("/mobile/feeApplyAction/update")
    @FormUrlEncoded
    Observable<RequestSpecialBean> sendFeeApplyEdit(@FieldMap Map<String, Object> param);

    /**
     * 费用申请删除
     */
    @POST("/mobile/feeApplyAction/delete")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendFeeApplyDelete(@FieldMap Map<String, Object> param);

    //============================================其他费用报销===================================================
    /**
     * 其他费用报销提交
     * */
    @POST("/mobile/feeReimburseAction/submit")
    @FormUrlEncoded
    Observable<FeeSubmitRes> submmitDraft(@FieldMap Map<String, Object> param);

    /**
     * 费用申请提交接口
     * */
    @POST("/mobile/feeApplyAction/submit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendFeeCommit(@FieldMap Map<String, Object> param);

    /**
     * 备用金修改
     * */
    @POST("/mobile/pettyCashApplyAction/update")
    @FormUrlEncoded
    Observable<RequestSpecialBean> sendPettyCashEdit(@FieldMap Map<String, Object> param);

    //============================================分部分项=========================================================
    /**
     * 分部分项 增加
     */
    @POST("/mobile/itemBillAction/saveItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendBranchWorkAddRequest(@FieldMap Map<String, Object> param);

    /**
     * 分部分项 修改
     */
    @POST("/mobile/itemBillAction/updateItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendBranchWorkEditRequest(@FieldMap Map<String, Object> param);

    /**
     * 分部分项 删除
     */
    @POST("/mobile/itemBillAction/deleteItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendBranchWorkDeleteRequest(@FieldMap Map<String, Object> param);

    //============================================措施项目=========================================================
    /**
     * 措施项目 增加
     */
    @POST("/mobile/itemOtherAction/saveItemOther")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendOtherItemAddRequest(@FieldMap Map<String, Object> param);

    /**
     * 措施项目 修改
     */
    @POST("/mobile/itemOtherAction/updateItemOther")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendOtherItemEditRequest(@FieldMap Map<String, Object> param);

    /**
     * 措施项目 删除
     */
    @POST("/mobile/itemOtherAction/deleteItemOther")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendOtherItemDeleteRequest(@FieldMap Map<String, Object> param);

    //============================================日报功能模块=========================================================
    /**
     * 填报日报
     * */
    @POST("/mobile/reportFormAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendReportFormRequest(@FieldMap Map<String, Object> param);

    //============================================管理费功能模块=========================================================
    /**
     * 保存添加管理费
     * */
    @POST("/mobile/manageFeeAction/saveManageFee")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendManagerFeeAddRequest(@FieldMap Map<String, Object> param);

    /**
     * 保存添加管理费(带图片)
     * */
    @POST("/mobile/manageFeeAction/saveManageFee")
    @Multipart
    Observable<RequestStatusBean> sendManagerFeeWithPicAddRequest(@QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"pic.jpg") RequestBody file);

    /**
     * 修改管理费
     * */
    @POST("/mobile/manageFeeAction/updateManageFee")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendManagerFeeEditRequest(@FieldMap Map<String, Object> param);

    /**
     * 修改管理费(带图片)
     * */
    @POST("/mobile/manageFeeAction/updateManageFee")
    @Multipart
    Observable<RequestStatusBean> sendManagerFeeEditWithPicAddRequest(@QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"pic.jpg") RequestBody file);

    /**
     * 删除管理费
     * */
    @POST("/mobile/manageFeeAction/deleteManageFee")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendManagerFeeDeleteRequest(@FieldMap Map<String, Object> param);

    /**
     * 管理费快捷录入修改
     * */
    @POST("/mobile/managefeeShortcutAction/update")
    @FormUrlEncoded
    Observable<RequestStatusBean> updateManagerFastRun(@FieldMap Map<String, Object> param);

    //===========================================合同创建模块==========================================================
    /**
     * 获取总合同
     * */
    @POST("/mobile/ContractAction/getContractAmount")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalContractAmount(@FieldMap Map<String, Object> param);

    /**
     * 获取结算数据 总额
     * */
    @POST("/mobile/ContractAction/getClearingAmount")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalClearingAmount(@FieldMap Map<String, Object> param);

    /**
     * 获取总付款数据 总额
     * */
    @POST("/mobile/ContractAction/getClearingAmountFK")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalPayMentAmount(@FieldMap Map<String, Object> param);

    /**
     * 实际产值
     * */
    @POST("/mobile/ContractAction/gctActualAmount")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalActualAmount(@FieldMap Map<String, Object> param);


    /**
     * 更新方案状态
     * */
    @POST("/mobile/ContractAction/updatePlanStatus")
    @FormUrlEncoded
    Observable<RequestStatusBean> updatePlanStatus(@FieldMap Map<String, Object> param);


    /**
     * 分包合同更新
     * */
    @POST("/mobile/ProfessionalContractAction/updateDetail")
    @FormUrlEncoded
    Observable<BackData> updateProfessions (@FieldMap Map<String, Object> param);

    /**
     * 更新单位信息
     * */
    @POST("/mobile/UnitSetAction/update")
    @FormUrlEncoded
    Observable<BackData> updateDanwei (@FieldMap Map<String, Object> param);

    /**
     * 更新项目成员信息
     * */
    @POST("/mobile/ProjectAction/updateMember")
    @FormUrlEncoded
    Observable<BackData> updataProjectMember (@FieldMap Map<String, Object> param);

    /**
     * 更新项目头像
     * */
    @POST("/mobile/ProjectAction/updateProImg")
    @FormUrlEncoded
    Observable<BackData> updateProImg (@FieldMap Map<String, Object> param);

    /**
     * 更新工人信息
     * */
    @POST("/mobile/MaterialAction/updateMember")
    @FormUrlEncoded
    Observable<BackData> updateWorker (@FieldMap Map<String, Object> param);



    /**
     * 更新车辆信息
     * */
    @POST("/mobile/VehicleAction/update")
    @FormUrlEncoded
    Observable<BackData> updateCar (@FieldMap Map<String, Object> param);


    /**
     * 更新车队信息
     * */
    @POST("/mobile/fleetInfoAction/update")
    @FormUrlEncoded
    Observable<BackData> updateCarTeam (@FieldMap Map<String, Object> param);

    /**
     * 更新一般信息
     * */
    @POST("/mobile/MaterialAction/update")
    @FormUrlEncoded
    Observable<BackData> updateMessage (@FieldMap Map<String, Object> param);

    /**
     * 更新建设单位成员信息
     * */
    @POST("/mobile/MaterialAction/updateBuildingMember")
    @FormUrlEncoded
    Observable<BackData> updateBuildingMember (@FieldMap Map<String, Object> param);

    /**
     * 更新月机信息
     * */
    @POST("/mobile/MonthlyEquipmentAction/update")
    @FormUrlEncoded
    Observable<BackData> updateMonthMachine (@FieldMap Map<String, Object> param);

    /**
     * 更新合同计划
     * */
    @POST("/mobile/ContractPlanAction/update")
    @FormUrlEncoded
    Observable<BackData> updateBargainPlan (@FieldMap Map<String, Object> param);

    /**
     * 更新OA信息
     * */
    @POST("/mobile/OAAction/update")
    @FormUrlEncoded
    Observable<FeedBackRes> updateNewWork (@FieldMap Map<String, Object> param);

    /**
     * /mobile/updatePassWord, without the telephoneAction segment that changePassword uses.
     */
    @POST("/mobile/updatePassWord")
    @FormUrlEncoded
    Observable<RequestStatusBean> updatePassWord (@FieldMap Map<String, Object> param);

    /**
     * No query fields. Everything travels as parts from params.
     */
    @POST("/mobile/SetUrlAction/upload")
    @Multipart
    Observable<UploadInfo> uploadImage (@PartMap Map<String, RequestBody> params);

    /**
     * 获取项目列表
     * */
    @POST("/mobile/projectBillAction/projectList")
    @FormUrlEncoded
    Observable<SelectProjectNameData> selectProjectName (@FieldMap Map<String, Object> param);


    /**
     * 获取项目清单列表
     * */
    @POST("/mobile/projectBillAction/billListByProjectId")
    @FormUrlEncoded
    Observable<SelectQingDanNameData> selectQingDanName (@FieldMap Map<String, Object> param);

    /**
     * 获取未收款金额
     * */
    @POST("/mobile/revenueContractDeclareAction/selectUncollectedMoney")
    @FormUrlEncoded
    Observable<UnCollectedMoneyBean> selectUncollectedMoney (@FieldMap Map<String, Object> param);

    /**
     * 根据合同获取清单
     * */
    @POST("/mobile/revenueContractDeclareAction/selectContractBillByContractId")
    @FormUrlEncoded
    Observable<JDKSBBillBean> selectContractBillByContractId (@FieldMap Map<String, Object> param);

    /**
     * 更新供应商信息
     * */
    @POST("/mobile/supplierInfoAction/update")
    @FormUrlEncoded
    Observable<BackData> updateSupplierMessage (@FieldMap Map<String, Object> param);

    /**
     * 更新堆场信息
     * */
    @POST("/mobile/dumpInfoAction/update")
    @FormUrlEncoded
    Observable<BackData> updateStock (@FieldMap Map<String, Object> param);

    /**
     * 更新签订审批劳务
     * */
    @POST("/mobile/laborSignedApprovalAction/updateProjectMemberSigned")
    @FormUrlEncoded
    Observable<BackData> updateProjectMemberSigned (@FieldMap Map<String, Object> param);

    /**
     * 更新签订审批机械
     * */
    @POST("/mobile/mechanicSignedApprovalAction/updateMechanicSigned")
    @FormUrlEncoded
    Observable<BackData> updateMechanicSigned (@FieldMap Map<String, Object> param);

    /**
     * 更新签订审批车辆
     * */
    @POST("/mobile/vehicleSignedApprovalAction/updateVehicleSigned")
    @FormUrlEncoded
    Observable<BackData> updateVehicleSigned (@FieldMap Map<String, Object> param);

    /**
     * 更新项目信息
     * */
    @POST("/mobile/ProjectAction/updateProject")
    @FormUrlEncoded
    Observable<BackData> updateProjectMsg (@FieldMap Map<String, Object> param);

    /**
     * 流式下载文件(GET请求)
     * */
    @GET
    @Streaming
    Call<ResponseBody> upData(@Url String fileUrl);

    /**
     * 更新合同收款
     * */
    @POST("/mobile/revenueContractReceivablesAction/updateReceivablesInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateContractReceivables(@FieldMap Map<String, Object> params);

    /**
     * 变更签证
     * */
    @POST("/mobile/revenueContractChangeAction/updateChangeInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateChangeOfVisa(@FieldMap Map<String, Object> params);

    /**
     * 更新BIM信息
     * */
    @POST("/mobile/bimModelAction/updateBimInfo")
    @FormUrlEncoded
    Observable<BimDetailBean> updateBimInfo(@FieldMap Map<String, Object> params);


    /**
     * 完成结算
     * */
    @POST("/mobile/revenueContractDeclareAction/updateDeclareInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateCompletionSettlement(@FieldMap Map<String, Object> params);


    /**
     * 进度款申报
     * */
    @POST("/mobile/revenueContractDeclareAction/updateDeclareInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateProgressPaymentDeclaration(@FieldMap Map<String, Object> params);

    /**
     * Posts to revenueContractAction/updateRevenueContract and parses RequestSpecialBean, as the
     * add does.
     */
    @POST("/mobile/revenueContractAction/updateRevenueContract")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateRevenueContract(@FieldMap Map<String, Object> params);

    /**
     * 更新已读状态
     * */
    @POST("mobile/reddot/read")
    @FormUrlEncoded
    Observable<RedDotBean> updateReadState (@FieldMap Map<String, Object> params);


    /**
     * 更新入库明细
     * */
    @POST("mobile/goodsAction/updateDetails")
    @FormUrlEncoded
    Observable<BackData> updateGoodsGainDetail(@FieldMap Map<String, Object> params);

    /**
     * 运输合同分析
     * */
    @POST("/mobile/transferContractAction/contractAnalysis")
    @FormUrlEncoded
    Observable<TransportTwoBean> transportAnalysis(@FieldMap Map<String, Object> params);

    /**
     * 车辆详细信息
     * */
    @POST("/mobile/transferContractAction/getById")
    @FormUrlEncoded
    Observable<TransportCarDetailBean> transportCarDetail(@FieldMap Map<String, Object> params);

    /**
     * 运输车辆合同
     * */
    @POST("/mobile/transferContractAction/getListByContractId")
    @FormUrlEncoded
    Observable<TransportCarBean> transportCars(@FieldMap Map<String, Object> params);

    //--------------------------------------------------质量安全----------------------------------------------

    /**
     * 更新质量安全检查
     * */
    @POST("/mobile/qualitySafetyCheckedAction/updateQualitySafety")
    @FormUrlEncoded
    Observable<BaseBean> updateQualitySafety (@FieldMap Map<String,Object> params);

    /**
     * 更新质量评价
     * */
    @POST("/mobile/QualityEvaluationController/updateQualityEvaluation")
    @FormUrlEncoded
    Observable<BaseBean> updateQualityEvaluation (@FieldMap Map<String,Object> params);

    /**
     * 上传监控文件
     * */
    @POST("/mobile/upload/uploadFile")
    @Multipart
    Observable<UploadFileBean> uploadMonitorFile (@QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"monitor.jpg") RequestBody file);

    /**
     * 堆场列表
     * */
    @POST("/mobile/dumpInfoAction/getAllByPage")
    @FormUrlEncoded
    Observable<StockGroundListBean> stockGroundList(@FieldMap Map<String,Object> params);

    /**
     * 堆场详情
     * */
    @POST("/mobile/dumpInfoAction/dumpInfoById")
    @FormUrlEncoded
    Observable<StockGroundDetailsBean> stockGroundDetails (@FieldMap Map<String,Object> params);

    /**
     * No leading slash, so mobile/rongCloudGroupAction/SendNotice resolves under the base URL's
     * path. The reply is parsed into BackData.
     */
    @POST("mobile/rongCloudGroupAction/SendNotice")
    @FormUrlEncoded
    Observable<BackData> sendReport (@FieldMap Map<String,Object> params);

    /**
     * 预警原因
     * */
    @POST("/mobile/billAlarm/setAlarmReason")
    @FormUrlEncoded
    Observable<BackData> setAlarmReason (@FieldMap Map<String,Object> params);


    /**
     * 更新审批草稿
     * */
    @POST("/mobile/gmApprovalAction/update")
    @FormUrlEncoded
    Observable<ApproveSaveDraftBean> updateApproveSaveDraft(@FieldMap Map<String, Object> params);

}
