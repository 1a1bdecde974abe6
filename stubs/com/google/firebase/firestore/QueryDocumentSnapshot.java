// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, QueryDocumentSnapshot), which no
// registry here serves.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
