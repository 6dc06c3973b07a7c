/*
 * Holds one row with an Integer id, a function name and a URL string; PcmMsgDao copies these
 * fields to and from its three columns.
 */
package www.hy.com;

/**
 * Entity mapped to table "PCM_MSG".
 */
public class PcmMsg {

    private Integer id;
    private String functionName;
    private String url;

    public PcmMsg() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
