/*
 * Models a login reply: a status code, a message and an integer number at the top, and a body
 * holding the user record, a list of function entries, a list of company entries and a setCode
 * string. Every nested class implements Serializable, so the whole tree can go through Java
 * serialization as long as the list implementations are serializable. All fields are private with
 * getters only, so their values come from outside the class, for instance by reflection, and
 * otherwise stay null, 0 or false.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class LoginRes implements Serializable {

    private String statusCode;
    private String msg;
    private BodyBean body;
    private int number;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public int getNumber() {
        return number;
    }

    public static class BodyBean implements Serializable {

        private UserBean user;
        private List<FunctionBean> function;
        /**
         * Kept separate from UserBean's setCode; nothing here links the two, so they can hold
         * different values.
         */
        private String setCode;
        private List<CompanyBean> company;

        public UserBean getUser() {
            return user;
        }

        public List<FunctionBean> getFunction() {
            return function;
        }

        public String getSetCode() {
            return setCode;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        /**
         * One company entry: an int id, a tenantId kept as a string, and its own TenantModelBean.
         */
        public static class CompanyBean implements Serializable {

            private int id;
            private TenantModelBean tenantModel;
            private String tenantId;

            public int getId() {
                return id;
            }

            public TenantModelBean getTenantModel() {
                return tenantModel;
            }

            public String getTenantId() {
                return tenantId;
            }

            /**
             * A distinct type from UserBean.TenantModelBean despite the identical fields, so an
             * instance of one cannot be assigned to the other.
             */
            public static class TenantModelBean implements Serializable {

                private String companyName;
                private String tenantType;

                public String getCompanyName() {
                    return companyName;
                }

                public String getTenantType() {
                    return tenantType;
                }
            }
        }

        /**
         * One function entry. settingFunctionFlg is an int whose values get no meaning here, and
         * licenseControlFunctionId is a string even though id is an int.
         */
        public static class FunctionBean implements Serializable {

            private int id;
            private String functionName;
            private int settingFunctionFlg;
            private String url;
            private String licenseControlFunctionId;

            public int getId() {
                return id;
            }

            public String getFunctionName() {
                return functionName;
            }

            public int getSettingFunctionFlg() {
                return settingFunctionFlg;
            }

            public String getUrl() {
                return url;
            }

            public String getLicenseControlFunctionId() {
                return licenseControlFunctionId;
            }
        }

        public static class UserBean implements Serializable {

            private int id;
            private TenantModelBean tenantModel;
            /**
             * A boxed Integer, unlike the int fields, so an absent value stays null instead of 0.
             * Unboxing it, as in int p = getDefaultProjectId(), throws NullPointerException when
             * it is null.
             */
            private Integer defaultProjectId;
            private String defaultProjectName;
            private DepartModelBean departModel;
            /**
             * Also boxed, so it follows the same null-when-absent rule as defaultProjectId.
             */
            private Integer departId;
            private String name;
            /**
             * Here tenantId is an int, while CompanyBean keeps tenantId as a string, so matching
             * the two needs a conversion such as String.valueOf.
             */
            private int tenantId;
            /**
             * token and rongCloudToken are two separate strings kept side by side.
             */
            private String token;
            private String industryTypeCode;
            private String pricingCode;
            private String rongCloudToken;
            private String industryTypeName;
            private String setCode;
            private String dutyName;

            public int getId() {
                return id;
            }

            public TenantModelBean getTenantModel() {
                return tenantModel;
            }

            public Integer getDefaultProjectId() {
                return defaultProjectId;
            }

            public String getDefaultProjectName() {
                return defaultProjectName;
            }

            public DepartModelBean getDepartModel() {
                return departModel;
            }

            public Integer getDepartId() {
                return departId;
            }

            public String getName() {
                return name;
            }

            public int getTenantId() {
                return tenantId;
            }

            public String getToken() {
                return token;
            }

            public String getIndustryTypeCode() {
                return industryTypeCode;
            }

            public String getPricingCode() {
                return pricingCode;
            }

            public String getRongCloudToken() {
                return rongCloudToken;
            }

            public String getIndustryTypeName() {
                return industryTypeName;
            }

            public String getSetCode() {
                return setCode;
            }

            public String getDutyName() {
                return dutyName;
            }

            public static class TenantModelBean implements Serializable {

                private String companyName;
                private String tenantType;

                public String getCompanyName() {
                    return companyName;
                }

                public String getTenantType() {
                    return tenantType;
                }
            }

            public static class DepartModelBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
