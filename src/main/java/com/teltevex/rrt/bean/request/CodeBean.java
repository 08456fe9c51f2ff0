/*
 * Holds a single NJDM string; the constructor keeps a null as given, but the getter and setter
 * both turn null into "".
 */
package com.teltevex.rrt.bean.request;

//获取班级bean
public class CodeBean {
    private String NJDM;

    public CodeBean(String NJDM) {
        this.NJDM = NJDM;
    }

    public String getNJDM() {
        return NJDM == null?"":NJDM;
    }

    public void setNJDM(String NJDM) {
        this.NJDM = NJDM == null?"":NJDM;
    }
}
