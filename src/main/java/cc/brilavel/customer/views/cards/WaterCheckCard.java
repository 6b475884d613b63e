/*
 * Routine card for the water level check. It supplies the title, icon, icon colour,
 * RoutineType.WATER_CHECK and dialog layout that RoutineCard uses to load, show and save these
 * logs.
 */
package cc.brilavel.customer.views.cards;

import android.content.Context;

import cc.brilavel.customerdata.enumerators.RoutineType;
import cc.brilavel.meufiatbrasil.R;

public class WaterCheckCard extends RoutineCard {

    public WaterCheckCard(Context context) {
        super(context);
    }

    @Override
    String getTitle() {
        return "Nível de água";
    }

    @Override
    int getIcon() {
        return R.string.icon_water;
    }

    @Override
    int getIconBackground() {
        return R.color.card_water;
    }

    @Override
    int getType() {
        return RoutineType.WATER_CHECK;
    }

    @Override
    int getDialogLayout() {
        return R.layout.dialog__routine_water;
    }
}
