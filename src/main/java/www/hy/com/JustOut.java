/*
 * Holds one JUST_OUT row as four text fields plus an id, with plain accessors used by JustOutDao.
 */
package www.hy.com;

/**
 * Entity mapped to table "JUST_OUT".
 */
public class JustOut {

    /**
     * Null until the row is inserted; JustOutDao then sets it to the new SQLite rowid, and it
     * serves as the entity's key.
     */
    private Long id;
    private String code;
    private String name;
    private String unit;
    private String workContent;

    public JustOut() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

}
