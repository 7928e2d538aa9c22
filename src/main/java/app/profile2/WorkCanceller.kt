/*
 * Cancels workSpecId and every id reached from it through dependencyDao.A, updating each reached
 * id not in state 3 or 4 through a statement bound to that id. It then records workSpecId with the
 * processor under its lock and passes only workSpecId to each scheduler.
 */
package app.profile2

fun cancelWork(workManagerImpl: x8.o_2, workSpecId: String) {
    val workDatabase = workManagerImpl.c
    val workSpecDao = workDatabase.w()
    val dependencyDao = workDatabase.r()

    // This is a breadth-first search, starting from workSpecId.
    val ids = mutableListOf(workSpecId)
    while (!ids.isEmpty()) {
        val id = ids.removeFirst()
        val state = workSpecDao.g(id)
        // Work in state 3 or 4 is left as it is; any other state is marked cancelled.
        if (state != 3 && state != 4) {
            val database = workSpecDao.a
            database.b()
            val cancelStatement = workSpecDao.e
            val statement = cancelStatement.a()
            statement.m(1, id)
            try {
                database.c()
                try {
                    statement.a()
                    database.p()
                } finally {
                    database.m()
                }
            } finally {
                // Runs in finally, so the statement goes back to cancelStatement even when the
                // update throws.
                cancelStatement.e(statement)
            }
        }
        ids += dependencyDao.A(id)
    }

    val processor = workManagerImpl.f
    val wrapper: x8.a0_2?
    synchronized(processor.k) {
        w8.t_2.d().a(x8.d_2.l, "Processor cancelling ${workSpecId}")
        processor.i.add(workSpecId)
        wrapper = processor.b(workSpecId)
    }
    // The wrapper may be null, since it is declared nullable.
    x8.d_2.d(workSpecId, wrapper, 1)

    val schedulers = workManagerImpl.e
    for (scheduler in schedulers) {
        scheduler.b(workSpecId)
    }
}
