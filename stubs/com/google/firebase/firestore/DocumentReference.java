// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, DocumentReference), which no
// registry here serves.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    /** Writes the document, replacing what was there. */
    public Task<Void> set(Object data) {
        // Stores at once in memory and returns a finished task; Firestore's task completes only
        // when the backend acknowledges the write.
        write(data);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data;
        synchronized (firestore) {
            Map<String, Object> stored = firestore.documents(collectionPath).get(id);
            data = stored == null ? null : new LinkedHashMap<>(stored);
        }
        return Tasks.forResult(new DocumentSnapshot(id, data));
    }

    void write(Object data) {
        Map<String, Object> map = DocumentSnapshot.toMap(data);
        synchronized (firestore) {
            firestore.documents(collectionPath).put(id, map);
        }
    }
}
