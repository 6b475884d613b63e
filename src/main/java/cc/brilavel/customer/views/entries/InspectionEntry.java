/*
 * Shows one inspection as a card row with its kilometre mark, an installment price and a short
 * list of items. bind does all the work and skips it when handed the same object it already shows,
 * compared by reference. No observer is registered, so the row changes only on bind.
 */
package cc.brilavel.customer.views.entries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.brilavel.customer.views.EntryView;
import cc.brilavel.customer.views.basic.CustomRelativeLayout;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.mangosteen.utils.StringUtils;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import java.util.List;

public class InspectionEntry extends CustomRelativeLayout implements EntryView {
    TextView priceView;
    TextView kmView;
    TextView itemsView;
    LinearLayout card;
    /**
     * Last bound inspection, used by bind to tell a new item from a repeat.
     */
    Inspection inspection;

    public InspectionEntry(Context context) {
        super(context);
    }

    public InspectionEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void setupUi() {}

    @Override protected int getLayout() {
        return R.layout.component__entry__inspection;
    }

    @Override public void injectViews() {
        card = Viewer.findView(this, R.id.cardContent);
        kmView = Viewer.findView(this, R.id.inspectionKm);
        priceView = Viewer.findView(this, R.id.inspectionPrice);
        itemsView = Viewer.findView(this, R.id.inspectionItems);
    }

    @Override protected void setupEvents() {
        card.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
    }

    @Override
    public void bind(Object content) {
        // A bind of the inspection already shown leaves the views as they are.
        if(this.inspection != content) {
            this.inspection = (Inspection)content;
            // Both amounts become floats, so the division below is floating-point; a divisor of 0
            // yields infinity rather than an exception.
            final float totalPrice = inspection.getTotalPrice().floatValue();
            final float installments = inspection.getDivideBy().floatValue();

            // Totals above 9999 hide the price entirely; the cutoff is checked on the total, not
            // on the per-installment value.
            if(totalPrice > 9999) {
                priceView.setVisibility(View.GONE);
            } else {
                // Splits the total across the installments: a total of 1200 with divideBy 3
                // renders "3 x R$400.00", with the decimal separator taken from the device's
                // default locale. The int cast drops any fraction of the installment count.
                priceView.setText(String.format("%d x R$%.2f", (int)installments, totalPrice / installments));
                priceView.setVisibility(View.VISIBLE);
            }

            // %,d groups thousands by the default locale, so 15000 renders as 15,000 or 15.000
            // depending on it. getKm must return an integral type for this conversion to format.
            kmView.setText(String.format("%,d km", inspection.getKm()));
            List<String> items = inspection.getItems();
            // At most the first three items, one per line, and "Outros itens" when there are more.
            // An empty list gives empty text.
            final String itemsFormatted = StringUtils.join(items.subList(0, Math.min(3, items.size())), "\n");
            itemsView.setText(items.size() > 3 ? itemsFormatted + "\nOutros itens" : itemsFormatted);
        }
    }
}
