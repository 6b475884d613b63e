/*
 * Builds the drawer's rows from two static arrays, labels and controller classes, matched by
 * index. getView reuses a recycled TextView when given one, sets its label and replaces its click
 * listener. Because the listener is replaced on every call, a recycled row's tap acts on the
 * controller of the position it now shows. A tap first hides the menu through the activity, then
 * either logs off or routes to that controller.
 */
package cc.brilavel.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.Router;
import cc.brilavel.customer.activities.BaseActivity;
import cc.brilavel.customer.controllers.DealerController;
import cc.brilavel.customer.controllers.HomeController;
import cc.brilavel.customer.controllers.InspectionController;
import cc.brilavel.customer.controllers.OccurrenceController;
import cc.brilavel.customer.controllers.RefuellingController;
import cc.brilavel.customer.controllers.ScheduleController;

/**
 * Entries of the side drawer. A tap closes the drawer and goes to the entry's controller; the last
 * entry logs off. Rows handle their own taps, since the drawer's list has no item listener.
 */
public class MainMenuAdapter extends BaseAdapter {

    /**
     * Labels in display order. Its length sets the row count, so CONTROLLERS needs an entry at
     * every one of these indexes.
     */
    private static final String[] NAMES = {
            "Principal", "Abastecimentos", "Agendamentos", "Revisões", "Ocorrências", "Concessionária", "Sair"
    };

    /**
     * Same order as NAMES; null stands for log off.
     */
    private static final Class<?>[] CONTROLLERS = {
            HomeController.class, RefuellingController.class, ScheduleController.class,
            InspectionController.class, OccurrenceController.class, DealerController.class, null
    };

    private final BaseActivity activity;

    public MainMenuAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of android.R.layout.simple_list_item_1 is a TextView, so both a recycled and a
        // fresh row can be cast. The fresh row is not attached to parent here; the list does that
        // itself.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Final so the click listener below can capture it; each call builds a new listener bound
        // to this position's controller.
        final Class<?> controller = CONTROLLERS[position];

        row.setText(NAMES[position]);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideMenu();

                if (controller == null) {
                    Brilavel.logoff();
                } else {
                    Router.goTo(controller);
                }
            }
        });

        return row;
    }
}
