package cc.brilavel.mangosteen;

import android.content.Context;

import cc.brilavel.mangosteen.annotations.Index;

import de.javakaffee.kryoserializers.jodatime.JodaDateTimeSerializer;

import io.paperdb.Paper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;

/**
 * Each model class has an in-memory map keyed by getKey(), loaded lazily and saved to Paper as a
 * single array per class. Field indexes live only in memory and are rebuilt from loaded objects.
 */
public final class Mangosteen {

    // Singleton fields
    private static ConcurrentHashMap<Class<? extends MangosteenObject>, ConcurrentHashMap<Object, MangosteenObject>>  typesIndex   = new ConcurrentHashMap();
    private static ConcurrentHashMap<String   , SortedMap<Object, SortedSet<MangosteenObject>>>                        fieldsIndex  = new ConcurrentHashMap();

    private static boolean initialized = false;

    /**
     * Inits the Paper library where the persistence is being made.
     * Inits only once.
     * @param context The context for the android application
     */
    public static synchronized void init(Context context) {
        // Later calls do nothing, so the serializer is registered only once.
        if(!initialized) {
            Paper.init(context);
            Paper.addSerializer(DateTime.class, new JodaDateTimeSerializer());
            initialized = true;
        }
    }

    public static void clear(Context context) {
        Paper.clear(context);
        // Replacing the maps drops all loaded types and indexes. The next access reloads from
        // disk, which was just cleared, so it starts empty.
        typesIndex   = new ConcurrentHashMap();
        fieldsIndex  = new ConcurrentHashMap();
    }

    /* **********************************************************************************
     * GETTERS AND SETTERS
     * *********************************************************************************/

    public static void    put(String key, Object object) {
        Paper.put(key, object);
    }
    public static void    delete(String key) {
        Paper.delete(key);
    }
    public static boolean exists(String key) { return Paper.exist(key); }
    public static <T> T   get(String key) {
        return Paper.get(key);
    }
    public static <T> T   get(String key, T defaultValue) {
        return Paper.get(key, defaultValue);
    }

    /**
     * Gets an object from memory.
     * @param clazz The class of the object
     * @param key The key value of the object
     * @return The object or null
     */
    public static <T extends MangosteenObject> T get(Class<T> clazz, Object key) {
        if(key == null)
            return null;

        // Unchecked cast. The map for clazz holds only objects stored under that exact runtime
        // class.
        return (T) getTypesMap(clazz).get(key);
    }

    /**
     * Gets the first object from memory.
     * @param clazz The class of the object
     * @return The object or null
     */
    public static <T extends MangosteenObject> T getFirst(Class<T> clazz) {

        List<T> list = get(clazz);

        return (list.size() == 0) ? null : list.get(0);
    }

    /**
     * Gets the first object from memory by the field name and value.
     * @param clazz The class of the object
     * @param fieldName The name of the field
     * @param fieldValue The value of the field
     * @return The object or null
     */
    public static <T extends MangosteenObject> T getFirst(Class<T> clazz, String fieldName, Object fieldValue) {
        List<T> list = get(clazz, fieldName, fieldValue);

        return (list.size() == 0) ? null : list.get(0);
    }

    /**
     * Gets all the objects of the provided Type. This returns a new list,
     * since the original collection is not sealed.
     * @param clazz The class of the object
     * @return A list of type T elements. Not allowed to be null, but could be empty.
     */
    public static <T extends MangosteenObject> List<T> get(Class<T> clazz) {
        // A copy, so callers can iterate while objects are put or removed.
        return new ArrayList(getTypesMap(clazz).values());
    }

    /**
     * Gets all the objects of the provided Type and field name-value pair. This returns
     * a new list, since the original collection is not sealed.
     * @param clazz The class of the object
     * @return A list of type T elements. Not allowed to be null, but could be empty.
     */
    public static <T extends MangosteenObject> List<T> get(Class<T> clazz, String fieldName, Object fieldValue) {
        // Null values are never indexed, so a lookup by null finds nothing.
        if(fieldValue == null)
            return new ArrayList();

        return new ArrayList(getSetByFieldValue(clazz, fieldName, fieldValue, LoadTypeSet.TRUE));
    }

    /**
     * Persists one object in memory. If the object already exists,
     * it will be updated. It will also save it to disk.
     * @param object The object to store
     */
    public static <T extends MangosteenObject> void put(T object) {
        put(object, true);
    }

    /**
     * Persists a list of objects in memory. If the object already exists,
     * it will be updated.
     * @param objects The objects to store
     */
    public static <T extends MangosteenObject> void put(List<T> objects) {
        int listSize = objects.size();
        for (int i = 0; i < listSize; i++) {
            put(objects.get(i), false);
        }

        // Saves only the class of the first element, so the list is expected to hold a single
        // class.
        if(objects.size() > 0) {
            Mangosteen.saveToDisk(objects.get(0).getClass());
        }
    }

    public static <T extends MangosteenObject> void put(T object, boolean save) {
        Class<? extends MangosteenObject> clazz = object.getClass();

        ConcurrentHashMap<Object, MangosteenObject> modelMap = getTypesMap(clazz);

        Object objId = object.getKey();

        // An existing entry is updated in place, so references already handed out see the changes.
        // The passed object is not stored.
        if (!modelMap.containsKey(objId)) {
            modelMap.put(objId, object);
            if(save)
                saveToDisk(clazz);
        } else {
            // It leaves the sets of its old field values, and indexFields below puts it under the
            // new ones.
            removeFromFieldsIndex(clazz, modelMap.get(objId));

            // It is referenced by memory, so we need to update each property
            modelMap.get(objId).updateUsing(object);
            if(save)
                saveToDisk(clazz);
        }

        // The instance held in memory is indexed, not the passed copy.
        indexFields(modelMap.get(objId));
    }

    /**
     * Removes the object from memory. No error if the object
     * does not exist.
     * @param object The object to remove
     */
    public static <T extends MangosteenObject> void remove(T object) {
        remove(object, true);
    }

    public static <T extends MangosteenObject> void remove(T object, boolean save) {
        Class<? extends MangosteenObject> clazz = object.getClass();

        ConcurrentHashMap<Object, MangosteenObject> modelMap = getTypesMap(clazz);

        Object objId = object.getKey();

        // Saves to disk only when something was actually removed.
        if (modelMap.remove(objId) != null) {
            if(save) {
                saveToDisk(clazz);
            }
        }

        removeFromFieldsIndex(clazz, object);
    }

    private static void removeFromFieldsIndex(Class<? extends MangosteenObject> clazz, MangosteenObject object) {
        // Remove from every field set where it is listed
        for (String key : fieldsIndex.keySet()) {
            // The prefix "ClassName__" matches every field index of this class.
            if (key.startsWith(getFieldIndexKey(clazz, ""))) {

                Collection<SortedSet<MangosteenObject>> fieldValueSets = fieldsIndex.get(key).values();

                for (SortedSet<MangosteenObject> fieldValueSet : fieldValueSets) {
                    fieldValueSet.remove(object);
                }
            }
        }
    }

    /**
     * Stores all the elements of the class type that are
     * held in memory on disk.
     * @param clazz The class of the objects
     */
    public static void saveToDisk(Class<? extends MangosteenObject> clazz) {
        ConcurrentHashMap<Object, MangosteenObject> modelMap = typesIndex.get(clazz);
        if(modelMap != null) {
            try {
                // Stored under getCacheKey(clazz). Failures are printed and ignored, so memory can
                // be ahead of disk.
                Mangosteen.put(getCacheKey(clazz), modelMap.values().toArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets the real map associated to this type. This map contains the
     * registered objects. Use only for internal operations.
     * @return The real (not copied) map from memory
     */
    private static ConcurrentHashMap<Object, MangosteenObject> getTypesMap(Class<? extends MangosteenObject> clazz) {
        // Picks the map from the index. If it is not there,
        // it should be read from disk.
        ConcurrentHashMap<Object, MangosteenObject> modelMap = typesIndex.get(clazz);

        // The first access loads from disk and caches the map, and later calls reuse it without
        // locking. The load runs under the lock, so two threads never both load a type. A type
        // with nothing on disk gets an empty map.
        if (modelMap == null) {
            synchronized (Mangosteen.class) {
                modelMap = typesIndex.get(clazz);
                if (modelMap == null) {
                    modelMap = loadTypeSetFromDisk(clazz);
                    typesIndex.put(clazz, modelMap);
                }
            }
        }

        return modelMap;
    }

    /**
     * Creates indexes based on the fields of the object. This only happens to those who are marked
     * as @Index. This method should be called whenever a new object is added or updated from here.
     * @param object The object to index
     */
    private static void indexFields(MangosteenObject object) {
        List<Field> fields = new ArrayList();

        Class<? extends MangosteenObject> clazz = object.getClass();

        Class type = clazz;

        // Collects fields from the runtime class upward. Fields of MangosteenObject itself are not
        // collected.
        while (!type.equals(MangosteenObject.class)) {
            fields.addAll(Arrays.asList(type.getDeclaredFields()));
            type = type.getSuperclass();
        }

        int fieldsCount = fields.size();

        // Index every field marked as @Index
        for (int i = 0; i < fieldsCount; i++) {
            Field field = fields.get(i);

            if (field.isAnnotationPresent(Index.class)) {
                Object value = object.getFieldValue(field);

                // Null values are never indexed, so lookups by null find nothing.
                if (value != null) {
                    // FALSE is required here because this runs while a type is being loaded. TRUE
                    // would call getTypesMap before the map is cached and load the type again,
                    // recursing.
                    SortedSet<MangosteenObject> fieldValueSet = getSetByFieldValue(clazz, field.getName(), value, LoadTypeSet.FALSE);
                    fieldValueSet.add(object); // <-- Objects are being indexed here
                }
            }
        }
    }

    /**
     * Lists the objects by field value. Since they're sorted, lookups can be made in logarithmic time.
     * Note that the elements of this list are not kept in disk, so they are heavily tied to the elements
     * in memory.
     * Automatically calls getTypesMap to load the type list from disk (if it has not been done yet).
     * @param clazz The class of the elements to lookup
     * @param fieldName The name of the field to lookup
     * @param fieldValue The value of the field to lookup
     * @return The list of objects associated to this field value
     */
    private static SortedSet<MangosteenObject> getSetByFieldValue(Class<? extends MangosteenObject> clazz, String fieldName, Object fieldValue, LoadTypeSet loadTypeSet) {

        String key = getFieldIndexKey(clazz, fieldName);

        // Loads the type first, so the index already contains the objects read from disk.
        if(loadTypeSet == LoadTypeSet.TRUE && !typesIndex.containsKey(clazz))
            getTypesMap(clazz); // Loads the types set from disk

        SortedMap<Object, SortedSet<MangosteenObject>> fieldMap = fieldsIndex.get(key);

        if (fieldMap == null) {
            // A TreeMap, so all indexed values of one field must be mutually comparable.
            fieldMap = new TreeMap();
            fieldsIndex.put(key, fieldMap);
        }

        // Now we look for the set of this value
        SortedSet<MangosteenObject> fieldValueSet = fieldMap.get(fieldValue);

        if (fieldValueSet == null) {
            // Ordered by MangosteenObject.compareTo, which compares id strings.
            fieldValueSet = new TreeSet();
            // A lookup that misses still leaves an empty set in the index.
            fieldMap.put(fieldValue, fieldValueSet);
        }

        return fieldValueSet;
    }

    /**
     * Loads the elements of this type from disk. It also indexes them into memory for fast field lookups.
     * @param clazz The class of the objects to load
     */
    private static ConcurrentHashMap<Object, MangosteenObject> loadTypeSetFromDisk(Class<? extends MangosteenObject> clazz) {


        ConcurrentHashMap<Object, MangosteenObject> map;

        try {
            // Paper returns null for a missing key, as when the type was never saved.
            Object[] modelArray = get(getCacheKey(clazz));

            // modelArray could be null if the collection hasn't been persisted to disk yet.
            if (modelArray != null && modelArray.length > 0) {
                map = new ConcurrentHashMap();

                for (int i = 0; i < modelArray.length; i++) {
                    // A bad element is printed and skipped, and the rest still load.
                    try {
                        MangosteenObject elem = (MangosteenObject) modelArray[i];
                        map.put(elem.getKey(), elem);

                        indexFields(elem); // This is where lookups make sense

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // It wasn't persisted yet
        map = new ConcurrentHashMap();
        return map;
    }

    /* **********************************************************************************
   * Utils
   * *********************************************************************************/

    /**
     * Gets the field index key (for internal use).
     * @param clazz The class of the objects
     * @param fieldName The name of the field
     * @return The key related to the class and the field
     */
    private static String getFieldIndexKey(Class<? extends MangosteenObject> clazz, String fieldName) {
        // Uses the simple name, for example "Vehicle__plate", so classes with the same simple name
        // share indexes.
        return String.format("%s__%s", clazz.getSimpleName(), fieldName);
    }

    private static String getCacheKey(Class<? extends MangosteenObject> clazz) {
        // Uses the fully qualified name, for example "__a.b.Vehicle[]", so disk keys do not
        // collide across packages.
        return String.format("__%s[]", clazz.getName());
    }

    enum LoadTypeSet {
        TRUE,
        FALSE
    }
}
