package ru.brivavia.utils

import android.content.Context
import android.os.Build
import java.net.Inet4Address
import java.net.NetworkInterface
import timber.log.Timber

/** Facts about this device that the login requests and the start checks send or read. */
object DeviceUtils {

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    /** Whether this app was installed from Google Play (not side-loaded or from another store). */
    fun verifyInstallFromPlayStore(context: Context): Boolean {
        val installer = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        return installer == PLAY_STORE_PACKAGE
    }

    /**
     * The first address of this device on a network interface, other than loopback: an IPv4 one
     * when [useIPv4], else an IPv6 one (without its zone). "" when there is none.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().forEach { networkInterface ->
                networkInterface.inetAddresses.toList().forEach { address ->
                    if (!address.isLoopbackAddress) {
                        val host = address.hostAddress ?: return@forEach
                        val isIPv4 = address is Inet4Address
                        if (useIPv4 && isIPv4) return host
                        if (!useIPv4 && !isIPv4) return host.substringBefore('%').uppercase()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return ""
    }

    /** The device and the app version, as the server logs them: "Google Pixel 5, Android 13, 1.2.3". */
    fun getPhoneModelAndVersion(versionName: String): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}, $versionName"
}
