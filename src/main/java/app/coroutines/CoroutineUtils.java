/*
 * Starts or resumes Kotlin coroutines through their interceptor, using the cancellable resume path
 * of kotlinx.coroutines so the first step runs under the context's dispatcher. Each public entry
 * point builds or takes a continuation, wraps it with intercepted, and resumes it with Unit. If
 * any of that throws, resumeWithFailure hands the throwable to the completion continuation and
 * then throws it again, so the error reaches both the waiting coroutine and the calling thread.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils {
   /**
    * Resumes the continuation with a failed Result and then rethrows the same throwable, so the
    * error is reported to the waiter and also propagated; if resumeWith itself throws, that
    * exception is rethrown in place of ex.
    */
   private static final void resumeWithFailure(Continuation<?> $this$resumeWithFailure, Throwable ex) {
      try {
         Result.Companion companion = Result.Companion;
         Continuation continuation = $this$resumeWithFailure;
         // Result is an inline class: a result value is passed as the bare value or failure object.
         Object result = ResultKt.createFailure(ex);
         continuation.resumeWith(result);
         throw ex;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   private static final void invokeOrResume(Continuation<?> $this$invokeOrResume, Function0<Unit> block) {
      try {
         block.invoke();
      } catch (Throwable e) {
         resumeWithFailure($this$invokeOrResume, e);
      }

   }

   /**
    * Resumes the receiver continuation, not completion, with Unit through its interceptor;
    * completion only receives a result when interception or dispatch throws.
    */
   public static final void dispatchResumeUnit(@NotNull Continuation<? super Unit> $this$dispatchResumeUnit, @NotNull Continuation<?> completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted($this$dispatchResumeUnit);
         Result.Companion companion = Result.Companion;
         Unit unit = Unit.INSTANCE;
         // No cancellation callback is passed.
         DispatchedContinuationKt.resumeCancellableWith(intercepted, unit, null);
      } catch (Throwable e) {
         resumeWithFailure(completion, e);
      }

   }

   /**
    * Builds a fresh coroutine from the suspend function with completion as its final continuation,
    * then resumes it with Unit, which runs its first step through the dispatcher.
    */
   @InternalCoroutinesApi
   public static final <T>void startCancellable(@NotNull Function1<? super Continuation<? super T>, ? extends Object> $this$startCancellable, @NotNull Continuation<? super T> completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted($this$startCancellable, completion));
         Result.Companion companion = Result.Companion;
         Unit unit = Unit.INSTANCE;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, unit, null);
      } catch (Throwable e) {
         resumeWithFailure(completion, e);
      }

   }

   /**
    * Same start sequence with an explicit receiver argument; onCancellation goes to
    * resumeCancellableWith, and null means no cancellation callback is registered.
    */
   public static final <R, T>void startCancellableWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> $this$startCancellableWithReceiver, R receiver, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted($this$startCancellableWithReceiver, receiver, completion));
         Result.Companion companion = Result.Companion;
         Object result = Unit.INSTANCE;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, result, onCancellation);
      } catch (Throwable e) {
         resumeWithFailure(completion, e);
      }

   }

   public static void startCancellableWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object unused) {
      // Only the bit worth 4 is tested: a mask of 4 or 6 drops any supplied onCancellation and
      // starts with null, while a mask of 0 forwards it unchanged.
      if ((mask & 4) != 0) {
         onCancellation = null;
      }

      startCancellableWithReceiver(block, receiver, completion, onCancellation);
   }

   // Throws any Throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
      // The cast to T is erased, so a checked Throwable passes through unchanged; the
      // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
      // that path end.
      throw (T) e;
   }
}
