/*
 * Adds a read-only organisation code and name to the inherited location. The fields are private
 * and have no setters, so values can only arrive through reflection-based parsing.
 */
package cn.galnolia.login.service.presenter;

import cn.ixdevo.appbase.services.address.Region;

/**
 * 登录用户的区域和单位，与 appbase 的 Region 是同一个接口的返回
 */
public class LoginBean extends Region {

    private String orgCode;
    private String orgName;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }
}
