/*
 * Concrete GeoFence type; all state and behavior come from GeoFenceGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.GeoFenceGenerated;

public class GeoFence extends GeoFenceGenerated {
}
