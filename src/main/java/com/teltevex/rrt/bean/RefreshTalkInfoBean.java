/*
 * Holds one response made of a success flag kept as a string and a single row. The row describes a
 * topic with its admin's profile, place names, counters and a list of type entries. Every string
 * getter and setter, at every level, swaps null for the empty string, so a read gives "" rather
 * than null whether the value was never set or was set to null. The type list follows the same
 * rule on read but not on write: the setter keeps whatever it is given, and the getter substitutes
 * a new empty list.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class RefreshTalkInfoBean {

	/**
	 * Not null-guarded: getRows returns null until setRows is called with a row, so callers must
	 * check it before reading any row field.
	 */
	private RowsBean rows;

	/**
	 * Kept as text rather than a boolean, so tests on it must compare strings, and a missing value
	 * reads as "".
	 */
	private String isSuccess;

	public RowsBean getRows() {
		return rows;
	}

	public void setRows(RowsBean rows) {
		this.rows = rows;
	}

	public String getIsSuccess() {
		return isSuccess==null?"":isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess==null?"":isSuccess;
	}

	/**
	 * Counters such as follow_num, read_num and discuss_num are strings, so arithmetic or ordering
	 * needs parsing first, and an unset counter reads as "" rather than "0".
	 */
	public static class RowsBean {
		private String uadmin_photo;
		private String uadmin_id;

		private String topicname;
		private String follow_num;
		private String delFlag;
		private String uadmin_city;
		private String city_name;
		private String read_num;
		private String intro;
		private String discuss_num;
		private String logo;
		private String uadmin_age;
		private String tribeLogo;
		private String uadmin_province;
		/**
		 * Flag-like fields such as is_follow, is_uadmin and delFlag are strings as well, so a test
		 * must compare text, and an absent flag reads as "" rather than false.
		 */
		private String is_follow;
		private String set_uid;
		private String uadmin_unick;
		private String county_name;
		private String province_name;
		private String add_other;
		private String uadmin_name;
		private String is_uadmin;
		private String tribeName;
		private String uadmin_county;
		private String tribe_type;
		/**
		 * The only non-string member of the row, and unlike the strings it can be stored as null.
		 */
		private List<TypeListBean> typeList;

		public String getUadmin_photo() {
			return uadmin_photo==null?"":uadmin_photo;
		}

		public void setUadmin_photo(String uadmin_photo) {
			this.uadmin_photo = uadmin_photo==null?"":uadmin_photo;
		}

		public String getUadmin_id() {
			return uadmin_id==null?"":uadmin_id;
		}

		public void setUadmin_id(String uadmin_id) {
			this.uadmin_id = uadmin_id==null?"":uadmin_id;
		}

		public String getTopicname() {
			return topicname==null?"":topicname;
		}

		public void setTopicname(String topicname) {
			this.topicname = topicname==null?"":topicname;
		}

		public String getFollow_num() {
			return follow_num==null?"":follow_num;
		}

		public void setFollow_num(String follow_num) {
			this.follow_num = follow_num==null?"":follow_num;
		}

		public String getDelFlag() {
			return delFlag==null?"":delFlag;
		}

		public void setDelFlag(String delFlag) {
			this.delFlag = delFlag==null?"":delFlag;
		}

		public String getUadmin_city() {
			return uadmin_city==null?"":uadmin_city;
		}

		public void setUadmin_city(String uadmin_city) {
			this.uadmin_city = uadmin_city==null?"":uadmin_city;
		}

		public String getCity_name() {
			return city_name==null?"":city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name==null?"":city_name;
		}

		public String getRead_num() {
			return read_num==null?"":read_num;
		}

		public void setRead_num(String read_num) {
			this.read_num = read_num==null?"":read_num;
		}

		public String getIntro() {
			return intro==null?"":intro;
		}

		public void setIntro(String intro) {
			this.intro = intro==null?"":intro;
		}

		public String getDiscuss_num() {
			return discuss_num==null?"":discuss_num;
		}

		public void setDiscuss_num(String discuss_num) {
			this.discuss_num = discuss_num==null?"":discuss_num;
		}

		public String getLogo() {
			return logo==null?"":logo;
		}

		public void setLogo(String logo) {
			this.logo = logo==null?"":logo;
		}

		public String getUadmin_age() {
			return uadmin_age==null?"":uadmin_age;
		}

		public void setUadmin_age(String uadmin_age) {
			this.uadmin_age = uadmin_age==null?"":uadmin_age;
		}

		public String getTribeLogo() {
			return tribeLogo==null?"":tribeLogo;
		}

		public void setTribeLogo(String tribeLogo) {
			this.tribeLogo = tribeLogo==null?"":tribeLogo;
		}

		public String getUadmin_province() {
			return uadmin_province==null?"":uadmin_province;
		}

		public void setUadmin_province(String uadmin_province) {
			this.uadmin_province = uadmin_province==null?"":uadmin_province;
		}

		public String getTribe_type() {
			return tribe_type==null?"":tribe_type;
		}

		public void setTribe_type(String tribe_type) {
			this.tribe_type = tribe_type==null?"":tribe_type;
		}

		public String getIs_follow() {
			return is_follow==null?"":is_follow;
		}

		public void setIs_follow(String is_follow) {
			this.is_follow = is_follow==null?"":is_follow;
		}

		public String getSet_uid() {
			return set_uid==null?"":set_uid;
		}

		public void setSet_uid(String set_uid) {
			this.set_uid = set_uid==null?"":set_uid;
		}

		public String getUadmin_unick() {
			return uadmin_unick==null?"":uadmin_unick;
		}

		public void setUadmin_unick(String uadmin_unick) {
			this.uadmin_unick = uadmin_unick==null?"":uadmin_unick;
		}

		public String getCounty_name() {
			return county_name==null?"":county_name;
		}

		public void setCounty_name(String county_name) {
			this.county_name = county_name==null?"":county_name;
		}

		public String getProvince_name() {
			return province_name==null?"":province_name;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name==null?"":province_name;
		}

		public String getAdd_other() {
			return add_other==null?"":add_other;
		}

		public void setAdd_other(String add_other) {
			this.add_other = add_other==null?"":add_other;
		}

		public String getUadmin_name() {
			return uadmin_name==null?"":uadmin_name;
		}

		public void setUadmin_name(String uadmin_name) {
			this.uadmin_name = uadmin_name==null?"":uadmin_name;
		}

		public String getIs_uadmin() {
			return is_uadmin==null?"":is_uadmin;
		}

		public void setIs_uadmin(String is_uadmin) {
			this.is_uadmin = is_uadmin==null?"":is_uadmin;
		}

		public String getTribeName() {
			return tribeName==null?"":tribeName;
		}

		public void setTribeName(String tribeName) {
			this.tribeName = tribeName==null?"":tribeName;
		}

		public String getUadmin_county() {
			return uadmin_county==null?"":uadmin_county;
		}

		public void setUadmin_county(String uadmin_county) {
			this.uadmin_county = uadmin_county==null?"":uadmin_county;
		}

		public List<TypeListBean> getTypeList() {
			// A fresh list is built on every call while the field is null, so items added to the
			// returned list are not stored in the row; call setTypeList to keep them.
			if(typeList==null){
				return new ArrayList<>();
			}
			return typeList;
		}

		public void setTypeList(List<TypeListBean> typeList) {
			// Stores the reference as given, null included, so a caller that keeps the passed list
			// and changes it later also changes the row's list.
			this.typeList = typeList;
		}

		/**
		 * One type entry of the row, a key paired with a name, both read back as "" when absent.
		 */
		public static class TypeListBean {

			private String typekey;
			private String typename;

			public String getTypekey() {
				return typekey==null?"":typekey;
			}

			public void setTypekey(String typekey) {
				this.typekey = typekey==null?"":typekey;
			}

			public String getTypename() {
				return typename==null?"":typename;
			}

			public void setTypename(String typename) {
				this.typename = typename==null?"":typename;
			}
		}
	}
}
