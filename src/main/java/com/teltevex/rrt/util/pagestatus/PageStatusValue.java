/*
 * Integer codes from 1 to 10, one per page state. Each value is distinct, so callers can compare
 * or switch on them safely.
 */
package com.teltevex.rrt.util.pagestatus;

/**
 * 描述：定义多种页面状态
 */

public class PageStatusValue {
    public final static int LOADING=1;
    public final static int LOADING_SUCCESS=2;
    public final static int NETWORK_ERROR=3;
    public final static int EMPTY_DATA=4;
    public final static int DATE_ERROR=5;
    public final static int EMPTY_CART=6;
    public final static int EMPTY_ORDER=7;
    public final static int EMPTY_MSG=8;
    public final static int SEARCHING=9;
    public final static int NO_SEARCH_RESULT=10;
}
