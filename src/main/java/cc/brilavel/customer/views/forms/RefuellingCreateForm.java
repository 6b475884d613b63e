/*
 * A dialog form for logging a refuelling: total price, price per litre, odometer, fuel type, date,
 * and whether the user is at the gas station. setupUi applies input masks, starts location
 * updates, shows only the fuels the vehicle's model supports and fills in today's date.
 * setupEvents keeps fuelId and date in step with the widgets. submit runs getValidations, and on
 * success save parses the fields on a background thread, attaches the last known location when the
 * user is at the station, inserts the Refuelling and stops location updates; detaching the view
 * also stops them.
 */
package cc.brilavel.customer.views.forms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.enumerators.FuelType;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Mask;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.Toaster;
import cc.brilavel.silvertape.validator.Rule;
import cc.brilavel.silvertape.validator.Validation;
import cc.brilavel.silvertape.validator.ValidationContext;
import cc.brilavel.silvertape.views.Viewer;

import com.afollestad.materialdialogs.MaterialDialog;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RefuellingCreateForm extends CustomLinearLayout implements
        ValidationContext {
    EditText totalPriceField;
    EditText unitPriceField;
    EditText odometerField;
    RadioGroup fuelGroup;
    RadioButton ethanolRadio;
    RadioButton gasolineRadio;
    RadioButton cngRadio;
    RadioButton dieselRadio;
    CheckBox atGasStationField;
    RelativeLayout dateContainer;
    LinearLayout dateOverlay;
    EditText dateField;
    /**
     * Dialog hosting this form, set through setDialog; a successful submit from the keyboard
     * action dismisses it, so it must be set before that action fires.
     */
    MaterialDialog dialog;
    /**
     * Last fix from the location listener, null until one arrives; the listener writes it and save
     * reads it.
     */
    private Location location;
    /**
     * Fuel type code saved with the refuelling; it stays 0 until a radio is checked or
     * showAvailableFuelTypes fixes it, and the fuel rule rejects 0.
     */
    private int fuelId;
    /**
     * Refuelling date, defaulting to now in UTC; the date picker replaces it with noon of the
     * chosen day in the default time zone, and checking the gas-station box resets it.
     */
    private DateTime date = DateTime.now(DateTimeZone.UTC);


    public RefuellingCreateForm(Context context) {
        super(context);
    }

    public RefuellingCreateForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void injectViews() {
        fuelGroup = Viewer.findView(this, R.id.fuel);
        ethanolRadio = Viewer.findView(this, R.id.ethanol);
        gasolineRadio = Viewer.findView(this, R.id.gasoline);
        cngRadio = Viewer.findView(this, R.id.cng);
        dieselRadio = Viewer.findView(this, R.id.diesel);
        totalPriceField = Viewer.findView(this, R.id.totalPrice);
        unitPriceField = Viewer.findView(this, R.id.unitPrice);
        odometerField = Viewer.findView(this, R.id.km);
        dateField = Viewer.findView(this, R.id.date);
        dateContainer = Viewer.findView(this, R.id.dateContainer);
        dateOverlay = Viewer.findView(this, R.id.dateOverlay);
        atGasStationField = Viewer.findView(this, R.id.atGasStation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the updates started by startGps, so they do not outlive the form when save never
        // runs.
        SmartLocation.with(getContext()).location().stop();
    }

    @Override
    protected void setupUi() {
        // setMasks needs the injected fields; showAvailableFuelTypes may set fuelId before the
        // user picks anything.
        setMasks();
        startGps();
        showAvailableFuelTypes();
        setupDateField();
    }

    @Override
    protected void setupEvents() {
        RadioGroup.OnCheckedChangeListener fuelChange = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than these four leave fuelId unchanged.
                switch (checkedId) {
                    case R.id.ethanol:
                        fuelId = FuelType.ETHANOL;
                        break;
                    case R.id.gasoline:
                        fuelId = FuelType.GASOLINE;
                        break;
                    case R.id.cng:
                        fuelId = FuelType.CNG;
                        break;
                    case R.id.diesel:
                        fuelId = FuelType.DIESEL;
                        break;
                }
            }
        };

        View.OnClickListener dateClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's local date, with the Joda month converted to the
                // picker's zero-based month.
                DateTime dt = DateTime.now();

                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, Joda months start at 1
                        date = new DateTime(year, monthOfYear + 1, dayOfMonth, 12, 0, 0);
                        dateField.setText(date.toString("dd/MM/yyyy"));
                    }
                };

                DatePickerDialog dialog = new DatePickerDialog(
                        getContext(),
                        dateSetListener,
                        dt.getYear(),
                        dt.getMonthOfYear() - 1,
                        dt.getDayOfMonth()
                );

                dialog.show();
            }
        };

        CompoundButton.OnCheckedChangeListener atGasStationChange = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // At the station the refuelling is now, so a date picked earlier goes back to now.
                dateContainer.setVisibility( isChecked ? GONE : VISIBLE);
                if (isChecked) {
                    date = DateTime.now(DateTimeZone.UTC);
                    setupDateField();
                }
            }
        };

        fuelGroup.setOnCheckedChangeListener(fuelChange);
        atGasStationField.setOnCheckedChangeListener(atGasStationChange);
        dateOverlay.setOnClickListener(dateClick);

        odometerField.setImeActionLabel("Salvar", KeyEvent.KEYCODE_ENTER);
        odometerField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A hardware Enter sends a down event and an up event; ignoring all but the up
                // makes submit run once. Soft keyboard actions arrive with a null event and go
                // straight through.
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }

                if (submit()) {
                    dialog.dismiss();
                }

                // Returning true consumes the action even when validation fails, so the keyboard
                // stays on the form.
                return true;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.component__form__refuelling_create;
    }

    void setMasks() {
        Mask.currency(totalPriceField);
        Mask.currency(unitPriceField);
        Mask.pattern(odometerField, "###.###", true);
    }

    void startGps() {
        // Each update replaces location; updates keep coming until stop is called in save or
        // onDetachedFromWindow.
        SmartLocation.with(getContext()).location().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location currentLocation) {
                location = currentLocation;
            }
        });
    }

    void showAvailableFuelTypes() {
        Vehicle vehicle = AppData.getVehicle();
        // getFuelId holds a combination of fuel codes; FuelType.contains tells whether one code is
        // part of it, and each matching radio stays visible.
        int fuel = vehicle.getModel().getFuelId();

        ethanolRadio.setVisibility(FuelType.contains(fuel, FuelType.ETHANOL) ? VISIBLE : GONE);
        gasolineRadio.setVisibility(FuelType.contains(fuel, FuelType.GASOLINE) ? VISIBLE : GONE);
        cngRadio.setVisibility(FuelType.contains(fuel, FuelType.CNG) ? VISIBLE : GONE);
        dieselRadio.setVisibility(FuelType.contains(fuel, FuelType.DIESEL) ? VISIBLE : GONE);

        // Only vehicles with a fuel combination let the user pick the fuel
        if (fuel == FuelType.FLEX || fuel == FuelType.TETRAFUEL) {
            return;
        }

        // For a single-fuel vehicle the picker is hidden and the model's own code becomes fuelId,
        // so the fuel rule passes without a choice.
        fuelGroup.setVisibility(GONE);
        fuelId = fuel;
    }

    void setupDateField() {
        DateTime today = DateTime.now();
        // Shows today's date in the default zone; it does not change date, which the checkbox
        // handler resets separately.
        dateField.setText(today.toString("dd/MM/yyyy"));
    }

    /**
     * True means validation passed and the save was queued, not that the record is stored.
     */
    public boolean submit() {
        if (Validation.passes(this)) {
            save();
            return true;
        }
        return false;
    }

    void save() {
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                // Keeps digits, commas and dots, then turns commas into decimal points, so "R$
                // 5,49" becomes "5.49".
                String totalPrice = totalPriceField
                        .getText()
                        .toString()
                        .replaceAll("[^\\d,.]", "")
                        .replaceAll(",", ".");

                String unitPrice = unitPriceField
                        .getText()
                        .toString()
                        .replaceAll("[^\\d,.]", "")
                        .replaceAll(",", ".");

                // Keeps only digits, so "12.345" becomes 12345.
                String odometer = odometerField
                        .getText()
                        .toString()
                        .replaceAll("\\D", "")
                        .replaceAll(",", ".");

                Refuelling r = new Refuelling();
                r.autoFill();
                r.setDateCreated(date);
                r.setTotalPrice(Double.parseDouble(totalPrice));
                r.setUnitPrice(Double.parseDouble(unitPrice));
                r.setFuelId(fuelId);
                r.setKm(Integer.parseInt(odometer));

                // Coordinates are attached only when the user is at the station and a fix has
                // arrived; otherwise latitude and longitude stay as autoFill left them.
                if (atGasStationField.isChecked() && location != null) {
                    r.setLatitude(location.getLatitude());
                    r.setLongitude(location.getLongitude());
                }

                AppData.uow().refuellings().insertOrUpdate(r);
                // Location updates end once the record is inserted.
                SmartLocation.with(getContext()).location().stop();
            }
        });
    }

    @Override
    public Validation[] getValidations() {
        return new Validation[]{
                Validation
                        .with(totalPriceField)
                        .required("Informe o preço total"),

                Validation
                        .with(unitPriceField)
                        .required("Informe o preço por litro"),

                Validation
                        .with(odometerField)
                        .required("Informe sua quilometragem atual"),

                Validation
                        .with(new Rule() {
                            @Override
                            public boolean isValid(EditText field) {
                                // Midnight of the chosen day must be before the current instant:
                                // today or any earlier day passes, and a future day fails.
                                DateTime chosenDay = date.withTimeAtStartOfDay();
                                return chosenDay.isBefore(DateTime.now(DateTimeZone.UTC));
                            }

                            @Override
                            public String getMessage() {
                                // Gives no field message; this rule reports through the toast in
                                // onError.
                                return null;
                            }

                            @Override
                            public void onError() {
                                Toaster.show("Selecione uma data passada");
                            }
                        }),

                Validation
                        .with(new Rule() {
                            @Override
                            public boolean isValid(EditText field) {
                                // Fails while fuelId is still 0, which happens on a multi-fuel
                                // vehicle when no radio has been checked.
                                return fuelId > 0;
                            }

                            @Override
                            public String getMessage() {
                                return null;
                            }

                            @Override
                            public void onError() {
                                Toaster.show("Selecione o tipo de combustível");
                            }
                        })
        };
    }
}
