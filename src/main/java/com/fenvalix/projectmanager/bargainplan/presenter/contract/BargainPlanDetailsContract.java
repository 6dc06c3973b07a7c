/*
 * Defines the MVP pair for one bargain plan's detail screen. The View supplies the bargain id plus
 * enable-status and expiry values, and receives the detail bean, platform permissions and the
 * String reply of a delete. The Presenter's three argument-less methods cover loading details,
 * deleting a member and fetching permissions.
 */
package com.fenvalix.projectmanager.bargainplan.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BargainPlanDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface BargainPlanDetailsContract {

    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //获得合同编号
        int  getBargainId();

        //获得合作的时间状态
        String getEnableStatus();

        //根据is_expire
        String getProjectState();

        //获得项目成员参加的数据
        void dataArrived(BargainPlanDetailsBean list);

        //获得界面操作权限
        void dataFuctionFlag(PlatformAuthoBean bean);

        //删除项目班组回调
        void deleteRes(String result);

    }

    abstract class Presenter extends BasePresenter{

        //获取项目班组成员数据
        public abstract void getBanZuMumberDetails();

        //删除项目班组成员
        public abstract void deleteProjectMember();

        //位界面添加权限
        public  abstract  void getFuctionFlag();

    }


}
