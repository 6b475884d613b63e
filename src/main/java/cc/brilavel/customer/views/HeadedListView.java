/*
 * A ListView that adds a non-selectable header and footer, both built from the same placeholder
 * layout, and reports an estimated scroll offset to its listeners. On each scroll change it
 * computes the offset with getScrollTop and keeps it as the previous value for the next call.
 * While the end of the list is visible, it also resizes the footer. Listeners get x values of zero
 * and these estimates, not the raw arguments.
 */
package cc.brilavel.customer.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.helpers.ViewHelper;
import cc.brilavel.customer.helpers.WindowHelper;
import cc.brilavel.meufiatbrasil.R;

import java.util.ArrayList;
import java.util.List;

public class HeadedListView extends ListView {

    protected List<OnScrollChangedListener> scrollListeners = new ArrayList<OnScrollChangedListener>();
    private RelativeLayout header;
    private RelativeLayout footer;
    private RelativeLayout tabs;
    private int scrollY;

    public HeadedListView(Context context) {
        super(context);

        init();
    }

    public HeadedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public HeadedListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeadedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        header = (RelativeLayout) ViewHelper.getInflater().inflate(R.layout.placeholder__expanded_header, null);
        footer = (RelativeLayout) ViewHelper.getInflater().inflate(R.layout.placeholder__expanded_header, null);

        addHeaderView(header, null, false);
        addFooterView(footer, null, false);

        setDividerHeight(0);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int x = 0;
        int y = getScrollTop();
        int oldx = 0;
        int oldy = scrollY;

        scrollY = y;

        int windowHeight = WindowHelper.getWindowSize(getContext()).y - WindowHelper.getStatusBarHeight();

        int footerHeight = -1;

        // The footer is resized only while the last adapter row is on screen, and that count
        // includes the header and footer. Otherwise footerHeight stays -1 and the footer keeps its
        // size.
        if (getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            if (getFirstVisiblePosition() >= 2) {
                footerHeight = 0;
            } else {
                // When the first visible position is 0 or 1, the footer takes the window height
                // less the compact header height, less the span from child 1 down to the footer.
                // For example, 1800 - 900 + 300 - 200 gives 1000.
                footerHeight = windowHeight - footer.getTop() + getChildAt(1).getTop() - ResHelper.getDimension(R.dimen.compactHeaderHeight);
            }
        }

        // The relayout runs only when the height actually changes, so most scroll events do not
        // trigger one.
        if (footerHeight != -1 && footer.getLayoutParams() != null && footer.getLayoutParams().height != footerHeight) {
            footer.getLayoutParams().height = footerHeight;
            footer.setLayoutParams(footer.getLayoutParams());
            footer.requestLayout();
            requestLayout();
        }

        for (OnScrollChangedListener listener : scrollListeners) {
            listener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    public int getScrollTop() {
        int position = getFirstVisiblePosition();
        int ret = 0;

        if (getCount() == 0 || position == 0) {
            // At position 0, child 0 is the header and child 1 is the first row. That row's top
            // tells how much of the header has scrolled off: the header height minus that top.
            ret = header.getMeasuredHeight() - getChildAt(1).getTop();
        } else if (position >= 1) {
            ret = header.getMeasuredHeight() + position * 10; // rough estimate, item heights are not measured
        }

        return ret;
    }

    public void addScrollChangedListener(OnScrollChangedListener listener) {
        scrollListeners.add(listener);
    }

    public void removeAllScrollChangedListeners() {
        scrollListeners.clear();
    }

    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();
    }

    public View getHeader() {
        return header;
    }

    public View getFooter() {
        return footer;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
