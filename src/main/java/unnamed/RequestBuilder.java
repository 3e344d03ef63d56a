/*
 * Builds one POST request from a channel's config. RequestData reads the config map for the URL
 * and the urlpack map for the JSON body, and calls lookupValue for any param marked assign.
 * Subclasses override lookupValue; the base version returns null. valid starts true and is cleared
 * when the tag is empty or an assigned body value is null, and DataChannelManager checks it before
 * sending.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    private ConfigSource source;

    public RequestBuilder(ConfigSource source) {
        this.source = source;
    }

    RequestData createRequest() {
        return new RequestData();
    }

    protected Object lookupValue(String name) {
        return null;
    }

    class RequestData {
        boolean valid = true;
        /**
         * Field initializers run in order, so valid and timestamp are set before buildUrl and
         * buildBody use them.
         */
        final long timestamp = System.currentTimeMillis();
        final String url = buildUrl();
        final String body = buildBody();

        private String buildUrl() {
            String token = DataChannelManager.getInstance().getEnvironment().getTag();
            if (TextUtils.isEmpty(token)) {
                valid = false;
            }
            StringBuilder sb = new StringBuilder();
            Map<String, Object> cfg = (Map<String, Object>) source.getConfig().get("config");
            Object namespace = cfg.get("domain_name");
            String domain = null;
            if (namespace instanceof Map<?, ?>) {
                Map<String, Object> conf = (Map<String, Object>) namespace;
                domain = resolveParam(conf);
            } else if (namespace instanceof String) {
                domain = (String) namespace;
            }
            // The URL has the form domain/module_name/tag/timestamp, e.g. domain d, module m, tag
            // t and time 1000 give d/m/t/1000. A null domain is appended as the text null.
            sb.append(domain).append('/').append(cfg.get("module_name")).append('/').append(token).append('/').append(timestamp);
            return sb.toString();
        }

        private String resolveParam(Map<String, Object> options) {
            // When assign is above 0, lookupValue is tried first and the config value is the
            // fallback; when assign is 0, the config value is used directly.
            boolean assign = ((Integer) options.get("assign")).intValue() > 0;
            String name = (String) options.get("name");
            Object result = null;
            if (assign) {
                result = lookupValue(name);
                if (result == null) {
                    result = options.get("value");
                }
            } else {
                result = options.get("value");
            }
            return (String) result;
        }

        /**
         * Each enabled urlpack entry becomes a body field named by its name, and enable defaults
         * to true when it is absent. An assigned value that lookup can't supply marks the request
         * invalid and is left out. With the built-in defaults, the body holds locale from lookup
         * (such as en-us) and data_name Presentation.
         */
        private String buildBody() {
            JSONObject body = new JSONObject();
            Map<String, Object> config = (Map<String, Object>) source.getConfig().get("urlpack");
            Set<String> keys = config.keySet();
            for (String key : keys) {
                Map<String, Object> pack = (Map<String, Object>) config.get(key);
                boolean enable = true;
                if (pack.containsKey("enable")) {
                    enable = ((Integer) pack.get("enable")).intValue() > 0;
                }
                if (enable) {
                    boolean assign = ((Integer) pack.get("assign")).intValue() > 0;
                    String name = (String) pack.get("name");
                    Object value = null;
                    if (assign) {
                        value = lookupValue(name);
                        if (value == null) {
                            valid = false;
                        }
                    } else {
                        value = pack.get("value");
                    }
                    if (value != null) {
                        try {
                            body.put(name, value);
                        } catch (JSONException e) {
                            ErrorReporter.report(e);
                        }
                    }
                }
            }
            return body.toString();
        }
    }
}
