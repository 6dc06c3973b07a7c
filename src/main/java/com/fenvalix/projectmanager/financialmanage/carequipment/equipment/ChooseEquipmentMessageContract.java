/*
 * Declares what the equipment-choosing screen and its presenter exchange. The view supplies
 * paging, time, item id, type, search, project and supplier values. It receives material data,
 * delete results, server time and day/night status.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment.equipment;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

public interface ChooseEquipmentMessageContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getStartLimit();

        String getTime();

        int getItemId();

        String getType();

        String getSearchName();
        //项目部ID
        String getProjects();

        void materialArrived(MaterialMachineOilData materialData);
        //条目删除
        void deleteRes(BackData res);

        void onServerTimeArrived(String time);

        void getDayOrNightStatusResponse(RequestStatusBean data);

        String getSupplier();
    }

    /**
     * None of these request methods takes an argument, so any input has to come from outside the
     * call, such as the View getters.
     */
    abstract class Presenter extends BasePresenter {
        //请求数据
        public abstract void getMaterial();
        //条目删除
        public abstract void delete();

        public abstract void getDayOrNightStatus();

        public abstract void doGetServerTimer();
    }
}
