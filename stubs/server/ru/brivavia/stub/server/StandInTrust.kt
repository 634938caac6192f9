// Stand-in for the product's backend (not the product's code): makes the JVM's default trust manager accept the stand-in server.
package ru.brivavia.stub.server

import java.io.File
import java.security.KeyStore
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.internal.TlsUtil

/**
 * The app's OkHttpClient (internal/dagger/RestApiModule) and SignalR's own client use the default
 * trust manager, which reads the javax.net.ssl.trustStore* system properties each time a client is
 * built. [install] writes a PKCS12 trust store holding the stand-in's localhost certificate and
 * points those properties at it; it must run before the app builds its first OkHttpClient. The
 * server's start() calls it, but MainApp gets the app's OkHttpClient injected in its onCreate, that
 * is before a Robolectric test's body: call [install] from a @BeforeClass (the certificate is
 * okhttp-tls's one per process, so servers started later are trusted too). The store trusts only
 * the stand-in: no run reaches outside hosts.
 */
object StandInTrust {

    const val PASSWORD = "stand-in"
    private const val ALIAS = "stand-in-localhost"

    @Volatile
    var file: File? = null
        private set

    @JvmStatic
    @Synchronized
    fun install(certificates: HandshakeCertificates = TlsUtil.localhost()): File {
        val store = file ?: File.createTempFile("stand-in-trust", ".p12").also { created ->
            created.deleteOnExit()
            val keyStore = KeyStore.getInstance("PKCS12")
            keyStore.load(null, PASSWORD.toCharArray())
            certificates.trustManager.acceptedIssuers.forEachIndexed { i, certificate ->
                keyStore.setCertificateEntry("$ALIAS-$i", certificate)
            }
            created.outputStream().use { keyStore.store(it, PASSWORD.toCharArray()) }
            file = created
        }
        System.setProperty("javax.net.ssl.trustStore", store.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        return store
    }
}
