/*
 * Static helpers that run ORMLite DAO operations for an entity named by its fully qualified class
 * name. getDao turns the name into a Class, asks the application's dbHelper for its DAO the first
 * time, and caches the result in a static map so later calls for the same name reuse it. Every
 * other method gets its DAO through getDao and silently does nothing when that returns null.
 * Insert, update, delete and batch write failures that surface as SQLException are rethrown as
 * RuntimeException, while query, clear-all and lookup failures are only printed.
 */
package com.calbedor.library.database;

import android.support.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.calbedor.library.application.TRSApplication;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class DBUtil {
    /**
     * Shared by all callers and keyed by class name; an entry is stored only after a lookup
     * succeeds, so a name that failed is looked up again on the next call.
     */
    private static HashMap<String, Dao> mDaoMap = new HashMap<>();

    @Nullable
    public static Dao getDao(String className) {
        Dao dao = null;
        // On a miss, a ClassNotFoundException or SQLException stores nothing, so the get below
        // returns null for that call.
        if (!mDaoMap.containsKey(className)) {
            try {
                // This RuntimeException is not caught by the clauses below, so a missing dbHelper
                // reaches the caller instead of turning into a null DAO.
                if (TRSApplication.app().dbHelper == null) {
                    throw new RuntimeException("No DbHelper Found!");
                }
                Class clazz = Class.forName(className);
                mDaoMap.put(className, TRSApplication.app().dbHelper.getDao(clazz));
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        dao = mDaoMap.get(className);
        return dao;
    }

    public static void add(String className, Object t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.create(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Insert Data Failed!");
        }
    }

    public static void addAll(String className, final List t) {
        try {
            final Dao dao = getDao(className);
            if (dao != null) {
                // The loop runs as one ORMLite batch task; an SQLException reaching this method is
                // rethrown, but any other exception is only printed, so the caller sees no
                // failure.
                dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Object obj : t) {
                            dao.create(obj);
                        }
                        return null;
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Insert Data Failed!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createOrUpdate(String className, Object t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.createOrUpdate(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("CreateOrUpdate Data Failed!");
        }
    }

    public static void createOrUpdateAll(String className, final List t) {
        try {
            final Dao dao = getDao(className);
            if (dao != null) {
                // Same batching and error handling as addAll, using createOrUpdate for each
                // element.
                dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Object obj : t) {
                            dao.createOrUpdate(obj);
                        }
                        return null;
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("CreateOrUpdate Data Failed!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delete(String className, Object t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.delete(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Delete Data Failed!");
        }
    }

    @Nullable
    public static List all(String className) {
        List list = null;
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                // The result is null both when no DAO is available and when the query fails; an
                // empty table gives an empty list.
                list = dao.queryForAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void update(String className, Object t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.update(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Update Data Failed!");
        }
    }

    public static void clearAll(String className) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                // A delete builder with no where clause removes every row of the table; a failure
                // is only printed.
                dao.deleteBuilder().delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static QueryBuilder builder(String className) {
        Dao dao = getDao(className);
        // Returns null when no DAO can be obtained, so callers must check before building a query.
        return dao != null ? dao.queryBuilder() : null;
    }
}
