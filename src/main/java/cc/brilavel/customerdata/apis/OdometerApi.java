/*
 * Declares Retrofit calls for odometer records: GET for the whole list or one id, POST with the
 * record as body to save it, and DELETE by id, the last two asynchronous.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Odometer;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OdometerApi {
    @GET("/Odometer")
    List<Odometer> getAll();

    @GET("/Odometer/{id}")
    Odometer getById(@Path("id") String id);

    @POST("/Odometer")
    void createOrUpdate(@Body Odometer item, Callback<Response> callback);

    @DELETE("/Odometer/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
