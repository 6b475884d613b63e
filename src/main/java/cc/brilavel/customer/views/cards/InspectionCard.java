/*
 * A card showing an inspection's kilometre mark and at most three of its items. Tapping the card
 * or its action button opens the schedule request dialog through DialogManager. setInspection
 * writes straight into the injected views.
 */
package cc.brilavel.customer.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.views.basic.CustomRelativeLayout;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.mangosteen.utils.StringUtils;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import java.util.List;

public class InspectionCard extends CustomRelativeLayout {

    RelativeLayout card;
    TextView itemsView;
    TextView kmView;
    TextView actionButton;

    Inspection inspection;

    public InspectionCard(Context context) {
        super(context);
    }

    public InspectionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void injectViews() {
        card = Viewer.findView(this, R.id.cardContent);
        itemsView = Viewer.findView(this, R.id.inspectionItems);
        kmView = Viewer.findView(this, R.id.km);
        actionButton = Viewer.findView(this, R.id.actionButton);
    }

    @Override
    public void setupEvents() {
        // Despite its name, this listener opens the schedule request dialog.
        OnClickListener updateOdometer = new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showScheduleRequestDialog();
            }
        };

        actionButton.setOnClickListener(updateOdometer);
        card.setOnClickListener(updateOdometer);
    }

    @Override
    protected int getLayout() {
        return R.layout.component__card__inspection;
    }

    @Override
    protected void setupUi() {

    }

    public void setInspection(Inspection inspection) {
        this.inspection = inspection;

        // %,d adds the default locale's grouping separator, so 15000 becomes "15,000 km" or
        // "15.000 km" depending on the locale.
        kmView.setText(String.format("%,d km", inspection.getKm()));
        List<String> items = inspection.getItems();
        // Math.min keeps the end index within the list, so two items give subList(0, 2) and five
        // give subList(0, 3).
        String itemsFormatted = StringUtils.join(items.subList(0, Math.min(3, items.size())), "\n");

        // The extra "Outros itens" line is added when there are more than three items.
        if (items.size() > 3) {
            itemsFormatted += "\nOutros itens";
        }

        itemsView.setText(itemsFormatted);
    }
}
