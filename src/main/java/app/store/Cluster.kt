/*
 * Represents one row of the cluster table as a value: two instances are equal only when id,
 * session_id and failsCount all match, and hashCode mixes the same three fields so equal instances
 * hash alike.
 */
package app.store

class Cluster(
    val id: Long,
    val session_id: Long,
    val failsCount: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cluster) return false
        if (id != other.id) return false
        if (session_id != other.session_id) return false
        if (failsCount != other.failsCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + session_id.hashCode()
        result = 31 * result + failsCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "Cluster(id=$id, session_id=$session_id, failsCount=$failsCount)"
    }
}
