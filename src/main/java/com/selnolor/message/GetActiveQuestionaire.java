/*
 * Request type that adds no fields of its own to BaseRequest.
 */
package com.selnolor.message;

public class GetActiveQuestionaire extends BaseRequest {


}
