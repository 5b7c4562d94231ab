package config

import com.qw.lvd.bean.Json
import com.qw.lvd.bean.PlayerInfo
import net.RequestSession
import kotlin.concurrent.thread

/** The app's config from the server: the players (parsers) of each source. */
object AppConfig {
    /**
     * Volatile, so readers on other threads see the list that the loader thread writes.
     */
    @Volatile
    private var players = emptyList<PlayerInfo>()

    @JvmStatic fun playerList() = players

    /**
     * Returns the thread so a caller can join it. Until it finishes, playerList gives the previous
     * list, and any failure leaves an empty one.
     */
    fun load(): Thread = thread {
        players = runCatching {
            Json.list<PlayerInfo>(RequestSession().apply { url = "/shark/api.php?action=config" }.execute(), "players")
        }.getOrDefault(emptyList())
    }
}
