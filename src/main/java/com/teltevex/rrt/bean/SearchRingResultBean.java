/*
 * Holds one page of search results: a record count, a list of result rows and a success flag. Each
 * row describes one result through ids, type codes and names, place names, creator name, follow
 * status and int counters. Only the place names, school, tribe name and creator name fall back to
 * "" on read; the other string getters and the rows list can return null.
 */
package com.teltevex.rrt.bean;

import java.util.List;

/*
 * 搜索圈结果bean类
 */

public class SearchRingResultBean {

	/**
	 * Set separately from rows, so nothing here keeps it equal to rows.size(); it reads 0 until
	 * set.
	 */
	private int records;
	private List<RowsBean> rows;
	private boolean isSuccess;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	/**
	 * Returns the stored list or null, with no empty-list fallback.
	 */
	public List<RowsBean> getRows() {
		return rows;
	}

	public void setRows(List<RowsBean> rows) {
		this.rows = rows;
	}

	public static class RowsBean {

		private String county_name;
		private String logo_basis;
		private String schoolid;
		private String qkey;
		private String tribe_typename;
		/**
		 * The counters in a row are ints, so an unset count reads 0 rather than "" or null.
		 */
		private int follow_num;
		private String introduce;
		private int event_num;
		private String tribe_typecode;
		private String city_name;
		private String qid;
		private String tribe_type;
		private int question_num;
		private String province_name;
		private String create_uname;
		private int talk_num;
		private String tribe_address;
		private int member_num;
		/**
		 * A string read back unchanged, so an unset follow status is null, not "" or false.
		 */
		private String is_follow;

		public String getTribe_type() {
			return tribe_type;
		}

		public void setTribe_type(String tribe_type) {
			this.tribe_type = tribe_type;
		}

		public String getIs_follow() {
			return is_follow;
		}

		public void setIs_follow(String is_follow) {
			this.is_follow = is_follow;
		}

		public int getEvent_num() {
			return event_num;
		}

		public void setEvent_num(int event_num) {
			this.event_num = event_num;
		}

		public String getIntroduce() {
			return introduce;
		}

		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}

		public String getLogo_basis() {
			return logo_basis;
		}

		public void setLogo_basis(String logo_basis) {
			this.logo_basis = logo_basis;
		}

		public int getFollow_num() {
			return follow_num;
		}

		public void setFollow_num(int follow_num) {
			this.follow_num = follow_num;
		}

		public String getTribe_typename() {
			return tribe_typename;
		}

		public void setTribe_typename(String tribe_typename) {
			this.tribe_typename = tribe_typename;
		}

		public String getCounty_name() {
			return county_name==null?"":county_name;
		}

		public void setCounty_name(String county_name) {
			this.county_name = county_name;
		}

		public String getQid() {
			return qid;
		}

		public void setQid(String qid) {
			this.qid = qid;
		}

		public String getTribe_typecode() {
			return tribe_typecode;
		}

		public void setTribe_typecode(String tribe_typecode) {
			this.tribe_typecode = tribe_typecode;
		}

		public int getQuestion_num() {
			return question_num;
		}

		public void setQuestion_num(int question_num) {
			this.question_num = question_num;
		}

		public String getProvince_name() {
			return province_name==null?"":province_name;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}

		public String getTribe_address() {
			return tribe_address;
		}

		public void setTribe_address(String tribe_address) {
			this.tribe_address = tribe_address;
		}

		public String getCity_name() {
			return city_name==null?"":city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public int getTalk_num() {
			return talk_num;
		}

		public void setTalk_num(int talk_num) {
			this.talk_num = talk_num;
		}

		public String getSchool() {
			return school==null?"":school;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		/**
		 * Declared among the methods but still a field of the row; its getter returns "" while it
		 * is null.
		 */
		private String school;

		public int getMember_num() {
			return member_num;
		}

		public void setMember_num(int member_num) {
			this.member_num = member_num;
		}

		public String getSchoolid() {
			return schoolid;
		}

		public void setSchoolid(String schoolid) {
			this.schoolid = schoolid;
		}

		public String getQkey() {
			return qkey;
		}

		public void setQkey(String qkey) {
			this.qkey = qkey;
		}

		public String getTribe_name() {
			return tribe_name==null?"":tribe_name;
		}

		/**
		 * Only a getter is declared for this field; it returns "" while the field is null.
		 */
		private String tribe_name;

		public String getCreate_uname() {
			return create_uname==null?"":create_uname;
		}

		public void setCreate_uname(String create_uname) {
			// Unlike the other row setters, this one swaps null for "" on write as well as on
			// read.
			this.create_uname = create_uname==null?"":create_uname;
		}
	}
}
