/*
 * Supplies a row count and one page of rows, offset by start index, for named query parameters.
 */
package com.ralnero.framework.valueListHandler;

import java.util.List;
import java.util.Map;

public interface ValueListHandlerDAO {
    Long getCount(String countQuery, Map<String, Object> params);

    List find(String sql, Map<String, Object> params, int startIndex, int pageSize);
}
