package ru.brivavia.base.pagination.chat;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * An adapter delegate for one kind of row of a list of S (the chat screens use S = Any): it takes
 * the rows for which {@link #isForViewType(Object, List, int)} is true, and binds them as T with
 * their holder VH. Its arguments come holder first, item second.
 *
 * @param <T>  the type of the rows that this delegate shows
 * @param <S>  the type of the list's items
 * @param <VH> the holder
 */
public abstract class AbstractAdapterDelegate<T extends S, S, VH extends RecyclerView.ViewHolder>
        extends AdapterDelegate<List<S>> {

    /**
     * True when the item at position is one of this delegate's rows.
     */
    protected abstract boolean isForViewType(@NonNull S item, @NonNull List<S> items, int position);

    @NonNull
    @Override
    protected abstract VH onCreateViewHolder(@NonNull ViewGroup parent);

    /**
     * Binds item to holder. payloads is empty for a full bind.
     */
    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads);

    @Override
    protected final boolean isForViewType(@NonNull List<S> items, int position) {
        return isForViewType(items.get(position), items, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onBindViewHolder(@NonNull List<S> items, int position,
                                          @NonNull RecyclerView.ViewHolder holder,
                                          @NonNull List<Object> payloads) {
        onBindViewHolder((VH) holder, (T) items.get(position), payloads);
    }
}
