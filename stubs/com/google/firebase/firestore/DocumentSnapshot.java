// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, DocumentSnapshot), which no
// registry here serves. Objects are mapped to and from document fields by their field names (Gson).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Map;

public class DocumentSnapshot {
    private static final Gson GSON = new Gson();

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }

    /** The document's fields as an object of the given class; null when the document is missing. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : GSON.fromJson(GSON.toJsonTree(data), valueType);
    }

    /** An object's (or map's) fields as document fields. */
    static Map<String, Object> toMap(Object data) {
        // Going through Gson, every number comes back as a Double, so an int field 3 is stored as
        // 3.0; the library keeps whole numbers as Long.
        return GSON.fromJson(GSON.toJsonTree(data), new TypeToken<Map<String, Object>>() {}.getType());
    }
}
