/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread uses its own generator without
 * shared state.
 */
package rng.thread

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rng.holder.RandomProvider

class ThreadLocalRandomSource : RandomProvider() {
    override fun provideRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
