/*
 * Holds one NETDISCONNECTED row: a Long id, an Integer dayornight and twenty-nine text fields,
 * each with a plain getter and setter, on top of whatever cache supplies. Nothing is checked or
 * converted here; every field starts null and keeps exactly what was set.
 */
package www.hy.com;

/**
 * Entity mapped to table "NETDISCONNECTED".
 */
public class Netdisconnected extends cache {

    private Long id;
    /**
     * Boxed Integer, so an unset value is null; code that unboxes it to int, as in int d =
     * getDayornight(), throws NullPointerException until setDayornight has been called.
     */
    private Integer dayornight;
    /**
     * The accessors are getMId and setMId, not getmId, so lookups by bean property or reflection
     * name must use MId.
     */
    private String mId;
    private String userId;
    private String userName;
    /**
     * time is a String with no parsing, so its format is whatever the setter received.
     */
    private String time;
    private String contract;
    private String code;
    private String name;
    private String unit;
    private String model;
    private String provider;
    /**
     * price is text, so a value such as "12.50" stays as written; callers must parse it and handle
     * non-numeric text themselves.
     */
    private String price;
    private String address;
    /**
     * lat and lgt are likewise text; a caller placing the point must convert both, and an empty or
     * malformed value only fails at that conversion.
     */
    private String lat;
    private String lgt;
    /**
     * acceptNum, outDBNum, dbAmount, ratedLoad and taiBanLiang are also Strings, so comparing them
     * as text treats "10" and "10.0" as different values.
     */
    private String acceptNum;
    private String explain;
    private String carnumber;
    /**
     * pricingCode and industryType have separate In counterparts; the class keeps the two pairs
     * apart and never copies one into the other.
     */
    private String pricingCode;
    private String industryType;
    private String pricingCodeIn;
    private String industryTypeIn;
    /**
     * stockId and stockName are set independently, so nothing keeps the name matching the id.
     */
    private String stockId;
    private String stockName;
    private String fleetId;
    private String ratedLoad;
    private String workTypeId;
    private String outDBNum;
    private String dbAmount;
    private String taiBanLiang;

    public Netdisconnected() {
    }

    /**
     * Getters return the field itself, so a field that was never set comes back as null rather
     * than an empty string or zero.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDayornight() {
        return dayornight;
    }

    public void setDayornight(Integer dayornight) {
        this.dayornight = dayornight;
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLgt() {
        return lgt;
    }

    public void setLgt(String lgt) {
        this.lgt = lgt;
    }

    public String getAcceptNum() {
        return acceptNum;
    }

    public void setAcceptNum(String acceptNum) {
        this.acceptNum = acceptNum;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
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

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getRatedLoad() {
        return ratedLoad;
    }

    public void setRatedLoad(String ratedLoad) {
        this.ratedLoad = ratedLoad;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    public String getOutDBNum() {
        return outDBNum;
    }

    public void setOutDBNum(String outDBNum) {
        this.outDBNum = outDBNum;
    }

    public String getDbAmount() {
        return dbAmount;
    }

    public void setDbAmount(String dbAmount) {
        this.dbAmount = dbAmount;
    }

    public String getTaiBanLiang() {
        return taiBanLiang;
    }

    public void setTaiBanLiang(String taiBanLiang) {
        this.taiBanLiang = taiBanLiang;
    }

}
