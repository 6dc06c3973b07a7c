/*
 * Declares the view and presenter for a stocker total list split into categories. The presenter
 * has eight request methods, one for each category plus one for all of them, and the view has
 * eight matching callbacks, each receiving a whole StockerTotalBean. Search inputs come from the
 * view as strings through getProjectId, getPageNum and getSearchName, so the page number travels
 * as text.
 */
package com.fenvalix.projectmanager.stockertotal.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.StockerTotalBean;

public interface StockerTotalItemContract {
    /**
     * The three search getters carry no category, so the category is set only by which presenter
     * method is called and which callback answers it.
     */
    interface View extends BaseView<Presenter> {
        /*显示刷新成功*/
        void showSuccessMsg();

        /*显示刷新失败*/
        void showErrorMsg();

        /*显示加载进度*/
        void showLoading();

        /*隐藏加载进度*/
        void hideLoading();

        /*主材数据数据到达*/
        void dataMainMaterialArrived(StockerTotalBean stockerTotalBean);
        /*智能设备数据数据到达*/
        void dataEquipmentArrived(StockerTotalBean stockerTotalBean);
        /*人工费列表数据到达*/
        void dataWorkerArrived(StockerTotalBean stockerTotalBean);
        /*谢材列表数据到达*/
        void dataMaterialArrived(StockerTotalBean stockerTotalBean);
        /*台班列表数据到达*/
        void dataMachineArrived(StockerTotalBean stockerTotalBean);
        /*油料列表数据到达*/
        void dataOilArrived(StockerTotalBean stockerTotalBean);
        /*其他数据数据到达*/
        void dataOtherArrived(StockerTotalBean stockerTotalBean);
        /*请求所有数据到达*/
        void dataAllArrived(StockerTotalBean stockerTotalBean);

        /*获取搜索条件*/
        String getProjectId();
        /*获取搜索条件*/
        String getPageNum();
        /*获取搜索条件*/
        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {
        /*请求主材数据*/
        public abstract void getMainMaterialData();
        /*请求智能设备数据*/
        public abstract void getEquipmentData();
        /*请求人工费数据*/
        public abstract void getWorkerData();
        /*请求谢材数据*/
        public abstract void getMaterialData();
        /*请求台班数据*/
        public abstract void getMachineData();
        /*请求油料数据*/
        public abstract void getOilData();
        /*请求其他数据*/
        public abstract void getOtherData();
        /*请求全部数据*/
        public abstract void getAllData();
    }

}
