/*
 * Carries only a session token string, which is null until setToken is called.
 */
package com.selnolor.message;

public class LogoutRequest {

    private java.lang.String Token;

    public java.lang.String getToken() {
        return Token;
    }

    public void setToken(java.lang.String Token) {
        this.Token = Token;
    }
}
