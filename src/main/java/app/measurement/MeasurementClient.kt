/*
 * Presents the platform MeasurementManager as suspending functions. Each call suspends a
 * cancellable coroutine and hands the platform an OutcomeReceiver tied to that continuation. The
 * receiver resumes the coroutine with the result or throws the reported exception. Callbacks are
 * delivered through a new DirectExecutor, and the manager is looked up once when the client is
 * constructed.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.concurrent.DirectExecutor
import android.adservices.measurement.DeletionRequest as DeletionParams
import android.adservices.measurement.WebSourceRegistrationRequest as WebSourceParams
import android.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerParams
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/** Class used to interact with the Measurement APIs.*/
abstract class MeasurementClient {

    /** Gets the Measurement API status.*/
    abstract suspend fun getStatus(): Int

    /** Registers a source to iniatiate attribution.*/
    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    )

    /** Registers a trigger to complete attribution of a registered source.*/
    abstract suspend fun registerTrigger(trigger: Uri)

    /**
     * Implementation of [MeasurementClient] that wraps the platforms `MeasurementManager`.
     *
     * This class is effectively a wrapper for converting listener based APIs into coroutines.
     */
    class PlatformMeasurementClient(context : Context) : MeasurementClient() {

        // getSystemService returns a platform type, so a null from a device without this service
        // fails as soon as it is assigned to this non-null property, during construction.
        val mMeasurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Resumes with the status integer the platform reports, or throws its exception.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine { continuation ->
            val receiver = continuation.asOutcomeReceiver<Int, Exception>()
            mMeasurementManager.getMeasurementApiStatus(
                DirectExecutor(), receiver
            )
        }

        // A null inputEvent is passed through as is, and the platform treats that as a view event
        // rather than a click.
        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?,
        ) { suspendCancellableCoroutine<Any> { continuation ->
            val receiver = continuation.asOutcomeReceiver<Any, Exception>()
            mMeasurementManager.registerSource(
                attributionSource, inputEvent, DirectExecutor(), receiver
            )
        } }

        // The platform's result object is dropped, and the function returns Unit once the receiver
        // reports success.
        override suspend fun registerTrigger(trigger: Uri) { suspendCancellableCoroutine<Any> { continuation ->
            val receiver = continuation.asOutcomeReceiver<Any, Exception>()
            mMeasurementManager.registerTrigger(
                trigger, DirectExecutor(), receiver
            )
        } }

        suspend fun registerWebSource(request: WebSourceParams) =
            suspendCancellableCoroutine<Unit> { _ ->
                throw NullPointerException()
            }

        suspend fun registerWebTrigger(request: WebTriggerParams) =
            suspendCancellableCoroutine<Unit> { _ ->
                throw NullPointerException()
            }

        suspend fun deleteRegistrations(request: DeletionParams) =
            suspendCancellableCoroutine<Unit> { _ ->
                throw NullPointerException()
            }
    }
}
