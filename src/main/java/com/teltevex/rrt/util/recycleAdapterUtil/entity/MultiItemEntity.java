/*
 * Exposes one integer item type for choosing among several layouts.
 */
package com.teltevex.rrt.util.recycleAdapterUtil.entity;

/**
 * 支持多种类型布局的接口
 */
public interface MultiItemEntity {
    int getItemType();
}
