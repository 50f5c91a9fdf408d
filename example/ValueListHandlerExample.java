// Example caller. Its DAO stands in for a database: it serves the rows "row 1" to "row RECORDS"
// from memory. Run from the root after the build:
// java -cp target/classes example/ValueListHandlerExample.java RECORDS PAGE [PAGE_SIZE]
import com.ralnero.framework.valueListHandler.ValueListHandler;
import com.ralnero.framework.valueListHandler.ValueListHandlerDAO;
import com.ralnero.framework.valueListHandler.ValueListHandlerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValueListHandlerExample {
    public static void main(String[] args) {
        // Row count from the first argument, declared final so the anonymous DAO below can capture
        // it.
        final int records = Integer.parseInt(args[0]);
        ValueListHandlerDAO dao = new ValueListHandlerDAO() {
            // Ignores the query and params and always reports records as the total.
            public Long getCount(String countQuery, Map<String, Object> params) {
                return Long.valueOf(records);
            }

            public List find(String sql, Map<String, Object> params, int startIndex, int pageSize) {
                List rows = new ArrayList();
                // Stops at the page end or the last record, whichever comes first; with 23
                // records, offset 20 and size 5 it returns row 21 to row 23.
                for (int i = startIndex; i < records && i < startIndex + pageSize; i++) {
                    rows.add("row " + (i + 1));
                }
                return rows;
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        // Binds the :status placeholder used by both queries; this in-memory DAO never reads it.
        params.put("status", "open");
        ValueListHandler handler = ValueListHandlerFactory.getInstance(dao,
                "SELECT COUNT(*) FROM item WHERE status = :status",
                "SELECT name FROM item WHERE status = :status ORDER BY id", params);
        // An optional third argument replaces the default page size, and it must be set before the
        // page is loaded.
        if (args.length > 2) {
            handler.setPageSize(Integer.parseInt(args[2]));
        }
        // Loads the one-based page number given as the second argument; the prints below read the
        // state this call sets.
        handler.createList(Integer.parseInt(args[1]));
        System.out.println("rows: " + handler.getCurrentResultList());
        System.out.println("page: " + handler.getCurrentPageNo());
        System.out.println("links: " + handler.getCurrentPageNoList());
        System.out.println("total: " + handler.getTotalPages());
    }
}
