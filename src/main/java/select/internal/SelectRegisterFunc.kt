package select.internal

import kotlinx.coroutines.selects.SelectInstance

/**
 * Registers a select clause that waits for the job. If the job is already complete, its state is
 * handed to the select right away; otherwise the job is started and a completion handler is installed,
 * whose handle the select disposes.
 *
 * @param instance The job being awaited.
 * @param select The select instance to register in.
 * @param block Not used.
 */
internal object SelectRegisterFunc : Function3<JobSupport, SelectInstance<*>, Any?, Unit> {
   override fun invoke(instance: JobSupport, select: SelectInstance<*>, block: Any?) {
      // The state can change between reading it and starting the job, so this repeats until either
      // the start succeeds or a completed state is seen.
      while (true) {
         val state = instance.state
         if (state !is Incomplete) {
            // An exceptional state is passed as it is so that SelectProcessResFunc can rethrow its
            // cause; any other state is unboxed first.
            select.selectInRegistrationPhase(if (state is CompletedExceptionally) state else state.unboxState())
            return
         } else {
            // a negative result means the start has to be retried
            if (instance.startInternal(state) >= 0) {
               // With invokeImmediately set, the handler still runs if the job finishes right
               // after it starts.
               val handle = instance.invokeOnCompletion(onCancelling = false,
                     invokeImmediately = true,
                     instance.SelectOnAwaitCompletionHandler(select))
               select.disposeOnCompletion(handle)
               return
            }
         }
      }
   }

}
