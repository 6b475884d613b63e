/*
 * Contract for objects that hand out an Android Context and a Gson instance.
 */
package cc.brilavel.silvertape;

import android.content.Context;

import com.google.gson.Gson;

public interface CacheKeeper {
    Context getContext();
    Gson getGsonBuilder();
}
