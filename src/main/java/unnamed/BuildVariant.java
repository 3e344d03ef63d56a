/*
 * Reports whether a hard-coded application id equals another fixed id string.
 */
package unnamed;

public class BuildVariant {

    public static boolean isSameFlavor() {
        String applicationId = "veeu.watch.funny.video.vlog.moment";
        return "kuki.live.funny.small.top.video".equals(applicationId);
    }
}
