/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.AVQuery), which no registry serves: finds objects
 * of one class in the stand-in store (AVStore) that meet every condition, in the order asked for
 * (else in the order they were saved), up to the limit. Pointers under included keys come back as
 * whole objects.
 */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AVQuery<T extends AVObject> {

    public enum CachePolicy {
        NETWORK_ELSE_CACHE
    }

    private static final class Condition {
        final String key;
        final boolean lessThan;
        final Object value;

        Condition(String key, boolean lessThan, Object value) {
            this.key = key;
            this.lessThan = lessThan;
            this.value = value;
        }
    }

    private final String className;
    private final List<Condition> conditions = new ArrayList<>();
    private final Set<String> includes = new HashSet<>();
    /**
     * -1 means no limit here, so every match comes back; LeanCloud's server returns at most 100
     * results when no limit is set.
     */
    private int limit = -1;
    private String descendingKey;

    public AVQuery(String className) {
        this.className = className;
    }

    /** A query whose results meet the conditions of all the queries (which are of one class). */
    public static <T extends AVObject> AVQuery<T> and(List<AVQuery<T>> queries) {
        AVQuery<T> query = new AVQuery<>(queries.get(0).className);
        for (AVQuery<T> q : queries) {
            query.conditions.addAll(q.conditions);
            query.includes.addAll(q.includes);
        }
        return query;
    }

    /** A value equal to value; an object is equal when it is the same stored object. */
    public void whereEqualTo(String key, Object value) {
        conditions.add(new Condition(key, false, value));
    }

    /** A number, date or string below value. */
    public void whereLessThan(String key, Object value) {
        conditions.add(new Condition(key, true, value));
    }

    public void include(String key) {
        includes.add(key);
    }

    public void orderByDescending(String key) {
        descendingKey = key;
    }

    public void limit(int limit) {
        this.limit = limit;
    }

    /** Every answer comes from the store itself, so there is no cache to fall back on. */
    public void setCachePolicy(CachePolicy policy) {
    }

    /** Every answer comes from the store itself, so there is no cache to age. */
    public void setMaxCacheAge(long maxAgeInSeconds) {
    }

    public void findInBackground(final FindCallback<T> callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                // The error is always null here; LeanCloud passes a failed request's error to
                // done.
                callback.done(find(), null);
            }
        });
    }

    public void getFirstInBackground(final GetCallback<T> callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                List<T> found = find();
                if (found.isEmpty()) {
                    callback.done(null, new AVException(AVException.OBJECT_NOT_FOUND, "Object is not found."));
                } else {
                    callback.done(found.get(0), null);
                }
            }
        });
    }

    /** Counts every match; the limit does not apply. */
    public void countInBackground(final CountCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(matches().size(), null);
            }
        });
    }

    private List<AVStore.Record> matches() {
        List<AVStore.Record> found = new ArrayList<>();
        for (AVStore.Record record : AVStore.table(className).values()) {
            boolean match = true;
            for (Condition condition : conditions) {
                Object value = valueOf(record, condition.key);
                if (condition.lessThan ? !lessThan(value, condition.value) : !equal(value, condition.value)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private List<T> find() {
        List<AVStore.Record> found = matches();
        if (descendingKey != null) {
            Collections.sort(found, new Comparator<AVStore.Record>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(AVStore.Record a, AVStore.Record b) {
                    return ((Comparable<Object>) valueOf(b, descendingKey)).compareTo(valueOf(a, descendingKey));
                }
            });
        }
        List<T> result = new ArrayList<>();
        for (AVStore.Record record : found) {
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            result.add((T) AVStore.materialize(record, includes));
        }
        return result;
    }

    private static Object valueOf(AVStore.Record record, String key) {
        switch (key) {
            case "objectId":
                return record.objectId;
            case "createdAt":
                return record.createdAt;
            case "updatedAt":
                return record.updatedAt;
            default:
                return record.data.get(key);
        }
    }

    private static boolean equal(Object stored, Object wanted) {
        if (wanted instanceof AVObject) {
            AVObject object = (AVObject) wanted;
            return stored instanceof AVStore.Pointer && object.objectId != null
                    && object.objectId.equals(((AVStore.Pointer) stored).objectId)
                    && object.className.equals(((AVStore.Pointer) stored).className);
        }
        if (wanted instanceof Number && stored instanceof Number) {
            return ((Number) wanted).doubleValue() == ((Number) stored).doubleValue();
        }
        return wanted == null ? stored == null : wanted.equals(stored);
    }

    @SuppressWarnings("unchecked")
    private static boolean lessThan(Object stored, Object bound) {
        if (stored instanceof Number && bound instanceof Number) {
            return ((Number) stored).doubleValue() < ((Number) bound).doubleValue();
        }
        if (stored instanceof Date && bound instanceof Date || stored instanceof String && bound instanceof String) {
            return ((Comparable<Object>) stored).compareTo(bound) < 0;
        }
        return false;
    }
}
