/*
 * Pairs a view and a presenter for paged detail lists of six kinds of work-state data: workers,
 * GCL amounts, machines, materials, oil and cars. For each kind, the presenter's get...AllDatas
 * method reads its query values from the view's getters and answers through the matching
 * ...MoreArrived callback. Materials and oil come back as MachineAllDatasBean, the same type used
 * for machines.
 */
package com.fenvalix.projectmanager.workstate.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AmountAllDatasBean;
import com.fenvalix.projectmanager.model.bean.CarAllDatasBean;
import com.fenvalix.projectmanager.model.bean.MachineAllDatasBean;
import com.fenvalix.projectmanager.model.bean.WorkerAllDatasBean;

public interface WorkStateAllDatasContract {
    interface View extends BaseView<Presenter> {
        void dataWorkerMoreArrived(WorkerAllDatasBean workerAllDatasBean);

        void dataGCLMoreArrived(AmountAllDatasBean amountAllDatasBean);

        void dataMachineMoreArrived(MachineAllDatasBean machineAllDatasBean);

        void dataMaterialMoreArrived(MachineAllDatasBean machineAllDatasBean);

        void dataOilMoreArrived(MachineAllDatasBean machineAllDatasBean);

        void dataCarMoreArrived(CarAllDatasBean carAllDatasBean);

        int getProjectId();

        /**
         * A value of -1 tells the presenter to send no userId filter.
         */
        int getPrincipalId();

        String getStartTime();

        String getEndTime();

        /**
         * Returned as a String and sent unchanged as the page start offset.
         */
        String getStartLimit();

        /**
         * 显示加载等待dialog
         */
        void showLoading();

        /**
         * 隐藏加载等待dialog
         */
        void hideLoading();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getWorkerAllDatas();

        public abstract void getGCLAllDatas();

        public abstract void getMachineAllDatas();

        public abstract void getMaterialAllDatas();

        public abstract void getOilAllDatas();

        public abstract void getCarAllDatas();
    }
}
