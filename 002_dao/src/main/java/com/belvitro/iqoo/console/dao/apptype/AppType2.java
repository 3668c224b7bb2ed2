/*
 * A form bean for the icons of one type, held as two string arrays.
 */
package com.belvitro.iqoo.console.dao.apptype;

/**
 * The icons of an app type (t_type_icon): typeIcons to save, iconsFileName to update, icon1 to icon3 in
 * order.
 */
public class AppType2 {

	private Integer id;
	/**
	 * Position decides the slot: index 0 fills icon1 and index 2 fills icon3.
	 */
	private String[] typeIcons;
	private String[] iconsFileName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String[] getTypeIcons() {
		return typeIcons;
	}

	public void setTypeIcons(String[] typeIcons) {
		this.typeIcons = typeIcons;
	}

	public String[] getIconsFileName() {
		return iconsFileName;
	}

	public void setIconsFileName(String[] iconsFileName) {
		this.iconsFileName = iconsFileName;
	}

}
