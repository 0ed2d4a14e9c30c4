// Stand-in for Amazon S3, which can't be had here: a small in-memory object store on 127.0.0.1 (random port). It keeps
// each object PUT to /{bucket}/{key} (the app's TransferUtility uploads, path-style) and serves it back by GET at that
// URL. The app reaches it through its storage address setting (SharedPreferenceManager.saveS3Endpoint).
package com.soldarel.connect.stub

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import java.net.InetAddress
import java.security.MessageDigest

class StubS3 {

    class S3Object(val bytes: ByteArray, val contentType: String)

    private val server = MockWebServer()
    /** Stored objects by path, "/bucket/key". */
    val objects: MutableMap<String, S3Object> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** By IP address, as S3 clients then address buckets by path (a host name would take the bucket as a subdomain). */
    val url: String get() = "http://127.0.0.1:${server.port}"

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
            // Answers "Expect: 100-continue" at once, as S3 does.
            override fun peek(): MockResponse = MockResponse().apply { socketPolicy = SocketPolicy.EXPECT_CONTINUE }
        }
    }

    fun start(): StubS3 {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    /** The bytes stored at an object URL the app was given, or null. */
    fun bytesAt(objectUrl: String): ByteArray? = objects[objectUrl.removePrefix(url)]?.bytes

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return MockResponse().setResponseCode(400)
        if (path.trim('/').split('/').size < 2) return error(400, "InvalidRequest", "Bucket and key are required")
        return when (request.method) {
            "PUT" -> {
                val sent = request.body.readByteArray()
                val bytes = if (request.getHeader("x-amz-content-sha256")?.startsWith("STREAMING-") == true) unchunk(sent) else sent
                objects[path] = S3Object(bytes, request.getHeader("Content-Type") ?: "application/octet-stream")
                MockResponse().setResponseCode(200).setHeader("ETag", "\"${md5(bytes)}\"")
            }
            "GET", "HEAD" -> {
                val stored = objects[path] ?: return error(404, "NoSuchKey", "The specified key does not exist.")
                MockResponse().setResponseCode(200).setHeader("Content-Type", stored.contentType)
                    .setHeader("ETag", "\"${md5(stored.bytes)}\"")
                    .apply { if (request.method == "GET") setBody(Buffer().write(stored.bytes)) else setHeader("Content-Length", stored.bytes.size) }
            }
            else -> error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
        }
    }

    /** The payload of an aws-chunked body: chunks of "<hex size>;chunk-signature=...\r\n<data>\r\n", ending with size 0. */
    private fun unchunk(body: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var at = 0
        while (at < body.size) {
            var lineEnd = at
            while (lineEnd + 1 < body.size && !(body[lineEnd] == '\r'.code.toByte() && body[lineEnd + 1] == '\n'.code.toByte())) lineEnd++
            val size = String(body, at, lineEnd - at, Charsets.US_ASCII).substringBefore(';').trim().toInt(16)
            if (size == 0) break
            out.write(body, lineEnd + 2, size)
            at = lineEnd + 2 + size + 2
        }
        return out.toByteArray()
    }

    private fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun error(code: Int, s3Code: String, message: String): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/xml")
            .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$s3Code</Code><Message>$message</Message></Error>")
}
