/*
 * Holds one record in seven nullable boxed fields, with getters and setters that store and return
 * values unchanged; each field is null until a constructor or setter fills it.
 */
package www.hy.com;

public class TicketRec {

    private Long id;
    private Long tenantId;
    private String belongId;
    private Long userId;
    private String receiptCode;
    private Integer printNumber;
    private String createAt;

    public TicketRec() {
    }

    /**
     * Sets only id; the other six fields stay null.
     */
    public TicketRec(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned by position. id, tenantId and userId are all Long, so swapping two of
     * them compiles and is stored silently. createAt is a String kept as given, with no format
     * check.
     */
    public TicketRec(Long id, Long tenantId, String belongId, Long userId, String receiptCode, Integer printNumber, String createAt) {
        this.id = id;
        this.tenantId = tenantId;
        this.belongId = belongId;
        this.userId = userId;
        this.receiptCode = receiptCode;
        this.printNumber = printNumber;
        this.createAt = createAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getBelongId() {
        return belongId;
    }

    public void setBelongId(String belongId) {
        this.belongId = belongId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }

    public Integer getPrintNumber() {
        return printNumber;
    }

    public void setPrintNumber(Integer printNumber) {
        this.printNumber = printNumber;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

}
