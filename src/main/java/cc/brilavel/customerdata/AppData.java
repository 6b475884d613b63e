/*
 * Process-wide session state: context, selected vehicle, customer, dealer and token, each cached
 * in a static field and backed by the Mangosteen store. init(Context) must run before anything
 * touches the store or getToken's SharedPreferences fallback. Getters load lazily from the store
 * on first use, and setters write through to it. clear wipes both the store and the cached copies,
 * and can carry the token over.
 */
package cc.brilavel.customerdata;

import android.content.Context;
import android.content.SharedPreferences;

import cc.brilavel.customerdata.Constants.Cache;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.VehicleChangedEvent;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.repositories.UnitOfWork;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.mangosteen.MangosteenObject;
import cc.brilavel.silvertape.S;

import java.util.UUID;

public class AppData
{
    private static Context context = null;
    private static Vehicle vehicle = null;
    private static Customer customer = null;
    private static Dealer dealer = null;
    private static String token = null;
    private static UnitOfWork uow = new UnitOfWork();

    public static Context getContext()
    {
        return context;
    }

    public static UnitOfWork uow()
    {
        return uow;
    }

    public static Customer getCustomer()
    {
        // Loads the first stored customer on the first call. If none is stored it returns null and
        // tries again on the next call.
        return customer==null ? (customer = Mangosteen.getFirst(Customer.class)):customer;
    }
    public static void setCustomer(Customer value)
    {
        Mangosteen.put(customer = value);
    }

    public static void clear()
    {
        clear(false);
    }

    public static void clear(boolean keepToken)
    {
        // The token is read before the store is cleared because clearing removes it. With
        // keepToken it is written back into the emptied store and cached again.
        String cachedToken = Mangosteen.get(Cache.TOKEN);

        Mangosteen.clear(context);

        vehicle = null;
        customer = null;
        dealer = null;
        token = null;

        if(keepToken)
            setToken(token = cachedToken);
    }

    public static void setToken(String value)
    {
        Mangosteen.put(Cache.TOKEN, value);
    }

    public static String getToken()
    {
        // Falls back in order to the cached field, then the store value, then the app's private
        // SharedPreferences under the same key. It returns an empty string when all of these are
        // empty.
        token = S.isNullOrEmpty(token) ? Mangosteen.get(Cache.TOKEN, ""):token;

        if(token == null || token.equals(""))
        {
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            return prefs.getString(Cache.TOKEN, "");
        }
        else
            return token;
    }

    public static void init(Context context)
    {
        AppData.context = context;
        Mangosteen.init(context);
    }

    public static Vehicle getVehicle()
    {
        // Uses the stored selected-vehicle id when there is one, and otherwise the first stored
        // vehicle. It may return null when nothing is found.
        if(vehicle == null)
        {
            UUID id = Mangosteen.get(Cache.VEHICLE_ID);

            if (id == null)
                vehicle = Mangosteen.getFirst(Vehicle.class);
            else
                vehicle = Mangosteen.get(Vehicle.class, id);
        }

        return vehicle;
    }

    public static void setVehicle(UUID id)
    {
        Vehicle vehicle = Mangosteen.get(Vehicle.class, id);

        if(vehicle != null)
            setVehicle(vehicle);
    }

    /**
     * A null vehicle is ignored. The id is stored so getVehicle can find this vehicle again when
     * the cache is empty. The cache is updated before the event is posted, so listeners that call
     * getVehicle see the new one.
     */
    public static void setVehicle(Vehicle vehicle)
    {
        if(vehicle != null)
        {
            Mangosteen.put(Cache.VEHICLE_ID, vehicle.getId());
            AppData.vehicle = vehicle;

            EventHub.postEvent(new VehicleChangedEvent());
        }
    }

    /**
     * Prefers the cached dealer, then the first stored one, and otherwise builds a generic dealer
     * with Constants.DEALER_ID. That generic dealer is cached but not stored.
     */
    public static Dealer getDealer()
    {
        if(dealer != null)
            return dealer;

        dealer = Mangosteen.getFirst(Dealer.class);

        if(dealer != null)
            return dealer;

        dealer = new Dealer();
        dealer.setId(Constants.DEALER_ID);
        dealer.setGeneric(true);

        return dealer;
    }

    public static void setDealer(Dealer dealer)
    {
        AppData.dealer = dealer;
        Mangosteen.put(dealer);
    }

    public static void saveToDisk(Class<? extends MangosteenObject> clazz)
    {
        Mangosteen.saveToDisk(clazz);
    }
}
