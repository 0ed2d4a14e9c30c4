/*
 * Single process-wide countdown that asks the session manager whether the active session is still
 * valid once a token's remaining lifetime runs out. start and stop are synchronized on the class
 * for the lazy singleton, then post their work to the main looper. As a result, the timer field is
 * only read and written on the main thread, and calls take effect in the order posted. Starting
 * again cancels and replaces any running countdown.
 */
package com.quickblox.auth.session;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.helper.Lo;

public class SessionExpirationTimer {
    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private CountDownTimer countDownTimer;
    private static SessionExpirationTimer instance;

    private SessionExpirationTimer(){   }

    /**
     * leftTime is in milliseconds; the first call creates the instance, and stop does nothing
     * until then.
     */
    public static synchronized void start(long leftTime){
        if (instance == null){
            instance = new SessionExpirationTimer();
        }
        instance.startTimer(leftTime);
    }

    private void startTimer(final long leftTime){
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancel before replacing so that only one countdown is live at a time.
                if (countDownTimer != null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                countDownTimer = new Timer(leftTime);
                countDownTimer.start();
                Lo.g("Start session expiration timer with milliseconds: " + leftTime);
            }
        });
    }

    public static synchronized void stop(){
        if (instance != null){
            instance.stopTimer();
        }
    }

    private void stopTimer(){
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                    Lo.g("Stop session expiration timer");
                }
            }
        });
    }

    /**
     * Ticks every second, but onTick is empty, so only the end of the countdown has an effect.
     */
    private static class Timer extends CountDownTimer{
        public static final int MILLISECONDS_INTERVAL = 1000;

        public Timer(long milliseconds) {
            super(milliseconds, MILLISECONDS_INTERVAL);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // The return value is discarded; the call is made for its side effects in the session
            // manager.
            QBSessionManager.getInstance().isValidActiveSession();
        }
    }
}
