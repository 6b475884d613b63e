package cc.brilavel.customerdata.models;

import cc.brilavel.customerdata.DateTimeSerializer;
import cc.brilavel.mangosteen.MangosteenObject;
import cc.brilavel.silvertape.Console;

import com.esotericsoftware.kryo.Kryo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.javakaffee.kryoserializers.UUIDSerializer;
import de.javakaffee.kryoserializers.jodatime.JodaDateTimeSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Observable base for all models. Observers are kept per instance and are notified synchronously
 * on the calling thread.
 */
public abstract class BaseModel<ID_TYPE> extends MangosteenObject<ID_TYPE> {

    /**
     * Transient, so Gson skips it. A copy() result never carries this instance's observers.
     */
    private transient List<ModelObserver> observers = new ArrayList<>();

    /**
     * The caller chooses T unchecked. If it does not match the runtime class, the assignment
     * throws ClassCastException. Fields that Gson skips are not copied.
     */
    public synchronized <T> T copy() {
        Kryo k = new Kryo();
        k.register(UUID.class, new UUIDSerializer());
        k.register(DateTime.class, new JodaDateTimeSerializer());

        // Date fields keep whole seconds only. A value of 10:20:30.450 comes back as 10:20:30.000.
        Gson gson = DateTimeSerializer.register(new GsonBuilder())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Deep copy through a JSON round trip
        return gson.fromJson(gson.toJson(this), (Type) getClass());
    }

    /**
     * Hook that does nothing here. Subclasses override it to fill default values.
     */
    public void autoFill() {
    }

    // region Observable

    /**
     * Adds the specified observer to the list of observers. If it is already
     * registered, it is not added a second time.
     *
     * @param observer the Observer to add.
     */
    public void addObserver(ModelObserver observer) {

        if (observer == null) {
            Console.log("observer == null");
        }

        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * Returns the number of observers registered to this {@code Observable}.
     *
     * @return the number of observers.
     */
    public int countObservers() {
        return observers.size();
    }

    /**
     * Removes the specified observer from the list of observers.
     *
     * @param observer the Observer to remove.
     */
    public synchronized void deleteObserver(ModelObserver observer) {
        observers.remove(observer);
    }

    /**
     * Removes all observers from the list of observers.
     */

    public synchronized void deleteObservers() {
        observers.clear();
    }

    /**
     * Observers receive null as data.
     */
    public void notifyObservers() {
        notifyObservers(null);
    }

    /**
     * Notifies all observers of the receiver's change using the specified data object.
     *
     * @param data the data object.
     */
    public void notifyObservers(Object data) {
        if (observers != null) {
            synchronized (this) {

                // A copy is walked, so observers added or removed by an update call don't change
                // this pass.
                List<ModelObserver> current = new ArrayList<>(observers);
                int observersSize = current.size();

                for (int i = 0; i < observersSize; i++) {
                    // Any exception from an observer is swallowed, so the remaining observers
                    // still run.
                    try {
                        ModelObserver obs = current.get(i);

                        obs.update(this, data);
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }

    // endregion
}
