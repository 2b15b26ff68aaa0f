/*
 * Request description for a JSON POST. Only url, headers and body are stored. The method and the
 * 15000 and 20000 ms connect and read timeouts are constants, yet they still appear in equals,
 * hashCode and toString. defaultHeaders holds the JSON Content-Type and Accept pair apart from any
 * instance.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public final class HttpRequest {
    public static final Map defaultHeaders = MapUtil.mapOf(new Pair("Content-Type", "application/json; charset=utf-8"), new Pair("Accept", "application/json"));
    public final String body;
    public final Map headers;
    public final String url;

    /**
     * Every request built here is a POST whose headers field is the empty map.
     */
    public HttpRequest(String url, String body) {
        HttpMethod method = HttpMethod.POST;
        EmptyMap headers = EmptyMap.INSTANCE;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only url, headers and body can differ, because the method and timeout comparisons always
        // hold.
        return (obj instanceof HttpRequest) && this.url.equals(((HttpRequest) obj).url) && HttpMethod.POST.equals(HttpMethod.POST) && this.headers.equals(((HttpRequest) obj).headers) && this.body.equals(((HttpRequest) obj).body) && 15000 == 15000 && 20000 == 20000;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(20000) + HashUtil.hashInt(15000, HashUtil.hashString(this.body, (this.headers.hashCode() + ((HttpMethod.POST.hashCode() + (this.url.hashCode() * 31)) * 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request(url=");
        sb.append(this.url);
        sb.append(", method=");
        sb.append(HttpMethod.POST);
        sb.append(", headers=");
        sb.append(this.headers);
        sb.append(", body=");
        return StringUtil.appendAndBuild(sb, this.body, ", connectTimeoutMs=15000, readTimeoutMs=20000)");
    }
}
