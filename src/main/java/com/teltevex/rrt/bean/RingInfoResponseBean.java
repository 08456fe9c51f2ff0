/*
 * Holds a response for one record: a boolean success flag and a single row with creator details,
 * counters, school, type and a list of master entries, each giving a user's id, names and photo.
 * Most accessors pass values through unchanged, so unset fields read as null. Only getTribe_name
 * on the row and getUname on a master entry fall back to the empty string. Counters are strings
 * here, so they need parsing before any arithmetic.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class RingInfoResponseBean {

	/**
	 * getRows returns null until a row is set, so check it before reading row fields.
	 */
	private RowsBean rows;
	/**
	 * A primitive, so it reads false until setSuccess(true) is called.
	 */
	private boolean isSuccess;

	public RowsBean getRows() {
		return rows;
	}

	public void setRows(RowsBean rows) {
		this.rows = rows;
	}

	/**
	 * Uses the isSuccess/setSuccess accessor pair while the field keeps its is prefix, so the pair
	 * reads as a property named success.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public static class RowsBean {

		private String blong_orgid;
		private String create_uid;
		private String create_uname;
		private String create_unick;
		private String event_num;
		private String follow_num;
		private String introduce;
		/**
		 * is_open and tribe_join are strings, so tests on them compare text, and unset ones read
		 * as null rather than false.
		 */
		private String is_open;
		private String logo_basis;
		/**
		 * A stored string count that nothing here ties to the size of masterList, so the two can
		 * differ.
		 */
		private String master_num;
		private String member_num;
		private String qid;
		private String qkey;
		private String question_num;
		private String school;
		private String schoolid;
		private String talk_num;
		private String tribe_join;
		private String tribe_name;
		private String tribe_type;
		private String tribe_typename;
		/**
		 * Not guarded on read: getMasterList can return null, unlike list getters that substitute
		 * an empty list.
		 */
		private List<MasterListBean> masterList;

		public String getTribe_type() {
			return tribe_type;
		}

		public void setTribe_type(String tribe_type) {
			this.tribe_type = tribe_type;
		}

		public String getIs_open() {
			return is_open;
		}

		public void setIs_open(String is_open) {
			this.is_open = is_open;
		}

		public String getCreate_unick() {
			return create_unick;
		}

		public void setCreate_unick(String create_unick) {
			this.create_unick = create_unick;
		}

		public String getEvent_num() {
			return event_num;
		}

		public void setEvent_num(String event_num) {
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

		public String getTribe_typename() {
			return tribe_typename;
		}

		public void setTribe_typename(String tribe_typename) {
			this.tribe_typename = tribe_typename;
		}

		public String getFollow_num() {
			return follow_num;
		}

		public void setFollow_num(String follow_num) {
			this.follow_num = follow_num;
		}

		public String getCreate_uid() {
			return create_uid;
		}

		public void setCreate_uid(String create_uid) {
			this.create_uid = create_uid;
		}

		public String getQid() {
			return qid;
		}

		public void setQid(String qid) {
			this.qid = qid;
		}

		public String getCreate_uname() {
			return create_uname;
		}

		public void setCreate_uname(String create_uname) {
			this.create_uname = create_uname;
		}

		public String getQuestion_num() {
			return question_num;
		}

		public void setQuestion_num(String question_num) {
			this.question_num = question_num;
		}

		public String getMaster_num() {
			return master_num;
		}

		public void setMaster_num(String master_num) {
			this.master_num = master_num;
		}

		public String getTalk_num() {
			return talk_num;
		}

		public void setTalk_num(String talk_num) {
			this.talk_num = talk_num;
		}

		public String getSchool() {
			return school;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		public String getMember_num() {
			return member_num;
		}

		public void setMember_num(String member_num) {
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
			// The only row getter that replaces null, so a tribe name can be shown or concatenated
			// without a null check; the setter still stores null as given.
			return tribe_name==null?"":tribe_name;
		}

		public void setTribe_name(String tribe_name) {
			this.tribe_name = tribe_name;
		}

		public String getBlong_orgid() {
			return blong_orgid;
		}

		public void setBlong_orgid(String blong_orgid) {
			this.blong_orgid = blong_orgid;
		}

		public String getTribe_join() {
			return tribe_join;
		}

		public void setTribe_join(String tribe_join) {
			this.tribe_join = tribe_join;
		}

		public List<MasterListBean> getMasterList() {
			return masterList;
		}

		public void setMasterList(List<MasterListBean> masterList) {
			this.masterList = masterList;
		}

		/**
		 * Each entry's uid, unick and uphoto pass through unchanged and may be null; only uname
		 * falls back to "".
		 */
		public static class MasterListBean {

			private String uid;
			private String uname;
			private String unick;
			private String uphoto;

			public String getUid() {
				return uid;
			}

			public void setUid(String uid) {
				this.uid = uid;
			}

			public String getUname() {
				return uname==null?"":uname;
			}

			public void setUname(String uname) {
				this.uname = uname;
			}

			public String getUnick() {
				return unick;
			}

			public void setUnick(String unick) {
				this.unick = unick;
			}

			public String getUphoto() {
				return uphoto;
			}

			public void setUphoto(String uphoto) {
				this.uphoto = uphoto;
			}
		}
	}
}
