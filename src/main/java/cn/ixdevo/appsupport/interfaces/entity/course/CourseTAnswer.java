/*
 * One answer to a test question. The answer part is read from and written to JSON: paper, question
 * and sub-question ids, content, text, image and time. It also carries four local-only fields:
 * commit state, preview id, question type and a Long id.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseTAnswer implements Serializable{
	@SerializedName("sjID")
	private String testPagerID;
	@SerializedName("stID")
	private String testQuestionID;
	@SerializedName("xtID")
	private String littleQuestionID;
	@SerializedName("daannr")
	private String answerContent;
	@SerializedName("daanwz")
	private String answerTxt;
	@SerializedName("daantp")
	private String answerImage;
	/**
	 * answerTime is kept as a String, as sent.
	 */
	@SerializedName("dtsc")
	private String answerTime;
	// 提交状态
	protected transient String commitState;
	// 预习信息ID
	protected transient String preInfoID;
	// 习题类型
	protected transient String testQuestionType;
	/**
	 * Like the three fields above, id is transient. Gson skips transient fields by default and
	 * Java serialization does not write them, so all four are lost after any JSON or Serializable
	 * round trip and must be set again locally.
	 */
	protected transient Long id;

	/**
	 * Gson can build instances through this no-argument constructor.
	 */
	public CourseTAnswer() {
	}

	/**
	 * Creates an answer that holds only its local id. Every other field starts as null.
	 */
	public CourseTAnswer(Long id) {
		this.id = id;
	}

	/**
	 * Takes id first, then the seven JSON-mapped fields, then the three transient ones. Passing
	 * arguments in the wrong order still compiles, because all of them except id are Strings.
	 */
	public CourseTAnswer(Long id, String testPagerID, String testQuestionID, String littleQuestionID, String answerContent, String answerTxt,
						 String answerImage, String answerTime, String commitState, String preInfoID, String testQuestionType) {
		this.id = id;
		this.testPagerID = testPagerID;
		this.testQuestionID = testQuestionID;
		this.littleQuestionID = littleQuestionID;
		this.answerContent = answerContent;
		this.answerTxt = answerTxt;
		this.answerImage = answerImage;
		this.answerTime = answerTime;
		this.commitState = commitState;
		this.preInfoID = preInfoID;
		this.testQuestionType = testQuestionType;
	}
	public String getTestPagerID() {
		return testPagerID;
	}
	public void setTestPagerID(String testPagerID) {
		this.testPagerID = testPagerID;
	}
	public String getTestQuestionID() {
		return testQuestionID;
	}
	public void setTestQuestionID(String testQuestionID) {
		this.testQuestionID = testQuestionID;
	}
	public String getLittleQuestionID() {
		return littleQuestionID;
	}
	public void setLittleQuestionID(String littleQuestionID) {
		this.littleQuestionID = littleQuestionID;
	}
	public String getAnswerContent() {
		return answerContent;
	}
	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}
	public String getAnswerTxt() {
		return answerTxt;
	}
	public void setAnswerTxt(String answerTxt) {
		this.answerTxt = answerTxt;
	}
	public String getAnswerImage() {
		return answerImage;
	}
	public void setAnswerImage(String answerImage) {
		this.answerImage = answerImage;
	}
	public String getAnswerTime() {
		return answerTime;
	}
	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}
	public String getCommitState() {
		return commitState;
	}
	public void setCommitState(String commitState) {
		this.commitState = commitState;
	}
	public String getPreInfoID() {
		return preInfoID;
	}
	public void setPreInfoID(String preInfoID) {
		this.preInfoID = preInfoID;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTestQuestionType() {
		return testQuestionType;
	}

	public void setTestQuestionType(String testQuestionType) {
		this.testQuestionType = testQuestionType;
	}
}
