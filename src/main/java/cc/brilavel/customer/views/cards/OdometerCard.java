/*
 * A card showing the vehicle's estimated odometer, rounded to the nearest hundred km, with text
 * that uses the model's short name. Tapping the card or its update button opens the odometer
 * update dialog. With no estimate, the card collapses to zero height instead of showing values.
 */
package cc.brilavel.customer.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.basic.CustomRelativeLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

public class OdometerCard extends CustomRelativeLayout {

    RelativeLayout card;
    TextView titleView;
    TextView textView;
    TextView kmView;
    TextView updateButton;

    public OdometerCard(Context context) {
        super(context);
    }

    public OdometerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void injectViews() {
        card = Viewer.findView(this, R.id.cardContent);
        titleView = Viewer.findView(this, R.id.title);
        textView = Viewer.findView(this, R.id.text);
        kmView = Viewer.findView(this, R.id.km);
        updateButton = Viewer.findView(this, R.id.updateButton);
    }

    @Override
    public void setupEvents() {
        OnClickListener updateOdometer = new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showOdometerUpdateDialog();
            }
        };

        updateButton.setOnClickListener(updateOdometer);
        card.setOnClickListener(updateOdometer);
    }

    @Override
    protected int getLayout() {
        return R.layout.component__card__odometer;
    }

    @Override
    protected void setupUi() {
        Vehicle vehicle = AppData.getVehicle();
        Integer estimatedOdometer = vehicle.getEstimatedOdometer();

        if (estimatedOdometer == null) {
            // A height of 0 keeps the card in the hierarchy but takes up no space. The cast needs
            // the parent to have given it RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.height = 0;
            setLayoutParams(params);
        } else {
            // Float division, then rounding to the nearest whole number: 12349 gives 123.49, which
            // rounds to 123 and becomes 12300, while 12350 gives 123.5, which rounds to 124 and
            // becomes 12400.
            estimatedOdometer = Math.round((float) estimatedOdometer / 100) * 100;

            // The string resource serves as a format pattern, with the model's short name as its
            // only argument.
            String cardText = String.format(
                    ResHelper.getString(R.string.card__odometer_text),
                    vehicle.getModel().getShortName()
            );

            textView.setText(cardText);
            kmView.setText(String.format("%,d km", estimatedOdometer));
        }
    }
}
