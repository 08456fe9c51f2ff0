/*
 * Holds a Gson-mapped, Serializable evaluation result: a count string, a list of Evaluate items,
 * and an endID that has no @SerializedName.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvaluateEntity implements Serializable{
    private String endID;
    @SerializedName("pjts")
    private String evaluateNum;
    /**
     * The list has no initializer, so getEvaluateList returns null when the JSON omits it; check
     * for null before iterating.
     */
    @SerializedName("pjList")
    private List<Evaluate> evaluateList;

    public String getEndID() {
        return endID;
    }

    public void setEndID(String endID) {
        this.endID = endID;
    }

    public String getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(String evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public List<Evaluate> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<Evaluate> evaluateList) {
        this.evaluateList = evaluateList;
    }
}
