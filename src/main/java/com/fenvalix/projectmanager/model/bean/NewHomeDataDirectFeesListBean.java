/*
 * Read-only model of a report with one header, reportForm, and a list of ListBean work items. Each
 * item groups typed sub-lists for members, materials, oil, cars, machines, pro, labor, manage
 * fees, measures and projects. Almost every numeric quantity, price and total is a String that
 * must be parsed before arithmetic. The only writable value is each item's open flag. Every list
 * getter returns null, not an empty list, when the list was never set.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewHomeDataDirectFeesListBean {

    /**
     * reportForm is a single object rather than a list. Its belongId and projectId are Strings,
     * even though ManageFeeBean.belongId is an int.
     */
    private ReportFormBean reportForm;
    /**
     * isShowApproval and isUpdate are Strings, not booleans, so callers must compare their text
     * instead of testing them directly.
     */
    private String isShowApproval;
    private String isUpdate;
    /**
     * Each ListBean in this list carries its own copies of every sub-list below, so two items
     * never share a MaterialBean list through this model.
     */
    private List<ListBean> list;
    private String industryCode;
    private String industryName;
    private String zhang;
    private String advice;

    public ReportFormBean getReportForm() {
        return reportForm;
    }

    public String getIsShowApproval() {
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

    /**
     * One work item. Its id and weekPlanId are primitive ints and read as 0 when unset. Its
     * quantities, weekQuantities and profit are text.
     */
    public static class ListBean {

        private List<MemberBean> member;
        private List<MaterialBean> material;
        private int id;
        private String name;
        private List<OilBean> oil;
        private List<CarBean> car;
        private List<MachineBean> machine;
        /**
         * pro and measureList share the ProBean element type, so the same unit, amount, price and
         * total fields serve both lists. Which list an entry came from is known only by the getter
         * used.
         */
        private List<ProBean> pro;
        private List<LaborBean> labor;
        private List<ManageFeeBean> manageFee;
        private List<ProBean> measureList;
        private List<ProjectBean> project;
        private String unit;
        private int weekPlanId;
        /**
         * quantities and weekQuantities are separate text values. Comparing "5" against "12" as
         * Strings puts "12" first, so parse both before any numeric comparison.
         */
        private String quantities;
        private String weekQuantities;
        /**
         * open is the only ListBean field with a setter and defaults to false, so it is the one
         * value callers may change after the object is filled.
         */
        private boolean open;
        private String code;
        private String profit;
        private String workcontent;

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

        public List<ProBean> getMeasureList() {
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

        /**
         * Writes only this item's flag. Other ListBean instances and the sub-lists are left
         * unchanged.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getCode() {
            return code;
        }

        public String getProfit() {
            return profit;
        }

        public String getWorkcontent() {
            return workcontent;
        }

        /**
         * Member entry in which memberNums and actualnumber are two separate count strings.
         * Nothing here relates one to the other.
         */
        public static class MemberBean {

            private int id;
            private String buildTypeName;
            private String workType;
            private String memberNums;
            private String actualnumber;

            public int getId() {
                return id;
            }

            public String getBuildTypeName() {
                return buildTypeName;
            }

            public String getWorkType() {
                return workType;
            }

            public String getMemberNums() {
                return memberNums;
            }

            public String getActualnumber() {
                return actualnumber;
            }
        }

        /**
         * Material entry. storagetype is a primitive int and reads as 0 when unset, while total
         * and unit are text that are read together.
         */
        public static class MaterialBean {

            private int id;
            private String materialModel;
            private String name;
            private String total;
            private String unit;
            private int storagetype;

            public int getId() {
                return id;
            }

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }

            public String getUnit() {
                return unit;
            }

            public int getStoragetype() {
                return storagetype;
            }
        }

        /**
         * Oil entry with the same fields as MaterialBean except materialModel. Because it is a
         * separate type, a list of one cannot be assigned to a list of the other.
         */
        public static class OilBean {

            private int id;
            private String name;
            private String total;
            private String unit;
            private int storagetype;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }

            public String getUnit() {
                return unit;
            }

            public int getStoragetype() {
                return storagetype;
            }
        }

        /**
         * Car entry. hauldistance is text with no unit field of its own, unlike MaterialBean and
         * OilBean.
         */
        public static class CarBean {

            private int id;
            private String materialModel;
            private String vehiclename;
            private String hauldistance;

            public int getId() {
                return id;
            }

            public String getMaterialModel() {
                return materialModel;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public String getHauldistance() {
                return hauldistance;
            }
        }

        /**
         * Machine entry. complete is held as a String, so it cannot be tested as a boolean or
         * number without parsing.
         */
        public static class MachineBean {

            private int id;
            private String materialModel;
            private String name;
            private String complete;

            public int getId() {
                return id;
            }

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getComplete() {
                return complete;
            }
        }

        /**
         * Used for both pro and measureList. totalMoney is stored next to proAmount and unitPrice,
         * and nothing in this class computes it from them.
         */
        public static class ProBean {

            private int id;
            private String unit;
            private String proAmount;
            private String unitPrice;
            private String totalMoney;

            public int getId() {
                return id;
            }

            public String getUnit() {
                return unit;
            }

            public String getProAmount() {
                return proAmount;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getTotalMoney() {
                return totalMoney;
            }
        }

        /**
         * Labor entry that adds workDays to the amount, price and total strings, which are
         * likewise stored rather than computed.
         */
        public static class LaborBean {

            private int id;
            private String workDays;
            private String proAmount;
            private String unitPrice;
            private String totalMoney;

            public int getId() {
                return id;
            }

            public String getWorkDays() {
                return workDays;
            }

            public String getProAmount() {
                return proAmount;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getTotalMoney() {
                return totalMoney;
            }
        }

        /**
         * Fee entry whose belongId is an int. Matching it against ReportFormBean.belongId, which
         * is a String, requires a conversion such as Integer.parseInt.
         */
        public static class ManageFeeBean {

            private String feeName;
            private String total;
            private String createAt;
            private int belongId;

            public String getFeeName() {
                return feeName;
            }

            public String getTotal() {
                return total;
            }

            public String getCreateAt() {
                return createAt;
            }

            public int getBelongId() {
                return belongId;
            }
        }

        /**
         * Project entry. Its id is a String, unlike ListBean.id, and completquanty is a double,
         * the only floating-point quantity in this model, reading 0.0 when unset.
         */
        public static class ProjectBean {

            private String id;
            private double completquanty;

            public String getId() {
                return id;
            }

            public double getCompletquanty() {
                return completquanty;
            }
        }

    }

    /**
     * Header values of the report, all read-only Strings.
     */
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
