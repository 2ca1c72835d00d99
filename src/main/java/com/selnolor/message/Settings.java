/*
 * Holds a customer code and a server IP string; the fields are package-private, so code in the
 * same package can read them directly.
 */
package com.selnolor.message;

public class Settings {
    String CustomerCode;
    String ServerIP;

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public void setServerIP(String serverIP) {
        ServerIP = serverIP;
    }

    public String getServerIP() {
        return ServerIP;
    }
}
