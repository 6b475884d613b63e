/*
 * Builds one Retrofit REST client per data model type and offers generic create, delete and fetch
 * calls that reach the right client by reflection. init must run first: it picks the base URL,
 * builds a shared RestAdapter, and fills both the public static fields and the apis map keyed by
 * model class. The generic methods find the client instance in that map by the object's class,
 * find its interface through getApiClass's naming rule, and then invoke a method by name. Every
 * request carries token, dealer and API version headers, read from AppData when the request is
 * made.
 */
package cc.brilavel.customerdata;

import cc.brilavel.customerdata.apis.CustomerApi;
import cc.brilavel.customerdata.apis.CustomerLocationApi;
import cc.brilavel.customerdata.apis.InspectionApi;
import cc.brilavel.customerdata.apis.MessageApi;
import cc.brilavel.customerdata.apis.ModelApi;
import cc.brilavel.customerdata.apis.OccurrenceApi;
import cc.brilavel.customerdata.apis.OdometerApi;
import cc.brilavel.customerdata.apis.RefuellingApi;
import cc.brilavel.customerdata.apis.RoutineLogApi;
import cc.brilavel.customerdata.apis.ScheduleApi;
import cc.brilavel.customerdata.apis.ScheduleRequestApi;
import cc.brilavel.customerdata.apis.VehicleApi;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerLocation;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.silvertape.NetworkUtilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class API
{
    /**
     * Assigned by init and read by getRestAdapter, so it must be set before any adapter is built.
     */
    public static String BASE_URL;

    public static ModelApi model;
    public static MessageApi message;
    public static VehicleApi vehicle;
    public static CustomerApi customer;
    public static OdometerApi odometer;
    public static ScheduleApi schedule;
    public static OccurrenceApi occurrence;
    public static InspectionApi inspection;
    public static RoutineLogApi routineLog;
    public static RefuellingApi refuelling;
    public static ScheduleRequestApi scheduleRequest;
    public static CustomerLocationApi customerLocation;

    /**
     * Keys are exact model classes, so an instance of a subclass finds no client here and the
     * reflective call fails inside the catch.
     */
    private static HashMap<Class<?>, Object> apis = new HashMap<>();

    /**
     * Sent as the api-version header on every request.
     */
    static final int VERSION = 2;

    public static void init(boolean debug)
    {
        if(debug) {
            BASE_URL = "http://staging-api.example/";
        } else {
            BASE_URL = "https://api.example/";
        }
        // Runs and tests point every API at the stand-in server with -Dapi.url=http://127.0.0.1:PORT/
        BASE_URL = System.getProperty("api.url", BASE_URL);

        // The adapter is built only after the URL is final, because the endpoint is fixed at build
        // time. All clients share this adapter and its interceptor.
        RestAdapter restAdapter = getRestAdapter();

        model = restAdapter.create(ModelApi.class);
        apis.put(Model.class, model);

        message = restAdapter.create(MessageApi.class);
        apis.put(Message.class, message);

        vehicle = restAdapter.create(VehicleApi.class);
        apis.put(Vehicle.class, vehicle);

        customer = restAdapter.create(CustomerApi.class);
        apis.put(Customer.class, customer);

        odometer = restAdapter.create(OdometerApi.class);
        apis.put(Odometer.class, odometer);

        schedule = restAdapter.create(ScheduleApi.class);
        apis.put(Schedule.class, schedule);

        occurrence = restAdapter.create(OccurrenceApi.class);
        apis.put(Occurrence.class, occurrence);

        inspection = restAdapter.create(InspectionApi.class);
        apis.put(Inspection.class, inspection);

        routineLog = restAdapter.create(RoutineLogApi.class);
        apis.put(RoutineLog.class, routineLog);

        refuelling = restAdapter.create(RefuellingApi.class);
        apis.put(Refuelling.class, refuelling);

        scheduleRequest = restAdapter.create(ScheduleRequestApi.class);
        apis.put(ScheduleRequest.class, scheduleRequest);

        customerLocation = restAdapter.create(CustomerLocationApi.class);
        apis.put(CustomerLocation.class, customerLocation);
    }

    /**
     * Sends a model through its API's createOrUpdate; for example, a Vehicle goes to
     * VehicleApi.createOrUpdate(Vehicle, Callback). The method is looked up with the runtime class
     * as the parameter type, so the API must declare that exact type. With no connection the
     * callback gets failure(null) at once, so callbacks must accept a null error. Reflection or
     * invocation errors are printed and the callback is not called.
     */
    public static void createOrUpdate(SyncableModel object, Callback<Response> callback)
    {
        Class<?> clazz = object.getClass();
        Object api = apis.get(clazz);

        try
        {
            if (NetworkUtilities.isConnected(AppData.getContext()))
            {
                Class<?> apiClass = getApiClass(clazz);
                Method method = apiClass.getMethod("createOrUpdate", clazz, Callback.class);
                method.invoke(api, object, callback);
            }
            else
            {
                callback.failure(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same lookup and offline handling as createOrUpdate, but calls delete with the id as
     * a String.
     */
    @SuppressWarnings("unused")
    public static void delete(SyncableModel object, Callback<Response> callback)
    {
        Class<?> clazz = object.getClass();
        // String.valueOf turns the id into text, so a null id becomes the text "null".
        String objectId = String.valueOf(object.getId());
        Object api = apis.get(clazz);

        try
        {
            if (NetworkUtilities.isConnected(AppData.getContext()))
            {
                Class<?> apiClass = getApiClass(clazz);
                Method method = apiClass.getMethod("delete", String.class, Callback.class);
                method.invoke(api, objectId, callback);
            }
            else
            {
                callback.failure(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls the API's no-argument getAll synchronously and copies the result into a typed array,
     * then wraps it with Arrays.asList, so the list returned is fixed-size. Any failure, including
     * a null result or an element that is not a T (ArrayStoreException), returns the empty
     * ArrayList created up front.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getAll(Class<T> clazz)
    {
        Object api = apis.get(clazz);
        List<T> apiList;
        List<T> list = new ArrayList<>();

        try
        {
            Class<?> apiClass = getApiClass(clazz);
            Method method = apiClass.getMethod("getAll");
            apiList = (List<T>) method.invoke(api);
            list = Arrays.asList((T[]) apiList.toArray((Object[]) Array.newInstance(clazz, apiList.size())));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Fetches one object synchronously through the API's getById(String) and returns null when the
     * lookup, the call or the cast fails.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getById(Class<T> clazz, String id)
    {
        Object api = apis.get(clazz);
        T apiObject = null;

        try
        {
            Class<?> apiClass = getApiClass(clazz);
            Method method = apiClass.getMethod("getById", String.class);
            apiObject = (T) method.invoke(api, id);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return apiObject;
    }

    /**
     * Throws ClassNotFoundException when no interface follows the naming rule; each caller catches
     * it.
     */
    private static Class<?> getApiClass(Class<?> clazz) throws ClassNotFoundException
    {
        // For example, Vehicle resolves to cc.brilavel.customerdata.apis.VehicleApi.
        return Class.forName(String.format("cc.brilavel.customerdata.apis.%sApi", clazz.getSimpleName()));
    }

    /**
     * The interceptor runs for each request, so the token and dealer are read fresh from AppData
     * every time. getDealer always returns a dealer and falls back to a generic one with
     * Constants.DEALER_ID.
     */
    public static RestAdapter getRestAdapter()
    {
        RequestInterceptor requestInterceptor = new RequestInterceptor()
        {
            @Override
            public void intercept(RequestFacade request)
            {
                request.addHeader("token", AppData.getToken());
                request.addHeader("dealer", AppData.getDealer().getId().toString());
                request.addHeader("api-version",String.valueOf(VERSION));
            }
        };

        GsonBuilder gsonBuilder = new GsonBuilder();
        // DateTimeSerializer handles Joda DateTime fields, while setDateFormat applies only to
        // java.util.Date fields.
        gsonBuilder = DateTimeSerializer.register(gsonBuilder);
        Gson gson = gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        // Basic level keeps the token header out of the log
        return new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(BASE_URL)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .build();
    }
}
