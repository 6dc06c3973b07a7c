/*
 * Holds one SIGNCACHE row for SigncacheDao. It declares the key and the first eleven data columns,
 * ordinals 0 to 11, while the DAO reaches ordinals 12 to 32 through accessors that Signcache
 * inherits from cache. Every field is nullable, and null maps to SQL NULL in both directions.
 */
package www.hy.com;

/**
 * Entity mapped to table "SIGNCACHE".
 */
public class Signcache extends cache {

    /**
     * Null before the first insert; SigncacheDao then stores the row id SQLite assigns, which is
     * the _id AUTOINCREMENT column, so after insert this field holds the key.
     */
    private Long id;
    /**
     * The only Integer among the data columns; it is read back with getInt.
     */
    private Integer storageTypeId;
    private String storageTypeName;
    private String pricingCode;
    private String industryType;
    private String pricingCodeIn;
    private String industryTypeIn;
    private String workTypeId;
    private String workTypeName;
    private String dumpId;
    private String dumpName;
    /**
     * Ordinal 11, the last column declared here; the next column, type at ordinal 12, comes
     * through cache.
     */
    private String roll;

    public Signcache() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStorageTypeId() {
        return storageTypeId;
    }

    public void setStorageTypeId(Integer storageTypeId) {
        this.storageTypeId = storageTypeId;
    }

    public String getStorageTypeName() {
        return storageTypeName;
    }

    public void setStorageTypeName(String storageTypeName) {
        this.storageTypeName = storageTypeName;
    }

    public String getPricingCode() {
        return pricingCode;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getPricingCodeIn() {
        return pricingCodeIn;
    }

    public void setPricingCodeIn(String pricingCodeIn) {
        this.pricingCodeIn = pricingCodeIn;
    }

    public String getIndustryTypeIn() {
        return industryTypeIn;
    }

    public void setIndustryTypeIn(String industryTypeIn) {
        this.industryTypeIn = industryTypeIn;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getDumpId() {
        return dumpId;
    }

    public void setDumpId(String dumpId) {
        this.dumpId = dumpId;
    }

    public String getDumpName() {
        return dumpName;
    }

    public void setDumpName(String dumpName) {
        this.dumpName = dumpName;
    }

    public String getRoll() {
        return roll;
    }

    public void setRoll(String roll) {
        this.roll = roll;
    }

}
