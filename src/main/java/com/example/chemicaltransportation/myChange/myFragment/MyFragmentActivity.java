/*
 * Declares an empty Activity subclass that adds no behaviour of its own.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.app.Activity;

public class MyFragmentActivity extends Activity {
}
