/*
 * Defines the presenter and view pair for quick entry of manager fees. The presenter lists
 * existing quick entries, uploads pictures, adds requests and items, and fetches server time. The
 * view supplies the entry fields through getters and receives results through callbacks. Apart
 * from uploadPic, every presenter method takes no arguments, so whatever a request needs must be
 * readable from the view's getters at the moment the method runs.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.util.List;

/**
 * Description :  ManagerFee
 */

public interface FastManagerFeeContract {
    abstract class Presenter extends BasePresenter{
        /*获取快速录入管理费 */
        public abstract void getList();

        /*录入时上传图片*/
        public abstract void uploadPic(List<String> filePath);

        public abstract void addRequest();

        public abstract void addItem();

        /*获取服务端时间*/
        public abstract void doGetServerTimer();
    }

    interface View extends BaseView<FastManagerFeeContract.Presenter> {

        void showLoading();

        void hideLoading();

        void dataSuccess(FeedBackRes feedBackRes);
        //输入的总金额
        String getTotalMoney();
        //录入的事由
        String getItemName();

        String getName();

        String getTime();
        //每个项目添加的图片
        String getPicPath();

        String getRemark();
        //获取录入时间
        String getUpdateTime();
        //返回服务器时间
        void onServerTimeArrived(String serverTime);

        void setList(FastManagerListBean response);

        void setAddRequest(RequestStatusBean bean);

        void setAddItem(RequestStatusBean response);

        void showErrorMsg();

        void showSuccessMsg();
    }
}
