// Stand-in for firebase-common-ktx (com.google.firebase.ktx.Firebase), which no registry here serves.
// The product extensions (Firebase.auth, ...) hang off this object.
package com.google.firebase.ktx

object Firebase
