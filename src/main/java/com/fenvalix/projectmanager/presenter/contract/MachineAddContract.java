/*
 * Contract for adding a machine. The view exposes the machine's fields: name, model, maker,
 * contract number, settlement price, internal price and type. Prices are Strings, while the
 * supplier is an int. selectUnit loads the makers into dataArrived, and the add request reports
 * back through addRes as a String.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;

import java.util.List;

public interface MachineAddContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * The only int among this view's inputs; every other field is a String.
         */
        int getSupplier();

        //机械名字
        String getMaterialName();

        //获取规格型号
        String getMoudle();

        //厂家名字
        String getUnitId();

        //合同编号
        String getContractCode();

        //结算单价
        String getPrice();

        //内部价格
        String getInnerPrice();

        //机械类型
        String getType();

        //加载机械厂家
        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> units);

        //成功
        void addRes(String result);



    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取所有的供应商
        public abstract void selectUnit();


        /**
         * Name used as it stands; the result is a plain String passed to addRes.
         */
        public abstract void addProjectMember();
    }
}
