/*
 * Declares the contract between the work-day details screen and its presenter: the view supplies
 * the filter values and receives the details and the permission flag, while the presenter offers
 * the two requests that produce them.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkDayConsumptionStatisticsDetailsData;

/**
 * 描述: 统计消耗工天详情契约
 */
public interface WorkDayConsumptionStatisticsDetailsReplaceContract {
    interface View extends BaseView<Presenter> {
        void dataArrived(WorkDayConsumptionStatisticsDetailsData.BodyBean.ProjectMemberSignedBean details);

        void dataFuctionFlag(PlatformAuthoBean detailsFuctionFlag);

        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();

        String getStartTime();//开始时间
        String getOtherTime();//结束时间
        /**
         * getProjectId and getSignType return int, unlike the string getters around them, and the
         * presenter puts them into the request map unchanged.
         */
        int getProjectId();//项目id
        String getBuildDepartId();//建单位id
        String getSearchName();//关键字搜索
        String getStartZhuanghao();//开始桩号
        String getEndZhuanghao();//结束桩号
        String getContractCode();//合同编号
        int getSignType();//签到类型
        int getProjectMemberId();//签到人id
    }

    abstract class Presenter extends BasePresenter {
        public abstract  void getWordDayStatisticsDetails();
        public abstract  void getFuctionFlag();
    }
}
