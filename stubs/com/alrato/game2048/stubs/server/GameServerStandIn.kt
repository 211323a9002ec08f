/**
 * Stand-in for the game's server: a small HTTP server on loopback, run inside the
 * JVM of the tests and of the start. It answers the endpoints of GeneralApiService that the app calls (POST, JSON
 * body) with JSON in the models' @SerializedName shapes, inside the statusCode / statusText /
 * status / result envelope, from state it keeps in memory: devices, users, games (bets),
 * progress, ad counts and notifications. It uses no app class.
 *
 * Start: `ApiClient.baseUrl = GameServerStandIn().start()` before the first call.
 *
 * Economy: credits are earned by milestones (tile value / 16, once per bet), by finishing a game
 * (score / 100), by ads and by the daily reward, up to DAILY_CREDIT_LIMIT a day; 10 000 credits
 * are one dollar.
 */
package com.alrato.game2048.stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import localsignin.LocalSignIn

class GameServerStandIn(
    private val latestVersion: String = "6.0",
    private val minimumVersion: String = "6.0",
    /** Where accounts move to; when set, the app config asks every user to transfer there. */
    private val transferUrl: String? = null
) {
    private val received = CopyOnWriteArrayList<String>()

    /** The path of every request received, in order. */
    val requests: List<String> get() = received

    private val gson = Gson()
    private var server: HttpServer? = null
    private var baseUrl = ""

    private val devices = HashMap<String, String>()
    private val users = LinkedHashMap<String, Account>()
    private val games = HashMap<String, Game>()

    private class Account(val id: String) {
        var name: String? = null
        var email: String? = null
        var photo: String? = null
        var country: String? = null
        var externalUserID: String? = null
        var externalAuthToken: String? = null
        var loginType = ""
        var showCycleAds = false
        var coinBalance = 0L
        var day: LocalDate = LocalDate.now()
        var earnedToday = 0L
        val adsToday = HashMap<String, Int>()
        var dailyRewardTaken = false
        var finishedGames = 0
        var highScore = 0L
        var highMilestone = 0
        val notifications = ArrayList<Map<String, Any?>>()
    }

    private class Game(val id: String, val userId: String) {
        val startTime = System.currentTimeMillis()
        var endTime = 0L
        var score = 0L
        var milestone = 0
        var earned = 0L
        var attempts = 1
        var canWatchVideo = true
    }

    /** Starts listening on the loopback address (port 0: any free port); returns the base URL. */
    fun start(port: Int = 0): String {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        httpServer.createContext("/") { exchange -> exchange.use { handle(it) } }
        httpServer.start()
        server = httpServer
        val host = httpServer.address.address.hostAddress.let { if (':' in it) "[$it]" else it }
        baseUrl = "http://$host:${httpServer.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Whether the user [userId] is served cycle ads (its showCycleAds); no one is until set. */
    @Synchronized
    fun setShowCycleAds(userId: String, show: Boolean) {
        users.getValue(userId).showCycleAds = show
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        received.add(path)
        if (exchange.requestMethod == "GET" && path in PAGES) {
            return respond(exchange, 200, "text/plain", PAGES.getValue(path))
        }
        val params = try {
            parameters(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        } catch (e: JsonParseException) {
            return respondJson(exchange, 400, envelope(400, "The request body is not a JSON object."))
        } catch (e: IllegalStateException) {
            return respondJson(exchange, 400, envelope(400, "The request body is not a JSON object."))
        }
        val answer = try {
            synchronized(this) { answer(path, params) }
        } catch (e: RuntimeException) {
            return respondJson(exchange, 500, envelope(500, "The request could not be handled: ${e.message}"))
        } ?: return respondJson(exchange, 404, envelope(404, "There is no endpoint $path."))
        respondJson(exchange, 200, answer)
    }

    /**
     * A body sent as a JSON string (uploadUserPhotoEstablished) holds the object as text.
     */
    private fun parameters(body: String): JsonObject {
        if (body.isBlank()) return JsonObject()
        val element = JsonParser.parseString(body)
        return if (element.isJsonPrimitive) JsonParser.parseString(element.asString).asJsonObject else element.asJsonObject
    }

    private fun answer(path: String, p: JsonObject): Map<String, Any?>? {
        when (path) {
            "checkVersionEstablished" -> return ok(appConfig(p.text("version")))
            "loginEstablished" -> return registerDevice(p)
            "setFcmToken" -> {
                p.text("deviceId") ?: return fail(400, "deviceId is missing.")
                return done("Token saved.")
            }
            "sendMessageEstablished" -> {
                val message = p.text("message")
                if (message.isNullOrBlank()) return fail(400, "The message is empty.")
                return done("Thank you, your message has been sent.")
            }
            "youtubePlaybackLog" -> return done("Playback logged.")
        }
        if (path !in USER_ENDPOINTS) return null
        val account = users[p.text("userId")] ?: return fail(404, "There is no such user.")
        newDay(account)
        return when (path) {
            "getUser" -> ok(user(account))
            "changeUserFieldEstablished", "uploadUserPhotoEstablished" -> ok(user(updateProfile(account, p)))
            "populateUser" -> ok(sessionInfo(updateProfile(account, p), newSession(account)))
            "uuli" -> socialLogin(account, p)
            "hideLogin" -> {
                if (p.text("packageName") != APP_PACKAGE) return fail(403, "This app may not sign in here.")
                if (account.externalUserID == null) account.loginType = "hidden"
                done("Signed in.")
            }
            "deleteUserEstablished" -> {
                users.remove(account.id)
                devices.values.removeAll { it == account.id }
                games.values.removeAll { it.userId == account.id }
                done("Your account has been deleted.")
            }
            "getUserNotificationsEstablished" -> notificationPage(account, p)
            "getPresentReward", "canWatchVideo" -> adReward(account, p.text("type") ?: "rewarded", path == "getPresentReward")
            "watchDailyRewardVideo" -> {
                if (account.dailyRewardTaken) return fail(429, "Today's reward has already been collected.")
                account.dailyRewardTaken = true
                earn(account, DAILY_REWARD_CREDITS)
                ok(balances(account))
            }
            "getUserOverlayStats" -> ok(
                mapOf(
                    "currency" to "USD", "highMilestone" to account.highMilestone, "highScore" to account.highScore,
                    "userBalance" to dollars(account.coinBalance), "userBalanceWithCurrency" to "$" + dollars(account.coinBalance),
                    "userCredits" to account.coinBalance
                )
            )
            "startNewGame" -> {
                val game = Game(UUID.randomUUID().toString(), account.id)
                games[game.id] = game
                ok(gameResponse(account, game))
            }
            else -> game(account, path, p)
        }
    }

    /** The calls about one running game, named by betId. */
    private fun game(account: Account, path: String, p: JsonObject): Map<String, Any?> {
        val game = games[p.text("betId")]?.takeIf { it.userId == account.id } ?: return fail(404, "There is no such game.")
        if (game.endTime != 0L) return fail(409, "This game has already ended.")
        return when (path) {
            "saveGameProgress" -> {
                val milestone = p.number("milestone").toInt()
                game.score = maxOf(game.score, p.number("score"))
                if (milestone > game.milestone) {
                    game.earned += earn(account, milestoneCredits(milestone) - milestoneCredits(game.milestone))
                    game.milestone = milestone
                    account.highMilestone = maxOf(account.highMilestone, milestone)
                }
                ok(cycleAdsEarnings(account, game))
            }
            "getCycleAdsReward" -> {
                game.earned += earn(account, CYCLE_AD_CREDITS)
                ok(cycleAdsEarnings(account, game))
            }
            "watchVideoForChance" -> {
                if (!game.canWatchVideo) return fail(409, "This game's extra chance has been used.")
                game.canWatchVideo = false
                game.attempts++
                ok(gameResponse(account, game))
            }
            "finishGame", "finishGameCrashed" -> {
                game.score = maxOf(game.score, p.number("score"))
                game.endTime = System.currentTimeMillis()
                account.highScore = maxOf(account.highScore, game.score)
                if (path == "finishGameCrashed") return done("The game has been closed.")
                game.earned += earn(account, game.score / 100)
                account.finishedGames++
                notify(account, "Game over", "Your game scored ${game.score} and earned ${game.earned} credits.")
                ok(gameResponse(account, game))
            }
            else -> fail(404, "There is no such game call.")
        }
    }

    private fun registerDevice(p: JsonObject): Map<String, Any?> {
        val deviceId = p.text("deviceId")
        if (deviceId.isNullOrBlank()) return fail(400, "deviceId is missing.")
        val externalId = p.text("externalId")?.takeIf { it.isNotBlank() && it != "null" }
        val account = users.values.firstOrNull { externalId != null && it.externalUserID == externalId }
            ?: users[devices[deviceId]]
            ?: Account(UUID.randomUUID().toString()).also {
                users[it.id] = it
                notify(it, "Welcome", "Play 2048 and earn credits with every milestone.")
            }
        devices[deviceId] = account.id
        return ok(sessionInfo(account, newSession(account)))
    }

    /**
     * The token is the sign-in stand-in's unsigned JWT (header.payload.), whose payload carries
     * sub, email and name. An account already linked to that sub is handed back (sign-in on a new
     * device); otherwise the token's identity is linked to the calling user.
     */
    private fun socialLogin(account: Account, p: JsonObject): Map<String, Any?> {
        val token = p.text("externalValidationToken") ?: return fail(401, "The sign-in token is missing.")
        val claims = try {
            LocalSignIn.readClaims(token)
        } catch (e: RuntimeException) {
            return fail(401, "The sign-in token cannot be read.")
        }
        val subject = claims.optString("sub").ifEmpty { null } ?: return fail(401, "The sign-in token names no account.")
        val externalId = p.text("externalId")
        if (externalId != null && externalId != "null" && externalId != subject) return fail(401, "The sign-in token belongs to another account.")
        val audience = p.text("audience")
        if (audience != null && claims.has("aud") && claims.optString("aud") != audience) return fail(401, "The sign-in token was issued for another app.")
        val linked = users.values.firstOrNull { it.externalUserID == subject && it.id != account.id }
        if (linked != null && p.get("forceAssociate")?.asBoolean != true) return fail(409, "This account is linked to another user.")
        val target = linked ?: account
        p.text("deviceId")?.let { devices[it] = target.id }
        target.externalUserID = subject
        target.externalAuthToken = token
        target.email = claims.optString("email").ifEmpty { null } ?: target.email
        if (target.name.isNullOrBlank()) target.name = claims.optString("name").ifEmpty { null }
        target.loginType = if (p.get("isGoogleLogin")?.asBoolean == false) "facebook" else "google"
        return ok(user(target))
    }

    private fun updateProfile(account: Account, p: JsonObject): Account {
        p.text("name")?.takeIf { it.isNotBlank() }?.let { account.name = it }
        p.text("photo")?.takeIf { it.isNotBlank() }?.let { account.photo = it }
        p.text("country")?.takeIf { it.isNotBlank() }?.let { account.country = it }
        return account
    }

    /** Newest first, `limit` (20 unless given) a page, pages counted from 1. */
    private fun notificationPage(account: Account, p: JsonObject): Map<String, Any?> {
        val limit = p.number("limit").toInt().takeIf { it > 0 } ?: 20
        val page = p.number("page").toInt().coerceAtLeast(1)
        val total = account.notifications.size
        val items = account.notifications.drop((page - 1) * limit).take(limit)
        return ok(items) + mapOf("current_page" to page, "total_page" to (total + limit - 1) / limit, "total_records" to total)
    }

    /** canWatchVideo asks whether an ad of this type may still pay today; getPresentReward pays it. */
    private fun adReward(account: Account, type: String, pay: Boolean): Map<String, Any?> {
        val credits = AD_CREDITS[type] ?: return fail(400, "Unknown ad type $type.")
        val watched = account.adsToday[type] ?: 0
        if (watched >= DAILY_AD_LIMIT || account.earnedToday >= DAILY_CREDIT_LIMIT) return fail(429, "You have reached today's ad limit.")
        if (!pay) return ok(mapOf("type" to type, "remaining" to DAILY_AD_LIMIT - watched))
        account.adsToday[type] = watched + 1
        earn(account, credits)
        return ok(balances(account))
    }

    private fun newDay(account: Account) {
        if (account.day == LocalDate.now()) return
        account.day = LocalDate.now()
        account.earnedToday = 0
        account.adsToday.clear()
        account.dailyRewardTaken = false
    }

    /** Pays what is left of today's limit; returns the credits paid. */
    private fun earn(account: Account, credits: Long): Long {
        val paid = credits.coerceIn(0, DAILY_CREDIT_LIMIT - account.earnedToday)
        account.earnedToday += paid
        account.coinBalance += paid
        return paid
    }

    private fun notify(account: Account, title: String, message: String) {
        account.notifications.add(0, mapOf("id" to UUID.randomUUID().toString(), "title" to title, "message" to message))
    }

    private fun newSession(account: Account): String = UUID.randomUUID().toString()

    private fun appConfig(version: String?): Map<String, Any?> {
        val force = compareVersions(version, minimumVersion) < 0
        val update = !force && compareVersions(version, latestVersion) < 0
        return mapOf(
            "date" to System.currentTimeMillis(), "hasTransferUpdate" to (transferUrl != null), "isForceUpdate" to force, "hasUpdate" to update,
            "forceAppUpdateConfig" to updateConfig("Update required", "This version is no longer supported.", false).takeIf { force },
            "flexibleAppUpdateConfig" to updateConfig("Update available", "Version $latestVersion is out.", true).takeIf { update },
            "migrateAppUpdateConfig" to transferUrl?.let { updateConfig("Account transfer", "Your account moves to our new app.", false) + ("appUrl" to it) }
        )
    }

    private fun updateConfig(title: String, message: String, optional: Boolean) = mapOf(
        "title" to title, "subTitle" to "Version $latestVersion", "message" to message, "buttonText" to "Update",
        "appUrl" to "https://play.google.com/store/apps/details?id=$APP_PACKAGE",
        "shouldDialogCancelable" to optional, "shouldShowCancelButton" to optional
    )

    private fun user(account: Account) = mapOf(
        "id" to account.id, "name" to account.name, "email" to account.email, "photo" to account.photo,
        "country" to account.country, "externalUserID" to account.externalUserID,
        "externalAuthToken" to account.externalAuthToken, "loginType" to account.loginType,
        "needToMakeSocialLogin" to (account.externalUserID == null && account.loginType != "hidden"),
        "showCycleAds" to account.showCycleAds, "isOnProduction" to false, "canUseTransparentOverlay" to true,
        "currentAppInstalled" to true, "cashOutPercent" to 0.0, "ratingDialogSessionsCount" to 5,
        "dailyEarningLimitReached" to (account.earnedToday >= DAILY_CREDIT_LIMIT)
    ) + balances(account, "coinBalance")

    /** The coin balance goes under "credits" in EarnCoins and CycleAdsEarnings, "coinBalance" in User. */
    private fun balances(account: Account, creditsKey: String = "credits") = mapOf(
        creditsKey to account.coinBalance,
        "userBalance" to dollars(account.coinBalance).toDouble(),
        "userBalanceDouble" to account.coinBalance / CREDITS_PER_DOLLAR
    )

    private fun cycleAdsEarnings(account: Account, game: Game) = balances(account) + mapOf(
        "stopRentAppCycleAds" to (account.earnedToday >= DAILY_CREDIT_LIMIT),
        "totalCoinsEarnedFromGame" to game.earned.toDouble()
    )

    private fun sessionInfo(account: Account, sessionId: String) = mapOf(
        "user" to user(account), "sessionId" to sessionId,
        "userConfig" to mapOf(
            "countries" to Locale.getISOCountries().map { Locale("", it).getDisplayCountry(Locale.ENGLISH) }.sorted(),
            "termsAndConditionUrl" to baseUrl + "terms", "privacyPolicyUrl" to baseUrl + "privacy",
            "velveraEmail" to "support@example.com", "facebookPageLink" to "https://www.facebook.com/",
            "instrgramPageLink" to "https://www.instagram.com/", "specialRewardTriggerIndex" to 3, "surveyCredits" to account.coinBalance
        )
    )

    private fun gameResponse(account: Account, game: Game): Map<String, Any?> {
        val estimated = game.earned + milestoneCredits(2048) - milestoneCredits(game.milestone)
        return mapOf(
            "earnCredits" to game.earned.toDouble(), "earnCreditsUSD" to String.format(Locale.US, "%.4f", game.earned / CREDITS_PER_DOLLAR),
            "showRatingDialog" to (game.endTime != 0L && account.finishedGames == 3),
            "bet" to mapOf(
                "_id" to game.id, "userId" to game.userId, "score" to game.score, "typeOfGame" to 1, "date" to game.startTime,
                "numberOfAttempts" to game.attempts, "canWatchVideo" to game.canWatchVideo,
                "startTime" to game.startTime, "endTime" to game.endTime
            ),
            "estimatedWinningData" to mapOf(
                "currentEarningInCredits" to game.earned, "currentEarningInUSD" to game.earned / CREDITS_PER_DOLLAR,
                "estimatedEarningInCredits" to estimated, "estimatedEarningInUSD" to estimated / CREDITS_PER_DOLLAR
            )
        )
    }

    private fun envelope(code: Int, text: String, result: Any? = null) = mapOf(
        "statusCode" to code, "statusDesc" to if (code == 200) "OK" else "Error", "statusText" to text,
        "status" to (code == 200), "token" to "", "result" to result
    )

    private fun ok(result: Any?) = envelope(200, "OK", result)

    /** A call whose answer is a BaseModel: the text is both the envelope's and the result's. */
    private fun done(text: String) = envelope(200, text, envelope(200, text))

    private fun fail(code: Int, text: String) = envelope(code, text)

    private fun respondJson(exchange: HttpExchange, status: Int, body: Map<String, Any?>) =
        respond(exchange, status, "application/json; charset=utf-8", gson.toJson(body))

    private fun respond(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.number(key: String): Long =
        text(key)?.toDoubleOrNull()?.toLong() ?: 0L

    private companion object {
        const val APP_PACKAGE = "com.alrato.game2048"
        const val CREDITS_PER_DOLLAR = 10_000.0
        const val DAILY_CREDIT_LIMIT = 5_000L
        const val DAILY_AD_LIMIT = 20
        const val CYCLE_AD_CREDITS = 5L
        const val DAILY_REWARD_CREDITS = 50L
        val AD_CREDITS = mapOf("interstitial" to 2L, "rewarded" to 10L)
        val PAGES = mapOf(
            "terms" to "Terms and conditions of the game server stand-in.",
            "privacy" to "Privacy policy of the game server stand-in: it keeps its data in memory only."
        )
        val USER_ENDPOINTS = setOf(
            "getUser", "changeUserFieldEstablished", "uploadUserPhotoEstablished", "populateUser", "uuli", "hideLogin", "deleteUserEstablished", "getUserNotificationsEstablished",
            "getPresentReward", "canWatchVideo", "watchDailyRewardVideo", "getUserOverlayStats", "startNewGame",
            "saveGameProgress", "getCycleAdsReward", "watchVideoForChance", "finishGame", "finishGameCrashed"
        )

        /** A milestone tile pays value / 16, and reaching it pays every smaller milestone from 64 up. */
        fun milestoneCredits(milestone: Int): Long {
            var credits = 0L
            var tile = 64
            while (tile <= milestone) {
                credits += tile / 16
                tile *= 2
            }
            return credits
        }

        fun dollars(credits: Long) = String.format(Locale.US, "%.2f", credits / CREDITS_PER_DOLLAR)

        fun compareVersions(left: String?, right: String): Int {
            val a = left.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
            val b = right.split('.').map { it.toIntOrNull() ?: 0 }
            return (0 until maxOf(a.size, b.size)).map { (a.getOrNull(it) ?: 0).compareTo(b.getOrNull(it) ?: 0) }
                .firstOrNull { it != 0 } ?: 0
        }
    }
}
