// Stand-in for the carrier helper library (org.ci.lqap), which is not available here: it does
// nothing.
package org.ci;

import android.app.Activity;

public class lqap {
    public static void dm(Activity activity) {
    }

    public static void dd(int resultCode, String billingIndex) {
    }

    public static void cc() {
    }
}
