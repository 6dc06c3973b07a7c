package com.fenvalix.projectmanager.model.bean;

public class CheckVersionBean {

    private ApkVersionBean apkVersion;
    private zz.M159 check;

    public ApkVersionBean getApkVersion() {
        return apkVersion;
    }

    public zz.M159 getCheck() {
        return check;
    }

    public static class ApkVersionBean {

        private zz.M2150 versionName;
        private zz.M2151 versionSize;
        private String versionContent;
        private String lastForce;

        public zz.M2150 getVersionName() {
            return versionName;
        }

        public zz.M2151 getVersionSize() {
            return versionSize;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public String getLastForce() {
            return lastForce;
        }
    }
}
