/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.example.chemicaltransportation.myChange;

public class MyChangeInfo {
}
