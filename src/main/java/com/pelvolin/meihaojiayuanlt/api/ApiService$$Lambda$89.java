/*
 * Stateless Func1 singleton forwarding its argument, cast to String, to
 * ApiService._lambda$reportGroupIllegal$88 and returning what it produces.
 */
package com.pelvolin.meihaojiayuanlt.api;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class ApiService$$Lambda$89 implements Func1 {
    private static final ApiService$$Lambda$89 instance = new ApiService$$Lambda$89();

    private ApiService$$Lambda$89() {
    }

    /**
     * Returns the one shared instance; no object is allocated per call.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ApiService._lambda$reportGroupIllegal$88((String) obj);
    }
}
