/*
 * payloadCase picks which payload applies. Both payloads are always passed, even for
 * PAYLOAD_NOT_SET.
 */
package campaigns

/** An in-app messaging campaign: a vanilla or an experimental payload, each running between two times. */
class Campaign(
    @JvmField val payloadCase: PayloadCase,
    @JvmField val vanillaPayload: Payload,
    @JvmField val experimentalPayload: Payload,
) {
    enum class PayloadCase { VANILLA_PAYLOAD, EXPERIMENTAL_PAYLOAD, PAYLOAD_NOT_SET }

    class Payload(@JvmField val startTimeMillis: Long, @JvmField val endTimeMillis: Long)
}
