/*
 * Shows one refuelling as a row with a fuel icon, date, total, volume, unit price and a sync
 * indicator. bind fills the views from the refuelling and from its Fuel, looked up by id. It then
 * calls renderSyncStatus, which shows the indicator and registers the row as an observer only
 * while the sync is pending. Each model update re-runs renderSyncStatus on the main thread, which
 * hides the indicator and unregisters once the sync finishes.
 */
package cc.brilavel.customer.views.entries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cc.brilavel.customer.views.EntryView;
import cc.brilavel.customer.views.basic.CustomRelativeLayout;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Fuel;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Currency;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.views.Viewer;

public class RefuellingEntry extends CustomRelativeLayout implements ModelObserver, EntryView {
    TextView fuelIcon;
    TextView date;
    TextView totalPrice;
    TextView volume;
    TextView unitPrice;
    View syncIcon;
    Refuelling refuelling;

    public RefuellingEntry(Context context) {
        super(context);
    }

    public RefuellingEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void setupUi() {
    }

    @Override protected int getLayout() {
        return R.layout.component__entry__refuelling;
    }

    @Override public void injectViews() {
        fuelIcon = Viewer.findView(this, R.id.icon_fuel);
        date = Viewer.findView(this, R.id.date);
        totalPrice = Viewer.findView(this, R.id.inspectionPrice);
        volume = Viewer.findView(this, R.id.liters);
        unitPrice = Viewer.findView(this, R.id.literPrice);
        syncIcon = Viewer.findView(this, R.id.syncIcon);
    }

    @Override protected void setupEvents() {
    }

    @Override public void bind(Object item) {
        // A rebound row stops observing the refuelling it showed before.
        if (this.refuelling != null) {
            this.refuelling.deleteObserver(this);
        }
        this.refuelling = (Refuelling) item;

        // Without a fuel id nothing is written and no observation starts, since the fuel supplies
        // the icon character, unit and color.
        if(refuelling.getFuelId() != null) {
            final Fuel fuel = Fuel.fromId(refuelling.getFuelId());
            fuelIcon.setText(String.valueOf(fuel.getChar()));
            // "dd / MMM" gives the day and the abbreviated month name in the default locale, with
            // spaces around the slash.
            date.setText(refuelling.getDateCreated().toString("dd / MMM"));
            totalPrice.setText(Currency.format(refuelling.getTotalPrice().doubleValue()));
            // One decimal place: a volume of 40.26 renders as 40.3 followed by the fuel's unit.
            volume.setText(String.format("%.1f %s", refuelling.getVolume(), fuel.getUnity()));
            unitPrice.setText(Currency.format(refuelling.getUnitPrice().doubleValue()));
            // The fuel's color resource becomes the background behind its icon character.
            fuelIcon.setBackgroundResource(fuel.getColor());

            renderSyncStatus();
        }
    }

    @Override public void update(BaseModel observable, Object data) {
        renderSyncStatus();
    }

    /**
     * The check always runs on the main thread, whether called from bind or from a model
     * notification. It reads the field at run time, so it follows the latest bind.
     */
    void renderSyncStatus() {
        Run.onMainThread(new Runnable() {
            @Override public void run() {
                if (refuelling.isSyncPending()) {
                    syncIcon.setVisibility(VISIBLE);
                    refuelling.addObserver(RefuellingEntry.this);
                } else {
                    // INVISIBLE keeps the indicator's space in the layout, so the row does not
                    // shift when the sync completes.
                    syncIcon.setVisibility(INVISIBLE);
                    // Once synced, the row needs no further notifications for this refuelling.
                    refuelling.deleteObserver(RefuellingEntry.this);
                }
            }
        });
    }
}
