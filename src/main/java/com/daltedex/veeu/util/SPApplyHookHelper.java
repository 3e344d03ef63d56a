/*
 * Turns a SharedPreferences editor's apply into a memory commit on the caller's thread plus a disk
 * write replayed on one background thread, reaching platform internals through reflection. The
 * singleton's init resolves the needed classes, methods and fields once and records in canHook
 * whether that worked. Callers check canHook and isTargetCLass, then pass the editor to
 * apply2Commit, which publishes a PendingCommit to a subject. The subject's subscriber runs on a
 * single-thread executor and replays each commit in publication order.
 */
package com.daltedex.veeu.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.Keep;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.ErrorReporter;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;

@Keep
public class SPApplyHookHelper {

    private static final String TAG = SPApplyHookHelper.class.getSimpleName();

    /**
     * These are names of platform-internal classes and members; a lookup that fails on a release
     * without them is caught in init.
     */
    private static final String CLASS_SP_IMPL = "android.app.SharedPreferencesImpl";
    private static final String CLASS_SP_EDITOR_IMPL = "android.app.SharedPreferencesImpl$EditorImpl";
    private static final String CLASS_MCR = "android.app.SharedPreferencesImpl$MemoryCommitResult";
    private static final String CLASS_RUNNABLE = "java.lang.Runnable";

    private static final String METHOD_CTM = "commitToMemory";
    private static final String METHOD_NOTIFY = "notifyListeners";
    private static final String METHOD_ENQUEUE_DISK = "enqueueDiskWrite";

    /**
     * this$0 is the compiler-generated field that holds an inner class's enclosing instance, here
     * the editor's SharedPreferencesImpl.
     */
    private static final String FIELD_SP_IMPL = "this$0";
    private static final String FIELD_WTD = "writtenToDiskLatch";

    /**
     * True only when every reflective lookup in init succeeded.
     */
    private boolean canHook;
    private Class<?> spImplClazz;
    private Class<?> editorImplClazz;
    private Class<?> runnableClazz;
    private Class<?> memoryCommitResultClazz;
    private Method commitToMemortMethod;
    private Method notifyListenersMethod;
    private Method enqueueDiskWriteMethod;
    private Field spImplField;
    private Field writeCDLField;

    private Executor singleThreadedExecutor;

    private PublishSubject<PendingCommit> subject = PublishSubject.create();


    private SPApplyHookHelper() {
        init();
    }

    /**
     * The holder class is initialised on the first call, so init runs once, lazily, under the
     * class-loading lock.
     */
    public final static SPApplyHookHelper getInstance() {
        return InstanceHolder.instance;
    }

    @SuppressLint({"PrivateApi", "CheckResult"})
    private void init() {
        try {
            spImplClazz = Class.forName(CLASS_SP_IMPL);
            editorImplClazz = Class.forName(CLASS_SP_EDITOR_IMPL);
            runnableClazz = Class.forName(CLASS_RUNNABLE);
            memoryCommitResultClazz = Class.forName(CLASS_MCR);

            commitToMemortMethod = editorImplClazz.getDeclaredMethod(METHOD_CTM);
            notifyListenersMethod = editorImplClazz.getDeclaredMethod(METHOD_NOTIFY, memoryCommitResultClazz);
            enqueueDiskWriteMethod = spImplClazz.getDeclaredMethod(METHOD_ENQUEUE_DISK, memoryCommitResultClazz, runnableClazz);

            spImplField = editorImplClazz.getDeclaredField(FIELD_SP_IMPL);
            writeCDLField = memoryCommitResultClazz.getDeclaredField(FIELD_WTD);

            commitToMemortMethod.setAccessible(true);
            notifyListenersMethod.setAccessible(true);
            enqueueDiskWriteMethod.setAccessible(true);
            spImplField.setAccessible(true);
            writeCDLField.setAccessible(true);

            canHook = true;
        } catch (Exception e) {
            ErrorReporter.report(e);
            canHook = false;
        }

        // The executor runs one task at a time, so replays never overlap and follow publication
        // order.
        singleThreadedExecutor = Executors.newSingleThreadExecutor();

        subject.observeOn(Schedulers.from(singleThreadedExecutor))
                .map(pendingCommit -> {
                    try {
                        pendingCommit.replay();
                    } catch (Exception ex) {
                        // ignore
                    }
                    return new Object();
                })
                .subscribe(obj -> {
                }, ErrorReporter::report);
    }

    public boolean canHook() {
        // Also requires an SDK level below O, even when every lookup succeeded.
        return canHook && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public boolean isTargetCLass(Object object) {
        // Compares the exact runtime class name, so a subclass or wrapper of the editor does not
        // match.
        return object != null && object.getClass().getName().equals(CLASS_SP_EDITOR_IMPL);
    }

    /**
     * Expects an EditorImpl and a successful init. The memory commit and listener notification run
     * on the caller's thread; only the disk write is deferred. Any reflection failure is reported,
     * and no disk write is queued.
     */
    public void apply2Commit(Object spEditorImpl) {
        try {
            Object spImpl = spImplField.get(spEditorImpl);
            Object mcr = commitToMemortMethod.invoke(spEditorImpl);
            CountDownLatch countDownLatch = (CountDownLatch) writeCDLField.get(mcr);
            notifyListenersMethod.invoke(spEditorImpl, mcr);
            // The pending commit also holds strong references, so the editor and result stay
            // reachable until the replay has written them to disk.
            PendingCommit pendingCommit = new PendingCommit(new WeakReference<>(countDownLatch),
                                             new WeakReference<>(spEditorImpl),
                                             new WeakReference<>(mcr),
                                             new WeakReference<>(spImpl));
            pendingCommit.pinned = new Object[]{countDownLatch, spEditorImpl, mcr, spImpl};
            subject.onNext(pendingCommit);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private Method getEnqueueDiskWriteMethod() {
        return enqueueDiskWriteMethod;
    }

    static class InstanceHolder {
        private final static SPApplyHookHelper instance = new SPApplyHookHelper();
    }

    /**
     * Holds weak references to the pieces needed to finish one write, plus strong references that
     * keep them reachable until replay. A null in any of them makes replay a no-op.
     */
    public static class PendingCommit {
        private Object[] pinned;
        private WeakReference<CountDownLatch> latchRef;
        private WeakReference<Object> editorRef;
        private WeakReference<Object> resultRef;
        private WeakReference<Object> spImplRef;

        PendingCommit(WeakReference<CountDownLatch> latchRef, WeakReference<Object> editorRef,
                      WeakReference<Object> resultRef, WeakReference<Object> spImplRef) {
            this.latchRef = latchRef;
            this.editorRef = editorRef;
            this.resultRef = resultRef;
            this.spImplRef = spImplRef;
        }

        public void replay() throws InterruptedException, InvocationTargetException, IllegalAccessException {
            CountDownLatch countDownLatch = latchRef.get();
            Object spEditorImpl = editorRef.get();
            Object mcr = resultRef.get();
            Object spImpl = spImplRef.get();
            if (countDownLatch != null && spEditorImpl != null && mcr != null && spImpl != null) {
                // Passes a null runnable to enqueueDiskWrite, then blocks the worker on the
                // result's latch until it is counted down, which holds back later commits until
                // then.
                getInstance().getEnqueueDiskWriteMethod().invoke(spImpl, mcr, null);
                countDownLatch.await();
                Logger.e(TAG, "process success");
            }
        }
    }
}
