/*
 * Persists, per event name, the last upload time and the sampling ratio, which EventDispatcher
 * reads and writes.
 */
package unnamed;

public interface SamplingConfig {

    long getLastUploadTime(String eventName);
    void setLastUploadTime(String eventName, long lastUploadTime);
    float getSamplingRatio(String eventName);
    void setSamplingRatio(String eventName, float samplingRatio);
}
