/*
 * Routine card for the oil level check. It supplies the title, icon, icon colour,
 * RoutineType.OIL_CHECK and dialog layout that RoutineCard uses to load, show and save these logs.
 */
package cc.brilavel.customer.views.cards;

import android.content.Context;

import cc.brilavel.customerdata.enumerators.RoutineType;
import cc.brilavel.meufiatbrasil.R;

public class OilCheckCard extends RoutineCard {

    public OilCheckCard(Context context) {
        super(context);
    }

    @Override
    String getTitle() {
        return "Nível de óleo";
    }

    @Override
    int getIcon() {
        return R.string.icon_oil;
    }

    @Override
    int getIconBackground() {
        return R.color.card_oil;
    }

    @Override
    int getType() {
        return RoutineType.OIL_CHECK;
    }

    @Override
    int getDialogLayout() {
        return R.layout.dialog__routine_oil;
    }
}
