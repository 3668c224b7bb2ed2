/*
 * Declares the lookup of one advertisement by its Long primary key.
 */
package com.belvitro.iqoo.console.dao.advertisement;

/**
 * Data access for advertisements.
 */
public interface AdInfoDAO {

	public Advertisement getAdvertisementById(Long id) throws Exception;

}
