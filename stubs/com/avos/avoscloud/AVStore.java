/*
 * Part of the stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: the store
 * that takes the place of the LeanCloud server. It keeps, for as long as the process lives, every
 * object saved, by class and objectId; a pointer to another object is kept as that object's class and
 * objectId. All work and all callbacks run on the main thread, after the call that asked for them
 * returns, as the SDK's callbacks arrive.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AVStore {

    /** One stored object. */
    static final class Record {
        String javaClass;
        String className;
        String objectId;
        Date createdAt;
        Date updatedAt;
        final Map<String, Object> data = new HashMap<>();
    }

    /** A stored reference to another object. */
    static final class Pointer {
        final String className;
        final String objectId;

        Pointer(String className, String objectId) {
            this.className = className;
            this.objectId = objectId;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Map<String, Record>> TABLES = new HashMap<>();

    private AVStore() {
    }

    static void post(Runnable work) {
        MAIN.post(work);
    }

    static Map<String, Record> table(String className) {
        Map<String, Record> table = TABLES.get(className);
        if (table == null) {
            table = new LinkedHashMap<>();
            TABLES.put(className, table);
        }
        return table;
    }

    static Record find(String className, String objectId) {
        return objectId == null ? null : table(className).get(objectId);
    }

    /**
     * Saves the object's fields over those stored (fields it does not carry are kept); a new object
     * gets its objectId and createdAt. Unsaved objects it points to are saved first.
     */
    static void save(AVObject object) throws AVException {
        object.checkSave();
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : object.data.entrySet()) {
            values.put(entry.getKey(), toStored(entry.getValue()));
        }
        Date now = new Date();
        Record record = find(object.className, object.objectId);
        if (record == null) {
            record = new Record();
            record.javaClass = object.getClass().getName();
            record.className = object.className;
            record.objectId = object.objectId != null ? object.objectId : UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            record.createdAt = now;
            table(record.className).put(record.objectId, record);
        }
        record.data.putAll(values);
        record.updatedAt = now;
        object.objectId = record.objectId;
        object.createdAt = record.createdAt;
        object.updatedAt = record.updatedAt;
    }

    private static Object toStored(Object value) throws AVException {
        if (value instanceof AVObject) {
            AVObject target = (AVObject) value;
            if (target.objectId == null) {
                save(target);
            }
            return new Pointer(target.className, target.objectId);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toStored(item));
            }
            return list;
        }
        return value;
    }

    static void delete(String className, String objectId) {
        if (objectId != null) {
            table(className).remove(objectId);
        }
    }

    /**
     * A new object of the class the record was saved from, holding the record's fields except the
     * password. A pointer under a key in includes becomes the whole object it points to; any other
     * pointer becomes an object holding only its class and objectId.
     */
    static AVObject materialize(Record record, Set<String> includes) {
        AVObject object = newInstance(record);
        object.createdAt = record.createdAt;
        object.updatedAt = record.updatedAt;
        for (Map.Entry<String, Object> entry : record.data.entrySet()) {
            if (!"password".equals(entry.getKey())) {
                object.data.put(entry.getKey(), fromStored(entry.getValue(), includes.contains(entry.getKey())));
            }
        }
        return object;
    }

    private static Object fromStored(Object value, boolean include) {
        if (value instanceof Pointer) {
            Pointer pointer = (Pointer) value;
            Record target = find(pointer.className, pointer.objectId);
            if (target == null) {
                return null;
            }
            return include ? materialize(target, Collections.<String>emptySet()) : newInstance(target);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(fromStored(item, include));
            }
            return list;
        }
        return value;
    }

    /** An object of the record's Java class with only its class name and objectId. */
    private static AVObject newInstance(Record record) {
        AVObject object;
        try {
            Class<? extends AVObject> registered = AVObject.SUBCLASSES.get(record.className);
            object = registered != null ? registered.newInstance() : (AVObject) Class.forName(record.javaClass).newInstance();
        } catch (ReflectiveOperationException e) {
            object = "_User".equals(record.className) ? new AVUser() : new AVObject();
        }
        object.className = record.className;
        object.objectId = record.objectId;
        return object;
    }
}
