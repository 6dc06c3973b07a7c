/*
 * Holds one PRO_NAMES row for ProNamesDao as eight nullable fields, which are matched to columns
 * by position. id is the text primary key, and parentId and status are the only Integer fields.
 */
package www.hy.com;

/**
 * Entity mapped to table "PRO_NAMES".
 */
public class ProNames {

    /**
     * The DAO uses this string as the key and ignores the SQLite row id, so the caller assigns it
     * before insert; a plain insert of an id that is already stored breaks the primary key.
     */
    private String id;
    private String createAt;
    private String createName;
    private Integer parentId;
    private String projectName;
    private Integer status;
    private String pricingCode;
    private String industryTypeCode;

    public ProNames() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPricingCode() {
        return pricingCode;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public String getIndustryTypeCode() {
        return industryTypeCode;
    }

    public void setIndustryTypeCode(String industryTypeCode) {
        this.industryTypeCode = industryTypeCode;
    }

}
