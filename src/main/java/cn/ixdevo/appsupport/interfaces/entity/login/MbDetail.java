/*
 * One entry of MaBiaoBase.mbxx: the string dczd and the list dcnr of MbContent items, each a dcdm
 * and dcsy pair, in the JSON shape shown on MbContent.
 */
package cn.ixdevo.appsupport.interfaces.entity.login;

import java.io.Serializable;
import java.util.List;

public class MbDetail implements Serializable {

    private List<MbContent> dcnr;
    private String dczd;

    public List<MbContent> getDcnr() {
        return dcnr;
    }

    public void setDcnr(List<MbContent> dcnr) {
        this.dcnr = dcnr;
    }

    public String getDczd() {
        return dczd;
    }

    public void setDczd(String dczd) {
        this.dczd = dczd;
    }
}
