/*
 * Holds the paging arithmetic for a list. The three-argument constructor works out the total page
 * count, the zero-based start and end indexes, the one-based first row number and the size of the
 * current page from a page number, a record count and a page size. The other constructors and
 * every setter only store values and recompute nothing, so derived fields keep their defaults,
 * with totalPages at 0, unless the three-argument form is used or they are set by hand.
 * getNextPage and getPreviousPage clamp the page number against totalPages.
 */
package com.normevo.common.base;

/**
 * 定义一个页面的分页类
 * 
 */
public class Page {

	private int currentPage = 1; // 当前页，也就是第几页
	private int pageSize = 5; // 每页记录数
	private int totalCount = 0; // 总记录数
	private int totalPages = 0;// 总页的页数
	private int startIndex; // 当前页开始记录
	private int endIndex; // 当前页结束记录

	private int nowPageSize;// 当前页大小

	private int startRowNum;// 开始行号

	// 取得当前页大小
	public int getNowPagesize() {
		return nowPageSize;
	}

	
	public Page() {

	}

	public Page(int currentPage, int pageSize) {
		this.currentPage = currentPage; // 当前第几页
		this.pageSize = pageSize; // 每页多少条
	}

	public Page(int currentPage, int totalCount, int pageSize) {
		this.currentPage = currentPage; // 当前第几页
		this.totalCount = totalCount; // 总条数
		// 计算总页数
		if (totalCount % pageSize == 0) {
			this.totalPages = totalCount / pageSize;
		} else {
			this.totalPages = (totalCount / pageSize) + 1;
		}
		this.pageSize = pageSize; // 每页多少条
		// 起始条数
		this.startIndex = (currentPage - 1) * pageSize;
		// 结束条数
		this.endIndex = currentPage * pageSize;
		// 开始行号
		this.startRowNum = startIndex + 1;
		// 当前页大小
		nowPageSize = giveNowPageSize(currentPage, totalCount, totalPages,
				pageSize);

	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getpagesize() {
		return pageSize;
	}

	public void setpageSize(int pagesize) {
		this.pageSize = pagesize;
	}

	public int gettotalCount() {
		return totalCount;
	}

	public void settotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public int getNextPage() {
		int tempPage;
		// When totalPages is still 0, as after the two-argument constructor, this returns 0 for
		// any currentPage that is not negative.
		if (currentPage >= totalPages) {
			tempPage = totalPages;
		} else if (currentPage <= 0) {
			tempPage = 1;
		} else {
			tempPage = currentPage + 1;
		}
		return tempPage;
	}

	public int getPreviousPage() {
		int tempPage;
		if (currentPage > totalPages) {
			tempPage = totalPages;
		} else if (currentPage <= 1) {
			tempPage = 1;
		} else {
			tempPage = currentPage - 1;
		}
		return tempPage;
	}

	public int getStartRowNum() {
		return startRowNum;
	}

	public void setStartRowNum(int startRowNum) {
		this.startRowNum = startRowNum;
	}

	// 取得当前页大小
	public Integer giveNowPageSize(int currentPage, int totalCount,
			int totalPages, int pageSize) {
		int pagesize = 0;
		try {

			// Pages before the last are full. The last page gets the remainder, so 12 records at 5
			// per page give 2, or gets pageSize when the count divides evenly. Pages past
			// totalPages get 0.
			if (currentPage < totalPages) {
				pagesize = pageSize;
			} else if (currentPage == totalPages) {
				int rest = totalCount % pageSize;
				if (rest > 0) {
					pagesize = totalCount % pageSize;
				} else {
					pagesize = pageSize;
				}
			}
		} catch (Exception e) {
			pagesize = 0;
		}
		return pagesize;
	}

}
