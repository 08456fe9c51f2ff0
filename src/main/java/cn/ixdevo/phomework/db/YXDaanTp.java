package cn.ixdevo.phomework.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal entity: one picture URL of a type "05" answer (YXDaan.daantp).
 */
public class YXDaanTp extends LitePalSupport {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
