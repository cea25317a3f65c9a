/*
 * Request kinds: four HTTP verbs plus DOWNLOAD.
 */
package http

enum class HttpMethod {
    GET, POST, PUT, DELETE, DOWNLOAD
}
