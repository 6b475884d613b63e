/*
 * Concrete ModelPhoto type; all state and behavior come from ModelPhotoGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ModelPhotoGenerated;

public class ModelPhoto extends ModelPhotoGenerated {
}
