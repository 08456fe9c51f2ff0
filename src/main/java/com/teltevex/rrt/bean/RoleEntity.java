/*
 * Nests a role row that exposes role_name and org_name as read-only strings.
 */
package com.teltevex.rrt.bean;

/**
 * 角色列表
 */
public class RoleEntity {

    public static class RowsBean {
        private String role_name;
        private String org_name;

        public String getRole_name() {
            return role_name;
        }

        public String getOrg_name() {
            return org_name;
        }
    }
}
