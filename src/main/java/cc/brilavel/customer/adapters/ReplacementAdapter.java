package cc.brilavel.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cc.brilavel.silvertape.views.Viewer;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows made from one layout: for each item, the getter names the text to show in each TextView of
 * the layout, by view id. Items are added with addAll and keep their order.
 */
public class ReplacementAdapter<T> extends ArrayAdapter<T> {

    private final int layout;
    private ReplacementGetter<T> replacementGetter;

    public ReplacementAdapter(Context context, int layout) {
        // ArrayAdapter is also given the layout, but getView below inflates it itself.
        super(context, layout);
        this.layout = layout;
    }

    public void setReplacementGetter(ReplacementGetter<T> replacementGetter) {
        // Must be set before the first getView, which calls the getter without a null check.
        this.replacementGetter = replacementGetter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);

        // Only ids in the map are written, so a recycled row keeps its old text in any TextView
        // the map leaves out. Each key must name a TextView in the layout.
        for (Map.Entry<Integer, String> replacement : replacementGetter.getReplacements(getItem(position)).entrySet()) {
            TextView text = Viewer.findView(view, replacement.getKey());
            text.setText(replacement.getValue());
        }

        return view;
    }

    public interface ReplacementGetter<T> {
        HashMap<Integer, String> getReplacements(T item);
    }
}
