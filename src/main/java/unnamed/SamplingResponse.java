/*
 * The Gson model of a decrypted reply: a list of per-type sampling ratios that EventDispatcher
 * writes into SamplingConfig.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SamplingResponse {


    @SerializedName("sampling_ratio")
    public List<SamplingRatio> samplingRatios;

    public class SamplingRatio{

        @SerializedName("type")
        public String type;
        @SerializedName("ratio")
        public float ratio;
    }
}
