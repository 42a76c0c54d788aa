// Stand-in for the backend server; users in stubs/users.txt.
package com.valdevik.stub

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

object StubServer {
    private val users = File("stubs/users.txt").readLines().map { it.split("|") }
    private val tokens = HashMap<String, List<String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val user = tokens[ex.requestHeaders.getFirst("token")]
            val answer = when (ex.requestURI.path) {
                "/login" -> Gson().fromJson(ex.requestBody.reader(), Map::class.java).let { form ->
                    users.find { it[0] == form["account"] && it[1] == form["password"] }
                }?.let { mapOf("token" to UUID.randomUUID().toString().also { token -> tokens[token] = it }, "account" to it[0]) }
                "/user/info" -> user?.let { mapOf("user_name" to it[2], "account" to it[0]) }
                "/user/integral" -> user?.let { mapOf("integral_list" to it.drop(3).map { n -> mapOf("integral_num" to n) }) }
                else -> null
            }
            val body = Gson().toJson(answer).toByteArray()
            ex.sendResponseHeaders(if (answer == null) 401 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    fun start() {
        System.setProperty("api.url", "http://127.0.0.1:${server.address.port}/")
    }
}
