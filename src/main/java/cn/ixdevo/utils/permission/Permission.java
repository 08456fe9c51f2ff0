/*
 * Holds the result of checking one runtime permission: its name, whether it was granted, and
 * whether a rationale should be shown. The fields are final, so a result cannot change after
 * construction. Equality and hashing use all three fields, so two results for the same name with
 * different grant or rationale states are not equal.
 */
package cn.ixdevo.utils.permission;

import java.io.Serializable;

/**
 * 权限实体类
 */
public class Permission implements Serializable {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;


    /**
     * Defaults the rationale flag to false.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Standard 31-multiplier mix; each boolean contributes 1 or 0, in the same field order
        // that equals checks.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
