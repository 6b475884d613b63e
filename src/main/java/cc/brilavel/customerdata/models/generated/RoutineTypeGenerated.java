package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;

/**
 * Only the id, one of the int codes in enumerators.RoutineType; no other field is read by the app.
 */
public class RoutineTypeGenerated extends BaseModel<Integer> {
}
