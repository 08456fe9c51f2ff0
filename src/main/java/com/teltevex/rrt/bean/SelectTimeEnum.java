/*
 * Four named constants; def is listed last, with ordinal 3.
 */
package com.teltevex.rrt.bean;

public enum SelectTimeEnum {

    TK,
    BK,
    SX,
    def; //默认

}
