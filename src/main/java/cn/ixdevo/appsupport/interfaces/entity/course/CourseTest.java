/*
 * Holds one test item as a Serializable model whose fields are bound to JSON keys through Gson's
 * @SerializedName. A CourseTest carries ID, type, order and score strings plus two TestContent
 * blocks. TestContent holds the stem, answer, analysis and TestOption lists, and its subTestList
 * nests more CourseTest objects, so items can form a tree. Xtnr and SubTest form a parallel shape
 * under their own keys. Many string getters turn a null or empty field into "" and store it back,
 * so the field is not null after that read; direct field access skips this.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every nested type also implements Serializable because Java serialization of an object walks
 * into the objects it holds, and it throws NotSerializableException on any member type that does
 * not implement the interface.
 */
public class CourseTest implements Serializable {

    /**
     * comprehensiveID and xtlx use the same xtID and xtlx keys as SubTest; like id and type, their
     * getters return null unchanged when the key is missing.
     */
    @SerializedName("xtID")
    String comprehensiveID;
    @SerializedName("pjs")
    String pjNum;
    @SerializedName("tmlx")
    String type;
    @SerializedName("stID")
    String id;
    @SerializedName("pxbh")
    String serialNum;
    @SerializedName("fz")
    String scoreValue;
    /**
     * These are two TestContent instances under different keys. Neither has an initializer and
     * both getters return them as they are, so either may be null when the JSON omits it.
     */
    @SerializedName("xtnr")
    TestContent littleTestContent;
    @SerializedName("stnr")
    TestContent testContent;
    @SerializedName("xtlx")
    String xtlx;
    private boolean isSelected;

    /**
     * The field is protected, so subclasses and classes in this package can reach it directly and
     * see null where getAnswerTxt would give "".
     */
    protected String answerTxt;
    protected String answerImage;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getScoreValue() {
        // TextUtils.isEmpty is true for both null and "", so a null score is replaced by "" and
        // kept, while a value such as "5" comes back as it is.
        if (TextUtils.isEmpty(scoreValue)) scoreValue = "";
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public TestContent getTestContent() {
        return testContent;
    }

    public void setTestContent(TestContent testContent) {
        this.testContent = testContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPjNum() {
        if (TextUtils.isEmpty(pjNum)) pjNum = "";
        return pjNum;
    }

    public void setPjNum(String pjNum) {
        this.pjNum = pjNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAnswerTxt() {
        if (TextUtils.isEmpty(answerTxt)) answerTxt = "";
        return answerTxt;
    }

    public void setAnswerTxt(String answerTxt) {
        this.answerTxt = answerTxt;
    }

    public String getAnswerImage() {
        if (TextUtils.isEmpty(answerImage)) answerImage = "";
        return answerImage;
    }

    public String getXtlx() {
        return xtlx;
    }

    public void setXtlx(String xtlx) {
        this.xtlx = xtlx;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public String getComprehensiveID() {
        return comprehensiveID;
    }

    public void setComprehensiveID(String comprehensiveID) {
        this.comprehensiveID = comprehensiveID;
    }

    public TestContent getLittleTestContent() {
        return littleTestContent;
    }

    public void setLittleTestContent(TestContent littleTestContent) {
        this.littleTestContent = littleTestContent;
    }

    /**
     * TestContent is the question body used by both content keys. Public fields with xt-prefixed
     * keys sit beside package-private fields with st-prefixed keys, and each group has its own
     * option list.
     */
    public static class TestContent implements Serializable {
        @SerializedName("xttg")
        public String xttg;
        @SerializedName("xtjx")
        public String xtjx;
        @SerializedName("xtxux")
        public List<TestOption> xtxux = new ArrayList<>();
        @SerializedName("xtda")
        public String xtda;
        @SerializedName("stxux")
        List<TestOption> testOption = new ArrayList<>();
        @SerializedName("stda")
        String answer;//答案
        @SerializedName("zsdmc")
        String knowledgePoint;
        @SerializedName("sttg")
        String testStem;
        @SerializedName("stjx")
        String testAnalysis;//试题解析
        @SerializedName("hdda")
        String myAnswer;//我的答案
        @SerializedName("zkg")
        String isChoosable;

        /**
         * Each entry is a full CourseTest with its own TestContent, so code that walks the items
         * must recurse. Like the option lists, this list begins empty.
         */
        @SerializedName("stxtList")
        List<CourseTest> subTestList = new ArrayList<>();

        public List<CourseTest> getSubTestList() {
            return subTestList;
        }

        public void setSubTestList(List<CourseTest> subTestList) {
            this.subTestList = subTestList;
        }

        public String getXtjx() {
            // Unlike the TextUtils getters below, this returns "" for null without storing it, and
            // an empty string passes through unchanged. The field itself stays null.
            return xtjx==null?"":xtjx;
        }

        public void setXtjx(String xtjx) {
            this.xtjx = xtjx;
        }

        public String getXttg() {
            return xttg==null?"":xttg;
        }

        public void setXttg(String xttg) {
            this.xttg = xttg;
        }

        public List<TestOption> getXtxux() {
            return xtxux;
        }

        public void setXtxux(List<TestOption> xtxux) {
            this.xtxux = xtxux;
        }

        public String getXtda() {
            return xtda==null?"":xtda;
        }

        public void setXtda(String xtda) {
            this.xtda = xtda;
        }

        public String getMyAnswer() {
            // The empty string is written back into myAnswer, so a later direct read of the field
            // sees "" instead of null.
            if (TextUtils.isEmpty(myAnswer)) myAnswer = "";
            return myAnswer;
        }

        public void setMyAnswer(String myAnswer) {
            this.myAnswer = myAnswer;
        }

        public String getIsChoosable() {
            if (TextUtils.isEmpty(isChoosable)) isChoosable = "";
            return isChoosable;
        }

        public void setIsChoosable(String isChoosable) {
            this.isChoosable = isChoosable;
        }

        public String getTestAnalysis() {
            if (TextUtils.isEmpty(testAnalysis)) testAnalysis = "";
            return testAnalysis;
        }

        public void setTestAnalysis(String testAnalysis) {
            this.testAnalysis = testAnalysis;
        }

        public List<TestOption> getTestOption() {
            return testOption;
        }

        public void setTestOption(List<TestOption> testOption) {
            this.testOption = testOption;
        }

        public String getAnswer() {
            if (TextUtils.isEmpty(answer)) answer = "";
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getKnowledgePoint() {
            if (TextUtils.isEmpty(knowledgePoint)) knowledgePoint = "";
            return knowledgePoint;
        }

        public void setKnowledgePoint(String knowledgePoint) {
            this.knowledgePoint = knowledgePoint;
        }

        public String getTestStem() {
            if (TextUtils.isEmpty(testStem)) testStem = "";
            return testStem;
        }

        public void setTestStem(String testStem) {
            this.testStem = testStem;
        }


    }

    /**
     * TestOption is one choice in a question. optionAnswer and optionContent come from JSON, while
     * isChecked is a private flag read and written here only by isChecked and setChecked.
     */
    public static class TestOption implements Serializable {
        @SerializedName("xxxh")
        String optionAnswer;
        @SerializedName("xxnr")
        String optionContent;

        private boolean isChecked;

        public String getOptionContent() {
            if (TextUtils.isEmpty(optionContent)) optionContent = "";
            return optionContent;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public String getOptionAnswer() {
            if (TextUtils.isEmpty(optionAnswer)) optionAnswer = "";
            return optionAnswer;
        }

        public void setOptionAnswer(String optionAnswer) {
            this.optionAnswer = optionAnswer;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * Xtnr maps the same keys that TestContent maps (xtjx, xttg, xtda, xtxux, hdda, zkg) but under
     * its own field names. Every string getter here stores "" back for a null or empty value.
     */
    public static class Xtnr implements Serializable{
        @SerializedName("xtjx")
        public String xtjx;
        @SerializedName("xttg")
        public String xttg;
        @SerializedName("xtda")
        public String xtda;
        @SerializedName("hdda")
        public String hdda;
        @SerializedName("xtxux")
        public List<TestOption> xtxux = new ArrayList<>();
        @SerializedName("zkg")
        public String zkg;

        public String getZkg() {
            if (TextUtils.isEmpty(zkg)) zkg = "";
            return zkg;
        }

        public void setZkg(String zkg) {
            this.zkg = zkg;
        }

        public String getXtjx() {
            if (TextUtils.isEmpty(xtjx)) xtjx = "";
            return xtjx;
        }

        public void setXtjx(String xtjx) {
            this.xtjx = xtjx;
        }

        public String getXttg() {
            if (TextUtils.isEmpty(xttg)) xttg = "";
            return xttg;
        }

        public void setXttg(String xttg) {
            this.xttg = xttg;
        }

        public String getXtda() {
            if (TextUtils.isEmpty(xtda)) xtda = "";
            return xtda;
        }

        public void setXtda(String xtda) {
            this.xtda = xtda;
        }

        public String getHdda() {
            if (TextUtils.isEmpty(hdda)) hdda = "";
            return hdda;
        }

        public void setHdda(String hdda) {
            this.hdda = hdda;
        }

        public List<TestOption> getXtxux() {
            return xtxux;
        }

        public void setXtxux(List<TestOption> xtxux) {
            this.xtxux = xtxux;
        }
    }


    /**
     * SubTest uses the same xtID, pxbh, fz and xtlx keys as CourseTest but takes an Xtnr body.
     * Here pxbh is an Integer, whereas CourseTest keeps it as a String.
     */
    public static class SubTest implements Serializable {
        @SerializedName("xtID")
        String xtID;
        @SerializedName("pxbh")
        Integer pxbh;
        @SerializedName("fz")
        String fz;
        @SerializedName("xtlx")
        String xtlx;
        @SerializedName("xtnr")
        Xtnr xtnr;

        protected String answerTxt;
        protected String answerImage;

        /**
         * The boxed value is returned unchanged, so it is null when the key is absent, and
         * unboxing it to int would then throw NullPointerException.
         */
        public Integer getPxbh() {
            return pxbh;
        }

        public void setPxbh(Integer pxbh) {
            this.pxbh = pxbh;
        }

        public String getFz() {
            if (TextUtils.isEmpty(fz))fz = "";
            return fz;
        }

        public void setFz(String fz) {
            this.fz = fz;
        }

        public String getXtlx() {
            if (TextUtils.isEmpty(xtlx))xtlx = "";
            return xtlx;
        }

        public void setXtlx(String xtlx) {
            this.xtlx = xtlx;
        }

        public String getXtID() {
            if (TextUtils.isEmpty(xtID))xtID = "";
            return xtID;
        }

        public void setXtID(String xtID) {
            this.xtID = xtID;
        }

        /**
         * No null replacement is done, so xtnr stays null when the JSON omits it.
         */
        public Xtnr getXtnr() {
            return xtnr;
        }

        public void setXtnr(Xtnr xtnr) {
            this.xtnr = xtnr;
        }

        public String getAnswerTxt() {
            if (TextUtils.isEmpty(answerTxt)) answerTxt = "";
            return answerTxt;
        }

        public void setAnswerTxt(String answerTxt) {
            this.answerTxt = answerTxt;
        }

        public String getAnswerImage() {
            if (TextUtils.isEmpty(answerImage)) answerImage = "";
            return answerImage;
        }

        public void setAnswerImage(String answerImage) {
            this.answerImage = answerImage;
        }
    }
}
