/*
 * Top level of the 码表 structure: a string sjbb and the list mbxx of MbDetail entries, each holding
 * a dczd string and its MbContent items.
 */
package cn.ixdevo.appsupport.interfaces.entity.login;

import java.io.Serializable;
import java.util.List;

/**
 * 码表
 */
public class MaBiaoBase implements Serializable{

    private String sjbb;
    private List<MbDetail> mbxx;

    public List<MbDetail> getMbxx() {
        return mbxx;
    }

    public void setMbxx(List<MbDetail> mbxx) {
        this.mbxx = mbxx;
    }

    public String getSjbb() {
        return sjbb;
    }

    public void setSjbb(String sjbb) {
        this.sjbb = sjbb;
    }
}
