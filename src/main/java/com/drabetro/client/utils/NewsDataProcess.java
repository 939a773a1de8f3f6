/*
 * Removes repeats from lists in two ways: a generic filter that keeps order and compares by equals
 * and hashCode, and a news filter that drops new items whose post id was already seen.
 */
package com.drabetro.client.utils;

import com.drabetro.client.data.model.NewsItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Repeats out of list data.
 */
public class NewsDataProcess<T> {

    /**
     * The list without repeated values, first occurrences in order.
     */
    public List<T> delRepeatInt(List<T> list) {
        // LinkedHashSet keeps insertion order and drops later equal values, so [3, 1, 3, 2] gives
        // [3, 1, 2].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * The items of newList whose post id is neither in oldList nor earlier in newList; items
     * without a post id are kept.
     */
    public List<NewsItemEntity> removeDuplicate(List<NewsItemEntity> oldList, List<NewsItemEntity> newList) {
        Set<String> ids = new HashSet<>();
        for (NewsItemEntity item : oldList) {
            if (item.postId != null) {
                ids.add(item.postId);
            }
        }
        List<NewsItemEntity> result = new ArrayList<>();
        for (NewsItemEntity item : newList) {
            // ids.add returns false for an id already present, so one call both filters and
            // records: old ids {a} and new [a, b, b] give [b].
            if (item.postId == null || ids.add(item.postId)) {
                result.add(item);
            }
        }
        return result;
    }
}
