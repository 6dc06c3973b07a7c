/*
 * Plain holder for an oil device row: an Integer id, a name, and a price kept as a String.
 * OilDeviceDao copies these fields to and from the table column by column.
 */
package www.hy.com;

/**
 * Entity mapped to table "OIL_DEVICE".
 */
public class OilDevice {

    private Integer oilDeviceId;
    private String name;
    private String price;

    public OilDevice() {
    }

    public Integer getOilDeviceId() {
        return oilDeviceId;
    }

    public void setOilDeviceId(Integer oilDeviceId) {
        this.oilDeviceId = oilDeviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
