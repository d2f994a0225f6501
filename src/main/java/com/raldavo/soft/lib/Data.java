/*
 * Holds seven string settings behind getters, with no setters. The activities here read its type
 * to choose paths and text, and pass getAppodeal, which returns the StartApp field, to
 * Setting.initAppodeal.
 */
package com.raldavo.soft.lib;

class Data {
    private String Type;
    private String Appid;
    private String Email;
    private String Metrika;
    private String StartApp;
    private String Link;
    private String Policy;

    public String getType() {
        return Type;
    }

    public String getAppid() {
        return Appid;
    }

    public String getEmail() {
        return Email;
    }

    public String getMetrika() {
        return Metrika;
    }

    public String getAppodeal() {
        return StartApp;
    }

    public String getLink() {
        return Link;
    }

    public String getPolicy() {
        return Policy;
    }
}
