/*
 * Drives the handler built by ValueListHandlerFactory against RecordingDAO, a fake that keeps the
 * query, params, offset and page size of its last calls. The tests then check what the handler
 * asked the DAO for and what it exposes. Each test builds a fresh DAO with a fixed row count,
 * calls createList with a one-based page number, and reads the rows, the page number and the link
 * list. Without setPageSize the tests expect five rows per page, so 23 rows make five pages.
 */
package com.ralnero.framework.valueListHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ValueListHandlerTest {
    // Records what the handler calls it with; find returns one row naming its offset and size.
    static class RecordingDAO implements ValueListHandlerDAO {
        Long count;
        /**
         * Counts getCount calls so loadPage can assert that the total is fetched only once across
         * several createList calls.
         */
        int countCalls;
        String countQuery;
        String sql;
        Map<String, Object> params;
        int startIndex;
        int pageSize;

        RecordingDAO(Long count) {
            this.count = count;
        }

        public Long getCount(String countQuery, Map<String, Object> params) {
            countCalls++;
            this.countQuery = countQuery;
            return count;
        }

        public List find(String sql, Map<String, Object> params, int startIndex, int pageSize) {
            this.sql = sql;
            this.params = params;
            this.startIndex = startIndex;
            this.pageSize = pageSize;
            return Collections.singletonList(startIndex + "+" + pageSize);
        }
    }

    /**
     * Passes the literal strings count and page as queries, so tests can see which one reached
     * getCount and which reached find.
     */
    private static ValueListHandler handler(RecordingDAO dao) {
        return ValueListHandlerFactory.getInstance(dao, "count", "page", new HashMap<String, Object>());
    }

    /**
     * A null params map is accepted elsewhere, so the NullPointerException expected here comes
     * from the null DAO or query passed in.
     */
    private static void assertRefused(ValueListHandlerDAO dao, String sqlCount, String sql) {
        try {
            ValueListHandlerFactory.getInstance(dao, sqlCount, sql, null);
            fail("expected NullPointerException");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void buildHandlerRefusesMissingPartsAndDefaultsParams() {
        RecordingDAO dao = new RecordingDAO(23L);
        assertRefused(null, "count", "page");
        assertRefused(dao, null, "page");
        assertRefused(dao, "count", null);
        ValueListHandlerFactory.getInstance(dao, "count", "page", null).createList(1);
        assertEquals(new HashMap<String, Object>(), dao.params);
    }

    @Test
    public void loadPage() {
        RecordingDAO dao = new RecordingDAO(23L);
        ValueListHandler handler = handler(dao);
        handler.createList(3);
        assertEquals("count", dao.countQuery);
        assertEquals("page", dao.sql);
        // Page 3 at five rows per page starts at offset (3 - 1) * 5 = 10.
        assertEquals(10, dao.startIndex);
        assertEquals(5, dao.pageSize);
        assertEquals(Arrays.asList("10+5"), handler.getCurrentResultList());
        assertEquals(3, handler.getCurrentPageNo());

        // Page 99 is past the five pages of 23 rows, so the handler is expected to load the last
        // page at offset 20 without counting again.
        handler.createList(99);
        assertEquals(1, dao.countCalls);
        assertEquals(20, dao.startIndex);
        assertEquals(5, handler.getCurrentPageNo());
        // Page 0 is expected to fall back to page 1 at offset 0.
        handler.createList(0);
        assertEquals(0, dao.startIndex);
        assertEquals(1, handler.getCurrentPageNo());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), handler.getCurrentPageNoList());

        // A null count is expected to skip find entirely and leave both lists empty.
        dao = new RecordingDAO(null);
        handler = handler(dao);
        handler.createList(1);
        assertEquals(null, dao.sql);
        assertEquals(Collections.EMPTY_LIST, handler.getCurrentResultList());
        assertEquals(Collections.EMPTY_LIST, handler.getCurrentPageNoList());
    }

    @Test
    public void pageLinks() {
        ValueListHandler handler = handler(new RecordingDAO(100L));
        handler.createList(1);
        // 100 rows make 20 pages; page 1 expects links 1 to 8 followed by the last page, 20.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 20), handler.getCurrentPageNoList());
        handler.createList(6);
        // On page 6 the run of links is expected to reach 9 before the jump to 20.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 20), handler.getCurrentPageNoList());
    }

    @Test
    public void changePageSize() {
        RecordingDAO dao = new RecordingDAO(23L);
        ValueListHandler handler = handler(dao);
        handler.setPageSize(10);
        handler.createList(2);
        // Ten rows per page put page 2 at offset 10, and 23 rows then make three pages.
        assertEquals(10, dao.startIndex);
        assertEquals(10, dao.pageSize);
        assertEquals(Arrays.asList(1, 2, 3), handler.getCurrentPageNoList());
    }

    @Test
    public void totalIsTheCount() {
        ValueListHandler handler = handler(new RecordingDAO(23L));
        handler.createList(1);
        // getTotalPages is expected to report the row count 23, not the five pages.
        assertEquals(23, handler.getTotalPages());
    }
}
