/*
 * Wraps the YXDaan list that Gson reads from the bddaanList key of a reply. It is Serializable so
 * it can be passed between components.
 */
package cn.ixdevo.phomework.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YXDaanList implements Serializable {
    @SerializedName("bddaanList")
   private List<YXDaan> bddaanList;

    public List<YXDaan> getBddaanList() {
        return bddaanList;
    }

    public void setBddaanList(List<YXDaan> bddaanList) {
        this.bddaanList = bddaanList;
    }
}
