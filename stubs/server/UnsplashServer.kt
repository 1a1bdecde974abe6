// Replacement for the Unsplash API (api.unsplash.com: GET photos/random and the download_location
// report photos/{id}/download, as com.shubham.pixels.data.api.PhotoApi and app.photo.DownloadHelper
// call them) and for Unsplash's image CDN: a library of photos kept in memory, picked at random by
// tag and orientation, with the Unsplash JSON field names of the picker's model. Images are
// placeholder PNGs served by this server itself.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class UnsplashServer(topics: List<String> = PexelsServer.DEFAULT_TOPICS) : LocalServer() {

    class Photo(val id: String, val tags: Set<String>, val width: Int, val height: Int, val username: String, val description: String) {
        var downloads = 0
        val createdAt: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    }

    private val photos = LinkedHashMap<String, Photo>()

    /** When set, requests must carry "Authorization: Client-ID <key>", as Unsplash requires. */
    @Volatile
    var accessKey: String? = null

    init {
        topics.forEach { topic ->
            repeat(4) { addPhoto(setOf(topic), 1080, 1920, "${topic}_shots${it + 1}", "A $topic photo") }
            addPhoto(setOf(topic), 1920, 1080, "${topic}_wide", "A wide $topic photo")
        }
    }

    @Synchronized
    fun addPhoto(tags: Set<String>, width: Int, height: Int, username: String, description: String): String {
        val photo = Photo(UUID.randomUUID().toString().replace("-", "").take(11), tags.map { it.lowercase() }.toSet(), width, height, username, description)
        photos[photo.id] = photo
        return photo.id
    }

    /** How often the app reported a use (download) of photo [id]. */
    @Synchronized
    fun downloads(id: String): Int = photos[id]?.downloads ?: 0

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/').trimEnd('/')
        if (path.startsWith("media/")) {
            val key = path.removePrefix("media/")
            val photo = synchronized(this) { photos[key.substringAfter('/').substringBefore('.')] }
            // Portrait, landscape or square, at a tiny size of the photo's shape.
            val (w, h) = if (photo == null) 8 to 8 else if (photo.height > photo.width) 9 to 16 else if (photo.width > photo.height) 16 to 9 else 8 to 8
            // Query parameters such as w and q in the urls are ignored here, so the PNG is always
            // 9x16, 16x9 or 8x8, whereas Unsplash's image CDN resizes by them.
            sendBytes(exchange, 200, "image/png", Placeholders.png(w, h, Placeholders.colourOf(key.substringBefore('.'))))
            return
        }
        val key = accessKey
        // With accessKey left null, its default, requests need no key at all, whereas Unsplash
        // rejects API calls without a valid Client-ID.
        if (key != null && exchange.requestHeaders.getFirst("Authorization") != "Client-ID $key") {
            sendJson(exchange, 401, mapOf("errors" to listOf("OAuth error: The access token is invalid")))
            return
        }
        val parts = path.split('/')
        when {
            path == "photos/random" -> random(exchange, query(exchange))
            parts.size == 3 && parts[0] == "photos" && parts[2] == "download" -> {
                val photo = synchronized(this) { photos[parts[1]]?.also { it.downloads++ } }
                if (photo == null) sendJson(exchange, 404, mapOf("errors" to listOf("Couldn't find Photo")))
                else sendJson(exchange, 200, mapOf("url" to baseUrl + "media/photos/${photo.id}.png?ixid=download"))
            }
            parts.size == 2 && parts[0] == "photos" -> {
                val photo = synchronized(this) { photos[parts[1]] }
                if (photo == null) sendJson(exchange, 404, mapOf("errors" to listOf("Couldn't find Photo")))
                else sendJson(exchange, 200, json(photo))
            }
            else -> sendJson(exchange, 404, mapOf("errors" to listOf("Not found")))
        }
    }

    private fun random(exchange: HttpExchange, query: Map<String, String>) {
        val words = query["query"].orEmpty().lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        val count = query["count"]?.toIntOrNull()
        if (count != null && count !in 1..30) return sendJson(exchange, 400, mapOf("errors" to listOf("count must be between 1 and 30")))
        val found = synchronized(this) {
            photos.values.filter { photo ->
                (words.isEmpty() || photo.tags.any { it in words }) &&
                    when (query["orientation"]) {
                        "portrait" -> photo.height > photo.width
                        "landscape" -> photo.width > photo.height
                        "squarish" -> photo.width == photo.height
                        else -> true
                    }
            }
        }
        if (found.isEmpty()) return sendJson(exchange, 404, mapOf("errors" to listOf("No photos found.")))
        val picked = found.shuffled().take(count ?: 1)
        // With count the reply is an array, without it a single photo, as Unsplash answers.
        sendJson(exchange, 200, if (count != null) picked.map(::json) else json(picked[0]))
    }

    private fun json(photo: Photo): Map<String, Any?> {
        val image = baseUrl + "media/photos/${photo.id}.png"
        val colour = "#%06x".format(Placeholders.colourOf("photos/${photo.id}"))
        val userLinks = mapOf(
            "self" to baseUrl + "users/${photo.username}", "html" to baseUrl + "@${photo.username}",
            "photos" to baseUrl + "users/${photo.username}/photos", "likes" to baseUrl + "users/${photo.username}/likes",
            "portfolio" to baseUrl + "users/${photo.username}/portfolio",
        )
        // likes, total_likes and total_collections are always 0 and portfolio_url, bio and
        // location always null, where Unsplash reports the real values; created_at is the time
        // this server built the photo.
        return mapOf(
            "id" to photo.id, "created_at" to photo.createdAt, "width" to photo.width, "height" to photo.height,
            "color" to colour, "likes" to 0, "description" to photo.description,
            "urls" to mapOf(
                "raw" to image, "full" to "$image?q=85", "regular" to "$image?w=1080", "small" to "$image?w=400",
                "thumb" to "$image?w=200", "large" to "$image?w=1600", "medium" to "$image?w=800",
            ),
            "links" to mapOf(
                "self" to baseUrl + "photos/${photo.id}", "html" to baseUrl + "photos/${photo.id}",
                "download" to image, "download_location" to baseUrl + "photos/${photo.id}/download",
            ),
            "user" to mapOf(
                "id" to "u" + photo.username.hashCode().toUInt(), "username" to photo.username, "name" to photo.username.replace('_', ' '),
                "portfolio_url" to null, "bio" to null, "location" to null,
                "total_likes" to 0, "total_photos" to photos.values.count { it.username == photo.username }, "total_collections" to 0,
                "profile_image" to mapOf("small" to baseUrl + "media/users/${photo.username}.png", "medium" to baseUrl + "media/users/${photo.username}.png",
                    "large" to baseUrl + "media/users/${photo.username}.png"),
                "links" to userLinks,
            ),
        )
    }
}
