/*
 * Declares Retrofit calls for vehicles: a blocking list and id lookup, plus non-blocking save by
 * POST body and delete by id that report success or failure to a Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Vehicle;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface VehicleApi {
    @GET("/Vehicle")
    List<Vehicle> getAll();

    @GET("/Vehicle/{id}")
    Vehicle getById(@Path("id") String id);

    @POST("/Vehicle")
    void createOrUpdate(@Body Vehicle item, Callback<Response> callback);

    @DELETE("/Vehicle/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
