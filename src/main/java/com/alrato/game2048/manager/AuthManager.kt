/*
 * Signs a user in through Facebook or Google inside one attached AppCompatActivity and hands the
 * outcome to one AuthListener. The outcome is status 200 with a User or 400 with null, plus the
 * string "facebook" or "google". attachActivity must run in onCreate: it builds the Facebook, One
 * Tap and legacy Google clients, and then a lifecycle observer registers the activity-result
 * launchers on ON_CREATE. Google sign-in has three steps: beginSignIn, then getSignInIntent, then
 * the legacy GoogleSignInClient. A later step starts only when the one before it fails. Tokens are
 * checked and Users built in coroutines on Dispatchers.IO, so those results reach the listener
 * from an IO thread.
 */
package com.alrato.game2048.manager

import abcde.known.unknown.who.SessionPrefs

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken
import com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.alrato.game2048.shared.base.ActivityLauncher
import com.alrato.game2048.shared.model.User

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being an object, it holds one activity at a time, and attaching another activity rebuilds every
 * client for the new one.
 */
object AuthManager : CoroutineScope {
    /** The web client id that Google ID tokens are asked for and checked against. */
    const val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    /**
     * Every coroutine launched here is a child of this job, and the context getter pairs it with
     * Dispatchers.IO on each read, so launch runs on the IO pool.
     */
    private var job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Null until attachActivity and again after that activity's ON_DESTROY; the entry points that
     * need it return early or do nothing while it is null.
     */
    private var activity: AppCompatActivity? = null

    // Facebook
    private var callbackManager: CallbackManager? = null
    private var loginManager: LoginManager? = null

    // One Tap Sign-In (new)
    private var oneTapClient: SignInClient? = null
    private var signInRequest: BeginSignInRequest? = null
    /**
     * Serves both the One Tap UI and the getSignInIntent fallback, so both results go to
     * handleGoogleIntentResult.
     */
    private var oneTapLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    // Legacy Google Sign-In
    @SuppressLint("StaticFieldLeak")
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Set by registerGoogleLauncher; startOldGoogleSignIn launches through it when the device has
     * no previously signed-in account.
     */
    private var legacySignInLauncher: ActivityLauncher<Intent, ActivityResult>? = null

    private var signInIntentRequest: GetSignInIntentRequest? = null
    /**
     * Holds the last non-null listener passed to setAuthListener.
     */
    private var authListener: AuthListener? = null

    /**
     * One instance for the object's lifetime, so adding it again to the same lifecycle has no
     * further effect.
     */
    private val lifecycleObserver = LifecycleEventObserver { owner, event -> onLifecycleEvent(owner, event) }

    /**
     * registerForActivityResult must run before the activity reaches STARTED. An observer added
     * later still receives ON_CREATE as catch-up, so attachActivity belongs in onCreate, or
     * registration throws. The attached activity is let go when it is destroyed.
     */
    private fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            registerOneTapLauncher()
            registerGoogleLauncher()
        } else if (event == Lifecycle.Event.ON_DESTROY && owner === activity) {
            // The identity check keeps a newer activity attached: if activity A is destroyed after
            // B was attached, the field stays B.
            activity = null
        }
    }

    // Public Callback Interface
    interface AuthListener {
        fun onAuthResult(type: Int, loginMode: String?, data: Any?)
    }

    /**
     * A null listener is ignored and the previous one stays; returns this object for chaining.
     */
    fun setAuthListener(listener: AuthListener?) = apply {
        if (listener != null) {
            authListener = listener
        }
    }

    // ---------- Activity Lifecycle Bindings ----------
    fun getInstance(activity: AppCompatActivity) = attachActivity(activity)

    /**
     * The clients are built before the observer is added, because adding it during onCreate
     * delivers ON_CREATE at once, and the launchers registered then need activity already set.
     */
    fun attachActivity(activity: AppCompatActivity) = apply {
        this.activity = activity
        initFacebookLogin()
        initGoogleOneTap()
        initGoogleSignIn()
        addLifecycleObserver()
    }

    private fun addLifecycleObserver() {
        activity?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Must be called from the activity's onActivityResult; this forward is how Facebook login
     * results reach FacebookLoginCallback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clearing both fields makes later launch calls do nothing until the next ON_CREATE registers
     * new launchers.
     */
    fun unregisterLaunchers() {
        oneTapLauncher?.unregister()
        oneTapLauncher = null
        legacySignInLauncher = null
    }

    // ---------- Facebook ----------
    private fun initFacebookLogin() {
        // A new CallbackManager is created on each attach, and the shared LoginManager gets a
        // fresh callback registered with it.
        callbackManager = CallbackManager.Factory.create()
        loginManager = LoginManager.getInstance()
        loginManager?.registerCallback(callbackManager, FacebookLoginCallback())
    }

    /**
     * Only success is acted on; cancel and error send nothing to the listener.
     */
    class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            requestFacebookProfile(result)
        }

        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
        }
    }

    private fun requestFacebookProfile(loginResult: LoginResult) {
        // Asks the Graph API for the logged-in user's fields and builds the User inside the
        // response callback.
        val request = GraphRequest.newMeRequest(loginResult.accessToken) { _, response ->
            val email = response?.jsonObject?.takeIf { it.has("email") }?.getString("email") ?: ""
            val firstName = response?.jsonObject?.takeIf { it.has("first_name") }?.getString(
                "first_name"
            ) ?: ""
            val lastName = response?.jsonObject?.takeIf { it.has("last_name") }?.getString(
                "last_name"
            ) ?: ""
            // A null response counts as failure and sends 400 with no user.
            if (response != null) {
                val mUser = User()
                mUser.apply {
                    // First and last name are joined with an underscore: "Ana" and "Lee" give
                    // "Ana_Lee", and two missing names give "_".
                    name = "$firstName" + "_" + "$lastName"
                    externalUserID = loginResult.accessToken.userId
                    this.email = email
                    this.externalAuthToken = AccessToken.getCurrentAccessToken()?.token
                    loginType = "facebook"
                    val profile = Profile.getCurrentProfile()
                    // The picture URI is set only when the SDK has a current profile, and it asks
                    // for a 512 by 512 image.
                    if (profile != null) {
                        photo = com.facebook.internal.ImageRequest.getProfilePictureUri(
                            profile.id, 512, 512, loginResult.accessToken.token
                        ).toString()
                    }
                }
                SessionPrefs.setLoggedIn(true)
                authListener?.onAuthResult(200, "facebook", mUser)
            } else {
                authListener?.onAuthResult(400, "facebook", null)
            }
        }
        val params = Bundle()
        // Limits the request to the four fields the callback reads.
        params.putString("fields", "id,email,first_name,last_name")
        request.parameters = params
        request.executeAsync()
    }

    // ---------- One Tap Google Sign-In ----------
    private fun initGoogleOneTap() {

        oneTapClient = activity?.let { Identity.getSignInClient(it) }

        // Requests a Google ID token for WEB_CLIENT_ID and offers every device account, not only
        // ones used before. Auto-select lets a single eligible account be picked without a tap.
        signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(WEB_CLIENT_ID)
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        // For launchSignInIntent fallback
        signInIntentRequest = GetSignInIntentRequest.builder()
            .setServerClientId(WEB_CLIENT_ID)
            .build()
    }

    /**
     * First Google step; does nothing until attachActivity has set the activity and clients. On
     * failure, any error message is logged to analytics and the getSignInIntent step follows.
     */
    fun startOneTapSignIn() {
        val act = activity ?: return
        val request = signInRequest ?: return
        val client = oneTapClient ?: return

        // Listeners bound to the activity are removed when it stops, so a result arriving later is
        // dropped.
        client.beginSignIn(request)
            .addOnSuccessListener(act, ::launchOneTapUi)
            .addOnFailureListener(act) { e ->
                // Log the specific error
                if (e.localizedMessage != null) {
                    val bundle = Bundle().apply {
                        putString("value", e.localizedMessage)
                    }
                    FirebaseAnalytics.getInstance(act).logEvent("g_login_failure", bundle)

                }
                launchSignInIntent()
            }
    }

    /**
     * Launches through oneTapLauncher; if it is null, as before ON_CREATE or after
     * unregisterLaunchers, nothing happens.
     */
    private fun launchOneTapUi(result: BeginSignInResult) {
        try {
            oneTapLauncher?.launch(
                IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
            )
        } catch (e: IntentSender.SendIntentException) {
            // The One Tap UI could not be started; nothing else is done
        }
    }

    /**
     * Second step: gets a sign-in intent from a fresh client, logs any failure message, then falls
     * to the legacy flow.
     */
    fun launchSignInIntent() {
        val act = activity ?: return
        val request = signInIntentRequest ?: return

        // These listeners are not bound to the activity, so they also fire after it has stopped.
        Identity.getSignInClient(act)
            .getSignInIntent(request)
            .addOnSuccessListener { pendingIntent -> launchPendingIntent(pendingIntent) }
            .addOnFailureListener { e ->
                if (e?.localizedMessage != null) {
                    val bundle = Bundle().apply {
                        putString("value", e.localizedMessage)
                    }
                    FirebaseAnalytics.getInstance(act).logEvent("g_login_failure", bundle)

                }
                startOldGoogleSignIn() // Final fallback
            }
    }

    /**
     * Reuses oneTapLauncher, so this result is handled by handleGoogleIntentResult, the same as a
     * One Tap result.
     */
    private fun launchPendingIntent(pendingIntent: PendingIntent) {
        try {
            oneTapLauncher?.launch(
                IntentSenderRequest.Builder(pendingIntent.intentSender).build()
            )
        } catch (e: IntentSender.SendIntentException) {
            // The sign-in intent could not be started; nothing else is done
        }
    }

    private fun registerOneTapLauncher() {
        // Registered at ON_CREATE; the contract turns the IntentSender into an activity-result
        // round trip.
        oneTapLauncher = activity?.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result -> handleGoogleIntentResult(result) }
    }

    private fun handleGoogleIntentResult(result: ActivityResult) {
        try {
            // Throws ApiException when the result holds no credential, for example when the user
            // closed the UI.
            val credential = oneTapClient?.getSignInCredentialFromIntent(result.data)
            // No ID token means no callback at all; a token is checked and turned into a User on
            // the IO pool.
            credential?.googleIdToken?.let { token ->
                launch {
                    getUserDetails(token)
                }


            }
        } catch (e: ApiException) {
            // Only network errors and cancellation report 400; other status codes end the attempt
            // without a callback.
            if (e.statusCode == CommonStatusCodes.NETWORK_ERROR || e.statusCode == CommonStatusCodes.CANCELED) {
                authListener?.onAuthResult(400, "google", null)

            }
        }
    }

    // ---------- Legacy Google Sign-In ----------
    private fun initGoogleSignIn() {
        // Asks for an ID token for WEB_CLIENT_ID plus the email, which fill the User's token and
        // email later.
        val act = activity ?: return
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(WEB_CLIENT_ID)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(act, gso)
    }

    /**
     * Final step: a Google account already signed in on the device is used at once without UI;
     * otherwise the legacy chooser is launched.
     */
    private fun startOldGoogleSignIn() {
        val act = activity ?: return
        // Auto-sign in previously signed-in user
        val account = GoogleSignIn.getLastSignedInAccount(act)
        if (account != null) {
            // User was signed in previously
            launch {
                getUserOldDetails(account)
            }

        } else {
            // Start sign-in
            val signInIntent = googleSignInClient?.signInIntent
            // If the launcher or client is null, nothing is launched and no result is reported.
            legacySignInLauncher?.launch(signInIntent)
        }
    }

    /**
     * Registered at ON_CREATE alongside the One Tap launcher; its results go to
     * handleOldGoogleResult.
     */
    private fun registerGoogleLauncher() {
        val act = activity ?: return
        legacySignInLauncher = ActivityLauncher.registerWithCallback(
            act, ActivityResultContracts.StartActivityForResult()
        ) { result -> handleOldGoogleResult(result) }
    }

    private fun handleOldGoogleResult(result: ActivityResult) {
       // Any result code other than RESULT_OK, such as a cancel, ends here without a callback.
       if (result.resultCode == RESULT_OK){
           val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)

           try {
               val account = task.getResult(ApiException::class.java)
               // An account without an ID token is dropped without a callback.
               if (account.idToken != null) {
                   launch {
                       getUserOldDetails(account)
                   }

               }
           } catch (e: ApiException) {
               // A failed sign-in is ignored
           }
       }


    }

    /**
     * Reports 200 with the User only when building it succeeded, and 400 otherwise; runs on the IO
     * pool as a child of job.
     */
    private suspend fun getUserOldDetails(googleAccount: GoogleSignInAccount) {
        val response = getUserDetailFromAccount(googleAccount)
        if (response.isSuccess) {
            val user = response.getOrNull()
            if (user != null) {
                SessionPrefs.setLoggedIn(true)
                authListener?.onAuthResult(200, "google", user)
            } else {
                authListener?.onAuthResult(400, "google", null)
            }
        } else {
            authListener?.onAuthResult(400, "google", null)
        }
    }

    /**
     * Reports the same way as getUserOldDetails, but the User comes from a verified ID token.
     */
    private suspend fun getUserDetails(idToken: String) {
        val response = getUserDataFromAuth(idToken)
        if (response.isSuccess) {
            val user = response.getOrNull()
            if (user != null) {
                SessionPrefs.setLoggedIn(true)
                authListener?.onAuthResult(200, "google", user)
            } else {
                authListener?.onAuthResult(400, "google", null)
            }
        } else {
            authListener?.onAuthResult(400, "google", null)
        }
    }

    /**
     * Copies account fields without any network call; unlike getUserDataFromAuth, the ID token is
     * not checked here.
     */
    private suspend fun getUserDetailFromAccount(
        googleAccount: GoogleSignInAccount
    ): Result<User> = withContext(Dispatchers.IO) {
        return@withContext try {
            User().apply {
                name = googleAccount.displayName
                email = googleAccount.email
                externalUserID = googleAccount.id
                loginType = "google"
                externalAuthToken = googleAccount.idToken
                photo = googleAccount.photoUrl.toString()
            }.let { Result.success(it) }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun getUserDataFromAuth(idTokenString: String): Result<User> =
        withContext(Dispatchers.IO) {
            // A new transport and verifier are built on every call.
            val transport = NetHttpTransport.Builder().build()
            val factory = GsonFactory()

            // verify accepts a token only if its audience is WEB_CLIENT_ID and its issuer is the
            // one set here. Its signature must also check against Google's public keys, and it
            // must not have expired.
            val verifier = GoogleIdTokenVerifier.Builder(transport, factory)
                .setAudience(
                    java.util.Collections.singletonList(
                        WEB_CLIENT_ID
                    )
                )
                .setIssuer("https://accounts.google.com")
                .build()

            return@withContext try {
                // verify returns null for a token that fails the checks; assigning null to this
                // non-null type throws, and the catch below turns that into Result.failure.
                val idToken: GoogleIdToken = verifier.verify(idTokenString)

                val payload = idToken.payload

                // Extract the claims
                val userId: String = payload.subject
                // A token without an email claim throws here the same way, so it also ends as
                // failure.
                val email: String = payload.email
                // The name and picture claims are optional and become empty strings when absent.
                val name: String = if (payload["name"] != null) payload["name"] as String else ""
                val photoUrl: String = if (payload["picture"] != null) payload["picture"] as String else ""

                User().apply {
                    this.name = name
                    this.email = email
                    this.externalUserID = userId
                    this.loginType = "google"
                    // The raw token string is stored as the User's auth token.
                    this.externalAuthToken = idTokenString
                    this.photo = photoUrl
                }.let { Result.success(it) }

            } catch (e: Exception) {
                Result.failure(e)
            }
        }

}
