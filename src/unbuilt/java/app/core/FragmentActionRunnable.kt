/*
 * A Runnable that runs one host-activity action chosen by actionId. An id of 0 invalidates the
 * options menu, and any other id runs the inherited back-press handling. Two specific failures are
 * swallowed, matched by their exact exception messages.
 */
package app.core

class FragmentActionRunnable(val host: FragmentHostActivity, val actionId: Int) : Runnable
{
    public override fun run()
    {
        when(actionId)
        {
            0 -> host.invalidateMenu()
            else ->
            {
                // Runs the inherited back handling and ignores the known state-loss failures
                try
                {
                    host.superOnBackPressed()
                } catch (e1: IllegalStateException)
                {
                    // Only this exact message is ignored. Any other IllegalStateException is
                    // rethrown.
                    if (e1.message != "Can not perform this action after onSaveInstanceState")
                    {
                        throw e1
                    }
                } catch (e1: NullPointerException)
                {
                    // Matching is by exact string, so a NullPointerException with any other
                    // message still propagates.
                    if (e1.message != "Attempt to invoke virtual method \'android.os.Handler android.app.FragmentHostCallback.getHandler()\' on a null object reference")
                    {
                        throw e1
                    }
                }
            }
        }
    }
}
