// Stands in for com.sobot.chat.SobotApi: the support chat is an outside service; a chat start only keeps the user's details.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    /** The details of the last chat started, or null after exitSobotChat. */
    public static Information lastInformation;
    static boolean notify;
    static int smallIcon;
    static int largeIcon;

    public static void setNotificationFlag(Context context, boolean flag, int smallIconRes, int largeIconRes) {
        notify = flag;
        smallIcon = smallIconRes;
        largeIcon = largeIconRes;
    }

    public static void startSobotChat(Context context, Information info) {
        lastInformation = info;
    }

    /** No chat service answers here, so nothing is ever unread. */
    public static int getUnreadMsg(Context context, String uid) {
        return 0;
    }

    public static void exitSobotChat(Context context) {
        lastInformation = null;
    }
}
