package cc.brilavel.customer.views.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that builds itself from getLayout(): init() inflates that layout into this view,
 * then looks up the children (injectViews), wires their events (setupEvents) and sets up the UI
 * (setupUi). Subclasses that extend init() call super.init() first.
 */
public abstract class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
        // init() runs inside this constructor, before a subclass's field initializers and
        // constructor body, so the abstract methods must not rely on them.
        init();
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // The layout must be inflated before injectViews looks up its children.
        inflate(getContext(), getLayout(), this);

        // Children are looked up before events are wired and the UI is set up, so both steps can
        // use the injected fields.
        injectViews();
        setupEvents();
        setupUi();
    }

    protected abstract int getLayout();

    protected abstract void injectViews();

    protected abstract void setupEvents();

    protected abstract void setupUi();
}
