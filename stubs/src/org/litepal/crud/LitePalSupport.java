package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's LitePalSupport (org.litepal, not served by Maven Central): base class of
 * a stored model; save() writes the object as a new row of its table.
 */
public class LitePalSupport {

    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
