/*
 * Keeps one process-wide session object that stores the login response, session hash and
 * experiment values in SharedPreferences, and encrypts login and user data with KeystoreCipher
 * once migration has run. Construction opens three preference files, picks a cipher from the
 * stored IS_ENCRYPTED flag, and then migrates plain values if encryption is requested. Login
 * responses pass through an in-memory ExpiringCache, whose supplier decrypts and parses the stored
 * JSON with Gson.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.DensityUtils;

import app.common.ExpiringCache;
import app.common.KeystoreCipher;
import app.common.PassThroughCipher;
import app.common.TextCipher;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Supplier;

/**
 * Manages user session. Handles common operations with session prefs e.g.
 * store/restore users' preferences.
 */
public class UserSessionManager {

    private final String TAG = getClass().getSimpleName();

    //Keys for the saved preferences
    private static final String USER_PROFILE_KEY = "USER_PROFILE_KEY";
    private static final String USER_INFO_KEY = "USER_INFO_KEY";
    private static final String LOGIN_RESPONSE_KEY = "LOGIN_RESPONSE_KEY";
    public static final String USER_EMAIL_FROM_UPLOAD_BY_QRCODE_LINK = "USER_EMAIL_FROM_UPLOAD_BY_QRCODE_LINK";
    private boolean debuggable;

    //utils
    private SharedPreferences userPrefs;
    private SharedPreferences experimentPrefs;
    private SharedPreferences googlePrefs;
    private Gson gson = new Gson();

    private static UserSessionManager sInstance;
    private Context appContext;
    private boolean encryptionEnabled;

    private TextCipher cipher;
    private static final String IS_ENCRYPTED = "IS_ENCRYPTED";
    private static final String SESSION_HASH = "session_hash";
    private static final String IS_PRICING_FOR_WORKSPACE_HIDDEN = "isPricingForWorkSpaceHidden";
    private String KEY_PURCHASE_JSON = "KEY_PURCHASE_JSON";

    private ExpiringCache store = new ExpiringCache();
    /**
     * Method references to the reader methods below, handed to the cache instead of an already
     * computed value.
     */
    private Supplier<Object> loginSupplier = this::readLoginResponse;
    private Supplier<Object> infoSupplier = this::readUserInfo;

    public static UserSessionManager getInstance(Context context) {
        return getInstanceWithEncryption(context, true);
    }

    /**
     * Only the first call builds the instance, so the Context and encrypt flag of that call stick;
     * later calls return the existing instance whatever flag they pass.
     */
    public static UserSessionManager getInstanceWithEncryption(Context context, boolean encrypt){
        if (sInstance == null) {
            sInstance = new UserSessionManager(context, encrypt);
        }
        return sInstance;
    }

    private UserSessionManager(Context context, boolean encryptionEnabled) {
        this.userPrefs = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
        this.experimentPrefs = context.getSharedPreferences("canRunExperimentsPrefs", Context.MODE_PRIVATE);
        this.googlePrefs = context.getSharedPreferences("googleAccountPreferences", Context.MODE_PRIVATE);
        this.appContext = context.getApplicationContext();
        this.encryptionEnabled = encryptionEnabled;
        // Picks the cipher from the stored flag; migration below switches it if it runs.
        updateEncryptor();
        migrateToEncrypted();
        debuggable = DensityUtils.isDebuggable(context);
    }

    private boolean isEncrypted(){
        return userPrefs.getBoolean(IS_ENCRYPTED, false);
    }

    /**
     * Runs only while IS_ENCRYPTED is unset; once it succeeds the flag is true and the check fails
     * on every later start. Each of the four keys that exists is rewritten as KeystoreCipher
     * output, and absent keys stay absent. commit writes synchronously, so the values and the flag
     * are saved before the cipher is switched.
     */
    private void migrateToEncrypted(){
        if (encryptionEnabled && !isEncrypted()){
            Log.v("ENCRYPTED_LOG", "Key-value. Start encrypting ....");
            String[] keys = {LOGIN_RESPONSE_KEY, USER_INFO_KEY, USER_PROFILE_KEY, USER_EMAIL_FROM_UPLOAD_BY_QRCODE_LINK};
            SharedPreferences.Editor editor = userPrefs.edit();
            TextCipher keystoreCipher = new KeystoreCipher(this.appContext);
            for (int i = 0; i < keys.length; i++){
                String key = keys[i];
                if (userPrefs.contains(key)){
                    editor = editor.putString(key, keystoreCipher.encrypt(userPrefs.getString(key, "")));
                }
            }
            editor.putBoolean(IS_ENCRYPTED, true).commit();
            Log.v("ENCRYPTED_LOG", "... Key-value encryption successful");
            updateEncryptor();
        }
    }

    public void updateEncryptor(){
        // Depends only on the stored flag and not on encryptionEnabled, so a store already flagged
        // as encrypted keeps using KeystoreCipher even when this instance was created with
        // encryption off.
        this.cipher = isEncrypted() ? new KeystoreCipher(this.appContext) : new PassThroughCipher();
    }

    public void storeLoginResponse(LoginResponse loginResponse) {

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The full response is logged to Crashlytics only in debuggable builds.
        if (debuggable) {
            FirebaseCrashlytics.getInstance().log("storeUserData " + gson.toJson(loginResponse) + writer.toString());
        }

        SharedPreferences.Editor editor;
        if (loginResponse != null) {
            String af_uid = AppsFlyerProperties.getInstance().getString("AppUserId");
            // Resets the AppsFlyer customer id only when it differs from the stored app user id.
            if (!loginResponse.userId.equals(af_uid)) {
                AppsFlyerLib.getInstance().setCustomerUserId(loginResponse.userId);
            }
            // The cache is updated before the encrypted JSON is written, so getLoginResponse
            // returns the new value without reading prefs.
            saveLoginResponse(loginResponse);
            String serializedLoginResponse = cipher.encrypt(gson.toJson(loginResponse));
            editor = userPrefs.edit().putString(LOGIN_RESPONSE_KEY, serializedLoginResponse).putBoolean(IS_ENCRYPTED, encryptionEnabled);
        } else {
            // Logout path: clears the customer id and drops the stored and the cached response.
            AppsFlyerLib.getInstance().setCustomerUserId(null);
            saveLoginResponse(null);
            editor = userPrefs.edit().remove(LOGIN_RESPONSE_KEY);
        }
        editor.commit();
    }

    private void saveLoginResponse(LoginResponse loginResponse){
        store.put(LOGIN_RESPONSE_KEY, loginResponse);
    }

    public LoginResponse getLoginResponse() {
        // Asks the cache for the response under LOGIN_RESPONSE_KEY and hands it loginSupplier,
        // which decrypts and parses the stored JSON through readLoginResponse.
        return (LoginResponse)store.getOrCompute(LOGIN_RESPONSE_KEY, loginSupplier);
    }

    private Object readLoginResponse(){
        String response = cipher.decrypt(userPrefs.getString(LOGIN_RESPONSE_KEY, null));
        return gson.fromJson(response, LoginResponse.class);
    }

    private Object readUserInfo(){
        String response = cipher.decrypt(userPrefs.getString(USER_INFO_KEY, null));
        return gson.fromJson(response, UserInfo.class);
    }

    public String getClickstreamExperiment() {
        // Defaults to "off" when no clickstream experiment value has been saved.
        return experimentPrefs.getString(Experiment.CLICKSTREAM.experimentName, "off");
    }

    public boolean hasParticipatedInNativeTrial() {
        return googlePrefs.getBoolean("hasParticipatedInNativeTrial", false);
    }

    public boolean isWorkspacePricingHidden() {
        return userPrefs.getBoolean(IS_PRICING_FOR_WORKSPACE_HIDDEN, false);
    }

    public String getSessionHash() {
        return userPrefs.getString(SESSION_HASH, null);
    }

    public void setSessionHash(String sessionHash) {
        // apply writes asynchronously, unlike the commit calls used for the login data.
        userPrefs.edit().putString(SESSION_HASH, sessionHash).apply();
    }

    public int getSignatureStamp() {
        // Returns -1 when there is no login response or it has no l2f_info; getLoginResponse is
        // called up to three times here.
        return (getLoginResponse() == null || getLoginResponse().l2f_info == null)
                ? -1
                : getLoginResponse().l2f_info.signature_stamp;
    }

    public boolean isS2sRedesignEnabled() {
        LoginResponse response = getLoginResponse();
        if (response == null) {
            return false;
        }
        Experiment experiment = Experiment.S2S_REDESIGN;
        // Enabled only when the stored value equals the second branch uid; when nothing is stored,
        // equals receives null and the result is false.
        return experiment.branchesUids[1].equals(getExperimentValue(response.userId, experiment.experimentName));
    }

    public String getExperimentValue(String userId, String experimentName) {
        return experimentPrefs.getString(buildExperimentKey(userId, experimentName), null);
    }

    /**
     * Joins the two parts with a colon, so userId "42" and experiment "trial" give "42:trial".
     */
    public String buildExperimentKey(String userId, String experimentName) {
        return userId + ":" + experimentName;
    }

}
