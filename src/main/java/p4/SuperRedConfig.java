/*
 * Settings for the super red SDK: callers set the builder's public fields directly, build wraps
 * that same builder, and the getters read its fields.
 */
package p4;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;
import r4.SuperRedAdProvider;
import r4.SuperRedApi;
import r4.SuperRedDialogCreator;

/**
 * The super red SDK's settings, built by the app and handed to SuperRedSdk.init: its server
 * requests, its dialogs and its video ads, and an optional handler that starts the download of the
 * app a download video advertised (given the activity and the scene type, true when it started).
 */
public final class SuperRedConfig {
    /**
     * The builder is kept, not copied, so a field changed on it after build shows up in the
     * getters.
     */
    private final Builder builder;

    private SuperRedConfig(Builder builder) {
        this.builder = builder;
    }

    public SuperRedApi getApi() {
        return builder.api;
    }

    public SuperRedDialogCreator getDialogCreator() {
        return builder.dialogCreator;
    }

    public SuperRedAdProvider getAdProvider() {
        return builder.adProvider;
    }

    public Function2<FragmentActivity, String, Boolean> getDownloadHandler() {
        return builder.downloadHandler;
    }

    /**
     * No field is checked, so each getter returns null for a field left unset.
     */
    public static final class Builder {
        public String baseUrl;
        public String channel;
        public String deviceId;
        public SuperRedApi api;
        public SuperRedDialogCreator dialogCreator;
        public SuperRedAdProvider adProvider;
        public Function2<FragmentActivity, String, Boolean> downloadHandler;

        public SuperRedConfig build() {
            return new SuperRedConfig(this);
        }
    }
}
