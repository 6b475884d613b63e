/*
 * Maps a controller's class name, given as a string, to that controller's shared instance; any
 * name that matches no case yields the home controller.
 */
package cc.brilavel.customer.controllers;

public class ControllerMap {
    /**
     * A null name throws NullPointerException, because a switch on a String dereferences it; a
     * near miss such as "Dealer" without the suffix falls to the default.
     */
    public static HeadedController getControllerByName(String name) {
        HeadedController controller;
        switch (name) {
            case "DealerController":
                controller = DealerController.getInstance();
                break;
            case "RefuellingController":
                controller = RefuellingController.getInstance();
                break;
            case "ScheduleController":
                controller = ScheduleController.getInstance();
                break;
            case "InspectionController":
                controller = InspectionController.getInstance();
                break;
            case "OccurrenceController":
                controller = OccurrenceController.getInstance();
                break;
            default:
                controller = HomeController.getInstance();
                break;
        }
        return controller;
    }
}
