package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MonthMachineDetailsBean {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private MonthlyEquipmentBean monthlyEquipment;

        public MonthlyEquipmentBean getMonthlyEquipment() {
            return monthlyEquipment;
        }

        public static class MonthlyEquipmentBean {

            private String materialname;
            private zz.M2405 rent;
            private String starttime;
            private String endtime;
            private String remark;
            private String billName;
            private String startpilenum;
            private String endpilenum;
            private String createName;
            private String createAt;
            private zz.M3653 updateName;
            private zz.M3654 updateat;

            public String getMaterialname() {
                return materialname;
            }

            public zz.M2405 getRent() {
                return rent;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getRemark() {
                return remark;
            }

            public String getBillName() {
                return billName;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public String getEndpilenum() {
                return endpilenum;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateAt() {
                return createAt;
            }

            public zz.M3653 getUpdateName() {
                return updateName;
            }

            public zz.M3654 getUpdateat() {
                return updateat;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4010 functionName;

        public zz.M4010 getFunctionName() {
            return functionName;
        }
    }
}
