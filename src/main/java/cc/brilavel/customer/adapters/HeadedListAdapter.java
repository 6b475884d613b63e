package cc.brilavel.customer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cc.brilavel.customer.views.EntryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of a HeadedListView. Each row is made once by its renderer's inflate() and, when it is an
 * EntryView, bound to the renderer's item; the same view is shown for that row from then on.
 * Rows are kept in their items' natural order (the models sort newest first).
 */
public class HeadedListAdapter extends BaseAdapter {

    /**
     * Rows in display order. insert() keeps it sorted, and each index here is the row's adapter
     * position.
     */
    private final List<ViewRenderer> renderers = new ArrayList<ViewRenderer>();
    /**
     * Keyed by identity, since renderers may define equals by their item.
     */
    private final Map<ViewRenderer, View> views = new IdentityHashMap<ViewRenderer, View>();

    /**
     * The renderers inflate their own views, so the context is not kept.
     */
    public HeadedListAdapter(Context context) {
    }

    public void add(ViewRenderer renderer) {
        insert(renderer);
        notifyDataSetChanged();
    }

    public void addAll(Collection<ViewRenderer> renderers) {
        for (ViewRenderer renderer : renderers) {
            insert(renderer);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first row equal to the given renderer; the pages' removal renderers are equal to
     * a row when their items are equal. Nothing happens when no row matches.
     */
    public void remove(ViewRenderer renderer) {
        // indexOf calls the argument's equals with each stored row, so a separate renderer whose
        // equals compares items can find the stored one.
        int index = renderers.indexOf(renderer);

        if (index >= 0) {
            // The stored renderer, not the argument, is the key in the identity map, so its cached
            // view is dropped along with it.
            views.remove(renderers.remove(index));
            notifyDataSetChanged();
        }
    }

    public void clear() {
        renderers.clear();
        views.clear();
        notifyDataSetChanged();
    }

    /**
     * The row goes before the first row whose item it sorts before. Only items of the same class
     * are compared, so a row of another kind (such as the tab strip placeholder) keeps its place,
     * and rows that compare equal keep the order they were added in.
     */
    private void insert(ViewRenderer renderer) {
        Comparable item = renderer.getItem();
        int index = 0;

        while (index < renderers.size()) {
            Comparable other = renderers.get(index).getItem();

            // The test is strictly less, so a new row goes after the rows it ties with. A null
            // item on either side throws here.
            if (other.getClass() == item.getClass() && item.compareTo(other) < 0) {
                break;
            }
            index++;
        }

        // When nothing sorts after the item, index equals the size and the row is appended.
        renderers.add(index, renderer);
    }

    @Override
    public int getCount() {
        return renderers.size();
    }

    @Override
    public Object getItem(int position) {
        return renderers.get(position).getItem();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever a row is inserted or removed above.
        return position;
    }

    /**
     * Each row keeps its own view, so the list must not recycle one row's view for another.
     */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewRenderer renderer = renderers.get(position);
        View view = views.get(renderer);

        // The view is made on first display only. inflate() and bind() then run once per row until
        // the row is removed or the list cleared.
        if (view == null) {
            view = renderer.inflate();

            if (view instanceof EntryView) {
                ((EntryView) view).bind(renderer.getItem());
            }
            views.put(renderer, view);
        }

        return view;
    }

    public interface ViewRenderer {
        Comparable getItem();

        View inflate();
    }
}
