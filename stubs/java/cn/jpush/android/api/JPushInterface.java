// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (push service): it sends nothing; setTags
// answers its callback with success.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Reports success to the callback on the main thread, as the service would. */
    public static void setTags(Context context, final Set<String> newTags, final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, null, newTags);
                }
            });
        }
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
