/*
 * Pairs a presenter for the manager fee list screen with its view. The presenter loads the fee
 * list, the project list, column chart data and a function flag. The view supplies the search
 * dates, project id, search name, limit start and parent id. Results return through setList,
 * setProjectList, updateChartData and dataFuctionFlag, one callback for each kind of result.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ManagerFeeColumnBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

/**
 * Description :  ManagerFee
 */

public interface ManagerFeeContract {
    abstract class Presenter extends BasePresenter {
        /*获取管理费 */
        public abstract void getList();

        public abstract void getProjectList();

        //更新与管理费相关的图表数据
        public abstract void updateColumnChart();

        public abstract void getFuctionFlag();
    }

    interface View extends BaseView<ManagerFeeContract.Presenter> {

        void showLoading();

        void hideLoading();

        void setList(ManagerNewListBean response);

        /**
         * Takes the project entries already unwrapped from SelectProjectNameData rather than the
         * whole bean, unlike setList, which takes the full response.
         */
        void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNames);

        void showErrorMsg();

        void showSuccessMsg();

        //返回选择的开始日期
        String getSearchStartTime();
        //返回选择的结束日期
        String getSearchEndTime();
        //返回选择的项目id
        int getProjectId();

        String getSearchName();

        int getLimitStart();

        int getParentId();

        void updateChartData(ManagerFeeColumnBean response);

        void dataFuctionFlag(PlatformAuthoBean bean);
    }
}
