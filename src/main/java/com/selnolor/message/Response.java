/*
 * Pairs a raw response string with a ResultClass holding a status and a message.
 */
package com.selnolor.message;

public class Response {
    public String response;
    public ResultClass result;
}
