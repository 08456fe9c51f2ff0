/*
 * Serializable holder for one attachment entry: a selection flag plus three ID and URL string
 * pairs (hwFJ, hwXSFJ and hwSketch), each exposed through a plain getter and setter with no
 * checks. Implementing Serializable lets an instance travel in a Bundle or Intent extra.
 */
package cn.ixdevo.phomework.ui.adapter;

import java.io.Serializable;

public class AttachmentBean implements Serializable{

    /**
     * Starts false; only setSelect changes it.
     */
    private boolean isSelect;
    /**
     * Each ID field sits beside the URL field of the same prefix, and the bean does not keep the
     * two in step.
     */
    private String hwFJID;

    private String hwFJUrl;

    private String hwXSFJID;

    private String hwXSFJUrl;

    private String hwSketchID;

    private String hwSketchUrl;

    public String getHwSketchUrl() {
        return hwSketchUrl;
    }

    public void setHwSketchUrl(String hwSketchUrl) {
        this.hwSketchUrl = hwSketchUrl;
    }

    public String getHwSketchID() {
        return hwSketchID;
    }

    public void setHwSketchID(String hwSketchID) {
        this.hwSketchID = hwSketchID;
    }

    public String getHwFJUrl() {
        return hwFJUrl;
    }

    public void setHwFJUrl(String hwFJUrl) {
        this.hwFJUrl = hwFJUrl;
    }

    public String getHwFJID() {
        return hwFJID;
    }

    public void setHwFJID(String hwFJID) {
        this.hwFJID = hwFJID;
    }

    public String getHwXSFJUrl() {
        return hwXSFJUrl;
    }

    public void setHwXSFJUrl(String hwXSFJUrl) {
        this.hwXSFJUrl = hwXSFJUrl;
    }

    public String getHwXSFJID() {
        return hwXSFJID;
    }

    public void setHwXSFJID(String hwXSFJID) {
        this.hwXSFJID = hwXSFJID;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
