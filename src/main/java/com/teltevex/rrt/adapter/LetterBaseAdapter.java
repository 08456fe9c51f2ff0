package com.teltevex.rrt.adapter;

import android.widget.BaseAdapter;

/**
 * 带索引的列表适配器
 *
 */
public abstract class LetterBaseAdapter extends BaseAdapter {
    /**带字母/标题/头部提示内容*/
    protected static final char HEADER = '+';
    /**带'#'内容*/
    protected static final char FOOTER = '#';

    /**
     * 根据字母返回对应列表所在索引位置
     * @return -1代表不存在(目前index不能为负数)
     */
    public abstract int getIndex(char letter);

    /**
     * 根据触碰到的字母是否隐藏索引弹窗
     */
    public abstract boolean hideLetterNotMatch();
}
