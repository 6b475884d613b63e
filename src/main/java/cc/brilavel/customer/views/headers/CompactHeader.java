/*
 * Compact header bar that shows the selected vehicle's brand and model, and opens the menu or the
 * vehicle change dialog. render reads the vehicle from AppData and fills the labels found by
 * injectViews; init calls it once after the base setup. While the view is attached to a window it
 * is registered on EventHub, so a VehicleChangedEvent re-renders it with the newly selected
 * vehicle.
 */
package cc.brilavel.customer.views.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.activities.BaseActivity;
import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.Event;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.VehicleChangedEvent;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

public class CompactHeader extends CustomLinearLayout
{
    TextView menuToggleButton;

    TextView brandName;
    TextView modelName;

    ProgressBar progressBar;

    LinearLayout vehicleChangeTrigger;

    public CompactHeader(Context context)
    {
        super(context);
    }

    public CompactHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.component__header_compact;
    }

    @Override
    protected void init()
    {
        super.init();
        render();
    }

    @Override
    protected void setupUi()
    {

    }

    @Override
    public void setupEvents()
    {
        // The context is cast to BaseActivity, so a click only works when this header sits in a
        // BaseActivity; any other context throws ClassCastException.
        OnClickListener menuToggleClick = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((BaseActivity) getContext()).showMenu();
            }
        };

        OnClickListener vehicleChangeClick = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogManager.showVehicleChangeDialog();
            }
        };

        menuToggleButton.setOnClickListener(menuToggleClick);
        vehicleChangeTrigger.setOnClickListener(vehicleChangeClick);
    }

    @Override
    public void injectViews()
    {
        menuToggleButton = Viewer.findView(this, R.id.menuToggleButton);
        brandName = Viewer.findView(this, R.id.brandName);
        modelName = Viewer.findView(this, R.id.modelName);
        progressBar = Viewer.findView(this, R.id.progressBar);
        vehicleChangeTrigger = Viewer.findView(this, R.id.vehicleChangeTrigger);
    }

    /**
     * Fills both labels from the current vehicle; a manufacturer named X shows as "Meu X". Any
     * exception, such as a null vehicle or model, is swallowed and leaves the labels as they were.
     */
    public void render()
    {
        try
        {
            Vehicle vehicle = AppData.getVehicle();

            brandName.setText(String.format("Meu %s", vehicle.getManufacturerName()));
            modelName.setText(vehicle.getModel().getShortName());
        }
        catch (Exception ignore) { }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach means events only reach a header that
        // is in a window.
        EventHub.registerListener(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventHub.unregisterListener(this);
    }

    /**
     * EventHub calls this for each VehicleChangedEvent; AppData.setVehicle stores the new vehicle
     * before posting, so render already sees it.
     */
    @Event
    public void onEventMainThread(VehicleChangedEvent event)
    {
        render();
    }
}
