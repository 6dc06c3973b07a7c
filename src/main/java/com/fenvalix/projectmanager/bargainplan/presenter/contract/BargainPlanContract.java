/*
 * Defines the MVP pair for the bargain plan list screen. The View supplies the project id, status
 * and expiry filters, search text and paging start as getters. It receives the list through
 * dataArrived, per-screen operations through dataFuction and platform permissions through
 * dataFuctionFlag.
 */
package com.fenvalix.projectmanager.bargainplan.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

import java.util.List;

/**
 * 合同界面相关协议
 */

public interface BargainPlanContract {


    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //获取所有的合同信息
        void dataArrived(BargainPlanListBean list);

        //获取界面的权限操作
        void dataFuction(List<BargainPlanListBean.FunctionBean> functionList);

        //获取平台权限
        void dataFuctionFlag(PlatformAuthoBean bean);

        //获取项目ID
        int getprojectId();

        //勾选的状态 projectstateIngConfirmed projectstateEd
        String  getEnableStatus();

        //是否过期(对应的信息是这样) projectNoExpire  projectExpire
        String  getProjectState();

        //点击的按钮Id和筛选条件
        String  getSearchName();

        //分页显示
        String  getStartLimit();

    }

    /**
     * Both requests return void and take no arguments, so their inputs come from the View getters
     * and their results reach the screen only through the View callbacks.
     */
    abstract class Presenter extends BasePresenter{

        //获取项目班组的数据
        public abstract void getBanZuMumber();

        //获取界面操作权限
        public abstract void getFuctionFlag();

    }

}
