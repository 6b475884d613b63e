/*
 * Routine card for tyre calibration. It supplies the title, icon, icon colour,
 * RoutineType.CALIBRATION and dialog layout that RoutineCard uses to load, show and save
 * calibration logs.
 */
package cc.brilavel.customer.views.cards;

import android.content.Context;

import cc.brilavel.customerdata.enumerators.RoutineType;
import cc.brilavel.meufiatbrasil.R;

public class CalibrationCard extends RoutineCard {

    public CalibrationCard(Context context) {
        super(context);
    }

    @Override
    String getTitle() {
        return "Calibração dos pneus";
    }

    @Override
    int getIcon() {
        return R.string.icon_tire;
    }

    @Override
    int getIconBackground() {
        return R.color.card_calibration;
    }

    @Override
    int getType() {
        return RoutineType.CALIBRATION;
    }

    @Override
    int getDialogLayout() {
        return R.layout.dialog__routine_calibrate;
    }
}
