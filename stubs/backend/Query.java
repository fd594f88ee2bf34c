// Stand-in for the fleet backend, which can't be had here: the paging, filter and sort rules that its
// list endpoints apply, read from whatever request shape the app sends.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * One list request: filters ({Field, Op, Term}, any key case), sorts ({Field, ...asc|desc}) or an
 * "order" of ASC/DESC, PageIndex (1-based) and PageSize (0 = everything). The keys are looked up
 * case-insensitively anywhere in the body (paging, pagingOptions, ...), except inside the "entity"
 * role object the app echoes back.
 */
final class Query {
    static final class Filter {
        final String field, op, term;
        Filter(String field, String op, String term) { this.field = field; this.op = op; this.term = term; }
    }

    static final class Sort {
        final String field; final boolean desc;
        Sort(String field, boolean desc) { this.field = field; this.desc = desc; }
    }

    final List<Filter> filters = new ArrayList<>();
    final List<Sort> sorts = new ArrayList<>();
    String order; // ASC / DESC or null
    int pageIndex = 1, pageSize = 0;

    static Query parse(JsonElement body) {
        Query q = new Query();
        JsonElement e;
        if ((e = find(body, "pageindex")) != null && e.isJsonPrimitive()) q.pageIndex = Math.max(1, (int) e.getAsDouble());
        if ((e = find(body, "pagesize")) != null && e.isJsonPrimitive()) q.pageSize = Math.max(0, (int) e.getAsDouble());
        if ((e = find(body, "order")) != null && e.isJsonPrimitive()) q.order = e.getAsString();
        if ((e = find(body, "filters")) != null && e.isJsonArray()) {
            for (JsonElement f : e.getAsJsonArray()) {
                if (!f.isJsonObject()) continue;
                JsonObject o = f.getAsJsonObject();
                String field = str(get(o, "field")), op = str(get(o, "op")), term = str(get(o, "term"));
                if (field != null && op != null) q.filters.add(new Filter(field, op.toLowerCase(), term));
            }
        }
        if ((e = find(body, "sort")) != null && e.isJsonArray()) {
            for (JsonElement s : e.getAsJsonArray()) {
                if (!s.isJsonObject()) continue;
                String field = str(get(s.getAsJsonObject(), "field"));
                boolean desc = false;
                for (Map.Entry<String, JsonElement> kv : s.getAsJsonObject().entrySet())
                    if (kv.getValue().isJsonPrimitive() && "desc".equalsIgnoreCase(kv.getValue().getAsString())) desc = true;
                if (field != null) q.sorts.add(new Sort(field, desc));
            }
        }
        return q;
    }

    Query where(String field, String op, String term) {
        if (term != null) filters.add(new Filter(field, op, term));
        return this;
    }

    /** Filters, then sorts by the request's sorts, else by defaultField in the request's order (else defaultDesc). */
    List<JsonObject> apply(List<JsonObject> rows, String defaultField, boolean defaultDesc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (matches(r)) out.add(r);
        List<Sort> by = new ArrayList<>(sorts);
        if (by.isEmpty() && defaultField != null)
            by.add(new Sort(defaultField, order == null ? defaultDesc : "desc".equalsIgnoreCase(order)));
        Comparator<JsonObject> cmp = null;
        for (Sort s : by) {
            Comparator<JsonObject> c = (a, b) -> {
                String x = str(get(a, s.field)), y = str(get(b, s.field));
                if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1; // nulls last
                return s.desc ? compare(y, x) : compare(x, y);
            };
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) out.sort(cmp);
        return out;
    }

    /** The requested page of already filtered and sorted rows. */
    List<JsonObject> page(List<JsonObject> rows) {
        if (pageSize <= 0) return rows;
        int from = (pageIndex - 1) * pageSize;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    boolean matches(JsonObject row) {
        for (Filter f : filters) if (!matches(row, f)) return false;
        return true;
    }

    private static boolean matches(JsonObject row, Filter f) {
        if (!has(row, f.field)) return false; // a field the list doesn't have matches nothing
        String v = str(get(row, f.field));
        boolean empty = v == null || v.isEmpty();
        if (f.op.equals("nu")) return empty;
        if (f.term == null || f.term.isEmpty()) return true; // an empty term puts no condition on the list
        if (v == null) return false;
        switch (f.op) {
            case "eq": return compare(v, f.term) == 0;
            case "cn": return v.toLowerCase().contains(f.term.toLowerCase());
            case "ge": return compare(v, f.term) >= 0;
            case "lt": return compare(v, f.term) < 0;
            case "le": return compare(v, f.term) <= 0;
            default: throw new IllegalArgumentException("unknown filter op " + f.op);
        }
    }

    /**
     * Numbers as numbers; date-times at the precision of the right-hand side (a term "2024-05-01"
     * compares days, "2024-05-01 13:30" minutes), so "le yesterday" includes all of yesterday;
     * everything else as case-insensitive text.
     */
    static int compare(String value, String term) {
        Double a = num(value), b = num(term);
        if (a != null && b != null) return Double.compare(a, b);
        LocalDateTime tv = time(term), vv = time(value);
        if (tv != null && vv != null) {
            ChronoUnit unit = precision(term);
            return vv.truncatedTo(unit).compareTo(tv.truncatedTo(unit));
        }
        return value.compareToIgnoreCase(term);
    }

    private static ChronoUnit precision(String t) {
        int n = t.trim().length();
        return n <= 10 ? ChronoUnit.DAYS : n <= 16 ? ChronoUnit.MINUTES : ChronoUnit.SECONDS;
    }

    /** Parses "yyyy-MM-dd", "yyyy-MM-dd HH:mm[:ss]" and the same with 'T'; null if it is none of these. */
    static LocalDateTime time(String s) {
        if (s == null) return null;
        String t = s.trim().replace('T', ' ');
        try {
            if (t.length() == 10) return LocalDate.parse(t).atStartOfDay();
            if (t.length() == 16) return LocalDateTime.parse(t, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            if (t.length() >= 19) return LocalDateTime.parse(t.substring(0, 19), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static Double num(String s) {
        if (s == null || !s.matches("-?\\d+(\\.\\d+)?")) return null;
        return Double.valueOf(s);
    }

    // ---- case-insensitive JSON access

    static boolean has(JsonObject o, String key) {
        for (String k : o.keySet()) if (k.equalsIgnoreCase(key)) return true;
        return false;
    }

    /** The value of the first of the keys (any case) that the object has, or null. */
    static JsonElement get(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String key : keys)
            for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    /** The text of a primitive (numbers without a trailing ".0"), or null. */
    static String str(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
        }
        return p.getAsString();
    }

    /** Breadth-first search for a key (any case) in the body, outside the echoed role object. */
    static JsonElement find(JsonElement root, String key) {
        Deque<JsonElement> todo = new ArrayDeque<>();
        if (root != null) todo.add(root);
        while (!todo.isEmpty()) {
            JsonElement e = todo.poll();
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                    if (kv.getKey().equalsIgnoreCase(key)) return kv.getValue();
                    if (!kv.getKey().equalsIgnoreCase("entity")) todo.add(kv.getValue());
                }
            } else if (e.isJsonArray()) {
                for (JsonElement c : e.getAsJsonArray()) todo.add(c);
            }
        }
        return null;
    }
}
