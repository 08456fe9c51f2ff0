/*
 * Callback that hands a ZyListStudentEntity, together with an int position, to the implementer.
 */
package cn.ixdevo.phomework.service.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListStudentEntity;

public interface HomeWorkCallBack {
    public void sendData(ZyListStudentEntity zyListStudentEntity, int copntentpositon);
}
