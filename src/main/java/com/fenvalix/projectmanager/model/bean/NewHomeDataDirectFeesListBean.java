package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewHomeDataDirectFeesListBean {

    private ReportFormBean reportForm;
    private zz.M281 isShowApproval;
    private String isUpdate;
    private List<ListBean> list;
    private String industryCode;
    private String industryName;
    private String zhang;
    private String advice;

    public ReportFormBean getReportForm() {
        return reportForm;
    }

    public zz.M281 getIsShowApproval() {
        return isShowApproval;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getZhang() {
        return zhang;
    }

    public String getAdvice() {
        return advice;
    }

    public static class ListBean {

        private List<MemberBean> member;
        private List<MaterialBean> material;
        private int id;
        private String name;
        private List<OilBean> oil;
        private List<CarBean> car;
        private List<MachineBean> machine;
        private List<ProBean> pro;
        private List<LaborBean> labor;
        private List<ManageFeeBean> manageFee;
        private List<MeasureListBean> measureList;
        private List<ProjectBean> project;
        private String unit;
        private int weekPlanId;
        private String quantities;
        private String weekQuantities;
        private boolean open;
        private String code;
        private String profit;
        private zz.M1148 workcontent;

        public List<MemberBean> getMember() {
            return member;
        }

        public List<MaterialBean> getMaterial() {
            return material;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<OilBean> getOil() {
            return oil;
        }

        public List<CarBean> getCar() {
            return car;
        }

        public List<MachineBean> getMachine() {
            return machine;
        }

        public List<ProBean> getPro() {
            return pro;
        }

        public List<LaborBean> getLabor() {
            return labor;
        }

        public List<ManageFeeBean> getManageFee() {
            return manageFee;
        }

        public List<MeasureListBean> getMeasureList() {
            return measureList;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        public String getUnit() {
            return unit;
        }

        public int getWeekPlanId() {
            return weekPlanId;
        }

        public String getQuantities() {
            return quantities;
        }

        public String getWeekQuantities() {
            return weekQuantities;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getCode() {
            return code;
        }

        public String getProfit() {
            return profit;
        }

        public zz.M1148 getWorkcontent() {
            return workcontent;
        }

        public static class MemberBean {

            private int id;
            private String buildTypeName;
            private String workType;
            private zz.M2442 memberNums;
            private zz.M2443 actualnumber;

            public int getId() {
                return id;
            }

            public String getBuildTypeName() {
                return buildTypeName;
            }

            public String getWorkType() {
                return workType;
            }

            public zz.M2442 getMemberNums() {
                return memberNums;
            }

            public zz.M2443 getActualnumber() {
                return actualnumber;
            }
        }

        public static class MaterialBean {

            private int id;
            private zz.M2444 materialModel;
            private String name;
            private zz.M2446 total;
            private String unit;
            private int storagetype;

            public int getId() {
                return id;
            }

            public zz.M2444 getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public zz.M2446 getTotal() {
                return total;
            }

            public String getUnit() {
                return unit;
            }

            public int getStoragetype() {
                return storagetype;
            }
        }

        public static class OilBean {

            private int id;
            private String name;
            private zz.M2450 total;
            private String unit;
            private int storagetype;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public zz.M2450 getTotal() {
                return total;
            }

            public String getUnit() {
                return unit;
            }

            public int getStoragetype() {
                return storagetype;
            }
        }

        public static class CarBean {

            private int id;
            private zz.M2453 materialModel;
            private String vehiclename;
            private zz.M2455 hauldistance;

            public int getId() {
                return id;
            }

            public zz.M2453 getMaterialModel() {
                return materialModel;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public zz.M2455 getHauldistance() {
                return hauldistance;
            }
        }

        public static class MachineBean {

            private int id;
            private zz.M2456 materialModel;
            private String name;
            private zz.M2458 complete;

            public int getId() {
                return id;
            }

            public zz.M2456 getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public zz.M2458 getComplete() {
                return complete;
            }
        }

        public static class ProBean {

            private int id;
            private String unit;
            private zz.M2460 proAmount;
            private zz.M2461 unitPrice;
            private zz.M2462 totalMoney;

            public int getId() {
                return id;
            }

            public String getUnit() {
                return unit;
            }

            public zz.M2460 getProAmount() {
                return proAmount;
            }

            public zz.M2461 getUnitPrice() {
                return unitPrice;
            }

            public zz.M2462 getTotalMoney() {
                return totalMoney;
            }
        }

        public static class LaborBean {

            private int id;
            private zz.M2463 workDays;
            private zz.M2464 proAmount;
            private zz.M2465 unitPrice;
            private zz.M2466 totalMoney;

            public int getId() {
                return id;
            }

            public zz.M2463 getWorkDays() {
                return workDays;
            }

            public zz.M2464 getProAmount() {
                return proAmount;
            }

            public zz.M2465 getUnitPrice() {
                return unitPrice;
            }

            public zz.M2466 getTotalMoney() {
                return totalMoney;
            }
        }

        public static class ManageFeeBean {

            private String feeName;
            private zz.M2468 total;
            private String createAt;
            private int belongId;

            public String getFeeName() {
                return feeName;
            }

            public zz.M2468 getTotal() {
                return total;
            }

            public String getCreateAt() {
                return createAt;
            }

            public int getBelongId() {
                return belongId;
            }
        }

        public static class ProjectBean {

            private zz.M2430 id;
            private double completquanty;

            public zz.M2430 getId() {
                return id;
            }

            public double getCompletquanty() {
                return completquanty;
            }
        }

        public static class MeasureListBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }

    public static class ReportFormBean {

        private String belongId;
        private String projectId;
        private String nextRemark;

        public String getBelongId() {
            return belongId;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getNextRemark() {
            return nextRemark;
        }
    }
}
