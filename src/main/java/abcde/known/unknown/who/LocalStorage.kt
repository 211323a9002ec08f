package abcde.known.unknown.who

import android.content.Context
import com.fentavio.appsprize.data.storage.StorageHandle
import java.io.File

/**
 * The rewards library's local storage: a folder under the app's files and the library's handle
 * on it.
 */
object LocalStorage {
    @Volatile
    private var directory: File? = null

    @Volatile
    var handle: StorageHandle? = null
        private set

    fun setBaseDirectory(parent: File) {
        directory = File(parent, "rewards").apply { mkdirs() }
    }

    fun initialize(context: Context) {
        handle = StorageHandle(context.applicationContext, directory)
    }
}
