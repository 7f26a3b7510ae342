/*
 * Stand-in for the sign-in service of the larger app, which this slice does not hold: it only keeps
 * the signed-in user's token, set by that sign-in (here by a test's own call). No sign-in is made.
 */
package com.health.im;

public class AppSharedPreferencesHelper {

    private static String sCurrentUserToken = "";

    public static String getCurrentUserToken() {
        return sCurrentUserToken;
    }

    public static void setCurrentUserToken(String token) {
        sCurrentUserToken = token == null ? "" : token;
    }
}
