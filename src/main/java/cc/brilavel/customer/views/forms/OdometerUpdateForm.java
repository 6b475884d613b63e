/*
 * A single numeric field for entering the vehicle's current kilometres, with the latest reading as
 * its hint. save checks the text against a dotted thousands format, strips it to digits and
 * inserts a new Odometer in the background.
 */
package cc.brilavel.customer.views.forms;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Mask;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.views.Viewer;

public class OdometerUpdateForm extends CustomLinearLayout {
    EditText input;

    public OdometerUpdateForm(Context context) {
        super(context);
    }

    public OdometerUpdateForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.component__form__single_input;
    }

    @Override
    protected void injectViews() {
        input = Viewer.findView(this, R.id.input);
    }

    @Override
    protected void setupUi() {
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The mask pattern matches the dotted format that save accepts.
        Mask.pattern(input, "###.###", true);

        Vehicle vehicle = AppData.getVehicle();
        Odometer lastOdometer = vehicle.getLatestOdometer();
        // With no earlier reading the hint is empty.
        input.setHint(lastOdometer == null ? "" : lastOdometer.toString());
    }

    @Override
    protected void setupEvents() {

    }

    public boolean save() {
        // String.matches needs the whole text to fit: "12.345" and "45" pass, while "5" and "1234"
        // fail.
        boolean validOdometerInput = input
                .getText()
                .toString()
                .matches("(\\d{0,3}\\.)?\\d{2,3}");

        if (!validOdometerInput) {
            input.setError("Quilometragem inválida");
            return false;
        }

        // Dropping the dot turns "12.345" into 12345; the regex above caps this at six digits, so
        // parseInt cannot overflow.
        final int newKm = Integer.parseInt(input
                .getText()
                .toString()
                .replaceAll("[\\D]", ""));

        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                Odometer odometer = new Odometer();
                odometer.autoFill();
                odometer.setKm(newKm);
                AppData.uow().odometers().insertOrUpdate(odometer);
            }
        });

        // True only means the insert was queued, not that it has finished.
        return true;
    }
}
