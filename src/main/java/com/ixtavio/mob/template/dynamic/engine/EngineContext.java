/*
 * An eagerly created singleton: init must run before getContext is used for dp conversion, since
 * getContext returns null until then; only the application context is kept, whatever context is
 * passed.
 */
package com.ixtavio.mob.template.dynamic.engine;

import android.content.Context;

/**
 * Holds the application context the template engine converts dp values with.
 */
public class EngineContext {

    private static final EngineContext INSTANCE = new EngineContext();

    private Context context;

    private EngineContext() {
    }

    public static EngineContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
