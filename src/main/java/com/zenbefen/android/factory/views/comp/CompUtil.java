package com.zenbefen.android.factory.views.comp;

import android.content.Context;

import java.util.Map;

public class CompUtil {

    /** The component for a module, or null when there is no module data. */
    public static CompModuleBase getCompModule(Context context, Map<String, String> module_data) {
        return module_data == null ? null : new CompModuleBase(context);
    }
}
