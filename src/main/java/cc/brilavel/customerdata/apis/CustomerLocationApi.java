/*
 * Declares one Retrofit endpoint that POSTs a customer location as the request body and reports
 * the result asynchronously through a Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.CustomerLocation;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CustomerLocationApi {
    @POST("/CustomerLocation")
    void createOrUpdate(@Body CustomerLocation item, Callback<Response> callback);
}
