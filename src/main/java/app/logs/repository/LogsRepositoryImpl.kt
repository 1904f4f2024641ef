/*
 * Buffers logs in the local Room store and forwards them to Mixpanel. Outside release builds,
 * insertLog stamps each log with this instance's session id and stores it. postLogs reads every
 * row, maps it back to Log and tracks each one unless the user opted out. It then deletes rows up
 * to the highest id read: ids 3, 5 and 7 give a limit of 7, and an empty read gives 0.
 */
package app.logs.repository

import app.logging.Logger
import app.logs.data.local.LogEntity
import app.logs.data.local.LogLocalDataSource
import app.logs.data.remote.BaseRemoteDataSource
import app.logs.model.Log
import app.logs.repository2.LogsRepository
import app.result.Result
import com.google.gson.Gson
import com.welneria.app.BuildConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import java.util.UUID
import javax.inject.Inject

class LogsRepositoryImpl @Inject constructor(
    private val localDataSource: LogLocalDataSource,
    remoteDataSource: BaseRemoteDataSource,
    private val mixPanelApi: MixpanelAPI
) : LogsRepository {

    /**
     * Hyphens are removed, leaving 32 hex characters, so every log inserted through this instance
     * shares it.
     */
    private val sessionId = UUID.randomUUID().toString().replace("-", "")


    override suspend fun postLogs(): Result<Unit> {

        val logsRequest = arrayListOf<Log>()

        logsRequest.addAll(localDataSource.getLogs().map { dbLog ->
            Log(
                logLevel = dbLog.logLevel,
                logDescription = dbLog.description,
                logMetaData = dbLog.logMetaData,
                reportedBy = dbLog.reportedBy,
                logsGroupId = dbLog.logsGroupId,
                logId = dbLog.id,
                logSessionId = dbLog.sessionId
            )
        })

        logsRequest.forEachIndexed { index, log ->
            Logger.d("LOGS num $index : $log")
        }

        logsRequest.forEach {
            // The JSON text from Gson is parsed into the JSONObject that track takes as event
            // properties.
            val props = JSONObject(Gson().toJson(it))

            if (!mixPanelApi.hasOptedOutTracking()) {
                mixPanelApi.track("new_test_logs_android", props)
            }
            mixPanelApi.flush()
        }

        // The rows read above are deleted even when opt-out meant none were tracked; logs stored
        // meanwhile have higher ids and stay for the next post.
        localDataSource.clearLogs(logsRequest.maxOfOrNull { it.logId ?: 0 } ?: 0)

        return app.result.Result.Success(Unit)
    }

    override suspend fun insertLog(log: Log): Long {
        if (BuildConfig.BUILD_TYPE != "release") {

            // Sets the id on the caller's own Log object, before it is copied into the entity.
            log.logSessionId = sessionId

            // Id 0 lets Room assign the key; the !! calls throw if the metadata or group id is
            // null.
            return localDataSource.insertLog(
                LogEntity(
                    logLevel = log.logLevel,
                    id = 0,
                    description = log.logDescription,
                    logMetaData = log.logMetaData!!,
                    reportedBy = log.reportedBy,
                    logsGroupId = log.logsGroupId!!,
                    sessionId = log.logSessionId!!
                )
            )
        } else {
            // Release builds store nothing; -1 matches what Room returns for an ignored insert.
            return -1L
        }
    }
}
