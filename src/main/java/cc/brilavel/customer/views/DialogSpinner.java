/*
 * A spinner-like field that shows the chosen string in a text view and, on tap, opens an
 * AlertDialog list of its items. Picking an entry updates the text, calls the optional Callback
 * with the item and its index, then tries to move focus to the view named by the next-focus-down
 * id. Gaining focus recolours the bottom border and hides the soft keyboard, and losing it
 * restores the border. A list of one item is selected as soon as it is set, and the dialog opens
 * only for two or more items.
 */
package cc.brilavel.customer.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import java.util.Collection;

public class DialogSpinner extends LinearLayout {

    TextView selected;
    LinearLayout borderBottom;
    ProgressBar progressBar;

    private String[] items;
    private Callback callback;
    private String hint;

    public DialogSpinner(Context context) {
        super(context);
        init(context, null);
    }

    public DialogSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before injectViews, which looks up the children inside this inflated
        // layout.
        inflate(context, R.layout.component__element__dialog_spinner, this);

        injectViews();
        setupEvents();

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.DialogSpinner,
                    0, 0
            );
            // Without attrs, hint stays null and the text is left as inflated.
            hint = a.getString(R.styleable.DialogSpinner_hint);
            a.recycle();
            selected.setText(hint);
        }

        // Focusable in touch mode, so a tap also gives focus, which drives the border colour and
        // keyboard hiding in onFocusChanged. onTouchEvent takes that focus before the tap ends,
        // so the same tap also opens the list.
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    private void injectViews() {
        selected = Viewer.findView(this, R.id.selected);
        borderBottom = Viewer.findView(this, R.id.borderBottom);
        progressBar = Viewer.findView(this, R.id.progressBar);
    }

    private void setupEvents() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items or only one, nothing opens; a single item was already selected by
                // setItems.
                if (items == null || items.length < 2) {
                    return;
                }

                new AlertDialog
                        .Builder(getContext())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                select(which);

                                // Any exception here, such as a context that is not an Activity or
                                // no view with that id, is caught, so the selection already made
                                // still stands.
                                try {
                                    ((Activity) getContext()).findViewById(getNextFocusDownId()).requestFocus();
                                } catch (Exception ignored) {
                                }
                            }
                        })
                        .show();
            }
        });
    }

    private void select(int which) {
        selected.setText(items[which]);

        if (callback != null) {
            callback.run(items[which], which);
        }
    }

    public void setItems(String[] items) {
        this.items = items;

        // A one-element list is selected at once, which sets the text and calls the callback,
        // because the tap handler won't open a dialog for it. Set the callback first if it should
        // hear this selection.
        if (items.length == 1) {
            select(0);
        }
    }

    public void setItems(Collection<String> items) {
        // The array keeps the collection's iteration order, so callback indexes follow that order.
        setItems(items.toArray(new String[items.size()]));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setLoading(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
        // loading toggles.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isFocused()) {
            requestFocus();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            borderBottom.setBackgroundResource(R.color.baseAccent);

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A text field that held focus before this view loses its keyboard once this view
            // takes focus.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        } else {
            borderBottom.setBackgroundResource(R.color.black10);
        }
    }

    public interface Callback {
        void run(String item, int index);
    }
}
