/*
 * Token subtype built from a server response string, which is passed unchanged to Token's
 * constructor.
 */
package com.pririren.ui.share.com.weibo.net;

/**
 * @Description: Request Token
 */
public class RequestToken extends Token {

    public RequestToken(String response) {
        super(response);
    }

}
