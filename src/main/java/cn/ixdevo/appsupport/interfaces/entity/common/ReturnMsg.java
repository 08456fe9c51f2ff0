/*
 * Response envelope that Gson fills from a JSON reply. It carries a string success flag and a
 * string result payload, a second succflag/errcode/errmsg set of status fields, and a MyClassData
 * object under "data". Callers read success through isSuccess(), which turns the stored string
 * into a Boolean.
 */
package cn.ixdevo.appsupport.interfaces.entity.common;

import android.text.TextUtils;

import cn.ixdevo.appsupport.interfaces.entity.myclass.MyClassData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 返回值实体
 *
 */
public class ReturnMsg implements Serializable {
	//接口返回的成功标志
	@SerializedName("isSuccess")
	public String isSuccess;
	//接口返回 具体数据对象
	@SerializedName("result")
	public String result;
	private String msg;
	@SerializedName("succflag")
	private String succflag;
	@SerializedName("errcode")
	private String errcode;
	@SerializedName("errmsg")
	private String errmsg;
	@SerializedName("data")
	private MyClassData data;
	private int resultNum;

	private String loginID;

	/**
	 * Boolean.valueOf gives true only for "true" in any letter case. "1", "yes", an empty string
	 * and null all give false, so the catch branch does not change the result.
	 */
	public Boolean isSuccess() {
		try {
			return Boolean.valueOf(isSuccess);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	public void setSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	/**
	 * Stores the Boolean as its text, "true" or "false", so that isSuccess() can parse it back. A
	 * null argument is stored as "null" and then reads back as false.
	 */
	public void setSuccess(Boolean isSuccess) {
		this.isSuccess = String.valueOf(isSuccess);
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * Replaces a null or empty succflag with "0" and keeps it in the field. From the first call
	 * on, the field itself holds "0", not the original empty value.
	 */
	public String getSuccflag() {
		if(TextUtils.isEmpty(succflag)){
			succflag = "0";
		}
		return succflag;
	}
	public void setSuccflag(String succflag) {
		this.succflag = succflag;
	}
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public MyClassData getData() {
		return data;
	}

	public void setData(MyClassData data) {
		this.data = data;
	}

	public int getResultNum() {
		return resultNum;
	}

	public void setResultNum(int resultNum) {
		this.resultNum = resultNum;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
