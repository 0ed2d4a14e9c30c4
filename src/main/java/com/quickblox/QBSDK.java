/*
 * Configures the SDK's shared settings singleton with app credentials and an optional account key.
 * Then, if the session manager reports a manually created session, it starts the expiration timer
 * for whatever time that session's token has left. Both public init variants follow the same
 * order: settings first, account key second, timer last, so the timer check runs after the new
 * settings are in place. All static methods are synchronized on the class, so concurrent init
 * calls run one at a time.
 */
package com.quickblox;

import android.content.Context;
import android.text.TextUtils;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.auth.session.SessionExpirationTimer;
import com.quickblox.core.helper.Lo;

import java.util.Date;

public class QBSDK{

    private QBSDK(){
    }

    /**
     * An empty or null key leaves the stored account key unchanged and only takes the else branch.
     */
    private static synchronized void checkAndSetAccountKey(String accountKey) {
        if (!TextUtils.isEmpty(accountKey)){
            QBSettings.getInstance().setAccountKey(accountKey);
        } else {
            Lo.g("You use init without Account Key, Auto-update endpoints functional disabled");
        }
    }

    private static synchronized void checkSessionAndStartSessionExpirationTimer() {
        if (QBSessionManager.getInstance().isValidActiveSession()){
            // Remaining lifetime in milliseconds: for a token expiring at 10:30 checked at 10:00,
            // this is 1,800,000.
            long leftTime = QBSessionManager.getInstance().getTokenExpirationDate().getTime() - new Date().getTime();
            // An already expired token gives zero or a negative value and starts no timer.
            if (leftTime > 0){
                SessionExpirationTimer.start(leftTime);
            }
        }
    }

    public static synchronized void init(Context context, String appId, String authKey, String authSecret, String accountKey){
        QBSettings.getInstance().init(context, appId, authKey, authSecret);
        checkAndSetAccountKey(accountKey);

        if (QBSessionManager.getInstance().isManuallyCreated()){
            checkSessionAndStartSessionExpirationTimer();
        }
    }

    /**
     * Variant without auth key and secret; after configuring settings it follows the same
     * account-key and timer steps as init.
     */
    public static synchronized void initWithAppId(Context context, String appId, String accountKey) {
        QBSettings.getInstance().init(context, appId);
        Lo.g("You use init without Authorization Key, Authorization Secret ");
        checkAndSetAccountKey(accountKey);

        if (QBSessionManager.getInstance().isManuallyCreated()){
            checkSessionAndStartSessionExpirationTimer();
        }
    }
}
