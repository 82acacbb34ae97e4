/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.model.CheckEntity), not served here: the check request. */
package org.lzh.framework.updatepluginlib.model;

import java.util.HashMap;
import java.util.Map;

public class CheckEntity {
    private String method = "GET";
    private String url;
    private Map<String, String> params = new HashMap<>();

    public CheckEntity setMethod(String method) {
        this.method = method;
        return this;
    }

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public CheckEntity setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
