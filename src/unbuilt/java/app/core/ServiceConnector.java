/*
 * While holding the manager's lock, records the connection task as pending, attaches a completion
 * listener to it, bumps the connection count and starts the connection for the integrity request.
 */
package app.core;

public final class ServiceConnector extends ConnectTask {
    public final IntegrityTokenRequestTask request;
    public final ConnectionManager manager;
    public final ErrorReporter2 connection;

    public ServiceConnector(ConnectionManager connectionManager, ErrorReporter2 successTask, ErrorReporter2 connection, IntegrityTokenRequestTask request) {
        super(successTask);
        this.manager = connectionManager;
        this.connection = connection;
        this.request = request;
    }

    @Override
    public final void connect() {
        synchronized (this.manager.lock) {
            ConnectionManager connectionManager = this.manager;
            ErrorReporter2 connection2 = this.connection;
            connectionManager.pendingTasks.add(connection2);
            connection2.task.addOnCompleteListener(new TrainingUiMapper(26, connectionManager, connection2, false));
            // getAndIncrement returns the old count, so the message is logged only when the count
            // was already above zero; startConnection runs either way.
            if (connectionManager.connectionCount.getAndIncrement() > 0) {
                connectionManager.logger.log("Already connected to the service.");
            }
            ConnectionManager.startConnection(this.manager, this.request);
        }
    }
}
