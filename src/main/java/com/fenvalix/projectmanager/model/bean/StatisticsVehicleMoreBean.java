/*
 * Wraps a list of vehicle statistics rows in a body, exposed through getters only. Unset levels
 * read as null, so getBody().getList() needs a null check at each step.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsVehicleMoreBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String materialModel;
            private String name;
            private String complete;
            private String haulDistance;
            private String buildDepartCount;
            private String totalPrice;
            /**
             * type is an int and reads 0 when unset, so a real 0 and an absent value look the
             * same. All other row fields are String.
             */
            private int type;

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getComplete() {
                return complete;
            }

            public String getHaulDistance() {
                return haulDistance;
            }

            public String getBuildDepartCount() {
                return buildDepartCount;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public int getType() {
                return type;
            }
        }
    }
}
