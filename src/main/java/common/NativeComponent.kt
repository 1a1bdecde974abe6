package common

/** Crashlytics' native crash reporting component. */
interface NativeComponent
