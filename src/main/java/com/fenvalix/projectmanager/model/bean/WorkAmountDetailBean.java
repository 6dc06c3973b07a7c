/*
 * Nests one signed engineering quantity record under body, with name, code, unit, and planned and
 * actual totals as strings.
 */
package com.fenvalix.projectmanager.model.bean;

public class WorkAmountDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when not filled in, so getBody().getEngineerSigned() can return null.
         */
        private EngineerSignedBean engineerSigned;

        public EngineerSignedBean getEngineerSigned() {
            return engineerSigned;
        }

        public static class EngineerSignedBean {

            private String name;
            private String code;
            private String unit;
            /**
             * Both totals are strings, so comparing plan with actual needs parsing; nothing here
             * computes their difference.
             */
            private String sumPlanTotal;
            private String sumTotal;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getUnit() {
                return unit;
            }

            public String getSumPlanTotal() {
                return sumPlanTotal;
            }

            public String getSumTotal() {
                return sumTotal;
            }
        }
    }
}
