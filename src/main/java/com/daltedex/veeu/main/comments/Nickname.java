/*
 * Wraps one nickname string, and @Keep protects the class from code shrinking.
 */
package com.daltedex.veeu.main.comments;

import android.support.annotation.Keep;

@Keep
public class Nickname {
    public String nickname;
    public Nickname(String nickName){
        this.nickname=nickName;
    }
}
