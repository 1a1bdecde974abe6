// Replacement for Google Drive API v3 (www.googleapis.com/drive/v3 and /upload/drive/v3), reached
// through com.google.api.services.drive.Drive built with setRootUrl(baseUrl): files kept in memory per
// account, in the "drive" or "appDataFolder" space. Create (metadata only, multipart, simple "media"
// and resumable uploads), update, get (metadata or alt=media), list (spaces, q, pageSize/pageToken)
// and delete. Requests carry "Authorization: Bearer <token>" of a token granted with grantAccess.
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DriveServer : LocalServer() {

    class DriveFile(val id: String, val account: String, var name: String, var mimeType: String, val parents: List<String>) {
        var content = ByteArray(0)
        val createdTime: String = rfc3339()
        var modifiedTime: String = createdTime
    }

    private class Session(val account: String, val fileId: String?, val metadata: JsonObject, val type: String) {
        val received = java.io.ByteArrayOutputStream()
    }

    private val tokens = HashMap<String, String>()
    private val files = LinkedHashMap<String, DriveFile>()
    private val sessions = HashMap<String, Session>()

    /** Google's OAuth grants [accessToken] for the Drive account [account]. */
    @Synchronized
    fun grantAccess(accessToken: String, account: String) {
        tokens[accessToken] = account
    }

    /** The files of [account], oldest first. */
    @Synchronized
    fun files(account: String): List<DriveFile> = files.values.filter { it.account == account }

    override fun handle(exchange: HttpExchange) {
        val account = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        if (account == null) {
            sendJson(exchange, 401, error(401, "Request had invalid authentication credentials."))
            return
        }
        val path = exchange.requestURI.path.trimStart('/')
        val query = query(exchange)
        val method = method(exchange)
        synchronized(this) {
            when {
                path == "upload/drive/v3/files" || path.startsWith("upload/drive/v3/files/") ->
                    upload(exchange, account, path.removePrefix("upload/drive/v3/files").trimStart('/').ifEmpty { null }, query)
                path == "drive/v3/files" && method == "GET" -> list(exchange, account, query)
                path == "drive/v3/files" && method == "POST" ->
                    sendJson(exchange, 200, json(create(account, parseMetadata(body(exchange)), ByteArray(0), null)))
                path.startsWith("drive/v3/files/") -> single(exchange, account, path.removePrefix("drive/v3/files/"), method, query)
                else -> sendJson(exchange, 404, error(404, "Not Found"))
            }
        }
    }

    private fun error(code: Int, message: String) =
        mapOf("error" to mapOf("code" to code, "message" to message, "errors" to listOf(mapOf("message" to message, "domain" to "global"))))

    /**
     * Always returns this fixed set of fields and ignores the fields query parameter, unlike
     * Drive, which returns only the requested fields (by default kind, id, name and mimeType).
     */
    private fun json(file: DriveFile) = mapOf(
        "kind" to "drive#file", "id" to file.id, "name" to file.name, "mimeType" to file.mimeType,
        "parents" to file.parents, "createdTime" to file.createdTime, "modifiedTime" to file.modifiedTime,
        "size" to file.content.size.toString(),
    )

    private fun parseMetadata(bytes: ByteArray): JsonObject =
        if (bytes.isEmpty()) JsonObject() else JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject

    private fun create(account: String, metadata: JsonObject, content: ByteArray, contentType: String?): DriveFile {
        // A file created without parents keeps an empty parents list here, whereas Drive places it
        // in the root folder of My Drive and reports that folder's ID as its parent.
        val parents = metadata["parents"]?.asJsonArray?.map { it.asString }.orEmpty()
        val file = DriveFile(
            UUID.randomUUID().toString().replace("-", ""), account,
            metadata["name"]?.asString ?: "Untitled",
            metadata["mimeType"]?.asString ?: contentType ?: "application/octet-stream", parents,
        )
        file.content = content
        files[file.id] = file
        return file
    }

    /**
     * Only name, mimeType and content change; other metadata such as trashed or description, and
     * the addParents and removeParents query parameters, are ignored, whereas Drive applies them.
     */
    private fun update(file: DriveFile, metadata: JsonObject, content: ByteArray?): DriveFile {
        metadata["name"]?.let { file.name = it.asString }
        metadata["mimeType"]?.let { file.mimeType = it.asString }
        if (content != null) file.content = content
        file.modifiedTime = rfc3339()
        return file
    }

    private fun owned(account: String, id: String) = files[id]?.takeIf { it.account == account }

    private fun single(exchange: HttpExchange, account: String, id: String, method: String, query: Map<String, String>) {
        val file = owned(account, id) ?: return sendJson(exchange, 404, error(404, "File not found: $id."))
        when (method) {
            "GET" -> if (query["alt"] == "media") sendBytes(exchange, 200, file.mimeType, file.content) else sendJson(exchange, 200, json(file))
            "DELETE" -> { files.remove(id); sendBytes(exchange, 204, "text/plain", ByteArray(0)) }
            "PATCH" -> sendJson(exchange, 200, json(update(file, parseMetadata(body(exchange)), null)))
            else -> sendJson(exchange, 405, error(405, "Method not allowed"))
        }
    }

    /** Matches one clause of a files.list q: name = 'x', mimeType = 'x', 'x' in parents, trashed = false. */
    private fun matches(file: DriveFile, clause: String): Boolean {
        val text = clause.trim()
        Regex("""^(name|mimeType)\s*(=|!=|contains)\s*'((?:[^'\\]|\\.)*)'$""").find(text)?.let { m ->
            val value = m.groupValues[3].replace("\\'", "'").replace("\\\\", "\\")
            val field = if (m.groupValues[1] == "name") file.name else file.mimeType
            return when (m.groupValues[2]) { "=" -> field == value; "!=" -> field != value; else -> field.contains(value) }
        }
        Regex("""^'([^']*)'\s+in\s+parents$""").find(text)?.let { return it.groupValues[1] in file.parents }
        // No file is ever trashed here, so trashed = false matches every file and trashed = true
        // matches none; other Drive query terms, such as fullText or modifiedTime comparisons,
        // fall through to the 400 error below.
        Regex("""^trashed\s*=\s*(true|false)$""").find(text)?.let { return it.groupValues[1] == "false" }
        throw IllegalArgumentException("Invalid Value: $clause")
    }

    private fun list(exchange: HttpExchange, account: String, query: Map<String, String>) {
        val spaces = query["spaces"].orEmpty().ifEmpty { "drive" }.split(',').map { it.trim() }
        val clauses = query["q"].orEmpty().split(Regex("\\s+and\\s+")).filter { it.isNotBlank() }
        val found = try {
            files.values.filter { file ->
                file.account == account &&
                    ((("appDataFolder" in spaces) && "appDataFolder" in file.parents) ||
                        (("drive" in spaces) && "appDataFolder" !in file.parents)) &&
                    clauses.all { matches(file, it) }
            }
        } catch (e: IllegalArgumentException) {
            return sendJson(exchange, 400, error(400, e.message.orEmpty()))
        }
        // Only an orderBy containing modifiedTime desc changes the order; any other sort key is
        // ignored and files stay in creation order, whereas Drive sorts by any supported key.
        val sorted = if (query["orderBy"]?.contains("modifiedTime desc") == true) found.sortedByDescending { it.modifiedTime } else found
        val start = query["pageToken"]?.toIntOrNull() ?: 0
        val size = (query["pageSize"]?.toIntOrNull() ?: 100).coerceIn(1, 1000)
        val page = sorted.drop(start).take(size)
        val reply = linkedMapOf<String, Any>("kind" to "drive#fileList", "incompleteSearch" to false, "files" to page.map(::json))
        if (start + size < sorted.size) reply["nextPageToken"] = (start + size).toString()
        sendJson(exchange, 200, reply)
    }

    private fun upload(exchange: HttpExchange, account: String, id: String?, query: Map<String, String>) {
        val existing = id?.let { owned(account, it) ?: return sendJson(exchange, 404, error(404, "File not found: $it.")) }
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            query["upload_id"] != null -> resumableChunk(exchange, account, query["upload_id"]!!)
            query["uploadType"] == "resumable" -> {
                val uploadId = UUID.randomUUID().toString()
                val type = exchange.requestHeaders.getFirst("X-Upload-Content-Type") ?: "application/octet-stream"
                sessions[uploadId] = Session(account, existing?.id, parseMetadata(body(exchange)), type)
                val location = baseUrl + exchange.requestURI.path.trimStart('/') + "?uploadType=resumable&upload_id=" + uploadId
                exchange.responseHeaders.set("Location", location)
                sendBytes(exchange, 200, "text/plain", ByteArray(0))
            }
            query["uploadType"] == "multipart" -> {
                val boundary = contentType.substringAfter("boundary=", "").trim('"')
                val parts = multipart(body(exchange), boundary)
                if (parts.size != 2) return sendJson(exchange, 400, error(400, "Bad multipart request"))
                val metadata = parseMetadata(parts[0].second)
                val file = if (existing != null) update(existing, metadata, parts[1].second)
                else create(account, metadata, parts[1].second, parts[1].first)
                sendJson(exchange, 200, json(file))
            }
            query["uploadType"] == "media" -> {
                val content = body(exchange)
                val file = if (existing != null) update(existing, JsonObject(), content)
                else create(account, JsonObject(), content, contentType.ifEmpty { null })
                sendJson(exchange, 200, json(file))
            }
            else -> sendJson(exchange, 400, error(400, "Invalid uploadType"))
        }
    }

    private fun resumableChunk(exchange: HttpExchange, account: String, uploadId: String) {
        val session = sessions[uploadId]?.takeIf { it.account == account }
            ?: return sendJson(exchange, 404, error(404, "Upload session not found"))
        val bytes = body(exchange)
        // Each chunk is appended as it arrives, without checking the start offset in its
        // Content-Range, whereas Drive places bytes by offset, so a chunk that is sent again is
        // stored twice here.
        session.received.write(bytes)
        // Content-Range: "bytes a-b/total", "bytes */total" or "bytes a-b/*" while the size is unknown.
        val total = exchange.requestHeaders.getFirst("Content-Range")?.substringAfter('/')?.toLongOrNull()
        if (total == null || session.received.size() < total) {
            if (session.received.size() > 0) exchange.responseHeaders.set("Range", "bytes=0-${session.received.size() - 1}")
            sendBytes(exchange, 308, "text/plain", ByteArray(0))
            return
        }
        sessions.remove(uploadId)
        val content = session.received.toByteArray()
        val file = session.fileId?.let { files[it] }?.let { update(it, session.metadata, content) }
            ?: create(account, session.metadata, content, session.type)
        sendJson(exchange, 200, json(file))
    }

    /** The parts of a multipart/related body: (content type, bytes) each. */
    private fun multipart(body: ByteArray, boundary: String): List<Pair<String?, ByteArray>> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            val headers = part.substring(0, headerEnd)
            var content = part.substring(headerEnd + 4)
            if (content.endsWith("\r\n")) content = content.dropLast(2)
            val type = headers.lines().firstOrNull { it.startsWith("content-type:", ignoreCase = true) }?.substringAfter(':')?.trim()
            type to content.toByteArray(Charsets.ISO_8859_1)
        }
    }

    private companion object {
        fun rfc3339(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    }
}
