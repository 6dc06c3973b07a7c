/*
 * An MVP contract for a search screen: a View that shows results and a Presenter that runs the
 * searches. The Presenter's search methods take no arguments and return nothing. The query inputs
 * (keyword, project id, time range, start limit, stake numbers, storage type and department id)
 * are exposed as View getters instead. Each result type has its own View callback. A request is
 * meant to be wrapped by showLoading and hideLoading and ended with showErrorMsg or
 * showSuccessMsg.
 */
package com.fenvalix.projectmanager.search;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkerData;

/**
 * 搜索界面契约
 */
public interface SearchContract {

    /**
     * Typed to the Presenter through BaseView. Besides the result callbacks, this interface is
     * where a search reads its inputs: the getters near the end return the current search box
     * text, project id and filter values. Machine, material and oil results all arrive as
     * MaterialMachineOilData, so the callback that is called, not the argument type, tells which
     * search answered.
     */
    interface View extends BaseView<Presenter> {
        //显示正在加载的dialog
        void showLoading();
        //将查询之后的车辆信息返回给调用者
        void dataCarMessage(CarData carbakData);
        //将查询之后的工人信息返回给调用者
        void dataWorkerMessage(WorkerData workerData);
        //将查询之后的单位信息返回给调用者
        void dataUnitMessage(DanweiData data);
        //将查询之后的机械设备信息返回给调用者
        void dataMachineMessage(MaterialMachineOilData machineRes);
        //将查询之后的材料信息返回给调用者
        void dataMaterialMessage(MaterialMachineOilData materialData);
        //将查询之后的油品信息返回给调用者
        void dataOilMessage(MaterialMachineOilData oilData);
        //将查询之后的项目信息返回给调用者
        void dataArrived(ProjectInfo bean);
        //调用者收到返回的值之后，隐藏正在加载的dialog
        void hideLoading();
        //请求失败
        void showErrorMsg();
        //请求成功
        void showSuccessMsg();

        //返回专业分包合同
        void dataProfessionBargain(ProfessionContractBean bargainData);
        //返回劳务分包合同
        void dataBargainPlan(BargainPlanListBean bargainPlanData);
        //返回材料采购合同
        void dataMaterialBargian(MaterialBargainListBean materialBargainData);
        //返回设备租赁合同
        void dataMachineRent(MachineRentListBean machineRentData);
        //返回运输供应合同
        void dataTransportBargain(TransportListBean transportData);
        //返回质量服务合同
        void dataQualityBargain(QualityListBean qualityData);
        //返回存放地点列表
        void dataStockGround(StockGroundListBean dangAnGroundBean);
        //返回文件列表
        void dataProjectDocument(ProjectDocumentList projectDocumentList);
        //返回班组列表
        void dataProjectMember(BanZuList banZuList);


        //根据关键字查询对应的结果
        void dataMonthMachine(MonthMachineBean monthMachine);
        /**
         * Stock callbacks for materials and oil. Each carries its own bean type, unlike the three
         * searches that share MaterialMachineOilData.
         */
        void dataMaterialRepertory(MaterialRepertoryBean materialRepertory);
        void dataOilRepertory(OilRepertoryBean oilRepertory);
        /**
         * Statistics and record results for materials and oil are separate response types, so a
         * View can tell a summary from an itemised list by type alone.
         */
        void dataMaterialStatistics(MaterialStatisticRes materialStatistic);
        void dataOilStatistics(OilStatisticRes oilStatistic);
        void dataMaterialRecord(MaterialRecordRes materialRecordRes);
        void dataOilRecord(OilRecordsRes oilRecords);
        /**
         * The car team list is a keyword search (see searchCarTeam), while the two callbacks after
         * it carry car usage records and statistics.
         */
        void dataCarTeam(CarTeamListBean carTeamBakData);
        void dataCarUseRecord(CarRecordRes carRecordData);
        void dataCarUseStatistic(CarStatisticsRes carStatisticData);
        /**
         * Equipment record and equipment statistic results share EquipmentStatisticsData, so an
         * implementation must route by callback name, not by the data's type.
         */
        void dataEquipmentRecord(EquipmentStatisticsData equipmentStatisticsData);
        void dataEquipmentStatistic(EquipmentStatisticsData equipmentStatisticsData);

        /**
         * Work amount records and statistics use different beans, while the work day pair below
         * shares one bean type.
         */
        void dataWorkAmountRecord(WorkAmountRecordData workAmountRecordData);
        void dataWorkAmountStatistic(WorkAmountStatisticsData workAmountStatisticsData);
        /**
         * Both work day callbacks receive WorkDayStatisticsData; which one is invoked decides
         * whether the View treats it as records or statistics.
         */
        void dataWorkDayRecord(WorkDayStatisticsData workDayStatisticsData);
        void dataWorkDayStatistic(WorkDayStatisticsData workDayStatisticsData);

        //返回搜索界面搜索框中的内容
        String getSearchName();
        //返回项目的id
        int getProjectId();
        //返回开始时间
        String getStartTime();
        //返回结束时间
        String getOtherTime();
        //返回起始范围
        String getStartLimit();
        //返回开始桩号
        String getStartZhuanghao();
        //返回结束桩号
        String getEndZhuanghao();
        //返回存放类型
        String getStorageType();
        //返回文件列表的传入的部门id
        String getBuildDepartId();

    }

    /**
     * Abstract rather than an interface so it can extend BasePresenter. Every search here is a
     * no-argument void call, so a caller triggers a search only after the View's getters already
     * return the wanted keyword and filters. Results come back through the matching View callback
     * rather than as a return value.
     */
    abstract class Presenter extends BasePresenter {
        //查询车辆信息
        public abstract void serachCar();
        //查询单位信息
        public abstract void serachUnit();
        //查询工人信息
        public abstract void serachWorker();
        //根据搜索内容和项目id搜索机械设备
        public abstract void searchMachine();
        //根据搜索内容和项目id搜索材料
        public abstract void searchMaterial();
        //根据搜索内容和项目id搜索油品
        public abstract void searchOil();
        //根据搜索内容和项目id搜索工法
        public abstract void searchMethod();

        //根据关键字查询专业分包合同
        public abstract void searchProfessionBargain();
        //根据关键字查询劳务分包合同
        public abstract void searchBargainPlan();
        //根据关键字查询材料采购合同
        public abstract void searchMaterialBargain();
        //根据关键字查询设备租赁合同
        public abstract void searchMachineRent();
        //根据关键字查询运输供应合同
        public abstract void searchTransportBargain();
        //根据关键字查询质量服务合同
        public abstract void searchQualityBargain();
        //根据关键字查询班组
        public abstract void serachProjectMember();
        //根据关键字查询存放地点
        public abstract void searchStockGround();
        //根据关键字查询文件列表
        public abstract void searchProjectDocument();

        //查询月度机械
        public abstract void searchMonthMachine();
        //查询材料库存
        public abstract void searchMaterialRepertory();
        //查询油品库存
        public abstract void searchOilRepertory();
        //查询材料统计
        public abstract void searchMaterialStatistic();
        //查询油品统计
        public abstract void searchOilStatistic();
        //查询机械设备记录
        public abstract void searchEquipmentRecord();
        //查询油品记录
        public abstract void searchOilRecord();
        //查询材料记录
        public abstract void searchMaterialRecord();
        //根据关键字查询车队
        public abstract void searchCarTeam();
        //查询车辆使用记录
        public abstract void searchCarUseRecord();
        //查询车辆使用统计
        public abstract void searchCarUseStatistic();
        //查询机械设备统计
        public abstract void searchEquipmentStatistic();

        //查询工作量记录
        public abstract void searchWorkAmountRecord();
        //查询工作量统计
        public abstract void searchWorkAmountStatis();
        //查询工日记录
        public abstract void searchWorkDayRecord();
        //查询工日统计
        public abstract void searchWorkDayStatistic();

    }
}
