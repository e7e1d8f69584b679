// Stands in for com.sobot.chat.api.model.Information: the user details handed to the support chat.
package com.sobot.chat.api.model;

/**
 * The fields are public and have no getters, unlike the SDK's class, which keeps them behind
 * accessors.
 */
public class Information {

    public String appkey;
    public String uid;
    public String realname;
    public String tel;
    public String face;
    public String remark;
    public boolean useVoice;
    public boolean showSatisfaction;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }
}
