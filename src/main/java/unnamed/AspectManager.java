package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The app's around advice for woven clicks, checks, item clicks and seeks. Each advice carries on
 * into the original body through the join point's closure.
 */
public class AspectManager {
    private static final AspectManager INSTANCE = new AspectManager();

    public static AspectManager aspectOf() {
        return INSTANCE;
    }

    public static AspectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Unchecked throwables pass through unchanged; a checked one is wrapped in RuntimeException,
     * as none of the advice methods declare throws.
     */
    protected void proceed(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /**
     * Every advice here only proceeds, so the woven body runs exactly once per call and its
     * exceptions reach the caller.
     */
    public void aroundClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundOnClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundViewClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void onViewClickWithCount(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void monitorClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void around(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aspect(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void execute(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void dispatch(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void dispatchSync(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundCheckedChanged(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundOnCheckedChanged(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundItemClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void onItemClickAround(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundStopTrackingTouch(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aspectSeek(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }
}
