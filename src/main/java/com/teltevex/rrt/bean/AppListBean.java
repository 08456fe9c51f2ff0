/*
 * An immutable home app list item whose values are all fixed in the constructor.
 */
package com.teltevex.rrt.bean;

/**
 * 首页应用列表项
 */
public class AppListBean {

    private int type;
    private int appImg;
    private String appName;
    private String appDesc;
    private boolean join;

    /**
     * The arguments go in the order type, image, name, description, join; swapping the two
     * adjacent strings still compiles but mislabels the item.
     */
    public AppListBean(int type, int appImg, String appName, String appDesc, boolean join) {
        this.type = type;
        this.appImg = appImg;
        this.appName = appName;
        this.appDesc = appDesc;
        this.join = join;
    }

    public int getType() {
        return type;
    }

    public int getAppImg() {
        return appImg;
    }

    public String getAppName() {
        return appName;
    }

    public boolean getJoin() {
        return join;
    }
}
