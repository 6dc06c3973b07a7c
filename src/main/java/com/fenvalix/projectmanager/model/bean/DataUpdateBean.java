package com.fenvalix.projectmanager.model.bean;

public class DataUpdateBean {

    private String type;
    private String title;
    private String projectName;
    private String name;
    private String projectId;

    public DataUpdateBean(String type, String title, String name) {
        this.type = type;
        this.title = title;
        this.name = name;
    }

    public DataUpdateBean(String type, String title, String name, String projectName) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.projectName = projectName;
    }

    /**
     * The project's id comes before its name, as the 数据记录统计 lists post them (mProjectId, the shown name);
     * 通用配置's type picker posts its checked names and ids here, read back as ownRemarks and ownValues.
     */
    public DataUpdateBean(String type, String title, String name, String projectId, String projectName) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.projectId = projectId;
        this.projectName = projectName;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }
}
