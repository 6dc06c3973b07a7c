/*
 * Holds one user's account, contact, department, tenant and project details in 24 nullable fields.
 * Its getters and setters store and return values unchanged. There is no validation or cross-field
 * logic: nothing compares passWord with surePassWord, checks that limitStart is at most limitEnd,
 * or links id to userId. Objects are built empty, with only id, or with every field through the
 * long constructor.
 */
package www.hy.com;

public class User {

    /**
     * A Long, while userId, tenantId, departId and defaultProjectId are Integer, so moving a value
     * between these fields needs an explicit conversion.
     */
    private Long id;
    private Integer dataLimitType;
    private Integer delFlag;
    private Integer departId;
    private Integer enableStatus;
    /**
     * Separate from id; the two are set independently and nothing keeps them equal.
     */
    private Integer userId;
    private Integer limitEnd;
    private Integer limitStart;
    private Integer recordCount;
    /**
     * Integer here, while TicketRec stores tenantId as Long, so copying the value between the two
     * types needs a conversion.
     */
    private Integer tenantId;
    private String token;
    private String email;
    private String name;
    private String passWord;
    private String qq;
    private String surePassWord;
    private String telphone;
    private String departName;
    private Integer defaultProjectId;
    private String defaultProjectName;
    private String pricingCode;
    private String industryTypeCode;
    private String rongCloudToken;
    private String industryTypeName;

    public User() {
    }

    /**
     * Sets only id; the other 23 fields remain null.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned strictly by position. limitEnd comes before limitStart, and long runs
     * of Integer or String parameters sit side by side, so a swapped pair such as passWord and
     * surePassWord, or email and name, compiles and is stored without any error.
     */
    public User(Long id, Integer dataLimitType, Integer delFlag, Integer departId, Integer enableStatus, Integer userId, Integer limitEnd, Integer limitStart, Integer recordCount, Integer tenantId, String token, String email, String name, String passWord, String qq, String surePassWord, String telphone, String departName, Integer defaultProjectId, String defaultProjectName, String pricingCode, String industryTypeCode, String rongCloudToken, String industryTypeName) {
        this.id = id;
        this.dataLimitType = dataLimitType;
        this.delFlag = delFlag;
        this.departId = departId;
        this.enableStatus = enableStatus;
        this.userId = userId;
        this.limitEnd = limitEnd;
        this.limitStart = limitStart;
        this.recordCount = recordCount;
        this.tenantId = tenantId;
        this.token = token;
        this.email = email;
        this.name = name;
        this.passWord = passWord;
        this.qq = qq;
        this.surePassWord = surePassWord;
        this.telphone = telphone;
        this.departName = departName;
        this.defaultProjectId = defaultProjectId;
        this.defaultProjectName = defaultProjectName;
        this.pricingCode = pricingCode;
        this.industryTypeCode = industryTypeCode;
        // rongCloudToken is stored apart from token; each has its own setter and neither is
        // derived from the other.
        this.rongCloudToken = rongCloudToken;
        this.industryTypeName = industryTypeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDataLimitType() {
        return dataLimitType;
    }

    public void setDataLimitType(Integer dataLimitType) {
        this.dataLimitType = dataLimitType;
    }

    /**
     * delFlag is a plain Integer with no allowed range enforced here; any value or null is kept.
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public Integer getDepartId() {
        return departId;
    }

    public void setDepartId(Integer departId) {
        this.departId = departId;
    }

    public Integer getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(Integer enableStatus) {
        this.enableStatus = enableStatus;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getLimitEnd() {
        return limitEnd;
    }

    public void setLimitEnd(Integer limitEnd) {
        this.limitEnd = limitEnd;
    }

    public Integer getLimitStart() {
        return limitStart;
    }

    public void setLimitStart(Integer limitStart) {
        this.limitStart = limitStart;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassWord() {
        return passWord;
    }

    /**
     * Stores the given value as is, null included; confirmation against surePassWord is left to
     * callers.
     */
    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSurePassWord() {
        return surePassWord;
    }

    public void setSurePassWord(String surePassWord) {
        this.surePassWord = surePassWord;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public Integer getDefaultProjectId() {
        return defaultProjectId;
    }

    public void setDefaultProjectId(Integer defaultProjectId) {
        this.defaultProjectId = defaultProjectId;
    }

    public String getDefaultProjectName() {
        return defaultProjectName;
    }

    public void setDefaultProjectName(String defaultProjectName) {
        this.defaultProjectName = defaultProjectName;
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

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getIndustryTypeName() {
        return industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
    }

}
