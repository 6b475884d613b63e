/*
 * Declares one synchronous Retrofit call listing models, filtered by the model year sent as a
 * query parameter.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Model;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ModelApi {
    @GET("/Model")
    List<Model> getAll(@Query("modelYear") int modelYear);
}
