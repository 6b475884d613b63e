/*
 * Immutable pair of an icon string and a click listener for a page's action button, created only
 * through the builder: call newBuilder, then icon and action in any order, then build. Fields left
 * unset stay null, and each build copies the builder's current values into a new button.
 */
package cc.brilavel.customer.pages;

import android.view.View;

public class PageActionButton {

    private String icon;
    private View.OnClickListener action;

    public String getIcon() {
        return icon;
    }


    public View.OnClickListener getAction() {
        return action;
    }


    private PageActionButton(Builder builder) {
        icon = builder.icon;
        action = builder.action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String icon;
        private View.OnClickListener action;

        private Builder() {
        }

        public Builder icon(String val) {
            icon = val;
            return this;
        }

        public Builder action(View.OnClickListener val) {
            action = val;
            return this;
        }

        public PageActionButton build() {
            return new PageActionButton(this);
        }
    }
}
