/*
 * Supplies the Random stored in a ThreadLocalHolder, cast on each call.
 */
package rng.holder

import java.util.Random

class RandomSource : RandomProvider() {
    val holder = ThreadLocalHolder(0)
    override fun provideRandom(): Random {
        return holder.get() as Random
    }
}
