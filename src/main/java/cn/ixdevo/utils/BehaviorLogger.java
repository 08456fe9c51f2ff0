/*
 * Builds behaviour and device log records, fills them with user, app and device details, and
 * passes them to AFDBInterface for storage. One lazily created instance is shared. The short
 * addBehaviorLog forwards to the full one. addLogDevice also trims the behaviour-log table: once
 * it holds more than 100 rows, it deletes, by id, the first 50 rows that getAllBehaviorLog
 * returns. behaviorMap is filled from XML elements by generateBehavior.
 */
package cn.ixdevo.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.BehaviorLogEntity;
import cn.ixdevo.storage.sqllite.afdao.entity.LogDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Element;

/**
 * 记录用户行为轨迹
 */

public class BehaviorLogger {
    /**
     * Keyed by an element's name attribute; each list starts with that name, followed by the names
     * of its item children.
     */
    private HashMap<String, ArrayList<String>> behaviorMap = new HashMap<>();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile BehaviorLogger instance = null;

    public static BehaviorLogger getInstance() {
        if (instance == null) {
            synchronized (BehaviorLogger.class) {
                if (instance == null) {
                    instance = new BehaviorLogger();
                }
            }
        }
        return instance;
    }

    public void addBehaviorLog(Context context, String pageName, String widgetName, String OperType, long operateTime) {
        // Uses an empty string as the last page name.
        addBehaviorLog(context, pageName, widgetName, "", OperType, operateTime);
    }

    public void addBehaviorLog(Context context, String pageName, String widgetName, String lastPageName, String OperType, long operateTime) {

        BehaviorLogEntity behaviorLog = new BehaviorLogEntity();
        String userId = AppInfoManager.getLoginId(context);
        // A missing or empty login id is stored as "", so the user id is never null.
        if (!TextUtils.isEmpty(userId)) {
            behaviorLog.setUserID(userId);
        } else {
            behaviorLog.setUserID("");
        }

        behaviorLog.setLastPageName(lastPageName);
        behaviorLog.setPageName(pageName);
        behaviorLog.setWidgetName(widgetName);
        behaviorLog.setOperType(OperType);
        behaviorLog.setOperateTime(operateTime);
        behaviorLog.setAppID(AppUtil.getWDAppID(context));
        behaviorLog.setAppVersion(AppUtil.getVersionName(context));
        behaviorLog.setEndInfo(DeviceInfo.getDeviceInfo());
        behaviorLog.setEndOs(DeviceInfo.getSystemVersion());
        Logger.getLogger().d("添加一条行为日志：" + behaviorLog.toString());
        AFDBInterface.getInstance().insertOrUpdateBehaviorLog(behaviorLog);


    }



    /**
     * 记录用户 每次登陆/安装应用
     *
     * @param userID
     * @param operType
     */
    public void addLogDevice(String userID, int operType, int period) throws Exception {
        // A null or empty userID is logged and nothing is stored; the trimming below is skipped
        // too.
        if (userID == null || userID.isEmpty()) {

            Logger.getLogger().e("行为日志记录参数错误");
            return;
        }
        LogDevice logDevice = new LogDevice();
        logDevice.setUserID(userID);
        logDevice.setOperTime(System.currentTimeMillis());
        logDevice.setDeviceBranch(DeviceInfo.getDeviceInfo());
        logDevice.setDeviceSysVersion(DeviceInfo.getSystemVersion());
        logDevice.setOperType(operType);
        logDevice.setPeriod(period);
        Logger.getLogger().d("添加一条行为日志：" + logDevice.toString());
        // An insert failure is printed and swallowed, so the trimming below still runs.
        try {
            AFDBInterface.getInstance().insertOrUpdateLogDevice(logDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //大小超过100，删除最早的50条

        int size = AFDBInterface.getInstance().getBehaviorLogSize();
        if (size > 100) {
            Logger.getLogger().d("--->行为日志数据库数据超过100条，size：" + size + "，删除最早的50条");
            try {
                List<BehaviorLogEntity> behaviorLogs = AFDBInterface.getInstance().getAllBehaviorLog();
                // The list is checked again before subList(0, 50), which would throw if the list
                // held fewer than 50 rows.
                if (behaviorLogs.size() > 50) {
                    List<BehaviorLogEntity> deleteList = behaviorLogs.subList(0, 50);
                    List<Long> deletedIds = new ArrayList<>();
                    for (BehaviorLogEntity item : deleteList) {
                        deletedIds.add(item.getId());
                    }
                    AFDBInterface.getInstance().deleteBehaviorLog(deletedIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * An existing entry with the same parent name is replaced outright, not merged.
     */
    private void generateBehavior(Element element) {
        String parentName = element.attributeValue("name");
        if (behaviorMap.containsKey(parentName)) {
            behaviorMap.remove(parentName);
        }
        ArrayList<String> behaviorList = new ArrayList<>();
        behaviorList.add(parentName);

        List<Element> items = element.elements("item");
        for (int i = 0; i < items.size(); i++) {
            String itemName = generateItem(items.get(i));
            // Items without a name attribute come back as "" and are left out.
            if (!itemName.isEmpty()) {
                behaviorList.add(itemName);
            }
        }

        behaviorMap.put(parentName, behaviorList);
    }

    private String generateItem(Element element) {
        return element.attributeValue("name") == null ? "" : element.attributeValue("name");
    }


}
