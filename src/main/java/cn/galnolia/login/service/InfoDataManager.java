/*
 * Fetches profile data for a parent or teacher account through an InfoService taken from the
 * shared RetrofitHelper, so requests go to the business host URL that was stored when that
 * Retrofit was built.
 */
package cn.galnolia.login.service;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.InfoService;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;

import rx.Observable;

/**
 * 获取登录登录人信息
 * <p>
 */

public class InfoDataManager {

    private InfoService infoService;

    public InfoDataManager(Context mContext) {
        // The service is bound here once, so later changes to the business host reach only
        // managers created afterwards.
        infoService = RetrofitHelper.getInstance(mContext).getInfoService();
    }

    public Observable<InfoBase> getParentInfo(String account) {
        return infoService.getParentInfo(account);
    }

    public Observable<InfoBase> getTeacherInfo(String account) {
        return infoService.getTeacherInfo(account);
    }
}
