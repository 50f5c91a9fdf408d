/*
 * Pages through a query result by asking the DAO for the total count once and then fetching only
 * the rows of the requested page. createList runs getList, which clamps the page number, computes
 * the row offset, loads rows through createList() and builds the page links through createPageNos.
 * The getters only return state left by the last createList call, so before it they give null, 0
 * or -1.
 */
package com.ralnero.framework.valueListHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ValueListHandlerImpl implements ValueListHandler {
    private ValueListHandlerDAO dao;
    // Total number of records; -1 until the count query has been run
    private Long totalRecords = -1L;
    private List pageNoList;
    private List list;
    private int pageSize = 5;
    /**
     * Number of links listed when page 1 is selected; half of it, rounded up, sets the window
     * around any other page.
     */
    private int paginationSize = 8;
    private String sql;
    private String countSQL;
    private int startIndex;
    private int endIndex;
    private int currentPage;
    private Map<String, Object> params;

    ValueListHandlerImpl(ValueListHandlerDAO dao, String sqlCount, String sql, Map<String, Object> params) {
        this.dao = dao;
        this.countSQL = sqlCount;
        this.sql = sql;
        this.params = params;
    }

    public void createList(int pageNo) {
        getList(pageNo);
    }

    public int getCurrentPageNo() {
        return currentPage;
    }

    public List getCurrentPageNoList() {
        return pageNoList;
    }

    public List getCurrentResultList() {
        return list;
    }

    /**
     * Returns the cached record count, which is -1 until createList first runs.
     */
    public int getTotalPages() {
        return totalRecords.intValue();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private List getList(int pageNo) {
        if (pageNo < 1) {
            pageNo = 1;
        }
        currentPage = pageNo;

        // The count is fetched only on the first call and reused for every later page; a null
        // count is stored as 0.
        if (totalRecords == -1) {
            Long count = dao.getCount(countSQL, params);
            totalRecords = count != null ? count : 0L;
        }

        if (totalRecords < 1) {
            list = new ArrayList();
            pageNoList = new ArrayList();
            return list;
        }
        // With 23 records and page size 5, pageCount is ceil(4.6) = 5; a request for page 9 is
        // clamped to 5, giving startIndex 20.
        int pageCount = (int) Math.ceil((double) totalRecords / pageSize);
        if (pageNo > pageCount) {
            pageNo = pageCount;
            currentPage = pageNo;
        }
        startIndex = ((pageNo) - 1) * pageSize;
        endIndex = pageNo * pageSize;
        createList();
        createPageNos(pageNo);
        return list;
    }

    private void createList() {
        list = new ArrayList();
        list = dao.find(sql, params, startIndex, pageSize);
    }

    // Builds the page links: the first page, a window around the selected page, and the last page
    private void createPageNos(int selectPage) {

        pageNoList = new ArrayList();
        int pageCount = (int) Math.ceil((double) totalRecords / pageSize);
        int halfWindow = (int) Math.ceil((double) paginationSize / 2);
        if (selectPage > pageCount) {
            selectPage = pageCount;
        }
        // Page 1 lists pages 1 up to paginationSize, e.g. 1 to 8 of 20, before the last page is
        // appended.
        if (selectPage == 1) {
            for (int i = 1; i <= pageCount; i++) {
                if (i <= paginationSize) {
                    pageNoList.add(new Integer(i));
                } else {
                    break;
                }
            }
        } else {
            pageNoList.add(new Integer(1));
            // With 20 pages and page 10 selected, halfWindow is 4: this loop adds 10 down to 6,
            // the next adds 11 to 13, and page 20 is appended, giving 1, 6 to 13, 20.
            for (int i = selectPage; i >= (selectPage - halfWindow); i--) {
                if (i > 1) {
                    pageNoList.add(new Integer(i));
                } else {
                    break;
                }
            }
            for (int i = (selectPage + 1); i < (selectPage + halfWindow); i++) {
                if (i < pageCount) {
                    pageNoList.add(new Integer(i));
                } else {
                    break;
                }
            }
        }
        // The contains check keeps the last page from being listed twice when the page-1 branch
        // already added it.
        if (!pageNoList.contains(new Integer(pageCount))) {
            pageNoList.add(new Integer(pageCount));
        }
        // Sorting is needed because the downward loop adds pages in descending order.
        Collections.sort(pageNoList);
    }
}
