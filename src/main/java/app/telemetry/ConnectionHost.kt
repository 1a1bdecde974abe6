package app.telemetry

/** A listener told of connection changes; the events sent to it carry no data. */
interface ConnectionHost
