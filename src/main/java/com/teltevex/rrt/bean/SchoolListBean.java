/*
 * Describes one organisation entry with its type, code, a resource URL, region and name, all
 * strings that read back as "" when null.
 */
package com.teltevex.rrt.bean;

public class SchoolListBean {
	private String orgType;
	private String orgCode;
	private String resourcespaceurl;
	private String regionName;
	private String orgName;
	private String regionId;

	/**
	 * The only constructor, so all six values must be supplied; it stores them as given, null
	 * included, and the null-to-empty swap happens only on read and in the setters.
	 */
	public SchoolListBean(String orgType, String orgCode, String resourcespaceurl, String regionName, String orgName, String regionId) {
		this.orgType = orgType;
		this.orgCode = orgCode;
		this.resourcespaceurl = resourcespaceurl;
		this.regionName = regionName;
		this.orgName = orgName;
		this.regionId = regionId;
	}

	public String getOrgType() {
		// Example: new SchoolListBean(null, ...).getOrgType() returns "" although the field itself
		// holds null.
		return orgType==null?"":orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType==null?"":orgType;
	}

	public String getOrgCode() {
		return orgCode==null?"":orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode==null?"":orgCode;
	}

	public String getResourcespaceurl() {
		return resourcespaceurl==null?"":resourcespaceurl;
	}

	public void setResourcespaceurl(String resourcespaceurl) {
		this.resourcespaceurl = resourcespaceurl==null?"":resourcespaceurl;
	}

	public String getRegionName() {
		return regionName==null?"":regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName==null?"":regionName;
	}

	public String getOrgName() {
		return orgName==null?"":orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName==null?"":orgName;
	}

	public String getRegionId() {
		return regionId==null?"":regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId==null?"":regionId;
	}
}
