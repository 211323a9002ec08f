package com.alrato.game2048

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Debug
import android.provider.Settings
import android.view.View
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.shared.network.security.JavaUtil
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.security.MessageDigest
import java.util.UUID

/**
 * The device and integrity checks every server call runs first (BaseApiResponse,
 * CommonPagingSource). They take no Context, so they reach the running application through
 * Controller.
 */
object NativeSecrets {
    /**
     * SHA-256 of the release signing certificate in lowercase hex. It is not known to this build,
     * so no certificate matches it and isAppSignatureValid refuses every build.
     */
    private val RELEASE_CERTIFICATE_SHA256: String? = null

    private const val PREFERENCES_NAME = "native_secrets"
    private const val WHITELIST_KEY = "developer_device_whitelist"
    private const val DEVICE_SEED_KEY = "device_id_seed"
    private const val FRIDA_SERVER_PORT = 27042
    private const val FRIDA_CONNECT_TIMEOUT_MS = 100

    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
        "/system/usr/we-need-root/su-backup", "/data/local/su", "/data/local/bin/su",
        "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
    )
    private val ROOT_PACKAGES = listOf(
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
        "com.noshufou.android.su", "com.thirdparty.superuser", "com.kingroot.kinguser"
    )

    @Volatile
    private var whitelist: Set<String>? = null

    /**
     * SHA-256 of ANDROID_ID and the package name, in hex. Without ANDROID_ID a random seed kept in
     * preferences stands in for it, so the id stays the same across calls and restarts.
     */
    fun generateStableDeviceId(): String {
        val context = application() ?: return ""
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: preferences(context).let { preferences ->
                preferences.getString(DEVICE_SEED_KEY, null)
                    ?: UUID.randomUUID().toString().also { preferences.edit().putString(DEVICE_SEED_KEY, it).apply() }
            }
        return sha256Hex((androidId + context.packageName).toByteArray())
    }

    /**
     * True only when every certificate the package is signed with has the release digest. An
     * unsigned build, or one signed with any other key, is refused.
     */
    fun isAppSignatureValid(): Boolean {
        val context = application() ?: return false
        val digests = signingCertificates(context).map { sha256Hex(it.toByteArray()) }
        return digests.isNotEmpty() && digests.all { it.equals(RELEASE_CERTIFICATE_SHA256, ignoreCase = true) }
    }

    /**
     * An su binary on an Android path, a test-keys build, or an installed root manager.
     */
    fun isDeviceRooted(): Boolean {
        if (SU_PATHS.any { File(it).exists() }) return true
        if (Build.TAGS?.contains("test-keys") == true) return true
        val packageManager = application()?.packageManager ?: return false
        return ROOT_PACKAGES.any {
            try {
                packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    /**
     * A frida-server listening on its default loopback port, or a Frida library mapped into this
     * process.
     */
    fun isFridaRunning(): Boolean {
        val listening = try {
            Socket().use {
                it.connect(InetSocketAddress(InetAddress.getLoopbackAddress(), FRIDA_SERVER_PORT), FRIDA_CONNECT_TIMEOUT_MS)
            }
            true
        } catch (e: Exception) {
            false
        }
        val mapped = try {
            File("/proc/self/maps").useLines { lines -> lines.any { it.contains("frida", ignoreCase = true) } }
        } catch (e: Exception) {
            false
        }
        return listening || mapped
    }

    fun isDebuggerAttached(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

    /**
     * USB debugging or developer options switched on, unless deviceId is on the stored whitelist.
     * anchor is a Context or a View; without either the application's settings are read.
     */
    fun isAdbOrDevModeEnabled(anchor: Any?, deviceId: String): Boolean {
        val context = anchor as? Context ?: (anchor as? View)?.context ?: application() ?: return false
        if (deviceId in (whitelist ?: storedWhitelist(context))) return false
        val resolver = context.contentResolver
        return Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) == 1 ||
            Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
    }

    /**
     * Loads the developer-device whitelist. The service that hands it out is not part of this
     * build, so the list kept in preferences stays as it is.
     */
    fun fetchAndStoreWhitelist() {
        val context = application() ?: return
        whitelist = storedWhitelist(context)
    }

    internal fun application(): Application? = Controller.getApplicationInstance()

    private fun storedWhitelist(context: Context): Set<String> =
        preferences(context).getStringSet(WHITELIST_KEY, null)?.toSet().orEmpty()

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Suppress("DEPRECATION")
    private fun signingCertificates(context: Context): List<Signature> = try {
        val packageManager = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners?.toList().orEmpty()
        } else {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                .signatures?.toList().orEmpty()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        emptyList()
    }

    private fun sha256Hex(bytes: ByteArray): String =
        JavaUtil.bytesToHex(MessageDigest.getInstance("SHA-256").digest(bytes))
}
