/*
 * Plain holder for the seven values of a DumpInfo row. DaoSession registers it under DumpInfoDao,
 * and the fields are read and set only through the accessors below.
 */
package www.hy.com;

/**
 * Carries no logic, so any conversion or validation of these values happens elsewhere.
 */
public class DumpInfo {

    /**
     * The fields are all reference types, so null can stand for an absent value, including in the
     * Integer and Double fields.
     */
    private String name;
    private String pilenum;
    private Integer dumpId;
    private Double distance;
    private Integer delflag;
    private String proId;
    private String tenantId;

    /**
     * No-argument form, for filling the object with setters.
     */
    public DumpInfo() {
    }

    /**
     * Arguments are stored as given, with no null checks and no validation, so a caller may pass
     * null for any field.
     */
    public DumpInfo(String name, String pilenum, Integer dumpId, Double distance, Integer delflag, String proId, String tenantId) {
        this.name = name;
        this.pilenum = pilenum;
        this.dumpId = dumpId;
        this.distance = distance;
        this.delflag = delflag;
        this.proId = proId;
        this.tenantId = tenantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPilenum() {
        return pilenum;
    }

    public void setPilenum(String pilenum) {
        this.pilenum = pilenum;
    }

    public Integer getDumpId() {
        return dumpId;
    }

    public void setDumpId(Integer dumpId) {
        this.dumpId = dumpId;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getDelflag() {
        return delflag;
    }

    public void setDelflag(Integer delflag) {
        this.delflag = delflag;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

}
