/*
 * Selector calls provideData with a level and the parent item's id (null at level 0). The items
 * come back through send.
 */
package com.teltevex.rrt.widget.jdSelect;

import java.util.List;

/**
 * 按级别和上一级选中项提供本级数据
 */
public interface DataProvider {
    void provideData(int currentDeep, String preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
