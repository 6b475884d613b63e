/*
 * Declares Retrofit endpoints for schedules; each path resolves against the endpoint of the
 * RestAdapter that creates the client, and write calls deliver the raw Response to their Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Schedule;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ScheduleApi {
    @GET("/Schedule")
    List<Schedule> getAll();

    @GET("/Schedule/{id}")
    Schedule getById(@Path("id") String id);

    @POST("/Schedule")
    void createOrUpdate(@Body Schedule item, Callback<Response> callback);

    @DELETE("/Schedule/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
