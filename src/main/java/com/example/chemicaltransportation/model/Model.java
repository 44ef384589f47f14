/*
 * Exposes one base URL as a public static field that any class can reassign.
 */
package com.example.chemicaltransportation.model;

public class Model {
    public static String HTTPURL = "http://192.168.1.111:29078/DATa/";
}
