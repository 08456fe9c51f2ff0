package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's LitePalSupport (org.litepal, not served by Maven Central): base class of
 * a stored model; save() writes the object as a new row of its table and keeps the row's id.
 */
public class LitePalSupport {

    long baseObjId;

    public boolean save() {
        baseObjId = LitePal.insert(this);
        return baseObjId != -1;
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Used by LitePal's queries to give a found row its id. */
    public static void assignBaseObjId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
    }
}
