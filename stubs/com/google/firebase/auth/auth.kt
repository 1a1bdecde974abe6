// Stand-in for Firebase Auth's Kotlin extension (com.google.firebase.auth.auth), which no registry
// here serves.
package com.google.firebase.auth

import com.google.firebase.Firebase

/** The FirebaseAuth of the default app. */
val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
