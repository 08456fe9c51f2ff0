/*
 * Resolves the current user's region code and the service addresses for that region, and keeps
 * both in local storage. requestRegionInfo is the entry point. It compares the stored
 * "region,userId" location and the server-state flag with the user, and asks the region service
 * when they do not match. When the returned region differs from the stored one, it goes through
 * reqGetServiceAddressList to getServiceAddressList, which fetches the address list and rewrites
 * the "Environment" store. resetServiceAddress fills that store from a bundled asset when no
 * version is stored yet, and the two getters read it back. Both network calls run on the io
 * scheduler and report to the caller's AFCallback on the main thread.
 */
package cn.ixdevo.appbase.services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ixdevo.appbase.R;
import cn.ixdevo.appbase.services.address.Address;
import cn.ixdevo.appbase.services.address.Region;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.AFCompositeSubscription;
import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ServiceManager {
    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object,
     * along with the ServicesDataManager it builds lazily.
     */
    private static ServiceManager instance = new ServiceManager();
    private String mID;

    public static ServiceManager getInstance() {
        return instance;
    }

    /**
     * Built on the first network request from the Context passed then, and reused for later
     * requests even if a different Context is passed.
     */
    private ServicesDataManager servicesDataManager;

    /**
     * Reports success without any network call when the stored location has exactly two parts, the
     * server-state flag is true and the second part equals userId. Otherwise it asks for the
     * region code and decides from the reply whether the address list must be fetched too.
     */
    public void requestRegionInfo(final Context context, String userId, String version, String appID, final AFCallback<String> callback) {
        final String location = AppInfoManager.getLocation(context);
        Boolean serverState = AppInfoManager.getServerState(context);
        Logger.getLogger().d("——判断服务状态和用户id对应的区域代码，当前登录的用户ID："+userId+",本地location："+location+"，本地serverState："+serverState);

        // location  格式 ： 123,3456  123-->区域代码   3456-->用户ID
        //判断是否和当前使用相同，如果相同则不请求区域代码
        final String[] locationArray;
        if (!TextUtils.isEmpty(location)) {
            // For example, stored "123,3456" splits to ["123","3456"]. A value without a comma
            // gives one element, so the length check fails and the region is requested.
            locationArray = location.split(",");
            if (locationArray.length == 2 && serverState && userId.equals(locationArray[1])) {
                callback.onSuccess("Success");
                Logger.getLogger().d("——当前用户对应的区域代码已存在并且服务地址可用，不需要再次请求");
                return;
            }
        } else {
            // A null array makes onNext skip the region comparison, so with nothing stored the
            // address list is always fetched.
            locationArray = null;
        }
        mID = userId;
        if (servicesDataManager == null) {
            servicesDataManager = new ServicesDataManager(context);
        }
        // Registered with the shared composite subscription. The request runs on the io scheduler
        // and the Subscriber methods below run on the main thread.
        AFCompositeSubscription.getCompositeSubscription().add(
                this.servicesDataManager.getRegionInfo(userId, appID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Region>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.getLogger().e("获取用户区域代码失败："+e.toString());
                                callback.onFailed(context.getString(R.string.server_address_error));
                            }

                            @Override
                            public void onNext(Region region) {
                                // A null region is handled as a parse failure, like an error.
                                if (region == null) {
                                    Logger.getLogger().e("出参解析错误");
                                    callback.onFailed(context.getString(R.string.server_address_error));
                                    return;
                                }
                                Logger.getLogger().d("——判断服务状态和当前登录用户的location，服务器返回的location："+region.getLocation()
                                        +",本地location："+location+"，本地serverState："+String.valueOf(serverState));
                                    if (!TextUtils.isEmpty(region.getLocation())) {
                                    // The new region is saved together with the user before the
                                    // comparison, e.g. region "124" for user "3456" is stored as
                                    // "124,3456". The comparison below still uses the location and
                                    // serverState read before the request.
                                    AppInfoManager.setLocation(context, region.getLocation()+ "," + userId);
                                    // Skips the address fetch only when the old region equals the
                                    // new one and the server state was true, e.g. old "123,3456"
                                    // with new "123". A different region, a false state or no
                                    // stored location all lead to a refetch.
                                    if (!TextUtils.isEmpty(location) && serverState && locationArray != null && locationArray[0].equals(region.getLocation())) {
                                        //相等，不需要继续获取服务地址了
                                        callback.onSuccess("Success");
                                        Logger.getLogger().d("——当前用户区域代码获取成功，和本地存在的区域代码相同并且当前服务地址可用，不再重新获取服务地址");
                                    } else {
                                        // reqGetServiceAddressList reads the location just saved
                                        // above, so it queries with the new region code.
                                        reqGetServiceAddressList(context, callback);
                                    }
                                } else {
                                    Logger.getLogger().e("——region.getLocation()为空");
                                    callback.onFailed(context.getString(R.string.server_address_error));
                                }
                            }
                        }));
    }

    //第一次从assert下读取本地环境（如果沙盒中本地环境为空）
    public void resetServiceAddress(Context context) {
        // Only writes the asset's values when no version is stored, so addresses saved earlier
        // from the server are not replaced by the bundled file while a version exists.
        String textStr = getAddressJsonStr(context);
        // An empty string covers both an empty file and an asset that could not be opened or read,
        // since getAddressJsonStr returns "" on IOException.
        if (textStr.isEmpty()) {
            Logger.getLogger().e("读取环境地址文件为空");
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(textStr);
            String version = SPStore.getString(context, "Environment", "version");
            if (version == null || version.isEmpty()) {
                Logger.getLogger().d("本地环境地址为空，设置本地环境");
                // Clears any leftover keys first, so the store holds only the names read from the
                // asset.
                SPStore.clearStoreName(context, "Environment");
                setBaseService(context, object);
            } else {
                Logger.getLogger().d("本地环境地址不为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置基环境
    private void setBaseService(Context context, JSONObject object) {
        try {
            // Expects "version", "envName" and a "serverAdds" object whose entries each have
            // "addr" and "path". Each entry is stored under its key as addr followed by path, e.g.
            // addr "A" and path "/p" give "A/p". A JSONException ends the loop, and entries
            // already written stay in place.
            SPStore.putString(context, "Environment", "version", object.getString("version"));      //版本号
            SPStore.putString(context, "Environment", "envName", object.getString("envName"));      //环境名
            JSONObject addrs = object.getJSONObject("serverAdds");
            Iterator<String> iterator = addrs.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();      //地址密钥
                JSONObject addrObj = addrs.getJSONObject(name);
                String path = addrObj.getString("addr") + addrObj.getString("path");     //完整的服务地址
                SPStore.putString(context, "Environment", name, path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //请求获取新的环境地址
    public void reqGetServiceAddressList(final Context context, final AFCallback<String> callback) {
        int wdAppId;
        try {
            final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle leaves metaData null and is caught as
            // NullPointerException. If the bundle exists but has no WdAppID key, getInt returns 0
            // rather than failing.
            wdAppId = appInfo.metaData.getInt("WdAppID");
        } catch (NullPointerException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.getLogger().e("没有配置WdAppID属性，请配置属性参数");
            callback.onFailed(context.getString(R.string.server_address_error));
            return;
        }

        //location  格式 ： 123,3456  123-->区域代码  3456-->用户ID
        String location = AppInfoManager.getLocation(context);
        if (!TextUtils.isEmpty(location)) {
            // Only the region part before the comma is sent, e.g. "123,3456" sends "123". The "90"
            // is passed as the version argument.
            String[] strings = location.split(",");
            getServiceAddressList(context, "90", String.valueOf(wdAppId), strings[0], callback);
        } else {
            Logger.getLogger().e("——location为空");
            callback.onFailed(context.getString(R.string.server_address_error));
        }
    }

    //从Assets读取本地服务地址JSON字符串
    private String getAddressJsonStr(Context context) {
        // Reads the asset in 1 MiB chunks, decodes each with the platform default charset and
        // appends it to res.
        String res = "";
        try (InputStream inputStream = context.getAssets().open("ServiceAddress.txt")) {
            byte[] chunk = new byte[1024 * 1024];
            int count;
            while ((count = inputStream.read(chunk)) != -1) {
                res += new String(chunk, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    private void getServiceAddressList(final Context context, String version, String appID, String location, final AFCallback<String> callback) {
        Logger.getLogger().d("——重新请求服务地址，设置服务状态：false");
        // Set to false before the request, so requestRegionInfo cannot take its no-request
        // shortcut until the address list has been stored. Every failure path below leaves it
        // false.
        AppInfoManager.setServerState(context, false);
        if (servicesDataManager == null) {
            servicesDataManager = new ServicesDataManager(context);
        }
        Logger.getLogger().d("local service address info \n  version: " + version + "  appID: " + appID + "  location: " + location);
        AFCompositeSubscription.getCompositeSubscription().add(
                this.servicesDataManager.getServiceAddress(version, appID, location).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Address>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.getLogger().e("获取服务器地址数据错误：" + e.toString());
                                callback.onFailed(context.getString(R.string.server_address_error));
                            }

                            @Override
                            public void onNext(Address address) {
                                if (address == null) {
                                    Logger.getLogger().e("出参解析错误");
                                    callback.onFailed(context.getString(R.string.server_address_error));
                                    return;
                                }
                                // When the flag is false, errcode and errmsg are logged and the
                                // caller gets a failure.
                                if (address.getSuccflag()) {
                                    Logger.getLogger().d("获取服务器地址数据：" + address.getData().toString());
                                    try {
                                        String version = address.getData().getVersion();                        //版本号
                                        String location = address.getData().getLocation();                      //用户区域编码
                                        String serverAdds = address.getData().getServerAdds();                  //地址列表
                                        // The function list is stored apart from the address check
                                        // below, and only when it is non-empty. A null or empty
                                        // list leaves any earlier stored value unchanged.
                                        if (address.getData().getFunctionList() != null && address.getData().getFunctionList().size() > 0) {
                                            Logger.getLogger().d("获取功能列表：" + new Gson().toJson(address.getData().getFunctionList()));
                                            SPStore.putString(context, "functionList", new Gson().toJson(address.getData().getFunctionList()));
                                        }                  //功能列表
                                        // Version, location and serverAdds must all be non-empty
                                        // before the Environment store is cleared and rewritten.
                                        // Otherwise the stored addresses stay as they were and the
                                        // caller gets a failure.
                                        if (version != null && !version.isEmpty() && location != null && !location.isEmpty() && serverAdds != null && !serverAdds.isEmpty()) {
                                            SPStore.clearStoreName(context, "Environment");
                                            SPStore.putString(context, "Environment", "version", version);
                                            //设置全部地址
                                            JSONObject addressObj = new JSONObject(serverAdds);
                                            Iterator<String> iterator = addressObj.keys();
                                            while (iterator.hasNext()) {
                                                String name = iterator.next();                          //地址密钥
                                                JSONObject addrObj = addressObj.getJSONObject(name);
                                                String addr = addrObj.getString("addr");
                                                String path = addrObj.getString("path");
                                                SPStore.putString(context, "Environment", name, addr + path);
                                            }
                                            // Set only after every address is stored. Callers that
                                            // run in onSuccess already see the state as true.
                                            AppInfoManager.setServerState(context, true);
                                            //请求服务地址成功时回调
                                            callback.onSuccess("Success");
                                            Logger.getLogger().d("——获取当前用户区域对应的服务地址成功，已存储到本地：设置服务状态：true");
                                        } else {
                                            Logger.getLogger().d("不需要升级服务地址");
                                            callback.onFailed(context.getString(R.string.server_address_error));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailed(context.getString(R.string.server_address_error));
                                    }
                                } else {
                                    callback.onFailed(context.getString(R.string.server_address_error));
                                    Logger.getLogger().e("获取服务地址错误，errcode: " + address.getErrcode() + "  errmsg: " + address.getErrmsg());
                                }
                            }
                        }));
    }

    //获取当前环境所有地址名称
    public Set<String> getAllServiceAddressName(Context context) {
        // The result also holds "version", plus "envName" when the store was filled from the
        // asset, because they sit in the same store as the address names.
        return SPStore.getAllKey(context, "Environment");
    }

    //获取某个地址
    public String getServiceAddress(Context context, String name) {
        // The value is the joined addr and path string written by setBaseService or
        // getServiceAddressList.
        return SPStore.getString(context, "Environment", name);
    }

    //重启App
    private void restartApp(final Context context) {
        // Shows a toast, then after a 2 second delay starts the package's launch intent with
        // FLAG_ACTIVITY_CLEAR_TOP on the main thread.
        Toast.makeText(context, "即将重启应用....",Toast.LENGTH_LONG).show();
        Logger.getLogger().d( "因服务地址升级，需立即重启程序");
        //延迟2秒钟重启app
        Observable.just(1).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
    }
}
