/*
 * Abstract base for log remote sources, built from a LogsApi.
 */
package app.logs.data.remote

abstract class BaseRemoteDataSource(api: LogsApi) : app.data.source.BaseRemoteDataSource()
