/*
 * Holds an old password, a new password and a login ID, all set by the constructor, with no
 * getters or setters.
 */
package cn.ixdevo.appsupport.interfaces.entity.more;

/**
 * JSON body of password/updateValidateByLoginID.
 */
public class UpdatePwdParam {

    private String oldPassword;
    private String newPassword;
    private String loginID;

    public UpdatePwdParam(String oldPassword, String newPassword, String loginID) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.loginID = loginID;
    }
}
