/*
 * A list row that wraps one comment and carries the header flag the adapter library reads through
 * isHeader().
 */
package com.drabetro.client.data.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;

/**
 * One row of a comment list: a first-level comment is a header, a reply an item below it.
 * isExpand is set once the replies of a header have been loaded.
 */
public class CommentSection extends JSectionEntity implements Serializable {
    public boolean isHeader;
    public CommentEntity comment;
    public boolean isExpand;

    public CommentSection(boolean isHeader, CommentEntity comment) {
        this.isHeader = isHeader;
        this.comment = comment;
    }

    @Override
    public boolean isHeader() {
        // Returns the flag set in the constructor; isExpand starts as false.
        return isHeader;
    }
}
