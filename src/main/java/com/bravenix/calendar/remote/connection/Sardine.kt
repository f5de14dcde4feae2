/*
 * Wraps the Sardine WebDAV client around its own OkHttpClient so that it can add a preemptive
 * Basic-auth header and send its own PUT and PROPFIND requests. setCredentials rebuilds that
 * client with an interceptor, and every request made by this class goes through the current client
 * via execute. getCurrentPrincipal depends on getCurrentPrincipalUrl: the first PROPFIND finds the
 * principal href, and the second asks that principal for its displayname. Credentials must be set
 * before a request for the Authorization header to be sent.
 */
package com.bravenix.calendar.remote.connection

import com.thegrizzlylabs.sardineandroid.DavPrincipal
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import com.thegrizzlylabs.sardineandroid.impl.handler.MultiStatusResponseHandler
import com.thegrizzlylabs.sardineandroid.impl.handler.ResponseHandler
import com.thegrizzlylabs.sardineandroid.impl.handler.VoidResponseHandler
import com.thegrizzlylabs.sardineandroid.model.Principal
import com.thegrizzlylabs.sardineandroid.model.Prop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import com.thegrizzlylabs.sardineandroid.util.SardineUtil
import javax.xml.namespace.QName
import okhttp3.Credentials
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.net.URI

class Sardine : OkHttpSardine {
    /**
     * Adds a Basic Authorization header to every outgoing request, so the server gets credentials
     * without first answering with a challenge; userName is public so authenticatedAccount can
     * read it back.
     */
    private inner class AuthenticationInterceptor(val userName: String, private val password: String) :
        Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val e = chain.proceed(
                chain
                    .request()
                    .newBuilder()
                    .addHeader("Authorization", Credentials.basic(userName, password))
                    .build()
            )
            return e
        }
    }

    /**
     * Stays 0 because nothing in this class reassigns it, so each PROPFIND here sends "Depth: 0"
     * and asks only about the target resource itself.
     */
    private var RESOURCE_DEPTH: Int = 0
    /**
     * Replaced by setCredentials; execute always uses whatever client is current at call time.
     */
    private var client: OkHttpClient

    constructor(client: OkHttpClient) : super(client) {
        this.client = client
    }

    /**
     * Only the first interceptor is checked: if the supplied client already had interceptors, the
     * added one comes after them and this returns an empty string, and it also returns an empty
     * string when credentials were set without preemption.
     */
    fun authenticatedAccount(): String {
        return if (client.interceptors().isNotEmpty() && client.interceptors()[0] is AuthenticationInterceptor)
            (client.interceptors()[0] as AuthenticationInterceptor).userName
        else ""
    }

    /**
     * Each QName becomes an empty element inside prop, which names a property the server should
     * return.
     */
    private fun addCustomProperties(prop: Prop, props: Set<QName>) {
        for (name in props) {
            prop.any.add(SardineUtil.createElement(name))
        }
    }

    override fun setCredentials(username: String, password: String, isPreemptive: Boolean) {
        super.setCredentials(username, password, isPreemptive)
        // Building from the current client keeps its existing settings and interceptors, so a
        // second call appends another auth interceptor after the first.
        val builder = client.newBuilder()
        if (isPreemptive) {
            builder.addInterceptor(AuthenticationInterceptor(username, password))
        }
        client = builder.build()
    }

    private fun <T> execute(request: Request, handler: ResponseHandler<T>): T {
        // Runs synchronously on the calling thread, and the handler turns the raw response into
        // the result.
        return handler.handleResponse(client.newCall(request).execute())
    }

    private fun execute(request: Request) {
        execute(request, VoidResponseHandler())
    }

    fun put(url: String, data: ByteArray, contentType: String?, etag: String) {
        // A null contentType gives a body with no media type.
        val body = RequestBody.create(
            if (contentType == null) null else MediaType.parse(contentType),
            data
        )
        put(url, body, etag)
    }

    private fun put(url: String, body: RequestBody, etag: String) {
        // Empty header set; the only header the PUT carries is If-Match.
        val headers = Headers.Builder().build()
        put(url, body, headers, etag)
    }

    private fun put(url: String, body: RequestBody, headers: Headers, etag: String) {
        val request: Request = Request.Builder()
            .url(url)
            .put(body)
            .headers(headers)
            .addHeader("If-Match", etag)
            .build()

        execute(request)
    }

    fun getCurrentPrincipal(url: String): DavPrincipal {
        val uri = URI.create(url)
        val relativePrincipalUrl = getCurrentPrincipalUrl(url)
        val fullPrincipalUrl = uri.scheme + "://" + uri.rawAuthority + relativePrincipalUrl

        val retrieve = Propfind()
        val prop = Prop()
        val props: MutableSet<QName> = HashSet()
        props.add(SardineUtil.createQNameWithDefaultNamespace("displayname"))
        addCustomProperties(prop, props)
        retrieve.prop = prop

        val body = RequestBody.create(
            MediaType.parse("text/xml"),
            SardineUtil.toXml(retrieve)
        )
        val request: Request = Request.Builder().url(fullPrincipalUrl).header("Depth", RESOURCE_DEPTH.toString()).method("PROPFIND", body).build()

        val multistatus = execute(request, MultiStatusResponseHandler())
        // An empty multistatus gives a principal built from an empty Principal model.
        return if (multistatus.response.isEmpty()) {
            DavPrincipal(Principal())
        } else {
            // Only the first response and its first propstat are read, and the href comes from the
            // response itself.
            val response = multistatus.response[0]
            DavPrincipal(
                DavPrincipal.PrincipalType.HREF,
                response.href, response.propstat[0].prop!!.displayname
            )
        }
    }

    fun getCurrentPrincipalUrl(url: String): String {

        val props: MutableSet<QName> = HashSet()
        props.add(SardineUtil.createQNameWithDefaultNamespace("current-user-principal"))
        val retrieve = Propfind()
        val prop = Prop()
        addCustomProperties(prop, props)
        retrieve.prop = prop

        val body = RequestBody.create(
            MediaType.parse("text/xml"),
            SardineUtil.toXml(retrieve)
        )
        val request: Request = Request.Builder().url(url).header("Depth", RESOURCE_DEPTH.toString()).method("PROPFIND", body).build()

        return execute(
            request,
            object : ResponseHandler<String> {
                override fun handleResponse(response: Response): String {
                    val multistatus = MultiStatusResponseHandler().handleResponse(response)
                    // Returns the current-user-principal href as the server sent it, and
                    // getCurrentPrincipal treats it as a path to append to the host.
                    return multistatus.response[0].propstat[0].prop!!.principalURL.href
                }
            }
        )
    }
}
