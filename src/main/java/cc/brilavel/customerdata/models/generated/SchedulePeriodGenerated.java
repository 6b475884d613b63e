package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;

import java.util.UUID;

/**
 * Only the UUID id; no field of this model is read by the app.
 */
public class SchedulePeriodGenerated extends BaseModel<UUID> {
}
