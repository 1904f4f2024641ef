/*
 * Injectable remote source that keeps its LogsApi and passes it to the base.
 */
package app.logs.data.remote

import javax.inject.Inject

class LogsRemoteDataSource @Inject constructor(
    val api: LogsApi
) : BaseRemoteDataSource(api)
