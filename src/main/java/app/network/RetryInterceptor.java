/*
 * Re-sends a request whose response is not successful, up to maxRetries times with a 500 ms pause
 * between attempts, and returns the last response whatever its status.
 */
package app.network;

import app.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    public int maxRetries = 3;
    private int retryCount = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.debug("okhttp_interceptor", "");
        Request request = chain.request();

        Response response = chain.proceed(request);
        Logger.debug("okhttp_interceptor","");
        retryCount = 0;
        // isSuccessful covers 2xx codes only. With maxRetries at 3, a request that keeps failing
        // is sent four times and adds at least 1.5 s of sleep.
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            Logger.error("OkhttpLoggerTag", "retryNum in lopper : " + retryCount);
            try {
                Thread.sleep(500);  //休眠500毫秒  减少无效的重连 不然连接失败太频繁了！！！
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                response.close();//清理上一次的实例
                // An IOException from proceed is not caught here, so it ends the retries and
                // propagates to the caller.
                response = chain.proceed(request);
            }catch (IllegalArgumentException argumentException){
                argumentException.printStackTrace();
            }
        }
        //这里不能new了，直接return会传递回去，接受后由接受方进行相关处理
        return response;
    }
}
