/*
 * Defines the contract between the water-meter detail screen and its presenter. The presenter
 * loads the meter list and one meter's live state, takes the project id and serial number from the
 * view, and hands results back through the view callbacks.
 */
package com.fenvalix.projectmanager.smartsite.water.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;

public interface WaterDetailContract {

    interface View extends BaseView<Presenter> {
        //加载成功
        void dataArrived(NewStateBean bean);

        //隐藏loading动画
        void hideLoading();

        //加载失败
        void showErrorMsg();

        //显示loading动画
        void showLoading();

        //获取由前一页带来的项目Id
        int getProjectId();

        //获取水表序列号
        String getSerialNo();

        //加载所有水表
        void setList(AllEquipmentBean bean);
    }

    abstract class Presenter extends BasePresenter {

        //加载水表列表
        public abstract void getList();

        //获取水表实时状态
        public abstract void getDetail();

    }
}
