/*
 * Larger header that shows the selected vehicle's brand, model, plate, photo and latest odometer
 * reading, with buttons that open the menu and the refuelling, odometer update and vehicle change
 * dialogs. render pulls everything from AppData.getVehicle and hands the odometer part to
 * renderOdometer. The view refreshes from three sources: VehicleChangedEvent and
 * OdometerAddedEvent from EventHub while attached to a window, and ModelObserver.update from an
 * odometer whose sync is pending. The odometer group and the update button share one listener, so
 * tapping either opens the same dialog.
 */
package cc.brilavel.customer.views.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import cc.brilavel.customerdata.events.added.OdometerAddedEvent;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import com.bumptech.glide.Glide;

public class ExpandedHeader extends CustomLinearLayout implements ModelObserver
{
    TextView brandName;
    TextView currentOdometer;
    TextView menuToggleButton;
    TextView modelName;
    TextView odometerSyncPendingIcon;
    TextView plate;

    ImageView expandedHeaderPhoto;

    ProgressBar progressBar;

    LinearLayout vehicleChangeTrigger;
    LinearLayout odometerGroup;

    Button odometerUpdateButton;
    Button refuellingButton;

    public ExpandedHeader(Context context)
    {
        super(context);
    }

    public ExpandedHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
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
    protected int getLayout()
    {
        return R.layout.component__header_expanded;
    }

    @Override
    public void injectViews()
    {
        brandName = Viewer.findView(this, R.id.brandName);
        currentOdometer = Viewer.findView(this, R.id.currentOdometer);
        expandedHeaderPhoto = Viewer.findView(this, R.id.expandedHeaderPhoto);
        menuToggleButton = Viewer.findView(this, R.id.menuToggleButton);
        modelName = Viewer.findView(this, R.id.modelName);
        odometerGroup = Viewer.findView(this, R.id.odometerGroup);
        odometerSyncPendingIcon = Viewer.findView(this, R.id.odometerSyncPendingIcon);
        odometerUpdateButton = Viewer.findView(this, R.id.odometerUpdate);
        plate = Viewer.findView(this, R.id.plate);
        progressBar = Viewer.findView(this, R.id.progressBar);
        refuellingButton = Viewer.findView(this, R.id.refuellingButton);
        vehicleChangeTrigger = Viewer.findView(this, R.id.vehicleChangeTrigger);
    }

    @Override
    public void setupEvents()
    {
        OnClickListener menuIconClick = new OnClickListener()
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

        OnClickListener refuellingClick = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogManager.showRefuellingDialog();
            }
        };

        OnClickListener odometerClick = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogManager.showOdometerUpdateDialog();
            }
        };

        menuToggleButton.setOnClickListener(menuIconClick);
        vehicleChangeTrigger.setOnClickListener(vehicleChangeClick);
        refuellingButton.setOnClickListener(refuellingClick);
        odometerUpdateButton.setOnClickListener(odometerClick);
        odometerGroup.setOnClickListener(odometerClick);
    }

    /**
     * Glide loads the photo URL asynchronously into the image view. If any step throws, for
     * instance with no vehicle selected, the later fields, including the odometer, are skipped and
     * keep their old values.
     */
    public void render()
    {
        try
        {
            Vehicle vehicle = AppData.getVehicle();

            brandName.setText(String.format("Meu %s", vehicle.getManufacturerName()));
            modelName.setText(vehicle.getModel().getShortName());
            plate.setText(vehicle.getPlateFormatted());
            Glide.with(getContext()).load(vehicle.getPhotoUrl()).into(expandedHeaderPhoto);
            renderOdometer();
        }
        catch (Exception ignore) { }
    }

    /**
     * Shows the latest reading, or "--- km" when there is none. The pending-sync icon is visible
     * only when that reading still waits to sync.
     */
    private void renderOdometer()
    {
        Vehicle vehicle = AppData.getVehicle();

        Odometer odometer = vehicle.getLatestOdometer();
        currentOdometer.setText(odometer==null?"--- km":odometer.toString());

        if (odometer != null && odometer.isSyncPending())
        {
            odometerSyncPendingIcon.setVisibility(VISIBLE);

            // Observing the pending reading lets update redraw the header when the odometer
            // notifies its observers, so a change in its sync state can hide the icon.
            odometer.addObserver(this);
        }
        else
        {
            odometerSyncPendingIcon.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Subscribing only while attached keeps a detached header from receiving events.
        EventHub.registerListener(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventHub.unregisterListener(this);
    }

    @Event
    @SuppressWarnings("unused")
    public void onEventMainThread(VehicleChangedEvent ignore)
    {
        // A vehicle switch needs the full redraw, because name, plate, photo and odometer all
        // belong to the new vehicle.
        render();
    }

    @Event
    public void onEventMainThread(OdometerAddedEvent event)
    {
        // Only readings for the vehicle on screen cause a redraw; readings for other vehicles are
        // ignored. Only the odometer part is refreshed, not the names or the photo.
        if (event.getObject().getVehicleId().equals(AppData.getVehicle().getId()))
        {
            renderOdometer();
        }
    }

    @Override
    public void update(BaseModel model, Object arg)
    {
        // Called by an observed odometer. It redraws the whole header, which also re-checks the
        // sync icon.
        render();
    }
}
