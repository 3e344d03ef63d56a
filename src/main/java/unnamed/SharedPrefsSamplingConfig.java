/*
 * Stores upload times and sampling ratios in one PrefsWrapper file, under keys made by prefixing
 * the event name.
 */
package unnamed;

public class SharedPrefsSamplingConfig implements SamplingConfig{

    private PrefsWrapper prefs;

    public SharedPrefsSamplingConfig(){
        this.prefs = new PrefsWrapper("android.sampling.data_sampling_controller_prefs");
    }
    @Override
    public long getLastUploadTime(String eventName) {

        // Defaults to 0, so the first upload for any name happens as soon as its first event is
        // processed.
        return prefs.getLong(this.lastUploadKey(eventName),0L);
    }

    @Override
    public void setLastUploadTime(String eventName, long lastUploadTime) {
        prefs.putLong(this.lastUploadKey(eventName), lastUploadTime);
    }

    @Override
    public float getSamplingRatio(String eventName) {

        // Looks up the ratio for the name, then the ratio stored under "default", then 1.0. With
        // nothing stored every event is kept. If the server sent type "default" with 0.5, names
        // without their own ratio get 0.5.
        final float defaultSamplingRatio = prefs.getFloat(this.samplingRatioKey("default"), 1.0f);
        return prefs.getFloat(this.samplingRatioKey(eventName), defaultSamplingRatio);
    }

    @Override
    public void setSamplingRatio(String eventName, float samplingRatio) {
        prefs.putFloat(this.samplingRatioKey(eventName), samplingRatio);
    }

    private  String lastUploadKey(String eventName) {
        return "LAST_UPLOAD_TIME##" + eventName;
    }

    private  String samplingRatioKey(String eventName) {
        return "SAMPLING_RATIO##" + eventName;
    }
}
