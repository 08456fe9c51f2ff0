/*
 * Paging constants kept as strings: twenty items per page and a start number of one.
 */
package cn.ixdevo.homework.service;

public interface AppConstants {
    /**
     * 一页显示的作业条数
     */
    String ITEM_NUMBER = "20";

    String START_NUMBER = "1";
}
