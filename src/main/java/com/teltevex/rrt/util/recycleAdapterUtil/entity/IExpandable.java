/*
 * Contract for a list item with a nesting level, an expanded flag and child items.
 */
package com.teltevex.rrt.util.recycleAdapterUtil.entity;

import java.util.List;

/**
 * 支持扩展的item类
 */

public interface IExpandable<T> {
    int getLevel();
    boolean isExpanded();
    void setExpanded(boolean expanded);
    List<T> getSubItems();
}
