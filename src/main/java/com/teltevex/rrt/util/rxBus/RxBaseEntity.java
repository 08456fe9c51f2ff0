package com.teltevex.rrt.util.rxBus;

/**
 * 描述：所有RxBus传递的数据实体类基类
 */

public interface RxBaseEntity {
}
