/*
 * Declares the Retrofit endpoints for customer records. The library builds a client from this
 * interface that issues the matching HTTP calls. Methods that return a value run synchronously on
 * the calling thread. Those taking a Callback return at once and report the outcome to it.
 */
package cc.brilavel.customerdata.apis;

import cc.brilavel.customerdata.models.custom.Customer;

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

public interface CustomerApi {
    @GET("/Customer")
    List<Customer> getAll();

    @GET("/Customer/Exists")
    boolean customerExists(@Query("login") String login);

    @GET("/Customer/Token")
    String getToken(@Query("login") String login, @Query("phone") String phone, @Query("code") String authCode);

    @GET("/Customer/RequestAuthCode")
    void requestAuthCode(@Query("login") String login, @Query("phone") String phone, Callback<Response> callback);

    @GET("/Customer/{id}")
    Customer getById(@Path("id") String id);

    @POST("/Customer")
    void createOrUpdate(@Body Customer item, Callback<Response> callback);

    @GET("/Customer/FirstLoad")
    Customer firstLoad();

    @DELETE("/Customer/{id}")
    void delete(@Path("id") String id, Callback<Response> callback);

    /**
     * The installation UUID is sent as its string form in the query string, not in a body, even
     * though this is a POST.
     */
    @POST("/Customer/UpdateGcmId")
    void updateGCMId(@Query("gcmId") String gcmId, @Query("installationId") UUID installationId, Callback<Response> callback);
}
