/*
 * Declares Retrofit calls for refuelling records: getAll and getById return parsed results
 * synchronously and fail by exception, while createOrUpdate and delete run in the background and
 * report to a Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Refuelling;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RefuellingApi {
    @GET("/Refuelling")
    List<Refuelling> getAll();

    @GET("/Refuelling/{id}")
    Refuelling getById(@Path("id") String id);

    @POST("/Refuelling")
    void createOrUpdate(@Body Refuelling item, Callback<Response> callback);

    @DELETE("/Refuelling/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
