// Replacement for the Pexels video API (api.pexels.com, GET videos/search as
// com.zenvovo.phoneapp.modules.pexels.api.VideoApi calls it) and for Pexels' video and image CDN: a
// library of videos kept in memory, searched by tag, filtered by orientation and size, paged, with
// the Pexels JSON field names. Files and pictures are placeholders served by this server itself.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicLong

class PexelsServer(topics: List<String> = DEFAULT_TOPICS) : LocalServer() {

    class Video(val id: Long, val tags: Set<String>, val width: Int, val height: Int, val duration: Int, val userId: Long, val userName: String)

    private val ids = AtomicLong(1000)
    private val videos = ArrayList<Video>()

    /** When set, requests must carry it as their Authorization header, as Pexels requires its API key. */
    @Volatile
    var apiKey: String? = null

    init {
        topics.forEach { topic -> repeat(3) { addVideo(setOf(topic), 720, 1280, 8 + it * 4, "$topic creator ${it + 1}") } }
        repeat(2) { addVideo(setOf("landscape", "nature"), 1280, 720, 12, "wide creator ${it + 1}") }
    }

    @Synchronized
    fun addVideo(tags: Set<String>, width: Int, height: Int, duration: Int, userName: String): Long {
        val video = Video(ids.getAndIncrement(), tags.map { it.lowercase() }.toSet(), width, height, duration, ids.getAndIncrement(), userName)
        videos.add(video)
        return video.id
    }

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/').trimEnd('/')
        when {
            path.startsWith("media/videos/") -> {
                val id = path.removePrefix("media/videos/").substringBefore('-').toLongOrNull()
                // Both the sd and hd links of a video get the same few-byte MP4 from
                // Placeholders.mp4, with no playable track, where Pexels serves real video files
                // at the listed sizes.
                if (id == null || synchronized(this) { videos.none { it.id == id } }) sendJson(exchange, 404, mapOf("error" to "Not found"))
                else sendBytes(exchange, 200, "video/mp4", Placeholders.mp4(id))
            }
            path.startsWith("media/images/") -> {
                val key = path.removePrefix("media/images/")
                // Every preview picture is a 9x16 solid-colour PNG, even for landscape videos,
                // where Pexels serves real pictures at the video's shape.
                sendBytes(exchange, 200, "image/png", Placeholders.png(9, 16, Placeholders.colourOf(key)))
            }
            path == "videos/search" && exchange.requestMethod == "GET" -> {
                val key = apiKey
                // With apiKey left null, its default, any request passes, whereas Pexels rejects
                // search requests that carry no valid API key.
                if (key != null && exchange.requestHeaders.getFirst("Authorization") != key) {
                    sendJson(exchange, 401, mapOf("error" to "Unauthorized"))
                } else {
                    search(exchange, query(exchange))
                }
            }
            else -> sendJson(exchange, 404, mapOf("error" to "Not found"))
        }
    }

    private fun search(exchange: HttpExchange, query: Map<String, String>) {
        val words = query["query"].orEmpty().lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return sendJson(exchange, 400, mapOf("error" to "query is required"))
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val perPage = (query["per_page"]?.toIntOrNull() ?: 15).coerceIn(1, 80)
        // Pexels' size is a minimum: large 4K, medium Full HD, small HD.
        val minSide = when (query["size"]) { "large" -> 2160; "medium" -> 1080; "small" -> 720; else -> 0 }
        val found = synchronized(this) {
            videos.filter { video ->
                video.tags.any { it in words } && minOf(video.width, video.height) >= minSide &&
                    when (query["orientation"]) {
                        "portrait" -> video.height > video.width
                        "landscape" -> video.width > video.height
                        "square" -> video.width == video.height
                        else -> true
                    }
            }
        }
        val pageItems = found.drop((page - 1) * perPage).take(perPage)
        val q = URLEncoder.encode(query["query"].orEmpty(), "UTF-8")
        val reply = linkedMapOf<String, Any>(
            "page" to page, "per_page" to perPage, "total_results" to found.size,
            "url" to baseUrl + "search/videos/$q/", "videos" to pageItems.map(::json),
        )
        if (page * perPage < found.size) reply["next_page"] = baseUrl + "videos/search/?page=${page + 1}&per_page=$perPage&query=$q"
        if (page > 1) reply["prev_page"] = baseUrl + "videos/search/?page=${page - 1}&per_page=$perPage&query=$q"
        sendJson(exchange, 200, reply)
    }

    private fun json(video: Video): Map<String, Any?> {
        val slug = video.tags.joinToString("-")
        val files = listOf("sd" to 2, "hd" to 1).mapIndexed { index, (quality, divisor) ->
            mapOf(
                "id" to video.id * 10 + index, "quality" to quality, "file_type" to "video/mp4",
                "width" to video.width / divisor, "height" to video.height / divisor, "fps" to 25.0,
                "link" to baseUrl + "media/videos/${video.id}-$quality.mp4",
            )
        }
        return mapOf(
            "id" to video.id, "width" to video.width, "height" to video.height, "duration" to video.duration,
            "url" to baseUrl + "video/$slug-${video.id}/", "image" to baseUrl + "media/images/video-${video.id}.png",
            "tags" to video.tags.toList(),
            "user" to mapOf("id" to video.userId, "name" to video.userName, "url" to baseUrl + "@user${video.userId}"),
            "video_files" to files,
            "video_pictures" to (0..2).map { mapOf("id" to video.id * 10 + it, "nr" to it, "picture" to baseUrl + "media/images/video-${video.id}-$it.png") },
        )
    }

    companion object {
        val DEFAULT_TOPICS = listOf("nature", "ocean", "sky", "city", "abstract", "love", "flowers", "animals", "rain", "space")
    }
}
