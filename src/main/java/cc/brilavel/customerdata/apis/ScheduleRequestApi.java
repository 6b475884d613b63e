/*
 * Declares Retrofit endpoints for schedule requests, adding a candidate query for a vehicle to the
 * usual list, lookup, save and delete calls. Reads return synchronously, while save and delete
 * report to a Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.ScheduleRequest;

import java.util.List;
import java.util.UUID;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ScheduleRequestApi {
    @GET("/ScheduleRequest")
    List<ScheduleRequest> getAll();

    /**
     * Unlike the other reads, this one is asynchronous and its Callback receives the parsed list;
     * the vehicle UUID goes into the query as text.
     */
    @GET("/ScheduleRequest/GetCandidates")
    void getCandidates(@Query("vehicleId") UUID vehicleId, Callback<List<ScheduleRequest>> callback);

    @GET("/ScheduleRequest/{id}")
    ScheduleRequest getById(@Path("id") String id);

    @POST("/ScheduleRequest")
    void createOrUpdate(@Body ScheduleRequest item, Callback<Response> callback);

    @DELETE("/ScheduleRequest/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
