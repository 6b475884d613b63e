package cc.brilavel.mangosteen;

import cc.brilavel.mangosteen.utils.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Equality and hash use getKey(), and ordering uses getId().toString(). The id must be set before
 * the object is stored or hashed.
 */
public abstract class MangosteenObject<ID_TYPE> implements Comparable {

    private ID_TYPE id;

    /**
     * Gets the key of this object
     *
     * @return The key of the object, of any type
     */
    public Object getKey() {
        return getId();
    }

    public ID_TYPE getId() {
        return id;
    }

    public void setId(ID_TYPE id) {
        this.id = id;
    }

    /**
     * Copies newObject's readable properties into this instance in place, so existing references
     * keep seeing the current data.
     */
    protected void updateUsing(MangosteenObject newObject) {

        Class<? extends MangosteenObject> clazz = newObject.getClass();

        List<Field> fields = new ArrayList();

        Class type = clazz;

        // Fields of the class directly extending MangosteenObject are not merged.
        while (!type.getSuperclass().equals(MangosteenObject.class)) {
            fields.addAll(Arrays.asList(type.getDeclaredFields()));
            type = type.getSuperclass();
        }

        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);

            Object oldValue = getFieldValue(field);
            Object newValue = newObject.getFieldValue(field);

            // When either value is null or the field is primitive, the new value is set as is, so
            // a null new value clears the old one.
            if (oldValue != null && newValue != null && !field.getType().isPrimitive()) {
                // If the second level property values are not equal, lets update it
                if (!oldValue.equals(newValue)) {
                    if (newValue instanceof MangosteenObject) {

                        ((MangosteenObject) oldValue).updateUsing((MangosteenObject) newValue);
                    } else if (newValue instanceof ArrayList) {

                        // For each element in the old value, we find an element with the same hash in the new value.
                        // If it exists, it is updated and then removed from the map. Otherwise,
                        // if it exists in the oldValue collection but it doesn't exist in newValue, then it will
                        // be deleted. The remaining new elements are appended.

                        ArrayList newElements = (ArrayList) newValue;
                        ArrayList oldElements = (ArrayList) oldValue;

                        HashMap<Integer, Object> newElementsMap = new HashMap();
                        int newElementsSize = newElements.size();
                        for (int j = 0; j < newElementsSize; j++) {
                            Object newElem = newElements.get(j);
                            // Keyed by hashCode, so elements with equal hashes collapse and the
                            // last one wins. MangosteenObject elements match by key.
                            newElementsMap.put(newElem.hashCode(), newElem);
                        }

                        // Walks backwards so remove(k) does not shift indexes not yet visited.
                        for (int k = oldElements.size() - 1; k >= 0; k--) {
                            Object oldElem = oldElements.get(k);

                            Integer oldHash = oldElem.hashCode();

                            if (newElementsMap.containsKey(oldHash)) {
                                if (oldElem instanceof MangosteenObject) {
                                    ((MangosteenObject) oldElem).updateUsing((MangosteenObject) newElementsMap.get(oldHash));
                                } else {
                                    oldElements.set(k, newElementsMap.get(oldHash));
                                }
                                newElementsMap.remove(oldHash);
                            } else {
                                oldElements.remove(k);
                            }
                        }

                        // Unmatched new elements are appended in HashMap order, not their original
                        // order.
                        for (Object newItem : newElementsMap.values()) {
                            oldElements.add(newItem);
                        }
                    } else {
                        setFieldValue(field, newValue);
                    }
                }
            } else {
                setFieldValue(field, newValue);
            }
        }
    }

    protected Object setFieldValue(Field field, Object value) {
        Class clazz = this.getClass();

        try {
            // If the value is not null, it mustn't use the
            // field type. Otherwise, it will cause an exception. A primitive field's value comes
            // boxed, so its setter is looked up with the field type.
            Class type = (value == null || field.getType().isPrimitive()) ? field.getType() : value.getClass();


            // getMethod matches exact parameter types. A value whose runtime class differs from
            // the setter's parameter finds no setter; the error is printed and the field stays
            // unchanged.
            Method method = clazz.getMethod("set" + StringUtils.pascalize(field.getName()), new Class[]{type});
            method.invoke(this, value);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return value;
    }

    protected Object getFieldValue(Field field) {
        Object value = null;
        Class<? extends MangosteenObject> clazz = getClass();

        try {

            Method getter = clazz.getMethod("get" + StringUtils.pascalize(field.getName()));
            value = getter.invoke(this);
        } catch (Exception e) {
            try {
                // Falls back to the "is" getter used for booleans. If both lookups fail, null is
                // returned and treated as an absent value.
                Method isGetter = clazz.getMethod("is" + StringUtils.pascalize(field.getName()));
                value = isGetter.invoke(this);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return value;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public boolean equals(Object another) {
        if (!(another instanceof MangosteenObject))
            return false;

        return getKey().equals(((MangosteenObject) another).getKey());
    }

    @Override
    public int compareTo(Object another) {
        // Compares as strings, so ids 10 and 9 order "10" before "9".
        return getId().toString().compareTo(((MangosteenObject)another).getId().toString());
    }


    @Override
    public String toString() {
        return String.format("[%s: %s]", getClass().getSimpleName(), getKey().toString());
    }
}
