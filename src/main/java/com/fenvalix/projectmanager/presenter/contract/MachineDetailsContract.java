/*
 * Contract for a machine detail screen. The view supplies an int id. The presenter fetches the
 * details and the permission list, or deletes the record. The details arrive as the inner
 * MaterialInfoBean, the permissions as a list of FunctionBean, and the delete result as a plain
 * String.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DetailsData;

import java.util.List;

public interface MachineDetailsContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();


        //id
        int getBanZuId();

        //详情
        void dataArrived(DetailsData.BodyBean.MaterialInfoBean response);

        //权限
        void dataFuction(List<DetailsData.FunctionBean> response);

        //删除
        void deleteRes(String response);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //删除机械
        public abstract void deleteProjectMember();

        //获取详情
        public abstract void getBanZuMumberDetails();
    }
}
