// Stand-in for the XXPermissions library (old OnPermission API, not served here): only what this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Called with the granted permissions; all is true when every one asked for is granted. */
    void hasPermission(List<String> granted, boolean all);

    /** Called with the denied permissions; never is true when the user may not be asked again. */
    void noPermission(List<String> denied, boolean never);
}
