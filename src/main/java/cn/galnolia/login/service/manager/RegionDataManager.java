/*
 * Looks up a user's organisation data by login name and user type through RegionService, which is
 * built on the region Retrofit. The service is resolved once in the constructor, so this manager
 * keeps using the region URL that was read at that time.
 */
package cn.galnolia.login.service.manager;

import android.content.Context;

import cn.galnolia.login.service.RetrofitHelper;
import cn.galnolia.login.service.presenter.LoginBean;

import rx.Observable;

public class RegionDataManager{

    private static final String TAG = "LoginDataManager";

    private RegionService regionService;
    private Context mContext;

    public RegionDataManager(Context context) {
        mContext = context;
        regionService = RetrofitHelper.getInstance(mContext).getRegionService();
    }


    public Observable<LoginBean> getlocation(String loginName, String userType) {
        return regionService.getRegionCode(loginName, userType);
    }
}
