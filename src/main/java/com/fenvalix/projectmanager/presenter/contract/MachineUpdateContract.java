/*
 * Contract for editing a machine. The view exposes the same kind of fields as the add screen, plus
 * the int id of the machine being edited. selectUnit fills the supplier list through dataArrived,
 * and the save result arrives as a String in updataRes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;

import java.util.List;

public interface MachineUpdateContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Returns an int, while the other fields, including both prices, are Strings.
         */
        int getSupplier();

        //获取类型
        String getType();

        //获取名字
        String getMaterialName();

        //获取型号
        String getMoudle();

        //获取单位
        String getUnitId();

        //合同编号
        String contractCode();

        //结算单价
        String getPrice();

        //内部价格
        String getInnerPrice();

        //获取机械id
        int getMaterialId();

        //获取供应商
        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> response);

        //返回数据
        void updataRes(String response);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        /**
         * Carries the same name as the add contract's request; its result goes to updataRes.
         */
        public abstract void addProjectMember();

        public abstract void selectUnit();
    }
}
