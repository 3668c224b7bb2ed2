/*
 * A mutable bean for one scheduled focus entry, whose type chooses the table that object_id points
 * into.
 */
package com.belvitro.iqoo.console.dao.contentmanage;

import java.util.Date;

/**
 * A focus picture scheduled for a day (valid_date, yyyy-MM-dd), mapped to t_focus_rank_setup. type 1 is
 * a topic, 2 an advertisement and 3 an activity. name, fromDate and toDate are search conditions only.
 */
public class FocusRank {

	private Long id;
	private Short type;
	/**
	 * Resolve by type: 1 goes to TopicInfoDAOImpl.findTopicInfoById and 2 to getAdvertisementById,
	 * both taking Long; 3 needs findActivityInfoById, which takes int, so intValue() wraps any id
	 * above 2147483647.
	 */
	private Long object_id;
	private Integer show_order;
	/**
	 * The fixed-width, zero-padded format makes text order equal day order; a month written
	 * without its leading zero breaks that.
	 */
	private String valid_date;
	private Date add_date;
	private Short operation_type;
	private String name;
	/**
	 * Also Strings, so they compare with valid_date as text only when written in the same format.
	 */
	private String fromDate;
	private String toDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

	public Long getObject_id() {
		return object_id;
	}

	public void setObject_id(Long object_id) {
		this.object_id = object_id;
	}

	public Integer getShow_order() {
		return show_order;
	}

	public void setShow_order(Integer show_order) {
		this.show_order = show_order;
	}

	public String getValid_date() {
		return valid_date;
	}

	public void setValid_date(String valid_date) {
		this.valid_date = valid_date;
	}

	public Date getAdd_date() {
		return add_date;
	}

	public void setAdd_date(Date add_date) {
		this.add_date = add_date;
	}

	public Short getOperation_type() {
		return operation_type;
	}

	public void setOperation_type(Short operation_type) {
		this.operation_type = operation_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

}
