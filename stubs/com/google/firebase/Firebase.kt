// Stand-in for Firebase Common's Kotlin entry point (com.google.firebase.Firebase), which no registry
// here serves. The product extensions (Firebase.auth, ...) hang off this object.
package com.google.firebase

object Firebase
