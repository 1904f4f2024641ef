/*
 * Interface for the logs API; it declares no members.
 */
package app.logs.data.remote

interface LogsApi
