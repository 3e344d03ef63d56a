/*
 * Builds the request body. type and info are serialised by Gson into a JSON object, encrypted
 * through CryptoKeys, and sent as the single "data" field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Request to send sampling recording data.
 */

public class SamplingRequest{

    @SerializedName("data")
    public String data;

    public static SamplingRequest create(String type, String info) {
        SamplingRequest request = new SamplingRequest();
        RequestPayload payload = new RequestPayload(type,info);
        // data can end up null or empty when encryption fails, because the AesCrypto methods
        // report errors instead of throwing.
        request.data = CryptoKeys.encrypt(GsonHolder.getGson().toJson(payload));
        return request;
    }

    public static class RequestPayload{

        @SerializedName("type")
        String type;

        @SerializedName("info")
        String info;

        RequestPayload(String type, String info){
            this.type = type;
            this.info = info;
        }
    }
}
