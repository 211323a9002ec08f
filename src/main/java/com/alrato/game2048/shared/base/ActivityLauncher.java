/*
 * Wraps the AndroidX Activity Result API. The constructor registers a contract with the caller and
 * routes each result through onResult to a callback that can be replaced at any time. Static
 * factories cover the plain start-activity contract and any other contract, with or without an
 * initial callback. launch reuses the stored callback, while launchWithCallback first stores a
 * non-null one, so the last non-null callback handed over is the one that receives later results.
 */
package com.alrato.game2048.shared.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLauncher<Input, Result> {

    public final ActivityResultLauncher<Input> launcher;

    @Nullable
    public ResultCallback<Result> callback;

    public ActivityLauncher(@NonNull ActivityResultCaller caller,
                     @NonNull ActivityResultContract<Input, Result> contract,
                     @Nullable ResultCallback<Result> callback) {
        this.callback = callback;
        // registerForActivityResult has to run before the caller is started, so instances must be
        // built early in the caller's lifecycle, not at launch time.
        launcher = caller.registerForActivityResult(contract, this::onResult);
    }

    @NonNull
    public static ActivityLauncher<Intent, ActivityResult> registerStartActivity(
            @NonNull ActivityResultCaller caller
    ) {
        // Input is an Intent and the result an ActivityResult holding the result code and any
        // returned data.
        return register(caller, new ActivityResultContracts.StartActivityForResult());
    }

    @NonNull
    public static <Input, Result> ActivityLauncher<Input, Result> register(
            @NonNull ActivityResultCaller caller,
            @NonNull ActivityResultContract<Input, Result> contract
    ) {
        // Starts with no callback; results are dropped until one is supplied through setCallback
        // or launchWithCallback.
        return registerWithCallback(caller, contract, null);
    }

    @NonNull
    public static <Input, Result> ActivityLauncher<Input, Result> registerWithCallback(
            @NonNull ActivityResultCaller caller,
            @NonNull ActivityResultContract<Input, Result> contract,
            @Nullable ResultCallback<Result> callback
    ) {
        return new ActivityLauncher<>(caller, contract, callback);
    }

    /**
     * With a null callback the result is ignored.
     */
    public final void onResult(Result result) {
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }

    public void launch(Input input) {
        // Passing the stored callback means the non-null check below leaves it unchanged.
        launchWithCallback(input, callback);
    }

    public void launchWithCallback(Input input,
                                   @Nullable ResultCallback<Result> callback) {
        // A null argument keeps the current callback instead of clearing it; only
        // setCallback(null) clears it.
        if (callback != null) {
            this.callback = callback;
        }
        launcher.launch(input);
    }

    /**
     * Replaces the callback for every later result, including one for a launch already in flight.
     */
    public void setCallback(@Nullable ResultCallback<Result> callback) {
        this.callback = callback;
    }

    public interface ResultCallback<O> {
        void onActivityResult(O result);
    }
}
