/*
 * Holds one FUNCTION row as five nullable fields with plain getters and setters, written and read
 * by FunctionDao.
 */
package www.hy.com;

/**
 * Entity mapped to table "FUNCTION".
 */
public class Function {

    /**
     * This is a plain INTEGER column, not the table's primary key: FunctionDao marks it as no key
     * and never fills it from the insert rowid, so it stays null unless the caller sets it.
     */
    private Integer id;
    private String functionName;
    private Integer settingFunctionFlg;
    private String url;
    private String licenseControlFunctionId;

    public Function() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Integer getSettingFunctionFlg() {
        return settingFunctionFlg;
    }

    public void setSettingFunctionFlg(Integer settingFunctionFlg) {
        this.settingFunctionFlg = settingFunctionFlg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLicenseControlFunctionId() {
        return licenseControlFunctionId;
    }

    public void setLicenseControlFunctionId(String licenseControlFunctionId) {
        this.licenseControlFunctionId = licenseControlFunctionId;
    }

}
