// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, CollectionReference), which no
// registry here serves.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        // The argument is kept whole as the document id, even with slashes in it; the library
        // reads a slash-separated path there and can point into a subcollection.
        return new DocumentReference(firestore, path, documentPath);
    }

    /** Adds a document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        // The id is the first 20 hex characters of a random UUID, whereas the library draws its 20
        // characters from letters and digits.
        DocumentReference ref = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        ref.write(data);
        return Tasks.forResult(ref);
    }

    /** Reads every document of the collection. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents(path).entrySet()) {
                docs.add(new QueryDocumentSnapshot(entry.getKey(), new LinkedHashMap<>(entry.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(docs));
    }
}
