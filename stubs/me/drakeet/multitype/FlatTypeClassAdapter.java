/*
 * Stand-in for MultiType 2.x (me.drakeet.multitype.FlatTypeClassAdapter), which no registry serves:
 * tells a MultiTypeAdapter which registered class renders an item; the provider of that class is
 * given the item itself.
 */
package me.drakeet.multitype;

import android.support.annotation.NonNull;

public abstract class FlatTypeClassAdapter {

    @NonNull
    public abstract Class onFlattenClass(@NonNull Object item);
}
