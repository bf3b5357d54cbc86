/*
 * Holds a list of items for a RecyclerView. Rows are inflated from `getLayoutId()` and wrapped by
 * `createViewHolder`, and each holder's `bind(T)` fills its row. The list may be replaced
 * wholesale, with a full refresh, or shrunk one item at a time with animated updates.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base: a list of items, a row layout from getLayoutId() and a holder from createViewHolder(View)
 * whose bind(T) fills the row. Subclasses with several row kinds override onCreateViewHolder instead.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> items;

    public BaseAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty one, so `getItemCount` and `getItem` never hit null.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * The default returns null, and `onCreateViewHolder` passes it straight on. Subclasses using
     * the default `onCreateViewHolder` must override this and `getLayoutId`.
     */
    public BaseViewHolder createViewHolder(View view) {
        return null;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows that shifted up. For example, with 5 items, removing position 1 leaves
        // 4, so positions 1 to 3 (count 3) are told to change.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attach is false because RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    /**
     * Every holder is cast to `BaseViewHolder`, so subclasses that make other holder kinds must
     * also override this.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(getItem(position));
    }

    /**
     * Being an inner class, the holder shares the adapter's `T`, so `bind` gets the item's real
     * type.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T item) {
        }
    }
}
