/*
 * Adapts a two-Long progress callback into emitter events, so it can be passed wherever a (Long,
 * Long) -> Unit function is expected.
 */
package app.ticket5

import io.reactivex.Observer as Emitter

/**
 * Emits the ratio of sent to total bytes and completes once it reaches 1.
 */
class ProgressCallback(private val emitter: Emitter<Double>) : Function2<Long, Long, Unit> {
	fun reportProgress(current: Long, full: Long) {
		// Multiplying by 1.0 forces floating-point division. For example, 512 of 1024 bytes gives
		// 0.5.
		val progress = if (full == 0L) 1.0 else current * 1.0 / full
		emitter.onNext(progress)
		if (progress >= 1) emitter.onComplete()
	}

	override fun invoke(p1: Long, p2: Long) {
		reportProgress(p1, p2)
	}
}
