/*
 * Supplies a time and a process name, which SampleUploader uses as keys to pick stored events.
 */
package unnamed;

public interface ProcessInfoSource {

    long getTime();
    String getProcessName();
}
