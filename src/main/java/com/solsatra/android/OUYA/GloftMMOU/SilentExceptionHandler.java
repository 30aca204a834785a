package com.solsatra.android.OUYA.GloftMMOU;

/**
 * Uncaught exception handler that ignores every exception.
 */
final class SilentExceptionHandler implements Thread.UncaughtExceptionHandler{

	SilentExceptionHandler() {}

	/**
	 * Every uncaught throwable is dropped without any logging.
	 */
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		//Exceptions are deliberately ignored
	}

}
