/*
 * Wraps the address and region services obtained from AppBaseRetrofit in three calls. Each call
 * returns an rx Observable without subscribing to it, leaving scheduling to callers such as
 * ServiceManager. getServiceAddress packs its three strings into a CurVersion object passed as one
 * argument, while the other two calls pass their values separately.
 */
package cn.ixdevo.appbase.services;

import android.content.Context;

import cn.ixdevo.appbase.AppBaseRetrofit;
import cn.ixdevo.appbase.services.address.Address;
import cn.ixdevo.appbase.services.address.AddressService;
import cn.ixdevo.appbase.services.address.NoticeEntity;
import cn.ixdevo.appbase.services.address.Region;
import cn.ixdevo.appbase.services.address.RegionService;

import java.io.Serializable;

import rx.Observable;

public class ServicesDataManager {
    private AddressService servicesService;
    private RegionService regionService;

    /**
     * Both services are fetched once per instance from the AppBaseRetrofit returned for the given
     * Context.
     */
    public ServicesDataManager(Context context) {
        servicesService = AppBaseRetrofit.getInstance(context).getAddressService();
        this.regionService =AppBaseRetrofit.getInstance(context).getRegionService();
    }

    public rx.Observable<Address> getServiceAddress(String version, String appID, String location) {
        // A new object is filled on each call, so separate requests never share one CurVersion.
        CurVersion curVersion = new CurVersion();
        curVersion.setVersion(version);
        curVersion.setAppID(appID);
        curVersion.setLocation(location);
        return (this.servicesService.getServiceAddressList( curVersion));
    }
    /**
     * Unlike getServiceAddress, the two values are passed straight to the service, as loginId and userType.
     */
    public Observable<Region> getRegionInfo(String loginId, String appID) {
        return (this.regionService.getRegionCode( loginId,appID));
    }

    /**
     * appId and version are sent as their decimal string forms, e.g. 2 becomes "2".
     */
    public  rx.Observable<NoticeEntity> getNewNotice(int appId, String location, int version){
        return (this.servicesService.getNewNotice(String.valueOf(appId),location, String.valueOf(version)));
    }



    /**
     * A non-static inner class, so an instance can only be created through a ServicesDataManager,
     * as getServiceAddress does.
     */
    public class CurVersion implements Serializable {

        private String version;
        private String appID;
        private String location;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAppID() {
            return appID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
