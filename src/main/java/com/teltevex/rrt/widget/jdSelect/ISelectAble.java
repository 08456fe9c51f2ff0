/*
 * An item that Selector lists: getName is shown, and getId is passed as the parent id for the next
 * level.
 */
package com.teltevex.rrt.widget.jdSelect;

/**
 * 可逐级选择的一项
 */
public interface ISelectAble {
    String getName();

    String getId();
}
