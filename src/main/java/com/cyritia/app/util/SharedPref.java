/*
 * Thin wrapper over the private "app" SharedPreferences file, with one getter and one setter per
 * key. Setters use apply, which writes to disk in the background. The in-memory value changes at
 * once, so a getter called right after sees it. Int keys read 0 and the config reads null when
 * unset.
 */
package com.cyritia.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPref {
    private final SharedPreferences prefs;

    public SharedPref(Context context) {
        prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public int getRate() {
        return prefs.getInt("rate", 0);
    }

    public void setPrefRate(int rate) {
        prefs.edit().putInt("rate", rate).apply();
    }

    // The encrypted config, as the server sent it
    public String getPrefC() {
        return prefs.getString("conf", null);
    }

    public void setPrefC(String conf) {
        prefs.edit().putString("conf", conf).apply();
    }

    public int getPrefCon() {
        return prefs.getInt("con", 0);
    }

    /**
     * MenuActivity shows the connected icon only for 1.
     */
    public void setPrefCon(int con) {
        prefs.edit().putInt("con", con).apply();
    }

    public int getKillSwitch() {
        return prefs.getInt("killSwitch", 0);
    }

    public void setKillSwitch(int killSwitch) {
        prefs.edit().putInt("killSwitch", killSwitch).apply();
    }
}
