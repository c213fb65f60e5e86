// Stand-in for the support library's AppCompatActivity (appcompat-v7), whose dependencies are not
// served here: a plain android.app.Activity, which gives the screens all that they call.
package android.support.v7.app;

import android.app.Activity;

/**
 * No getSupportActionBar or AppCompat theme check, unlike the library's class.
 */
public class AppCompatActivity extends Activity {
}
