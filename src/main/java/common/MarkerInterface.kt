package common

/** Marks the app's helper holders; it has no members. */
interface MarkerInterface
