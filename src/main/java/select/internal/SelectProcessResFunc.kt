package select.internal

/**
 * Processes the internal result of the selection: an exceptional completion is rethrown,
 * any other result is returned as it is.
 *
 * @param instance The job being awaited.
 * @param select Not used.
 * @param result The internal result of the selection.
 */
internal object SelectProcessResFunc : Function3<JobSupport, Any?, Any?, Any?> {
   override fun invoke(instance: JobSupport, select: Any?, result: Any?): Any? {
      // The elvis returns every non-exceptional result, so only a CompletedExceptionally reaches
      // the throw.
      throw (result as? CompletedExceptionally ?: return result).cause
   }
}
