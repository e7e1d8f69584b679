package com.telnorex.account;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;

/** Reads the stand-in server's users and SMS log for the account tests. */
abstract class AccountTestBase extends BackendTestBase {

    /** The last code the SMS gateway sent to the phone, or null. */
    static String lastCode(String phone) {
        synchronized (server.store) {
            for (int i = server.store.smsLog.size() - 1; i >= 0; i--) {
                String line = server.store.smsLog.get(i);
                if (line.startsWith(phone + " ")) {
                    return line.substring(phone.length() + 1);
                }
            }
        }
        return null;
    }

    static int smsCount() {
        synchronized (server.store) {
            return server.store.smsLog.size();
        }
    }

    /** The server's user with this phone, or null. */
    static JsonObject userByTel(String phone) {
        synchronized (server.store) {
            for (JsonObject user : server.store.table("users").values()) {
                if (phone.equals(user.get("user_tel").getAsString())) {
                    return user;
                }
            }
        }
        return null;
    }

    static String field(JsonObject row, String key) {
        synchronized (server.store) {
            return row.has(key) ? row.get(key).getAsString() : null;
        }
    }
}
