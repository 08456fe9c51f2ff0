/*
 * Builds a greenDAO schema description and writes generated entity and DAO sources for it into the
 * src_gen folder under the storage module. Each private method adds one entity with its properties
 * to the shared Schema. main creates the schema at version 1, passes it to addNetworkAppInfo and
 * then runs the generator once, so the output holds only the entities added before generateAll.
 * The output path is relative, so it resolves against the working directory the program is
 * launched from.
 */
package cn.ixdevo.storage.sqllite.generator;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class GreenDaoGenerator {

    public static void main(String[] args) throws Exception {
        //1为版本号。
        Schema schema = new Schema(1, "");
        addNetworkAppInfo(schema);
        // Must come after every add call, because an entity added to the schema later is not part
        // of this run's output.
        new DaoGenerator().generateAll(schema, "storage/src/main/java/cn/ixdevo/storage/sqllite/generator/src_gen/");
    }

    private static void addLog(Schema schema) {

        Entity log = schema.addEntity("BehaviorLog");
        log.addIdProperty();
        log.addStringProperty("name");
        log.addIntProperty("period");
    }

    /**
     * This column set matches the fields and constructor order of the DownloadEntity class, so a
     * change here needs the same change there.
     */
    private static void addDownload(Schema schema) {
        Entity download = schema.addEntity("DownloadEntity");
        download.addIdProperty();
        download.addStringProperty("url");
        download.addStringProperty("name");
        download.addStringProperty("icon");
        download.addStringProperty("localFile");
        download.addLongProperty("fileTotalSize");
        download.addLongProperty("downloadSize");
        download.addLongProperty("startTime");
        download.addLongProperty("operTime");
        download.addIntProperty("state");
        download.addBooleanProperty("isContinue");
    }

    /**
     * Same shape as the download entity plus uuid and fileID strings, with uploadSize in place of
     * downloadSize.
     */
    private static void addUpload(Schema schema) {
        Entity upload = schema.addEntity("UploadEntity");
        upload.addIdProperty();
        upload.addStringProperty("uuid");
        upload.addStringProperty("url");
        upload.addStringProperty("localFile");
        upload.addStringProperty("fileName");
        upload.addLongProperty("fileTotalSize");
        upload.addLongProperty("uploadSize");
        upload.addLongProperty("startTime");
        upload.addLongProperty("operTime");
        upload.addIntProperty("state");
        upload.addStringProperty("fileID");
        upload.addBooleanProperty("isContinue");

    }

    private static void addLogDeviceInfo(Schema schema) {

        Entity log = schema.addEntity("LogDevice");
        // Autoincrement lets the database assign the key when a row is inserted with a null id.
        log.addIdProperty().autoincrement();
        // notNull makes userID a required column, so inserting a LogDevice without it fails at the
        // database.
        log.addStringProperty("userID").notNull();
        log.addLongProperty("operTime");
        log.addStringProperty("deviceBranch");
        log.addStringProperty("deviceSysVersion");
        log.addIntProperty("operType");
        log.addIntProperty("period");
    }

    private static void addNetworkRequestInfo(Schema schema) {
        Entity networkRequest = schema.addEntity("NetworkRequest");
        networkRequest.addIdProperty().autoincrement();
        // uuid is both required and unique, so a second request row with an existing uuid is
        // rejected.
        networkRequest.addStringProperty("uuid").notNull().unique();
        networkRequest.addStringProperty("requestUrl").notNull();
        networkRequest.addStringProperty("requestMethod");
        networkRequest.addStringProperty("requestBody");
        networkRequest.addStringProperty("requestContentLength");
        // Times, lengths, status, period and version are all stored as strings, so comparing or
        // sorting them in SQL is textual, not numeric.
        networkRequest.addStringProperty("requestTime");
        networkRequest.addStringProperty("responseBody");
        networkRequest.addStringProperty("responseContentLength");
        networkRequest.addStringProperty("responseStatus");
        networkRequest.addStringProperty("responseMessage");
        networkRequest.addStringProperty("responseTime");
        networkRequest.addStringProperty("period");
        networkRequest.addStringProperty("version");
        networkRequest.addStringProperty("operateTime");
    }

    private static void addNetworkHeaderInfo(Schema schema) {
        Entity networkHeader = schema.addEntity("NetworkHeader");
        networkHeader.addIdProperty().autoincrement();
        // uuid is required but not unique here, so one uuid can have many header rows, each told
        // apart by headerType and headerKey.
        networkHeader.addStringProperty("uuid").notNull();
        networkHeader.addStringProperty("headerType");
        networkHeader.addStringProperty("headerKey");
        networkHeader.addStringProperty("headerValue");
    }

    private static void addNetworkAppInfo(Schema schema) {
        Entity networkAppInfo = schema.addEntity("NetworkAppInfo");
        networkAppInfo.addIdProperty().autoincrement();
        // uuid is required and unique, which allows only one app-info row per uuid.
        networkAppInfo.addStringProperty("uuid").notNull().unique();
        networkAppInfo.addStringProperty("wdAppID");
        networkAppInfo.addStringProperty("appID");
        networkAppInfo.addStringProperty("appName");
        networkAppInfo.addStringProperty("appVersion");
        networkAppInfo.addStringProperty("deviceName");
        networkAppInfo.addStringProperty("systemVersion");
        networkAppInfo.addStringProperty("operateTime");
    }
}
