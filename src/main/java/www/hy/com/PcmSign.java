/*
 * Holds one PCM_SIGN row in four nullable fields that PcmSignDao copies to and from the database
 * by column position. A null field stands for SQL NULL, and id here is an ordinary column, not a
 * key.
 */
package www.hy.com;

/**
 * Entity mapped to table "PCM_SIGN".
 */
public class PcmSign {

    private Integer id;
    private String functionName;
    private String imgUrl;
    private Integer settingFunctionFlg;

    public PcmSign() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getSettingFunctionFlg() {
        return settingFunctionFlg;
    }

    public void setSettingFunctionFlg(Integer settingFunctionFlg) {
        this.settingFunctionFlg = settingFunctionFlg;
    }

}
