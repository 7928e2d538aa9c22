/*
 * Gives each thread its own lazily created java.util.Random through a ThreadLocal, returned by
 * getRandom.
 */
package app.random

import java.util.Random

/**
 * 每个线程各自持有一个 Random 实例
 */
class RandomProvider : RandomBase() {
    private val randomHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
