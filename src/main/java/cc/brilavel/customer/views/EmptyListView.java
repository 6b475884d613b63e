/*
 * A CustomLinearLayout whose overrides supply the empty-list layout id and look up its label text
 * view. setupUi and setupEvents are left empty, so the view adds no behaviour beyond showing that
 * layout.
 */
package cc.brilavel.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

public class EmptyListView extends CustomLinearLayout {

    TextView label;

    public EmptyListView(Context context) {
        super(context);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupUi() {

    }

    @Override
    protected int getLayout() {
        return R.layout.component__empty_list_view;
    }

    @Override
    protected void injectViews() {
        label = Viewer.findView(this, R.id.label);
    }

    @Override
    protected void setupEvents() {

    }
}
