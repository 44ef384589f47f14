// Stand-in server (test code): in-memory tables standing in for the backend's database.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named tables of rows (LinkedHashMap<String,Object>), each with its own id counter; ids are Strings "1", "2", ...
 * All methods are synchronized on the Store; the Server runs every handler while holding that lock, so handlers
 * may read and change the rows they get back directly. Code outside a handler must do the same
 * (synchronized (store) { ... }) when it changes rows.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();

    private List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized String nextId(String table) {
        long id = nextIds.getOrDefault(table, 1L);
        nextIds.put(table, id + 1);
        return String.valueOf(id);
    }

    /** Adds the row (given an "id" unless it has one) and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>();
        Object id = row.get("id");
        if (id == null || String.valueOf(id).isEmpty()) r.put("id", nextId(table));
        else {
            r.put("id", String.valueOf(id));
            try {
                long n = Long.parseLong(String.valueOf(id));
                if (n >= nextIds.getOrDefault(table, 1L)) nextIds.put(table, n + 1);
            } catch (NumberFormatException ignored) { }
        }
        for (Map.Entry<String, Object> e : row.entrySet()) if (!e.getKey().equals("id")) r.put(e.getKey(), e.getValue());
        table(table).add(r);
        return r;
    }

    public synchronized Map<String, Object> get(String table, Object id) {
        if (id == null) return null;
        String s = String.valueOf(id);
        for (Map<String, Object> r : table(table)) if (s.equals(r.get("id"))) return r;
        return null;
    }

    /** All rows in insertion order (a new list of the live rows). */
    public synchronized List<Map<String, Object>> all(String table) {
        return new ArrayList<>(table(table));
    }

    public synchronized List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (test.test(r)) out.add(r);
        return out;
    }

    /** Rows whose fields equal the given key, value pairs (compared as strings). */
    public synchronized List<Map<String, Object>> where(String table, Object... kv) {
        return find(table, r -> {
            for (int i = 0; i + 1 < kv.length; i += 2)
                if (!s(r.get(String.valueOf(kv[i]))).equals(s(kv[i + 1]))) return false;
            return true;
        });
    }

    public synchronized Map<String, Object> first(String table, Object... kv) {
        List<Map<String, Object>> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The most recently inserted matching row. */
    public synchronized Map<String, Object> last(String table, Object... kv) {
        List<Map<String, Object>> l = where(table, kv);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    public synchronized boolean delete(String table, Object id) {
        return table(table).removeIf(r -> String.valueOf(id).equals(r.get("id")));
    }

    public synchronized int deleteWhere(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> t = table(table);
        int n = t.size();
        t.removeIf(test);
        return n - t.size();
    }

    /** Loads initial rows: {"table":[{row},...],...} (rows keep their ids when they have one). */
    @SuppressWarnings("unchecked")
    public synchronized void seed(Map<String, Object> seed) {
        if (seed == null) return;
        for (Map.Entry<String, Object> e : seed.entrySet())
            for (Object row : (List<Object>) e.getValue()) {
                Map<String, Object> r = new LinkedHashMap<>();
                for (Map.Entry<String, Object> f : ((Map<String, Object>) row).entrySet())
                    r.put(f.getKey(), f.getValue() instanceof Map || f.getValue() instanceof List ? f.getValue() : s(f.getValue()));
                insert(e.getKey(), r);
            }
    }

    // ---- small helpers ----

    /** "" for null, else String.valueOf. */
    public static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** Unix seconds now, as a String. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Formats Unix seconds (or milliseconds, when 13 digits) with the pattern; "" when not a number. */
    public static String date(Object time, String pattern) {
        try {
            long t = Long.parseLong(s(time).trim());
            if (t > 100000000000L) t /= 1000;
            return new SimpleDateFormat(pattern).format(new Date(t * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
