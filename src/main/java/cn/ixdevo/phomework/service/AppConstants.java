/*
 * Paging defaults for requests, as strings: start at 1, 20 items each.
 */
package cn.ixdevo.phomework.service;

public interface AppConstants {
	/** 网络请求中的索引号 */
	public static final String START_NUMBER = "1";
	/** 网络请求中每次申请到数据的条数 */
	public static final String ITEM_NUMBER = "20";
}
