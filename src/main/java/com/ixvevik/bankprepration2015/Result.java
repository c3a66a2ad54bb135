/*
 * Declares an activity that adds nothing to the platform Activity class.
 */
package com.ixvevik.bankprepration2015;

import android.app.Activity;

public class Result extends Activity {
}
