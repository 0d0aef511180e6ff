/*
 * Builds a Volley-style request setup from a Builder and turns annotated API interfaces into
 * dynamic proxies whose calls become HttpCall objects on one shared RequestQueue. The one-argument
 * constructor assembles a BasicNetwork over a HurlStack that sends host names through
 * UrlRewriterImpl and lets an optional OIOHurlStack adjust each connection. Both constructors then
 * copy the builder's settings, create the disk cache and start the queue. create() checks the
 * interface and returns a proxy; each interface call reaches invokeMethod, which looks up or
 * builds a ServiceMethod and pairs it with the call's arguments, token and the shared hooks.
 * Requests can later be cancelled by token or by a filter built from a method's GET or POST path,
 * and stop() halts the queue.
 */
package com.fenretix.volley.oio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenretix.volley.ExecutorDelivery;
import com.fenretix.volley.Network;
import com.fenretix.volley.Request;
import com.fenretix.volley.RequestQueue;
import com.fenretix.volley.ResponseDelivery;
import com.fenretix.volley.RetryPolicy;
import com.fenretix.volley.oio.http.GET;
import com.fenretix.volley.oio.http.POST;
import com.fenretix.volley.toolbox.BasicNetwork;
import com.fenretix.volley.toolbox.ByteArrayPool;
import com.fenretix.volley.toolbox.DiskBasedCache;
import com.fenretix.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocketFactory;

/**
 * OIO
 *     - OIO.Builder builder = new OIO.Builder(context).baseUrl("https://api.example/");
 *     - OIO oio = builder.build();
 *     - 定义 interface 用注解方式指定请求类型和 path
 * @see OIO.Builder#build()
 */
@SuppressWarnings("unchecked")
public class OIO {
    public static final int DEF_THREAD_POOL_SIZE = 4;
    /**
     * Global switch read by OIORun and OLogImpl; when false, their debug logging and buffered
     * output are skipped.
     */
    public static boolean debug;

    public final URL baseUrl;
    public final RewriteRequestBody rewriteRequestBody;
    public final RewriteResponseBody rewriteResponseBody;
    public final RewriteHeader rewriteHeader;
    public final RetryPolicy retryPolicy;
    public final ResponseBodyChecker responseBodyChecker;
    public final RequestQueue requestQueue;

    /**
     * Holds one ServiceMethod per interface Method, built on the first call and reused by every
     * later call from any proxy of this instance; reads need no lock.
     */
    public final Map<Method, ServiceMethod> serviceMethodCache = new ConcurrentHashMap<>();

    /**
     * The default network is a BasicNetwork over a HurlStack whose URL rewriter receives the
     * builder's dns and dnsLookupTimeout, plus a 1048576-byte (1 MiB) byte-buffer pool. The
     * builder is read here and then again by the two-argument constructor.
     */
    public OIO(Builder builder) throws MalformedURLException {
        this(new BasicNetwork(
                new HurlStack(
                        // 提供域名替换
                        new UrlRewriterImpl(builder.dns, builder.dnsLookupTimeout),
                        builder.sslSocketFactory) {

                    // 创建连接并交给 oioHurlStack 处理
                    @Override
                    public HttpURLConnection createConnection(URL url) throws IOException {
                        final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        // Copies the JVM-wide follow-redirects default onto this connection before
                        // the hook runs, so an oioHurlStack can still override it per connection.
                        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
                        if (null != builder.oioHurlStack) {
                            builder.oioHurlStack.onProxyConnection(httpURLConnection);
                        }
                        return httpURLConnection;
                    }

                },
                new ByteArrayPool(1048576)), builder);
    }

    public OIO(Network network, Builder builder) throws MalformedURLException {
        // Parsed first, so a null or malformed baseUrl throws MalformedURLException before any
        // cache directory is made or any queue thread is started.
        this.baseUrl = new URL(builder.baseUrl);
        this.rewriteRequestBody = builder.rewriteRequestBody;
        this.rewriteResponseBody = builder.rewriteResponseBody;
        this.rewriteHeader = builder.rewriteHeader;
        this.retryPolicy = builder.retryPolicy;
        this.responseBodyChecker = builder.responseBodyChecker;
        // The default directory is written back into the builder, so a second build() from the
        // same builder reuses the same OIO_CACHE folder under the app cache dir.
        if (builder.cacheDir == null) { // 默认缓存目录
            builder.cacheDir = new File(builder.context.getCacheDir(), "OIO_CACHE");
        }
        builder.cacheDir.mkdirs();
        // cacheMaxSize is 2 * 1024 * 1024 = 2097152 bytes unless Builder.cache changed it.
        DiskBasedCache cache = new DiskBasedCache(builder.cacheDir, builder.cacheMaxSize);
        this.requestQueue = new RequestQueue(
                cache,
                network,
                builder.threadPoolSize,
                builder.responseDelivery);
        // The dispatch threads run from here on; call stop() to halt them.
        this.requestQueue.start();
    }

    /**
     * 主动取消过滤方法
     * @param clz api类
     * @param methodName 对应的方法名称
     * @param parameterTypes 方法参数类型
     * @return 过滤器, 参数无效时为 null
     */
    public static RequestQueue.RequestFilter filter(final Class<?> clz,
                                                      final String methodName,
                                                      final Class... parameterTypes) {
        // A null class or an empty method name yields a null filter, which
        // cancelAll(RequestFilter) then ignores.
        if (null == clz || TextUtils.isEmpty(methodName)) {
            return null;
        }

        return new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                if (!(null == request || TextUtils.isEmpty(request.getUrl()))) {
                    Method method = null;
                    try
                    {
                        // getMethod finds only public methods. A missing name or signature throws;
                        // the exception is printed and the request does not match. This lookup is
                        // repeated for every request the filter checks.
                        method = clz.getMethod(methodName, parameterTypes);
                        method.setAccessible(true);
                        for (Annotation annotation : method.getDeclaredAnnotations())
                        {
                            if (annotation instanceof POST)
                            {
                                return request.getUrl().contains(((POST) annotation).value());
                            }
                            else if (annotation instanceof GET)
                            {
                                return request.getUrl().contains(((GET) annotation).value());
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        // Resets the flag set above even when the lookup or the match throws.
                        if (method != null) method.setAccessible(false);
                    }
                }

                return false;
            }
        };
    }

    /**
     * 取消过滤请求
     */
    public void cancelAll(RequestQueue.RequestFilter requestFilter)
    {
        if (null == requestQueue) {
            return;
        }
        // Both null checks make the call a silent no-op instead of passing null to the queue.
        if (null == requestFilter) {
            return;
        }
        requestQueue.cancelAll(requestFilter);
    }

    /**
     * 取消指定 token 的请求
     */
    public void cancelAll(final Object token)
    {
        if (null == requestQueue) {
            return;
        }
        if (null == token) {
            return;
        }
        requestQueue.cancelAll(token);
    }

    /**
     * @param service api class
     * @param token interface proxy method invoke token
     * @return service 的代理实例
     */
    public <T> T create(Class<T> service, Object token) {
        // Proxy needs an interface, and super-interfaces are rejected, so every proxied method is
        // declared either on service itself or on Object.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // Without a token, requests are tagged with the service class, so create(Api.class) and
        // create(Api.class, null) share one token for cancelAll(Object).
        final Object serviceToken = token == null ? service : token;
        // Calls on the interface's methods go through invokeMethod; toString, hashCode and equals
        // inherited from Object are answered by the proxy's identity.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "hashCode": return System.identityHashCode(proxy);
                            case "equals": return proxy == args[0];
                            // Reached by toString and gives e.g. com.demo.Api@1b6d3586.
                            default: return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                        }
                    }
                    return invokeMethod(serviceToken, proxy, method, args);
                });
    }

    public <T> T create(Class<T> service) {
        return create(service, service);
    }

    private Object invokeMethod(Object token, Object proxy, Method method, Object[] args) throws Throwable {
        RequestQueue _requestQueue = this.requestQueue;
        RetryPolicy _retryPolicy = this.retryPolicy;
        // Double-checked lookup: the lock only guards the first build of a method's ServiceMethod,
        // so two threads calling the same method at once create it only once.
        ServiceMethod serviceMethod = serviceMethodCache.get(method);
        if (serviceMethod == null) {
            synchronized (serviceMethodCache) {
                serviceMethod = serviceMethodCache.get(method);
                if (serviceMethod == null) {
                    serviceMethod = new ServiceMethod(this, method);
                    serviceMethodCache.put(method, serviceMethod);
                }
            }
        }
        // Each interface call gets its own HttpCall; only the ServiceMethod is reused between
        // calls.
        return new HttpCall<>(
                _requestQueue,
                token, _retryPolicy,
                serviceMethod,
                args,
                responseBodyChecker,
                rewriteRequestBody, rewriteResponseBody, rewriteHeader);
    }

    public void stop() {
        if (null == requestQueue) {
            return;
        }
        requestQueue.stop();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only baseUrl, so instances with different hooks, caches or queues
        // compare equal when their base URLs match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OIO that = (OIO) o;
        return Objects.equals(baseUrl, that.baseUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseUrl);
    }

    @Override
    public String toString() {
        return "OIO{" +
                "mBaseUrl=" + baseUrl +
                '}';
    }

    /**
     * Mutable settings read by the OIO constructors. Each setter stores its argument and returns
     * this for chaining; fields left unset stay null or zero, apart from the defaults set in the
     * constructor.
     */
    public static final class Builder {

        public final  Context context;
        public String baseUrl;
        public RewriteRequestBody rewriteRequestBody;
        public RewriteResponseBody rewriteResponseBody;
        public RewriteHeader rewriteHeader;
        public ResponseDelivery responseDelivery;
        public int threadPoolSize;
        public int cacheMaxSize;
        public File cacheDir;
        public Dns dns;
        public long dnsLookupTimeout;
        public OIOHurlStack oioHurlStack;
        public RetryPolicy retryPolicy;
        public SSLSocketFactory sslSocketFactory;
        public ResponseBodyChecker responseBodyChecker;

        public Builder(Context context) {
            this.context            = context;
            // Defaults: delivery through a Handler on the main looper, 4 dispatch threads and a 2
            // MiB cache.
            this.responseDelivery   = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
            this.threadPoolSize     = DEF_THREAD_POOL_SIZE;
            this.cacheMaxSize       = 2 * 1024 * 1024; // 2M
        }

        public Builder baseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder rewriteRequestBody(RewriteRequestBody rewriteRequestBody) {
            this.rewriteRequestBody = rewriteRequestBody;
            return this;
        }

        public Builder rewriteResponseBody(RewriteResponseBody rewriteResponseBody) {
            this.rewriteResponseBody = rewriteResponseBody;
            return this;
        }

        public Builder rewriteHeader(RewriteHeader rewriteHeader) {
            this.rewriteHeader = rewriteHeader;
            return this;
        }

        /**
         * @param threadPoolSize 请求分发线程数
         */
        public Builder threadPoolSize(final int threadPoolSize)
        {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        /**
         * @param dns httpdns/localdns
         */
        public Builder dns(Dns dns)
        {
            this.dns = dns;
            return this;
        }
        /**
         * 将dns解析并入超时时间内执行
         */
        public Builder setDnsLookupTimeout(final long timeout)
        {
            // The value is passed unchanged to UrlRewriterImpl; it stays 0 if this is never
            // called.
            this.dnsLookupTimeout = timeout;
            return this;
        }

        public Builder oioHurlStack(OIOHurlStack oioHurlStack) {
            this.oioHurlStack = oioHurlStack;
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder responseBodyChecker(ResponseBodyChecker responseBodyChecker) {
            this.responseBodyChecker = responseBodyChecker;
            return this;
        }

        public Builder cache(File cacheDir, int cacheMaxSize) {
            // A null cacheDir keeps the default OIO_CACHE folder; the size is in bytes, as
            // DiskBasedCache takes it.
            this.cacheDir = cacheDir;
            this.cacheMaxSize = cacheMaxSize;
            return this;
        }

        public Builder responseDelivery(ResponseDelivery responseDelivery) {
            this.responseDelivery = responseDelivery;
            return this;
        }

        /**
         * Uses the given Network as is, so dns, dnsLookupTimeout, oioHurlStack and
         * sslSocketFactory are not applied.
         */
        public OIO build(Network network) throws MalformedURLException {
            return new OIO(network, this);
        }

        public OIO build() throws MalformedURLException {
            return new OIO(this);
        }

    }


}
