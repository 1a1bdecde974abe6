// Replacement for the app's own backend (the server behind
// com.zenvovo.phoneapp.data.remote.JoltServerApiService): users, referrals and rewards, purchase
// verification, Play Integrity verdicts, SMS OTP, call status, affiliate ads and the change log,
// all kept in memory. Answers have the ApiResponse shape {"status", "message", "data"}.
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class BackendServer : LocalServer() {

    class Account(val email: String, val name: String, val picture: String)

    class UserRecord(
        val id: Int,
        val googleId: String,
        var email: String,
        var name: String,
        var picture: String,
        val referralCode: String,
        var token: String,
        val createdAt: String,
        var updatedAt: String,
    ) {
        var unclaimedDownloads = 0
        var redirectCount = 0
        var referredBy: Int? = null
    }

    class Reward(val id: Int, val type: String, val title: String, val description: String, val downloadsRequired: Int, val days: Int)

    class Claim(val id: Int, val userId: Int, val reward: Reward, val downloadsCount: Int, val datetime: Long, val expiryDatetime: Long)

    class Otp(val code: String, val expiresAt: Long)

    /** One SMS the server sent, as the phone would receive it. */
    class Sms(val phoneNumber: String, val text: String)

    class Purchase(val packageName: String, val product: String, val expiresAt: Long)

    class Ad(val id: String, val type: String, val title: String, val description: String, val media: String, val redirectLink: String)

    class ChangeLogEntry(val versionCode: Int, val versionName: String, val title: String, val changes: String)

    private val random = SecureRandom()
    private val ids = AtomicInteger(1)
    private val googleTokens = HashMap<String, Account>()
    private val phoneIdTokens = HashMap<String, String>()
    private val integrityTokens = HashMap<String, String>()
    private val users = LinkedHashMap<Int, UserRecord>()
    private val rewards = ArrayList<Reward>()
    private val claims = ArrayList<Claim>()
    private val otps = HashMap<String, Otp>()
    private val callStatusTokens = HashMap<String, String>()
    private val callStatuses = HashMap<String, Pair<String, String>>()
    private val purchases = HashMap<String, Purchase>()
    private val ads = ArrayList<Ad>()
    private val changeLog = ArrayList<ChangeLogEntry>()

    /** Every SMS sent, oldest first. */
    val sentSms = ArrayList<Sms>()

    /** How long an OTP stays valid. */
    var otpLifetimeMillis = 5 * 60_000L

    /** The referral catalogue: referrers earn days for downloads, a referred user gets days once. */
    init {
        addReward("referrer", "3 days of Pro", "One friend installs with your link", 1, 3)
        addReward("referrer", "10 days of Pro", "Three friends install with your link", 3, 10)
        addReward("referrer", "30 days of Pro", "Ten friends install with your link", 10, 30)
        addReward("referee", "7 days of Pro", "Welcome gift for joining through a friend", 0, 7)
    }

    // ---- what the outside world does to the server (Google sign-in, Firebase, Play) ----

    /** Google vouches for [idToken] as the account [email] (what Google's token check would say). */
    @Synchronized
    fun trustGoogleIdToken(idToken: String, email: String, name: String = "", picture: String = "") {
        googleTokens[idToken] = Account(email, name, picture)
    }

    /** Firebase vouches for [idToken] as a sign-in of [phoneNumber]. */
    @Synchronized
    fun trustPhoneIdToken(idToken: String, phoneNumber: String) {
        phoneIdTokens[idToken] = digits(phoneNumber)
    }

    /** Play Integrity would decode [token] to [verdict] (e.g. PLAY_RECOGNIZED, UNRECOGNIZED_VERSION). */
    @Synchronized
    fun issueIntegrityToken(token: String, verdict: String) {
        integrityTokens[token] = verdict
    }

    /** Play holds a paid [product] of [packageName] under [purchaseToken] until [expiresAt]. */
    @Synchronized
    fun recordPurchase(packageName: String, product: String, purchaseToken: String, expiresAt: Long = Long.MAX_VALUE) {
        purchases[purchaseToken] = Purchase(packageName, product, expiresAt)
    }

    @Synchronized
    fun addReward(type: String, title: String, description: String, downloadsRequired: Int, days: Int): Int {
        val reward = Reward(ids.getAndIncrement(), type, title, description, downloadsRequired, days)
        rewards.add(reward)
        return reward.id
    }

    @Synchronized
    fun addAd(type: String, title: String, description: String, media: String, redirectLink: String): String {
        val ad = Ad(UUID.randomUUID().toString(), type, title, description, media, redirectLink)
        ads.add(ad)
        return ad.id
    }

    @Synchronized
    fun removeAd(id: String) = ads.removeAll { it.id == id }

    @Synchronized
    fun publishChangeLog(versionCode: Int, versionName: String, title: String, changes: String) {
        changeLog.add(ChangeLogEntry(versionCode, versionName, title, changes))
    }

    /** The code in the last SMS sent to [phoneNumber], as the phone would read it; null if none. */
    @Synchronized
    fun lastOtp(phoneNumber: String): String? = otps[digits(phoneNumber)]?.code

    @Synchronized
    fun user(id: Int): UserRecord? = users[id]

    @Synchronized
    fun userByEmail(email: String): UserRecord? = users.values.firstOrNull { it.email == email }

    /** The URL that the app's change-log call reads. */
    fun changeLogUrl(): String = baseUrl + "api/changelog"

    // ---- HTTP ----

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val parts = path.split('/')
        val post = method(exchange) == "POST"
        val token = exchange.requestHeaders.getFirst("token").orEmpty()
        val reply: Any? = synchronized(this) {
            when {
                post && path == "api/get-call-status" -> getCallStatus(form(exchange))
                post && path == "api/set-call-status" -> setCallStatus(form(exchange))
                post && path == "api/clear-call-status" -> clearCallStatus(form(exchange))
                !post && path == "api/changelog" -> changeLog.sortedByDescending { it.versionCode }.map {
                    mapOf("version_code" to it.versionCode, "version_name" to it.versionName, "title" to it.title, "changes" to it.changes)
                }
                !post && path == "api/getAds" -> ok("", ads.map {
                    mapOf("id" to it.id, "type" to it.type, "title" to it.title, "description" to it.description,
                        "media" to it.media, "redirectLink" to it.redirectLink)
                })
                !post && parts.size == 4 && path.startsWith("api/referral/get-user/") -> userByCode(parts[3])
                post && path == "api/referral/track-download" -> trackDownload(form(exchange))
                post && path == "api/referral/claim-rewards" -> claimReward(form(exchange), token)
                !post && parts.size == 3 && path.startsWith("api/get-user-info/") -> userInfo(parts[2].toIntOrNull(), token)
                post && path == "api/billing/verify" -> verifyPurchase(String(body(exchange), Charsets.UTF_8))
                post && path == "api/send-otp" -> sendOtp(form(exchange))
                post && path == "api/verify-otp" -> verifyOtp(form(exchange))
                post && path == "api/register-app-user" -> register(form(exchange))
                post && path == "api/google-play-integrity" -> integrity(form(exchange))
                !post && parts.size == 4 && path.startsWith("api/referral/get-rewards/") ->
                    ok("", rewards.filter { it.type == parts[3] }.map(::rewardJson))
                !post && parts.size == 4 && path.startsWith("api/referral/get-claimed/") -> claimed(parts[3].toIntOrNull(), token)
                !post && parts.size == 2 && parts[0] == "r" -> followReferralLink(parts[1])
                else -> null
            }
        }
        if (reply == null) sendJson(exchange, 404, fail("Not found")) else sendJson(exchange, 200, reply)
    }

    private fun ok(message: String, data: Any?) = mapOf("status" to true, "message" to message, "data" to data)

    private fun fail(message: String) = mapOf("status" to false, "message" to message)

    private fun digits(phone: String) = phone.filter { it.isDigit() }.trimStart('0')

    private fun now() = System.currentTimeMillis()

    private fun isoNow(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    /** The same number, whether or not it carries its country code. */
    private fun samePhone(a: String, b: String) = a.isNotEmpty() && b.isNotEmpty() && (a.endsWith(b) || b.endsWith(a))

    // ---- users and referrals ----

    private fun userJson(user: UserRecord) = mapOf(
        "id" to user.id, "google_id" to user.googleId, "email" to user.email, "name" to user.name,
        "picture" to user.picture, "unclaimed_downloads" to user.unclaimedDownloads,
        "created_at" to user.createdAt, "updated_at" to user.updatedAt,
    )

    private fun userData(user: UserRecord, withToken: Boolean) = mapOf(
        "token" to (if (withToken) user.token else null),
        "user" to userJson(user),
        "referral" to mapOf(
            "id" to user.id, "user_id" to user.id, "referral_code" to user.referralCode,
            "redirect_count" to user.redirectCount, "created_at" to user.createdAt,
        ),
        "referral_link" to baseUrl + "r/" + user.referralCode,
    )

    /** Signs in the Google account behind the form's id token, creating its user the first time. */
    private fun signIn(form: Map<String, String>): Pair<UserRecord, Boolean>? {
        val account = googleTokens[form["google_id_token"].orEmpty()] ?: return null
        if (!account.email.equals(form["email"].orEmpty(), ignoreCase = true)) return null
        users.values.firstOrNull { it.email.equals(account.email, ignoreCase = true) }?.let { user ->
            form["name"]?.takeIf { it.isNotEmpty() }?.let { user.name = it }
            form["picture"]?.takeIf { it.isNotEmpty() }?.let { user.picture = it }
            user.updatedAt = isoNow()
            user.token = UUID.randomUUID().toString()
            return user to false
        }
        var code: String
        do {
            code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("")
        } while (users.values.any { it.referralCode == code })
        val user = UserRecord(
            ids.getAndIncrement(), "g-" + account.email.lowercase().hashCode().toUInt(), account.email,
            form["name"].orEmpty().ifEmpty { account.name }, form["picture"].orEmpty().ifEmpty { account.picture },
            code, UUID.randomUUID().toString(), isoNow(), isoNow(),
        )
        users[user.id] = user
        return user to true
    }

    private fun register(form: Map<String, String>): Any {
        val (user, _) = signIn(form) ?: return fail("Invalid Google sign-in")
        return ok("Signed in", userData(user, true))
    }

    /** A referred install: signs the new user in, credits the referrer once and grants the welcome reward. */
    private fun trackDownload(form: Map<String, String>): Any {
        val (user, _) = signIn(form) ?: return fail("Invalid Google sign-in")
        val referrer = users.values.firstOrNull { it.referralCode == form["referral_code"] }
            ?: return fail("Invalid referral code")
        if (referrer.id == user.id) return fail("You cannot use your own referral code")
        if (user.referredBy != null) return fail("This account has already used a referral code")
        user.referredBy = referrer.id
        referrer.unclaimedDownloads++
        val reward = rewards.firstOrNull { it.type == "referee" } ?: return ok("Referral recorded", mapOf("user_id" to user.id, "token" to user.token))
        val claim = grant(user, reward, 0)
        return ok("Referral recorded", claimJson(claim) + ("token" to user.token))
    }

    private fun grant(user: UserRecord, reward: Reward, downloads: Int): Claim {
        val start = maxOf(now(), claims.filter { it.userId == user.id }.maxOfOrNull { it.expiryDatetime } ?: 0L)
        val claim = Claim(ids.getAndIncrement(), user.id, reward, downloads, now(), start + reward.days * 86_400_000L)
        claims.add(claim)
        return claim
    }

    private fun rewardJson(reward: Reward) = mapOf(
        "id" to reward.id, "type" to reward.type, "title" to reward.title, "description" to reward.description,
        "downloads_required" to reward.downloadsRequired, "days" to reward.days,
    )

    private fun claimJson(claim: Claim) = mapOf(
        "id" to claim.id, "user_id" to claim.userId, "reward" to rewardJson(claim.reward),
        "downloads_count" to claim.downloadsCount, "datetime" to claim.datetime, "expiry_datetime" to claim.expiryDatetime,
    )

    private fun authorised(userId: Int?, token: String): UserRecord? =
        users[userId ?: -1]?.takeIf { token.isNotEmpty() && it.token == token }

    private fun userInfo(userId: Int?, token: String): Any {
        val user = authorised(userId, token) ?: return fail("Unauthorised")
        return ok("", userData(user, true))
    }

    private fun userByCode(code: String): Any {
        val user = users.values.firstOrNull { it.referralCode == code } ?: return fail("Invalid referral code")
        return ok("", userData(user, false))
    }

    private fun followReferralLink(code: String): Any {
        val user = users.values.firstOrNull { it.referralCode == code } ?: return fail("Invalid referral code")
        user.redirectCount++
        return ok("", mapOf("referral_code" to code))
    }

    private fun claimReward(form: Map<String, String>, token: String): Any {
        val user = authorised(form["user_id"]?.toIntOrNull(), token) ?: return fail("Unauthorised")
        val reward = rewards.firstOrNull { it.id == form["reward_id"]?.toIntOrNull() && it.type == "referrer" }
            ?: return fail("No such reward")
        if (user.unclaimedDownloads < reward.downloadsRequired) {
            return fail("You need ${reward.downloadsRequired - user.unclaimedDownloads} more downloads for this reward")
        }
        user.unclaimedDownloads -= reward.downloadsRequired
        return ok("Reward claimed", claimJson(grant(user, reward, reward.downloadsRequired)))
    }

    private fun claimed(userId: Int?, token: String): Any {
        val user = authorised(userId, token) ?: return fail("Unauthorised")
        return ok("", claims.filter { it.userId == user.id }.map(::claimJson))
    }

    // ---- purchases and integrity ----

    /** Entitled when one of the payloads' tokens is a live purchase of the same product of that package. */
    private fun verifyPurchase(text: String): Any {
        // The body is a VerifyPurchaseRequest: package_name and purchases of PurchasePayload.
        val request = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return fail("Bad request")
        val packageName = request["package_name"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val payloads = request["purchases"]?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it as? JsonObject }.orEmpty()
        fun JsonObject.text(key: String) = this[key]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val live = payloads.firstOrNull { payload ->
            val purchase = purchases[payload.text("purchase_token")]
            purchase != null && purchase.packageName == packageName &&
                purchase.product == payload.text("product_id") && purchase.expiresAt > now()
        }
        val token = live?.text("purchase_token")
        return ok(if (live != null) "Entitled" else "No active purchase", mapOf("entitled" to (live != null), "purchase_token" to token))
    }

    private fun integrity(form: Map<String, String>): Any {
        val verdict = integrityTokens[form["token"].orEmpty()] ?: return fail("Invalid integrity token")
        return ok("", mapOf(
            "requestDetails" to mapOf("requestPackageName" to "com.zenvovo.phoneapp", "timestampMillis" to now().toString()),
            "appIntegrity" to mapOf("appRecognitionVerdict" to verdict, "packageName" to "com.zenvovo.phoneapp"),
            "accountDetails" to mapOf("appLicensingVerdict" to if (verdict == "PLAY_RECOGNIZED") "LICENSED" else "UNEVALUATED"),
        ))
    }

    // ---- SMS verification and call status ----

    private fun sendOtp(form: Map<String, String>): Any {
        val phone = digits(form["phone_number"].orEmpty())
        if (phone.length < 6) return fail("Invalid phone number")
        // Four digits: the verification screen's code field takes four.
        val code = (1000 + random.nextInt(9000)).toString()
        otps[phone] = Otp(code, now() + otpLifetimeMillis)
        // The SMS Retriever format: "<#>", the message, then the app's signature hash.
        sentSms.add(Sms(phone, "<#> Your verification code is $code\n${form["hash"].orEmpty()}"))
        return ok("OTP sent", null)
    }

    private fun verifyOtp(form: Map<String, String>): Any {
        val phone = digits(form["phone_number"].orEmpty())
        val otp = form["otp"].orEmpty()
        val idToken = form["id_token"].orEmpty()
        val verified = when {
            otp.isNotEmpty() -> {
                val sent = otps[phone]
                (sent != null && sent.expiresAt > now() && sent.code == otp).also { if (it) otps.remove(phone) }
            }
            idToken.isNotEmpty() -> phoneIdTokens[idToken]?.let { samePhone(it, phone) } == true
            else -> false
        }
        if (!verified) return fail("Invalid or expired OTP")
        val token = UUID.randomUUID().toString()
        callStatusTokens.entries.removeAll { it.value == phone }
        callStatusTokens[token] = phone
        return ok("Phone number verified", mapOf("call_status_token" to token))
    }

    private fun tokenMatches(form: Map<String, String>): String? {
        val phone = digits(form["phone_number"].orEmpty())
        val owner = callStatusTokens[form["call_status_token"].orEmpty()] ?: return null
        return owner.takeIf { samePhone(it, phone) }
    }

    private fun setCallStatus(form: Map<String, String>): Any {
        val phone = tokenMatches(form) ?: return fail("Verify your phone number first")
        callStatuses[phone] = form["emoji"].orEmpty() to form["status"].orEmpty()
        return ok("Status updated", mapOf("emoji" to form["emoji"].orEmpty(), "status" to form["status"].orEmpty()))
    }

    private fun getCallStatus(form: Map<String, String>): Any {
        val phone = digits(form["phone_number"].orEmpty())
        val entry = callStatuses.entries.firstOrNull { samePhone(it.key, phone) } ?: return fail("No status")
        return ok("", mapOf("emoji" to entry.value.first, "status" to entry.value.second))
    }

    private fun clearCallStatus(form: Map<String, String>): Any {
        val phone = tokenMatches(form) ?: return fail("Verify your phone number first")
        callStatuses.remove(phone)
        return ok("Status cleared", null)
    }
}
