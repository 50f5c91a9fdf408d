/*
 * Builds a handler only after checking its inputs: a null DAO, query or count query raises a
 * NullPointerException, and a null parameter map is replaced by an empty HashMap, so the DAO calls
 * made later always receive a map.
 */
package com.ralnero.framework.valueListHandler;

import java.util.HashMap;
import java.util.Map;

public class ValueListHandlerFactory {
    public final static ValueListHandler getInstance(ValueListHandlerDAO valueListHandlerDAO, String sqlCount, String sql, Map<String, Object> params) {

        if (valueListHandlerDAO != null && sqlCount != null && sql != null) {
            if (params == null) {
                params = new HashMap<String, Object>();
            }
            return new ValueListHandlerImpl(valueListHandlerDAO, sqlCount, sql, params);
        } else {
            throw new NullPointerException(" DAO, Query or CountQuery Cannot be Null ");
        }
    }

    private ValueListHandlerFactory() {
    }
}
