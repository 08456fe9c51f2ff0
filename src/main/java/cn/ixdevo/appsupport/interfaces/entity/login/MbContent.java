package cn.ixdevo.appsupport.interfaces.entity.login;

import java.io.Serializable;

/**
 * {"dcnr":
 [ { "dcdm": "B", "dcsy": "语文" },
 { "dcdm": "M", "dcsy": "数学" },
 { "dcdm": "E", "dcsy": "英语" } ], "dczd": "xkdm"} */
public class MbContent implements Serializable{

    /**
     * One dcnr entry of an MbDetail, as in the example above. Each field stays null when its key
     * is absent.
     */
    private String dcdm;
    private String dcsy;

    public String getDcdm() {
        return dcdm;
    }

    public void setDcdm(String dcdm) {
        this.dcdm = dcdm;
    }

    public String getDcsy() {
        return dcsy;
    }

    public void setDcsy(String dcsy) {
        this.dcsy = dcsy;
    }
}
