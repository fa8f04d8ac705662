/*
 * Non-serializable holder for a process package: an id, a name and descriptive strings such as
 * author, department and publication status, plus lists of declared data types, processes and
 * applications. The three lists are created with the object and exposed only through getters, so
 * callers add to and read from those same lists.
 */
package com.peldelia.workflow.model.definition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 流程包的定义信息。
 */
public class Package {
	String id="";
	String name="";
      /**
       * Untyped list; callers cast its elements themselves.
       */
      List declaredDataTypes = new ArrayList();
     List<WFProcess> processList = new ArrayList<WFProcess>();
	 List<Application> applications = new ArrayList<Application>();
    /**
     * All string fields start as empty strings, not null.
     */
    String createdTime=""; 
    String description="";
    String publicationStatus="";
    String author="";
    String department="";
    String productVersion="";
    /**
     * No initializer and no setter, so getExtendAttribute returns null unless same-package code
     * assigns the field directly.
     */
    HashMap extendAttribute;

	public List<Application> getApplications() {
		return applications;
	}

	public String getAuthor() {
		return author;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public List getDeclaredDataTypes() {
		return declaredDataTypes;
	}

	public String getDepartment() {
		return department;
	}

	public String getDescription() {
		return description;
	}

	public HashMap getExtendAttribute() {
		return extendAttribute;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<WFProcess> getProcessList() {
		return processList;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public String getPublicationStatus() {
		return publicationStatus;
	}

	public void setAuthor(String string) {
		author = string;
	}

	public void setCreatedTime(String string) {
		createdTime = string;
	}

	public void setDepartment(String string) {
		department = string;
	}

	public void setDescription(String string) {
		description = string;
	}

	public void setId(String string) {
		id = string;
	}

	public void setName(String string) {
		name = string;
	}

	public void setProductVersion(String string) {
		productVersion = string;
	}

	public void setPublicationStatus(String string) {
		publicationStatus = string;
	}

}
