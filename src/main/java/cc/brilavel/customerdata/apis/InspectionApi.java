/*
 * Declares Retrofit endpoints for inspections: synchronous fetches of all inspections or one by
 * id, plus asynchronous create-or-update by POST body and delete by id, each reporting through a
 * Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Inspection;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface InspectionApi {
    @GET("/Inspection")
    List<Inspection> getAll();

    @GET("/Inspection/{id}")
    Inspection getById(@Path("id") String id);

    @POST("/Inspection")
    void createOrUpdate(@Body Inspection item, Callback<Response> callback);

    @DELETE("/Inspection/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
