/*
 * Holds a page number and a page size as plain ints with no checks, so unset values read as 0 and
 * bad ones pass through.
 */
package com.belvitro.iqoo.common.page;

/**
 * Paging of a list: pages start at 1.
 */
public class PageVO {

	private int currentPageNum;
	private int numPerPage;

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum = currentPageNum;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public void setNumPerPage(int numPerPage) {
		this.numPerPage = numPerPage;
	}

}
