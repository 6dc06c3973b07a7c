/*
 * Holds the reply for one signed mechanic record, reached by getBody().getMechanicSigned(), with
 * name, model, supplier, completion, address, location, price and creator data. All three levels
 * implement Serializable and declare no serialVersionUID, so the JVM derives one from each class's
 * shape, and adding or removing a field makes copies serialized earlier fail to deserialize.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MechanicalCollectDetail implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private MechanicSignedBean mechanicSigned;

        public MechanicSignedBean getMechanicSigned() {
            return mechanicSigned;
        }

        public static class MechanicSignedBean implements Serializable {

            private String name;
            private String materialmodel;
            private String supplier;
            private String complete;
            private String signedaddress;
            private String createName;
            private String addInfo;
            private String code;
            private int materialInfoId;
            /**
             * unitprice alone is a BigDecimal, so it keeps exact decimal digits; compare values
             * with compareTo, since equals also weighs scale and treats 2.0 and 2.00 as different.
             */
            private BigDecimal unitprice;
            /**
             * Latitude and longitude are strings and must be parsed before any distance or map
             * use.
             */
            private String latitude;
            private String longitude;
            private String updateat;
            /**
             * createby is a primitive int, so a missing value reads as 0.
             */
            private int createby;

            public String getName() {
                return name;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getSupplier() {
                return supplier;
            }

            public String getComplete() {
                return complete;
            }

            public String getSignedaddress() {
                return signedaddress;
            }

            public String getCreateName() {
                return createName;
            }

            public String getAddInfo() {
                return addInfo;
            }

            public String getCode() {
                return code;
            }

            public int getMaterialInfoId() {
                return materialInfoId;
            }

            public BigDecimal getUnitprice() {
                return unitprice;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getUpdateat() {
                return updateat;
            }

            public int getCreateby() {
                return createby;
            }
        }
    }
}
