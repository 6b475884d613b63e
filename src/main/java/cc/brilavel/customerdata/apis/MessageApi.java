/*
 * Declares Retrofit calls for messages; listing and lookup by id block the calling thread and
 * return results, while saving via POST body and deleting by id are asynchronous with a Callback.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Message;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface MessageApi {
    @GET("/Message")
    List<Message> getAll();

    @GET("/Message/{id}")
    Message getById(@Path("id") String id);

    @POST("/Message")
    void createOrUpdate(@Body Message item, Callback<Response> callback);

    @DELETE("/Message/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);
}
