/*
 * Holds one tenant company record as a plain mutable bean: eight nullable fields that are set
 * through the all-field constructor or the setters and read back through the getters, with no
 * checks or derived values.
 */
package www.hy.com;

/**
 * Entity mapped to table "TENANT_MODEL".
 */
public class TenantModel {

    /**
     * Integer rather than int, so a null flag stays distinct from 0, and every field starts null
     * after the no-argument constructor.
     */
    private Integer delFlag;
    /**
     * id and userId are separate values; nothing in this class links one to the other.
     */
    private Integer id;
    private Integer userId;
    private String companyAbstract;
    private String companyLicense;
    private String companyName;
    private String companySize;
    private String name;

    public TenantModel() {
    }

    /**
     * Arguments follow the field order. The five String parameters share one type, so passing two
     * of them in swapped order still compiles and silently stores each value in the wrong field.
     */
    public TenantModel(Integer delFlag, Integer id, Integer userId, String companyAbstract, String companyLicense, String companyName, String companySize, String name) {
        this.delFlag = delFlag;
        this.id = id;
        this.userId = userId;
        this.companyAbstract = companyAbstract;
        this.companyLicense = companyLicense;
        this.companyName = companyName;
        this.companySize = companySize;
        this.name = name;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCompanyAbstract() {
        return companyAbstract;
    }

    public void setCompanyAbstract(String companyAbstract) {
        this.companyAbstract = companyAbstract;
    }

    public String getCompanyLicense() {
        return companyLicense;
    }

    public void setCompanyLicense(String companyLicense) {
        this.companyLicense = companyLicense;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanySize() {
        return companySize;
    }

    public void setCompanySize(String companySize) {
        this.companySize = companySize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
