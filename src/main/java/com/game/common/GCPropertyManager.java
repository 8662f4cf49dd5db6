/*
 * Stores two values in the app's default SharedPreferences: a user ID string and a growing JSON
 * list of purchase records. Each purchase is saved as its own JSON text inside a JSON array, and
 * that array is stored as one string. Reading it back therefore gives an array of strings, not of
 * objects.
 */
package com.game.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dztall.rcl.RCLMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy singleton over the default SharedPreferences. InitLogin must run before any getter or
 * setter, or mPrefs and mEditor are still null.
 */
public class GCPropertyManager {

    private static final String KEY_FACEBOOK_ID = "facebook_id";
    private static final String KEY_BUY_INFO = "inAppBuyInfo";
    SharedPreferences mPrefs;
    SharedPreferences.Editor mEditor;

    private static GCPropertyManager instance;

    private GCPropertyManager()
    {

    }

    static public GCPropertyManager getInstance()
    {
        if (instance == null)
        {
            instance = new GCPropertyManager();
        }

        return instance;
    }
    public void InitLogin(RCLMainActivity mContext)
    {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // One editor is made here and reused by every setter; each put stays on it until commit or
        // apply writes it.
        mEditor = mPrefs.edit();
    }

    public String get_user_facebookid()
    {
        return mPrefs.getString(KEY_FACEBOOK_ID, "");
    }
    public void set_user_facebookid(String userid_str)
    {
        mEditor.putString(KEY_FACEBOOK_ID, userid_str);
        // commit writes synchronously, while setBuyInfo uses the asynchronous apply.
        mEditor.commit();
    }

    public void setBuyInfo(JSONObject purchase) {
        String info = mPrefs.getString(KEY_BUY_INFO, "");
        // Example: with nothing stored, purchase {"a":1} is saved as ["{\"a\":1}"], and a second
        // purchase appends a second string to that array.
        if(TextUtils.isEmpty(info)) {
            JSONArray buyArr = new JSONArray();
            buyArr.put(purchase.toString());
            mEditor.putString(KEY_BUY_INFO, buyArr.toString());
        }else {
            try {
                JSONArray buyArr = new JSONArray(info);
                buyArr.put(purchase.toString());
                mEditor.putString(KEY_BUY_INFO, buyArr.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mEditor.apply();
    }

    public JSONArray getBuyInfo() {
        String info = mPrefs.getString(KEY_BUY_INFO, "");
        JSONArray buyArr = new JSONArray();

        if (!TextUtils.isEmpty(info)) {
            try {
                buyArr = new JSONArray(info);
            } catch (JSONException e) {
                // Unparsable storage and empty storage both give an empty array, never null.
                buyArr = new JSONArray();
            }
        }
        return buyArr;
    }

}
