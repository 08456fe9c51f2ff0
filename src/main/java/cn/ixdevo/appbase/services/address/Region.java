/*
 * Holds only a read-only location string; LoginBean extends it with organisation fields.
 */
package cn.ixdevo.appbase.services.address;

import java.io.Serializable;

/**
 * 用户所在区域（fetchUserOrgInfoByLoginID 的返回）
 */
public class Region implements Serializable {

    private String location;

    public String getLocation() {
        return location;
    }
}
