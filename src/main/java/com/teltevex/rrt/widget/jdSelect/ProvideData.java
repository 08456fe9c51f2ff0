/*
 * Same shape as DataProvider.provideData: a level, a parent id and a receiver for that level's
 * items.
 */
package com.teltevex.rrt.widget.jdSelect;

/**
 * 调用方的数据来源
 */
public interface ProvideData {
    void getDatas(int currentDeep, String preId, DataProvider.DataReceiver receiver);
}
