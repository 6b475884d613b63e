/*
 * Declares Retrofit endpoints for occurrences; the id in getById and delete is substituted into
 * the path, and the two writing calls return nothing directly but deliver the server Response to a
 * Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Occurrence;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OccurrenceApi {
    @GET("/Occurrence")
    List<Occurrence> getAll();

    @GET("/Occurrence/{id}")
    Occurrence getById(@Path("id") String id);

    @POST("/Occurrence")
    void createOrUpdate(@Body Occurrence item, Callback<Response> callback);

    @DELETE("/Occurrence/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
