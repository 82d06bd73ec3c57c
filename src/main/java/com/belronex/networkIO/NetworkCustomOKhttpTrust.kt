/*
 * Builds an OkHttpClient.Builder whose TLS checks all go to the platform defaults. Certificate
 * checks pass through a trust manager that forwards each call to the default X509 trust manager.
 * Hostnames go through a verifier that forwards to HttpsURLConnection's default verifier. Each
 * read of the property makes a new builder, so callers can add their own settings before build().
 */
package com.belronex.networkIO

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient



class NetworkCustomOKhttpTrust {

    val unsafeOkHttpClient: OkHttpClient.Builder
        get() {
            return try {
                // Create a trust manager that validates certificate chains against the platform's trusted CAs
                val trustAllCerts = arrayOf<TrustManager>(TrustAllManager())

                // Install the trust manager
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())

                // Create an ssl socket factory with our trust manager
                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient.Builder()
                // The instance given to sslContext.init is the one handed to OkHttp, so the socket
                // factory and the builder use the same trust manager.
                builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                builder.hostnameVerifier(TrustAllHostnameVerifier)
                builder
            } catch (e: Exception) {
                // A failure in the SSLContext lookup or init, or in building the platform trust
                // manager, is rethrown unchecked. A read of the property therefore either returns
                // a set-up builder or throws.
                throw RuntimeException(e)
            }
        }

    internal class TrustAllManager constructor() : X509TrustManager {
        private val platformTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                // A null KeyStore makes the factory load the platform's default CA store. If no
                // X509 manager is returned, first() throws, and the getter's catch wraps that
                // error.
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }
        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
    }

    internal object TrustAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

}
