/*
 * Forwards profile and password updates to two Retrofit services: profile edits go through the
 * business-host service, and password changes go through the login-host one.
 */
package cn.ixdevo.more.service;

import cn.ixdevo.appsupport.interfaces.MoreService;
import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.more.UpdatePwdParam;

import rx.Observable;

public class MoreDataManager {
    /**
     * Both services are fetched once when this object is constructed, so a later clearRetrofit
     * does not rebind this instance.
     */
    MoreService moreService = RetrofitHelper.getInstance().getMoreService();
    MoreService moreHttpsService = RetrofitHelper.getInstance().getMoreHttpsService();

    public Observable<ReturnMsg> updatePersonInfo(String field, String value, String userType, String educationId){
        return moreService.updatePersonInfo(field,value,userType,educationId);
    }
    public Observable<ReturnMsg> updatePassword(UpdatePwdParam updatePwdParam){
        return moreHttpsService.updatePassword(updatePwdParam);
    }
}
