/*
 * Keeps one JDBC connection to the MySQL database `appframe` and copies locally stored network log
 * records into it. initDB must succeed before any other method is called. Each query or insert
 * path calls isInitOk, which throws a RuntimeException while conn is null. The three insert*Logs
 * methods send one parameterized INSERT per record through executeUpdate. For every row the server
 * reports as inserted, they delete the matching local record through AFDBInterface, so a failed
 * row stays local and can be sent on a later call. They return true only for a non-empty list in
 * which no row failed.
 */
package cn.ixdevo.storage.mysql;

import android.util.Log;

import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkAppInfo;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkHeader;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkRequest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * mysql数据库接口
 */
public class AFDBInterface_Mysql {
    /**
     * The shared instance, created lazily on the first getInstance call.
     */
    private static AFDBInterface_Mysql instance;

    /**
     * The one connection used by every method. It is null until initDB succeeds and is set back to
     * null when a connection attempt fails.
     */
    private Connection conn = null;
    static final String DRIVER_NAME = "com.mysql.jdbc.Driver";

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check stops
     * two threads that both saw null from each creating an instance.
     */
    public static AFDBInterface_Mysql getInstance() {
        if (instance == null) {
            synchronized (AFDBInterface_Mysql.class) {
                if (instance == null) {
                    instance = new AFDBInterface_Mysql();
                }
            }
        }
        return instance;
    }

    /**
     * 建立mysql数据库连接
     *
     * @param address
     * @param userName
     * @param passwd
     */
    public boolean initDB(String address, String userName, String passwd) {
        // A null or empty argument is rejected before anything else happens, so an existing
        // connection stays open and usable.
        if (address == null || address.isEmpty()
                || userName == null || userName.isEmpty()
                || passwd == null || passwd.isEmpty()) {
            Log.e("teltevex", "创建数据库连接参数有误");
            return false;
        }
        Log.d("teltevex", "host:" + address + "   user:" + userName);
        try {
            // Loading the driver class registers it with DriverManager before getConnection looks
            // for it. A missing class is caught below, and the method returns false.
            Class.forName(DRIVER_NAME);
            // A repeated initDB closes the earlier connection before opening a new one. Close
            // errors are ignored because the old connection is discarded either way.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignored) {
                }
                conn = null;
            }
            conn = DriverManager.getConnection("jdbc:mysql://" + address + "/appframe", userName, passwd);
            Log.d("teltevex", "mysql数据库连接成功");
            return true;
        } catch (ClassNotFoundException | SQLException e) {
            // By this point any earlier connection is already closed, so clearing conn makes later
            // calls fail in isInitOk instead of using a dead handle.
            conn = null;
            Log.e("teltevex", "mysql数据库连接失败" + e.getMessage());
        }
        return false;
    }

    /**
     * This throws an unchecked exception, so an unconnected call does not return false or 0 the
     * way a failed statement does.
     */
    private void isInitOk(){
        if(conn == null){
            Log.e("wdedu", "数据库连接为空");
            throw new RuntimeException("数据库连接未初始化");
        }
    }

    /**
     * 将值转换为sql字符串参数
     */
    private static String text(Object value) {
        // A null value stays null, so the column receives SQL NULL.
        return value == null ? null : String.valueOf(value);
    }

    /**
     * 以参数绑定方式执行sql导入，返回影响的行数
     */
    private int executeUpdate(String sqlStr, Object... params) {
        // Returns the affected row count, or 0 when the statement fails. Callers therefore treat 0
        // as failure, even though an update that matched no rows also gives 0.
        isInitOk();
        Log.d("teltevex", "执行sql语句：" + sqlStr);
        PreparedStatement sta = null;
        try {
            sta = conn.prepareStatement(sqlStr);
            // JDBC parameter indexes start at 1, so params[0] binds to the first `?`.
            for (int i = 0; i < params.length; i++) {
                sta.setObject(i + 1, params[i]);
            }
            // Returning from inside try still runs the finally block, which closes the statement.
            return sta.executeUpdate();
        } catch (SQLException e) {
            if (e.getMessage() != null) {
                Log.e("teltevex", "插入数据失败:" + e.getMessage());
            }
        } finally {
            if (sta != null) {
                try {
                    sta.close();
                } catch (SQLException ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * 执行SELECT语句并返回ResultSet
     *
     * @param sqlStr
     * @return ResultSet
     */
    public ResultSet query(String sqlStr) {
        isInitOk();
        Log.d("teltevex", "执行sql语句：" + sqlStr);
        try {
            // The statement is left open because closing it would also close the ResultSet handed
            // to the caller. A SQLException yields null.
            Statement sta = conn.createStatement();
            return sta.executeQuery(sqlStr);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行sql语句
     */
    public boolean execSQL(String sqlStr) {
        isInitOk();
        Log.d("teltevex", "执行sql语句：" + sqlStr);
        Statement sta = null;
        try {
            sta = conn.createStatement();
            // Statement.execute returns true only when the statement produced a ResultSet. A
            // successful INSERT or UPDATE returns false, the same value as a failed statement, whose
            // SQLException is logged.
            return sta.execute(sqlStr);
        } catch (SQLException e) {
            Log.e("teltevex", "执行sql失败:" + e.getMessage());
        } finally {
            if (sta != null) {
                try {
                    sta.close();
                } catch (SQLException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * 执行sql导入，返回影响的行数
     *
     * @param sqlStr
     * @return
     */
    public int execInsertOrUpdateSQL(String sqlStr) {
        // Works like executeUpdate, but runs the caller's SQL text as given, with no parameter
        // binding. It returns 0 on failure.
        isInitOk();
        Log.d("teltevex", "执行sql语句：" + sqlStr);
        Statement sta = null;
        try {
            sta = conn.createStatement();
            return sta.executeUpdate(sqlStr);
        } catch (SQLException e) {
            if (e.getMessage() != null) {
                Log.e("teltevex", "插入数据失败:" + e.getMessage());
            }
        } finally {
            if (sta != null) {
                try {
                    sta.close();
                } catch (SQLException ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * 将网络请求日志生成的sql语句插入到服务器数据库
     *
     * @param networkRequests
     * @return
     */
    public boolean insertNetworkRequestLogs(List<NetworkRequest> networkRequests) {
        // A null or empty list also returns false, so false can mean either "nothing to send" or
        // "some row failed".
        if (networkRequests != null && networkRequests.size() > 0) {
            int errorCount = 0;
            for (int i = 0; i < networkRequests.size(); i++) {
                NetworkRequest networkRequest = networkRequests.get(i);
                // The fourteen placeholders take the fourteen arguments below in order.
                // OPERATE_TIME is set to the upload moment in milliseconds, not to a time taken
                // from the record.
                String sql = "INSERT INTO NETWORK_REQUEST(UUID, REQUEST_URL, REQUEST_METHOD, REQUEST_BODY, REQUEST_CONTENT_LENGTH, REQUEST_TIME, RESPONSE_BODY" +
                        ", RESPONSE_CONTENT_LENGTH, RESPONSE_STATUS, RESPONSE_MESSAGE, RESPONSE_TIME, PERIOD, OPERATE_TIME, VERSION) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                // For example, with three records where only the second insert fails, the first
                // and third are deleted locally, errorCount ends at 1, and the method returns
                // false.
                if (executeUpdate(sql,
                        text(networkRequest.getUuid()),
                        text(networkRequest.getRequestUrl()),
                        text(networkRequest.getRequestMethod()),
                        text(networkRequest.getRequestBody()),
                        networkRequest.getRequestContentLength(),
                        networkRequest.getRequestTime(),
                        text(networkRequest.getResponseBody()),
                        networkRequest.getResponseContentLength(),
                        networkRequest.getResponseStatus(),
                        text(networkRequest.getResponseMessage()),
                        networkRequest.getResponseTime(),
                        networkRequest.getPeriod(),
                        System.currentTimeMillis(),
                        text(networkRequest.getVersion())) != 0) {
                    Log.d("teltevex", "网络日志，请求内容上传成功 uuid:" + networkRequest.getUuid());
                    // The local delete runs only after the server insert succeeded, so a record
                    // removed locally has reached the server first.
                    AFDBInterface.getInstance().deleteNetworkRequestLog(networkRequest.getUuid());
                } else {
                    errorCount += 1;
                    Log.e("teltevex", "网络日志，请求内容上传失败 uuid:" + networkRequest.getUuid());
                }
            }
            if (errorCount <= 0) {
                return true;
            }
        } else {
            Log.d("teltevex", "没有数据需要上传");
        }
        return false;
    }

    /**
     * 将网络请求头日志生成的sql语句插入到服务器数据库
     *
     * @param networkHeaders
     * @return
     */
    public boolean insertNetworkHeaderLogs(List<NetworkHeader> networkHeaders) {
        if (networkHeaders != null && networkHeaders.size() > 0) {
            int errorCount = 0;
            for (int i = 0; i < networkHeaders.size(); i++) {
                NetworkHeader networkHeader = networkHeaders.get(i);
                // Header rows are sent one at a time with the same four-column statement.
                String sql = "INSERT INTO NETWORK_HEADER(UUID, HEADER_TYPE, HEADER_KEY, HEADER_VALUE) VALUES (?, ?, ?, ?)";
                if (executeUpdate(sql,
                        text(networkHeader.getUuid()),
                        text(networkHeader.getHeaderType()),
                        text(networkHeader.getHeaderKey()),
                        text(networkHeader.getHeaderValue())) != 0) {
                    Log.d("teltevex", "网络日志，请求头上传成功" + networkHeader.getUuid());
                    // Deleting by primary id removes only the uploaded header row, even if other
                    // local header rows carry the same uuid.
                    AFDBInterface.getInstance().deleteNetworkHeaderLog(networkHeader.getId());
                } else {
                    errorCount += 1;
                    Log.e("teltevex", "网络日志，请求头上传失败" + networkHeader.getUuid());
                }
            }
            if (errorCount <= 0) {
                return true;
            }
        } else {
            Log.d("teltevex", "没有数据需要上传");

        }
        return false;
    }

    /**
     * 将网络请求APP信息日志生成的sql语句插入到服务器数据库
     *
     * @param networkAppInfos
     * @return
     */
    public boolean insertNetworkAppInfoLogs(List<NetworkAppInfo> networkAppInfos) {
        if (networkAppInfos != null && networkAppInfos.size() > 0) {
            int errorCount = 0;
            for (int i = 0; i < networkAppInfos.size(); i++) {
                NetworkAppInfo networkAppInfo = networkAppInfos.get(i);
                // Unlike the request insert, OPERATE_TIME here comes from the record itself.
                String sql = "insert into NETWORK_APPINFO(UUID, WD_APPID, APP_ID, APP_NAME, APP_VERSION, DEVICE_NAME, SYSTEM_VERSION, OPERATE_TIME) values (?, ?, ?, ?, ?, ?, ?, ?)";
                if (executeUpdate(sql,
                        text(networkAppInfo.getUuid()),
                        text(networkAppInfo.getWdAppID()),
                        text(networkAppInfo.getAppID()),
                        text(networkAppInfo.getAppName()),
                        text(networkAppInfo.getAppVersion()),
                        text(networkAppInfo.getDeviceName()),
                        text(networkAppInfo.getSystemVersion()),
                        text(networkAppInfo.getOperateTime())) != 0) {
                    Log.d("teltevex", "网络日志，appInfo上传成功" + networkAppInfo.getUuid());
                    // Deleting by uuid removes every local app-info row that has this uuid.
                    AFDBInterface.getInstance().deleteNetworkAppInfoLog(networkAppInfo.getUuid());
                } else {
                    errorCount += 1;
                    Log.e("teltevex", "网络日志，appInfo上传失败" + networkAppInfo.getUuid());
                }
            }
            if (errorCount <= 0) {
                return true;
            }
        } else {
            Log.d("teltevex", "没有数据需要上传");

        }
        return false;
    }
}
