/*
 * Declares Retrofit endpoints for routine logs, with synchronous reads of the list or a single id
 * and asynchronous POST and DELETE calls whose outcome arrives through a Callback rather than a
 * return value.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.RoutineLog;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RoutineLogApi {
    @GET("/RoutineLog")
    List<RoutineLog> getAll();

    @GET("/RoutineLog/{id}")
    RoutineLog getById(@Path("id") String id);

    @POST("/Routinelog")
    void createOrUpdate(@Body RoutineLog item, Callback<Response> callback);

    @DELETE("/RoutineLog/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
