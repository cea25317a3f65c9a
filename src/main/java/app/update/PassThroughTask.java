/*
 * Pipeline stage that passes its input unchanged to the next stage and returns whatever the chain
 * returns.
 */
package app.update;

import pipeline.Chain;
import pipeline.Interceptor;

public class PassThroughTask extends Interceptor<Object, Object> {

    @Override
    public Object intercept(Chain<Object> chain, Object e) throws Throwable {
        return chain.proceed(e);
    }

    @Override
    public void init(Object... objects) {
        super.init(objects);
    }
}
