/*
 * Pages a query result: createList(pageNo) loads one page, after which the getters report that
 * page and its page links.
 */
package com.ralnero.framework.valueListHandler;

import java.util.List;

public interface ValueListHandler {
    void createList(int pageNo);

    List getCurrentResultList();

    List getCurrentPageNoList();

    int getCurrentPageNo();

    int getTotalPages();

    void setPageSize(int pageSize);

    int getPageSize();
}
