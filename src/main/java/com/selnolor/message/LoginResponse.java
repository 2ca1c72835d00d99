/*
 * Response pairing the base Result with LoginData; both constructors and setResponse write an
 * Android debug log line tagged "Info: " on every call.
 */
package com.selnolor.message;

import android.util.Log;

public class LoginResponse  extends BaseResponse  implements java.io.Serializable {

    private LoginData Response;

	public LoginResponse(){
		Log.d("Info: ", "Login Response Constructor");
	}
	
    public LoginData getResponse() {
        return Response;
    }

    public void setResponse(LoginData Response) {
		Log.d("Info: ", "Set Response");
		this.Response = Response;
    }

    public LoginResponse(Result result, LoginData response) {
        super(result);
		Log.d("Info: ", "Login response constructor");
        this.Response = response;
    }

}
