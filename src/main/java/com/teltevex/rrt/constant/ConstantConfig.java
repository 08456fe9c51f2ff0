/*
 * Shared constants in an interface, so they are implicitly public, static and final.
 */
package com.teltevex.rrt.constant;

public interface ConstantConfig {

    /**
     * Interface constants are compile-time constants inlined into the classes that use them, so
     * code that reads these values must be recompiled after a change.
     */
    int REQUEST_CODE_DOC = 1126;

    /**
     * 从相册中选择图片的请求码
     */
    int SELECT_PIC_REQUEST_CODE = 201;
    /**
     * 拍照的请求码
     */
    int CAMERA_REQUEST_CODE = 203;


    long DEALY_TIME = 2000;


}
