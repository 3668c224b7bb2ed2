/*
 * Joins one advertisement to one screen with a picture URL, so an advertisement can carry one
 * picture per screen kind.
 */
package com.belvitro.iqoo.console.dao.advertisement;

/**
 * An advertisement's picture for one screen, mapped to t_advertisement_icon.
 */
public class AdvertisementIcon {

	private Long id;
	/**
	 * Holds the related objects rather than their ids, so a caller reaches the advertisement's
	 * fields through this reference.
	 */
	private Advertisement advertisement;
	private ModelScreen modelScreen;
	private String icon_url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Advertisement getAdvertisement() {
		return advertisement;
	}

	public void setAdvertisement(Advertisement advertisement) {
		this.advertisement = advertisement;
	}

	public ModelScreen getModelScreen() {
		return modelScreen;
	}

	public void setModelScreen(ModelScreen modelScreen) {
		this.modelScreen = modelScreen;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

}
