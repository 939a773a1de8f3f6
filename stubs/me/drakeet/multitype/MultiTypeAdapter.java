/*
 * Stand-in for MultiType 2.x (me.drakeet.multitype.MultiTypeAdapter), which no registry serves: a
 * support RecyclerView adapter that maps each item's class (or the class its FlatTypeClassAdapter names)
 * to the ItemViewProvider registered for that class.
 */
package me.drakeet.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> items;
    /** Registered classes; a class's index here is its view type, as is its provider's. */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewProvider> providers = new ArrayList<>();
    private FlatTypeClassAdapter flatTypeAdapter;

    public MultiTypeAdapter(@NonNull List<?> items) {
        this.items = items;
    }

    /** Registers the provider for a class; registering a class again replaces its provider. */
    public void register(@NonNull Class<?> clazz, @NonNull ItemViewProvider provider) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            classes.add(clazz);
            providers.add(provider);
        }
    }

    public void setFlatTypeAdapter(@NonNull FlatTypeClassAdapter flatTypeAdapter) {
        this.flatTypeAdapter = flatTypeAdapter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        Class<?> clazz = flatTypeAdapter != null ? flatTypeAdapter.onFlattenClass(item) : item.getClass();
        int index = classes.indexOf(clazz);
        if (index < 0) {
            throw new IllegalStateException("No ItemViewProvider registered for " + clazz.getName());
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return providers.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        providers.get(getItemViewType(position)).onBindViewHolder(holder, items.get(position));
    }
}
