/*
 * Carries the identifiers for a delete request. Values are set once in the constructor, and
 * because the fields are private with no accessors, they cannot be read or changed through this
 * class.
 */
package com.teltevex.rrt.bean.request;

public class DeleteDiscussRequestBean {
    private String setkey = "";
    private String setid = "";
    private String belong_type = "";
    private String belong_key = "";
    private String belong_id = "";
    /**
     * client_type is the only field the constructor does not assign, so it always stays "03"; the
     * other "" initializers are replaced at construction, even when null is passed.
     */
    private String client_type = "03";

    public DeleteDiscussRequestBean(String setkey, String setid, String belong_type, String belong_key, String belong_id) {
        this.setkey = setkey;
        this.setid = setid;
        this.belong_type = belong_type;
        this.belong_key = belong_key;
        this.belong_id = belong_id;
    }
}
