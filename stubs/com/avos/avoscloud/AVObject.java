/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.AVObject), which no registry serves: an object
 * with named fields, kept in the stand-in store (AVStore) by class and objectId. A subclass is stored
 * in the class its @AVClassName names. Parcelable, so it can travel in an Intent.
 */
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVObject implements Parcelable {

    String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final Map<String, Object> data = new HashMap<>();

    /** Classes registered by registerSubclass, by the class name their @AVClassName gives. */
    static final Map<String, Class<? extends AVObject>> SUBCLASSES = new HashMap<>();

    /** Objects of the class that clazz's @AVClassName names are read back as clazz. */
    public static <T extends AVObject> void registerSubclass(Class<T> clazz) {
        AVClassName name = clazz.getAnnotation(AVClassName.class);
        SUBCLASSES.put(name != null ? name.value() : clazz.getSimpleName(), clazz);
    }

    public AVObject() {
        AVClassName name = getClass().getAnnotation(AVClassName.class);
        className = name != null ? name.value() : getClass().getSimpleName();
    }

    public AVObject(Parcel in) {
        this();
        in.readString();
        readFields(in);
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The user under key, as an object of the given class; null if none. */
    public <T extends AVUser> T getAVUser(String key, Class<T> clazz) {
        Object value = data.get(key);
        if (!(value instanceof AVUser)) {
            return null;
        }
        return clazz.isInstance(value) ? clazz.cast(value) : copy((AVUser) value, clazz);
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /** Throws if the store must refuse to save this object. */
    void checkSave() throws AVException {
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException error = null;
                try {
                    AVStore.save(AVObject.this);
                } catch (AVException e) {
                    error = e;
                }
                if (callback != null) {
                    callback.done(error);
                }
            }
        });
    }

    public void deleteInBackground() {
        deleteInBackground(null);
    }

    public void deleteInBackground(final DeleteCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVStore.delete(className, objectId);
                if (callback != null) {
                    // The callback always gets null here; LeanCloud passes a failed delete's error
                    // to it.
                    callback.done(null);
                }
            }
        });
    }

    /** An object of the class standing for the stored object with that objectId, without its fields. */
    public static <T extends AVObject> T createWithoutData(Class<T> clazz, String objectId) throws AVException {
        try {
            T object = clazz.newInstance();
            object.objectId = objectId;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new AVException(AVException.OBJECT_NOT_FOUND, e.toString());
        }
    }

    /** Saves the files (each gets its url), then tells the callback: at once if sync, else later. */
    public static void saveFileBeforeSave(final List<AVFile> files, boolean sync, final SaveCallback callback) throws AVException {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                for (AVFile file : files) {
                    file.save();
                }
                callback.done(null);
            }
        };
        if (sync) {
            work.run();
        } else {
            AVStore.post(work);
        }
    }

    /** A copy of the object (same stored object, same fields) as an object of another class. */
    static <T extends AVObject> T copy(AVObject source, Class<T> clazz) {
        try {
            T object = clazz.newInstance();
            object.className = source.className;
            object.objectId = source.objectId;
            object.createdAt = source.createdAt;
            object.updatedAt = source.updatedAt;
            object.data.putAll(source.data);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(className);
        dest.writeString(objectId);
        dest.writeSerializable(createdAt);
        dest.writeSerializable(updatedAt);
        dest.writeMap(data);
    }

    private void readFields(Parcel in) {
        className = in.readString();
        objectId = in.readString();
        createdAt = (Date) in.readSerializable();
        updatedAt = (Date) in.readSerializable();
        in.readMap(data, AVObject.class.getClassLoader());
    }

    public static final Parcelable.Creator<AVObject> CREATOR = AVObjectCreator.instance;

    /** Rebuilds an AVObject, as an object of the class it was written from. */
    public static class AVObjectCreator implements Parcelable.Creator<AVObject> {

        public static final AVObjectCreator instance = new AVObjectCreator();

        private AVObjectCreator() {
        }

        @Override
        public AVObject createFromParcel(Parcel in) {
            try {
                AVObject object = (AVObject) Class.forName(in.readString()).newInstance();
                object.readFields(in);
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    }
}
