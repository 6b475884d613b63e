/*
 * Concrete DealerHoliday type; all state and behavior come from DealerHolidayGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DealerHolidayGenerated;

public class DealerHoliday extends DealerHolidayGenerated {
}
