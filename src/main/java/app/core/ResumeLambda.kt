package app.core

class ResumeLambda : suspend () -> Unit {
    /**
     * Any caller awaiting this block must expect it to fail.
     */
    override suspend fun invoke() {
        // Invoking this block always fails with a NullPointerException.
        throw NullPointerException()
    }
}
