/*
 * Declares the lookup of one activity by its int primary key.
 */
package com.belvitro.iqoo.console.activity.dao;

/**
 * Data access for activities.
 */
public interface ActivityDAO {

	public ActivityInfo findActivityInfoById(int id) throws Exception;

}
