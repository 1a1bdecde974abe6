package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.compat.WebSourceParamsHelper
import app.concurrent.DirectExecutor
import app.sdk.OutcomeCallback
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

        val mMeasurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Each call creates a new DirectExecutor, so the callback resumes the continuation on
        // whichever thread the platform uses to deliver it.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine { continuation ->
            val receiver = OutcomeCallback(continuation)
            mMeasurementManager.getMeasurementApiStatus(
                DirectExecutor(), receiver
            )
        }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?,
        ) = suspendCancellableCoroutine<Unit> { continuation ->
            val receiver = OutcomeCallback(continuation)
            mMeasurementManager.registerSource(
                attributionSource, inputEvent, DirectExecutor(), receiver
            )
        }

        override suspend fun registerTrigger(trigger: Uri) = suspendCancellableCoroutine<Unit> { continuation ->
            val receiver = OutcomeCallback(continuation)
            mMeasurementManager.registerTrigger(
                trigger, DirectExecutor(), receiver
            )
        }

        // This body always throws before the platform is called, so the coroutine fails with
        // NullPointerException and never completes normally.
        suspend fun registerWebSource(request: WebSourceParams) =
            suspendCancellableCoroutine<Unit> { _ ->
                WebSourceParamsHelper.convert()
                throw NullPointerException()
            }

        // Like registerWebSource, this always ends in a NullPointerException thrown inside the
        // suspend block.
        suspend fun registerWebTrigger(request: WebTriggerParams) =
            suspendCancellableCoroutine<Unit> { _ ->
                WebTriggerHelper.convert()
                throw NullPointerException()
            }

        // Like the two methods above, this always fails with NullPointerException before anything
        // is sent.
        suspend fun deleteRegistrations(request: DeletionParams) =
            suspendCancellableCoroutine<Unit> { _ ->
                DeletionHelper.convert()
                throw NullPointerException()
            }
    }
}
