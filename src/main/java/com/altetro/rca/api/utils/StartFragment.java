/*
 * Starts the activity class clazz from context with an explicit Intent that carries no extras.
 */
package com.altetro.rca.api.utils;

import android.content.Context;
import android.content.Intent;

public class StartFragment {
    public static void startActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }
}
