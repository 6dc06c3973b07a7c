/*
 * Holds one QING_DANS row for QingDansDao as six nullable String fields, matched to columns by
 * position, with id as the text primary key.
 */
package www.hy.com;

/**
 * Entity mapped to table "QING_DANS".
 */
public class QingDans {

    /**
     * The DAO never derives this key from the SQLite row id, so it is set before insert and must
     * differ from every id already stored.
     */
    private String id;
    private String code;
    private String name;
    private String unit;
    private String workContent;
    private String proID;

    public QingDans() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getProID() {
        return proID;
    }

    public void setProID(String proID) {
        this.proID = proID;
    }

}
