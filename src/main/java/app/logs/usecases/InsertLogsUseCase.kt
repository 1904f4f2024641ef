package app.logs.usecases

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.logs.model.BaseLog
import app.logs.model.Log
import app.logs.model.LogDataType
import app.logs.model.LogMetaData
import app.logs.repository2.LogsRepository
import photo.model.DevicePhoto
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InsertLogsUseCase @Inject constructor(
    private val logsRepository: LogsRepository
) {

    /** SESSION AND LOG IDS FLOWS AND CIRCUMSTANCES
     * Many logs can share the same session if they are created by the same instance
     * [sessionId] is a random string without dashes - PURPOSE : group all logs that occurred in one session
     * [logIdFlow] is a flow where its state is updated each time a log is inserted
     *
     */

    private val sessionId = UUID.randomUUID().toString().replace("-", "")

    /**
     * Holds the id of the latest insert; -1 until this instance inserts a log.
     */
    private val logIdFlow = MutableStateFlow(-1L)

    private val insertMutex = Mutex()

    private suspend fun insertImageLogs(log: Log, imgs: List<DevicePhoto>?) {

        // A null list inserts no image logs.
        if(imgs == null) return

        imgs.filter {
            it.uri.isNotEmpty()
        }.forEach {
            val file = File(it.uri)
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            var bm = BitmapFactory.decodeStream(fis)
            fis?.close()
            if (bm == null) return@forEach

            //Convert bitmap to byte array
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)

            var b = baos.toByteArray()

            // scale down until the image fits in 200000 bytes
            while (b.size > 200000) {
                bm = BitmapFactory.decodeByteArray(b, 0, b.size)
                // Each pass keeps 80% of width and height, e.g. 1000x800 becomes 800x640.
                bm = Bitmap.createScaledBitmap(
                    bm,
                    (bm.width * 0.8).toInt(),
                    (bm.height * 0.8).toInt(),
                    true
                )
                val baos2 = ByteArrayOutputStream()
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos2)
                b = baos2.toByteArray()
            }

            //Base64.DEFAULT
            val encodedImage = Base64.encodeToString(b, Base64.DEFAULT)

            // Overwrites the shared Log's metadata, so each insert carries one image.
            log.logMetaData = LogMetaData(data = encodedImage, logDataType = LogDataType.IMAGE)

            // Each image insert replaces the previous id; StateFlow collectors may skip
            // intermediate ids.
            logIdFlow.value = logsRepository.insertLog(log)
        }

    }

    private suspend fun insertTextLogs(log: Log) {
        logIdFlow.value = logsRepository.insertLog(log)
    }

    /**
     * First insert the log and have the info
     * Second check the image paths, load each image and put it in the containing object
     */
    operator fun invoke(log: BaseLog, imgs: List<DevicePhoto>? = null): Flow<Long> {
        // Every log from this instance gets the same session string as group id.
        log.log.logsGroupId = sessionId

        // insert the text log, then one log per image
        var lastId = -1L
        val inserts = GlobalScope.launch {
            insertMutex.withLock {
                // Must run first, since image inserts replace the Log's metadata.
                insertTextLogs(log.log)
                insertImageLogs(log.log, imgs)
                lastId = logIdFlow.value
            }
        }

        // Gives the id of the latest insert once the inserts are done; -1 if none was stored.
        return flow { inserts.join(); emit(lastId) }
    }
}
