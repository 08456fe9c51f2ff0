/*
 * Holds one HTTP exchange as recorded: the request url, method, body, length and time, then the
 * response body, length, status, message and time, plus a period, a version and an operate time,
 * all tied to a uuid. Every value, lengths, status and times included, is a String, so numbers are
 * kept as text and any parsing falls to the reader. Nothing checks uuid or requestUrl before
 * saving. toString prints the whole record, bodies included, on one line.
 */
package cn.ixdevo.storage.sqllite.afdao.entity;

/**
 * Entity mapped to table "NETWORK_REQUEST".
 */
public class NetworkRequest {

    /**
     * Boxed so it can be null; the no-argument constructor leaves it so.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    /** Not-null value. */
    private String requestUrl;
    private String requestMethod;
    private String requestBody;
    /**
     * Lengths are text, so a value such as "128" needs Long.parseLong before any arithmetic, and
     * that call throws on null or non-numeric text.
     */
    private String requestContentLength;
    private String requestTime;
    private String responseBody;
    private String responseContentLength;
    /**
     * Status is text too; compare it as a string, for example "200".equals(getResponseStatus()),
     * or parse it first.
     */
    private String responseStatus;
    private String responseMessage;
    private String responseTime;
    /**
     * Stored as given; the class does not compute it from requestTime and responseTime.
     */
    private String period;
    private String version;
    private String operateTime;

    public NetworkRequest() {
    }

    /**
     * Fifteen arguments in field order, fourteen of them strings; the compiler cannot catch two
     * strings given in swapped positions.
     */
    public NetworkRequest(Long id, String uuid, String requestUrl, String requestMethod, String requestBody, String requestContentLength, String requestTime, String responseBody, String responseContentLength, String responseStatus, String responseMessage, String responseTime, String period, String version, String operateTime) {
        this.id = id;
        this.uuid = uuid;
        this.requestUrl = requestUrl;
        this.requestMethod = requestMethod;
        this.requestBody = requestBody;
        this.requestContentLength = requestContentLength;
        this.requestTime = requestTime;
        this.responseBody = responseBody;
        this.responseContentLength = responseContentLength;
        this.responseStatus = responseStatus;
        this.responseMessage = responseMessage;
        this.responseTime = responseTime;
        this.period = period;
        this.version = version;
        this.operateTime = operateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getUuid() {
        return uuid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** Not-null value. */
    public String getRequestUrl() {
        return requestUrl;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getRequestContentLength() {
        return requestContentLength;
    }

    public void setRequestContentLength(String requestContentLength) {
        this.requestContentLength = requestContentLength;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseContentLength() {
        return responseContentLength;
    }

    public void setResponseContentLength(String responseContentLength) {
        this.responseContentLength = responseContentLength;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    @Override
    public String toString() {
        // Leaves out id and joins the other fourteen fields in declaration order as "name: value"
        // pairs separated by " - "; request and response bodies are printed in full, so a large
        // body makes a large string, and null fields print as null.
        String s = "uuid: " + this.uuid + " - ";
        s += "requestUrl: " + this.requestUrl + " - ";
        s += "requestMethod: " + this.requestMethod + " - ";
        s += "requestBody: " + this.requestBody + " - ";
        s += "requestContentLength: " + this.requestContentLength + " - ";
        s += "requestTime: " + this.requestTime + " - ";
        s += "responseBody: " + this.responseBody + " - ";
        s += "responseContentLength: " + this.responseContentLength + " - ";
        s += "responseStatus: " + this.responseStatus + " - ";
        s += "responseMessage: " + this.responseMessage + " - ";
        s += "responseTime: " + this.responseTime + " - ";
        s += "period: " + this.period + " - ";
        s += "version: " + this.version + " - ";
        s += "operateTime: " + this.operateTime;
        return s;
    }
}
