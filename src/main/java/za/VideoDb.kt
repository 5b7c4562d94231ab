/*
 * init must run before the first box call. It closes any open store and picks the folder, and
 * store() then builds the store there on first use and keeps it. Calling init again makes the next
 * call reopen the store in the new folder.
 */
package za

import com.qw.lvd.bean.DownloadBean
import com.qw.lvd.bean.DownloadBean_
import com.qw.lvd.bean.MyObjectBox
import com.qw.lvd.bean.VideoRecordBean
import io.objectbox.Box
import io.objectbox.BoxStore
import java.io.File

/** The records and downloads store; opened on first use in the app's files folder. */
object VideoDb {
    private var dir: File? = null
    private var store: BoxStore? = null

    fun init(filesDir: File) {
        store?.close()
        store = null
        dir = File(filesDir, "objectbox")
    }

    private fun store() = store ?: MyObjectBox.builder().directory(dir).build().also { store = it }

    @JvmStatic fun recordBox(): Box<VideoRecordBean> = store().boxFor(VideoRecordBean::class.java)

    @JvmStatic fun downloadBox(): Box<DownloadBean> = store().boxFor(DownloadBean::class.java)

    @JvmStatic fun saveRecord(record: VideoRecordBean) = recordBox().put(record)

    /**
     * Both fields must match exactly. Among several matches the first found is returned, and no
     * match gives null.
     */
    @JvmStatic fun findDownload(vodId: Int, seriesName: String): DownloadBean? = downloadBox()
        .query(DownloadBean_.vodId.equal(vodId).and(DownloadBean_.seriesName.equal(seriesName)))
        .build().findFirst()
}
