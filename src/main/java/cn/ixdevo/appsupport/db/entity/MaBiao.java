/*
 * Plain serializable holder for an id and three string fields, filled either through one of the
 * three constructors or through the setters.
 */
package cn.ixdevo.appsupport.db.entity;

import java.io.Serializable;

public class MaBiao implements Serializable{
    private Long id;
    private String dcdm;
    private String dcsy;
    private String dczd;

    public MaBiao() {
    }

    /**
     * Sets only id, so the three string fields stay null until their setters run; the no-arg
     * constructor leaves id null as well.
     */
    public MaBiao(Long id) {
        this.id = id;
    }

    public MaBiao(Long id, String dcdm, String dcsy, String dczd) {
        this.id = id;
        this.dcdm = dcdm;
        this.dcsy = dcsy;
        this.dczd = dczd;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getDczd() {
        return dczd;
    }

    public void setDczd(String dczd) {
        this.dczd = dczd;
    }

}
