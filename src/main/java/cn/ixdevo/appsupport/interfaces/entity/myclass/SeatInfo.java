package cn.ixdevo.appsupport.interfaces.entity.myclass;

import java.io.Serializable;

/**
 * One entry of "xszwList" (a student's seat); nothing reads its fields.
 */
public class SeatInfo implements Serializable {
}
