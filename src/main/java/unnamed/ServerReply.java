/*
 * The raw server reply holds an error code and encrypted data. parseSamplingResponse decrypts and
 * parses that data.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ServerReply {

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("data")
    public String data;

    private SamplingResponse cachedResponse;
    public SamplingResponse parseSamplingResponse() {
        // The result is cached after the first successful parse. If decryption returns null,
        // fromJson returns null, so the next call tries again.
        if (cachedResponse==null){
            String decodeText = CryptoKeys.decrypt(data);
            cachedResponse = GsonHolder.getGson().fromJson(decodeText,SamplingResponse.class);
        }
        return cachedResponse;
    }
}
