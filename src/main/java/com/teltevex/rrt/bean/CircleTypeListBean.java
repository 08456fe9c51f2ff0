package com.teltevex.rrt.bean;

/**
 * 圈子分类列表
 */
public class CircleTypeListBean {
}
