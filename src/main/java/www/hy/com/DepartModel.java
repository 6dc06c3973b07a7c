/*
 * Holds one row of the DEPART_MODEL table as six nullable Integer fields. DepartModelDao builds it
 * from cursor columns and writes it back field by field.
 */
package www.hy.com;

public class DepartModel {

    /**
     * Boxed Integers let a SQL NULL column come through as null rather than 0.
     */
    private Integer dataLimitType;
    private Integer limitEnd;
    private Integer limitStart;
    private Integer recordCount;
    private Integer id;
    private Integer userId;

    /**
     * Lets callers create an empty entity and fill it with setters. DepartModelDao's in-place
     * readEntity works this way.
     */
    public DepartModel() {
    }

    /**
     * Parameter order matches column order 0 to 5, and DepartModelDao.readEntity passes cursor
     * values in exactly that order.
     */
    public DepartModel(Integer dataLimitType, Integer limitEnd, Integer limitStart, Integer recordCount, Integer id, Integer userId) {
        this.dataLimitType = dataLimitType;
        this.limitEnd = limitEnd;
        this.limitStart = limitStart;
        this.recordCount = recordCount;
        this.id = id;
        this.userId = userId;
    }

    public Integer getDataLimitType() {
        return dataLimitType;
    }

    public void setDataLimitType(Integer dataLimitType) {
        this.dataLimitType = dataLimitType;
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

}
